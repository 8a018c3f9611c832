/*
 * Wraps one list of item prices with a getter; equality, hashing and text output are all based on
 * that list.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Prices of an air item; TripParser reads the first of its total prices.
 */
public class PriceInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("totalPrices")
    private List<ItemPrice> totalPrices = null;

    /**
     * Indents nested price text by four spaces per line break; null gives "null".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Returns the stored list itself. It is null when the reply omits the key and can also be
     * empty, so reading its first element needs both checks.
     */
    public List<ItemPrice> getTotalPrices() {
        return totalPrices;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PriceInfo priceInfo = (PriceInfo) o;
        return Objects.equals(this.totalPrices, priceInfo.totalPrices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(totalPrices);
    }

    @Override
    public String toString() {
        return "class PriceInfo {\n"
                + "    totalPrices: " + toIndentedString(totalPrices) + "\n"
                + "}";
    }
}
