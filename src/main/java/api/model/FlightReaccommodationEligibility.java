/*
 * Holds two lists of eligibility entries for flight reaccommodation, acknowledge and change, which
 * Gson maps to JSON keys of the same names. Each list can be replaced whole or grown one item at a
 * time, and equals, hashCode and toString cover both. The two lists start differently: acknowledge
 * starts null, while change starts as an empty list.
 */
package api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FlightReaccommodationEligibility implements Serializable {
    private static final long serialVersionUID = 1L;
    @com.google.gson.annotations.SerializedName("acknowledge")
    private List<AcknowledgeEligibility> acknowledge = null;

    /**
     * Starts as an empty list, unlike acknowledge, so getChange on a new object returns an empty
     * list instead of null.
     */
    @com.google.gson.annotations.SerializedName("change")
    private List<ChangeEligibility> change = new ArrayList<>();

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        } else {
            return o.toString().replace("\n", "\n    ");
        }
    }


    /**
     * Creates the list lazily, since acknowledge starts as null.
     */
    public FlightReaccommodationEligibility addAcknowledgeItem(AcknowledgeEligibility acknowledgeItem) {
        if (this.acknowledge == null) {
            this.acknowledge = new ArrayList<>();
        }
        this.acknowledge.add(acknowledgeItem);
        return this;
    }


    /**
     * A new object with nothing set is not equal to one whose change was set to null. An empty
     * list and null differ here.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            FlightReaccommodationEligibility that = (FlightReaccommodationEligibility)o;
            return Objects.equals(this.acknowledge, that.acknowledge) && Objects.equals(this.change, that.change);
        } else {
            return false;
        }
    }


    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.acknowledge, this.change});
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class FlightReaccommodationEligibility {\n");
        sb.append("    acknowledge: ").append(this.toIndentedString(this.acknowledge)).append("\n");
        sb.append("    change: ").append(this.toIndentedString(this.change)).append("\n");
        sb.append("}");
        return sb.toString();
    }


    public FlightReaccommodationEligibility acknowledge(List<AcknowledgeEligibility> acknowledge) {
        this.acknowledge = acknowledge;
        return this;
    }


    /**
     * Has no null check and relies on change holding a list. After change(null) or
     * setChange(null), this call throws NullPointerException.
     */
    public FlightReaccommodationEligibility addChangeItem(ChangeEligibility changeItem) {
        this.change.add(changeItem);
        return this;
    }


    public FlightReaccommodationEligibility change(List<ChangeEligibility> change) {
        this.change = change;
        return this;
    }


    public List<AcknowledgeEligibility> getAcknowledge() {
        return this.acknowledge;
    }


    public List<ChangeEligibility> getChange() {
        return this.change;
    }


    public void setAcknowledge(List<AcknowledgeEligibility> acknowledge) {
        this.acknowledge = acknowledge;
    }


    public void setChange(List<ChangeEligibility> change) {
        this.change = change;
    }

}
