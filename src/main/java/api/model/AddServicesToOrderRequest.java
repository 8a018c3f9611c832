/*
 * Carries a request to add services to an order: order id, last name, first name, a
 * PostOrderServicesBody and a lang value, each bound by a Gson annotation to the JSON key of the
 * same name. Fields are filled either through the chaining methods, which return this, or through
 * the void setters, which write the same fields. equals, hashCode and toString each read all five
 * fields, so a new field must be added to all three.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

public class AddServicesToOrderRequest implements Serializable {
  private static final long serialVersionUID = 1L;
  
  /**
   * Fields start null, so anything neither set nor present in parsed JSON reads as null.
   */
  @SerializedName("orderId")
  private String orderId = null;
  
  
  @SerializedName("lastName")
  private String lastName = null;
  
  
  @SerializedName("firstName")
  private String firstName = null;
  
  
  @SerializedName("postOrderServicesBody")
  private PostOrderServicesBody postOrderServicesBody = null;
  
  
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
    // Pushes each line after the first four spaces right so a nested object's output sits under
    // its label; "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }
  
  
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Checking getClass instead of instanceof means a subclass instance never equals an instance
    // of this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    
    AddServicesToOrderRequest addServicesToOrderRequest = (AddServicesToOrderRequest)o;
    
    return Objects.equals(this.orderId, addServicesToOrderRequest.orderId) && 
    Objects.equals(this.lastName, addServicesToOrderRequest.lastName) &&
    Objects.equals(this.firstName, addServicesToOrderRequest.firstName) &&
    Objects.equals(this.postOrderServicesBody, addServicesToOrderRequest.postOrderServicesBody) &&
    Objects.equals(this.lang, addServicesToOrderRequest.lang);
  }
  
  @Override
  public int hashCode() {
    // Uses the same fields equals compares; changing one after the object is stored as a HashMap
    // key or HashSet member hides it from lookup.
    return Objects.hash(orderId, lastName, firstName, postOrderServicesBody, lang);
  }
  
  @Override
  public String toString() {
    return "class AddServicesToOrderRequest {\n    orderId: " + toIndentedString(orderId) + "\n    lastName: " +
    toIndentedString(lastName) + "\n    firstName: " +
    toIndentedString(firstName) + "\n    postOrderServicesBody: " +
    toIndentedString(postOrderServicesBody) + "\n    lang: " + toIndentedString(lang) + "\n}";
  }
  
  /**
   * Returns this so calls chain, as in new AddServicesToOrderRequest().orderId(id).lastName(name).
   */
  public AddServicesToOrderRequest firstName(String firstName) {
    this.firstName = firstName;
    return this;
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
  
  
  /**
   * Get postOrderServicesBody
   * @return postOrderServicesBody
   */
  public PostOrderServicesBody getPostOrderServicesBody() {
    return postOrderServicesBody;
  }
  
  public AddServicesToOrderRequest lang(String lang) {
    this.lang = lang;
    return this;
  }
  
  public AddServicesToOrderRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }
  
  public AddServicesToOrderRequest orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }
  
  public AddServicesToOrderRequest postOrderServicesBody(PostOrderServicesBody postOrderServicesBody) {
    this.postOrderServicesBody = postOrderServicesBody;
    return this;
  }
  
  
  /**
   * Bean-style counterpart of firstName(String), writing the same field without returning
   * anything.
   */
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
  
  public void setPostOrderServicesBody(PostOrderServicesBody postOrderServicesBody) {
    this.postOrderServicesBody = postOrderServicesBody;
  }
  
}
