/*
 * Describes an update to other-service information on one order. It names the order by identifier
 * and last name, gives a language, and carries a list of OtherServiceInformation entries as the
 * patch body. Gson maps each field to the JSON key in its annotation. Every field starts null. The
 * list is built either item by item through the add method, which creates an ArrayList on its
 * first call, or by handing over a whole list through the setter or fluent method, which keep the
 * caller's reference. equals, hashCode and toString each cover all four fields in the same order.
 */
package api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UpdateOtherServiceInformationsInOrderRequest implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Order identifier
     */
     @com.google.gson.annotations.SerializedName("orderId")
    private String orderId = null;

    /**
     * Associated last name
     */
     @com.google.gson.annotations.SerializedName("lastName")
    private String lastName = null;

    /**
     * Language
     */
     @com.google.gson.annotations.SerializedName("lang")
    private String lang = null;

     /**
      * Stays null until set or added to. A null list and an empty list are distinct states for
      * equals and hashCode.
      */
     @com.google.gson.annotations.SerializedName("patchOtherServiceInformationsBody")
    private List<OtherServiceInformation> patchOtherServiceInformationsBody = null;

    /**
     * Indents the multi-line text of each nested entry by four more spaces so it sits inside this
     * object's braces. A null value prints as null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }


    /**
     * Example: two calls on a fresh request leave a two-element ArrayList. If a list was set
     * first, the items are appended to that same list object, so whoever holds it sees them.
     */
    public UpdateOtherServiceInformationsInOrderRequest addPatchOtherServiceInformationsBodyItem(OtherServiceInformation patchOtherServiceInformationsBodyItem) {
        if (this.patchOtherServiceInformationsBody == null) {
            this.patchOtherServiceInformationsBody = new ArrayList<OtherServiceInformation>();
        }
        this.patchOtherServiceInformationsBody.add(patchOtherServiceInformationsBodyItem);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required, so a subclass instance is never equal, even with equal
        // fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UpdateOtherServiceInformationsInOrderRequest updateOtherServiceInformationsInOrderRequest = (UpdateOtherServiceInformationsInOrderRequest) o;
        // The patch lists compare element by element and in order, so the same entries in a
        // different order make the requests unequal.
        return Objects.equals(this.orderId, updateOtherServiceInformationsInOrderRequest.orderId) &&
               Objects.equals(this.lastName, updateOtherServiceInformationsInOrderRequest.lastName) &&
               Objects.equals(this.lang, updateOtherServiceInformationsInOrderRequest.lang) &&
               Objects.equals(this.patchOtherServiceInformationsBody, updateOtherServiceInformationsInOrderRequest.patchOtherServiceInformationsBody);
    }


    /**
     * Language
     * @return lang
    **/
    
    public String getLang() {
        return lang;
    }

    /**
     * Associated last name
     * @return lastName
    **/
    
    public String getLastName() {
        return lastName;
    }

    /**
     * Order identifier
     * @return orderId
    **/
    
    public String getOrderId() {
        return orderId;
    }

    /**
     * Get patchOtherServiceInformationsBody
     * @return patchOtherServiceInformationsBody
    **/
    
    public List<OtherServiceInformation> getPatchOtherServiceInformationsBody() {
        // Returns the stored list itself, not a copy, so adding to it changes this request.
        return patchOtherServiceInformationsBody;
    }


    @Override
    public int hashCode() {
        // Hashes the same fields as equals, in the same order. The list's hash depends on its
        // elements, so editing the list after storing the request in a hash set changes its hash.
        return Objects.hash(orderId, lastName, lang, patchOtherServiceInformationsBody);
    }

    /**
     * Language
     * @param lang
     */
    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * Associated last name
     * @param lastName
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Order identifier
     * @param orderId
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Set patchOtherServiceInformationsBody
     * @param patchOtherServiceInformationsBody
     */
    public void setPatchOtherServiceInformationsBody(List<OtherServiceInformation> patchOtherServiceInformationsBody) {
        this.patchOtherServiceInformationsBody = patchOtherServiceInformationsBody;
    }

    @Override
    public String toString()  {
        String sb = "class UpdateOtherServiceInformationsInOrderRequest {\n"
                + "    orderId: " + toIndentedString(orderId) + "\n"
                + "    lastName: " + toIndentedString(lastName) + "\n"
                + "    lang: " + toIndentedString(lang) + "\n"
                + "    patchOtherServiceInformationsBody: " + toIndentedString(patchOtherServiceInformationsBody) + "\n"
                + "}";
        return sb;
    }

    /**
     * Language
     * @param lang
     * @return UpdateOtherServiceInformationsInOrderRequest
     */
    public UpdateOtherServiceInformationsInOrderRequest lang(String lang) {
        this.lang = lang;
        return this;
    }

    /**
     * Associated last name
     * @param lastName
     * @return UpdateOtherServiceInformationsInOrderRequest
     */
    public UpdateOtherServiceInformationsInOrderRequest lastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    /**
     * Order identifier
     * @param orderId
     * @return UpdateOtherServiceInformationsInOrderRequest
     */
    public UpdateOtherServiceInformationsInOrderRequest orderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    /**
     * Set patchOtherServiceInformationsBody
     * @param patchOtherServiceInformationsBody
     * @return UpdateOtherServiceInformationsInOrderRequest
     */
    public UpdateOtherServiceInformationsInOrderRequest patchOtherServiceInformationsBody(List<OtherServiceInformation> patchOtherServiceInformationsBody) {
        this.patchOtherServiceInformationsBody = patchOtherServiceInformationsBody;
        return this;
    }


}
