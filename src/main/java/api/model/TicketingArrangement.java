/*
 * Model of a ticketing arrangement: an identifier, an action from the nested TicketingAction enum,
 * a Joda DateTime time limit, an office, a queue number and category, free text, and lists of
 * traveler and flight identifiers. The enum stores each constant's JSON string and is bound
 * through JsonAdapter to ActionAdapter, which writes that string and reads it back through
 * fromValue. Fields can be set with plain setters or with fluent methods that return this for
 * chaining, and the two add-item methods create their lists on first use. equals, hashCode and
 * toString all cover the same nine fields.
 */
package api.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class TicketingArrangement implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("id")
	private String id = null;

	@SerializedName("action")
	private TicketingAction action = null;

	@SerializedName("timeLimit")
	private org.joda.time.DateTime timeLimit = null;

	@SerializedName("office")
	private String office = null;

	@SerializedName("queueNumber")
	private Integer queueNumber = null;

	@SerializedName("queueCategory")
	private Integer queueCategory = null;

	@SerializedName("freetext")
	private String freetext = null;

	/**
	 * Null until a list is set or the first traveler identifier is added through
	 * addTravelerIdsItem.
	 */
	@SerializedName("travelerIds")
	private java.util.List<String> travelerIds = null;

	/**
	 * Null until a list is set or the first flight identifier is added through addFlightIdsItem.
	 */
	@SerializedName("flightIds")
	private java.util.List<String> flightIds = null;

	/**
	 * Returns "null" for a missing value and indents every continuation line of a value's toString
	 * by four spaces, so nested output stays aligned in toString.
	 */
	private String toIndentedString(java.lang.Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}

	/**
	 * The annotation makes Gson use ActionAdapter for this enum wherever it appears, so JSON
	 * carries the camel-case strings such as "cancelItinerary" instead of the constant names such
	 * as CANCELITINERARY.
	 */
	@JsonAdapter(TicketingAction.ActionAdapter.class)
	public enum TicketingAction {
		NONE("none"),

		CANCELITINERARY("cancelItinerary"),

		QUEUE("queue"),

		QUEUEIFINTERNATIONALITINERARY("queueIfInternationalItinerary"),

		QUEUEIFDOMESTICITINERARY("queueIfDomesticItinerary"),

		QUEUEIFREVALIDATIONREQUIRED("queueIfRevalidationRequired"),

		QUEUEIFTICKETSMAILED("queueIfTicketsMailed"),

		QUEUEIFPREPAIDTICKET("queueIfPrepaidTicket"),

		QUEUEIFAIRPORTTICKETING("queueIfAirportTicketing"),

		QUEUEIFSATELLITETICKETING("queueIfSatelliteTicketing"),

		SELFSERVICETICKETING("selfServiceTicketing");

		/**
		 * The exact string used in JSON for this constant. Each constant name is this string in
		 * upper case.
		 */
		private String value;

		TicketingAction(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		/**
		 * Returns the JSON string, so the outer toString prints, for example, "queue" rather than
		 * "QUEUE" for the action.
		 */
		@Override
		public java.lang.String toString() {
			return String.valueOf(value);
		}

		/**
		 * Scans every constant and compares case-sensitively, so "Queue" or "QUEUE" finds no
		 * match. Any unmatched text, null included, returns null instead of throwing.
		 */
		public static TicketingAction fromValue(java.lang.String text) {
			for (TicketingAction b : TicketingAction.values()) {
				if (String.valueOf(b.value).equals(text)) {
					return b;
				}
			}
			return null;
		}

		/**
		 * Converts between the enum and its JSON string, so Gson does not fall back to the
		 * constant names.
		 */
		public static class ActionAdapter extends TypeAdapter<TicketingAction> {
			@Override
			public void write(JsonWriter out, TicketingAction value_) throws java.io.IOException {
				// Writes the constant's stored string, for example QUEUEIFTICKETSMAILED becomes
				// "queueIfTicketsMailed".
				out.value(value_.getValue());
			}

			@Override
			public TicketingAction read(JsonReader in) throws java.io.IOException {
				// Reads the token as a string and maps it through fromValue, so an unrecognized
				// value such as "print" yields a null action rather than an error.
				return TicketingAction.fromValue(String.valueOf(in.nextString()));
			}
		}
	}

	public TicketingAction getAction() {
		return action;
	}

	public java.util.List<String> getFlightIds() {
		return flightIds;
	}

	public java.lang.String getFreetext() {
		return freetext;
	}

	public java.lang.String getId() {
		return id;
	}

	public java.lang.String getOffice() {
		return office;
	}

	public Integer getQueueCategory() {
		return queueCategory;
	}

	public Integer getQueueNumber() {
		return queueNumber;
	}

	public org.joda.time.DateTime getTimeLimit() {
		return timeLimit;
	}

	public java.util.List<String> getTravelerIds() {
		return travelerIds;
	}

	public void setAction(TicketingAction action) {
		this.action = action;
	}

	public void setFlightIds(java.util.List<String> flightIds) {
		this.flightIds = flightIds;
	}

	public void setFreetext(java.lang.String freetext) {
		this.freetext = freetext;
	}

	public void setId(java.lang.String id) {
		this.id = id;
	}

	public void setOffice(java.lang.String office) {
		this.office = office;
	}

	public void setQueueCategory(Integer queueCategory) {
		this.queueCategory = queueCategory;
	}

	public void setQueueNumber(Integer queueNumber) {
		this.queueNumber = queueNumber;
	}

	public void setTimeLimit(org.joda.time.DateTime timeLimit) {
		this.timeLimit = timeLimit;
	}

	public void setTravelerIds(java.util.List<String> travelerIds) {
		this.travelerIds = travelerIds;
	}

	/**
	 * Creates the list on the first add because the field starts as null, then appends and returns
	 * this so further calls can chain.
	 */
	public TicketingArrangement addFlightIdsItem(String flightIdsItem) {
		if (this.flightIds == null) {
			this.flightIds = new ArrayList<>();
		}

		this.flightIds.add(flightIdsItem);
		return this;
	}

	/**
	 * Same lazy creation as for flight identifiers. Any list set earlier is appended to in place.
	 */
	public TicketingArrangement addTravelerIdsItem(String travelerIdsItem) {
		if (this.travelerIds == null) {
			this.travelerIds = new ArrayList<>();
		}

		this.travelerIds.add(travelerIdsItem);
		return this;
	}

	/**
	 * Fluent setters from here on store the value unchanged and return this, for example new
	 * TicketingArrangement().action(TicketingAction.QUEUE).queueNumber(5).
	 */
	public TicketingArrangement action(TicketingAction action) {
		this.action = action;
		return this;
	}

	public TicketingArrangement flightIds(java.util.List<String> flightIds) {
		this.flightIds = flightIds;
		return this;
	}

	public TicketingArrangement freetext(java.lang.String freetext) {
		this.freetext = freetext;
		return this;
	}

	public TicketingArrangement id(java.lang.String id) {
		this.id = id;
		return this;
	}

	public TicketingArrangement office(java.lang.String office) {
		this.office = office;
		return this;
	}

	public TicketingArrangement queueCategory(Integer queueCategory) {
		this.queueCategory = queueCategory;
		return this;
	}

	public TicketingArrangement queueNumber(Integer queueNumber) {
		this.queueNumber = queueNumber;
		return this;
	}

	public TicketingArrangement timeLimit(org.joda.time.DateTime timeLimit) {
		this.timeLimit = timeLimit;
		return this;
	}

	public TicketingArrangement travelerIds(java.util.List<String> travelerIds) {
		this.travelerIds = travelerIds;
		return this;
	}

	@Override
	public boolean equals(java.lang.Object obj) {
		if (this == obj) {
			return true;
		}

		if ((obj == null) || (getClass() != obj.getClass())) {
			return false;
		}

		TicketingArrangement anotherInstance = (TicketingArrangement) obj;
		// timeLimit uses Joda DateTime equality, which compares both the instant and the
		// chronology, so the same moment held in two different time zones makes arrangements
		// unequal.
		return Objects.equals(this.id, anotherInstance.id) && Objects.equals(this.action, anotherInstance.action)
		    && Objects.equals(this.timeLimit, anotherInstance.timeLimit)
		    && Objects.equals(this.office, anotherInstance.office)
		    && Objects.equals(this.queueNumber, anotherInstance.queueNumber)
		    && Objects.equals(this.queueCategory, anotherInstance.queueCategory)
		    && Objects.equals(this.freetext, anotherInstance.freetext)
		    && Objects.equals(this.travelerIds, anotherInstance.travelerIds)
		    && Objects.equals(this.flightIds, anotherInstance.flightIds);
	}

	@Override
	public int hashCode() {
		// Hashes the same nine fields that equals compares, keeping the two consistent for use in
		// hash-based collections.
		return Objects.hash(id, action, timeLimit, office, queueNumber, queueCategory, freetext, travelerIds, flightIds);
	}

	@Override
	public java.lang.String toString() {
		// Lists the fields in declaration order. Each value goes through toIndentedString, so
		// nulls print as "null" and multi-line values stay indented.
		return "class TicketingArrangement {\n" + "    id: " + toIndentedString(id) + "\n" + "    action: "
		    + toIndentedString(action) + "\n" + "    timeLimit: " + toIndentedString(timeLimit) + "\n" + "    office: "
		    + toIndentedString(office) + "\n" + "    queueNumber: " + toIndentedString(queueNumber) + "\n"
		    + "    queueCategory: " + toIndentedString(queueCategory) + "\n" + "    freetext: "
		    + toIndentedString(freetext) + "\n" + "    travelerIds: " + toIndentedString(travelerIds) + "\n"
		    + "    flightIds: " + toIndentedString(flightIds) + "\n" + "}";
	}

}
