/*
 * Collects three lookup keys for a frequent flyer through chained setters that each assign one
 * field and return this instance, for example new
 * TravelerDetails().lastName(a).frequentFlyerCardNumber(b).companyCode(c). Each field uses the
 * JSON key named by @SerializedName, and equals, hashCode and toString all cover the three fields.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Identifies a frequent flyer whose orders are listed: card number, the company that issued
 * the card, and last name.
 */
public class TravelerDetails implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("lastName")
    private String lastName = null;

    @SerializedName("frequentFlyerCardNumber")
    private String frequentFlyerCardNumber = null;

    @SerializedName("companyCode")
    private String companyCode = null;

    /**
     * Indents nested text four spaces after each line break and prints null as "null".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Accepts null, which leaves the field unset again; no check is made on format or emptiness.
     */
    public TravelerDetails lastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Setters can be called in any order and more than once; the last value assigned wins.
     */
    public TravelerDetails frequentFlyerCardNumber(String frequentFlyerCardNumber) {
        this.frequentFlyerCardNumber = frequentFlyerCardNumber;
        return this;
    }

    public String getFrequentFlyerCardNumber() {
        return frequentFlyerCardNumber;
    }

    public TravelerDetails companyCode(String companyCode) {
        this.companyCode = companyCode;
        return this;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TravelerDetails travelerDetails = (TravelerDetails) o;
        return Objects.equals(this.lastName, travelerDetails.lastName)
                && Objects.equals(this.frequentFlyerCardNumber, travelerDetails.frequentFlyerCardNumber)
                && Objects.equals(this.companyCode, travelerDetails.companyCode);
    }

    @Override
    public int hashCode() {
        // The hash changes whenever a setter runs, so the object must not be altered while it is
        // in a hash-based set or used as a map key.
        return Objects.hash(lastName, frequentFlyerCardNumber, companyCode);
    }

    @Override
    public String toString() {
        return "class TravelerDetails {\n"
                + "    lastName: " + toIndentedString(lastName) + "\n"
                + "    frequentFlyerCardNumber: " + toIndentedString(frequentFlyerCardNumber) + "\n"
                + "    companyCode: " + toIndentedString(companyCode) + "\n"
                + "}";
    }
}
