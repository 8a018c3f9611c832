/*
 * Holds an order id, a last name, a PostOrderInsuranceExchangeRequest under the JSON key
 * postInsurancesExchangeBody, and a lang value, each bound by Gson to its named JSON key. Unlike
 * the other order requests here, it has no first name field. Values go in through chaining methods
 * that return this or through void setters on the same fields, and equals, hashCode and toString
 * all read the same four fields.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

public class CheckInsuranceExchangeEligibilityRequest implements Serializable {
  private static final long serialVersionUID = 1L;
  
  @SerializedName("orderId")
  private String orderId = null;
  
  
  @SerializedName("lastName")
  private String lastName = null;
  
  
  /**
   * The annotation fixes the JSON key, so renaming the Java field leaves the wire name
   * postInsurancesExchangeBody unchanged.
   */
  @SerializedName("postInsurancesExchangeBody")
  private PostOrderInsuranceExchangeRequest postInsurancesExchangeBody = null;
  
  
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
    // Adds four spaces after every newline so nested output is indented one level; a null field
    // prints as the word null rather than throwing.
    return o.toString().replace("\n", "\n    ");
  }
  
  
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // A null argument or any other class, subclasses included, gives false before the cast below
    // can fail.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    
    CheckInsuranceExchangeEligibilityRequest checkInsuranceExchangeEligibilityRequest = (CheckInsuranceExchangeEligibilityRequest)o;
    
    // Null-safe per field: two requests with every field null are equal.
    return Objects.equals(this.orderId, checkInsuranceExchangeEligibilityRequest.orderId) && 
    Objects.equals(this.lastName, checkInsuranceExchangeEligibilityRequest.lastName) &&
    Objects.equals(this.postInsurancesExchangeBody, checkInsuranceExchangeEligibilityRequest.postInsurancesExchangeBody) &&
    Objects.equals(this.lang, checkInsuranceExchangeEligibilityRequest.lang);
  }
  
  @Override
  public int hashCode() {
    // Same four fields as equals, so equal requests always hash alike; mutating a field of a
    // stored key breaks hash lookups.
    return Objects.hash(orderId, lastName, postInsurancesExchangeBody, lang);
  }
  
  @Override
  public String toString() {
    return "class CheckInsuranceExchangeEligibilityRequest {\n    orderId: " + toIndentedString(orderId) + "\n    lastName: " +
    toIndentedString(lastName) + "\n    postInsurancesExchangeBody: " +
    toIndentedString(postInsurancesExchangeBody) + "\n    lang: " + toIndentedString(lang) + "\n}";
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
  
  /**
   * Get postInsurancesExchangeBody
   * @return postInsurancesExchangeBody
   */
  public PostOrderInsuranceExchangeRequest getPostInsurancesExchangeBody() {
    return postInsurancesExchangeBody;
  }
  
  public CheckInsuranceExchangeEligibilityRequest lang(String lang) {
    this.lang = lang;
    return this;
  }
  
  public CheckInsuranceExchangeEligibilityRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }
  
  public CheckInsuranceExchangeEligibilityRequest orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }
  
  /**
   * Replaces any body already set rather than merging into it, and returns this for chaining.
   */
  public CheckInsuranceExchangeEligibilityRequest postInsurancesExchangeBody(PostOrderInsuranceExchangeRequest postInsurancesExchangeBody) {
    this.postInsurancesExchangeBody = postInsurancesExchangeBody;
    return this;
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
  
  public void setPostInsurancesExchangeBody(PostOrderInsuranceExchangeRequest postInsurancesExchangeBody) {
    this.postInsurancesExchangeBody = postInsurancesExchangeBody;
  }
  
}
