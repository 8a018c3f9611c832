/*
 * Extends the PaymentMethod model with a list of alternative payment parameters and a status taken
 * from four fixed values. Gson maps both fields by their SerializedName keys. The nested Status
 * enum converts to and from its lowercase text through its own TypeAdapter. Equality, hashing and
 * toString combine these two fields with what the inherited PaymentMethod versions produce.
 */
package api.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CustomPayment extends PaymentMethod {
   private static final long serialVersionUID = 1;
   @com.google.gson.annotations.SerializedName("parameters")
   
   private List<AlternativePaymentMethodParameter> parameters = null;
   @com.google.gson.annotations.SerializedName("status")
   
   private Status status = null;
   
   private String toIndentedString(Object obj) {
      return obj == null?"null":obj.toString().replace("\n", "\n    ");
   }

   public CustomPayment addParametersItem(AlternativePaymentMethodParameter parametersItem) {
      // Creates the list when the first item is added. If parameters was already set, items go
      // into that caller's list, which has to support add.
      if(this.parameters == null) {
         this.parameters = new ArrayList<>();
      }

      this.parameters.add(parametersItem);
      return this;
   }

   @Override
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o != null && this.getClass() == o.getClass()) {
         CustomPayment customPayment = (CustomPayment)o;
         // Both local fields must match and the inherited equals must also return true, so the
         // result also depends on PaymentMethod's own comparison.
         return Objects.equals(this.parameters, customPayment.parameters) && Objects.equals(this.status, customPayment.status) && super.equals(o);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Feeds super.hashCode into the hash so it stays in step with the super.equals check in
      // equals.
      return Objects.hash(this.parameters, this.status, super.hashCode());
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("class CustomPayment {\n");
      // Puts the parent's own toString output first, with each line after its first indented four
      // spaces.
      sb.append("    ").append(this.toIndentedString(super.toString())).append("\n");
      sb.append("    parameters: ").append(this.toIndentedString(this.parameters)).append("\n");
      sb.append("    status: ").append(this.toIndentedString(this.status)).append("\n");
      sb.append("}");
      return sb.toString();
   }

   public List<AlternativePaymentMethodParameter> getParameters() {
      return this.parameters;
   }

   public CustomPayment.Status getStatus() {
      return this.status;
   }

   public CustomPayment parameters(List<AlternativePaymentMethodParameter> parameters) {
      this.parameters = parameters;
      return this;
   }

   public void setParameters(List<AlternativePaymentMethodParameter> parameters) {
      this.parameters = parameters;
   }

   public void setStatus(CustomPayment.Status status) {
      this.status = status;
   }

   public CustomPayment status(CustomPayment.Status status) {
      this.status = status;
      return this;
   }

   /**
    * Routes Gson through StatusAdapter, so the status travels as text such as pending or denied
    * rather than as constant names.
    */
   @com.google.gson.annotations.JsonAdapter(Status.StatusAdapter.class)
   public static enum Status {
      APPROVED("approved"),
      PENDING("pending"),
      DENIED("denied"),
      ERROR("error");

      private String value;

      private Status(String value) {
         this.value = value;
      }

      public String getValue() {
         return this.value;
      }

      public static CustomPayment.Status fromValue(String text) {
    	  CustomPayment.Status[] statuses = values();
         int length = statuses.length;

         for(int i = 0; i < length; ++i) {
        	 CustomPayment.Status candidate = statuses[i];
            // Case-sensitive match on the lowercase text: approved gives APPROVED, and anything
            // else, including null, falls through to null.
            if(String.valueOf(candidate.value).equals(text)) {
               return candidate;
            }
         }

         return null;
      }

      @Override
      public String toString() {
         return String.valueOf(this.value);
      }

      public static class StatusAdapter extends com.google.gson.TypeAdapter<CustomPayment.Status> {
         @Override
         public void write(com.google.gson.stream.JsonWriter jsonWriter, CustomPayment.Status enumeration) throws java.io.IOException {
            jsonWriter.value(enumeration.getValue());
         }

         @Override
         public CustomPayment.Status read(com.google.gson.stream.JsonReader jsonReader) throws java.io.IOException {
            // An unknown status string deserialises to null rather than raising an error.
            Object value = jsonReader.nextString();
            return CustomPayment.Status.fromValue(String.valueOf(value));
         }
      }
   }
}
