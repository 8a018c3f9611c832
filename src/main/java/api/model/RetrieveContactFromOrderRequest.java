/*
 * Holds order id, last name, first name, contact id and lang strings, each bound by Gson to the
 * JSON key of the same name, for a request to retrieve a contact from an order. Its shape matches
 * DeleteContactFromOrderRequest, so the two serialize with the same keys, yet equals never matches
 * across them. Values go in through chaining methods that return this or through void setters.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

public class RetrieveContactFromOrderRequest implements Serializable {
  private static final long serialVersionUID = 1L;
  
  @SerializedName("orderId")
  private String orderId = null;
  
  
  @SerializedName("lastName")
  private String lastName = null;
  
  
  @SerializedName("firstName")
  private String firstName = null;
  
  
  @SerializedName("contactId")
  private String contactId = null;
  
  
  /**
   * lang is carried as an arbitrary String; nothing here restricts its values.
   */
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
    // Nested values print with their extra lines pushed four spaces right; for "x\ny" the result
    // is "x\n    y".
    return o.toString().replace("\n", "\n    ");
  }
  
  
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Returns false for null or for any other class, including a subclass, before the cast.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    
    RetrieveContactFromOrderRequest retrieveContactFromOrderRequest = (RetrieveContactFromOrderRequest)o;
    
    // Field-by-field and null-safe: all five fields must match, with null matching only null.
    return Objects.equals(this.orderId, retrieveContactFromOrderRequest.orderId) && 
    Objects.equals(this.lastName, retrieveContactFromOrderRequest.lastName) &&
    Objects.equals(this.firstName, retrieveContactFromOrderRequest.firstName) &&
    Objects.equals(this.contactId, retrieveContactFromOrderRequest.contactId) &&
    Objects.equals(this.lang, retrieveContactFromOrderRequest.lang);
  }
  
  @Override
  public int hashCode() {
    // Covers the same five fields, keeping hashCode consistent with equals; the fields stay
    // mutable, so avoid changing an instance used as a map key.
    return Objects.hash(orderId, lastName, firstName, contactId, lang);
  }
  
  @Override
  public String toString() {
    return "class RetrieveContactFromOrderRequest {\n    orderId: " + toIndentedString(orderId) + "\n    lastName: " +
    toIndentedString(lastName) + "\n    firstName: " +
    toIndentedString(firstName) + "\n    contactId: " + toIndentedString(contactId) + "\n    lang: " +
    toIndentedString(lang) + "\n}";
  }
  
  /**
   * Returns this so several fields can be set in one chained expression; a later call overwrites
   * an earlier value.
   */
  public RetrieveContactFromOrderRequest contactId(String contactId) {
    this.contactId = contactId;
    return this;
  }
  
  public RetrieveContactFromOrderRequest firstName(String firstName) {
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
  
  public RetrieveContactFromOrderRequest lang(String lang) {
    this.lang = lang;
    return this;
  }
  
  public RetrieveContactFromOrderRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }
  
  public RetrieveContactFromOrderRequest orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }
  
  
  /**
   * Void form of contactId(String), for callers that use bean-style setters.
   */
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
