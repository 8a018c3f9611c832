/*
 * Describes whether an order can be cancelled and refunded. It holds a refund status drawn from a
 * fixed set of three values, a list of reasons the order is not eligible, and a list of refund
 * options. Both lists start null and are created on the first call to their add method, or
 * replaced wholesale by the fluent list methods and setters. The nested RefundStatus enum is bound
 * to Gson through @JsonAdapter, so in JSON it appears as its lower-camel string rather than the
 * constant name. equals, hashCode and toString cover all three fields.
 */
package api.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OrderCancelAndRefundEligibility implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("refundStatus")
    private RefundStatus refundStatus = null;
    @SerializedName("nonEligibilityReasons")
    private List<NonEligibilityReason> nonEligibilityReasons = null;
    @SerializedName("refundOptions")
    private List<RefundOption> refundOptions = null;

    private String toIndentedString(Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.toString().replace("\n", "\n    ");
    }

    /**
     * Lazily creates the list because the field starts null. A list installed earlier by
     * nonEligibilityReasons or setNonEligibilityReasons is appended to in place.
     */
    public OrderCancelAndRefundEligibility addNonEligibilityReasonsItem(NonEligibilityReason nonEligibilityReason) {
        if (this.nonEligibilityReasons == null) {
            this.nonEligibilityReasons = new ArrayList<>();
        }
        this.nonEligibilityReasons.add(nonEligibilityReason);
        return this;
    }

    /**
     * Uses the same lazy creation as the reasons list. Each call adds one option, and nothing
     * checks for duplicates.
     */
    public OrderCancelAndRefundEligibility addRefundOptionsItem(RefundOption refundOption) {
        if (this.refundOptions == null) {
            this.refundOptions = new ArrayList<>();
        }
        this.refundOptions.add(refundOption);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderCancelAndRefundEligibility orderCancelAndRefundEligibility = (OrderCancelAndRefundEligibility) o;
        return (
            Objects.equals(this.refundStatus, orderCancelAndRefundEligibility.refundStatus) &&
            Objects.equals(this.nonEligibilityReasons, orderCancelAndRefundEligibility.nonEligibilityReasons) &&
            Objects.equals(this.refundOptions, orderCancelAndRefundEligibility.refundOptions)
        );
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.refundStatus, this.nonEligibilityReasons, this.refundOptions});
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class OrderCancelAndRefundEligibility {\n");
        sb.append("    refundStatus: ").append(toIndentedString(this.refundStatus)).append("\n");
        sb.append("    nonEligibilityReasons: ").append(toIndentedString(this.nonEligibilityReasons)).append("\n");
        sb.append("    refundOptions: ").append(toIndentedString(this.refundOptions)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public List<NonEligibilityReason> getNonEligibilityReasons() {
        return this.nonEligibilityReasons;
    }

    public List<RefundOption> getRefundOptions() {
        return this.refundOptions;
    }

    public RefundStatus getRefundStatus() {
        return this.refundStatus;
    }

    public OrderCancelAndRefundEligibility nonEligibilityReasons(List<NonEligibilityReason> nonEligibilityReasons) {
        this.nonEligibilityReasons = nonEligibilityReasons;
        return this;
    }

    public OrderCancelAndRefundEligibility refundOptions(List<RefundOption> refundOptions) {
        this.refundOptions = refundOptions;
        return this;
    }

    public OrderCancelAndRefundEligibility refundStatus(RefundStatus refundStatus) {
        this.refundStatus = refundStatus;
        return this;
    }

    public void setNonEligibilityReasons(List<NonEligibilityReason> nonEligibilityReasons) {
        this.nonEligibilityReasons = nonEligibilityReasons;
    }

    public void setRefundOptions(List<RefundOption> refundOptions) {
        this.refundOptions = refundOptions;
    }

    public void setRefundStatus(RefundStatus refundStatus) {
        this.refundStatus = refundStatus;
    }

    /**
     * The annotation makes Gson use RefundStatusAdapter for this enum, so JSON carries the strings
     * in parentheses instead of the constant names. For example, NOTREFUNDABLE appears as
     * "notRefundable".
     */
    @JsonAdapter(RefundStatus.RefundStatusAdapter.class)
    public enum RefundStatus {
        REFUNDABLE("refundable"),
        NOTREFUNDABLE("notRefundable"),
        MANUALLYREFUNDABLE("manuallyRefundable");
        private String value;

        public static class RefundStatusAdapter extends com.google.gson.TypeAdapter<RefundStatus> {
            @Override
            public RefundStatus read(com.google.gson.stream.JsonReader reader) throws java.io.IOException {
                // Reads the next token as a string and maps it through fromValue. An unrecognised
                // string such as "partial" therefore deserializes to null rather than failing.
                return RefundStatus.fromValue(String.valueOf(reader.nextString()));
            }

            @Override
            public void write(com.google.gson.stream.JsonWriter out, RefundStatus enumeration) throws java.io.IOException {
                // Writes the enum's JSON string, so a value that is read and then written again
                // produces the same text.
                out.value(enumeration.getValue());
            }
        }

        private RefundStatus(String value2) {
            this.value = value2;
        }

        /**
         * Scans the three constants in order, comparing their JSON strings exactly and
         * case-sensitively. "Refundable" matches nothing and yields null, and so does a null text.
         */
        public static RefundStatus fromValue(String text) {
            for (RefundStatus b : values()) {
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
            // Returns the JSON string rather than the constant name, so the outer class's toString
            // prints refundable instead of REFUNDABLE.
            return String.valueOf(this.value);
        }
    }
}
