/*
 * Wraps a list of OrderPaymentChangeRequest entries that Gson reads and writes under
 * paymentRequests. Unlike the lists in the other models here, this list starts as an empty
 * ArrayList, so a fresh request holds an empty list rather than null, and addPaymentRequestsItem
 * appends without creating the list first.
 */
package api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * OrderChangePaymentConfirmRequest
 */


public class OrderChangePaymentConfirmRequest implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Starts empty rather than null, so getPaymentRequests on a new instance returns an empty
	 * list.
	 */
	@com.google.gson.annotations.SerializedName("paymentRequests")
	private List<OrderPaymentChangeRequest> paymentRequests = new ArrayList<>();

	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		OrderChangePaymentConfirmRequest orderChangePaymentConfirmRequest = (OrderChangePaymentConfirmRequest) o;
		// With a single field, equality comes down to list equality: the same entries in the same
		// order.
		return Objects.equals(this.paymentRequests, orderChangePaymentConfirmRequest.paymentRequests);
	}

	@Override
	public int hashCode() {
		return Objects.hash(paymentRequests);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class OrderChangePaymentConfirmRequest {\n");
				sb.append("    paymentRequests: ").append(toIndentedString(paymentRequests)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Has no null guard, so after paymentRequests(null) or setPaymentRequests(null) this call
	 * throws NullPointerException.
	 */
	public OrderChangePaymentConfirmRequest addPaymentRequestsItem(OrderPaymentChangeRequest paymentRequestsItem) {
		this.paymentRequests.add(paymentRequestsItem);
		return this;
	}

	public List<OrderPaymentChangeRequest> getPaymentRequests() {
		return paymentRequests;
	}

	/**
	 * Keeps the caller's list itself, so later addPaymentRequestsItem calls append to that list.
	 */
	public OrderChangePaymentConfirmRequest paymentRequests(List<OrderPaymentChangeRequest> paymentRequests) {
		this.paymentRequests = paymentRequests;
		return this;
	}

	public void setPaymentRequests(List<OrderPaymentChangeRequest> paymentRequests) {
		this.paymentRequests = paymentRequests;
	}
}
