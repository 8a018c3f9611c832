/*
 * Describes a service tied to one original flight id, with lists of ServiceDescription entries,
 * target flight ids and traveler ids, plus a boxed isChargeable flag; Gson fills these from the
 * keys in the annotations. The three lists start null. The add...Item methods create an ArrayList
 * on first use and append to it, while the fluent methods and the setters replace a whole list.
 * equals, hashCode and toString cover all five fields.
 */
package api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LostServiceItem implements Serializable {

	private static final long serialVersionUID = 1L;
	@com.google.gson.annotations.SerializedName("descriptions")
	private List<ServiceDescription> descriptions = null;

	/**
	 * A boxed Boolean has three states: true, false, and null when the JSON omits the key. Code
	 * that unboxes the result of isIsChargeable has to handle null first.
	 */
	@com.google.gson.annotations.SerializedName("isChargeable")
	private Boolean isChargeable = null;

	@com.google.gson.annotations.SerializedName("originalFlightId")
	private String originalFlightId = null;

	@com.google.gson.annotations.SerializedName("targetFlightIds")
	private List<String> targetFlightIds = null;

	@com.google.gson.annotations.SerializedName("travelerIds")
	private List<String> travelerIds = null;

	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}

	/**
	 * Creates the list on the first call, then appends in call order.
	 */
	public LostServiceItem addDescriptionsItem(ServiceDescription descriptionsItem) {
		if (this.descriptions == null) {
			this.descriptions = new ArrayList<>();
		}
		this.descriptions.add(descriptionsItem);
		return this;
	}

	public LostServiceItem addTargetFlightIdsItem(String targetFlightIdsItem) {
		if (this.targetFlightIds == null) {
			this.targetFlightIds = new ArrayList<>();
		}
		this.targetFlightIds.add(targetFlightIdsItem);
		return this;
	}

	/**
	 * Duplicates are kept: calling addTravelerIdsItem("T1") twice yields [T1, T1].
	 */
	public LostServiceItem addTravelerIdsItem(String travelerIdsItem) {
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
		LostServiceItem lostServiceItem = (LostServiceItem) o;
		// List equality depends on order, so targetFlightIds [A, B] and [B, A] make two otherwise
		// identical items unequal.
		return Objects.equals(this.descriptions, lostServiceItem.descriptions)
				&& Objects.equals(this.isChargeable, lostServiceItem.isChargeable)
				&& Objects.equals(this.originalFlightId, lostServiceItem.originalFlightId)
				&& Objects.equals(this.targetFlightIds, lostServiceItem.targetFlightIds)
				&& Objects.equals(this.travelerIds, lostServiceItem.travelerIds);
	}

	@Override
	public int hashCode() {
		return Objects.hash(descriptions, isChargeable, originalFlightId, targetFlightIds, travelerIds);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class LostServiceItem {\n");
				// A list prints through its own toString on one line; multi-line element output is
				// indented by toIndentedString.
				sb.append("    descriptions: ").append(toIndentedString(descriptions)).append("\n");
				sb.append("    isChargeable: ").append(toIndentedString(isChargeable)).append("\n");
				sb.append("    originalFlightId: ").append(toIndentedString(originalFlightId)).append("\n");
				sb.append("    targetFlightIds: ").append(toIndentedString(targetFlightIds)).append("\n");
				sb.append("    travelerIds: ").append(toIndentedString(travelerIds)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	public LostServiceItem descriptions(List<ServiceDescription> descriptions) {
		this.descriptions = descriptions;
		return this;
	}

	public List<ServiceDescription> getDescriptions() {
		return descriptions;
	}

	public String getOriginalFlightId() {
		return originalFlightId;
	}

	public List<String> getTargetFlightIds() {
		return targetFlightIds;
	}

	public List<String> getTravelerIds() {
		return travelerIds;
	}

	/**
	 * Fluent setter for the boxed flag; passing null returns the flag to its unknown state.
	 */
	public LostServiceItem isChargeable(Boolean isChargeable) {
		this.isChargeable = isChargeable;
		return this;
	}

	/**
	 * Returns the boxed value, which may be null.
	 */
	public Boolean isIsChargeable() {
		return isChargeable;
	}

	public LostServiceItem originalFlightId(String originalFlightId) {
		this.originalFlightId = originalFlightId;
		return this;
	}

	/**
	 * Stores the caller's list itself, so later addDescriptionsItem calls append to that same
	 * list.
	 */
	public void setDescriptions(List<ServiceDescription> descriptions) {
		this.descriptions = descriptions;
	}

	public void setIsChargeable(Boolean isChargeable) {
		this.isChargeable = isChargeable;
	}

	public void setOriginalFlightId(String originalFlightId) {
		this.originalFlightId = originalFlightId;
	}

	public void setTargetFlightIds(List<String> targetFlightIds) {
		this.targetFlightIds = targetFlightIds;
	}

	public void setTravelerIds(List<String> travelerIds) {
		this.travelerIds = travelerIds;
	}

	/**
	 * Replacing the list after earlier addTargetFlightIdsItem calls drops those ids; passing null
	 * makes the next add start a fresh list.
	 */
	public LostServiceItem targetFlightIds(List<String> targetFlightIds) {
		this.targetFlightIds = targetFlightIds;
		return this;
	}

	public LostServiceItem travelerIds(List<String> travelerIds) {
		this.travelerIds = travelerIds;
		return this;
	}
  
}
