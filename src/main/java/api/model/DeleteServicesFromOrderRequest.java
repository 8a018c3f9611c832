/*
 * Carries the inputs for removing services from an order: an order id, last and first name, a list
 * of service ids and a lang string, each tied by Gson to the JSON key in its annotation. Values
 * arrive through chaining methods, void setters, or, for the id list, one at a time through
 * addServiceIdsItem; equals, hashCode and toString cover all five fields.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * DeleteServicesFromOrder request
 */

public class DeleteServicesFromOrderRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("orderId")
    private String orderId = null;

    @SerializedName("lastName")
    private String lastName = null;

    @SerializedName("firstName")
    private String firstName = null;

    /**
     * Stays null until set or until the first addServiceIdsItem call; the list is stored as given,
     * not copied, and may hold duplicate or null entries.
     */
    @SerializedName("serviceIds")
    private List<String> serviceIds = null;

    @SerializedName("lang")
    private String lang = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Creates an ArrayList on first use, then appends. If a list was set earlier through
     * serviceIds or setServiceIds, the item goes into that caller-owned list, so an unmodifiable
     * list there makes add throw UnsupportedOperationException.
     */
    public DeleteServicesFromOrderRequest addServiceIdsItem(String serviceIdsItem) {
        if (this.serviceIds == null) {
            this.serviceIds = new ArrayList<>();
        }
        this.serviceIds.add(serviceIdsItem);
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
        DeleteServicesFromOrderRequest deleteServicesFromOrderRequest = (DeleteServicesFromOrderRequest) o;
        // Lists compare element by element in order, so ids [a, b] and [b, a] differ, and a null
        // list never equals an empty one.
        return Objects.equals(this.orderId, deleteServicesFromOrderRequest.orderId) && Objects.equals(this.lastName, deleteServicesFromOrderRequest.lastName) && Objects.equals(this.firstName, deleteServicesFromOrderRequest.firstName) && Objects.equals(this.serviceIds, deleteServicesFromOrderRequest.serviceIds) && Objects.equals(this.lang, deleteServicesFromOrderRequest.lang);
    }

    @Override
    public int hashCode() {
        // Built from the same five fields as equals, so equal requests hash alike; changing a
        // field or the stored list after putting the object in a hash set or map changes its hash.
        return Objects.hash(this.orderId, this.lastName, this.firstName, this.serviceIds, this.lang);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class DeleteServicesFromOrderRequest {\n");
        sb.append("    orderId: ").append(toIndentedString(this.orderId)).append("\n");
        sb.append("    lastName: ").append(toIndentedString(this.lastName)).append("\n");
        sb.append("    firstName: ").append(toIndentedString(this.firstName)).append("\n");
        sb.append("    serviceIds: ").append(toIndentedString(this.serviceIds)).append("\n");
        sb.append("    lang: ").append(toIndentedString(this.lang)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public DeleteServicesFromOrderRequest firstName(String firstName) {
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

    public String getOrderId() {
        return this.orderId;
    }

    /**
     * Returns the stored list itself, which may be null, so callers can change this request's ids
     * through it.
     */
    public List<String> getServiceIds() {
        return this.serviceIds;
    }

    public DeleteServicesFromOrderRequest lang(String lang) {
        this.lang = lang;
        return this;
    }

    public DeleteServicesFromOrderRequest lastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public DeleteServicesFromOrderRequest orderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public DeleteServicesFromOrderRequest serviceIds(List<String> serviceIds) {
        this.serviceIds = serviceIds;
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

    public void setServiceIds(List<String> serviceIds) {
        this.serviceIds = serviceIds;
    }
}
