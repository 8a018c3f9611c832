/*
 * Holds one bound of an air item as Gson reads it from JSON. Each field is matched to its JSON key
 * by SerializedName and stays null when that key is absent. There are no setters, so values arrive
 * through deserialization. equals, hashCode and toString all cover the same five fields, and the
 * nested flights are compared element by element and printed through toIndentedString.
 */
package model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * One bound of an air item: origin, destination, total duration in seconds and its flights.
 */
public class AirBound implements Serializable {
    /**
     * A fixed version number, so Java serialization matches streams by this value rather than by
     * one computed from the class shape.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("airBoundId")
    private String airBoundId = null;

    @SerializedName("originLocationCode")
    private String originLocationCode = null;

    @SerializedName("destinationLocationCode")
    private String destinationLocationCode = null;

    @SerializedName("duration")
    private Integer duration = null;

    @SerializedName("flights")
    private List<FlightItem> flights = null;

    /**
     * Indents every line after the first by four spaces so a nested multi-line value lines up
     * under its field; for example "class FlightItem {\n    id: x\n}" becomes "class FlightItem
     * {\n        id: x\n    }".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public String getAirBoundId() {
        return airBoundId;
    }

    public String getOriginLocationCode() {
        return originLocationCode;
    }

    public String getDestinationLocationCode() {
        return destinationLocationCode;
    }

    public Integer getDuration() {
        return duration;
    }

    public List<FlightItem> getFlights() {
        return flights;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // AirBound.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AirBound airBound = (AirBound) o;
        return Objects.equals(this.airBoundId, airBound.airBoundId)
                && Objects.equals(this.originLocationCode, airBound.originLocationCode)
                && Objects.equals(this.destinationLocationCode, airBound.destinationLocationCode)
                && Objects.equals(this.duration, airBound.duration)
                && Objects.equals(this.flights, airBound.flights);
    }

    @Override
    public int hashCode() {
        return Objects.hash(airBoundId, originLocationCode, destinationLocationCode, duration, flights);
    }

    @Override
    public String toString() {
        return "class AirBound {\n"
                + "    airBoundId: " + toIndentedString(airBoundId) + "\n"
                + "    originLocationCode: " + toIndentedString(originLocationCode) + "\n"
                + "    destinationLocationCode: " + toIndentedString(destinationLocationCode) + "\n"
                + "    duration: " + toIndentedString(duration) + "\n"
                + "    flights: " + toIndentedString(flights) + "\n"
                + "}";
    }
}
