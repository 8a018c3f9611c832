/*
 * Holds an eligibility result: a Boolean flag and an optional list of NonEligibilityReason
 * entries, both bound to JSON keys through Gson annotations. Reasons can be set as a whole list or
 * added one at a time, and the getters return the fields as stored. equals, hashCode and toString
 * use both fields.
 */
package api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EligibilityGeneric  implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * A Boolean object rather than a primitive, so it has three states: true, false, or null when
     * never set.
     */
    @com.google.gson.annotations.SerializedName("isEligible")
    private Boolean isEligible = null;

    @com.google.gson.annotations.SerializedName("nonEligibilityReasons")
    private List<NonEligibilityReason> nonEligibilityReasons = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        } else {
            return o.toString().replace("\n", "\n    ");
        }
    }


    /**
     * Makes the list on the first call; later calls append to it. Two calls on a fresh object
     * leave a list of two reasons in call order.
     */
    public EligibilityGeneric addNonEligibilityReasonsItem(NonEligibilityReason nonEligibilityReasonsItem) {
        if (this.nonEligibilityReasons == null) {
            this.nonEligibilityReasons = new ArrayList<>();
        }
        this.nonEligibilityReasons.add(nonEligibilityReasonsItem);
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            EligibilityGeneric that = (EligibilityGeneric)o;
            return Objects.equals(this.isEligible, that.isEligible) && Objects.equals(this.nonEligibilityReasons, that.nonEligibilityReasons);
        } else {
            return false;
        }
    }


    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.isEligible, this.nonEligibilityReasons});
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class EligibilityGeneric {\n");
        sb.append("    isEligible: ").append(this.toIndentedString(this.isEligible)).append("\n");
        sb.append("    nonEligibilityReasons: ").append(this.toIndentedString(this.nonEligibilityReasons)).append("\n");
        sb.append("}");
        return sb.toString();
    }


    public List<NonEligibilityReason> getNonEligibilityReasons() {
        return this.nonEligibilityReasons;
    }


    public EligibilityGeneric isEligible(Boolean isEligible) {
        this.isEligible = isEligible;
        return this;
    }


    /**
     * Returns the Boolean as stored, which may be null. Unboxing that null into a boolean throws
     * NullPointerException.
     */
    public Boolean isIsEligible() {
        return this.isEligible;
    }


    public EligibilityGeneric nonEligibilityReasons(List<NonEligibilityReason> nonEligibilityReasons) {
        this.nonEligibilityReasons = nonEligibilityReasons;
        return this;
    }


    public void setIsEligible(Boolean isEligible) {
        this.isEligible = isEligible;
    }


    public void setNonEligibilityReasons(List<NonEligibilityReason> nonEligibilityReasons) {
        this.nonEligibilityReasons = nonEligibilityReasons;
    }

}
