/*
 * Models the order payload of a reply as five fields with getters only. The nested types supply
 * their own equals and toString, which this class chains into. Lists compare element by element in
 * order, and the creation time is a Joda DateTime.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import model.AirItem;
import model.TravelDocument;
import org.joda.time.DateTime;

/**
 * The order of an OrderReply: id, creation time, air item, travelers and travel documents.
 */
public class OrderData implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private String id = null;

    @SerializedName("creationDateTime")
    private DateTime creationDateTime = null;

    @SerializedName("air")
    private AirItem air = null;

    @SerializedName("travelers")
    private List<Traveler> travelers = null;

    @SerializedName("travelDocuments")
    private List<TravelDocument> travelDocuments = null;

    /**
     * Shifts each line of a nested value's toString four spaces to the right, so the traveler and
     * document lists nest under their labels; null prints as "null".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public String getId() {
        return id;
    }

    public DateTime getCreationDateTime() {
        return creationDateTime;
    }

    public AirItem getAir() {
        return air;
    }

    /**
     * Returns the list held by this object, not a copy, so changes made through it alter this
     * order and its hash code.
     */
    public List<Traveler> getTravelers() {
        return travelers;
    }

    public List<TravelDocument> getTravelDocuments() {
        return travelDocuments;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OrderData orderData = (OrderData) o;
        // Joda DateTime equality also compares the chronology, time zone included, so two orders
        // created at the same instant but parsed with different zones are not equal.
        return Objects.equals(this.id, orderData.id)
                && Objects.equals(this.creationDateTime, orderData.creationDateTime)
                && Objects.equals(this.air, orderData.air)
                && Objects.equals(this.travelers, orderData.travelers)
                && Objects.equals(this.travelDocuments, orderData.travelDocuments);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, creationDateTime, air, travelers, travelDocuments);
    }

    @Override
    public String toString() {
        return "class OrderData {\n"
                + "    id: " + toIndentedString(id) + "\n"
                + "    creationDateTime: " + toIndentedString(creationDateTime) + "\n"
                + "    air: " + toIndentedString(air) + "\n"
                + "    travelers: " + toIndentedString(travelers) + "\n"
                + "    travelDocuments: " + toIndentedString(travelDocuments) + "\n"
                + "}";
    }
}
