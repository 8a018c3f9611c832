/*
 * Holds three optional integer settings for a best-price air search trip, each mapped by Gson to
 * the JSON key of the same name and null until set. Values can be filled through plain setters or
 * through chaining methods that return this, so calls can be strung together in any order. equals,
 * hashCode and toString all read the same three fields. Two instances therefore compare equal and
 * hash alike exactly when every field matches, with two nulls counting as a match.
 */
package api.model;

import java.io.Serializable;
import java.util.Objects;

public class AirBestPricesTripDetails implements Serializable {
   private static final long serialVersionUID = 1L;

   @com.google.gson.annotations.SerializedName("rangeOfDeparture")
   private Integer rangeOfDeparture = null;

   @com.google.gson.annotations.SerializedName("tripDuration")
   private Integer tripDuration = null;

   @com.google.gson.annotations.SerializedName("durationFlexibility")
   private Integer durationFlexibility = null;

   /**
    * Indents every line after the first by four spaces, so a nested value's multi-line toString
    * lines up inside this class's block. For example, "a\nb" becomes "a\n    b", and a null value
    * prints as the word null.
    */
   private String toIndentedString(Object o) {
      return o == null ? "null" : o.toString().replace("\n", "\n    ");
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && this.getClass() == o.getClass()) {
         AirBestPricesTripDetails airBestPricesTripDetails = (AirBestPricesTripDetails)o;
         return Objects.equals(this.rangeOfDeparture, airBestPricesTripDetails.rangeOfDeparture) && Objects.equals(this.tripDuration, airBestPricesTripDetails.tripDuration) && Objects.equals(this.durationFlexibility, airBestPricesTripDetails.durationFlexibility);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return Objects.hash(new Object[]{this.rangeOfDeparture, this.tripDuration, this.durationFlexibility});
   }

   @Override
   public String toString() {
      return "class AirBestPricesTripDetails {\n    rangeOfDeparture: " + this.toIndentedString(this.rangeOfDeparture) + "\n    tripDuration: " + this.toIndentedString(this.tripDuration) + "\n    durationFlexibility: " + this.toIndentedString(this.durationFlexibility) + "\n}";
   }

   public AirBestPricesTripDetails durationFlexibility(Integer durationFlexibility) {
      this.durationFlexibility = durationFlexibility;
      return this;
   }

   public Integer getDurationFlexibility() {
      return this.durationFlexibility;
   }

   public Integer getRangeOfDeparture() {
      return this.rangeOfDeparture;
   }

   public Integer getTripDuration() {
      return this.tripDuration;
   }

   public AirBestPricesTripDetails rangeOfDeparture(Integer rangeOfDeparture) {
      this.rangeOfDeparture = rangeOfDeparture;
      return this;
   }

   public void setDurationFlexibility(Integer durationFlexibility) {
      this.durationFlexibility = durationFlexibility;
   }

   public void setRangeOfDeparture(Integer rangeOfDeparture) {
      this.rangeOfDeparture = rangeOfDeparture;
   }

   public void setTripDuration(Integer tripDuration) {
      this.tripDuration = tripDuration;
   }

   public AirBestPricesTripDetails tripDuration(Integer tripDuration) {
      this.tripDuration = tripDuration;
      return this;
   }
}
