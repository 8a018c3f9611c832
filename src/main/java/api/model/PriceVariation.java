/*
 * Holds one price variation: a start date and an end date as Joda-Time LocalDate values, plus two
 * amounts, base and total. Each is bound by Gson to the JSON key of the same name and is null
 * until set. The class stores the dates and amounts as given, without relating them to each other.
 * Values come in through setters or through chaining methods that return this, and equals,
 * hashCode and toString all cover the same four fields.
 */
package api.model;

import java.io.Serializable;
import java.util.Objects;

public class PriceVariation implements Serializable {
   private static final long serialVersionUID = 1L;

   @com.google.gson.annotations.SerializedName("startDate")
   private org.joda.time.LocalDate startDate = null;

   @com.google.gson.annotations.SerializedName("endDate")
   private org.joda.time.LocalDate endDate = null;

   @com.google.gson.annotations.SerializedName("base")
   private Amount base = null;

   @com.google.gson.annotations.SerializedName("total")
   private Amount total = null;

   /**
    * Shifts nested lines right by four spaces, so a multi-line Amount or date string stays inside
    * this block. A null field prints as null.
    */
   private String toIndentedString(Object o) {
      return o == null ? "null" : o.toString().replace("\n", "\n    ");
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && this.getClass() == o.getClass()) {
         PriceVariation priceVariation = (PriceVariation)o;
         // LocalDate equality compares the calendar date, so two separately created objects for
         // the same day count as equal.
         return Objects.equals(this.startDate, priceVariation.startDate) && Objects.equals(this.endDate, priceVariation.endDate) && Objects.equals(this.base, priceVariation.base) && Objects.equals(this.total, priceVariation.total);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return Objects.hash(new Object[]{this.startDate, this.endDate, this.base, this.total});
   }

   @Override
   public String toString() {
      return "class PriceVariation {\n    startDate: " + this.toIndentedString(this.startDate) + "\n    endDate: " + this.toIndentedString(this.endDate) + "\n    base: " + this.toIndentedString(this.base) + "\n    total: " + this.toIndentedString(this.total) + "\n}";
   }

   public PriceVariation base(Amount base) {
      this.base = base;
      return this;
   }

   public PriceVariation endDate(org.joda.time.LocalDate endDate) {
      this.endDate = endDate;
      return this;
   }

   public Amount getBase() {
      return this.base;
   }

   public org.joda.time.LocalDate getEndDate() {
      return this.endDate;
   }

   public org.joda.time.LocalDate getStartDate() {
      return this.startDate;
   }

   public Amount getTotal() {
      return this.total;
   }

   public void setBase(Amount base) {
      this.base = base;
   }

   public void setEndDate(org.joda.time.LocalDate endDate) {
      this.endDate = endDate;
   }

   public void setStartDate(org.joda.time.LocalDate startDate) {
      this.startDate = startDate;
   }

   public void setTotal(Amount total) {
      this.total = total;
   }

   public PriceVariation startDate(org.joda.time.LocalDate startDate) {
      this.startDate = startDate;
      return this;
   }

   public PriceVariation total(Amount total) {
      this.total = total;
      return this;
   }
}
