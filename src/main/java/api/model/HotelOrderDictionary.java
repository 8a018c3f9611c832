/*
 * Groups four string-keyed maps that are read alongside a hotel order: hotel details, currency
 * entries, country texts and booking statuses, each mapped from the JSON key of the same name.
 * Every map starts null and is first built by its put...Item method, which creates a HashMap on
 * first use, stores the entry and returns this for chaining. The whole-map fluent methods and
 * setters instead replace the field with the caller's map, and later put...Item calls write into
 * that same map. equals and hashCode compare all four maps by content.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class HotelOrderDictionary implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("hotelDetails")
  private Map<String, HotelDetails> hotelDetails = null;

  @SerializedName("currencyDictionary")
  private Map<String, CurrencyDictionaryItem> currencyDictionary = null;

  @SerializedName("country")
  private Map<String, String> country = null;

  @SerializedName("bookingStatus")
  private Map<String, BookingStatus> bookingStatus = null;

  /**
   * Each line break inside a nested value's text gains four spaces after it, so multi-line entries
   * printed inside a map stay indented under their field; null prints as null.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    HotelOrderDictionary object = (HotelOrderDictionary) o;
    // Map equality compares keys and values and ignores insertion order, so two dictionaries
    // filled in different orders are equal; a null map still differs from an empty one.
    return Objects.equals(hotelDetails, object.hotelDetails)
        && Objects.equals(currencyDictionary, object.currencyDictionary)
        && Objects.equals(country, object.country)
        && Objects.equals(bookingStatus, object.bookingStatus);
  }

  @Override
  public int hashCode() {
    return Objects.hash(hotelDetails, currencyDictionary, country, bookingStatus);
  }

  /**
   * A repeated key replaces the earlier status, as HashMap.put does; the map stays null until this
   * method or a setter runs.
   */
  public HotelOrderDictionary putBookingStatusItem(String key, BookingStatus bookingStatusItem) {
    if (this.bookingStatus == null) {
      this.bookingStatus = new HashMap<>();
    }
    this.bookingStatus.put(key, bookingStatusItem);
    return this;
  }

  public HotelOrderDictionary putCountryItem(String key, String countryItem) {
    if (this.country == null) {
      this.country = new HashMap<>();
    }
    this.country.put(key, countryItem);
    return this;
  }

  public HotelOrderDictionary putCurrencyDictionaryItem(String key, CurrencyDictionaryItem currencyDictionaryItem) {
    if (this.currencyDictionary == null) {
      this.currencyDictionary = new HashMap<>();
    }
    this.currencyDictionary.put(key, currencyDictionaryItem);
    return this;
  }

  public HotelOrderDictionary putHotelDetailsItem(String key, HotelDetails hotelDetailsItem) {
    if (this.hotelDetails == null) {
      this.hotelDetails = new HashMap<>();
    }
    this.hotelDetails.put(key, hotelDetailsItem);
    return this;
  }

  @Override
  public String toString() {
    return "class HotelOrderDictionary {\n" + "    hotelDetails: " + toIndentedString(hotelDetails) + "\n"
        + "    currencyDictionary: " + toIndentedString(currencyDictionary) + "\n" + "    country: "
        + toIndentedString(country) + "\n" + "    bookingStatus: " + toIndentedString(bookingStatus) + "\n" + "}";
  }

  /**
   * Keeps the given reference, not a copy, so the caller's later edits to that map show up here,
   * and put...Item calls write into the caller's map.
   */
  public HotelOrderDictionary bookingStatus(Map<String, BookingStatus> bookingStatus) {

    this.bookingStatus = bookingStatus;
    return this;
  }

  public HotelOrderDictionary country(Map<String, String> country) {

    this.country = country;
    return this;
  }

  public HotelOrderDictionary currencyDictionary(Map<String, CurrencyDictionaryItem> currencyDictionary) {

    this.currencyDictionary = currencyDictionary;
    return this;
  }

  /**
   * Returns the live map or null; adding to it changes this object and its equals result.
   */
  public Map<String, BookingStatus> getBookingStatus() {
    return bookingStatus;
  }

  public Map<String, String> getCountry() {
    return country;
  }

  public Map<String, CurrencyDictionaryItem> getCurrencyDictionary() {
    return currencyDictionary;
  }

  public Map<String, HotelDetails> getHotelDetails() {
    return hotelDetails;
  }

  public HotelOrderDictionary hotelDetails(Map<String, HotelDetails> hotelDetails) {

    this.hotelDetails = hotelDetails;
    return this;
  }

  public void setBookingStatus(Map<String, BookingStatus> bookingStatus) {
    this.bookingStatus = bookingStatus;
  }

  public void setCountry(Map<String, String> country) {
    this.country = country;
  }

  public void setCurrencyDictionary(Map<String, CurrencyDictionaryItem> currencyDictionary) {
    this.currencyDictionary = currencyDictionary;
  }

  public void setHotelDetails(Map<String, HotelDetails> hotelDetails) {
    this.hotelDetails = hotelDetails;
  }
}
