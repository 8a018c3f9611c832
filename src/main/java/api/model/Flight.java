/*
 * Holds one flight as read from JSON: the marketing airline and number, the two FlightEndPoint
 * ends, the aircraft code and the duration. It has only getters, with no setters or fluent
 * methods, so Gson fills its fields by reflection using the SerializedName keys, and a key missing
 * from the JSON leaves its field null. Equality, hashing and printing all use the same six fields,
 * including the nested end points.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * A flight as the order dictionaries and the best-price bounds hold it. The duration is in
 * seconds.
 */
public class Flight implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("marketingAirlineCode")
    private String marketingAirlineCode = null;

    @SerializedName("marketingFlightNumber")
    private String marketingFlightNumber = null;

    @SerializedName("departure")
    private FlightEndPoint departure = null;

    @SerializedName("arrival")
    private FlightEndPoint arrival = null;

    @SerializedName("aircraftCode")
    private String aircraftCode = null;

    /**
     * The boxed Integer lets a missing duration read as null instead of zero, so callers must
     * check for null before unboxing it.
     */
    @SerializedName("duration")
    private Integer duration = null;

    /**
     * Pushes the nested FlightEndPoint output one level deeper by adding four spaces after each
     * newline in its text, so its fields print eight spaces in under "class Flight {".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public String getMarketingAirlineCode() {
        return marketingAirlineCode;
    }

    public String getMarketingFlightNumber() {
        return marketingFlightNumber;
    }

    public FlightEndPoint getDeparture() {
        return departure;
    }

    public FlightEndPoint getArrival() {
        return arrival;
    }

    public String getAircraftCode() {
        return aircraftCode;
    }

    public Integer getDuration() {
        return duration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Flight flight = (Flight) o;
        // Two flights are equal only when both end points are equal as well, and that in turn
        // compares their dates and times.
        return Objects.equals(this.marketingAirlineCode, flight.marketingAirlineCode)
                && Objects.equals(this.marketingFlightNumber, flight.marketingFlightNumber)
                && Objects.equals(this.departure, flight.departure)
                && Objects.equals(this.arrival, flight.arrival)
                && Objects.equals(this.aircraftCode, flight.aircraftCode)
                && Objects.equals(this.duration, flight.duration);
    }

    @Override
    public int hashCode() {
        return Objects.hash(marketingAirlineCode, marketingFlightNumber, departure, arrival, aircraftCode, duration);
    }

    @Override
    public String toString() {
        return "class Flight {\n"
                + "    marketingAirlineCode: " + toIndentedString(marketingAirlineCode) + "\n"
                + "    marketingFlightNumber: " + toIndentedString(marketingFlightNumber) + "\n"
                + "    departure: " + toIndentedString(departure) + "\n"
                + "    arrival: " + toIndentedString(arrival) + "\n"
                + "    aircraftCode: " + toIndentedString(aircraftCode) + "\n"
                + "    duration: " + toIndentedString(duration) + "\n"
                + "}";
    }
}
