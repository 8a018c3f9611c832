/*
 * Read-only reply wrapper. Gson fills data from the JSON key of that name, and there is no setter,
 * so instances only come from parsing. When the key is absent, data stays null rather than
 * becoming empty.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Reply of the inspiration calendar: one best-price result per date.
 */
public class AirBestPricesReply implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private List<AirBestPrices> data = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Returns the parsed list itself. It is null when the reply had no data key, so callers must
     * check before iterating.
     */
    public List<AirBestPrices> getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AirBestPricesReply airBestPricesReply = (AirBestPricesReply) o;
        return Objects.equals(this.data, airBestPricesReply.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(data);
    }

    @Override
    public String toString() {
        // The list's toString prints each element's toString, and toIndentedString shifts their
        // lines in by four spaces.
        return "class AirBestPricesReply {\n"
                + "    data: " + toIndentedString(data) + "\n"
                + "}";
    }
}
