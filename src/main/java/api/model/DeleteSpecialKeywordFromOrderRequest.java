/*
 * Holds four Gson-mapped string fields: an order id, a last name, a special keyword id and a
 * language code. Each field starts null and uses the JSON key in its SerializedName annotation.
 * Values are set through chainable fluent methods that return the same instance, or through plain
 * setters. equals, hashCode and toString all cover the same four fields.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

public class DeleteSpecialKeywordFromOrderRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	@SerializedName("orderId")
	private String orderId = null;
	@SerializedName("lastName")
	private String lastName = null;
	@SerializedName("specialKeywordId")
	private String specialKeywordId = null;
	@SerializedName("lang")
	private String lang = null;

	/**
	 * Shifts every newline in a value by four spaces to keep nested output aligned. A null value
	 * prints as the text "null".
	 */
	private String toIndentedString(Object object) {
		return object == null ? "null" : object.toString().replace("\n", "\n    ");
	}

	/**
	 * Checks each field in declaration order and stops at the first mismatch. An exact class match
	 * is required, so subclass instances never compare equal. Two null fields count as the same.
	 */
	@Override
	public boolean equals(Object object) {
		boolean result = false;
		if (this == object) {
			result = true;
		} else if (object == null || getClass() != object.getClass()) {
			result = false;
		} else {
			DeleteSpecialKeywordFromOrderRequest other = (DeleteSpecialKeywordFromOrderRequest) object;
			if (!Objects.equals(this.orderId, other.orderId))
				result = false;
			else if (!Objects.equals(this.lastName, other.lastName))
				result = false;
			else if (!Objects.equals(this.specialKeywordId, other.specialKeywordId))
				result = false;
			else if (!Objects.equals(this.lang, other.lang))
				result = false;
			else
				result = true;
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Uses the same four fields as equals, so equal objects share a hash code.
		return Objects.hash(new Object[] { this.orderId, this.lastName, this.specialKeywordId, this.lang });
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("class DeleteSpecialKeywordFromOrderRequest {\n");
		stringBuilder.append("    orderId: ").append(toIndentedString(this.orderId)).append("\n");
		stringBuilder.append("    lastName: ").append(toIndentedString(this.lastName)).append("\n");
		stringBuilder.append("    specialKeywordId: ").append(toIndentedString(this.specialKeywordId)).append("\n");
		stringBuilder.append("    lang: ").append(toIndentedString(this.lang)).append("\n");
		stringBuilder.append("}");
		return stringBuilder.toString();
	}

	public String getLang() {
		return this.lang;
	}

	public String getLastName() {
		return this.lastName;
	}

	public String getOrderId() {
		return this.orderId;
	}

	public String getSpecialKeywordId() {
		return this.specialKeywordId;
	}

	public DeleteSpecialKeywordFromOrderRequest lang(String lang) {
		this.lang = lang;
		return this;
	}

	public DeleteSpecialKeywordFromOrderRequest lastName(String lastName) {
		this.lastName = lastName;
		return this;
	}

	public DeleteSpecialKeywordFromOrderRequest orderId(String orderId) {
		this.orderId = orderId;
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

	public void setSpecialKeywordId(String specialKeywordId) {
		this.specialKeywordId = specialKeywordId;
	}

	/**
	 * Sets the keyword id and returns this. Because every field has such a method, the call order
	 * in a chain does not affect the result.
	 */
	public DeleteSpecialKeywordFromOrderRequest specialKeywordId(String specialKeywordId) {
		this.specialKeywordId = specialKeywordId;
		return this;
	}
}
