/*
 * Holds the two fields of an order list entry with getters only. Equality and hashing use both
 * fields, and toString nests each traveler's own text.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * One order of a frequent flyer's order list: its id and travelers, enough to retrieve it.
 */
public class OrderPreview implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private String id = null;

    @SerializedName("travelers")
    private List<Traveler> travelers = null;

    /**
     * Indents nested traveler text four spaces after each line break; null prints as "null".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public String getId() {
        return id;
    }

    public List<Traveler> getTravelers() {
        return travelers;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OrderPreview orderPreview = (OrderPreview) o;
        // The traveler lists must match in order as well as content; the same travelers in a
        // different order make the previews unequal.
        return Objects.equals(this.id, orderPreview.id)
                && Objects.equals(this.travelers, orderPreview.travelers);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, travelers);
    }

    @Override
    public String toString() {
        return "class OrderPreview {\n"
                + "    id: " + toIndentedString(id) + "\n"
                + "    travelers: " + toIndentedString(travelers) + "\n"
                + "}";
    }
}
