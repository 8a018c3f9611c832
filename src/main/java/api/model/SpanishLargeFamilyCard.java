/*
 * Extends Traveler2 with card data: a traveler type, birth date, identity and family card numbers
 * and a postal code, each Gson-mapped by the key of the same name. Its equals, hashCode and
 * toString add these fields on top of the parent's versions, so two cards are equal only when both
 * the card fields and super.equals agree. The nested TravelerType enum is read and written through
 * its own TypeAdapter, which turns each constant into a camel-case wire string and back.
 */
package api.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.Objects;

public class SpanishLargeFamilyCard extends Traveler2 {
  private static final long serialVersionUID = 1L;

  @SerializedName("travelerType")
  private SpanishLargeFamilyCard.TravelerType travelerType = null;

  @SerializedName("birthDate")
  private org.joda.time.LocalDate birthDate = null;

  @SerializedName("identityCardNumber")
  private String identityCardNumber = null;

  @SerializedName("familyCardNumber")
  private String familyCardNumber = null;

  @SerializedName("postalCode")
  private String postalCode = null;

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
    SpanishLargeFamilyCard object = (SpanishLargeFamilyCard) o;
    // Compares the card's own fields first, then super.equals(o); the getClass check means a plain
    // parent instance never equals a card, even when the shared fields match.
    return Objects.equals(travelerType, object.travelerType) && Objects.equals(birthDate, object.birthDate)
        && Objects.equals(identityCardNumber, object.identityCardNumber)
        && Objects.equals(familyCardNumber, object.familyCardNumber)
        && Objects.equals(postalCode, object.postalCode) && super.equals(o);
  }

  @Override
  public int hashCode() {
    // Folds the parent's hash in with the five card fields, matching equals, which also requires
    // super.equals.
    return Objects.hash(travelerType, birthDate, identityCardNumber, familyCardNumber, postalCode, super.hashCode());
  }

  @Override
  public String toString() {
    // The parent's toString is nested and indented as the first line; travelerType prints through
    // the enum's toString, so it shows wire text such as spanishCitizen rather than the constant
    // name.
    return "class SpanishLargeFamilyCard {\n" + "    " + toIndentedString(super.toString()) + "\n"
        + "    travelerType: " + toIndentedString(travelerType) + "\n" + "    birthDate: " + toIndentedString(birthDate)
        + "\n" + "    identityCardNumber: " + toIndentedString(identityCardNumber) + "\n" + "    familyCardNumber: "
        + toIndentedString(familyCardNumber) + "\n" + "    postalCode: " + toIndentedString(postalCode) + "\n" + "}";
  }

  public SpanishLargeFamilyCard birthDate(org.joda.time.LocalDate birthDate) {

    this.birthDate = birthDate;
    return this;
  }

  public SpanishLargeFamilyCard familyCardNumber(String familyCardNumber) {

    this.familyCardNumber = familyCardNumber;
    return this;
  }

  public org.joda.time.LocalDate getBirthDate() {
    return birthDate;
  }

  public String getFamilyCardNumber() {
    return familyCardNumber;
  }

  public String getIdentityCardNumber() {
    return identityCardNumber;
  }

  public String getPostalCode() {
    return postalCode;
  }

  public SpanishLargeFamilyCard.TravelerType getTravelerType() {
    return travelerType;
  }

  public SpanishLargeFamilyCard identityCardNumber(String identityCardNumber) {

    this.identityCardNumber = identityCardNumber;
    return this;
  }

  public SpanishLargeFamilyCard postalCode(String postalCode) {

    this.postalCode = postalCode;
    return this;
  }

  public void setBirthDate(org.joda.time.LocalDate birthDate) {
    this.birthDate = birthDate;
  }

  public void setFamilyCardNumber(String familyCardNumber) {
    this.familyCardNumber = familyCardNumber;
  }

  public void setIdentityCardNumber(String identityCardNumber) {
    this.identityCardNumber = identityCardNumber;
  }

  public void setPostalCode(String postalCode) {
    this.postalCode = postalCode;
  }

  public void setTravelerType(SpanishLargeFamilyCard.TravelerType travelerType) {
    this.travelerType = travelerType;
  }

  public SpanishLargeFamilyCard travelerType(SpanishLargeFamilyCard.TravelerType travelerType) {

    this.travelerType = travelerType;
    return this;
  }

  @JsonAdapter(SpanishLargeFamilyCard.TravelerType.TravelerTypeAdapter.class)
  public enum TravelerType {
    SPANISHCITIZEN("spanishCitizen"),

    EUROPEANCITIZEN("europeanCitizen"),

    GOVERNMENTWORKER("governmentWorker"),

    MINORWITHOUTID("minorWithoutId");

    private String value;

    TravelerType(String value) {
      this.value = value;
    }

    /**
     * Linear scan over the four constants with an exact, case-sensitive match: "spanishCitizen"
     * gives SPANISHCITIZEN, while "SpanishCitizen", any unknown text or null gives null rather
     * than an exception.
     */
    public static SpanishLargeFamilyCard.TravelerType fromValue(String text) {
      for (SpanishLargeFamilyCard.TravelerType b : SpanishLargeFamilyCard.TravelerType.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public String getValue() {
      return this.value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    public static class TravelerTypeAdapter extends TypeAdapter<SpanishLargeFamilyCard.TravelerType> {
      @Override
      public void write(JsonWriter jsonWriter, final SpanishLargeFamilyCard.TravelerType enumeration)
          throws IOException {
        // Writes the wire text; for example GOVERNMENTWORKER is written as "governmentWorker".
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public SpanishLargeFamilyCard.TravelerType read(JsonReader jsonReader) throws IOException {
        // Reads the next token as a string and maps it through fromValue, so an unrecognized value
        // deserializes to a null travelerType instead of failing.
        String value = String.valueOf(jsonReader.nextString());
        return SpanishLargeFamilyCard.TravelerType.fromValue(String.valueOf(value));
      }
    }
  }
}
