/*
 * Holds one flight as Gson reads it from JSON, with the cabin converted through the nested Cabin
 * enum and its adapter. Fields stay null when their keys are absent. equals, hashCode and toString
 * cover all four fields. The cabin prints as its value text, so toString shows, for example,
 * cabin: ecoPremium.
 */
package model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

/**
 * One flight of a bound: the flight id (key of the flight dictionary), fare family, cabin and
 * the connection time in seconds to the next flight.
 */
public class FlightItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Read and written as its value text. Text that matches no constant reads as null.
     */
    @JsonAdapter(Cabin.Adapter.class)
    public enum Cabin {
        ECO("eco"),
        ECOPREMIUM("ecoPremium"),
        BUSINESS("business"),
        FIRST("first");

        private final String value;

        Cabin(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * Scans the constants in declaration order and compares case-sensitively. "ecoPremium"
         * gives ECOPREMIUM, while "ECOPREMIUM", "Eco" or a null text give null.
         */
        public static Cabin fromValue(String text) {
            for (Cabin b : Cabin.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        /**
         * Attached through JsonAdapter on the enum, so Gson uses this adapter wherever a Cabin is
         * read or written, including the cabin field.
         */
        public static class Adapter extends TypeAdapter<Cabin> {
            @Override
            public void write(JsonWriter jsonWriter, final Cabin enumeration) throws IOException {
                // Writes the JSON text rather than the constant name, for example BUSINESS as
                // "business".
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public Cabin read(JsonReader jsonReader) throws IOException {
                // A string matching no constant becomes null instead of failing the whole parse.
                return Cabin.fromValue(jsonReader.nextString());
            }
        }
    }

    @SerializedName("id")
    private String id = null;

    @SerializedName("fareFamilyCode")
    private String fareFamilyCode = null;

    @SerializedName("cabin")
    private Cabin cabin = null;

    /**
     * Integer rather than int, so a missing key stays null instead of reading as zero.
     */
    @SerializedName("connectionTime")
    private Integer connectionTime = null;

    /**
     * Pushes every line after the first four spaces to the right, so nested text sits inside the
     * braces.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public String getId() {
        return id;
    }

    public String getFareFamilyCode() {
        return fareFamilyCode;
    }

    public Cabin getCabin() {
        return cabin;
    }

    public Integer getConnectionTime() {
        return connectionTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match, so subclass instances never equal a plain FlightItem.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FlightItem flightItem = (FlightItem) o;
        return Objects.equals(this.id, flightItem.id)
                && Objects.equals(this.fareFamilyCode, flightItem.fareFamilyCode)
                && Objects.equals(this.cabin, flightItem.cabin)
                && Objects.equals(this.connectionTime, flightItem.connectionTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, fareFamilyCode, cabin, connectionTime);
    }

    @Override
    public String toString() {
        return "class FlightItem {\n"
                + "    id: " + toIndentedString(id) + "\n"
                + "    fareFamilyCode: " + toIndentedString(fareFamilyCode) + "\n"
                + "    cabin: " + toIndentedString(cabin) + "\n"
                + "    connectionTime: " + toIndentedString(connectionTime) + "\n"
                + "}";
    }
}
