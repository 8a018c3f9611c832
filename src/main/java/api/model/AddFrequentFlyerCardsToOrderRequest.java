/*
 * Holds the data for a request that attaches frequent flyer cards to an order: an order id, a
 * language, a last and first name, and a list of card entries. Gson maps each field to the JSON
 * key in its SerializedName annotation, and every field starts as null, so unset values stay
 * absent. Callers fill it through fluent methods that return this for chaining, or through plain
 * setters. equals, hashCode and toString all read the same five fields.
 */
package api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AddFrequentFlyerCardsToOrderRequest implements Serializable {
    private static final long serialVersionUID = 1;
    /**
     * Each SerializedName fixes the JSON key, so renaming a Java field leaves the wire format
     * unchanged, but editing the string changes it.
     */
    @com.google.gson.annotations.SerializedName("orderId")

    private String orderId = null;
    @com.google.gson.annotations.SerializedName("lang")

    private String lang = null;
    @com.google.gson.annotations.SerializedName("lastName")

    private String lastName = null;
    @com.google.gson.annotations.SerializedName("firstName")

    private String firstName = null;
    /**
     * Null until a list is stored or the first item is added; for equals, a null list and an empty
     * list are different.
     */
    @com.google.gson.annotations.SerializedName("postFrequentFlyerCardsBody")

    private List<FrequentFlyerCardRequest> postFrequentFlyerCardsBody = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(Object obj) {
        // A null field prints as the word null instead of throwing.
        if (obj == null) {
            return "null";
        }
        return obj.toString().replace("\n", "\n    ");
    }

    public AddFrequentFlyerCardsToOrderRequest addPostFrequentFlyerCardsBodyItem(FrequentFlyerCardRequest postFrequentFlyerCardsBodyItem) {
        // Creates the list lazily on first use. If a list was already set, the item is appended to
        // that caller-supplied list, which therefore has to support add.
        if (this.postFrequentFlyerCardsBody == null) {
            this.postFrequentFlyerCardsBody = new ArrayList<>();
        }
        this.postFrequentFlyerCardsBody.add(postFrequentFlyerCardsBodyItem);
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals an instance of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AddFrequentFlyerCardsToOrderRequest other = (AddFrequentFlyerCardsToOrderRequest) o;
        // Lists compare element by element in order, so the same cards in a different order make
        // two requests unequal.
        return Objects.equals(this.orderId, other.orderId) && Objects.equals(this.lang, other.lang) && Objects.equals(this.lastName, other.lastName) && Objects.equals(this.firstName, other.firstName) && Objects.equals(this.postFrequentFlyerCardsBody, other.postFrequentFlyerCardsBody);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal requests always produce the
        // same hash.
        return Objects.hash(this.orderId, this.lang, this.lastName, this.firstName, this.postFrequentFlyerCardsBody);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder().append("class AddFrequentFlyerCardsToOrderRequest {\n").append("    orderId: ").append(this.toIndentedString(this.orderId)).append("\n").append("    lang: ").append(this.toIndentedString(this.lang)).append("\n").append("    lastName: ").append(this.toIndentedString(this.lastName)).append("\n").append("    firstName: ").append(this.toIndentedString(this.firstName)).append("\n").append("    postFrequentFlyerCardsBody: ").append(this.toIndentedString(this.postFrequentFlyerCardsBody)).append("\n").append("}");
        return stringBuilder.toString();
    }

    public AddFrequentFlyerCardsToOrderRequest firstName(String firstName) {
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

    public List<FrequentFlyerCardRequest> getPostFrequentFlyerCardsBody() {
        return this.postFrequentFlyerCardsBody;
    }

    public AddFrequentFlyerCardsToOrderRequest lang(String lang) {
        this.lang = lang;
        return this;
    }

    public AddFrequentFlyerCardsToOrderRequest lastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public AddFrequentFlyerCardsToOrderRequest orderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    /**
     * Stores the given reference without copying, so later changes the caller makes to that list
     * show up in this request.
     */
    public AddFrequentFlyerCardsToOrderRequest postFrequentFlyerCardsBody(List<FrequentFlyerCardRequest> postFrequentFlyerCardsBody) {
        this.postFrequentFlyerCardsBody = postFrequentFlyerCardsBody;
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

    public void setPostFrequentFlyerCardsBody(List<FrequentFlyerCardRequest> postFrequentFlyerCardsBody) {
        this.postFrequentFlyerCardsBody = postFrequentFlyerCardsBody;
    }
}
