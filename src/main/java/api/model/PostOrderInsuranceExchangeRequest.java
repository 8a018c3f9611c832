/*
 * Request body model that Gson serializes under the annotated names, carrying a list of insurance
 * exchange items and an optional list of payment requests. insurances starts as an empty list and
 * paymentRequests as null, so the two add methods differ: one appends directly and the other first
 * creates its list. Setters replace whole lists, and fluent variants return this for chaining.
 * equals, hashCode and toString cover both lists.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class PostOrderInsuranceExchangeRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty list so addInsurancesItem can append without a null check. After
	 * setInsurances(null), that method would throw NullPointerException.
	 */
	@SerializedName("insurances")
	private java.util.List<InsuranceExchangeItemRequest> insurances = new ArrayList<>();

	/**
	 * Null until a list is set or the first payment request is added.
	 */
	@SerializedName("paymentRequests")
	private java.util.List<PaymentWithAssociationRequest> paymentRequests = null;

	private String toIndentedString(java.lang.Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}

	public java.util.List<InsuranceExchangeItemRequest> getInsurances() {
		return insurances;
	}

	public java.util.List<PaymentWithAssociationRequest> getPaymentRequests() {
		return paymentRequests;
	}

	public void setInsurances(java.util.List<InsuranceExchangeItemRequest> insurances) {
		this.insurances = insurances;
	}

	public void setPaymentRequests(java.util.List<PaymentWithAssociationRequest> paymentRequests) {
		this.paymentRequests = paymentRequests;
	}

	/**
	 * Relies on the field never being null, which holds unless a caller has stored null through a
	 * setter.
	 */
	public PostOrderInsuranceExchangeRequest addInsurancesItem(InsuranceExchangeItemRequest insurances) {
		this.insurances.add(insurances);
		return this;
	}

	public PostOrderInsuranceExchangeRequest addPaymentRequestsItem(PaymentWithAssociationRequest paymentRequests) {
		// Creates the list on the first add, because the field starts as null.
		if (this.paymentRequests == null) {
			this.paymentRequests = new ArrayList<>();
		}

		this.paymentRequests.add(paymentRequests);
		return this;
	}

	public PostOrderInsuranceExchangeRequest insurances(
	    java.util.List<InsuranceExchangeItemRequest> insurances) {
		this.insurances = insurances;
		return this;
	}

	public PostOrderInsuranceExchangeRequest paymentRequests(
	    java.util.List<PaymentWithAssociationRequest> paymentRequests) {
		this.paymentRequests = paymentRequests;
		return this;
	}

	@Override
	public boolean equals(java.lang.Object obj) {
		if (this == obj) {
			return true;
		}

		if ((obj == null) || (getClass() != obj.getClass())) {
			return false;
		}

		PostOrderInsuranceExchangeRequest anotherInstance = (PostOrderInsuranceExchangeRequest) obj;
		// List equality is element by element and in order, so two requests holding the same
		// insurances in a different order are not equal.
		return Objects.equals(this.insurances, anotherInstance.insurances) && Objects.equals(this.paymentRequests,
		    anotherInstance.paymentRequests);
	}

	@Override
	public int hashCode() {
		return Objects.hash(insurances, paymentRequests);

	}

	@Override
	public java.lang.String toString() {
		return "class PostOrderInsuranceExchangeRequest {\n" + "    insurances: " + toIndentedString(insurances) + "\n"
		    + "    paymentRequests: " + toIndentedString(paymentRequests) + "\n" + "}";
	}
}
