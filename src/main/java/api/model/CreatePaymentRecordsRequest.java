/*
 * Holds four Gson-mapped request fields: an order id, a last name, a language code and a nested
 * body object. Each field uses the JSON key in its SerializedName annotation and starts null.
 * Callers fill the fields either through chained fluent methods, each returning the same instance,
 * or through plain setters. equals, hashCode and toString all read the same four fields, so a
 * field added later must go into all three.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

public class CreatePaymentRecordsRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	@SerializedName("orderId")
	private String orderId = null;
	@SerializedName("lastName")
	private String lastName = null;
	@SerializedName("lang")
	private String lang = null;
	@SerializedName("createPaymentRecordsBody")
	private CreatePaymentRecordsBody createPaymentRecordsBody = null;

	/**
	 * Indents each newline in a nested value by four spaces so multi-line children line up under
	 * their label. A null value prints as "null".
	 */
	private String toIndentedString(Object object) {
		return object == null ? "null" : object.toString().replace("\n", "\n    ");
	}

	/**
	 * Compares the fields in declaration order and returns false at the first difference. Because
	 * getClass must match exactly, a subclass never equals this class. Two null fields count as
	 * equal.
	 */
	@Override
	public boolean equals(Object object) {
		boolean result = false;
		if (this == object) {
			result = true;
		} else if (object == null || getClass() != object.getClass()) {
			result = false;
		} else {
			CreatePaymentRecordsRequest other = (CreatePaymentRecordsRequest) object;
			if (!Objects.equals(this.orderId, other.orderId))
				result = false;
			else if (!Objects.equals(this.lastName, other.lastName))
				result = false;
			else if (!Objects.equals(this.lang, other.lang))
				result = false;
			else if (!Objects.equals(this.createPaymentRecordsBody, other.createPaymentRecordsBody))
				result = false;
			else
				result = true;
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Hashes the same four fields equals checks, so equal requests always hash alike.
		return Objects.hash(new Object[] { this.orderId, this.lastName, this.lang, this.createPaymentRecordsBody });
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("class CreatePaymentRecordsRequest {\n");
		stringBuilder.append("    orderId: ").append(toIndentedString(this.orderId)).append("\n");
		stringBuilder.append("    lastName: ").append(toIndentedString(this.lastName)).append("\n");
		stringBuilder.append("    lang: ").append(toIndentedString(this.lang)).append("\n");
		// The nested body is printed through its own toString, with its inner lines shifted right
		// by four spaces.
		stringBuilder.append("    createPaymentRecordsBody: ").append(toIndentedString(this.createPaymentRecordsBody))
				.append("\n");
		stringBuilder.append("}");
		return stringBuilder.toString();
	}

	/**
	 * Stores the given body reference as is and returns this, so it can be chained with orderId,
	 * lastName and lang in any order.
	 */
	public CreatePaymentRecordsRequest createPaymentRecordsBody(CreatePaymentRecordsBody createPaymentRecordsBody) {
		this.createPaymentRecordsBody = createPaymentRecordsBody;
		return this;
	}

	public CreatePaymentRecordsBody getCreatePaymentRecordsBody() {
		return this.createPaymentRecordsBody;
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

	public CreatePaymentRecordsRequest lang(String lang) {
		this.lang = lang;
		return this;
	}

	public CreatePaymentRecordsRequest lastName(String lastName) {
		this.lastName = lastName;
		return this;
	}

	public CreatePaymentRecordsRequest orderId(String orderId) {
		this.orderId = orderId;
		return this;
	}

	public void setCreatePaymentRecordsBody(CreatePaymentRecordsBody createPaymentRecordsBody) {
		this.createPaymentRecordsBody = createPaymentRecordsBody;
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
}
