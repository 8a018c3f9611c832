/*
 * Holds the two values of a confirm-alternative-offer call, an order id and a nested confirmation
 * request, as a bean that Gson maps to and from JSON. Gson uses the keys given in the field
 * annotations. Callers fill it through chained methods or plain setters and read it back through
 * getters. equals, hashCode and toString all use the same two fields.
 */
package api.model;

import java.io.Serializable;
import java.util.Objects;

public class ConfirmAlternativeOfferRequest implements Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes earlier serialized forms of
     * this class unreadable.
     */
    private static final long serialVersionUID = 1L;
    @com.google.gson.annotations.SerializedName("orderId")
    private String orderId = null;

    @com.google.gson.annotations.SerializedName("alternativeOfferConfirmationRequest")
    private AlternativeOfferConfirmationRequest alternativeOfferConfirmationRequest = null;

    /**
     * Indents every line after the first by four spaces, so a nested object's multi-line toString
     * sits one level under its field label. A null value gives the text null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        } else {
            return o.toString().replace("\n", "\n    ");
        }
    }


    /**
     * Compares classes exactly, so an instance of a subclass never equals one of this class. Both
     * fields are then compared with null-safe equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            ConfirmAlternativeOfferRequest that = (ConfirmAlternativeOfferRequest)o;
            return Objects.equals(this.orderId, that.orderId) && Objects.equals(this.alternativeOfferConfirmationRequest, that.alternativeOfferConfirmationRequest);
        } else {
            return false;
        }
    }


    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.orderId, this.alternativeOfferConfirmationRequest});
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ConfirmAlternativeOfferRequest {\n");
        sb.append("    orderId: ").append(this.toIndentedString(this.orderId)).append("\n");
        sb.append("    alternativeOfferConfirmationRequest: ").append(this.toIndentedString(this.alternativeOfferConfirmationRequest)).append("\n");
        sb.append("}");
        return sb.toString();
    }


    /**
     * Chained form of the setter that returns this, so
     * orderId(x).alternativeOfferConfirmationRequest(y) builds the whole request in one
     * expression.
     */
    public ConfirmAlternativeOfferRequest alternativeOfferConfirmationRequest(AlternativeOfferConfirmationRequest alternativeOfferConfirmationRequest) {
        this.alternativeOfferConfirmationRequest = alternativeOfferConfirmationRequest;
        return this;
    }


    public AlternativeOfferConfirmationRequest getAlternativeOfferConfirmationRequest() {
        return this.alternativeOfferConfirmationRequest;
    }


    public String getOrderId() {
        return this.orderId;
    }


    public ConfirmAlternativeOfferRequest orderId(String orderId) {
        this.orderId = orderId;
        return this;
    }


    public void setAlternativeOfferConfirmationRequest(AlternativeOfferConfirmationRequest alternativeOfferConfirmationRequest) {
        this.alternativeOfferConfirmationRequest = alternativeOfferConfirmationRequest;
    }


    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
