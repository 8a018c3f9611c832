/*
 * Holds an id, a tid, an airline code, free text and a list of traveler ids, which Gson maps to
 * and from the JSON keys in the annotations. The traveler list stays null until addTravelerIdsItem
 * creates an ArrayList; the fluent methods and setters overwrite a field with whatever they are
 * given. equals, hashCode and toString use all five fields.
 */
package api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * OtherServiceInformation
 */
public class OtherServiceInformation implements Serializable {

	private static final long serialVersionUID = 1L;
	@com.google.gson.annotations.SerializedName("id")
	private String id = null;

	@com.google.gson.annotations.SerializedName("tid")
	private String tid = null;

	@com.google.gson.annotations.SerializedName("airlineCode")
	private String airlineCode = null;

	@com.google.gson.annotations.SerializedName("freetext")
	private String freetext = null;

	/**
	 * Null until set or first added to, so getTravelerIds on a fresh object returns null, not an
	 * empty list.
	 */
	@com.google.gson.annotations.SerializedName("travelerIds")
	private List<String> travelerIds = null;

	/**
	 * Free text that contains line breaks gets four spaces after each break, so in toString it
	 * stays indented under its freetext label.
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}

	/**
	 * Creates the list on first use and appends in call order:
	 * addTravelerIdsItem("T1").addTravelerIdsItem("T2") on a fresh object gives [T1, T2].
	 */
	public OtherServiceInformation addTravelerIdsItem(String travelerIdsItem) {
		if (this.travelerIds == null) {
			this.travelerIds = new ArrayList<>();
		}
		this.travelerIds.add(travelerIdsItem);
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
		OtherServiceInformation otherServiceInformation = (OtherServiceInformation) o;
		// Every field takes part, so two entries with the same id but different free text or
		// traveler order are unequal.
		return Objects.equals(this.id, otherServiceInformation.id)
				&& Objects.equals(this.tid, otherServiceInformation.tid)
				&& Objects.equals(this.airlineCode, otherServiceInformation.airlineCode)
				&& Objects.equals(this.freetext, otherServiceInformation.freetext)
				&& Objects.equals(this.travelerIds, otherServiceInformation.travelerIds);
	}

	@Override
	public int hashCode() {
		// Hashes the same five fields that equals compares, so equal objects give equal hash
		// codes.
		return Objects.hash(id, tid, airlineCode, freetext, travelerIds);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class OtherServiceInformation {\n");
				sb.append("    id: ").append(toIndentedString(id)).append("\n");
				sb.append("    tid: ").append(toIndentedString(tid)).append("\n");
				sb.append("    airlineCode: ").append(toIndentedString(airlineCode)).append("\n");
				sb.append("    freetext: ").append(toIndentedString(freetext)).append("\n");
				sb.append("    travelerIds: ").append(toIndentedString(travelerIds)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	public OtherServiceInformation airlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
		return this;
	}

	public OtherServiceInformation freetext(String freetext) {
		this.freetext = freetext;
		return this;
	}

	/**
	 * Airline code. 
	 *
	 * @return airlineCode
	 */
	public String getAirlineCode() {
		return airlineCode;
	}

	/**
	 * Free text content.
	 *
	 * @return freetext
	 */
	public String getFreetext() {
		return freetext;
	}

	public String getId() {
		return id;
	}

	public String getTid() {
		return tid;
	}

	public List<String> getTravelerIds() {
		return travelerIds;
	}

	public OtherServiceInformation id(String id) {
		this.id = id;
		return this;
	}

	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}

	public void setFreetext(String freetext) {
		this.freetext = freetext;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	/**
	 * Stores the given list as is, so later addTravelerIdsItem calls append to that caller-owned
	 * list; passing null makes the next add start a new one.
	 */
	public void setTravelerIds(List<String> travelerIds) {
		this.travelerIds = travelerIds;
	}

	public OtherServiceInformation tid(String tid) {
		this.tid = tid;
		return this;
	}

	/**
	 * Fluent form of setTravelerIds with the same ownership rule: it returns this for chaining.
	 */
	public OtherServiceInformation travelerIds(List<String> travelerIds) {
		this.travelerIds = travelerIds;
		return this;
	}
  
}
