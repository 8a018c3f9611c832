/*
 * Carries a reply for hotel items as a Gson-mapped, serializable object: lists of errors, warnings
 * and data items, plus a HotelOrderDictionary. Each list can be replaced whole by a chaining
 * method or setter, or grown one element at a time by an add method that creates the list when it
 * is still null. equals and hashCode both use all four fields, and toString prints each one with
 * nested indentation.
 */
package api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HotelItemsListReply implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * All three lists start as null, not empty, so a reply with no errors keeps this field null
	 * unless something is added or set.
	 */
	@com.google.gson.annotations.SerializedName("errors")
	private List<ErrorMessage> errors = null;

	@com.google.gson.annotations.SerializedName("warnings")
	private List<WarningMessage> warnings = null;

	@com.google.gson.annotations.SerializedName("data")
	private List<DataItem> data = null;

	@com.google.gson.annotations.SerializedName("dictionaries")
	private HotelOrderDictionary dictionaries = null;

	/**
	 * Indents every line after the first by four spaces, so a multi-line list or dictionary
	 * printout sits nested under its label. A null field prints as "null".
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}

	/**
	 * Creates the list lazily on the first add. After that, items are appended in call order to
	 * whichever list is stored, including one passed in through data or setData.
	 */
	public HotelItemsListReply addDataItem(DataItem dataItem) {
		if (this.data == null) {
			this.data = new ArrayList<>();
		}
		this.data.add(dataItem);
		return this;
	}

	public HotelItemsListReply addErrorsItem(ErrorMessage errorsItem) {
		if (this.errors == null) {
			this.errors = new ArrayList<>();
		}
		this.errors.add(errorsItem);
		return this;
	}

	/**
	 * Works the same way as addErrorsItem: a null list becomes a new ArrayList, and the warning is
	 * then appended.
	 */
	public HotelItemsListReply addWarningsItem(WarningMessage warningsItem) {
		if (this.warnings == null) {
			this.warnings = new ArrayList<>();
		}
		this.warnings.add(warningsItem);
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;

		if (o == null || getClass() != o.getClass())
			return false;

		HotelItemsListReply other = (HotelItemsListReply) o;
		// List fields compare element by element in order, so the same errors in a different order
		// make two replies unequal, and a null list never equals an empty one.
		return Objects.equals(errors, other.errors)
				&& Objects.equals(warnings, other.warnings)
				&& Objects.equals(data, other.data)
				&& Objects.equals(dictionaries, other.dictionaries);
	}

	@Override
	public int hashCode() {
		return Objects.hash(errors, warnings, data, dictionaries);
	}

	@Override
	public String toString() {
		return "class HotelItemsListReply {\n" + "    errors: "
				+ toIndentedString(errors) + "\n" + "    warnings: "
				+ toIndentedString(warnings) + "\n" + "    data: "
				+ toIndentedString(data) + "\n" + "    dictionaries: "
				+ toIndentedString(dictionaries) + "\n" + "}";
	}

	/**
	 * Stores the given list reference rather than a copy, so a later addDataItem call also changes
	 * the caller's list.
	 */
	public HotelItemsListReply data(List<DataItem> data) {
		this.data = data;
		return this;
	}

	public HotelItemsListReply dictionaries(HotelOrderDictionary dictionaries) {
		this.dictionaries = dictionaries;
		return this;
	}

	public HotelItemsListReply errors(List<ErrorMessage> errors) {
		this.errors = errors;
		return this;
	}

	public List<DataItem> getData() {
		return data;
	}

	public HotelOrderDictionary getDictionaries() {
		return dictionaries;
	}

	public List<ErrorMessage> getErrors() {
		return errors;
	}

	public List<WarningMessage> getWarnings() {
		return warnings;
	}

	public void setData(List<DataItem> data) {
		this.data = data;
	}

	public void setDictionaries(HotelOrderDictionary dictionaries) {
		this.dictionaries = dictionaries;
	}

	public void setErrors(List<ErrorMessage> errors) {
		this.errors = errors;
	}

	public void setWarnings(List<WarningMessage> warnings) {
		this.warnings = warnings;
	}

	public HotelItemsListReply warnings(List<WarningMessage> warnings) {
		this.warnings = warnings;
		return this;
	}
}
