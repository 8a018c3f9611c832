/*
 * Builds a request through chained setter methods that each assign one field and return the same
 * object, for example new RetrieveOrderRequest().orderId(id).lastName(name). @SerializedName fixes
 * the JSON key each field uses with Gson.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Identifies the order to retrieve by its id and a traveler's last name.
 */
public class RetrieveOrderRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("orderId")
    private String orderId = null;

    @SerializedName("lastName")
    private String lastName = null;

    /**
     * Indents nested text by four spaces per line break and prints null as "null".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Mutates this instance rather than copying it. Since hashCode depends on both fields,
     * changing one after the request is stored in a hash-based collection makes it unfindable
     * there.
     */
    public RetrieveOrderRequest orderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public String getOrderId() {
        return orderId;
    }

    public RetrieveOrderRequest lastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RetrieveOrderRequest retrieveOrderRequest = (RetrieveOrderRequest) o;
        // A field that was never set stays null and equals only another unset field.
        return Objects.equals(this.orderId, retrieveOrderRequest.orderId)
                && Objects.equals(this.lastName, retrieveOrderRequest.lastName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(orderId, lastName);
    }

    @Override
    public String toString() {
        return "class RetrieveOrderRequest {\n"
                + "    orderId: " + toIndentedString(orderId) + "\n"
                + "    lastName: " + toIndentedString(lastName) + "\n"
                + "}";
    }
}
