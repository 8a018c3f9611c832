/*
 * Read-only Gson value: value and currencyCode come only from parsed JSON, since there are no
 * setters, and each stays null when its key is absent. equals and hashCode compare the pair, so
 * the same number in two currencies is not equal.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * An amount in the smallest unit of its currency, with the currency code. TripParser
 * formats the first total price of an order from it.
 */
public class Amount implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A count of minor units: 12345 in a currency with two decimal places is 123.45. It is a boxed
     * Long, so it is null when absent, and unboxing it then throws.
     */
    @SerializedName("value")
    private Long value = null;

    @SerializedName("currencyCode")
    private String currencyCode = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public Long getValue() {
        return value;
    }

    /**
     * Null when the JSON had no currencyCode key; nothing checks the code's format.
     */
    public String getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Amount amount = (Amount) o;
        return Objects.equals(this.value, amount.value)
                && Objects.equals(this.currencyCode, amount.currencyCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, currencyCode);
    }

    @Override
    public String toString() {
        return "class Amount {\n"
                + "    value: " + toIndentedString(value) + "\n"
                + "    currencyCode: " + toIndentedString(currencyCode) + "\n"
                + "}";
    }
}
