/*
 * Holds the four strings of one location entry under the JSON keys set by @SerializedName. The
 * class has no setters, so values are set by deserialization rather than by this class. equals,
 * hashCode and toString all cover the same four fields.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Entry of the location dictionary, keyed by location code: airport, city and country.
 * Every value may be null.
 */
public class Location2 implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("airportName")
    private String airportName = null;

    @SerializedName("cityCode")
    private String cityCode = null;

    @SerializedName("cityName")
    private String cityName = null;

    @SerializedName("countryCode")
    private String countryCode = null;

    /**
     * Indents a nested value's multi-line text by four spaces after each line break, so it lines
     * up under its field label in toString; null gives the text "null".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public String getAirportName() {
        return airportName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of any subclass is
        // never equal to a Location2, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Location2 location2 = (Location2) o;
        // Objects.equals treats two null fields as equal, so two entries with every value null
        // compare equal.
        return Objects.equals(this.airportName, location2.airportName)
                && Objects.equals(this.cityCode, location2.cityCode)
                && Objects.equals(this.cityName, location2.cityName)
                && Objects.equals(this.countryCode, location2.countryCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(airportName, cityCode, cityName, countryCode);
    }

    @Override
    public String toString() {
        return "class Location2 {\n"
                + "    airportName: " + toIndentedString(airportName) + "\n"
                + "    cityCode: " + toIndentedString(cityCode) + "\n"
                + "    cityName: " + toIndentedString(cityName) + "\n"
                + "    countryCode: " + toIndentedString(countryCode) + "\n"
                + "}";
    }
}
