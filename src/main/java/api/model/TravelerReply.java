/*
 * Wraps the reply to a traveler call: an optional traveler payload plus optional lists of errors
 * and warnings, each bound by Gson to the JSON key of the same name. The lists stay null until a
 * whole list is set or a first item is added through the add methods, which create them on demand.
 * Setters and chaining methods write the same fields, and equals, hashCode and toString read all
 * three.
 */
package api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TravelerReply implements Serializable {
   private static final long serialVersionUID = 1L;

   @com.google.gson.annotations.SerializedName("errors")
   private List<ErrorMessage> errors = null;

   @com.google.gson.annotations.SerializedName("warnings")
   private List<WarningMessage> warnings = null;

   @com.google.gson.annotations.SerializedName("data")
   private Traveler data = null;

   private String toIndentedString(Object o) {
      return o == null ? "null" : o.toString().replace("\n", "\n    ");
   }

   /**
    * Builds an empty ArrayList on first use, so a fresh reply can collect errors without setting a
    * list first. After a call to errors or setErrors, items are added to the caller's list itself.
    */
   public TravelerReply addErrorsItem(ErrorMessage errorsItem) {
      if (this.errors == null) {
         this.errors = new ArrayList<>();
      }

      this.errors.add(errorsItem);
      return this;
   }

   /**
    * Creates the warnings list lazily in the same way as addErrorsItem.
    */
   public TravelerReply addWarningsItem(WarningMessage warningsItem) {
      if (this.warnings == null) {
         this.warnings = new ArrayList<>();
      }

      this.warnings.add(warningsItem);
      return this;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && this.getClass() == o.getClass()) {
         TravelerReply travelerReply = (TravelerReply)o;
         return Objects.equals(this.errors, travelerReply.errors) && Objects.equals(this.warnings, travelerReply.warnings) && Objects.equals(this.data, travelerReply.data);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Hashes the same three fields that equals compares, so equal replies get equal hash codes.
      // A reply with all fields null still hashes to a fixed value.
      return Objects.hash(new Object[]{this.errors, this.warnings, this.data});
   }

   @Override
   public String toString() {
      return "class TravelerReply {\n    errors: " + this.toIndentedString(this.errors) + "\n    warnings: " + this.toIndentedString(this.warnings) + "\n    data: " + this.toIndentedString(this.data) + "\n}";
   }

   public TravelerReply data(Traveler data) {
      this.data = data;
      return this;
   }

   public TravelerReply errors(List<ErrorMessage> errors) {
      this.errors = errors;
      return this;
   }

   public Traveler getData() {
      return this.data;
   }

   public List<ErrorMessage> getErrors() {
      return this.errors;
   }

   public List<WarningMessage> getWarnings() {
      return this.warnings;
   }

   public void setData(Traveler data) {
      this.data = data;
   }

   public void setErrors(List<ErrorMessage> errors) {
      this.errors = errors;
   }

   public void setWarnings(List<WarningMessage> warnings) {
      this.warnings = warnings;
   }

   public TravelerReply warnings(List<WarningMessage> warnings) {
      this.warnings = warnings;
      return this;
   }
}
