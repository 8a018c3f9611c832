/*
 * Holds the six values of a request that changes a contact inside an order: order and contact ids,
 * first and last name, a language code and a Contact body with the patched fields. Gson maps each
 * field to the JSON key of the same name through @SerializedName. Every field can be set with a
 * chainable method that returns this or with a plain getter/setter pair, and both build the same
 * object. equals, hashCode and toString all cover the same six fields.
 */
package api.model;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

/**
 * Request to update a contact within an order.
 */

public class UpdateContactInOrderRequest implements Serializable {

    /**
     * Fixed stream version for Java serialization; writing an instance that way also needs the
     * Contact in patchContactBody to be serializable when it is not null.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("orderId")
    private String orderId = null;

    @SerializedName("lastName")
    private String lastName = null;

    @SerializedName("firstName")
    private String firstName = null;

    @SerializedName("contactId")
    private String contactId = null;

    @SerializedName("lang")
    private String lang = null;

    @SerializedName("patchContactBody")
    private Contact patchContactBody = null;

    /**
     * Indents every line after the first by four spaces, so a nested object's multi-line toString
     * lines up under its field label; null prints as the word null. Example: "a\nb" becomes "a\n
     * b".
     */
    private String toIndentedString(Object o)
    {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }


    /**
     * Two requests are equal only when they are the same concrete class and all six fields match,
     * with null matching null, so a subclass instance never equals a base instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UpdateContactInOrderRequest updateContactInOrderRequest = (UpdateContactInOrderRequest) o;
        return Objects.equals(this.orderId, updateContactInOrderRequest.orderId) &&
                Objects.equals(this.lastName, updateContactInOrderRequest.lastName) &&
                Objects.equals(this.firstName, updateContactInOrderRequest.firstName) &&
                Objects.equals(this.contactId, updateContactInOrderRequest.contactId) &&
                Objects.equals(this.lang, updateContactInOrderRequest.lang) &&
                Objects.equals(this.patchContactBody, updateContactInOrderRequest.patchContactBody);
    }

    /**
     * Hashes the same six fields that equals compares, so equal requests hash alike; changing a
     * field after storing the object in a hash set changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(orderId, lastName, firstName, contactId, lang, patchContactBody);
    }


    @Override
    public String toString() {

        String sb = "class UpdateContactInOrderRequest {\n" +
                "    orderId: " + toIndentedString(orderId) + "\n" +
                "    lastName: " + toIndentedString(lastName) + "\n" +
                "    firstName: " + toIndentedString(firstName) + "\n" +
                "    contactId: " + toIndentedString(contactId) + "\n" +
                "    lang: " + toIndentedString(lang) + "\n" +
                "    patchContactBody: " + toIndentedString(patchContactBody) + "\n" +
                "}";
        return sb;
    }

    /**
     * Chainable form of setContactId that returns this, so calls such as orderId(o).contactId(c)
     * can be strung together.
     */
    public UpdateContactInOrderRequest contactId(String contactId) {

        this.contactId = contactId;
        return this;
    }

    public String getContactId() {
        return contactId;
    }


    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public UpdateContactInOrderRequest firstName(String firstName) {

        this.firstName = firstName;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }


    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public UpdateContactInOrderRequest lang(String lang) {

        this.lang = lang;
        return this;
    }

    public String getLang() {
        return lang;
    }


    public void setLang(String lang) {
        this.lang = lang;
    }

    public UpdateContactInOrderRequest lastName(String lastName) {

        this.lastName = lastName;
        return this;
    }

    public String getLastName() {
        return lastName;
    }


    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public UpdateContactInOrderRequest orderId(String orderId) {

        this.orderId = orderId;
        return this;
    }

    public String getOrderId() {
        return orderId;
    }


    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public UpdateContactInOrderRequest patchContactBody(Contact patchContactBody) {

        this.patchContactBody = patchContactBody;
        return this;
    }

    public Contact getPatchContactBody() {
        return patchContactBody;
    }


    public void setPatchContactBody(Contact patchContactBody) {
        this.patchContactBody = patchContactBody;
    }

}
