/*
 * Single-field Gson value. passengerTypeCode maps to the JSON key of that name, is set through a
 * fluent method that returns this, and alone decides equals, hashCode and toString. Two travelers
 * with the same code, for example both ADT, are equal, so a HashSet of them keeps one per code.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * A traveler priced by a calendar search, by passenger type code (ADT for an adult).
 */
public class AirTraveler implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Any text is accepted without a check against known codes, and it is null until set.
     */
    @SerializedName("passengerTypeCode")
    private String passengerTypeCode = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public AirTraveler passengerTypeCode(String passengerTypeCode) {
        this.passengerTypeCode = passengerTypeCode;
        return this;
    }

    public String getPassengerTypeCode() {
        return passengerTypeCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The getClass check above guarantees this cast succeeds.
        AirTraveler airTraveler = (AirTraveler) o;
        return Objects.equals(this.passengerTypeCode, airTraveler.passengerTypeCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(passengerTypeCode);
    }

    @Override
    public String toString() {
        return "class AirTraveler {\n"
                + "    passengerTypeCode: " + toIndentedString(passengerTypeCode) + "\n"
                + "}";
    }
}
