/*
 * Wraps a CalendarInputs under the JSON key inspirationCalendarInputs, so the request body nests
 * the inputs one level down. Build it with the fluent setter, which returns this for chaining;
 * equality, hashing and printing all delegate to the wrapped inputs.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Request of the inspiration calendar, wrapping its inputs.
 */
public class InspirationAirCalendarRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("inspirationCalendarInputs")
    private CalendarInputs inspirationCalendarInputs = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Stores the reference without copying it, so later changes to that CalendarInputs show
     * through this request.
     */
    public InspirationAirCalendarRequest inspirationCalendarInputs(CalendarInputs inspirationCalendarInputs) {
        this.inspirationCalendarInputs = inspirationCalendarInputs;
        return this;
    }

    public CalendarInputs getInspirationCalendarInputs() {
        return inspirationCalendarInputs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        InspirationAirCalendarRequest inspirationAirCalendarRequest = (InspirationAirCalendarRequest) o;
        // Two requests whose inputs are both null are equal, because Objects.equals treats two
        // nulls as equal.
        return Objects.equals(this.inspirationCalendarInputs, inspirationAirCalendarRequest.inspirationCalendarInputs);
    }

    @Override
    public int hashCode() {
        return Objects.hash(inspirationCalendarInputs);
    }

    @Override
    public String toString() {
        return "class InspirationAirCalendarRequest {\n"
                + "    inspirationCalendarInputs: " + toIndentedString(inspirationCalendarInputs) + "\n"
                + "}";
    }
}
