/*
 * Holds the data for a request that adds forms of identification to an order: an order id, a
 * language, a last and first name, and a list of FormOfIdentificationDetail items, each written by
 * Gson under the key given in its annotation. Callers can fill it through chained methods that
 * return the same instance or through plain setters, and both write the same fields. equals,
 * hashCode and toString all cover these five fields.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AddFOIDToOrderRequest implements Serializable {
    /**
     * Fixed version for Java serialization, so changing it makes instances serialized earlier fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("orderId")
    private String orderId = null;

    @SerializedName("lang")
    private String lang = null;

    @SerializedName("lastName")
    private String lastName = null;

    @SerializedName("firstName")
    private String firstName = null;

    @SerializedName("postFOIDBody")
    private List<FormOfIdentificationDetail> postFOIDBody = null;

    /**
     * Indents each line after the first by four spaces, so a nested value's multi-line text sits
     * under its field label, and writes the text "null" for a null value.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public AddFOIDToOrderRequest addPostFOIDBodyItem(FormOfIdentificationDetail formOfIdentificationDetail) {
        // Creates the list only on the first add; after that, items go into whatever list is
        // already stored, including one a caller passed in.
        if (this.postFOIDBody == null) {
            this.postFOIDBody = new ArrayList<>();
        }
        this.postFOIDBody.add(formOfIdentificationDetail);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes rather than using instanceof means an instance of a subclass never
        // equals an instance of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AddFOIDToOrderRequest addFormOfIdentificationInputById = (AddFOIDToOrderRequest) o;
        return Objects.equals(this.orderId, addFormOfIdentificationInputById.orderId)
                && Objects.equals(this.lang, addFormOfIdentificationInputById.lang)
                && Objects.equals(this.lastName, addFormOfIdentificationInputById.lastName)
                && Objects.equals(this.firstName, addFormOfIdentificationInputById.firstName)
                && Objects.equals(this.postFOIDBody, addFormOfIdentificationInputById.postFOIDBody);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal requests hash alike; the
        // list's hash follows its elements, so adding items changes the hash.
        return Objects.hash(this.orderId, this.lang, this.lastName, this.firstName, this.postFOIDBody);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AddFOIDToOrderRequest {").append("\n");

        sb.append("    orderId: ").append(toIndentedString(this.orderId)).append("\n");
        sb.append("    lang: ").append(toIndentedString(this.lang)).append("\n");
        sb.append("    lastName: ").append(toIndentedString(this.lastName)).append("\n");
        sb.append("    firstName: ").append(toIndentedString(this.firstName)).append("\n");
        sb.append("    postFOIDBody: ").append(toIndentedString(this.postFOIDBody)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public AddFOIDToOrderRequest firstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getLang() {
        return this.lang;
    }

    public String getLastName() {
        return this.lastName;
    }

    /**
     * Identifier of the order
     * @return orderId
     */
    public String getOrderId() {
        return this.orderId;
    }

    public List<FormOfIdentificationDetail> getPostFOIDBody() {
        // Returns the stored list itself, so edits to it change this request.
        return this.postFOIDBody;
    }

    public AddFOIDToOrderRequest lang(String lang) {
        this.lang = lang;
        return this;
    }

    public AddFOIDToOrderRequest lastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public AddFOIDToOrderRequest orderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public AddFOIDToOrderRequest postFOIDBody(List<FormOfIdentificationDetail> postFOIDBody) {
        // Keeps the caller's list by reference; later adds through addPostFOIDBodyItem also change
        // that list.
        this.postFOIDBody = postFOIDBody;
        return this;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPostFOIDBody(List<FormOfIdentificationDetail> postFOIDBody) {
        this.postFOIDBody = postFOIDBody;
    }
}
