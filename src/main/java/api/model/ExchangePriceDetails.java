/*
 * Groups the money figures of an exchange price: one Balance and three Amount values named
 * additionalCollection, penalty and refund, each tied by Gson to the JSON key in its annotation.
 * No arithmetic links the fields here; each is set on its own through chaining methods or void
 * setters, and equals, hashCode and toString treat all four alike.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * ExchangePriceDetails
 */

public class ExchangePriceDetails implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The only field typed Balance rather than Amount; all four start null and stay null unless
     * set.
     */
    @SerializedName("balance")
    private Balance balance = null;

    @SerializedName("additionalCollection")
    private Amount additionalCollection = null;

    @SerializedName("penalty")
    private Amount penalty = null;

    @SerializedName("refund")
    private Amount refund = null;

    /**
     * Indents nested output for toString: a two-line nested value "a\nb" becomes "a\n    b" so it
     * sits under its label, and a null field prints as the text null.
     */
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
        ExchangePriceDetails exchangePriceDetails = (ExchangePriceDetails) o;
        // Delegates to each nested object's own equals through Objects.equals, which counts two
        // nulls as equal, so two fresh instances compare equal.
        return Objects.equals(this.balance, exchangePriceDetails.balance) && Objects.equals(this.additionalCollection, exchangePriceDetails.additionalCollection) && Objects.equals(this.penalty, exchangePriceDetails.penalty) && Objects.equals(this.refund, exchangePriceDetails.refund);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.balance, this.additionalCollection, this.penalty, this.refund);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ExchangePriceDetails {\n");
        sb.append("    balance: ").append(toIndentedString(this.balance)).append("\n");
        sb.append("    additionalCollection: ").append(toIndentedString(this.additionalCollection)).append("\n");
        sb.append("    penalty: ").append(toIndentedString(this.penalty)).append("\n");
        sb.append("    refund: ").append(toIndentedString(this.refund)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Chaining setters like this one return the same instance, so new
     * ExchangePriceDetails().penalty(p).refund(r) fills two fields in one expression.
     */
    public ExchangePriceDetails additionalCollection(Amount additionalCollection) {
        this.additionalCollection = additionalCollection;
        return this;
    }

    public ExchangePriceDetails balance(Balance balance) {
        this.balance = balance;
        return this;
    }

    public Amount getAdditionalCollection() {
        return this.additionalCollection;
    }

    public Balance getBalance() {
        return this.balance;
    }

    public Amount getPenalty() {
        return this.penalty;
    }

    public Amount getRefund() {
        return this.refund;
    }

    public ExchangePriceDetails penalty(Amount penalty) {
        this.penalty = penalty;
        return this;
    }

    public ExchangePriceDetails refund(Amount refund) {
        this.refund = refund;
        return this;
    }

    public void setAdditionalCollection(Amount additionalCollection) {
        this.additionalCollection = additionalCollection;
    }

    public void setBalance(Balance balance) {
        this.balance = balance;
    }

    public void setPenalty(Amount penalty) {
        this.penalty = penalty;
    }

    public void setRefund(Amount refund) {
        this.refund = refund;
    }
}
