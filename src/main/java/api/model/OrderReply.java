/*
 * Wraps an order response: lists of errors and warnings alongside the order data and its
 * dictionaries, each mapped to a JSON key by Gson. The lists start null and are created on the
 * first add call. Fluent methods and void setters assign the same fields. equals, hashCode and
 * toString all cover the four fields, and toString indents nested output.
 */
package api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OrderReply implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	@com.google.gson.annotations.SerializedName("errors")
	private List<ErrorMessage> errors = null;
	
	@com.google.gson.annotations.SerializedName("warnings")
	private List<WarningMessage> warnings = null;
	
	@com.google.gson.annotations.SerializedName("data")
	private OrderData data = null;
	
	@com.google.gson.annotations.SerializedName("dictionaries")
	private OrderDictionaries dictionaries = null;
	
	/**
	 * Indents the continuation lines of a nested toString by four spaces; a null value prints as
	 * "null".
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}

		return o.toString().replace("\n", "\n    ");
	}

	/**
	 * Creates the list on first use, so a reply with no errors keeps errors null rather than
	 * empty. Appends to any list supplied earlier through setErrors or errors.
	 */
	public OrderReply addErrorsItem(ErrorMessage errorsItem) {
		if (this.errors == null) {
			this.errors = new ArrayList<ErrorMessage>();
		}
		this.errors.add(errorsItem);
		return this;
	}

	public OrderReply addWarningsItem(WarningMessage warningsItem) {
		if (this.warnings == null) {
			this.warnings = new ArrayList<WarningMessage>();
		}
		this.warnings.add(warningsItem);
		return this;
	}

	/**
	 * Compares all four fields with Objects.equals. Lists match only when they hold the same
	 * elements in the same order, and null never equals an empty list.
	 */
	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		OrderReply orderReply = (OrderReply) o;
		return Objects.equals(this.errors, orderReply.errors)
				&& Objects.equals(this.warnings, orderReply.warnings)
				&& Objects.equals(this.data, orderReply.data)
				&& Objects.equals(this.dictionaries, orderReply.dictionaries);
	}

	public OrderReply data(OrderData data) {
		this.data = data;
		return this;
	}

	public OrderReply dictionaries(OrderDictionaries dictionaries) {
		this.dictionaries = dictionaries;
		return this;
	}

	public OrderReply errors(List<ErrorMessage> errors) {
		this.errors = errors;
		return this;
	}

	public OrderData getData() {
		return this.data;
	}

	public OrderDictionaries getDictionaries() {
		return this.dictionaries;
	}

	/**
	 * Returns the stored list or null, so callers checking for errors need to handle both null and
	 * empty.
	 */
	public List<ErrorMessage> getErrors() {
		return this.errors;
	}

	public List<WarningMessage> getWarnings() {
		return this.warnings;
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.errors, this.warnings, this.data,
				this.dictionaries);
	}

	public void setData(OrderData data) {
		this.data = data;
	}

	public void setDictionaries(OrderDictionaries dictionaries) {
		this.dictionaries = dictionaries;
	}

	public void setErrors(List<ErrorMessage> errors) {
		this.errors = errors;
	}

	public void setWarnings(List<WarningMessage> warnings) {
		this.warnings = warnings;
	}

	/**
	 * Writes one labeled line per field; data and dictionaries expand through their own toString,
	 * shifted four spaces.
	 */
	@Override
	public java.lang.String toString() {
		return "class OrderReply {\n    errors: " + toIndentedString(this.errors)
				+ "\n    warnings: " + toIndentedString(this.warnings)
				+ "\n    data: " + toIndentedString(this.data)
				+ "\n    dictionaries: " + toIndentedString(this.dictionaries)
				+ "\n}";
	}

	public OrderReply warnings(List<WarningMessage> warnings) {
		this.warnings = warnings;
		return this;
	}
}
