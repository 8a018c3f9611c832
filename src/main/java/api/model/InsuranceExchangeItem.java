/*
 * Groups three parts of an insurance exchange: the provider details, the old insurance price and
 * the balance details. Each is a nested object that Gson binds to its JSON key. All three start
 * null, are set whole through chained methods or setters, and are read back through getters; there
 * are no lists or derived values. equals, hashCode and toString use the three fields in the same
 * order.
 */
package api.model;

import java.io.Serializable;
import java.util.Objects;

public class InsuranceExchangeItem implements Serializable {
    private static final long serialVersionUID = 1L;
    @com.google.gson.annotations.SerializedName("insuranceDetails")
    private InsuranceProviderDetails insuranceDetails = null;

    @com.google.gson.annotations.SerializedName("oldInsurancePrice")
    private InsurancePrice oldInsurancePrice = null;

    @com.google.gson.annotations.SerializedName("balanceDetails")
    private ExchangePriceDetails balanceDetails = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        } else {
            return o.toString().replace("\n", "\n    ");
        }
    }


    /**
     * Delegates to each nested type's own equals, so equality goes only as deep as those types
     * define it. Because classes must match exactly, a subclass instance never compares equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            InsuranceExchangeItem that = (InsuranceExchangeItem)o;
            return Objects.equals(this.insuranceDetails, that.insuranceDetails) && Objects.equals(this.oldInsurancePrice, that.oldInsurancePrice) && Objects.equals(this.balanceDetails, that.balanceDetails);
        } else {
            return false;
        }
    }


    /**
     * Built from the same three fields as equals, so equal items give equal hash codes as long as
     * the nested types keep that rule too.
     */
    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.insuranceDetails, this.oldInsurancePrice, this.balanceDetails});
    }


    /**
     * Nested objects print through toIndentedString, so their own multi-line toString output
     * appears indented by four spaces under its field label.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class InsuranceExchangeItem {\n");
        sb.append("    insuranceDetails: ").append(this.toIndentedString(this.insuranceDetails)).append("\n");
        sb.append("    oldInsurancePrice: ").append(this.toIndentedString(this.oldInsurancePrice)).append("\n");
        sb.append("    balanceDetails: ").append(this.toIndentedString(this.balanceDetails)).append("\n");
        sb.append("}");
        return sb.toString();
    }


    public InsuranceExchangeItem balanceDetails(ExchangePriceDetails balanceDetails) {
        this.balanceDetails = balanceDetails;
        return this;
    }


    public ExchangePriceDetails getBalanceDetails() {
        return this.balanceDetails;
    }


    public InsuranceProviderDetails getInsuranceDetails() {
        return this.insuranceDetails;
    }


    public InsurancePrice getOldInsurancePrice() {
        return this.oldInsurancePrice;
    }


    public InsuranceExchangeItem insuranceDetails(InsuranceProviderDetails insuranceDetails) {
        this.insuranceDetails = insuranceDetails;
        return this;
    }


    public InsuranceExchangeItem oldInsurancePrice(InsurancePrice oldInsurancePrice) {
        this.oldInsurancePrice = oldInsurancePrice;
        return this;
    }


    public void setBalanceDetails(ExchangePriceDetails balanceDetails) {
        this.balanceDetails = balanceDetails;
    }


    public void setInsuranceDetails(InsuranceProviderDetails insuranceDetails) {
        this.insuranceDetails = insuranceDetails;
    }


    public void setOldInsurancePrice(InsurancePrice oldInsurancePrice) {
        this.oldInsurancePrice = oldInsurancePrice;
    }

}
