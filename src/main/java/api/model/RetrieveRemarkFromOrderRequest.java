/*
 * Carries the four string fields of a request to fetch one remark from an order: order id, last
 * name, remark id and language, each bound by Gson to the JSON key of the same name. All fields
 * start null. They can be set one by one through setters or chained through methods that return
 * this, so a full request can be built in one expression. equals, hashCode and toString read all
 * four fields in the same order, so a new field must be added to each of them.
 */
package api.model;

import java.io.Serializable;
import java.util.Objects;

public class RetrieveRemarkFromOrderRequest implements Serializable {
   private static final long serialVersionUID = 1L;

   @com.google.gson.annotations.SerializedName("orderId")
   private String orderId = null;

   @com.google.gson.annotations.SerializedName("lastName")
   private String lastName = null;

   @com.google.gson.annotations.SerializedName("remarkId")
   private String remarkId = null;

   @com.google.gson.annotations.SerializedName("lang")
   private String lang = null;

   /**
    * Indents every line after the first by four spaces; with plain strings this only matters if a
    * value itself holds a line break. A null field prints as null.
    */
   private String toIndentedString(Object o) {
      return o == null ? "null" : o.toString().replace("\n", "\n    ");
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && this.getClass() == o.getClass()) {
         RetrieveRemarkFromOrderRequest retrieveRemarkFromOrderRequest = (RetrieveRemarkFromOrderRequest)o;
         // Two requests are equal only when every one of the four strings matches, case included,
         // with two nulls counting as a match.
         return Objects.equals(this.orderId, retrieveRemarkFromOrderRequest.orderId) && Objects.equals(this.lastName, retrieveRemarkFromOrderRequest.lastName) && Objects.equals(this.remarkId, retrieveRemarkFromOrderRequest.remarkId) && Objects.equals(this.lang, retrieveRemarkFromOrderRequest.lang);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return Objects.hash(new Object[]{this.orderId, this.lastName, this.remarkId, this.lang});
   }

   @Override
   public String toString() {
      return "class RetrieveRemarkFromOrderRequest {\n    orderId: " + this.toIndentedString(this.orderId) + "\n    lastName: " + this.toIndentedString(this.lastName) + "\n    remarkId: " + this.toIndentedString(this.remarkId) + "\n    lang: " + this.toIndentedString(this.lang) + "\n}";
   }

   public String getLang() {
      return this.lang;
   }

   public String getLastName() {
      return this.lastName;
   }

   public String getOrderId() {
      return this.orderId;
   }

   public String getRemarkId() {
      return this.remarkId;
   }

   public RetrieveRemarkFromOrderRequest lang(String lang) {
      this.lang = lang;
      return this;
   }

   public RetrieveRemarkFromOrderRequest lastName(String lastName) {
      this.lastName = lastName;
      return this;
   }

   public RetrieveRemarkFromOrderRequest orderId(String orderId) {
      this.orderId = orderId;
      return this;
   }

   public RetrieveRemarkFromOrderRequest remarkId(String remarkId) {
      this.remarkId = remarkId;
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

   public void setRemarkId(String remarkId) {
      this.remarkId = remarkId;
   }
}
