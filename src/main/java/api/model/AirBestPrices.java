/*
 * Holds one best-price result as a mutable bean whose eight fields map, through Gson's
 * @SerializedName, to JSON keys of the same names: the travel dates, a BestPrices block, fare
 * infos, a fare family code, bound flights, a last ticketing date and theme codes. Every field
 * starts as null and is filled by a plain setter, by the same-named fluent method that returns
 * this for chaining, or, for the three lists, by an add*Item method that creates the list on first
 * use. equals, hashCode and toString each read all eight fields, so a new field has to be added to
 * all three to keep them consistent.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import org.joda.time.LocalDate;

public class AirBestPrices implements Serializable {

    /**
     * Java serialization compares this value when reading an instance back, so changing it makes
     * earlier serialized instances fail to load.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("departureDate")
    private LocalDate departureDate = null;

    @SerializedName("returnDate")
    private LocalDate returnDate = null;

    @SerializedName("prices")
    private BestPrices prices = null;

    @SerializedName("fareInfos")
    private List<FareInfo> fareInfos = null;

    @SerializedName("fareFamilyCode")
    private String fareFamilyCode = null;

    @SerializedName("bounds")
    private List<BoundFlights> bounds = null;

    @SerializedName("lastTicketingDate")
    private LocalDate lastTicketingDate = null;

    @SerializedName("themeCodes")
    private List<String> themeCodes = null;

    /**
     * Pushes every line break of a nested value's text four spaces further in, so a nested "class
     * BoundFlights {\n    x: 1\n}" prints its inner line at eight spaces and its brace at four
     * under this object's field; a null value prints as "null".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Creates the list only when bounds is still null, then appends to whatever list the field
     * holds, which may be the very list passed to bounds or setBounds, since those store the
     * reference as given; an unmodifiable list there makes add throw.
     */
    public AirBestPrices addBoundsItem(BoundFlights boundsItem) {
        if (bounds == null) {
            bounds = new ArrayList<>();
        }

        bounds.add(boundsItem);
        return this;
    }

    public AirBestPrices addFareInfosItem(FareInfo fareInfosItem) {
        if (fareInfos == null) {
            fareInfos = new ArrayList<>();
        }

        fareInfos.add(fareInfosItem);
        return this;
    }

    public AirBestPrices addThemeCodesItem(String themeCodesItem) {
        if (themeCodes == null) {
            themeCodes = new ArrayList<>();
        }

        themeCodes.add(themeCodesItem);
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass is never
        // equal to an AirBestPrices, keeping equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AirBestPrices airBestPrices = (AirBestPrices) o;
        // Objects.equals treats a null list and an empty list as different, so an object whose
        // add*Item was never called does not equal one given an empty list; lists also compare
        // element by element in order.
        return Objects.equals(this.departureDate, airBestPrices.departureDate) && Objects.equals(this.returnDate, airBestPrices.returnDate) && Objects.equals(this.prices, airBestPrices.prices) && Objects.equals(this.fareInfos, airBestPrices.fareInfos) && Objects.equals(this.fareFamilyCode, airBestPrices.fareFamilyCode) && Objects.equals(this.bounds, airBestPrices.bounds) && Objects.equals(this.lastTicketingDate, airBestPrices.lastTicketingDate) && Objects.equals(this.themeCodes, airBestPrices.themeCodes);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal objects always produce equal
        // hash codes.
        return Objects.hash(departureDate, returnDate, prices, fareInfos, fareFamilyCode, bounds, lastTicketingDate, themeCodes);
    }

    @Override
    public String toString() {
        // Each field goes on its own line indented four spaces, with nested objects and lists
        // indented further by toIndentedString.
        return "class AirBestPrices {\n    departureDate: " + toIndentedString(departureDate) + "\n    returnDate: " + toIndentedString(returnDate) + "\n    prices: " + toIndentedString(prices) + "\n    fareInfos: " + toIndentedString(fareInfos) + "\n    fareFamilyCode: " + toIndentedString(fareFamilyCode) + "\n    bounds: " + toIndentedString(bounds) + "\n    lastTicketingDate: " + toIndentedString(lastTicketingDate) + "\n    themeCodes: " + toIndentedString(themeCodes) + "\n}";
    }

    /**
     * Replaces the whole list in one step, discarding items added earlier through addBoundsItem.
     */
    public AirBestPrices bounds(List<BoundFlights> bounds) {
        this.bounds = bounds;
        return this;
    }

    public AirBestPrices departureDate(LocalDate departureDate) {
        this.departureDate = departureDate;
        return this;
    }

    public AirBestPrices fareFamilyCode(String fareFamilyCode) {
        this.fareFamilyCode = fareFamilyCode;
        return this;
    }

    public AirBestPrices fareInfos(List<FareInfo> fareInfos) {
        this.fareInfos = fareInfos;
        return this;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * object and in its equals and hashCode; it is null until a list is set or an item added.
     */
    public List<BoundFlights> getBounds() {
        return bounds;
    }

    public LocalDate getDepartureDate() {
        return departureDate;
    }

    public String getFareFamilyCode() {
        return fareFamilyCode;
    }

    public List<FareInfo> getFareInfos() {
        return fareInfos;
    }

    public LocalDate getLastTicketingDate() {
        return lastTicketingDate;
    }

    public BestPrices getPrices() {
        return prices;
    }

    public LocalDate getReturnDate() {
        return returnDate;
    }

    public List<String> getThemeCodes() {
        return themeCodes;
    }

    public AirBestPrices lastTicketingDate(LocalDate lastTicketingDate) {
        this.lastTicketingDate = lastTicketingDate;
        return this;
    }

    public AirBestPrices prices(BestPrices prices) {
        this.prices = prices;
        return this;
    }

    public AirBestPrices returnDate(LocalDate returnDate) {
        this.returnDate = returnDate;
        return this;
    }

    public void setBounds(List<BoundFlights> bounds) {
        this.bounds = bounds;
    }

    public void setDepartureDate(LocalDate departureDate) {
        this.departureDate = departureDate;
    }

    public void setFareFamilyCode(String fareFamilyCode) {
        this.fareFamilyCode = fareFamilyCode;
    }

    public void setFareInfos(List<FareInfo> fareInfos) {
        this.fareInfos = fareInfos;
    }

    public void setLastTicketingDate(LocalDate lastTicketingDate) {
        this.lastTicketingDate = lastTicketingDate;
    }

    public void setPrices(BestPrices prices) {
        this.prices = prices;
    }

    public void setReturnDate(LocalDate returnDate) {
        this.returnDate = returnDate;
    }

    public void setThemeCodes(List<String> themeCodes) {
        this.themeCodes = themeCodes;
    }

    public AirBestPrices themeCodes(List<String> themeCodes) {
        this.themeCodes = themeCodes;
        return this;
    }
}
