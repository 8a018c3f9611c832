/*
 * Gson maps each field to its JSON key. The two nested enums carry their own TypeAdapter, so they
 * travel as their value text rather than their constant names: BESTBYDAY is written as bestByDay.
 * Each field starts null and is set through a fluent method that returns this. The Boolean getters
 * return the boxed value, so an unset flag reads null, not false. equals and hashCode cover all
 * eight fields.
 */
package api.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

/**
 * How a calendar search prices and what it returns. Unset values are left out of the request.
 */
public class AirSearchPreferences implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Read and written as its value text. Text that matches no constant reads as null.
     */
    @JsonAdapter(ModeEnum.Adapter.class)
    public enum ModeEnum {
        /**
         * The constant name and the JSON text differ. Renaming the constant leaves the JSON
         * unchanged, while editing the string changes both what is sent and what is matched on
         * read.
         */
        BESTBYDAY("bestByDay"),
        BESTBYMONTH("bestByMonth");

        private final String value;

        ModeEnum(String value) {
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
         * A linear scan over values() with an exact, case-sensitive match, so "BestByDay" finds
         * nothing. A null text also returns null, since equals(null) is false.
         */
        public static ModeEnum fromValue(String text) {
            for (ModeEnum b : ModeEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<ModeEnum> {
            @Override
            public void write(JsonWriter jsonWriter, final ModeEnum enumeration) throws IOException {
                // Writes the constant's text, for example bestByMonth for BESTBYMONTH, never the
                // constant name.
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public ModeEnum read(JsonReader jsonReader) throws IOException {
                // nextString also accepts a JSON number and returns its text, which matches no
                // constant and so reads as null. A boolean or null token makes nextString throw.
                return ModeEnum.fromValue(jsonReader.nextString());
            }
        }
    }

    /**
     * Read and written as its value text. Text that matches no constant reads as null.
     */
    @JsonAdapter(ThemeSearchModeEnum.Adapter.class)
    public enum ThemeSearchModeEnum {
        /**
         * The only constant, so every text other than matchAtLeastOne reads as null.
         */
        MATCHATLEASTONE("matchAtLeastOne");

        private final String value;

        ThemeSearchModeEnum(String value) {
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
         * Same exact, case-sensitive scan as ModeEnum.fromValue, over a single constant.
         */
        public static ThemeSearchModeEnum fromValue(String text) {
            for (ThemeSearchModeEnum b : ThemeSearchModeEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<ThemeSearchModeEnum> {
            @Override
            public void write(JsonWriter jsonWriter, final ThemeSearchModeEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public ThemeSearchModeEnum read(JsonReader jsonReader) throws IOException {
                return ThemeSearchModeEnum.fromValue(jsonReader.nextString());
            }
        }
    }

    /**
     * Null until set; an unmatched text in a parsed reply also leaves it null.
     */
    @SerializedName("mode")
    private ModeEnum mode = null;

    @SerializedName("themeSearchMode")
    private ThemeSearchModeEnum themeSearchMode = null;

    /**
     * These flags are boxed Booleans rather than booleans, so each has three states: true, false
     * and unset (null).
     */
    @SerializedName("showFareDetails")
    private Boolean showFareDetails = null;

    @SerializedName("showFlightDetails")
    private Boolean showFlightDetails = null;

    @SerializedName("showMilesPrice")
    private Boolean showMilesPrice = null;

    @SerializedName("showPricesPerBound")
    private Boolean showPricesPerBound = null;

    @SerializedName("showThemes")
    private Boolean showThemes = null;

    @SerializedName("cheapestPriceInMiles")
    private Boolean cheapestPriceInMiles = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Passing null clears the mode back to unset; the same holds for every fluent setter here.
     */
    public AirSearchPreferences mode(ModeEnum mode) {
        this.mode = mode;
        return this;
    }

    public ModeEnum getMode() {
        return mode;
    }

    public AirSearchPreferences themeSearchMode(ThemeSearchModeEnum themeSearchMode) {
        this.themeSearchMode = themeSearchMode;
        return this;
    }

    public ThemeSearchModeEnum getThemeSearchMode() {
        return themeSearchMode;
    }

    public AirSearchPreferences showFareDetails(Boolean showFareDetails) {
        this.showFareDetails = showFareDetails;
        return this;
    }

    /**
     * Returns the boxed value. Assigning it to a boolean when it is unset throws
     * NullPointerException.
     */
    public Boolean isShowFareDetails() {
        return showFareDetails;
    }

    public AirSearchPreferences showFlightDetails(Boolean showFlightDetails) {
        this.showFlightDetails = showFlightDetails;
        return this;
    }

    public Boolean isShowFlightDetails() {
        return showFlightDetails;
    }

    public AirSearchPreferences showMilesPrice(Boolean showMilesPrice) {
        this.showMilesPrice = showMilesPrice;
        return this;
    }

    public Boolean isShowMilesPrice() {
        return showMilesPrice;
    }

    public AirSearchPreferences showPricesPerBound(Boolean showPricesPerBound) {
        this.showPricesPerBound = showPricesPerBound;
        return this;
    }

    public Boolean isShowPricesPerBound() {
        return showPricesPerBound;
    }

    public AirSearchPreferences showThemes(Boolean showThemes) {
        this.showThemes = showThemes;
        return this;
    }

    public Boolean isShowThemes() {
        return showThemes;
    }

    public AirSearchPreferences cheapestPriceInMiles(Boolean cheapestPriceInMiles) {
        this.cheapestPriceInMiles = cheapestPriceInMiles;
        return this;
    }

    public Boolean isCheapestPriceInMiles() {
        return cheapestPriceInMiles;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AirSearchPreferences airSearchPreferences = (AirSearchPreferences) o;
        // Enum fields compare by identity through Objects.equals and Booleans by value, so an
        // unset flag is not equal to false.
        return Objects.equals(this.mode, airSearchPreferences.mode)
                && Objects.equals(this.themeSearchMode, airSearchPreferences.themeSearchMode)
                && Objects.equals(this.showFareDetails, airSearchPreferences.showFareDetails)
                && Objects.equals(this.showFlightDetails, airSearchPreferences.showFlightDetails)
                && Objects.equals(this.showMilesPrice, airSearchPreferences.showMilesPrice)
                && Objects.equals(this.showPricesPerBound, airSearchPreferences.showPricesPerBound)
                && Objects.equals(this.showThemes, airSearchPreferences.showThemes)
                && Objects.equals(this.cheapestPriceInMiles, airSearchPreferences.cheapestPriceInMiles);
    }

    @Override
    public int hashCode() {
        // The hash follows the same eight fields as equals, so equal instances hash alike.
        return Objects.hash(mode, themeSearchMode, showFareDetails, showFlightDetails, showMilesPrice, showPricesPerBound, showThemes, cheapestPriceInMiles);
    }

    @Override
    public String toString() {
        return "class AirSearchPreferences {\n"
                + "    mode: " + toIndentedString(mode) + "\n"
                + "    themeSearchMode: " + toIndentedString(themeSearchMode) + "\n"
                + "    showFareDetails: " + toIndentedString(showFareDetails) + "\n"
                + "    showFlightDetails: " + toIndentedString(showFlightDetails) + "\n"
                + "    showMilesPrice: " + toIndentedString(showMilesPrice) + "\n"
                + "    showPricesPerBound: " + toIndentedString(showPricesPerBound) + "\n"
                + "    showThemes: " + toIndentedString(showThemes) + "\n"
                + "    cheapestPriceInMiles: " + toIndentedString(cheapestPriceInMiles) + "\n"
                + "}";
    }
}
