/*
 * Wraps the reply to a contact call: an optional data payload plus optional lists of errors and
 * warnings, each bound by Gson to the JSON key of the same name. The lists stay null until either
 * a whole list is set or the first item is added, and the add methods create a list on demand.
 * equals, hashCode and toString read the same three fields, so any change to the fields must be
 * made in all three methods.
 */
package api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ContactReply implements Serializable {
   private static final long serialVersionUID = 1L;

   @com.google.gson.annotations.SerializedName("errors")
   private List<ErrorMessage> errors = null;

   @com.google.gson.annotations.SerializedName("warnings")
   private List<WarningMessage> warnings = null;

   @com.google.gson.annotations.SerializedName("data")
   private Contact data = null;

   private String toIndentedString(Object o) {
      return o == null ? "null" : o.toString().replace("\n", "\n    ");
   }

   /**
    * Creates an empty ArrayList on first use, so adding works on a fresh instance. Once a caller
    * has set the list through errors or setErrors, items go into that caller's list itself, which
    * must then accept add.
    */
   public ContactReply addErrorsItem(ErrorMessage errorsItem) {
      if (this.errors == null) {
         this.errors = new ArrayList<>();
      }

      this.errors.add(errorsItem);
      return this;
   }

   /**
    * Creates the warnings list lazily in the same way as addErrorsItem.
    */
   public ContactReply addWarningsItem(WarningMessage warningsItem) {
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
         // Lists compare element by element in order, so the same errors in a different order make
         // two replies unequal.
         ContactReply contactReply = (ContactReply)o;
         return Objects.equals(this.errors, contactReply.errors) && Objects.equals(this.warnings, contactReply.warnings) && Objects.equals(this.data, contactReply.data);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return Objects.hash(new Object[]{this.errors, this.warnings, this.data});
   }

   @Override
   public String toString() {
      return "class ContactReply {\n    errors: " + this.toIndentedString(this.errors) + "\n    warnings: " + this.toIndentedString(this.warnings) + "\n    data: " + this.toIndentedString(this.data) + "\n}";
   }

   public ContactReply data(Contact data) {
      this.data = data;
      return this;
   }

   public ContactReply errors(List<ErrorMessage> errors) {
      this.errors = errors;
      return this;
   }

   public Contact getData() {
      return this.data;
   }

   public List<ErrorMessage> getErrors() {
      return this.errors;
   }

   public List<WarningMessage> getWarnings() {
      return this.warnings;
   }

   public void setData(Contact data) {
      this.data = data;
   }

   public void setErrors(List<ErrorMessage> errors) {
      this.errors = errors;
   }

   public void setWarnings(List<WarningMessage> warnings) {
      this.warnings = warnings;
   }

   public ContactReply warnings(List<WarningMessage> warnings) {
      this.warnings = warnings;
      return this;
   }
}
