/*
 * Carries the parameters for exchanging insurances in an order: three strings for order id, last
 * name and language, plus a nested PostOrderInsuranceExchangeRequest body. Each field is mapped to
 * a JSON key by @SerializedName. Fields start as null and are set either by the fluent methods,
 * which return this for chaining, or by the void setters, which write the same fields. equals,
 * hashCode and toString all cover the same four fields, so the nested body takes part in equality
 * and in the printed form through its own equals, hashCode and toString.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

public class ExchangeInsurancesInOrderRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("orderId")
    private String orderId = null;
    @SerializedName("lastName")
    private String lastName = null;
    @SerializedName("postInsurancesExchangeBody")
    private PostOrderInsuranceExchangeRequest postInsurancesExchangeBody = null;
    @SerializedName("lang")
    private String lang = null;

    /**
     * Shifts each line break in a value's text by four spaces, so a multi-line toString from the
     * nested body stays indented under its label. A null value prints as the text null.
     */
    private String toIndentedString(Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExchangeInsurancesInOrderRequest exchangeInsurancesInOrderRequest = (ExchangeInsurancesInOrderRequest) o;
        // Delegates to the body's own equals, so two requests with equal strings are equal only if
        // their bodies also compare equal. Objects.equals treats two null bodies as equal.
        return (
            Objects.equals(this.orderId, exchangeInsurancesInOrderRequest.orderId) &&
            Objects.equals(this.lastName, exchangeInsurancesInOrderRequest.lastName) &&
            Objects.equals(this.postInsurancesExchangeBody, exchangeInsurancesInOrderRequest.postInsurancesExchangeBody) &&
            Objects.equals(this.lang, exchangeInsurancesInOrderRequest.lang)
        );
    }

    public String getLang() {
        return lang;
    }

    public String getLastName() {
        return lastName;
    }

    public String getOrderId() {
        return orderId;
    }

    public PostOrderInsuranceExchangeRequest getPostInsurancesExchangeBody() {
        return postInsurancesExchangeBody;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the four fields that equals compares, so equal requests always produce
        // the same hash code.
        return Objects.hash(new Object[]{this.orderId, this.lastName, this.postInsurancesExchangeBody, this.lang});
    }

    public ExchangeInsurancesInOrderRequest lang(String lang) {
        this.lang = lang;
        return this;
    }

    public ExchangeInsurancesInOrderRequest lastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public ExchangeInsurancesInOrderRequest orderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public ExchangeInsurancesInOrderRequest postInsurancesExchangeBody(PostOrderInsuranceExchangeRequest postInsurancesExchangeBody) {
        this.postInsurancesExchangeBody = postInsurancesExchangeBody;
        return this;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPostInsurancesExchangeBody(PostOrderInsuranceExchangeRequest postInsurancesExchangeBody) {
        this.postInsurancesExchangeBody = postInsurancesExchangeBody;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ExchangeInsurancesInOrderRequest {\n");
        sb.append("    orderId: ").append(toIndentedString(this.orderId)).append("\n");
        sb.append("    lastName: ").append(toIndentedString(this.lastName)).append("\n");
        sb.append("    postInsurancesExchangeBody: ").append(toIndentedString(this.postInsurancesExchangeBody)).append("\n");
        sb.append("    lang: ").append(toIndentedString(this.lang)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
