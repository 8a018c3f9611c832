/*
 * Pairs an order id string with an OrderCancelAndRefundEligibility value as a Gson-mapped model
 * that can also be written with Java serialization. Both fields start null and are filled by Gson,
 * by the setters or by the chaining methods. equals, hashCode and toString each read both fields,
 * and the nested value's own equals, hashCode and toString do the work for that field.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

public class OrderEligibilityInformation implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("orderId")
    private String orderId = null;
    @SerializedName("cancelAndRefund")
    private OrderCancelAndRefundEligibility cancelAndRefund = null;

    /**
     * Indents each continuation line of the nested object's multi-line toString by four spaces.
     * Null fields print as the word null.
     */
    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        OrderEligibilityInformation orderEligibilityInformation = (OrderEligibilityInformation) obj;
        // Objects.equals treats two nulls as equal, so two fresh instances with nothing set
        // compare equal.
        return Objects.equals(this.orderId, orderEligibilityInformation.orderId) && Objects.equals(this.cancelAndRefund, orderEligibilityInformation.cancelAndRefund);
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.orderId, this.cancelAndRefund});
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("class OrderEligibilityInformation {\n");
        stringBuilder.append("    orderId: ").append(toIndentedString(this.orderId)).append("\n");
        stringBuilder.append("    cancelAndRefund: ").append(toIndentedString(this.cancelAndRefund)).append("\n");
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    public OrderEligibilityInformation cancelAndRefund(OrderCancelAndRefundEligibility orderCancelAndRefundEligibility) {
        this.cancelAndRefund = orderCancelAndRefundEligibility;
        return this;
    }

    public OrderCancelAndRefundEligibility getCancelAndRefund() {
        return this.cancelAndRefund;
    }

    public String getOrderId() {
        return this.orderId;
    }

    /**
     * Chaining setter for the order id; the string is stored unchecked, so null or empty values
     * are accepted.
     */
    public OrderEligibilityInformation orderId(String str) {
        this.orderId = str;
        return this;
    }

    public void setCancelAndRefund(OrderCancelAndRefundEligibility orderCancelAndRefundEligibility) {
        this.cancelAndRefund = orderCancelAndRefundEligibility;
    }

    public void setOrderId(String str) {
        this.orderId = str;
    }
}
