/*
 * Request body that carries an optional list of fare discounts under the JSON key fareDiscounts.
 * The list stays null until addFareDiscountsItem creates it or a caller sets one, and equals,
 * hashCode and toString depend on it alone.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OrderRepricingRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("fareDiscounts")
  private List<FareDiscount> fareDiscounts = null;

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  public OrderRepricingRequest addFareDiscountsItem(FareDiscount fareDiscountsItem) {
    if (this.fareDiscounts == null) {
      this.fareDiscounts = new ArrayList<>();
    }
    this.fareDiscounts.add(fareDiscountsItem);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OrderRepricingRequest object = (OrderRepricingRequest) o;
    // Lists compare element by element in order, and a request with a null list differs from one
    // with an empty list.
    return Objects.equals(fareDiscounts, object.fareDiscounts);
  }

  @Override
  public int hashCode() {
    return Objects.hash(fareDiscounts);
  }

  @Override
  public String toString() {
    return "class OrderRepricingRequest {\n" + "    fareDiscounts: " + toIndentedString(fareDiscounts) + "\n" + "}";
  }

  /**
   * Stores the given list itself, so the caller's later edits show here.
   */
  public OrderRepricingRequest fareDiscounts(List<FareDiscount> fareDiscounts) {

    this.fareDiscounts = fareDiscounts;
    return this;
  }

  public List<FareDiscount> getFareDiscounts() {
    return fareDiscounts;
  }

  public void setFareDiscounts(List<FareDiscount> fareDiscounts) {
    this.fareDiscounts = fareDiscounts;
  }
}
