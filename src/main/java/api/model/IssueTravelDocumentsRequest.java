/*
 * Carries the inputs for issuing travel documents on an order: an order id, a lang string and a
 * nested TravelDocumentsRequest stored under the JSON key createTravelDocumentsBody. Each field is
 * set through a chaining method or a void setter and read through a getter, and equals, hashCode
 * and toString cover all three.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * IssueTravelDocumentsRequest
 */

public class IssueTravelDocumentsRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("orderId")
    private String orderId = null;

    @SerializedName("lang")
    private String lang = null;

    /**
     * The JSON key comes from the annotation, so renaming the Java field leaves the key unchanged
     * while the annotation stays.
     */
    @SerializedName("createTravelDocumentsBody")
    private TravelDocumentsRequest createTravelDocumentsBody = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IssueTravelDocumentsRequest issueTravelDocumentsRequest = (IssueTravelDocumentsRequest) o;
        // Equal only when the exact class matches and all three fields match, with two null fields
        // counting as a match.
        return Objects.equals(this.orderId, issueTravelDocumentsRequest.orderId) && Objects.equals(this.lang, issueTravelDocumentsRequest.lang) && Objects.equals(this.createTravelDocumentsBody, issueTravelDocumentsRequest.createTravelDocumentsBody);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals so equal requests give equal hashes; Objects.hash accepts
        // null fields.
        return Objects.hash(this.orderId, this.lang, this.createTravelDocumentsBody);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class IssueTravelDocumentsRequest {\n");
        sb.append("    orderId: ").append(toIndentedString(this.orderId)).append("\n");
        sb.append("    lang: ").append(toIndentedString(this.lang)).append("\n");
        sb.append("    createTravelDocumentsBody: ").append(toIndentedString(this.createTravelDocumentsBody)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Stores the body by reference and returns this for chaining.
     */
    public IssueTravelDocumentsRequest createTravelDocumentsBody(TravelDocumentsRequest createTravelDocumentsBody) {
        this.createTravelDocumentsBody = createTravelDocumentsBody;
        return this;
    }

    public TravelDocumentsRequest getCreateTravelDocumentsBody() {
        return this.createTravelDocumentsBody;
    }

    public String getLang() {
        return this.lang;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public IssueTravelDocumentsRequest lang(String lang) {
        this.lang = lang;
        return this;
    }

    public IssueTravelDocumentsRequest orderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public void setCreateTravelDocumentsBody(TravelDocumentsRequest createTravelDocumentsBody) {
        this.createTravelDocumentsBody = createTravelDocumentsBody;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
