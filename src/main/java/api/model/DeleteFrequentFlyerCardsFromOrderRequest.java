/*
 * Carries the input for removing frequent flyer cards from an order: an order id, a last and first
 * name, the ids of the cards and a language code, each mapped to a JSON key of the same name
 * through Gson. All fields start null; they are set through void setters, through fluent methods
 * returning this, or, for the card ids, one at a time through addFrequentFlyerCardsIdsItem.
 * equals, hashCode and toString all read the same five fields.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DeleteFrequentFlyerCardsFromOrderRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("orderId")
    private String orderId = null;

    @SerializedName("lastName")
    private String lastName = null;

    @SerializedName("firstName")
    private String firstName = null;

    @SerializedName("frequentFlyerCardsIds")
    private List<String> frequentFlyerCardsIds = null;

    @SerializedName("lang")
    private String lang = null;

    /**
     * Indents each line break of a value's text by four spaces so a nested value lines up under
     * its field, and prints a null value as "null".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * The id list is created on the first add, so a request that never gets an id keeps a null
     * list rather than an empty one; adding the same id twice stores it twice, as ArrayList keeps
     * duplicates.
     */
    public DeleteFrequentFlyerCardsFromOrderRequest addFrequentFlyerCardsIdsItem(String frequentFlyerCardsIdsItem) {
        if (frequentFlyerCardsIds == null) {
            frequentFlyerCardsIds = new ArrayList<>();
        }

        frequentFlyerCardsIds.add(frequentFlyerCardsIdsItem);
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DeleteFrequentFlyerCardsFromOrderRequest deleteFrequentFlyerCardsFromOrderRequest = (DeleteFrequentFlyerCardsFromOrderRequest) o;
        // Lists compare by content and order, so two requests holding the same ids in different
        // order are not equal, and a null list never equals an empty one.
        return Objects.equals(this.orderId, deleteFrequentFlyerCardsFromOrderRequest.orderId) && Objects.equals(this.lastName, deleteFrequentFlyerCardsFromOrderRequest.lastName) && Objects.equals(this.firstName, deleteFrequentFlyerCardsFromOrderRequest.firstName) && Objects.equals(this.frequentFlyerCardsIds, deleteFrequentFlyerCardsFromOrderRequest.frequentFlyerCardsIds) && Objects.equals(this.lang, deleteFrequentFlyerCardsFromOrderRequest.lang);
    }

    @Override
    public int hashCode() {
        return Objects.hash(orderId, lastName, firstName, frequentFlyerCardsIds, lang);
    }

    @Override
    public String toString() {
        // Prints the five fields one per line with four spaces of indent, for example "    lang:
        // null" when no language was set.
        return "class DeleteFrequentFlyerCardsFromOrderRequest {\n    orderId: " + toIndentedString(orderId) + "\n    lastName: " + toIndentedString(lastName) + "\n    firstName: " + toIndentedString(firstName) + "\n    frequentFlyerCardsIds: " + toIndentedString(frequentFlyerCardsIds) + "\n    lang: " + toIndentedString(lang) + "\n}";
    }

    public DeleteFrequentFlyerCardsFromOrderRequest firstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    /**
     * Stores the caller's list itself, without copying, so later addFrequentFlyerCardsIdsItem
     * calls append to that same list and fail if it is unmodifiable.
     */
    public DeleteFrequentFlyerCardsFromOrderRequest frequentFlyerCardsIds(List<String> frequentFlyerCardsIds) {
        this.frequentFlyerCardsIds = frequentFlyerCardsIds;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Returns the live list or null, not a copy; changing it changes this request.
     */
    public List<String> getFrequentFlyerCardsIds() {
        return frequentFlyerCardsIds;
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

    public DeleteFrequentFlyerCardsFromOrderRequest lang(String lang) {
        this.lang = lang;
        return this;
    }

    public DeleteFrequentFlyerCardsFromOrderRequest lastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public DeleteFrequentFlyerCardsFromOrderRequest orderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFrequentFlyerCardsIds(List<String> frequentFlyerCardsIds) {
        this.frequentFlyerCardsIds = frequentFlyerCardsIds;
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
}
