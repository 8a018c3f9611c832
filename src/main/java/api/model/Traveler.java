/*
 * Pairs a traveler id with a list of Name entries. Equality, hashing and toString cover both
 * fields and delegate to each Name for the list part.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * A traveler of an order, with the names it goes by.
 */
public class Traveler implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private String id = null;

    @SerializedName("names")
    private List<Name> names = null;

    /**
     * Indents each nested Name's text four spaces so the list nests under its label; null prints
     * as "null".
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

    /**
     * Returns the held list itself, not a copy; it is null when the reply omits the key.
     */
    public List<Name> getNames() {
        return names;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Traveler traveler = (Traveler) o;
        return Objects.equals(this.id, traveler.id)
                && Objects.equals(this.names, traveler.names);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, names);
    }

    @Override
    public String toString() {
        return "class Traveler {\n"
                + "    id: " + toIndentedString(id) + "\n"
                + "    names: " + toIndentedString(names) + "\n"
                + "}";
    }
}
