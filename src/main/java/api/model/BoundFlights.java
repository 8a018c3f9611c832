/*
 * Holds one bound as a Gson-mapped value object: an id, a fare family code, prices, origin and
 * destination codes, and a list of flights. Each field uses the JSON key named in its
 * SerializedName annotation. Fields start null and are filled by Gson, by the plain setters, or by
 * the fluent methods, which set a field and return the same instance so calls can be chained.
 * equals, hashCode and toString all read the same six fields, so any new field must be added to
 * all three to keep equal objects hashing alike.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BoundFlights implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Gson reads and writes the annotation key, not the Java field name. Renaming a field is
	 * harmless to JSON, but changing a key changes the wire format.
	 */
	@SerializedName("airBoundId")
	private String airBoundId = null;
	@SerializedName("fareFamilyCode")
	private String fareFamilyCode = null;
	@SerializedName("prices")
	private BestPrices prices = null;
	@SerializedName("originLocationCode")
	private String originLocationCode = null;
	@SerializedName("destinationLocationCode")
	private String destinationLocationCode = null;
	@SerializedName("flights")
	private List<Flight> flights = null;

	/**
	 * Indents nested multi-line output by four spaces so a child's lines sit under its field
	 * label. For example, "a\nb" becomes "a\n    b". A null value prints as the text "null".
	 */
	private String toIndentedString(Object object) {
		return object == null ? "null" : object.toString().replace("\n", "\n    ");
	}

	/**
	 * Creates the list on first use, so chained adds work from a fresh object. A list supplied
	 * earlier through flights or setFlights is appended to in place, so it must be modifiable;
	 * otherwise add throws UnsupportedOperationException.
	 */
	public BoundFlights addFlightsItem(Flight flight) {
		if (this.flights == null)
			this.flights = new ArrayList<>();
		this.flights.add(flight);
		return this;
	}

	/**
	 * Compares the fields in declaration order and stops at the first mismatch. Using getClass
	 * instead of instanceof means a subclass instance never equals a BoundFlights. Objects.equals
	 * counts two nulls as equal, but a null list and an empty list differ.
	 */
	@Override
	public boolean equals(Object object) {
		boolean result = false;
		if (this == object) {
			result = true;
		} else if (object == null || getClass() != object.getClass()) {
			result = false;
		} else {
			BoundFlights other = (BoundFlights) object;
			if (!Objects.equals(this.airBoundId, other.airBoundId))
				result = false;
			else if (!Objects.equals(this.fareFamilyCode, other.fareFamilyCode))
				result = false;
			else if (!Objects.equals(this.prices, other.prices))
				result = false;
			else if (!Objects.equals(this.originLocationCode, other.originLocationCode))
				result = false;
			else if (!Objects.equals(this.destinationLocationCode, other.destinationLocationCode))
				result = false;
			else if (!Objects.equals(this.flights, other.flights))
				result = false;
			else
				result = true;
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Hashes exactly the fields equals compares, so equal objects get equal hashes. The
		// explicit array only fills the varargs parameter of Objects.hash.
		return Objects.hash(new Object[] { this.airBoundId, this.fareFamilyCode, this.prices, this.originLocationCode,
				this.destinationLocationCode, this.flights });
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("class BoundFlights {\n");
		stringBuilder.append("    airBoundId: ").append(toIndentedString(this.airBoundId)).append("\n");
		stringBuilder.append("    fareFamilyCode: ").append(toIndentedString(this.fareFamilyCode)).append("\n");
		stringBuilder.append("    prices: ").append(toIndentedString(this.prices)).append("\n");
		stringBuilder.append("    originLocationCode: ").append(toIndentedString(this.originLocationCode))
				.append("\n");
		stringBuilder.append("    destinationLocationCode: ").append(toIndentedString(this.destinationLocationCode))
				.append("\n");
		// The list prints through its own toString, and any newlines from nested Flight output are
		// indented one level.
		stringBuilder.append("    flights: ").append(toIndentedString(this.flights)).append("\n");
		stringBuilder.append("}");
		return stringBuilder.toString();
	}

	public BoundFlights airBoundId(String airBoundId) {
		this.airBoundId = airBoundId;
		return this;
	}

	public BoundFlights destinationLocationCode(String destinationLocationCode) {
		this.destinationLocationCode = destinationLocationCode;
		return this;
	}

	public BoundFlights fareFamilyCode(String fareFamilyCode) {
		this.fareFamilyCode = fareFamilyCode;
		return this;
	}

	/**
	 * Stores the caller's list reference without copying it, so later changes to that list show
	 * through this object.
	 */
	public BoundFlights flights(List<Flight> flights) {
		this.flights = flights;
		return this;
	}

	public String getAirBoundId() {
		return this.airBoundId;
	}

	public String getDestinationLocationCode() {
		return this.destinationLocationCode;
	}

	public String getFareFamilyCode() {
		return this.fareFamilyCode;
	}

	public List<Flight> getFlights() {
		return this.flights;
	}

	public String getOriginLocationCode() {
		return this.originLocationCode;
	}

	public BestPrices getPrices() {
		return this.prices;
	}

	public BoundFlights originLocationCode(String originLocationCode) {
		this.originLocationCode = originLocationCode;
		return this;
	}

	public BoundFlights prices(BestPrices prices) {
		this.prices = prices;
		return this;
	}

	public void setAirBoundId(String airBoundId) {
		this.airBoundId = airBoundId;
	}

	public void setDestinationLocationCode(String destinationLocationCode) {
		this.destinationLocationCode = destinationLocationCode;
	}

	public void setFareFamilyCode(String fareFamilyCode) {
		this.fareFamilyCode = fareFamilyCode;
	}

	public void setFlights(List<Flight> flights) {
		this.flights = flights;
	}

	public void setOriginLocationCode(String originLocationCode) {
		this.originLocationCode = originLocationCode;
	}

	public void setPrices(BestPrices prices) {
		this.prices = prices;
	}
}
