/*
 * Wraps a list of order previews together with errors, warnings and a FlightDictionary, mapped to
 * JSON through Gson keys. errors and warnings start null and are created by their add methods on
 * first use. data starts as an empty list, so a freshly built reply reports an empty data list
 * rather than null. Fluent methods and setters replace whole fields with the caller's objects, and
 * equals, hashCode and toString cover all four fields.
 */
package api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OrderPreviewsListReply implements Serializable {
	
	private static final long serialVersionUID = 1L;

	@com.google.gson.annotations.SerializedName("errors")
	private List<ErrorMessage> errors = null;

	@com.google.gson.annotations.SerializedName("warnings")
	private List<WarningMessage> warnings = null;

	/**
	 * Created at construction, so addDataItem can append without a null check as long as data is
	 * not later replaced by null.
	 */
	@com.google.gson.annotations.SerializedName("data")
	private List<OrderPreview> data = new ArrayList<>();

	@com.google.gson.annotations.SerializedName("dictionaries")
	private FlightDictionary dictionaries = null;

	/**
	 * Null prints as null; newlines in nested text gain four spaces to keep child lines under the
	 * field name.
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}

	public OrderPreviewsListReply addErrorsItem(ErrorMessage errorsItem) {
		if (errors == null) {
			errors = new ArrayList<>();
		}
		errors.add(errorsItem);
		return this;
	}

	public OrderPreviewsListReply addWarningsItem(WarningMessage warningsItem) {
		if (warnings == null) {
			warnings = new ArrayList<>();
		}
		warnings.add(warningsItem);
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		OrderPreviewsListReply other = (OrderPreviewsListReply) o;
		// Equal only when all four fields match; data lists compare element by element in order,
		// and an empty data list differs from a null one.
		return !Objects.equals(this.errors, other.errors) || !Objects.equals(this.warnings, other.warnings)
				|| !Objects.equals(this.data, other.data) || !Objects.equals(this.dictionaries, other.dictionaries)
						? false
						: true;
	}

	@Override
	public int hashCode() {
		return Objects.hash(errors, warnings, data, dictionaries);
	}

	@Override
	public String toString() {
		return "class OrderPreviewsListReply {\n" 
				+ "    errors: " + toIndentedString(errors) + "\n"
				+ "    warnings: " + toIndentedString(warnings) + "\n" 
				+ "    data: " + toIndentedString(data) + "\n" 
				+ "    dictionaries: " + toIndentedString(dictionaries) + "\n" + "}";
	}

	/**
	 * Appends with no null check, relying on the empty list set at construction; after data(null)
	 * or setData(null) this call throws NullPointerException.
	 */
	public OrderPreviewsListReply addDataItem(OrderPreview dataItem) {
		data.add(dataItem);
		return this;
	}

	/**
	 * Stores the given list itself; if that list is unmodifiable, later addDataItem calls fail
	 * with UnsupportedOperationException.
	 */
	public OrderPreviewsListReply data(List<OrderPreview> data) {
		this.data = data;
		return this;
	}

	public OrderPreviewsListReply dictionaries(FlightDictionary dictionaries) {
		this.dictionaries = dictionaries;
		return this;
	}

	public OrderPreviewsListReply errors(List<ErrorMessage> errors) {
		this.errors = errors;
		return this;
	}

	public List<OrderPreview> getData() {
		return data;
	}

	public FlightDictionary getDictionaries() {
		return dictionaries;
	}

	public List<ErrorMessage> getErrors() {
		return errors;
	}

	public List<WarningMessage> getWarnings() {
		return warnings;
	}

	public void setData(List<OrderPreview> data) {
		this.data = data;
	}

	public void setDictionaries(FlightDictionary dictionaries) {
		this.dictionaries = dictionaries;
	}

	public void setErrors(List<ErrorMessage> errors) {
		this.errors = errors;
	}

	public void setWarnings(List<WarningMessage> warnings) {
		this.warnings = warnings;
	}

	public OrderPreviewsListReply warnings(List<WarningMessage> warnings) {
		this.warnings = warnings;
		return this;
	}

}
