/*
 * Carries a hotel exchange request as a Gson-mapped serializable bean: a hotel id, a requested
 * offer id and a FrequentFlyer. Fields start null and are filled either by chaining fluent methods
 * or by calling void setters, which write the same fields. equals, hashCode and toString all use
 * the same three fields.
 */
package api.model;

import java.io.Serializable;
import java.util.Objects;

public class HotelExchangeItemRequest implements Serializable {
	
	private static final long serialVersionUID = 1L;

	@com.google.gson.annotations.SerializedName("hotelId")
	private String hotelId = null;

	@com.google.gson.annotations.SerializedName("requestedHotelOfferId")
	private String requestedHotelOfferId = null;

	@com.google.gson.annotations.SerializedName("frequentFlyer")
	private FrequentFlyer frequentFlyer = null;

	/**
	 * Null prints as null, and newlines inside frequentFlyer's text gain four spaces so its nested
	 * lines sit under this object's indentation.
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
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		HotelExchangeItemRequest other = (HotelExchangeItemRequest) o;
		// True only if all three fields match under Objects.equals, where two nulls count as
		// equal; any single difference makes the negated chain true and the ternary returns false.
		return !Objects.equals(this.hotelId, other.hotelId)
				|| !Objects.equals(this.requestedHotelOfferId, other.requestedHotelOfferId)
				|| !Objects.equals(this.frequentFlyer, other.frequentFlyer) ? false : true;
	}

	@Override
	public int hashCode() {
		// Built from the same three fields equals compares, so equal requests always share a hash.
		return Objects.hash(hotelId, requestedHotelOfferId, frequentFlyer);
	}

	@Override
	public String toString() {
		return "class HotelExchangeItemRequest {\n" 
				+ "    hotelId: " + toIndentedString(hotelId) + "\n"
				+ "    requestedHotelOfferId: " + toIndentedString(requestedHotelOfferId) + "\n"
				+ "    frequentFlyer: " + toIndentedString(frequentFlyer) + "\n" + "}";
	}

	/**
	 * Stores the reference given and returns this for chaining; the FrequentFlyer is kept as that
	 * same object, so later changes to it show up here.
	 */
	public HotelExchangeItemRequest frequentFlyer(FrequentFlyer frequentFlyer) {
		this.frequentFlyer = frequentFlyer;
		return this;
	}

	public FrequentFlyer getFrequentFlyer() {
		return frequentFlyer;
	}

	public String getHotelId() {
		return hotelId;
	}

	public String getRequestedHotelOfferId() {
		return requestedHotelOfferId;
	}

	public HotelExchangeItemRequest hotelId(String hotelId) {
		this.hotelId = hotelId;
		return this;
	}

	public HotelExchangeItemRequest requestedHotelOfferId(String requestedHotelOfferId) {
		this.requestedHotelOfferId = requestedHotelOfferId;
		return this;
	}

	public void setFrequentFlyer(FrequentFlyer frequentFlyer) {
		this.frequentFlyer = frequentFlyer;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public void setRequestedHotelOfferId(String requestedHotelOfferId) {
		this.requestedHotelOfferId = requestedHotelOfferId;
	}

}
