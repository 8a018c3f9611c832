/*
 * Maps the total of an item price from JSON through Gson. With only a getter, the total is set
 * during deserialization and stays null when the key is absent.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * One price of an item; TripParser reads its total.
 */
public class ItemPrice implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("total")
    private Amount total = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public Amount getTotal() {
        return total;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ItemPrice itemPrice = (ItemPrice) o;
        // Equality rests on the total alone, so two prices with equal amounts are equal and share
        // a hash.
        return Objects.equals(this.total, itemPrice.total);
    }

    @Override
    public int hashCode() {
        return Objects.hash(total);
    }

    @Override
    public String toString() {
        return "class ItemPrice {\n"
                + "    total: " + toIndentedString(total) + "\n"
                + "}";
    }
}
