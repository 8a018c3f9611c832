/*
 * Wraps an insurance exchange items reply: lists of errors, warnings and data items plus a
 * Dictionaries object, mapped to JSON through Gson keys. All four fields start null. The add
 * methods create a list on first use and append to it, while the list setters and fluent methods
 * replace the whole list with the caller's instance. equals, hashCode and toString cover all four
 * fields, so two replies compare by list contents and order.
 */
package api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class InsuranceExchangeItemsListReply implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Null means the key was absent or no item has been added yet; callers of getErrors,
	 * getWarnings or getData should expect null rather than an empty list.
	 */
	@com.google.gson.annotations.SerializedName("errors")
	private List<ErrorMessage> errors = null;

	@com.google.gson.annotations.SerializedName("warnings")
	private List<WarningMessage> warnings = null;

	@com.google.gson.annotations.SerializedName("data")
	private List<InsuranceExchangeItem> data = null;

	@com.google.gson.annotations.SerializedName("dictionaries")
	private Dictionaries dictionaries = null;

	/**
	 * Null prints as the word null; a list's text includes its elements' multi-line output, and
	 * each newline gets four spaces so those lines indent under the field name.
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}

	/**
	 * Creates the ArrayList on the first call, so a reply with no data keeps data null; after
	 * data(list) has been used, items are appended to the caller's list itself, which must then
	 * support add.
	 */
	public InsuranceExchangeItemsListReply addDataItem(InsuranceExchangeItem dataItem) {
		if (data == null) {
			data = new ArrayList<>();
		}
		data.add(dataItem);
		return this;
	}

	public InsuranceExchangeItemsListReply addErrorsItem(ErrorMessage errorsItem) {
		if (errors == null) {
			errors = new ArrayList<>();
		}
		errors.add(errorsItem);
		return this;
	}

	public InsuranceExchangeItemsListReply addWarningsItem(WarningMessage warningsItem) {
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
		InsuranceExchangeItemsListReply other = (InsuranceExchangeItemsListReply) o;
		// List equality is element by element and order-sensitive, so the same items in another
		// order make replies unequal; null equals only null, so a null list and an empty list
		// differ.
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
		return "class InsuranceExchangeItemsListReply {\n" 
				+ "    errors: " + toIndentedString(errors) + "\n"
				+ "    warnings: " + toIndentedString(warnings) + "\n" 
				+ "    data: " + toIndentedString(data) + "\n" 
				+ "    dictionaries: " + toIndentedString(dictionaries) + "\n" + "}";
	}

	/**
	 * Keeps the caller's list reference, not a copy; later additions through addDataItem, or
	 * changes by the caller, are visible in both places.
	 */
	public InsuranceExchangeItemsListReply data(List<InsuranceExchangeItem> data) {
		this.data = data;
		return this;
	}

	public InsuranceExchangeItemsListReply dictionaries(Dictionaries dictionaries) {
		this.dictionaries = dictionaries;
		return this;
	}

	public InsuranceExchangeItemsListReply errors(List<ErrorMessage> errors) {
		this.errors = errors;
		return this;
	}

	/**
	 * Returns the live list, not a copy, so callers can change this reply's contents through it;
	 * the result may be null.
	 */
	public List<InsuranceExchangeItem> getData() {
		return data;
	}

	public Dictionaries getDictionaries() {
		return dictionaries;
	}

	public List<ErrorMessage> getErrors() {
		return errors;
	}

	public List<WarningMessage> getWarnings() {
		return warnings;
	}

	public void setData(List<InsuranceExchangeItem> data) {
		this.data = data;
	}

	public void setDictionaries(Dictionaries dictionaries) {
		this.dictionaries = dictionaries;
	}

	public void setErrors(List<ErrorMessage> errors) {
		this.errors = errors;
	}

	public void setWarnings(List<WarningMessage> warnings) {
		this.warnings = warnings;
	}

	public InsuranceExchangeItemsListReply warnings(List<WarningMessage> warnings) {
		this.warnings = warnings;
		return this;
	}

}
