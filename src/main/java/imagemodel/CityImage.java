package imagemodel;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One image the backend is asked for: a city's (city and country code) or a recent search's
 * airport's, in a dimension, with the index of the fallback picture, the date it was asked on and
 * the version of the image set. Values not given are empty.
 */
public final class CityImage {
    private String cityCode;
    private String countryCode;
    private String dimension;
    private String fallbackIndex;
    private String date;
    private String airportCode;
    private String version = "";

    public CityImage(String cityCode, String countryCode, String dimension, String fallbackIndex, String date, String airportCode) {
        this.cityCode = cityCode;
        this.countryCode = countryCode;
        this.dimension = dimension;
        this.fallbackIndex = fallbackIndex;
        this.date = date;
        this.airportCode = airportCode;
    }

    // Kotlin default-argument form: each bit of mask, from bit 0, makes that argument "".
    public CityImage(String cityCode, String countryCode, String dimension, String fallbackIndex, String date, String airportCode, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : cityCode, (mask & 2) != 0 ? "" : countryCode, (mask & 4) != 0 ? "" : dimension,
                (mask & 8) != 0 ? "" : fallbackIndex, (mask & 16) != 0 ? "" : date, (mask & 32) != 0 ? "" : airportCode);
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getFallbackIndex() {
        return fallbackIndex;
    }

    public void setFallbackIndex(String fallbackIndex) {
        this.fallbackIndex = fallbackIndex;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
