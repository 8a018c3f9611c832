/*
 * Holds two strings, an order id and an order change id, used as a request to retrieve an order
 * change. Gson binds each to the JSON key in its annotation. Callers set them through chained
 * methods or setters, and equals, hashCode and toString use both.
 */
package api.model;

import java.io.Serializable;
import java.util.Objects;

public class RetrieveOrderChangeRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    @com.google.gson.annotations.SerializedName("orderId")
    private String orderId = null;

    @com.google.gson.annotations.SerializedName("orderChangeId")
    private String orderChangeId = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        } else {
            // A value with the text a, a newline, then b comes out as a, a newline, four spaces,
            // then b. Continuation lines thus stay under their field label.
            return o.toString().replace("\n", "\n    ");
        }
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            RetrieveOrderChangeRequest that = (RetrieveOrderChangeRequest)o;
            return Objects.equals(this.orderId, that.orderId) && Objects.equals(this.orderChangeId, that.orderChangeId);
        } else {
            return false;
        }
    }


    @Override
    public int hashCode() {
        // Uses Objects.hash over both fields in the equals order. Two requests whose ids are both
        // null hash the same and are equal.
        return Objects.hash(new Object[]{this.orderId, this.orderChangeId});
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class RetrieveOrderChangeRequest {\n");
        sb.append("    orderId: ").append(this.toIndentedString(this.orderId)).append("\n");
        sb.append("    orderChangeId: ").append(this.toIndentedString(this.orderChangeId)).append("\n");
        sb.append("}");
        return sb.toString();
    }


    public String getOrderChangeId() {
        return this.orderChangeId;
    }


    public String getOrderId() {
        return this.orderId;
    }


    /**
     * Returns this, so a request can be built as new
     * RetrieveOrderChangeRequest().orderId(a).orderChangeId(b).
     */
    public RetrieveOrderChangeRequest orderChangeId(String orderChangeId) {
        this.orderChangeId = orderChangeId;
        return this;
    }


    public RetrieveOrderChangeRequest orderId(String orderId) {
        this.orderId = orderId;
        return this;
    }


    public void setOrderChangeId(String orderChangeId) {
        this.orderChangeId = orderChangeId;
    }


    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
