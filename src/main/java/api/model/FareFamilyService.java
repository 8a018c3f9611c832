/*
 * Pairs a service code with an Applicability value that Gson reads and writes under serviceCode
 * and applicability. Applicability travels as the JSON strings "included", "chargeable" and
 * "notOffered" through its nested type adapter, which Gson uses because the @JsonAdapter
 * annotation sits on the enum. equals, hashCode and toString use both fields.
 */
package api.model;

import java.io.Serializable;
import java.util.Objects;

public class FareFamilyService implements Serializable {

	private static final long serialVersionUID = 1L;
	@com.google.gson.annotations.SerializedName("serviceCode")
	private String serviceCode = null;

	@com.google.gson.annotations.SerializedName("applicability")
	private Applicability applicability = null;

	@com.google.gson.annotations.JsonAdapter(Applicability.ApplicabilityTypeAdapter.class)
	public enum Applicability {

		INCLUDED("included"), CHARGEABLE("chargeable"), NOTOFFERED("notOffered");

		/**
		 * The JSON text for the constant, which is used both when reading and when writing.
		 */
		private String value;

		Applicability(String value) {
			this.value = value;
		}

		/**
		 * Scans the constants in declaration order and compares the text exactly, so case matters:
		 * "Included" or null gives null rather than an exception.
		 */
		public static Applicability fromValue(String text) {
			for (Applicability b : Applicability.values()) {
				if (String.valueOf(b.value).equals(text)) {
					return b;
				}
			}
			return null;
		}

		public static class ApplicabilityTypeAdapter extends com.google.gson.TypeAdapter<Applicability> {
			@Override
			public Applicability read(final com.google.gson.stream.JsonReader jsonReader) throws java.io.IOException {
				// The JSON string goes through fromValue, so an unrecognised value such as "free"
				// reads as a null applicability instead of failing the parse.
				return Applicability.fromValue(String.valueOf(jsonReader.nextString()));
			}

			@Override
			public void write(final com.google.gson.stream.JsonWriter jsonWriter, final Applicability enumeration) throws java.io.IOException {
				// Writes the JSON text rather than the constant name, e.g. NOTOFFERED becomes
				// "notOffered".
				jsonWriter.value(enumeration.getValue());
			}
		}

		public String getValue() {
			return value;
		}

		@Override
		public String toString() {
			// Returns the JSON text, so printing a FareFamilyService shows "chargeable" rather
			// than CHARGEABLE.
			return String.valueOf(value);
		}
	}

	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		FareFamilyService fareFamilyService = (FareFamilyService) o;
		// Enum constants are singletons, so comparing applicability with Objects.equals amounts to
		// an identity check, with null equal only to null.
		return Objects.equals(this.serviceCode, fareFamilyService.serviceCode) && Objects.equals(this.applicability,
				fareFamilyService.applicability);
	}

	@Override
	public int hashCode() {
		return Objects.hash(serviceCode, applicability);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class FareFamilyService {\n");
		sb.append("    serviceCode: ").append(toIndentedString(serviceCode)).append("\n");
		sb.append("    applicability: ").append(toIndentedString(applicability)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	public FareFamilyService applicability(Applicability applicability) {
		this.applicability = applicability;
		return this;
	}

	public Applicability getApplicability() {
		return applicability;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public FareFamilyService serviceCode(String serviceCode) {
		this.serviceCode = serviceCode;
		return this;
	}

	public void setApplicability(Applicability applicability) {
		this.applicability = applicability;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}
}
