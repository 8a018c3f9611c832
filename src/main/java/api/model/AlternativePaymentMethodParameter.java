/*
 * Describes one parameter of an alternative payment method: its key, a type from a fixed set of
 * four text kinds, a mandatory flag, a format and a value. Gson maps the fields by their
 * SerializedName keys. The nested ParameterType enum is written and read through its own
 * TypeAdapter, which uses the lowercase text stored with each constant rather than the constant
 * name. Values are set through fluent methods that return this or through setters, and equals,
 * hashCode and toString cover all five fields.
 */
package api.model;

import java.io.Serializable;
import java.util.Objects;

public class AlternativePaymentMethodParameter implements Serializable {
   private static final long serialVersionUID = 1;
   @com.google.gson.annotations.SerializedName("key")
   
   private String key = null;
   @com.google.gson.annotations.SerializedName("type")
   
   private ParameterType type = null;
   /**
    * A Boolean rather than a boolean, so the flag has three states: true, false, or null when the
    * JSON did not carry it.
    */
   @com.google.gson.annotations.SerializedName("isMandatory")
   
   private Boolean isMandatory = null;
   @com.google.gson.annotations.SerializedName("format")
   
   private String format = null;
   @com.google.gson.annotations.SerializedName("value")
   
   private String value = null;
   
   private String toIndentedString(Object obj) {
      // Null prints as the word null. Otherwise every line after the first gets four extra spaces,
      // so nested output stays aligned under its label.
      return obj == null?"null":obj.toString().replace("\n", "\n    ");
   }

   @Override
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o != null && this.getClass() == o.getClass()) {
         AlternativePaymentMethodParameter alternativePaymentMethodParameter = (AlternativePaymentMethodParameter)o;
         return Objects.equals(this.key, alternativePaymentMethodParameter.key) && Objects.equals(this.type, alternativePaymentMethodParameter.type) && Objects.equals(this.isMandatory, alternativePaymentMethodParameter.isMandatory) && Objects.equals(this.format, alternativePaymentMethodParameter.format) && Objects.equals(this.value, alternativePaymentMethodParameter.value);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return Objects.hash(this.key, this.type, this.isMandatory, this.format, this.value);
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("class AlternativePaymentMethodParameter {\n");
      sb.append("    key: ").append(this.toIndentedString(this.key)).append("\n");
      sb.append("    type: ").append(this.toIndentedString(this.type)).append("\n");
      sb.append("    isMandatory: ").append(this.toIndentedString(this.isMandatory)).append("\n");
      sb.append("    format: ").append(this.toIndentedString(this.format)).append("\n");
      sb.append("    value: ").append(this.toIndentedString(this.value)).append("\n");
      sb.append("}");
      return sb.toString();
   }

   public AlternativePaymentMethodParameter format(String format) {
      this.format = format;
      return this;
   }

   public String getFormat() {
      return this.format;
   }

   public String getKey() {
      return this.key;
   }

   public ParameterType getType() {
      return this.type;
   }

   public String getValue() {
      return this.value;
   }

   /**
    * Returns the boxed flag unchanged, so a caller unboxing it to boolean has to handle null
    * first.
    */
   public Boolean isIsMandatory() {
      return this.isMandatory;
   }

   public AlternativePaymentMethodParameter isMandatory(Boolean isMandatory) {
      this.isMandatory = isMandatory;
      return this;
   }

   public AlternativePaymentMethodParameter key(String key) {
      this.key = key;
      return this;
   }

   public void setFormat(String format) {
      this.format = format;
   }

   public void setIsMandatory(Boolean isMandatory) {
      this.isMandatory = isMandatory;
   }

   public void setKey(String key) {
      this.key = key;
   }

   public void setType(ParameterType type) {
      this.type = type;
   }

   public void setValue(String value) {
      this.value = value;
   }

   public AlternativePaymentMethodParameter type(ParameterType type) {
      this.type = type;
      return this;
   }

   public AlternativePaymentMethodParameter value(String value) {
      this.value = value;
      return this;
   }

   /**
    * The annotation makes Gson use ParameterTypeAdapter for this enum wherever it appears, so JSON
    * carries text such as numeric rather than the name NUMERIC.
    */
   @com.google.gson.annotations.JsonAdapter(ParameterType.ParameterTypeAdapter.class)
   public static enum ParameterType {
      STRING("string"),
      NUMERIC("numeric"),
      ALPHA("alpha"),
      ALPHANUMERIC("alphanumeric");

      private String value;

      private ParameterType(String value) {
         this.value = value;
      }

      public String getValue() {
         return this.value;
      }

      public static AlternativePaymentMethodParameter.ParameterType fromValue(String text) {
    	  AlternativePaymentMethodParameter.ParameterType[] types = values();
         int length = types.length;

         for(int i = 0; i < length; ++i) {
        	 AlternativePaymentMethodParameter.ParameterType candidate = types[i];
            // Exact, case-sensitive match on the stored text: fromValue of numeric returns
            // NUMERIC, while Numeric or null matches no constant.
            if(String.valueOf(candidate.value).equals(text)) {
               return candidate;
            }
         }

         // When nothing matches, this returns null instead of throwing, so an unknown type string
         // from JSON becomes a null field.
         return null;
      }

      @Override
      public String toString() {
         // Prints the JSON text, so the outer class's toString shows alphanumeric, not
         // ALPHANUMERIC.
         return String.valueOf(this.value);
      }

      public static class ParameterTypeAdapter extends com.google.gson.TypeAdapter<AlternativePaymentMethodParameter.ParameterType> {
         @Override
         public void write(com.google.gson.stream.JsonWriter jsonWriter, AlternativePaymentMethodParameter.ParameterType enumeration) throws java.io.IOException {
            // Writes the stored lowercase text as a JSON string.
            jsonWriter.value(enumeration.getValue());
         }

         @Override
         public AlternativePaymentMethodParameter.ParameterType read(com.google.gson.stream.JsonReader jsonReader) throws java.io.IOException {
            // Reads the token as a string and resolves it through fromValue, so unrecognised text
            // yields null.
            Object value = jsonReader.nextString();
            return AlternativePaymentMethodParameter.ParameterType.fromValue(String.valueOf(value));
         }
      }
   }
}
