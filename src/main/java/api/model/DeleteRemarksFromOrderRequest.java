/*
 * Builds the JSON body, mapped by Gson, for removing remarks from an order: the order id, a last
 * name, a list of remark ids and a language code. Fields start as null and are filled by chaining
 * methods or setters. The remark list can be replaced whole or grown one id at a time. equals,
 * hashCode and toString all cover the same four fields.
 */
package api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DeleteRemarksFromOrderRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	@com.google.gson.annotations.SerializedName("orderId")
	private String orderId = null;

	@com.google.gson.annotations.SerializedName("lastName")
	private String lastName = null;

	/**
	 * Stays null until remarkIds, setRemarkIds or addRemarkIdsItem is called, so a request built
	 * without remark ids keeps this field null rather than an empty list.
	 */
	@com.google.gson.annotations.SerializedName("remarkIds")
	private List<String> remarkIds = null;

	@com.google.gson.annotations.SerializedName("lang")
	private String lang = null;

	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}

	/**
	 * Creates an ArrayList on first use and then appends to it. If a list was already stored
	 * through remarkIds or setRemarkIds, the id is added to that same caller-supplied list object.
	 */
	public DeleteRemarksFromOrderRequest addRemarkIdsItem(
			String remarkIdsItem) {
		if (this.remarkIds == null) {
			this.remarkIds = new ArrayList<>();
		}
		this.remarkIds.add(remarkIdsItem);
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;

		if (o == null || getClass() != o.getClass())
			return false;

		DeleteRemarksFromOrderRequest other = (DeleteRemarksFromOrderRequest) o;
		// The list comparison goes element by element in order, so ["a","b"] and ["b","a"] make
		// two requests unequal. A null list and an empty list also differ.
		return Objects.equals(orderId, other.orderId)
				&& Objects.equals(lastName, other.lastName)
				&& Objects.equals(remarkIds, other.remarkIds)
				&& Objects.equals(lang, other.lang);
	}

	@Override
	public int hashCode() {
		return Objects.hash(orderId, lastName, remarkIds, lang);
	}

	@Override
	public String toString() {
		return "class DeleteRemarksFromOrderRequest {\n" + "    orderId: "
				+ toIndentedString(orderId) + "\n" + "    lastName: "
				+ toIndentedString(lastName) + "\n" + "    remarkIds: "
				+ toIndentedString(remarkIds) + "\n" + "    lang: "
				+ toIndentedString(lang) + "\n" + "}";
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

	public List<String> getRemarkIds() {
		return remarkIds;
	}

	public DeleteRemarksFromOrderRequest lang(String lang) {
		this.lang = lang;
		return this;
	}

	public DeleteRemarksFromOrderRequest lastName(String lastName) {
		this.lastName = lastName;
		return this;
	}

	public DeleteRemarksFromOrderRequest orderId(String orderId) {
		this.orderId = orderId;
		return this;
	}

	/**
	 * Keeps the caller's list reference itself, so later changes the caller makes to that list
	 * show up in this request.
	 */
	public DeleteRemarksFromOrderRequest remarkIds(List<String> remarkIds) {
		this.remarkIds = remarkIds;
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

	public void setRemarkIds(List<String> remarkIds) {
		this.remarkIds = remarkIds;
	}
}
