/*
 * Collects twelve keyed lookup tables, each a map from a string key to a value, which Gson fills
 * from the JSON keys named in the annotations. Every map starts null and stays null until a
 * put...Item method creates a HashMap on first use, or until a whole map is handed in through a
 * fluent method or setter. The getters return the stored map itself, so a caller that changes it
 * changes this object. equals, hashCode and toString cover the twelve maps in the same declaration
 * order.
 */
package api.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * DictionaryCommon
 */


public class DictionaryCommon implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Starts null, so a dictionary whose JSON lacks this key reports null from getLocation rather
	 * than an empty map; the same holds for the other eleven maps.
	 */
	@com.google.gson.annotations.SerializedName("location")
	private Map<String, Location2> location = null;

	/**
	 * The country, airline, aircraft, tax and surcharge tables map keys to plain strings; the
	 * other seven tables map keys to model objects.
	 */
	@com.google.gson.annotations.SerializedName("country")
	private Map<String, String> country = null;

	@com.google.gson.annotations.SerializedName("airline")
	private Map<String, String> airline = null;

	@com.google.gson.annotations.SerializedName("aircraft")
	private Map<String, String> aircraft = null;

	@com.google.gson.annotations.SerializedName("flight")
	private Map<String, Flight> flight = null;

	@com.google.gson.annotations.SerializedName("tax")
	private Map<String, String> tax = null;

	@com.google.gson.annotations.SerializedName("surcharge")
	private Map<String, String> surcharge = null;

	@com.google.gson.annotations.SerializedName("currency")
	private Map<String, CurrencyDictionaryItem> currency = null;

	@com.google.gson.annotations.SerializedName("anonymousTraveler")
	private Map<String, AnonymousTraveler> anonymousTraveler = null;

	@com.google.gson.annotations.SerializedName("discount")
	private Map<String, Discount2> discount = null;

	@com.google.gson.annotations.SerializedName("traveler")
	private Map<String, Traveler> traveler = null;

	@com.google.gson.annotations.SerializedName("seatCharacteristic")
	private Map<String, SeatCharacteristic> seatCharacteristic = null;

	/**
	 * A null map prints as "null"; a value whose toString spans several lines gets four spaces
	 * after each break, so it stays indented under its field label.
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
		// Comparing getClass rather than using instanceof means a subclass instance is never equal
		// to a DictionaryCommon.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		DictionaryCommon dictionaryCommon = (DictionaryCommon) o;
		// Objects.equals counts two null maps as equal but a null map and an empty map as
		// different, so new DictionaryCommon() is not equal to new DictionaryCommon().country(new
		// HashMap<>()).
		return Objects.equals(this.location, dictionaryCommon.location)
				&& Objects.equals(this.country, dictionaryCommon.country)
				&& Objects.equals(this.airline, dictionaryCommon.airline)
				&& Objects.equals(this.aircraft, dictionaryCommon.aircraft)
				&& Objects.equals(this.flight, dictionaryCommon.flight)
				&& Objects.equals(this.tax, dictionaryCommon.tax)
				&& Objects.equals(this.surcharge, dictionaryCommon.surcharge)
				&& Objects.equals(this.currency, dictionaryCommon.currency)
				&& Objects.equals(this.anonymousTraveler, dictionaryCommon.anonymousTraveler)
				&& Objects.equals(this.discount, dictionaryCommon.discount)
				&& Objects.equals(this.traveler, dictionaryCommon.traveler)
				&& Objects.equals(this.seatCharacteristic, dictionaryCommon.seatCharacteristic);
	}

	@Override
	public int hashCode() {
		// Objects.hash gives 0 for a null element, and an empty HashMap also hashes to 0, so the
		// null and empty cases that equals tells apart share a hash code.
		return Objects.hash(location, country, airline, aircraft, flight, tax, surcharge, currency, anonymousTraveler, discount, traveler, seatCharacteristic);
	}

	/**
	 * Each put...Item method follows the same steps: it creates a HashMap if the field is still
	 * null, stores the entry and returns this, so puts can chain.
	 */
	public DictionaryCommon putAircraftItem(String key, String aircraftItem) {
		// Needed because the field starts null; without this check the first put on a fresh object
		// would throw NullPointerException.
		if (this.aircraft == null) {
			this.aircraft = new HashMap<>();
		}
		this.aircraft.put(key, aircraftItem);
		return this;
	}

	public DictionaryCommon putAirlineItem(String key, String airlineItem) {
		if (this.airline == null) {
			this.airline = new HashMap<>();
		}
		this.airline.put(key, airlineItem);
		return this;
	}

	public DictionaryCommon putAnonymousTravelerItem(String key, AnonymousTraveler anonymousTravelerItem) {
		if (this.anonymousTraveler == null) {
			this.anonymousTraveler = new HashMap<>();
		}
		this.anonymousTraveler.put(key, anonymousTravelerItem);
		return this;
	}

	public DictionaryCommon putCountryItem(String key, String countryItem) {
		if (this.country == null) {
			this.country = new HashMap<>();
		}
		// When the map came in through country(...) or setCountry, the entry goes into that same
		// caller-supplied map, because no copy is made.
		this.country.put(key, countryItem);
		return this;
	}

	public DictionaryCommon putCurrencyItem(String key, CurrencyDictionaryItem currencyItem) {
		if (this.currency == null) {
			this.currency = new HashMap<>();
		}
		this.currency.put(key, currencyItem);
		return this;
	}

	public DictionaryCommon putDiscountItem(String key, Discount2 discountItem) {
		if (this.discount == null) {
			this.discount = new HashMap<>();
		}
		this.discount.put(key, discountItem);
		return this;
	}

	public DictionaryCommon putFlightItem(String key, Flight flightItem) {
		if (this.flight == null) {
			this.flight = new HashMap<>();
		}
		this.flight.put(key, flightItem);
		return this;
	}

	/**
	 * HashMap keeps no insertion order, so the entries of this table are later iterated and
	 * printed in no fixed order.
	 */
	public DictionaryCommon putLocationItem(String key, Location2 locationItem) {
		if (this.location == null) {
			this.location = new HashMap<>();
		}
		this.location.put(key, locationItem);
		return this;
	}

	public DictionaryCommon putSeatCharacteristicItem(String key, SeatCharacteristic seatCharacteristicItem) {
		if (this.seatCharacteristic == null) {
			this.seatCharacteristic = new HashMap<>();
		}
		this.seatCharacteristic.put(key, seatCharacteristicItem);
		return this;
	}

	public DictionaryCommon putSurchargeItem(String key, String surchargeItem) {
		if (this.surcharge == null) {
			this.surcharge = new HashMap<>();
		}
		this.surcharge.put(key, surchargeItem);
		return this;
	}

	/**
	 * A repeated key replaces the earlier value, as HashMap.put does: putTaxItem("A", "x") then
	 * putTaxItem("A", "y") leaves the single entry A=y.
	 */
	public DictionaryCommon putTaxItem(String key, String taxItem) {
		if (this.tax == null) {
			this.tax = new HashMap<>();
		}
		this.tax.put(key, taxItem);
		return this;
	}

	public DictionaryCommon putTravelerItem(String key, Traveler travelerItem) {
		if (this.traveler == null) {
			this.traveler = new HashMap<>();
		}
		this.traveler.put(key, travelerItem);
		return this;
	}

	@Override
	public String toString() {
		// Prints one line per map in declaration order; a map that was never set shows as "null",
		// and an empty map shows as {}.
		StringBuilder sb = new StringBuilder();
		sb.append("class DictionaryCommon {\n");
				sb.append("    location: ").append(toIndentedString(location)).append("\n");
				sb.append("    country: ").append(toIndentedString(country)).append("\n");
				sb.append("    airline: ").append(toIndentedString(airline)).append("\n");
				sb.append("    aircraft: ").append(toIndentedString(aircraft)).append("\n");
				sb.append("    flight: ").append(toIndentedString(flight)).append("\n");
				sb.append("    tax: ").append(toIndentedString(tax)).append("\n");
				sb.append("    surcharge: ").append(toIndentedString(surcharge)).append("\n");
				sb.append("    currency: ").append(toIndentedString(currency)).append("\n");
				sb.append("    anonymousTraveler: ").append(toIndentedString(anonymousTraveler)).append("\n");
				sb.append("    discount: ").append(toIndentedString(discount)).append("\n");
				sb.append("    traveler: ").append(toIndentedString(traveler)).append("\n");
				sb.append("    seatCharacteristic: ").append(toIndentedString(seatCharacteristic)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Stores the given map as is, with no copy, and drops any entries added earlier through
	 * putAircraftItem; passing null returns the field to its unset state.
	 */
	public DictionaryCommon aircraft(Map<String, String> aircraft) {
		this.aircraft = aircraft;
		return this;
	}

	public DictionaryCommon airline(Map<String, String> airline) {
		this.airline = airline;
		return this;
	}

	public DictionaryCommon anonymousTraveler(Map<String, AnonymousTraveler> anonymousTraveler) {
		this.anonymousTraveler = anonymousTraveler;
		return this;
	}

	public DictionaryCommon country(Map<String, String> country) {
		this.country = country;
		return this;
	}

	public DictionaryCommon currency(Map<String, CurrencyDictionaryItem> currency) {
		this.currency = currency;
		return this;
	}

	public DictionaryCommon discount(Map<String, Discount2> discount) {
		this.discount = discount;
		return this;
	}

	public DictionaryCommon flight(Map<String, Flight> flight) {
		this.flight = flight;
		return this;
	}
  
	/**
	 * Returns the live map or null; callers have to handle null, because no map exists until
	 * something is put or set.
	 */
	public Map<String, String> getAircraft() {
		return aircraft;
	}

	public Map<String, String> getAirline() {
		return airline;
	}

	public Map<String, AnonymousTraveler> getAnonymousTraveler() {
		return anonymousTraveler;
	}

	public Map<String, String> getCountry() {
		return country;
	}

	public Map<String, CurrencyDictionaryItem> getCurrency() {
		return currency;
	}

	public Map<String, Discount2> getDiscount() {
		return discount;
	}

	public Map<String, Flight> getFlight() {
		return flight;
	}

	public Map<String, Location2> getLocation() {
		return location;
	}

	public Map<String, SeatCharacteristic> getSeatCharacteristic() {
		return seatCharacteristic;
	}

	public Map<String, String> getSurcharge() {
		return surcharge;
	}

	public Map<String, String> getTax() {
		return tax;
	}

	public Map<String, Traveler> getTraveler() {
		return traveler;
	}

	/**
	 * Same replacement rule as the other fluent methods: the caller's map becomes the field, so
	 * later puts and outside changes share one map.
	 */
	public DictionaryCommon location(Map<String, Location2> location) {
		this.location = location;
		return this;
	}

	public DictionaryCommon seatCharacteristic(Map<String, SeatCharacteristic> seatCharacteristic) {
		this.seatCharacteristic = seatCharacteristic;
		return this;
	}

	/**
	 * Each plain setter does the same as its fluent counterpart but returns nothing, which suits
	 * bean-style access.
	 */
	public void setAircraft(Map<String, String> aircraft) {
		this.aircraft = aircraft;
	}

	public void setAirline(Map<String, String> airline) {
		this.airline = airline;
	}

	public void setAnonymousTraveler(Map<String, AnonymousTraveler> anonymousTraveler) {
		this.anonymousTraveler = anonymousTraveler;
	}

	public void setCountry(Map<String, String> country) {
		this.country = country;
	}

	public void setCurrency(Map<String, CurrencyDictionaryItem> currency) {
		this.currency = currency;
	}

	public void setDiscount(Map<String, Discount2> discount) {
		this.discount = discount;
	}

	public void setFlight(Map<String, Flight> flight) {
		this.flight = flight;
	}

	public void setLocation(Map<String, Location2> location) {
		this.location = location;
	}

	public void setSeatCharacteristic(Map<String, SeatCharacteristic> seatCharacteristic) {
		this.seatCharacteristic = seatCharacteristic;
	}

	public void setSurcharge(Map<String, String> surcharge) {
		this.surcharge = surcharge;
	}

	public void setTax(Map<String, String> tax) {
		this.tax = tax;
	}

	public void setTraveler(Map<String, Traveler> traveler) {
		this.traveler = traveler;
	}

	/**
	 * Replaces the whole surcharge table; entries added earlier through putSurchargeItem are no
	 * longer reachable from this object.
	 */
	public DictionaryCommon surcharge(Map<String, String> surcharge) {
		this.surcharge = surcharge;
		return this;
	}

	public DictionaryCommon tax(Map<String, String> tax) {
		this.tax = tax;
		return this;
	}

	/**
	 * Replaces the whole traveler table with the given map, or with null.
	 */
	public DictionaryCommon traveler(Map<String, Traveler> traveler) {
		this.traveler = traveler;
		return this;
	}
}
