/*
 * Carries the inputs for asking which actions an order is eligible for: an order id, a last name,
 * a language and a list of TargetAction values. Gson maps each field to the key in its
 * SerializedName annotation, and every field starts null. TargetAction has one constant. Its
 * TargetActionAdapter, attached through JsonAdapter, writes and reads the wire text
 * "cancelAndRefund" instead of the constant name. The list can be replaced whole through
 * setTargetAction or targetAction, or grown one entry at a time through addTargetActionItem, which
 * creates it on first use. equals, hashCode and toString cover the same four fields.
 */
package api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GetOrderEligibilitiesRequest implements Serializable {
  private static final long serialVersionUID = 1L;

@com.google.gson.annotations.JsonAdapter(TargetAction.TargetActionAdapter.class)
  public enum TargetAction {
    CANCELANDREFUND("cancelAndRefund");

private String value;

    TargetAction(String value) {
      this.value = value;
    }

public String getValue() {
      return value;
    }

@java.lang.Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Matches the wire text exactly, case included, so "cancelAndRefund" gives CANCELANDREFUND,
     * while the constant name "CANCELANDREFUND" or any other string returns null.
     */
    public static TargetAction fromValue(String text) {
      for (TargetAction b : TargetAction.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class TargetActionAdapter extends com.google.gson.TypeAdapter<TargetAction> {
        @java.lang.Override
        public void write(com.google.gson.stream.JsonWriter jsonWriter, final TargetAction enumeration) throws java.io.IOException {
          jsonWriter.value(enumeration.getValue());
        }

        @java.lang.Override
        public TargetAction read(com.google.gson.stream.JsonReader jsonReader) throws java.io.IOException {
          // An unknown action string in the JSON becomes a null element in the list, not an error.
          String value = String.valueOf(jsonReader.nextString());
          return TargetAction.fromValue(value);
        }
    }
  }

@com.google.gson.annotations.SerializedName("orderId")
  private String orderId = null;

@com.google.gson.annotations.SerializedName("lastName")
  private String lastName = null;

/**
 * Stays null until a list is assigned or an item is added, so readers must handle null as well as
 * an empty list.
 */
@com.google.gson.annotations.SerializedName("targetAction")
  private List<TargetAction> targetAction = null;

@com.google.gson.annotations.SerializedName("lang")
  private String lang = null;

private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

   /**
    * Creates an ArrayList on the first call so the null starting value is no obstacle, then
    * appends in call order with no duplicate check. On a fresh request, two calls with
    * CANCELANDREFUND leave a list of size 2.
    */
   public GetOrderEligibilitiesRequest addTargetActionItem(TargetAction targetActionItem) {
    if (this.targetAction == null) {
      this.targetAction = new ArrayList<>();
    }
    this.targetAction.add(targetActionItem);
    return this;
  }

@java.lang.Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // An exact class check, so subclass instances never compare equal to this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    GetOrderEligibilitiesRequest getOrderEligibilitiesRequest = (GetOrderEligibilitiesRequest) o;
    return Objects.equals(this.orderId, getOrderEligibilitiesRequest.orderId) &&
        Objects.equals(this.lastName, getOrderEligibilitiesRequest.lastName) &&
        Objects.equals(this.targetAction, getOrderEligibilitiesRequest.targetAction) &&
        Objects.equals(this.lang, getOrderEligibilitiesRequest.lang);
  }

@java.lang.Override
  public int hashCode() {
    return Objects.hash(orderId, lastName, targetAction, lang);
  }

@java.lang.Override
  public String toString() {
    return "class GetOrderEligibilitiesRequest {\n    orderId: " + toIndentedString(orderId) + "\n    lastName: "
        + toIndentedString(lastName) + "\n    targetAction: " + toIndentedString(targetAction) + "\n    lang: "
        + toIndentedString(lang) + "\n}";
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

/**
 * Returns the stored list itself, not a copy, so changes the caller makes show up in this
 * request's JSON, equals and hashCode.
 */
public List<TargetAction> getTargetAction() {
    return targetAction;
  }

public GetOrderEligibilitiesRequest lang(String lang) {
    this.lang = lang;
    return this;
  }

public GetOrderEligibilitiesRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

public GetOrderEligibilitiesRequest orderId(String orderId) {
    this.orderId = orderId;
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

/**
 * Keeps the given list reference, so later addTargetActionItem calls append to that same list
 * object.
 */
public void setTargetAction(List<TargetAction> targetAction) {
    this.targetAction = targetAction;
  }

public GetOrderEligibilitiesRequest targetAction(List<TargetAction> targetAction) {
    this.targetAction = targetAction;
    return this;
  }
}
