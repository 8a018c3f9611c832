/*
 * Request body that identifies an order by id, first and last name and a language, and carries a
 * list of Contact entries under the JSON key patchContactsBody. The contact list stays null until
 * addPatchContactsBodyItem creates it on first use or a caller supplies a list, which is stored by
 * reference, not copied. Fluent methods return this for chaining, and setters return nothing.
 * equals, hashCode and toString all cover the same five fields.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UpdateContactsInOrderRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("firstName")
  private String firstName = null;

  @SerializedName("lang")
  private String lang = null;

  @SerializedName("patchContactsBody")
  private List<Contact> patchContactsBody = null;

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Appends in call order and keeps duplicates, so adding the same Contact twice leaves it in the
   * list twice.
   */
  public UpdateContactsInOrderRequest addPatchContactsBodyItem(Contact patchContactsBodyItem) {
    if (this.patchContactsBody == null) {
      this.patchContactsBody = new ArrayList<>();
    }
    this.patchContactsBody.add(patchContactsBodyItem);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UpdateContactsInOrderRequest object = (UpdateContactsInOrderRequest) o;
    // Contact lists compare in order, so the same contacts added in a different order make two
    // requests unequal; a null list also differs from an empty one.
    return Objects.equals(orderId, object.orderId) && Objects.equals(lastName, object.lastName)
        && Objects.equals(firstName, object.firstName) && Objects.equals(lang, object.lang)
        && Objects.equals(patchContactsBody, object.patchContactsBody);
  }

  @Override
  public int hashCode() {
    return Objects.hash(orderId, lastName, firstName, lang, patchContactsBody);
  }

  @Override
  public String toString() {
    // patchContactsBody prints through the list's own toString, and any line breaks in its
    // elements' text are shifted four spaces by toIndentedString.
    return "class UpdateContactsInOrderRequest {\n" + "    orderId: " + toIndentedString(orderId) + "\n"
        + "    lastName: " + toIndentedString(lastName) + "\n" + "    firstName: " + toIndentedString(firstName) + "\n"
        + "    lang: " + toIndentedString(lang) + "\n" + "    patchContactsBody: " + toIndentedString(patchContactsBody)
        + "\n" + "}";
  }

  public UpdateContactsInOrderRequest firstName(String firstName) {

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

  /**
   * Returns the live list or null, so a caller must check for null before iterating, and adding to
   * it changes this request.
   */
  public List<Contact> getPatchContactsBody() {
    return patchContactsBody;
  }

  public UpdateContactsInOrderRequest lang(String lang) {

    this.lang = lang;
    return this;
  }

  public UpdateContactsInOrderRequest lastName(String lastName) {

    this.lastName = lastName;
    return this;
  }

  public UpdateContactsInOrderRequest orderId(String orderId) {

    this.orderId = orderId;
    return this;
  }

  public UpdateContactsInOrderRequest patchContactsBody(List<Contact> patchContactsBody) {

    this.patchContactsBody = patchContactsBody;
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

  public void setPatchContactsBody(List<Contact> patchContactsBody) {
    this.patchContactsBody = patchContactsBody;
  }
}
