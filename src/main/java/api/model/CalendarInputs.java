/*
 * Carries the inputs of an inspiration calendar search between Java and JSON, with Gson binding
 * each field to the key in its SerializedName. Callers fill it through the fluent setters, each of
 * which returns this so calls can be chained, and read it back through the getters;
 * InspirationAirCalendarRequest wraps one instance. Every field starts null, so a key left unset
 * stays null in both directions. The equals, hashCode and toString methods cover the same six
 * fields, so equal objects get equal hashes.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Inputs of an inspiration calendar search: fare families, currency, itineraries, search
 * preferences, travelers and trip details.
 */
public class CalendarInputs implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The annotation string, not the Java field name, sets the JSON key, so changing the string
     * changes the wire format.
     */
    @SerializedName("commercialFareFamilies")
    private List<String> commercialFareFamilies = null;

    @SerializedName("currencyCode")
    private String currencyCode = null;

    @SerializedName("itineraries")
    private List<AirBestPricesItinerary> itineraries = null;

    @SerializedName("searchPreferences")
    private AirSearchPreferences searchPreferences = null;

    @SerializedName("travelers")
    private List<AirTraveler> travelers = null;

    @SerializedName("tripDetails")
    private AirBestPricesTripDetails tripDetails = null;

    /**
     * Indents nested output by adding four spaces after each line break, so a nested "class X {\n
     * a: 1\n}" prints its field eight spaces in under this object. A null field prints as the word
     * null instead of throwing.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Stores the list reference as given, without copying it, so later changes to the caller's
     * list show up in this object and in its hash.
     */
    public CalendarInputs commercialFareFamilies(List<String> commercialFareFamilies) {
        this.commercialFareFamilies = commercialFareFamilies;
        return this;
    }

    public List<String> getCommercialFareFamilies() {
        return commercialFareFamilies;
    }

    public CalendarInputs currencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public CalendarInputs itineraries(List<AirBestPricesItinerary> itineraries) {
        this.itineraries = itineraries;
        return this;
    }

    public List<AirBestPricesItinerary> getItineraries() {
        return itineraries;
    }

    public CalendarInputs searchPreferences(AirSearchPreferences searchPreferences) {
        this.searchPreferences = searchPreferences;
        return this;
    }

    public AirSearchPreferences getSearchPreferences() {
        return searchPreferences;
    }

    public CalendarInputs travelers(List<AirTraveler> travelers) {
        this.travelers = travelers;
        return this;
    }

    public List<AirTraveler> getTravelers() {
        return travelers;
    }

    public CalendarInputs tripDetails(AirBestPricesTripDetails tripDetails) {
        this.tripDetails = tripDetails;
        return this;
    }

    public AirBestPricesTripDetails getTripDetails() {
        return tripDetails;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass instead of using instanceof means a subclass instance never equals a
        // CalendarInputs, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CalendarInputs calendarInputs = (CalendarInputs) o;
        return Objects.equals(this.commercialFareFamilies, calendarInputs.commercialFareFamilies)
                && Objects.equals(this.currencyCode, calendarInputs.currencyCode)
                && Objects.equals(this.itineraries, calendarInputs.itineraries)
                && Objects.equals(this.searchPreferences, calendarInputs.searchPreferences)
                && Objects.equals(this.travelers, calendarInputs.travelers)
                && Objects.equals(this.tripDetails, calendarInputs.tripDetails);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null fields, so an empty instance hashes without error. Lists hash
        // by content, so inputs built from equal lists share a hash.
        return Objects.hash(commercialFareFamilies, currencyCode, itineraries, searchPreferences, travelers, tripDetails);
    }

    @Override
    public String toString() {
        return "class CalendarInputs {\n"
                + "    commercialFareFamilies: " + toIndentedString(commercialFareFamilies) + "\n"
                + "    currencyCode: " + toIndentedString(currencyCode) + "\n"
                + "    itineraries: " + toIndentedString(itineraries) + "\n"
                + "    searchPreferences: " + toIndentedString(searchPreferences) + "\n"
                + "    travelers: " + toIndentedString(travelers) + "\n"
                + "    tripDetails: " + toIndentedString(tripDetails) + "\n"
                + "}";
    }
}
