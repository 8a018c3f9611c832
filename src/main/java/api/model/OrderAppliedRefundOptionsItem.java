/*
 * Holds one refund option of an order as a Gson-mapped bean: a travel document reference, its
 * type, an optional hotel, the travelers it covers, a refund status, amounts, a penalty and
 * payment details. Each field can be set through a void setter or through a same-named fluent
 * method that returns this for chaining. The two list fields can also be grown one item at a time.
 * Two nested enums carry their JSON spelling, and each has a type adapter that reads and writes
 * that spelling instead of the constant name. equals, hashCode and toString all cover the same
 * eight fields.
 */
package api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OrderAppliedRefundOptionsItem implements Serializable {
	
	/**
	 * Fixed so that Java serialization accepts streams written by another build of this class, as
	 * long as the fields still match.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Every field starts null; Gson leaves a field null when its JSON key is missing and, under
	 * its default settings, omits null fields when writing.
	 */
	@com.google.gson.annotations.SerializedName("travelDocumentId")
	private String travelDocumentId = null;
	
	@com.google.gson.annotations.SerializedName("documentType")
	private DocumentType documentType = null;
	
	@com.google.gson.annotations.SerializedName("hotelId")
	private String hotelId = null;
	
	/**
	 * Stays null until it is set or until addTravelerIdsItem creates it, so readers must handle
	 * null as well as an empty list.
	 */
	@com.google.gson.annotations.SerializedName("travelerIds")
	private List<String> travelerIds = null;
	
	@com.google.gson.annotations.SerializedName("status")
	private RefundStatus status = null;
	
	@com.google.gson.annotations.SerializedName("refundAmounts")
	private RefundAmounts refundAmounts = null;
	
	@com.google.gson.annotations.SerializedName("penalty")
	private Money penalty = null;
	
	@com.google.gson.annotations.SerializedName("paymentDetails")
	private List<PaymentDetail> paymentDetails = null;
	
	/**
	 * Shifts every line after the first by four spaces so a nested object's multi-line output sits
	 * under its field label; for example "class Inner {\n    x: 1\n}" becomes "class Inner {\n
	 * x: 1\n    }". A null value gives the text "null".
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}

		return o.toString().replace("\n", "\n    ");
	}

	/**
	 * Creates the list on first use, then appends to it. If a list was supplied earlier through
	 * setPaymentDetails or paymentDetails, the item goes into that same list, so that list must
	 * accept additions.
	 */
	public OrderAppliedRefundOptionsItem addPaymentDetailsItem(
			PaymentDetail paymentDetailsItem) {
		if (this.paymentDetails == null) {
			this.paymentDetails = new ArrayList<PaymentDetail>();
		}
		this.paymentDetails.add(paymentDetailsItem);
		return this;
	}

	/**
	 * Uses the same lazy creation as addPaymentDetailsItem; duplicates and null items are appended
	 * as given, since nothing filters them.
	 */
	public OrderAppliedRefundOptionsItem addTravelerIdsItem(String travelerIdsItem) {
		if (this.travelerIds == null) {
			this.travelerIds = new ArrayList<String>();
		}
		this.travelerIds.add(travelerIdsItem);
		return this;
	}

	/**
	 * Compares all eight fields with Objects.equals, so two nulls match. Because it checks
	 * getClass rather than instanceof, a subclass instance never equals this one. Lists compare
	 * element by element, in order.
	 */
	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		OrderAppliedRefundOptionsItem orderAppliedRefundOptionsItem = (OrderAppliedRefundOptionsItem) o;
		return Objects.equals(this.travelDocumentId,
				orderAppliedRefundOptionsItem.travelDocumentId)
				&& Objects.equals(this.documentType,
						orderAppliedRefundOptionsItem.documentType)
				&& Objects.equals(this.hotelId,
						orderAppliedRefundOptionsItem.hotelId)
				&& Objects.equals(this.travelerIds,
						orderAppliedRefundOptionsItem.travelerIds)
				&& Objects.equals(this.status,
						orderAppliedRefundOptionsItem.status)
				&& Objects.equals(this.refundAmounts,
						orderAppliedRefundOptionsItem.refundAmounts)
				&& Objects.equals(this.penalty,
						orderAppliedRefundOptionsItem.penalty)
				&& Objects.equals(this.paymentDetails,
						orderAppliedRefundOptionsItem.paymentDetails);
	}

	public OrderAppliedRefundOptionsItem documentType(DocumentType documentType) {
		this.documentType = documentType;
		return this;
	}

	/**
	 * JsonAdapter makes Gson use DocumentTypeAdapter wherever this enum appears, so the JSON
	 * carries "eticket" rather than ETICKET.
	 */
	@com.google.gson.annotations.JsonAdapter(DocumentType.DocumentTypeAdapter.class)
	public enum DocumentType {
		ETICKET("eticket"), SERVICES("services"), HOTEL("hotel");

		private String value;

		DocumentType(String value) {
			this.value = value;
		}

		public String getValue() {
			return this.value;
		}

		/**
		 * Returns the JSON spelling, so the item's toString prints "hotel", not HOTEL.
		 */
		@Override
		public String toString() {
			return String.valueOf((Object) this.value);
		}

		/**
		 * Scans the three constants for an exact, case-sensitive match. "hotel" gives HOTEL, while
		 * "Hotel", an unknown value or null gives null rather than an exception.
		 */
		public static DocumentType fromValue(String value) {
			for (final DocumentType b : values()) {
				if (String.valueOf((Object) b.value).equals((Object) value)) {
					return b;
				}
			}
			return null;
		}

		public static class DocumentTypeAdapter extends com.google.gson.TypeAdapter<DocumentType> {

			@Override
			public DocumentType read(com.google.gson.stream.JsonReader reader) throws java.io.IOException {
				// Reads the next token as a string and maps it through fromValue, so an
				// unrecognized value becomes a null field instead of failing the parse.
				return DocumentType.fromValue(String.valueOf(reader.nextString())
						);
			}

			@Override
			public void write(com.google.gson.stream.JsonWriter writer,
					DocumentType documentType) throws java.io.IOException {
				// Writes the stored spelling, which is the inverse of read, so a value survives a
				// write-then-read round trip unchanged.
				writer.value((String) documentType.getValue());
			}
		}
	}

	public DocumentType getDocumentType() {
		return this.documentType;
	}

	public String getHotelId() {
		return this.hotelId;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it show up in this
	 * object and in its equals and hashCode.
	 */
	public List<PaymentDetail> getPaymentDetails() {
		return this.paymentDetails;
	}

	public Money getPenalty() {
		return this.penalty;
	}

	public RefundAmounts getRefundAmounts() {
		return this.refundAmounts;
	}

	public RefundStatus getStatus() {
		return this.status;
	}

	public String getTravelDocumentId() {
		return this.travelDocumentId;
	}

	public List<String> getTravelerIds() {
		return this.travelerIds;
	}

	/**
	 * Hashes the same eight fields that equals compares, which keeps equal items consistent. A
	 * list changed after the item is put in a hash-based collection also changes this hash.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(this.travelDocumentId, this.documentType,
				this.hotelId, this.travelerIds, this.status, this.refundAmounts,
				this.penalty, this.paymentDetails);
	}

	public OrderAppliedRefundOptionsItem hotelId(String hotelId) {
		this.hotelId = hotelId;
		return this;
	}

	public OrderAppliedRefundOptionsItem paymentDetails(
			List<PaymentDetail> paymentDetails) {
		this.paymentDetails = paymentDetails;
		return this;
	}

	public OrderAppliedRefundOptionsItem penalty(Money penalty) {
		this.penalty = penalty;
		return this;
	}

	public OrderAppliedRefundOptionsItem refundAmounts(
			RefundAmounts refundAmounts) {
		this.refundAmounts = refundAmounts;
		return this;
	}

	/**
	 * The fluent documentType method makes the same assignment and returns this for chaining.
	 */
	public void setDocumentType(DocumentType documentType) {
		this.documentType = documentType;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public void setPaymentDetails(List<PaymentDetail> paymentDetails) {
		this.paymentDetails = paymentDetails;
	}

	public void setPenalty(Money penalty) {
		this.penalty = penalty;
	}

	public void setRefundAmounts(RefundAmounts refundAmounts) {
		this.refundAmounts = refundAmounts;
	}

	public void setStatus(RefundStatus status) {
		this.status = status;
	}

	public void setTravelDocumentId(String travelDocumentId) {
		this.travelDocumentId = travelDocumentId;
	}

	public void setTravelerIds(List<String> travelerIds) {
		this.travelerIds = travelerIds;
	}

	public OrderAppliedRefundOptionsItem status(RefundStatus status) {
		this.status = status;
		return this;
	}

	/**
	 * Mapped the same way as DocumentType; the JSON uses camel-case spellings such as
	 * "pendingManualRefund".
	 */
	@com.google.gson.annotations.JsonAdapter(RefundStatus.StatusAdapter.class)
	public enum RefundStatus {
		REFUNDED("refunded"), PENDINGMANUALREFUND(
				"pendingManualRefund"), NOTREFUNDABLE(
						"notRefundable"), REFUNDABLE("refundable");

		private String value;

		RefundStatus(String value) {
			this.value = value;
		}

		public String getValue() {
			return this.value;
		}

		@Override
		public String toString() {
			return String.valueOf((Object) this.value);
		}

		/**
		 * Uses the same exact-match scan as DocumentType.fromValue; "pendingmanualrefund" in all
		 * lower case matches nothing and yields null.
		 */
		public static RefundStatus fromValue(String value) {
			for (final RefundStatus b : values()) {
				if (String.valueOf((Object) b.value).equals((Object) value)) {
					return b;
				}
			}
			return null;
		}

		public static class StatusAdapter
				extends com.google.gson.TypeAdapter<RefundStatus> {

			@Override
			public RefundStatus read(com.google.gson.stream.JsonReader reader) throws java.io.IOException {
				// An unknown status string becomes a null field, as in DocumentTypeAdapter.read.
				return RefundStatus.fromValue(String.valueOf(reader
						.nextString()));
			}

			@Override
			public void write(com.google.gson.stream.JsonWriter writer,
					RefundStatus refundStatus) throws java.io.IOException {
				writer.value((String) refundStatus.getValue());
			}
		}
	}

	public OrderAppliedRefundOptionsItem travelDocumentId(String travelDocumentId) {
		this.travelDocumentId = travelDocumentId;
		return this;
	}

	/**
	 * Stores the given list itself, so later addTravelerIdsItem calls append to that list.
	 */
	public OrderAppliedRefundOptionsItem travelerIds(List<String> travelerIds) {
		this.travelerIds = travelerIds;
		return this;
	}

	/**
	 * Builds a labeled block with one field per line. Each value passes through toIndentedString
	 * so that nested objects and lists stay indented.
	 */
	@Override
	public java.lang.String toString() {
		return "class OrderAppliedRefundOptionsItem {\n    travelDocumentId: "
				+ toIndentedString(this.travelDocumentId)
				+ "\n    documentType: " + toIndentedString(this.documentType)
				+ "\n    hotelId: " + toIndentedString(this.hotelId)
				+ "\n    travelerIds: " + toIndentedString(this.travelerIds)
				+ "\n    status: " + toIndentedString(this.status)
				+ "\n    refundAmounts: " + toIndentedString(this.refundAmounts)
				+ "\n    penalty: " + toIndentedString(this.penalty)
				+ "\n    paymentDetails: "
				+ toIndentedString(this.paymentDetails) + "\n}";
	}
}
