/*
 * Builds the JSON body, mapped by Gson, for fetching a seat from an order: order id, last name,
 * first name, seat id and language code, all stored as strings that start as null. Each value is
 * set either through a chaining method returning this or through a setter, and read through its
 * getter. equals and hashCode use the same five fields, so two requests with matching values,
 * nulls included, are interchangeable as map keys.
 */
package api.model;

import java.io.Serializable;
import java.util.Objects;

public class RetrieveSeatFromOrderRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	@com.google.gson.annotations.SerializedName("orderId")
	private String orderId = null;

	@com.google.gson.annotations.SerializedName("lastName")
	private String lastName = null;

	@com.google.gson.annotations.SerializedName("firstName")
	private String firstName = null;

	@com.google.gson.annotations.SerializedName("seatId")
	private String seatId = null;

	@com.google.gson.annotations.SerializedName("lang")
	private String lang = null;

	/**
	 * Pushes every line after the first right by four spaces to keep nested output aligned. For
	 * these plain strings, that only changes values that contain a newline. Null prints as "null".
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;

		// The exact-class test means a subclass instance never equals this type, even when every
		// field matches.
		if (o == null || getClass() != o.getClass())
			return false;

		RetrieveSeatFromOrderRequest other = (RetrieveSeatFromOrderRequest) o;
		// Objects.equals treats two nulls as equal, so two fresh requests with nothing set compare
		// equal. String comparison is case-sensitive, so "smith" and "Smith" differ.
		return Objects.equals(orderId, other.orderId)
				&& Objects.equals(lastName, other.lastName)
				&& Objects.equals(firstName, other.firstName)
				&& Objects.equals(seatId, other.seatId)
				&& Objects.equals(lang, other.lang);
	}

	@Override
	public int hashCode() {
		return Objects.hash(orderId, lastName, firstName, seatId, lang);
	}

	@Override
	public String toString() {
		return "class RetrieveSeatFromOrderRequest {\n" + "    orderId: " + toIndentedString(orderId)
				+ "\n" + "    lastName: " + toIndentedString(lastName)
				+ "\n" + "    firstName: " + toIndentedString(firstName)
				+ "\n" + "    seatId: " + toIndentedString(seatId)
				+ "\n" + "    lang: " + toIndentedString(lang)
				+ "\n" + "}";
	}

	/**
	 * Returns this so the values can be chained, as in new
	 * RetrieveSeatFromOrderRequest().orderId(id).lastName(n).seatId(s).
	 */
	public RetrieveSeatFromOrderRequest firstName(String firstName) {
		this.firstName = firstName;
		return this;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLang() {
		return lang;
	}

	public String getLastName() {
		return lastName;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getSeatId() {
		return seatId;
	}

	public RetrieveSeatFromOrderRequest lang(String lang) {
		this.lang = lang;
		return this;
	}

	public RetrieveSeatFromOrderRequest lastName(String lastName) {
		this.lastName = lastName;
		return this;
	}

	public RetrieveSeatFromOrderRequest orderId(String orderId) {
		this.orderId = orderId;
		return this;
	}

	public RetrieveSeatFromOrderRequest seatId(String seatId) {
		this.seatId = seatId;
		return this;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setSeatId(String seatId) {
		this.seatId = seatId;
	}
}
