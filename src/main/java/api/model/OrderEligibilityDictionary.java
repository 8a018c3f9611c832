/*
 * Holds a string-keyed map of currency entries that Gson fills from the "currency" JSON object.
 * The map starts null and is created by putCurrencyItem on first use, or replaced wholesale by the
 * setters.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class OrderEligibilityDictionary implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * A dictionary of currency data.
   */
  @SerializedName("currency")
  private Map<String, CurrencyDictionaryItem> currency = null;

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    // A null currency map and an empty one compare unequal, so equality depends on whether the map
    // was ever created.
    OrderEligibilityDictionary orderEligibilityDictionary = (OrderEligibilityDictionary) o;
    return Objects.equals(this.currency, orderEligibilityDictionary.currency);
  }

  @Override
  public int hashCode() {
    return Objects.hash(currency);
  }

  /**
   * Creates the HashMap when the first entry arrives. A key already present has its value
   * replaced, so putting "EUR" twice keeps only the second item.
   */
  public OrderEligibilityDictionary putCurrencyItem(String key,
                                                    CurrencyDictionaryItem currencyItem) {
    if (this.currency == null) {
      this.currency = new HashMap<String, CurrencyDictionaryItem>();
    }

    this.currency.put(key, currencyItem);
    return this;
  }

  @Override
  public String toString() {
    return
        "class OrderEligibilityDictionary {\n" +
            "    currency: " + toIndentedString(currency) + "\n" +
            "}";
  }

  /**
   * Keeps the caller's map itself, so later putCurrencyItem calls add to that same map.
   */
  public OrderEligibilityDictionary currency(Map<String, CurrencyDictionaryItem> currency) {
    this.currency = currency;
    return this;
  }

  public Map<String, CurrencyDictionaryItem> getCurrency() {
    return currency;
  }

  public void setCurrency(Map<String, CurrencyDictionaryItem> currency) {
    this.currency = currency;
  }
}
