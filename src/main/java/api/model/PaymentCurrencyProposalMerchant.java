/*
 * Describes the merchant behind a payment currency proposal: a merchant type from a fixed
 * two-value enum, plus a code and a name, bound by Gson to the JSON keys of the same names. The
 * enum carries its own Gson adapter, so the type travels in JSON as its bare string value and is
 * turned back into a constant by matching that string. Fields start null and are set through
 * setters or through chaining methods that return this. equals, hashCode and toString all read the
 * same three fields.
 */
package api.model;

import java.io.Serializable;
import java.util.Objects;

public class PaymentCurrencyProposalMerchant implements Serializable {
   private static final long serialVersionUID = 1L;

   @com.google.gson.annotations.SerializedName("merchantType")
   private PaymentCurrencyProposalMerchant.MerchantType merchantType = null;

   @com.google.gson.annotations.SerializedName("code")
   private String code = null;

   @com.google.gson.annotations.SerializedName("name")
   private String name = null;

   private String toIndentedString(Object o) {
      return o == null ? "null" : o.toString().replace("\n", "\n    ");
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && this.getClass() == o.getClass()) {
         PaymentCurrencyProposalMerchant paymentCurrencyConversionProposalMerchantProvider = (PaymentCurrencyProposalMerchant)o;
         return Objects.equals(this.merchantType, paymentCurrencyConversionProposalMerchantProvider.merchantType) && Objects.equals(this.code, paymentCurrencyConversionProposalMerchantProvider.code) && Objects.equals(this.name, paymentCurrencyConversionProposalMerchantProvider.name);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return Objects.hash(new Object[]{this.merchantType, this.code, this.name});
   }

   @Override
   public String toString() {
      return "class PaymentCurrencyProposalMerchant {\n    merchantType: " + this.toIndentedString(this.merchantType) + "\n    code: " + this.toIndentedString(this.code) + "\n    name: " + this.toIndentedString(this.name) + "\n}";
   }

   public PaymentCurrencyProposalMerchant code(String code) {
      this.code = code;
      return this;
   }

   public String getCode() {
      return this.code;
   }

   public PaymentCurrencyProposalMerchant.MerchantType getMerchantType() {
      return this.merchantType;
   }

   public String getName() {
      return this.name;
   }

   public PaymentCurrencyProposalMerchant merchantType(PaymentCurrencyProposalMerchant.MerchantType merchantType) {
      this.merchantType = merchantType;
      return this;
   }

   public PaymentCurrencyProposalMerchant name(String name) {
      this.name = name;
      return this;
   }

   public void setCode(String code) {
      this.code = code;
   }

   public void setMerchantType(PaymentCurrencyProposalMerchant.MerchantType merchantType) {
      this.merchantType = merchantType;
   }

   public void setName(String name) {
      this.name = name;
   }

   /**
    * The JsonAdapter annotation makes Gson use MerchantTypeAdapter for this enum wherever it
    * appears, instead of its default enum handling.
    */
   @com.google.gson.annotations.JsonAdapter(MerchantType.MerchantTypeAdapter.class)
   public static enum MerchantType {
      DCC("DCC"),
      MCP("MCP");

      /**
       * Holds the JSON text of the constant; toString, getValue and the adapter all use this value
       * rather than the constant's name.
       */
      private String value;

      private MerchantType(String value) {
         this.value = value;
      }

      /**
       * Scans the constants in declaration order and returns the first whose value equals text
       * exactly, case included. For example, "MCP" yields MCP, while "mcp", an unknown string or
       * null yields null rather than throwing.
       */
      public static PaymentCurrencyProposalMerchant.MerchantType fromValue(String text) {
         PaymentCurrencyProposalMerchant.MerchantType[] types = values();
         int count = types.length;

         for(int i = 0; i < count; ++i) {
            PaymentCurrencyProposalMerchant.MerchantType type = types[i];
            if (String.valueOf(type.value).equals(text)) {
               return type;
            }
         }

         return null;
      }

      public String getValue() {
         return this.value;
      }

      @Override
      public String toString() {
         return String.valueOf(this.value);
      }

      // Reads and writes the merchant type as its raw string value.
      public static class MerchantTypeAdapter extends com.google.gson.TypeAdapter<PaymentCurrencyProposalMerchant.MerchantType> {
         @Override
         public void write(com.google.gson.stream.JsonWriter jsonWriter, PaymentCurrencyProposalMerchant.MerchantType enumeration) throws java.io.IOException {
            // Writes only the string value, so MCP becomes the JSON string "MCP".
            jsonWriter.value(enumeration.getValue());
         }

         @Override
         public PaymentCurrencyProposalMerchant.MerchantType read(com.google.gson.stream.JsonReader jsonReader) throws java.io.IOException {
            // Reads the token as a string and maps it back through fromValue, so an unrecognized
            // string becomes a null field instead of an error.
            String value = String.valueOf(jsonReader.nextString());
            return PaymentCurrencyProposalMerchant.MerchantType.fromValue(value);
         }
      }
   }
}
