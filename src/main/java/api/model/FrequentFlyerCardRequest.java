/*
 * Holds a frequent flyer card with a usage mode and optional lists of flight ids and airline
 * codes, each mapped by Gson to the key in its SerializedName annotation. The nested enum carries
 * its own TypeAdapter, so usage travels in JSON as its value string rather than its constant name.
 * The list fields start null and are created by the add methods on first use, or replaced
 * wholesale by the fluent methods and setters. equals, hashCode and toString cover all four
 * fields.
 */
package api.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FrequentFlyerCardRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	@SerializedName("frequentFlyerCard")
	private FrequentFlyerCard frequentFlyerCard = null;
	@SerializedName("usage")
	private FrequentFlyerUsage usage = FrequentFlyerUsage.MILESACCRUAL;
	@SerializedName("flightIds")
	private List<String> flightIds = null;
	@SerializedName("airlineCodes")
	private List<String> airlineCodes = null;

	private String toIndentedString(Object object) {
		return object == null ? "null" : object.toString().replace("\n", "\n    ");
	}

	/**
	 * Creates the list on the first add, then appends in place. A list passed earlier through
	 * airlineCodes or setAirlineCodes must therefore be modifiable.
	 */
	public FrequentFlyerCardRequest addAirlineCodesItem(String airlineCode) {
		if (this.airlineCodes == null)
			this.airlineCodes = new ArrayList<>();
		this.airlineCodes.add(airlineCode);
		return this;
	}

	/**
	 * Works the same way for flight ids: it creates the list once, appends each id in call order,
	 * and keeps duplicates.
	 */
	public FrequentFlyerCardRequest addFlightIdsItem(String flightId) {
		if (this.flightIds == null)
			this.flightIds = new ArrayList<>();
		this.flightIds.add(flightId);
		return this;
	}

	/**
	 * Compares the four fields in order and stops at the first difference. The classes must match
	 * exactly. Two null fields count as equal, but a null list and an empty list do not.
	 */
	@Override
	public boolean equals(Object object) {
		boolean result = false;
		if (this == object) {
			result = true;
		} else if (object == null || getClass() != object.getClass()) {
			result = false;
		} else {
			FrequentFlyerCardRequest other = (FrequentFlyerCardRequest) object;
			if (!Objects.equals(this.frequentFlyerCard, other.frequentFlyerCard))
				result = false;
			else if (!Objects.equals(this.usage, other.usage))
				result = false;
			else if (!Objects.equals(this.flightIds, other.flightIds))
				result = false;
			else if (!Objects.equals(this.airlineCodes, other.airlineCodes))
				result = false;
			else
				result = true;
		}
		return result;
	}

	@Override
	public int hashCode() {
		return Objects.hash(new Object[] { this.frequentFlyerCard, this.usage, this.flightIds, this.airlineCodes });
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("class FrequentFlyerCardRequest {\n");
		stringBuilder.append("    frequentFlyerCard: ").append(toIndentedString(this.frequentFlyerCard)).append("\n");
		// usage prints through the enum's toString, so SERVICING shows as "servicing", not as its
		// constant name.
		stringBuilder.append("    usage: ").append(toIndentedString(this.usage)).append("\n");
		stringBuilder.append("    flightIds: ").append(toIndentedString(this.flightIds)).append("\n");
		stringBuilder.append("    airlineCodes: ").append(toIndentedString(this.airlineCodes)).append("\n");
		stringBuilder.append("}");
		return stringBuilder.toString();
	}

	public FrequentFlyerCardRequest airlineCodes(List<String> airlineCodes) {
		this.airlineCodes = airlineCodes;
		return this;
	}

	public FrequentFlyerCardRequest flightIds(List<String> flightIds) {
		this.flightIds = flightIds;
		return this;
	}

	public FrequentFlyerCardRequest frequentFlyerCard(FrequentFlyerCard frequentFlyerCard) {
		this.frequentFlyerCard = frequentFlyerCard;
		return this;
	}

	public List<String> getAirlineCodes() {
		return this.airlineCodes;
	}

	public List<String> getFlightIds() {
		return this.flightIds;
	}

	public FrequentFlyerCard getFrequentFlyerCard() {
		return this.frequentFlyerCard;
	}

	public FrequentFlyerUsage getUsage() {
		return this.usage;
	}

	public void setAirlineCodes(List<String> airlineCodes) {
		this.airlineCodes = airlineCodes;
	}

	public void setFlightIds(List<String> flightIds) {
		this.flightIds = flightIds;
	}

	public void setFrequentFlyerCard(FrequentFlyerCard frequentFlyerCard) {
		this.frequentFlyerCard = frequentFlyerCard;
	}

	public void setUsage(FrequentFlyerUsage usage) {
		this.usage = usage;
	}

	public FrequentFlyerCardRequest usage(FrequentFlyerUsage usage) {
		this.usage = usage;
		return this;
	}

	/**
	 * The annotation makes Gson use FrequentFlyerUsageAdapter wherever this type appears,
	 * replacing its default mapping by constant name.
	 */
	@JsonAdapter(FrequentFlyerUsage.FrequentFlyerUsageAdapter.class)
	public enum FrequentFlyerUsage {
		/**
		 * Each constant is paired with the exact string used in JSON. Both fromValue and the
		 * adapter match on these strings, so editing one changes what is accepted and what is
		 * written.
		 */
		MILESACCRUAL("milesAccrual"), SERVICING("servicing"), OWNER("owner");

		private String value;

		FrequentFlyerUsage(String value) {
			this.value = value;
		}

		/**
		 * Scans values() in declaration order and compares case-sensitively. It returns null for
		 * unknown or null text: "owner" gives OWNER, but "OWNER" gives null.
		 */
		public static FrequentFlyerUsage fromValue(String text) {
			FrequentFlyerUsage[] usages = values();
			for (FrequentFlyerUsage frequentFlyerUsage : usages) {
				if (String.valueOf(frequentFlyerUsage.value).equals(text))
					return frequentFlyerUsage;
			}
			return null;
		}

		public String getValue() {
			return this.value;
		}

		@Override
		public String toString() {
			return String.valueOf(this.value);
		}

		// Reads and writes the usage as its value string.
		public static class FrequentFlyerUsageAdapter extends TypeAdapter<FrequentFlyerUsage> {
			@Override
			public FrequentFlyerCardRequest.FrequentFlyerUsage read(JsonReader reader) throws java.io.IOException {
				return FrequentFlyerCardRequest.FrequentFlyerUsage
						.fromValue(String.valueOf(reader.nextString()));
			}

			@Override
			public void write(com.google.gson.stream.JsonWriter writer, FrequentFlyerCardRequest.FrequentFlyerUsage usage) throws java.io.IOException {
				// Writes the value string, so SERVICING is emitted as "servicing". This mirrors
				// read, which lets a written usage be read back unchanged.
				writer.value(usage.getValue());
			}
		}
	}
}
