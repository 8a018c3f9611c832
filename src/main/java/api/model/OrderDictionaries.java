/*
 * Groups five code-keyed maps from an order reply, with getters and no setters. Airline and
 * aircraft map codes straight to plain strings. Location, flight and currency map to model objects
 * whose own equals and toString are chained in here.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

/**
 * Dictionaries of an OrderReply, each keyed by code: locations, flights (by flight id),
 * airline names, aircraft names and currencies.
 */
public class OrderDictionaries implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A map stays null when the reply omits its key, so a lookup must check the map itself before
     * calling get.
     */
    @SerializedName("location")
    private Map<String, Location2> location = null;

    @SerializedName("flight")
    private Map<String, Flight> flight = null;

    @SerializedName("airline")
    private Map<String, String> airline = null;

    @SerializedName("aircraft")
    private Map<String, String> aircraft = null;

    @SerializedName("currency")
    private Map<String, CurrencyDictionaryItem> currency = null;

    /**
     * Indents multi-line nested text four spaces after each newline for toString and prints null
     * as "null".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public Map<String, Location2> getLocation() {
        return location;
    }

    public Map<String, Flight> getFlight() {
        return flight;
    }

    public Map<String, String> getAirline() {
        return airline;
    }

    public Map<String, String> getAircraft() {
        return aircraft;
    }

    public Map<String, CurrencyDictionaryItem> getCurrency() {
        return currency;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OrderDictionaries orderDictionaries = (OrderDictionaries) o;
        // Map equality ignores entry order. Two dictionaries are equal when every pair of maps
        // holds the same keys with equal values, or both maps are null.
        return Objects.equals(this.location, orderDictionaries.location)
                && Objects.equals(this.flight, orderDictionaries.flight)
                && Objects.equals(this.airline, orderDictionaries.airline)
                && Objects.equals(this.aircraft, orderDictionaries.aircraft)
                && Objects.equals(this.currency, orderDictionaries.currency);
    }

    @Override
    public int hashCode() {
        return Objects.hash(location, flight, airline, aircraft, currency);
    }

    @Override
    public String toString() {
        return "class OrderDictionaries {\n"
                + "    location: " + toIndentedString(location) + "\n"
                + "    flight: " + toIndentedString(flight) + "\n"
                + "    airline: " + toIndentedString(airline) + "\n"
                + "    aircraft: " + toIndentedString(aircraft) + "\n"
                + "    currency: " + toIndentedString(currency) + "\n"
                + "}";
    }
}
