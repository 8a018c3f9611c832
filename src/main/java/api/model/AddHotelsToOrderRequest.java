/*
 * Holds an order id, a last name and a nested PostOrderHotelRequest body, which Gson reads and
 * writes under the JSON keys orderId, lastName and postHotelsBody. Values come in through the
 * fluent methods, which return this so calls can chain, or through the plain setters; both kinds
 * simply overwrite the field. equals, hashCode and toString all read the same three fields, so a
 * field added later has to go into all three to keep them in step.
 */
package api.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * AddHotelsToOrderRequest
 */


public class AddHotelsToOrderRequest implements Serializable {

	private static final long serialVersionUID = 1L;
	@com.google.gson.annotations.SerializedName("orderId")
	private String orderId = null;

	@com.google.gson.annotations.SerializedName("lastName")
	private String lastName = null;

	@com.google.gson.annotations.SerializedName("postHotelsBody")
	private PostOrderHotelRequest postHotelsBody = null;

	/**
	 * Renders one field for toString: null becomes the text "null", and every line break gains
	 * four spaces, so a multi-line nested toString such as that of postHotelsBody stays indented
	 * under its label.
	 */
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
		// Comparing getClass rather than using instanceof means an instance of a subclass is never
		// equal to an AddHotelsToOrderRequest.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		AddHotelsToOrderRequest addHotelsToOrderRequest = (AddHotelsToOrderRequest) o;
		return Objects.equals(this.orderId, addHotelsToOrderRequest.orderId)
				&& Objects.equals(this.lastName, addHotelsToOrderRequest.lastName)
				&& Objects.equals(this.postHotelsBody, addHotelsToOrderRequest.postHotelsBody);
	}

	@Override
	public int hashCode() {
		// Hashes exactly the fields equals compares, so equal requests give equal hash codes; two
		// fresh requests with all fields null are equal and hash alike.
		return Objects.hash(orderId, lastName, postHotelsBody);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class AddHotelsToOrderRequest {\n");
				sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
				sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
				sb.append("    postHotelsBody: ").append(toIndentedString(postHotelsBody)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Last name.
	 *
	 * @return lastName
	 */
	public String getLastName() {
		return lastName;
	}

	/**
	 * The order id.
	 *
	 * @return orderId
	 */
	public String getOrderId() {
		return orderId;
	}


	public PostOrderHotelRequest getPostHotelsBody() {
		return postHotelsBody;
	}

	/**
	 * Fluent setter: stores the value and returns this, e.g. new
	 * AddHotelsToOrderRequest().orderId(id).lastName(name).
	 */
	public AddHotelsToOrderRequest lastName(String lastName) {
		this.lastName = lastName;
		return this;
	}

	public AddHotelsToOrderRequest orderId(String orderId) {
		this.orderId = orderId;
		return this;
	}

	public AddHotelsToOrderRequest postHotelsBody(PostOrderHotelRequest postHotelsBody) {
		this.postHotelsBody = postHotelsBody;
		return this;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPostHotelsBody(PostOrderHotelRequest postHotelsBody) {
		this.postHotelsBody = postHotelsBody;
	}
}
