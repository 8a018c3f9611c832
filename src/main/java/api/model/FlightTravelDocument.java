/*
 * Holds one flight's identifying data as a Gson-mapped, serializable bean: marketing, operating
 * and aircraft-owner carrier codes and names, flight numbers, a suffix, an id, and two
 * FlightEndPoint ends. Each field can be set through a fluent method that returns this, so calls
 * chain, or through a void setter; both write the same field. Nothing is checked or required, so
 * any field may stay null. equals, hashCode and toString all read the same eleven fields, which
 * keeps equal objects hashing alike.
 */
package api.model;

import java.io.Serializable;
import java.util.Objects;

public class FlightTravelDocument implements Serializable {
	
	/**
	 * Fixed version number for Java serialization; changing it makes previously serialized
	 * instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Each SerializedName fixes the JSON key Gson reads and writes, so renaming a Java field
	 * leaves the wire format unchanged as long as the annotation stays; every field starts null,
	 * meaning absent.
	 */
	@com.google.gson.annotations.SerializedName("marketingAirlineCode")
	private String marketingAirlineCode = null;

	@com.google.gson.annotations.SerializedName("operatingAirlineCode")
	private String operatingAirlineCode = null;

	@com.google.gson.annotations.SerializedName("operatingAirlineName")
	private String operatingAirlineName = null;

	@com.google.gson.annotations.SerializedName("marketingFlightNumber")
	private String marketingFlightNumber = null;

	@com.google.gson.annotations.SerializedName("operatingAirlineFlightNumber")
	private String operatingAirlineFlightNumber = null;
	
	@com.google.gson.annotations.SerializedName("aircraftOwnerAirlineCode")
	private String aircraftOwnerAirlineCode = null;
	
	@com.google.gson.annotations.SerializedName("aircraftOwnerAirlineName")	
	private String aircraftOwnerAirlineName = null;

	@com.google.gson.annotations.SerializedName("suffix")
	private String suffix = null;

	@com.google.gson.annotations.SerializedName("id")
	private String id = null;

	/**
	 * The two endpoints are nested objects; equality, hashing and printing here defer to
	 * FlightEndPoint's own equals, hashCode and toString.
	 */
	@com.google.gson.annotations.SerializedName("departure")
	private FlightEndPoint departure = null;

	@com.google.gson.annotations.SerializedName("arrival")
	private FlightEndPoint arrival = null;

	/**
	 * Renders one value for toString: null prints as the word null, and every newline in a nested
	 * value's text gets four spaces after it, so a multi-line child such as departure lines up
	 * under its parent's field; for example "class A {\n    x: 1\n}" becomes "class A {\n
	 * x: 1\n    }".
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}

	@Override
	public boolean equals(Object o) {
		// The same instance short-circuits to true; a null or a different runtime class,
		// subclasses included, is never equal, which keeps equals symmetric.
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		FlightTravelDocument other = (FlightTravelDocument) o;
		// The chain of negated comparisons is true as soon as any field differs, and the ternary
		// turns that into false; only when all eleven fields match does it yield true, with
		// Objects.equals treating two nulls as a match.
		return !Objects.equals(this.marketingAirlineCode, other.marketingAirlineCode)
				|| !Objects.equals(this.operatingAirlineCode, other.operatingAirlineCode)
				|| !Objects.equals(this.operatingAirlineName, other.operatingAirlineName)
				|| !Objects.equals(this.marketingFlightNumber, other.marketingFlightNumber)
				|| !Objects.equals(this.operatingAirlineFlightNumber, other.operatingAirlineFlightNumber)
				|| !Objects.equals(this.aircraftOwnerAirlineCode, other.aircraftOwnerAirlineCode)
				|| !Objects.equals(this.aircraftOwnerAirlineName, other.aircraftOwnerAirlineName)
				|| !Objects.equals(this.suffix, other.suffix) || !Objects.equals(this.id, other.id)
				|| !Objects.equals(this.departure, other.departure) || !Objects.equals(this.arrival, other.arrival)
				? false
				: true;
	}

	@Override
	public int hashCode() {
		// Hashes the same fields equals compares, so equal objects always get the same hash;
		// changing any field after using the object as a HashSet element or map key changes its
		// hash and the collection no longer finds it.
		return Objects.hash(marketingAirlineCode, operatingAirlineCode, operatingAirlineName, marketingFlightNumber,
				operatingAirlineFlightNumber, aircraftOwnerAirlineCode, aircraftOwnerAirlineName, suffix, id, departure,
				arrival);
	}

	@Override
	public String toString() {
		// Produces a multi-line debugging dump with one field per line, indented four spaces;
		// nested endpoints are indented further by toIndentedString.
		return "class FlightTravelDocument {\n" 
				+ "    marketingAirlineCode: " + toIndentedString(marketingAirlineCode) + "\n"
				+ "    operatingAirlineCode: " + toIndentedString(operatingAirlineCode) + "\n" 
				+ "    operatingAirlineName: " + toIndentedString(operatingAirlineName) + "\n"
				+ "    marketingFlightNumber: " + toIndentedString(marketingFlightNumber) + "\n" 
				+ "    operatingAirlineFlightNumber: " + toIndentedString(operatingAirlineFlightNumber) + "\n" 
				+ "    aircraftOwnerAirlineCode: " + toIndentedString(aircraftOwnerAirlineCode) + "\n" 
				+ "    aircraftOwnerAirlineName: " + toIndentedString(aircraftOwnerAirlineName) + "\n"
				+ "    suffix: " + toIndentedString(suffix) + "\n" 
				+ "    id: " + toIndentedString(id) + "\n" 
				+ "    departure: " + toIndentedString(departure) + "\n" 
				+ "    arrival: " + toIndentedString(arrival) + "\n" + "}";
	}

	/**
	 * Fluent setter: assigns the field and returns this so calls chain, e.g. new
	 * FlightTravelDocument().id("x").suffix("y"); the effect matches setAircraftOwnerAirlineCode.
	 */
	public FlightTravelDocument aircraftOwnerAirlineCode(String aircraftOwnerAirlineCode) {
		this.aircraftOwnerAirlineCode = aircraftOwnerAirlineCode;
		return this;
	}

