/*
 * Holds order id, last name, first name, contact id and lang strings, each bound by Gson to the
 * JSON key of the same name, for a request to delete a contact from an order. Its fields match
 * RetrieveContactFromOrderRequest exactly, but the two never compare equal because equals checks
 * the exact class. Values are set through chaining methods or void setters, and equals, hashCode
 * and toString cover all five fields.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

public class DeleteContactFromOrderRequest implements Serializable {
  private static final long serialVersionUID = 1L;
  
  @SerializedName("orderId")
  private String orderId = null;
  
  
  @SerializedName("lastName")
  private String lastName = null;
  
  
  @SerializedName("firstName")
  private String firstName = null;
  
  
  /**
   * contactId is a plain String like the other fields; nothing in the class checks its format.
   */
  @SerializedName("contactId")
  private String contactId = null;
  
  
  @SerializedName("lang")
  private String lang = null;
  
  
  /**
   * Returns a normalized String representation of the given object.
   * 
   * @param o The Object to transform.
   * 
   * @return A String representation of the given Object.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Four spaces after each newline indent nested text; a null value prints as null.
    return o.toString().replace("\n", "\n    ");
  }
  
  
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // An exact class match is required, so a RetrieveContactFromOrderRequest holding identical
    // values still returns false here.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    
    DeleteContactFromOrderRequest deleteContactFromOrderRequest = (DeleteContactFromOrderRequest)o;
    
    return Objects.equals(this.orderId, deleteContactFromOrderRequest.orderId) && 
    Objects.equals(this.lastName, deleteContactFromOrderRequest.lastName) &&
    Objects.equals(this.firstName, deleteContactFromOrderRequest.firstName) &&
    Objects.equals(this.contactId, deleteContactFromOrderRequest.contactId) &&
    Objects.equals(this.lang, deleteContactFromOrderRequest.lang);
  }
  
  @Override
  public int hashCode() {
    // Objects.hash over the five fields equals compares; a null field contributes zero, so
    // all-null requests share one hash.
    return Objects.hash(orderId, lastName, firstName, contactId, lang);
  }
  
  @Override
  public String toString() {
    // Output keeps the field order orderId, lastName, firstName, contactId, lang, each on its own
    // four-space-indented line.
    return "class DeleteContactFromOrderRequest {\n    orderId: " + toIndentedString(orderId) + "\n    lastName: " +
    toIndentedString(lastName) + "\n    firstName: " +
    toIndentedString(firstName) + "\n    contactId: " + toIndentedString(contactId) + "\n    lang: " +
    toIndentedString(lang) + "\n}";
  }
  
  /**
   * Sets contactId and returns this; the order of calls among the chaining setters does not
   * matter, since each writes only its own field.
   */
  public DeleteContactFromOrderRequest contactId(String contactId) {
    this.contactId = contactId;
    return this;
  }
  
  public DeleteContactFromOrderRequest firstName(String firstName) {
    this.firstName = firstName;
    return this;
  }
  
  
  /**
   * Get contactId
   * @return contactId
   */
  public String getContactId() {
    return contactId;
  }
  
  
  /**
   * Get firstName
   * @return firstName
   */
  public String getFirstName() {
    return firstName;
  }
  
  
  /**
   * Get lang
   * @return lang
   */
  public String getLang() {
    return lang;
  }
  
  
  /**
   * Get lastName
   * @return lastName
   */
  public String getLastName() {
    return lastName;
  }
  
  
  /**
   * Get orderId
   * @return orderId
   */
  public String getOrderId() {
    return orderId;
  }
  
  public DeleteContactFromOrderRequest lang(String lang) {
    this.lang = lang;
    return this;
  }
  
  public DeleteContactFromOrderRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }
  
  public DeleteContactFromOrderRequest orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }
  
  
  public void setContactId(String contactId) {
    this.contactId = contactId;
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
  
}
