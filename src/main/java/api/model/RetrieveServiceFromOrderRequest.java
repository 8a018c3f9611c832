/*
 * Bundles five optional strings, an order id, last and first name, a service id and a language,
 * each under the JSON key of the same name, for retrieving a service from an order. All fields
 * start null and no method checks or changes them, so no trimming or case change happens here.
 * Fluent methods set one field and return this for chaining, and setters do the same without a
 * return value.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

public class RetrieveServiceFromOrderRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("firstName")
  private String firstName = null;

  @SerializedName("serviceId")
  private String serviceId = null;

  @SerializedName("lang")
  private String lang = null;

  /**
   * A value containing a line break, such as "x\ny", prints as x followed by a line starting with
   * four spaces and y; null prints as the text null.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RetrieveServiceFromOrderRequest object = (RetrieveServiceFromOrderRequest) o;
    // All five fields must match. Objects.equals treats two nulls as equal, and string comparison
    // is case-sensitive, so "ab" and "AB" differ.
    return Objects.equals(orderId, object.orderId) && Objects.equals(lastName, object.lastName)
        && Objects.equals(firstName, object.firstName) && Objects.equals(serviceId, object.serviceId)
        && Objects.equals(lang, object.lang);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equals compares, so equal requests always produce equal
    // hash codes.
    return Objects.hash(orderId, lastName, firstName, serviceId, lang);
  }

  @Override
  public String toString() {
    return "class RetrieveServiceFromOrderRequest {\n" + "    orderId: " + toIndentedString(orderId) + "\n"
        + "    lastName: " + toIndentedString(lastName) + "\n" + "    firstName: " + toIndentedString(firstName) + "\n"
        + "    serviceId: " + toIndentedString(serviceId) + "\n" + "    lang: " + toIndentedString(lang) + "\n" + "}";
  }

  public RetrieveServiceFromOrderRequest firstName(String firstName) {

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

  public RetrieveServiceFromOrderRequest lang(String lang) {

    this.lang = lang;
    return this;
  }

  public RetrieveServiceFromOrderRequest lastName(String lastName) {

    this.lastName = lastName;
    return this;
  }

  public RetrieveServiceFromOrderRequest orderId(String orderId) {

    this.orderId = orderId;
    return this;
  }

  public RetrieveServiceFromOrderRequest serviceId(String serviceId) {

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
}
