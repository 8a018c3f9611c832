package api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Prices of a best-price result (AirBestPrices) and of one of its bounds (BoundFlights): the total
 * price of the fare, and its price in miles when the search asked for one.
 */
public class BestPrices implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("totalPrice")
    private Amount totalPrice = null;

    @SerializedName("milesPrice")
    private Long milesPrice = null;

    public Amount getTotalPrice() {
        return totalPrice;
    }

    public Long getMilesPrice() {
        return milesPrice;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BestPrices other = (BestPrices) o;
        return Objects.equals(totalPrice, other.totalPrice) && Objects.equals(milesPrice, other.milesPrice);
    }

    @Override
    public int hashCode() {
        return Objects.hash(totalPrice, milesPrice);
    }

    @Override
    public String toString() {
        return "class BestPrices {\n"
                + "    totalPrice: " + totalPrice + "\n"
                + "    milesPrice: " + milesPrice + "\n"
                + "}";
    }
}
