/*
 * Holds one end of a flight; Gson reads it from JSON, it has no setters, and it is compared,
 * hashed and printed by its three fields.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;
import org.joda.time.DateTime;

/**
 * Departure or arrival of a flight: airport code, date and time, terminal.
 */
public class FlightEndPoint implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("locationCode")
    private String locationCode = null;

    /**
     * A Joda DateTime, whose equals compares both the instant and the chronology with its time
     * zone, so the same moment given in different zones makes two end points unequal.
     */
    @SerializedName("dateTime")
    private DateTime dateTime = null;

    @SerializedName("terminal")
    private String terminal = null;

    /**
     * Prints a null field as the word null and adds four spaces after each line break in a
     * multi-line value.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public String getLocationCode() {
        return locationCode;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public String getTerminal() {
        return terminal;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FlightEndPoint flightEndPoint = (FlightEndPoint) o;
        // Terminal is part of equality, so an end point with no terminal differs from one that has
        // a terminal, even at the same airport and time.
        return Objects.equals(this.locationCode, flightEndPoint.locationCode)
                && Objects.equals(this.dateTime, flightEndPoint.dateTime)
                && Objects.equals(this.terminal, flightEndPoint.terminal);
    }

    @Override
    public int hashCode() {
        return Objects.hash(locationCode, dateTime, terminal);
    }

    @Override
    public String toString() {
        return "class FlightEndPoint {\n"
                + "    locationCode: " + toIndentedString(locationCode) + "\n"
                + "    dateTime: " + toIndentedString(dateTime) + "\n"
                + "    terminal: " + toIndentedString(terminal) + "\n"
                + "}";
    }
}
