/*
 * Groups string-keyed lookup tables for flight data: locations, countries, airlines, aircraft
 * types and flights. Gson fills each table from its own JSON key. Every map starts null and is
 * created only when a putXItem call adds its first entry. The map-taking setters replace a whole
 * table with the caller's map. equals, hashCode and toString cover all five tables.
 */
package api.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import com.google.gson.annotations.SerializedName;

public class FlightDictionary implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * A dictionary of locations.
   */
  @SerializedName("location")
  private Map<String, Location2> location = null;

  /**
   * A dictionary of countries.
   */
  @SerializedName("country")
  private Map<String, String> country = null;

  /**
   * A dictionary of airlines.
   */
  @SerializedName("airline")
  private Map<String, String> airline = null;

  /**
   * A dictionary of aircraft type.
   */
  @SerializedName("aircraft")
  private Map<String, String> aircraft = null;

  /**
   * A dictionary of flights.
   */
  @SerializedName("flight")
  private Map<String, Flight> flight = null;

  /**
   * Indents each line after the first by four spaces so that a map whose text spans several lines
   * stays nested under its label in toString. A null map prints as the word null.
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

    FlightDictionary flightDictionary = (FlightDictionary) o;
    // Maps compare by their entries, so insertion order does not matter. A null table and an empty
    // table are still unequal, which makes a dictionary built by putXItem calls differ from one
    // whose table was never touched.
    return Objects.equals(this.location, flightDictionary.location)
        && Objects.equals(this.country, flightDictionary.country)
        && Objects.equals(this.airline, flightDictionary.airline)
        && Objects.equals(this.aircraft, flightDictionary.aircraft)
        && Objects.equals(this.flight, flightDictionary.flight);
  }

  @Override
  public int hashCode() {
    return Objects.hash(location, country, airline, aircraft, flight);
  }

  /**
   * Creates the HashMap on first use. A repeated key replaces the earlier value:
   * putAircraftItem("k", "A") followed by putAircraftItem("k", "B") leaves the single entry "k"
   * mapped to "B".
   */
  public FlightDictionary putAircraftItem(String key, String aircraftItem) {
    if (this.aircraft == null) {
      this.aircraft = new HashMap<String, String>();
    }

    this.aircraft.put(key, aircraftItem);
    return this;
  }

  /**
   * Follows the same lazy creation and replace-on-duplicate-key rule as putAircraftItem, but for
   * the airline table.
   */
  public FlightDictionary putAirlineItem(String key, String airlineItem) {
    if (this.airline == null) {
      this.airline = new HashMap<String, String>();
    }

    this.airline.put(key, airlineItem);
    return this;
  }

  /**
   * Follows the same lazy creation and replace-on-duplicate-key rule, applied to the country
   * table.
   */
  public FlightDictionary putCountryItem(String key, String countryItem) {
    if (this.country == null) {
      this.country = new HashMap<String, String>();
    }

    this.country.put(key, countryItem);
    return this;
  }

  /**
   * Follows the same lazy creation and replace-on-duplicate-key rule, applied to the flight table,
   * whose values are Flight objects.
   */
  public FlightDictionary putFlightItem(String key, Flight flightItem) {
    if (this.flight == null) {
      this.flight = new HashMap<String, Flight>();
    }

    this.flight.put(key, flightItem);
    return this;
  }

  /**
   * Follows the same lazy creation and replace-on-duplicate-key rule, applied to the location
   * table, whose values are Location2 objects.
   */
  public FlightDictionary putLocationItem(String key, Location2 locationItem) {
    if (this.location == null) {
      this.location = new HashMap<String, Location2>();
    }

    this.location.put(key, locationItem);
    return this;
  }

  @Override
  public String toString() {
    return
        "class FlightDictionary {\n" +
            "    location: " + toIndentedString(location) + "\n" +
            "    country: " + toIndentedString(country) + "\n" +
            "    airline: " + toIndentedString(airline) + "\n" +
            "    aircraft: " + toIndentedString(aircraft) + "\n" +
            "    flight: " + toIndentedString(flight) + "\n" +
            "}";
  }

  /**
   * Keeps the caller's map itself, so later putAircraftItem calls write into it. An unmodifiable
   * map passed here makes those calls throw UnsupportedOperationException.
   */
  public FlightDictionary aircraft(Map<String, String> aircraft) {
    this.aircraft = aircraft;
    return this;
  }

  public FlightDictionary airline(Map<String, String> airline) {
    this.airline = airline;
    return this;
  }

  public FlightDictionary country(Map<String, String> country) {
    this.country = country;
    return this;
  }

  public FlightDictionary flight(Map<String, Flight> flight) {
    this.flight = flight;
    return this;
  }

  public Map<String, String> getAircraft() {
    return aircraft;
  }

  public Map<String, String> getAirline() {
    return airline;
  }

  public Map<String, String> getCountry() {
    return country;
  }

  public Map<String, Flight> getFlight() {
    return flight;
  }

  public Map<String, Location2> getLocation() {
    return location;
  }

  public FlightDictionary location(Map<String, Location2> location) {
    this.location = location;
    return this;
  }

  public void setAircraft(Map<String, String> aircraft) {
    this.aircraft = aircraft;
  }

  public void setAirline(Map<String, String> airline) {
    this.airline = airline;
  }

  public void setCountry(Map<String, String> country) {
    this.country = country;
  }

  public void setFlight(Map<String, Flight> flight) {
    this.flight = flight;
  }

  public void setLocation(Map<String, Location2> location) {
    this.location = location;
  }
}
