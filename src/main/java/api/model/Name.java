/*
 * Carries one name of a traveler under the JSON keys set by @SerializedName. The Boolean flag
 * keeps three states (true, false and absent), and equals and hashCode use all three fields, so
 * two names that differ only in flag state are distinct.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * One name of a traveler. isPreferred marks the name to show; it stays null when the reply
 * leaves it out.
 */
public class Name implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("firstName")
    private String firstName = null;

    @SerializedName("lastName")
    private String lastName = null;

    @SerializedName("isPreferred")
    private Boolean isPreferred = null;

    /**
     * Indents nested text by four spaces after each line break for toString and prints null as
     * "null".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Returns the boxed flag as stored; it can be null, so a caller that unboxes it to boolean
     * must check for null first.
     */
    public Boolean isIsPreferred() {
        return isPreferred;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Name name = (Name) o;
        // A null flag and a false flag are not equal here, since Objects.equals compares them as
        // different values.
        return Objects.equals(this.firstName, name.firstName)
                && Objects.equals(this.lastName, name.lastName)
                && Objects.equals(this.isPreferred, name.isPreferred);
    }

    @Override
    public int hashCode() {
        return Objects.hash(firstName, lastName, isPreferred);
    }

    @Override
    public String toString() {
        return "class Name {\n"
                + "    firstName: " + toIndentedString(firstName) + "\n"
                + "    lastName: " + toIndentedString(lastName) + "\n"
                + "    isPreferred: " + toIndentedString(isPreferred) + "\n"
                + "}";
    }
}
