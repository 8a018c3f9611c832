/*
 * Holds a miles breakdown as a serializable value object mapped to JSON by Gson: base, total,
 * taxes and surcharges as whole numbers, plus an optional Discount. Every field starts as null and
 * can be filled either through a chaining method that returns this or through a plain setter, then
 * read back with its getter. equals and hashCode both use the same five fields, so instances with
 * matching values, nulls included, compare equal and hash alike.
 */
package api.model;

import java.io.Serializable;
import java.util.Objects;

public class ConvertedMiles implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Gson reads and writes this field under the JSON key named here. The boxed Long type keeps
	 * null, meaning absent, apart from an explicit 0.
	 */
	@com.google.gson.annotations.SerializedName("base")
	private Long base = null;

	@com.google.gson.annotations.SerializedName("total")
	private Long total = null;

	@com.google.gson.annotations.SerializedName("totalTaxes")
	private Long totalTaxes = null;

	@com.google.gson.annotations.SerializedName("totalSurcharges")
	private Long totalSurcharges = null;

	@com.google.gson.annotations.SerializedName("discount")
	private Discount discount = null;

	/**
	 * Shifts every line after the first right by four spaces, so a multi-line nested value such as
	 * the Discount's own toString output lines up under its field label. Null becomes the text
	 * "null".
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;

		// Comparing getClass() rather than using instanceof means an instance of a subclass never
		// equals a plain ConvertedMiles, even when every field matches.
		if (o == null || getClass() != o.getClass())
			return false;

		ConvertedMiles other = (ConvertedMiles) o;
		return Objects.equals(base, other.base)
				&& Objects.equals(total, other.total)
				&& Objects.equals(totalTaxes, other.totalTaxes)
				&& Objects.equals(totalSurcharges, other.totalSurcharges)
				&& Objects.equals(discount, other.discount);
	}

	@Override
	public int hashCode() {
		return Objects.hash(base, total, totalTaxes, totalSurcharges, discount);
	}

	@Override
	public String toString() {
		return "class ConvertedMiles {\n" + "    base: " + toIndentedString(base)
				+ "\n" + "    total: " + toIndentedString(total)
				+ "\n" + "    totalTaxes: " + toIndentedString(totalTaxes)
				+ "\n" + "    totalSurcharges: " + toIndentedString(totalSurcharges)
				+ "\n" + "    discount: " + toIndentedString(discount)
				+ "\n" + "}";
	}

	/**
	 * Like the other chaining methods, this assigns and returns this, so calls can be strung
	 * together, for example new ConvertedMiles().base(100L).total(120L).
	 */
	public ConvertedMiles base(Long base) {
		this.base = base;
		return this;
	}

	public ConvertedMiles discount(Discount discount) {
		this.discount = discount;
		return this;
	}

	public Long getBase() {
		return base;
	}

	public Discount getDiscount() {
		return discount;
	}

	public Long getTotal() {
		return total;
	}

	public Long getTotalSurcharges() {
		return totalSurcharges;
	}

	public Long getTotalTaxes() {
		return totalTaxes;
	}

	public void setBase(Long base) {
		this.base = base;
	}

	public void setDiscount(Discount discount) {
		this.discount = discount;
	}

	public void setTotal(Long total) {
		this.total = total;
	}

	public void setTotalSurcharges(Long totalSurcharges) {
		this.totalSurcharges = totalSurcharges;
	}

	public void setTotalTaxes(Long totalTaxes) {
		this.totalTaxes = totalTaxes;
	}

	public ConvertedMiles total(Long total) {
		this.total = total;
		return this;
	}

	public ConvertedMiles totalSurcharges(Long totalSurcharges) {
		this.totalSurcharges = totalSurcharges;
		return this;
	}

	public ConvertedMiles totalTaxes(Long totalTaxes) {
		this.totalTaxes = totalTaxes;
		return this;
	}

}
