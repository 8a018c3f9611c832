/*
 * Carries the fields of a request to delete payment records: an order id, a last name, a language
 * and a list of payment record ids, each mapped by Gson to the JSON key of the same name and null
 * until set. Values are filled through setters or through chaining methods that return this, and
 * the id list can also be built one entry at a time. equals, hashCode and toString all cover the
 * same four fields in the same order.
 */
package api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DeletePaymentRecordsRequest implements Serializable {
   private static final long serialVersionUID = 1L;

   @com.google.gson.annotations.SerializedName("orderId")
   private String orderId = null;

   @com.google.gson.annotations.SerializedName("lastName")
   private String lastName = null;

   @com.google.gson.annotations.SerializedName("lang")
   private String lang = null;

   @com.google.gson.annotations.SerializedName("paymentRecordIds")
   private List<String> paymentRecordIds = null;

   /**
    * Pushes each line after the first four spaces to the right, so the list's toString, or any
    * value containing line breaks, stays inside this object's block. A null field prints as null.
    */
   private String toIndentedString(Object o) {
      return o == null ? "null" : o.toString().replace("\n", "\n    ");
   }

   /**
    * Starts an empty ArrayList when no list is held yet, so the first call on a new request works.
    * Later calls append, keeping duplicates and insertion order. If a list was set from outside,
    * entries are appended to that same list.
    */
   public DeletePaymentRecordsRequest addPaymentRecordIdsItem(String paymentRecordIdsItem) {
      if (this.paymentRecordIds == null) {
         this.paymentRecordIds = new ArrayList<>();
      }

      this.paymentRecordIds.add(paymentRecordIdsItem);
      return this;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && this.getClass() == o.getClass()) {
         DeletePaymentRecordsRequest deletePaymentRecordsRequest = (DeletePaymentRecordsRequest)o;
         // All four fields must match for equality, and the id lists must hold the same ids in the
         // same order.
         return Objects.equals(this.orderId, deletePaymentRecordsRequest.orderId) && Objects.equals(this.lastName, deletePaymentRecordsRequest.lastName) && Objects.equals(this.lang, deletePaymentRecordsRequest.lang) && Objects.equals(this.paymentRecordIds, deletePaymentRecordsRequest.paymentRecordIds);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return Objects.hash(new Object[]{this.orderId, this.lastName, this.lang, this.paymentRecordIds});
   }

   @Override
   public String toString() {
      return "class DeletePaymentRecordsRequest {\n    orderId: " + this.toIndentedString(this.orderId) + "\n    lastName: " + this.toIndentedString(this.lastName) + "\n    lang: " + this.toIndentedString(this.lang) + "\n    paymentRecordIds: " + this.toIndentedString(this.paymentRecordIds) + "\n}";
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

   public List<String> getPaymentRecordIds() {
      return this.paymentRecordIds;
   }

   public DeletePaymentRecordsRequest lang(String lang) {
      this.lang = lang;
      return this;
   }

   public DeletePaymentRecordsRequest lastName(String lastName) {
      this.lastName = lastName;
      return this;
   }

   public DeletePaymentRecordsRequest orderId(String orderId) {
      this.orderId = orderId;
      return this;
   }

   public DeletePaymentRecordsRequest paymentRecordIds(List<String> paymentRecordIds) {
      this.paymentRecordIds = paymentRecordIds;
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

   public void setPaymentRecordIds(List<String> paymentRecordIds) {
      this.paymentRecordIds = paymentRecordIds;
   }
}
