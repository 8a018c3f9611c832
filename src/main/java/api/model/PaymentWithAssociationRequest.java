/*
 * Carries the data for a payment request that ties a payment to parts of an order. It holds the
 * payment method and amount, an installment count and an airport flag. It also holds lists of
 * service item, seat item, currency conversion proposal and traveler ids, plus authorization and
 * payer identification data. Gson maps each field by its SerializedName key, and all fields start
 * null, so under Gson's default settings unset values are left out of the JSON. Callers build it
 * with fluent methods that return this, with setters, or by appending ids one at a time through
 * the add methods, which create their lists on demand. Equality, hashing and toString all walk the
 * same ten fields.
 */
package api.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PaymentWithAssociationRequest implements Serializable {
   private static final long serialVersionUID = 1;
   /**
    * Declared with the PaymentMethod type, so a subtype such as CustomPayment can be assigned
    * here; equals then also relies on that object's own equals.
    */
   @com.google.gson.annotations.SerializedName("paymentMethod")
   
   private PaymentMethod paymentMethod = null;
   @com.google.gson.annotations.SerializedName("amount")
   
   private Amount amount = null;
   /**
    * Held as a BigDecimal, so equals treats 3 and 3.0 as different, because BigDecimal.equals also
    * compares scale.
    */
   @com.google.gson.annotations.SerializedName("numberOfInstallments")
   
   private BigDecimal numberOfInstallments = null;
   /**
    * A boxed Boolean, so null means the value was never given, which is distinct from false.
    */
   @com.google.gson.annotations.SerializedName("requiredAtAirport")
   
   private Boolean requiredAtAirport = null;
   @com.google.gson.annotations.SerializedName("serviceItemIds")
   
   private List<String> serviceItemIds = null;
   @com.google.gson.annotations.SerializedName("seatItemIds")
   
   private List<String> seatItemIds = null;
   @com.google.gson.annotations.SerializedName("currencyConversionProposalIds")
   
   private List<String> currencyConversionProposalIds = null;
   @com.google.gson.annotations.SerializedName("authorization")
  
   private PaymentAuthorizationInput authorization = null;
   @com.google.gson.annotations.SerializedName("payerIdentification")
   
   private PayerIdentification payerIdentification = null;
   @com.google.gson.annotations.SerializedName("travelerIds")
   
   private List<String> travelerIds = null;
   
   private String toIndentedString(Object obj) {
      // Null prints as the word null. Any other value has each line after its first shifted four
      // spaces, so nested objects such as the payment method stay indented under their label.
      return obj == null?"null":obj.toString().replace("\n", "\n    ");
   }

   public PaymentWithAssociationRequest addCurrencyConversionProposalIdsItem(String currencyConversionProposalIdsItem) {
      // Each add method follows the same pattern: create an ArrayList the first time, then append.
      // Duplicates are kept, so adding id A twice gives a list of two entries.
      if(this.currencyConversionProposalIds == null) {
         this.currencyConversionProposalIds = new ArrayList<>();
      }

      this.currencyConversionProposalIds.add(currencyConversionProposalIdsItem);
      return this;
   }

   public PaymentWithAssociationRequest addSeatItemIdsItem(String seatItemIdsItem) {
      // If seatItemIds was set from outside, the id is appended into that same list, which must
      // accept add.
      if(this.seatItemIds == null) {
         this.seatItemIds = new ArrayList<>();
      }

      this.seatItemIds.add(seatItemIdsItem);
      return this;
   }

   public PaymentWithAssociationRequest addServiceItemIdsItem(String serviceItemIdsItem) {
      if(this.serviceItemIds == null) {
         this.serviceItemIds = new ArrayList<>();
      }

      this.serviceItemIds.add(serviceItemIdsItem);
      return this;
   }

   public PaymentWithAssociationRequest addTravelerIdsItem(String travelerIdsItem) {
      // Appending keeps insertion order, which matters for equals because list comparison is
      // ordered.
      if(this.travelerIds == null) {
         this.travelerIds = new ArrayList<>();
      }

      this.travelerIds.add(travelerIdsItem);
      return this;
   }

   @Override
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o != null && this.getClass() == o.getClass()) {
         PaymentWithAssociationRequest paymentWithAssociationRequest = (PaymentWithAssociationRequest)o;
         // Compares all ten fields. Id lists must hold the same entries in the same order, and
         // nested objects compare through their own equals methods.
         return Objects.equals(this.paymentMethod, paymentWithAssociationRequest.paymentMethod) && Objects.equals(this.amount, paymentWithAssociationRequest.amount) && Objects.equals(this.numberOfInstallments, paymentWithAssociationRequest.numberOfInstallments) && Objects.equals(this.requiredAtAirport, paymentWithAssociationRequest.requiredAtAirport) && Objects.equals(this.serviceItemIds, paymentWithAssociationRequest.serviceItemIds) && Objects.equals(this.seatItemIds, paymentWithAssociationRequest.seatItemIds) && Objects.equals(this.currencyConversionProposalIds, paymentWithAssociationRequest.currencyConversionProposalIds) && Objects.equals(this.authorization, paymentWithAssociationRequest.authorization) && Objects.equals(this.payerIdentification, paymentWithAssociationRequest.payerIdentification) && Objects.equals(this.travelerIds, paymentWithAssociationRequest.travelerIds);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Uses the same ten fields as equals, so equal requests hash alike.
      return Objects.hash(this.paymentMethod, this.amount, this.numberOfInstallments, this.requiredAtAirport, this.serviceItemIds, this.seatItemIds, this.currencyConversionProposalIds, this.authorization, this.payerIdentification, this.travelerIds);
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("class PaymentWithAssociationRequest {\n");
      // Nested objects print through their own toString, then toIndentedString re-indents the
      // result.
      sb.append("    paymentMethod: ").append(this.toIndentedString(this.paymentMethod)).append("\n");
      sb.append("    amount: ").append(this.toIndentedString(this.amount)).append("\n");
      sb.append("    numberOfInstallments: ").append(this.toIndentedString(this.numberOfInstallments)).append("\n");
      sb.append("    requiredAtAirport: ").append(this.toIndentedString(this.requiredAtAirport)).append("\n");
      sb.append("    serviceItemIds: ").append(this.toIndentedString(this.serviceItemIds)).append("\n");
      sb.append("    seatItemIds: ").append(this.toIndentedString(this.seatItemIds)).append("\n");
      sb.append("    currencyConversionProposalIds: ").append(this.toIndentedString(this.currencyConversionProposalIds)).append("\n");
      sb.append("    authorization: ").append(this.toIndentedString(this.authorization)).append("\n");
      sb.append("    payerIdentification: ").append(this.toIndentedString(this.payerIdentification)).append("\n");
      sb.append("    travelerIds: ").append(this.toIndentedString(this.travelerIds)).append("\n");
      sb.append("}");
      return sb.toString();
   }

   public PaymentWithAssociationRequest amount(Amount amount) {
      this.amount = amount;
      return this;
   }

   /**
    * The parameter name differs from the method name, but it still sets the authorization field,
    * just as setAuthorization does.
    */
   public PaymentWithAssociationRequest authorization(PaymentAuthorizationInput paymentAuthorization) {
      this.authorization = paymentAuthorization;
      return this;
   }

   /**
    * Stores the list reference as given, without copying, so later edits to the caller's list
    * change this request too.
    */
   public PaymentWithAssociationRequest currencyConversionProposalIds(List<String> currencyConversionProposalIds) {
      this.currencyConversionProposalIds = currencyConversionProposalIds;
      return this;
   }

   public Amount getAmount() {
      return this.amount;
   }

   public PaymentAuthorizationInput getAuthorization() {
      return this.authorization;
   }

   public List<String> getCurrencyConversionProposalIds() {
      return this.currencyConversionProposalIds;
   }

   public BigDecimal getNumberOfInstallments() {
      return this.numberOfInstallments;
   }

   public PayerIdentification getPayerIdentification() {
      return this.payerIdentification;
   }

   public PaymentMethod getPaymentMethod() {
      return this.paymentMethod;
   }

   public List<String> getSeatItemIds() {
      return this.seatItemIds;
   }

   public List<String> getServiceItemIds() {
      return this.serviceItemIds;
   }

   public List<String> getTravelerIds() {
      return this.travelerIds;
   }

   /**
    * Returns the boxed value, which stays null unless set, so unboxing it directly can throw
    * NullPointerException.
    */
   public Boolean isRequiredAtAirport() {
      return this.requiredAtAirport;
   }

   /**
    * Accepts any BigDecimal as given; this class applies no range check, such as requiring a
    * positive whole number.
    */
   public PaymentWithAssociationRequest numberOfInstallments(BigDecimal numberOfInstallments) {
      this.numberOfInstallments = numberOfInstallments;
      return this;
   }

   public PaymentWithAssociationRequest payerIdentification(PayerIdentification payerIdentification) {
      this.payerIdentification = payerIdentification;
      return this;
   }

   public PaymentWithAssociationRequest paymentMethod(PaymentMethod paymentMethod) {
      this.paymentMethod = paymentMethod;
      return this;
   }

   public PaymentWithAssociationRequest requiredAtAirport(Boolean requiredAtAirport) {
      this.requiredAtAirport = requiredAtAirport;
      return this;
   }

   public PaymentWithAssociationRequest seatItemIds(List<String> seatItemIds) {
      this.seatItemIds = seatItemIds;
      return this;
   }

   public PaymentWithAssociationRequest serviceItemIds(List<String> serviceItemIds) {
      this.serviceItemIds = serviceItemIds;
      return this;
   }

   public void setAmount(Amount amount) {
      this.amount = amount;
   }

   public void setAuthorization(PaymentAuthorizationInput authorization) {
      this.authorization = authorization;
   }

   public void setCurrencyConversionProposalIds(List<String> currencyConversionProposalIds) {
      this.currencyConversionProposalIds = currencyConversionProposalIds;
   }

   public void setNumberOfInstallments(BigDecimal numberOfInstallments) {
      this.numberOfInstallments = numberOfInstallments;
   }

   public void setPayerIdentification(PayerIdentification payerIdentification) {
      this.payerIdentification = payerIdentification;
   }

   public void setPaymentMethod(PaymentMethod paymentMethod) {
      this.paymentMethod = paymentMethod;
   }

   public void setRequiredAtAirport(Boolean requiredAtAirport) {
      this.requiredAtAirport = requiredAtAirport;
   }

   public void setSeatItemIds(List<String> seatItemIds) {
      this.seatItemIds = seatItemIds;
   }

   public void setServiceItemIds(List<String> serviceItemIds) {
      this.serviceItemIds = serviceItemIds;
   }

   public void setTravelerIds(List<String> travelerIds) {
      this.travelerIds = travelerIds;
   }

   /**
    * Replaces the whole list at once, whereas addTravelerIdsItem appends to the existing list.
    */
   public PaymentWithAssociationRequest travelerIds(List<String> travelerIds) {
      this.travelerIds = travelerIds;
      return this;
   }
}
