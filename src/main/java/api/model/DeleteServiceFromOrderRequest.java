/*
 * Holds the five string parameters of a request to delete a service from an order: order id, last
 * name, first name, language and service id. Each field is mapped to a JSON key of the same name
 * through Gson's @SerializedName. Callers fill it either by chaining the fluent methods, each of
 * which assigns one field and returns this, or through the plain setters. Both write the same
 * field, so the last call wins. Every field starts as null, and equals, hashCode and toString all
 * read the same five fields, so two requests with identical values compare equal and hash alike.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

public class DeleteServiceFromOrderRequest implements Serializable {
    /**
     * Fixed version number for Java serialization; changing it makes instances serialized before
     * the change fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    @SerializedName("orderId")
    private String orderId = null;
    @SerializedName("lastName")
    private String lastName = null;
    @SerializedName("firstName")
    private String firstName = null;
    @SerializedName("lang")
    private String lang = null;
    @SerializedName("serviceId")
    private String serviceId = null;

    /**
     * Indents every line after the first by four spaces so that a value's multi-line toString
     * lines up under its field label. For example "a\nb" becomes "a\n    b", and a null field
     * prints as the text null.
     */
    private String toIndentedString(Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares runtime classes rather than using instanceof, so an instance of a subclass is
        // never equal to an instance of this class.
        if (o == null || getClass() != o.getClass()) return false;
        DeleteServiceFromOrderRequest deleteServiceFromOrderRequest = (DeleteServiceFromOrderRequest) o;
        return (
            Objects.equals(this.orderId, deleteServiceFromOrderRequest.orderId) &&
            Objects.equals(this.lastName, deleteServiceFromOrderRequest.lastName) &&
            Objects.equals(this.firstName, deleteServiceFromOrderRequest.firstName) &&
            Objects.equals(this.lang, deleteServiceFromOrderRequest.lang) &&
            Objects.equals(this.serviceId, deleteServiceFromOrderRequest.serviceId)
        );
    }

    public DeleteServiceFromOrderRequest firstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLang() {
        return lang;
    }

    public String getLastName() {
        return lastName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getServiceId() {
        return serviceId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.orderId, this.lastName, this.firstName, this.lang, this.serviceId});
    }

    public DeleteServiceFromOrderRequest lang(String lang) {
        this.lang = lang;
        return this;
    }

    public DeleteServiceFromOrderRequest lastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public DeleteServiceFromOrderRequest orderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public DeleteServiceFromOrderRequest serviceId(String serviceId) {
        this.serviceId = serviceId;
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

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class DeleteServiceFromOrderRequest {\n");
        sb.append("    orderId: ").append(toIndentedString(this.orderId)).append("\n");
        sb.append("    lastName: ").append(toIndentedString(this.lastName)).append("\n");
        sb.append("    firstName: ").append(toIndentedString(this.firstName)).append("\n");
        sb.append("    lang: ").append(toIndentedString(this.lang)).append("\n");
        sb.append("    serviceId: ").append(toIndentedString(this.serviceId)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
