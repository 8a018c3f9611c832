/*
 * Gson-mapped Serializable leg value. Each field maps to the JSON key of the same name and is null
 * until set through a fluent method that returns this, so calls chain, for example new
 * AirBestPricesItinerary().originLocationCode(a).destinationLocationCode(b). equals and hashCode
 * cover all three fields, and toString prints them as an indented block.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;
import org.joda.time.DateTime;

/**
 * One leg of a calendar search: origin, destination and, for the outbound leg, the
 * departure date.
 */
public class AirBestPricesItinerary implements Serializable {
    /**
     * Java serialization checks this number against stored instances; it has to change if the
     * fields change incompatibly.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("originLocationCode")
    private String originLocationCode = null;

    @SerializedName("destinationLocationCode")
    private String destinationLocationCode = null;

    @SerializedName("departureDateTime")
    private DateTime departureDateTime = null;

    /**
     * Indents the continuation lines of a nested value by four spaces, so a multi-line toString
     * lines up under its key. Null prints as the text null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public AirBestPricesItinerary originLocationCode(String originLocationCode) {
        this.originLocationCode = originLocationCode;
        return this;
    }

    public String getOriginLocationCode() {
        return originLocationCode;
    }

    public AirBestPricesItinerary destinationLocationCode(String destinationLocationCode) {
        this.destinationLocationCode = destinationLocationCode;
        return this;
    }

    public String getDestinationLocationCode() {
        return destinationLocationCode;
    }

    /**
     * Passing null clears the date back to unset.
     */
    public AirBestPricesItinerary departureDateTime(DateTime departureDateTime) {
        this.departureDateTime = departureDateTime;
        return this;
    }

    public DateTime getDepartureDateTime() {
        return departureDateTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass rather than instanceof: the class is not final, and this way a subclass
        // instance never equals a base instance, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AirBestPricesItinerary airBestPricesItinerary = (AirBestPricesItinerary) o;
        return Objects.equals(this.originLocationCode, airBestPricesItinerary.originLocationCode)
                && Objects.equals(this.destinationLocationCode, airBestPricesItinerary.destinationLocationCode)
                && Objects.equals(this.departureDateTime, airBestPricesItinerary.departureDateTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(originLocationCode, destinationLocationCode, departureDateTime);
    }

    @Override
    public String toString() {
        return "class AirBestPricesItinerary {\n"
                + "    originLocationCode: " + toIndentedString(originLocationCode) + "\n"
                + "    destinationLocationCode: " + toIndentedString(destinationLocationCode) + "\n"
                + "    departureDateTime: " + toIndentedString(departureDateTime) + "\n"
                + "}";
    }
}
