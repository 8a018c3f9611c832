/*
 * Holds the inputs of a hotel exchange eligibility check as a mutable bean: an order id, a last
 * name, a language and an ExchangeHotelsBody. Gson reads and writes each field under the JSON key
 * given in its SerializedName annotation. Every field starts null. Each field can be set through a
 * void setter or through a same-named method that assigns it and returns this, so calls chain as
 * new CheckHotelExchangeEligibilityRequest().orderId(id).lastName(name). equals, hashCode and
 * toString all read the same four fields, so requests with equal values compare and hash alike.
 */
package api.model;

import java.io.Serializable;
import java.util.Objects;

public class CheckHotelExchangeEligibilityRequest  implements Serializable {
  private static final long serialVersionUID = 1L;

@com.google.gson.annotations.SerializedName("orderId")
  private String orderId = null;

@com.google.gson.annotations.SerializedName("lastName")
  private String lastName = null;

@com.google.gson.annotations.SerializedName("lang")
  private String lang = null;

@com.google.gson.annotations.SerializedName("postHotelsExchangeBody")
  private ExchangeHotelsBody postHotelsExchangeBody = null;

/**
 * Shifts every line after the first four spaces to the right, so a nested object's multi-line
 * toString stays aligned under its key; for example "a {\n  x\n}" becomes "a {\n      x\n    }",
 * and a null value prints as the word null.
 */
private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

@java.lang.Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing exact classes rather than using instanceof means a subclass instance never equals
    // an instance of this class, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CheckHotelExchangeEligibilityRequest checkHotelExchangeEligibilityRequest = (CheckHotelExchangeEligibilityRequest) o;
    return Objects.equals(this.orderId, checkHotelExchangeEligibilityRequest.orderId) &&
        Objects.equals(this.lastName, checkHotelExchangeEligibilityRequest.lastName) &&
        Objects.equals(this.lang, checkHotelExchangeEligibilityRequest.lang) &&
        Objects.equals(this.postHotelsExchangeBody, checkHotelExchangeEligibilityRequest.postHotelsExchangeBody);
  }

@java.lang.Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, so equal requests land in the same bucket
    // of a HashMap or HashSet.
    return Objects.hash(orderId, lastName, lang, postHotelsExchangeBody);
  }

@java.lang.Override
  public String toString() {
    return "class CheckHotelExchangeEligibilityRequest {\n    orderId: " + toIndentedString(orderId) + "\n    lastName: "
        + toIndentedString(lastName) + "\n    lang: " + toIndentedString(lang) + "\n    postHotelsExchangeBody: "
        + toIndentedString(postHotelsExchangeBody) + "\n}";
  }

  /**
   * Get lang
   * @return lang
  **/

public String getLang() {
    return lang;
  }

public String getLastName() {
    return lastName;
  }

public String getOrderId() {
    return orderId;
  }

public ExchangeHotelsBody getPostHotelsExchangeBody() {
    return postHotelsExchangeBody;
  }

/**
 * Assigns like setLang but returns this, so the call can sit in a chain with the other field
 * methods.
 */
public CheckHotelExchangeEligibilityRequest lang(String lang) {
    this.lang = lang;
    return this;
  }

public CheckHotelExchangeEligibilityRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

public CheckHotelExchangeEligibilityRequest orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

public CheckHotelExchangeEligibilityRequest postHotelsExchangeBody(ExchangeHotelsBody postHotelsExchangeBody) {
    this.postHotelsExchangeBody = postHotelsExchangeBody;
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

public void setPostHotelsExchangeBody(ExchangeHotelsBody postHotelsExchangeBody) {
    this.postHotelsExchangeBody = postHotelsExchangeBody;
  }
}
