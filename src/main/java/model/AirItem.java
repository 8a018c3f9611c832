/*
 * Holds the air part of an order as Gson reads it, with bounds and prices matched to their JSON
 * keys and left null when a key is absent. equals, hashCode and toString cover both fields, and
 * two lists of bounds are equal only if their elements match in order.
 */
package model;

import api.model.PriceInfo;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * The air part of an order: its bounds and prices.
 */
public class AirItem implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("bounds")
    private List<AirBound> bounds = null;

    @SerializedName("prices")
    private PriceInfo prices = null;

    /**
     * Shifts the lines of a nested value's text by four spaces so they sit inside this object's
     * braces.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public List<AirBound> getBounds() {
        return bounds;
    }

    public PriceInfo getPrices() {
        return prices;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match, so subclass instances never compare equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AirItem airItem = (AirItem) o;
        return Objects.equals(this.bounds, airItem.bounds)
                && Objects.equals(this.prices, airItem.prices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(bounds, prices);
    }

    @Override
    public String toString() {
        return "class AirItem {\n"
                + "    bounds: " + toIndentedString(bounds) + "\n"
                + "    prices: " + toIndentedString(prices) + "\n"
                + "}";
    }
}