	public FlightTravelDocument aircraftOwnerAirlineName(String aircraftOwnerAirlineName) {
		this.aircraftOwnerAirlineName = aircraftOwnerAirlineName;
		return this;
	}

	public FlightTravelDocument arrival(FlightEndPoint arrival) {
		this.arrival = arrival;
		return this;
	}

	public FlightTravelDocument departure(FlightEndPoint departure) {
		this.departure = departure;
		return this;
	}

	public String getAircraftOwnerAirlineCode() {
		return aircraftOwnerAirlineCode;
	}

	public String getAircraftOwnerAirlineName() {
		return aircraftOwnerAirlineName;
	}

	/**
	 * Returns the stored endpoint object itself, so changes made to it alter this document's state
	 * and its hash.
	 */
	public FlightEndPoint getArrival() {
		return arrival;
	}

	public FlightEndPoint getDeparture() {
		return departure;
	}

	public String getId() {
		return id;
	}

	public String getMarketingAirlineCode() {
		return marketingAirlineCode;
	}

	public String getMarketingFlightNumber() {
		return marketingFlightNumber;
	}

	public String getOperatingAirlineCode() {
		return operatingAirlineCode;
	}

	public String getOperatingAirlineFlightNumber() {
		return operatingAirlineFlightNumber;
	}

	public String getOperatingAirlineName() {
		return operatingAirlineName;
	}

	public String getSuffix() {
		return suffix;
	}

	public FlightTravelDocument id(String id) {
		this.id = id;
		return this;
	}

	public FlightTravelDocument marketingAirlineCode(String marketingAirlineCode) {
		this.marketingAirlineCode = marketingAirlineCode;
		return this;
	}

	public FlightTravelDocument marketingFlightNumber(String marketingFlightNumber) {
		this.marketingFlightNumber = marketingFlightNumber;
		return this;
	}

	public FlightTravelDocument operatingAirlineCode(String operatingAirlineCode) {
		this.operatingAirlineCode = operatingAirlineCode;
		return this;
	}

	public FlightTravelDocument operatingAirlineFlightNumber(String operatingAirlineFlightNumber) {
		this.operatingAirlineFlightNumber = operatingAirlineFlightNumber;
		return this;
	}

	public FlightTravelDocument operatingAirlineName(String operatingAirlineName) {
		this.operatingAirlineName = operatingAirlineName;
		return this;
	}

	/**
	 * Bean-style setter that stores the value as given, null included, with no validation.
	 */
	public void setAircraftOwnerAirlineCode(String aircraftOwnerAirlineCode) {
		this.aircraftOwnerAirlineCode = aircraftOwnerAirlineCode;
	}

	public void setAircraftOwnerAirlineName(String aircraftOwnerAirlineName) {
		this.aircraftOwnerAirlineName = aircraftOwnerAirlineName;
	}

	public void setArrival(FlightEndPoint arrival) {
		this.arrival = arrival;
	}

	public void setDeparture(FlightEndPoint departure) {
		this.departure = departure;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMarketingAirlineCode(String marketingAirlineCode) {
		this.marketingAirlineCode = marketingAirlineCode;
	}

	public void setMarketingFlightNumber(String marketingFlightNumber) {
		this.marketingFlightNumber = marketingFlightNumber;
	}

	public void setOperatingAirlineCode(String operatingAirlineCode) {
		this.operatingAirlineCode = operatingAirlineCode;
	}

	public void setOperatingAirlineFlightNumber(String operatingAirlineFlightNumber) {
		this.operatingAirlineFlightNumber = operatingAirlineFlightNumber;
	}

	public void setOperatingAirlineName(String operatingAirlineName) {
		this.operatingAirlineName = operatingAirlineName;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public FlightTravelDocument suffix(String suffix) {
		this.suffix = suffix;
		return this;
	}

}
