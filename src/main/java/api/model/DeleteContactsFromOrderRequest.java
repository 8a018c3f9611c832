/*
 * Carries the fields of a request that removes contacts from an order, and Gson maps each field to
 * the JSON key in its SerializedName annotation. Every field starts null. Fluent setters return
 * this so calls can be chained, and plain getters and setters give bean-style access. equals,
 * hashCode and toString all read the same five fields, so a new field has to be added to all three
 * to keep them in step.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DeleteContactsFromOrderRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("firstName")
  private String firstName = null;

  @SerializedName("contactIds")
  private List<String> contactIds = null;

  @SerializedName("lang")
  private String lang = null;

  /**
   * Indents every line after the first by four spaces so that a multi-line nested value lines up
   * under its label in toString. For example "a\nb" becomes "a\n    b", and null prints as the
   * word null.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Creates the list on first use because the field starts null, then appends. Duplicate ids and
   * null items are kept as given.
   */
  public DeleteContactsFromOrderRequest addContactIdsItem(String contactIdsItem) {
    if (this.contactIds == null) {
      this.contactIds = new ArrayList<String>();
    }

    this.contactIds.add(contactIdsItem);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    // Comparing getClass instead of using instanceof means a subclass instance never equals an
    // instance of this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    DeleteContactsFromOrderRequest deleteContactsFromOrderRequest = (DeleteContactsFromOrderRequest) o;
    // Objects.equals treats a null contactIds list and an empty list as different, so a request
    // given an empty list does not equal one that never had a list.
    return Objects.equals(this.orderId, deleteContactsFromOrderRequest.orderId)
        && Objects.equals(this.lastName, deleteContactsFromOrderRequest.lastName)
        && Objects.equals(this.firstName, deleteContactsFromOrderRequest.firstName)
        && Objects.equals(this.contactIds, deleteContactsFromOrderRequest.contactIds)
        && Objects.equals(this.lang, deleteContactsFromOrderRequest.lang);
  }

  @Override
  public int hashCode() {
    return Objects.hash(orderId, lastName, firstName, contactIds, lang);
  }

  @Override
  public String toString() {
    return
        "class DeleteContactsFromOrderRequest {\n" +
            "    orderId: " + toIndentedString(orderId) + "\n" +
            "    lastName: " + toIndentedString(lastName) + "\n" +
            "    firstName: " + toIndentedString(firstName) + "\n" +
            "    contactIds: " + toIndentedString(contactIds) + "\n" +
            "    lang: " + toIndentedString(lang) + "\n" +
            "}";
  }

  /**
   * Stores the caller's list itself, not a copy. Later changes to that list show up in this
   * request, and addContactIdsItem appends into it.
   */
  public DeleteContactsFromOrderRequest contactIds(List<String> contactIds) {
    this.contactIds = contactIds;
    return this;
  }

  public DeleteContactsFromOrderRequest firstName(String firstName) {
    this.firstName = firstName;
    return this;
  }

  public List<String> getContactIds() {
    return contactIds;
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

  public DeleteContactsFromOrderRequest lang(String lang) {
    this.lang = lang;
    return this;
  }

  public DeleteContactsFromOrderRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public DeleteContactsFromOrderRequest orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

  public void setContactIds(List<String> contactIds) {
    this.contactIds = contactIds;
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
