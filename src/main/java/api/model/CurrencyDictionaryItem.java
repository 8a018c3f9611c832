/*
 * Holds one currency entry as a Gson-mapped bean: a name, a count of decimal places and a list of
 * conversion rates, each read from and written to the JSON key in its annotation. Fields are
 * filled by plain setters, by chaining methods that return this, or by Gson, and equals, hashCode
 * and toString all cover the same three fields.
 */
package api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class CurrencyDictionaryItem
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  @SerializedName("name")
  private String name = null;
  @SerializedName("decimalPlaces")
  private Integer decimalPlaces = null;
  
  @SerializedName("conversionRates")
  private List<CurrencyConversionRate> conversionRates = null;
  
  /**
   * Pushes every line after the first four spaces to the right, so a nested object's multi-line
   * toString lines up under its field label; a null value prints as the text null.
   */
  private String toIndentedString(Object o)
  {
    if (o == null)
    {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
  
  /**
   * Creates the list on first use, so rates can be added one at a time to a fresh item; two calls
   * on a new item leave a list of size 2.
   */
  public CurrencyDictionaryItem addConversionRatesItem(CurrencyConversionRate conversionRate)
  {
    if (this.conversionRates == null) {
      this.conversionRates = new ArrayList();
    }
    this.conversionRates.add(conversionRate);
    return this;
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (this == o) {
      return true;
    }
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }
    CurrencyDictionaryItem other = (CurrencyDictionaryItem)o;
    // The rate lists are compared element by element in order, so a null list and an empty list do
    // not match.
    return (Objects.equals(this.name, other.name)) && (Objects.equals(this.decimalPlaces, other.decimalPlaces)) && (Objects.equals(this.conversionRates, other.conversionRates));
  }
  
  @Override
  public int hashCode()
  {
    return Objects.hash(new Object[] { this.name, this.decimalPlaces, this.conversionRates });
  }
  
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    
    sb.append("class CurrencyDictionaryItem {\n");
    
    sb.append("    name: ").append(toIndentedString(this.name)).append("\n");
    sb.append("    decimalPlaces: ").append(toIndentedString(this.decimalPlaces)).append("\n");
    sb.append("    conversionRates: ").append(toIndentedString(this.conversionRates)).append("\n");
    sb.append("}");
    return sb.toString();
  }
  
  /**
   * Stores the caller's list itself, not a copy, so later changes to that list show here, and
   * passing null clears the rates.
   */
  public CurrencyDictionaryItem conversionRates(List<CurrencyConversionRate> conversionRates)
  {
    this.conversionRates = conversionRates;
    return this;
  }
  
  public CurrencyDictionaryItem decimalPlaces(Integer decimalPlaces)
  {
    this.decimalPlaces = decimalPlaces;
    return this;
  }
  
  public List<CurrencyConversionRate> getConversionRates()
  {
    return this.conversionRates;
  }
  
  public Integer getDecimalPlaces()
  {
    return this.decimalPlaces;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public CurrencyDictionaryItem name(String name)
  {
    this.name = name;
    return this;
  }
  
  public void setConversionRates(List<CurrencyConversionRate> conversionRates)
  {
    this.conversionRates = conversionRates;
  }
  
  public void setDecimalPlaces(Integer decimalPlaces)
  {
    this.decimalPlaces = decimalPlaces;
  }
  
  public void setName(String name)
  {
    this.name = name;
  }
}
