/*
 * Models a hotel price as old total, current total and base amounts, a list of taxes and a
 * price-variations object, each read and written by Gson under the key in its @SerializedName.
 * Values are assigned through chaining methods that return this or through void setters. The taxes
 * list can also be grown one item at a time with addTaxesItem, which creates it on first use.
 * Getters hand back the stored objects themselves, so changes to a returned list show up in this
 * price.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HotelPrice implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("oldTotal")
    private Amount oldTotal = null;
    @SerializedName("total")
    private Amount total = null;
    @SerializedName("base")
    private Amount base = null;
    @SerializedName("taxes")
    private List<Tax> taxes = null;
    @SerializedName("variations")
    private PriceVariations variations = null;

    private String toIndentedString(Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.toString().replace("\n", "\n    ");
    }

    /**
     * Creates the list lazily because taxes starts as null. If a list was already installed by
     * taxes or setTaxes, the item is appended to that same list, since those methods keep the
     * caller's reference rather than a copy.
     */
    public HotelPrice addTaxesItem(Tax tax) {
        if (this.taxes == null) {
            this.taxes = new ArrayList<>();
        }
        this.taxes.add(tax);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HotelPrice hotelPrice = (HotelPrice) o;
        // The taxes comparison is list equality, so the same taxes in a different order make two
        // prices unequal.
        return (Objects.equals(this.oldTotal, hotelPrice.oldTotal) &&
            Objects.equals(this.total, hotelPrice.total) &&
            Objects.equals(this.base, hotelPrice.base) &&
            Objects.equals(this.taxes, hotelPrice.taxes) &&
            Objects.equals(this.variations, hotelPrice.variations));
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.oldTotal, this.total, this.base, this.taxes, this.variations});
    }

    @Override
    public String toString() {
    	// Each field goes through toIndentedString so that multi-line nested output, such as a tax
    	// element inside the taxes list, stays indented four spaces under its label.
    	StringBuilder sb = new StringBuilder();
        sb.append("class HotelPrice {\n");
        sb.append("    oldTotal: ").append(toIndentedString(this.oldTotal)).append("\n");
        sb.append("    total: ").append(toIndentedString(this.total)).append("\n");
        sb.append("    base: ").append(toIndentedString(this.base)).append("\n");
        sb.append("    taxes: ").append(toIndentedString(this.taxes)).append("\n");
        sb.append("    variations: ").append(toIndentedString(this.variations)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public HotelPrice base(Amount base) {
        this.base = base;
        return this;
    }

    public Amount getBase() {
        return this.base;
    }

    public Amount getOldTotal() {
        return this.oldTotal;
    }

    public List<Tax> getTaxes() {
        return this.taxes;
    }

    public Amount getTotal() {
        return this.total;
    }

    public PriceVariations getVariations() {
        return this.variations;
    }

    public HotelPrice oldTotal(Amount oldTotal) {
        this.oldTotal = oldTotal;
        return this;
    }

    public void setBase(Amount base) {
        this.base = base;
    }

    public void setOldTotal(Amount oldTotal) {
        this.oldTotal = oldTotal;
    }

    public void setTaxes(List<Tax> taxes) {
        this.taxes = taxes;
    }

    public void setTotal(Amount total) {
        this.total = total;
    }

    public void setVariations(PriceVariations variations) {
        this.variations = variations;
    }

    public HotelPrice taxes(List<Tax> taxes) {
        this.taxes = taxes;
        return this;
    }

    public HotelPrice total(Amount total) {
        this.total = total;
        return this;
    }

    public HotelPrice variations(PriceVariations variations) {
        this.variations = variations;
        return this;
    }
}
