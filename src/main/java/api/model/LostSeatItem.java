/*
 * Holds one lost seat entry as a Gson-mapped bean: a list of seat selections, a boxed chargeable
 * flag, an originalFlightId string and a list of targetFlightIds strings, each tied to its
 * annotated JSON key. Both lists start null and are created on the first add, or replaced whole by
 * a setter or chaining method. equals, hashCode and toString all read the same four fields, so two
 * entries with the same values compare and hash alike.
 */
package api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class LostSeatItem
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  @SerializedName("seatSelections")
  private List<SeatSelection> seatSelections = null;
  @SerializedName("isChargeable")
  
  private Boolean isChargeable = null;
  @SerializedName("originalFlightId")
  
  private String originalFlightId = null;
  @SerializedName("targetFlightIds")
  
  private List<String> targetFlightIds = null;
  
  /**
   * Indents every line after the first by four spaces so multi-line nested values stay aligned in
   * toString; null prints as null.
   */
  private String toIndentedString(Object o)
  {
    if (o == null)
    {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
  
  /**
   * Creates the selection list on first use; after two adds to a fresh item the list holds 2
   * entries in call order.
   */
  public LostSeatItem addSeatSelectionsItem(SeatSelection seatSelection)
  {
    if (this.seatSelections == null) {
      this.seatSelections = new ArrayList();
    }
    this.seatSelections.add(seatSelection);
    return this;
  }
  
  /**
   * Same lazy creation for target flight ids; repeats are kept, not merged.
   */
  public LostSeatItem addTargetFlightIdsItem(String targetFlightId)
  {
    if (this.targetFlightIds == null) {
      this.targetFlightIds = new ArrayList();
    }
    this.targetFlightIds.add(targetFlightId);
    return this;
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (this == o) {
      return true;
    }
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }
    LostSeatItem other = (LostSeatItem)o;
    // Lists are compared in order and element by element, and a null list never equals an empty
    // one.
    return (Objects.equals(this.seatSelections, other.seatSelections)) && (Objects.equals(this.isChargeable, other.isChargeable)) && (Objects.equals(this.originalFlightId, other.originalFlightId)) && (Objects.equals(this.targetFlightIds, other.targetFlightIds));
  }
  
  @Override
  public int hashCode()
  {
    // Hashes exactly the fields equals compares, keeping equal entries in the same hash bucket.
    return Objects.hash(new Object[] { this.seatSelections, this.isChargeable, this.originalFlightId, this.targetFlightIds });
  }
  
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    
    sb.append("class LostSeatItem {\n");
    
    sb.append("    seatSelections: ").append(toIndentedString(this.seatSelections)).append("\n");
    sb.append("    isChargeable: ").append(toIndentedString(this.isChargeable)).append("\n");
    sb.append("    originalFlightId: ").append(toIndentedString(this.originalFlightId)).append("\n");
    sb.append("    targetFlightIds: ").append(toIndentedString(this.targetFlightIds)).append("\n");
    sb.append("}");
    return sb.toString();
  }
  
  public String getOriginalFlightId()
  {
    return this.originalFlightId;
  }
  
  public List<SeatSelection> getSeatSelections()
  {
    return this.seatSelections;
  }
  
  public List<String> getTargetFlightIds()
  {
    return this.targetFlightIds;
  }
  
  /**
   * Sets the boxed flag, which may be null to leave it unset.
   */
  public LostSeatItem isChargeable(Boolean isChargeable)
  {
    this.isChargeable = isChargeable;
    return this;
  }
  
  /**
   * Returns the boxed flag, which is null until set, so unboxing it straight into a boolean would
   * throw NullPointerException.
   */
  public Boolean isIsChargeable()
  {
    return this.isChargeable;
  }
  
  public LostSeatItem originalFlightId(String originalFlightId)
  {
    this.originalFlightId = originalFlightId;
    return this;
  }
  
  public LostSeatItem seatSelections(List<SeatSelection> seatSelections)
  {
    this.seatSelections = seatSelections;
    return this;
  }
  
  public void setIsChargeable(Boolean isChargeable)
  {
    this.isChargeable = isChargeable;
  }
  
  public void setOriginalFlightId(String originalFlightId)
  {
    this.originalFlightId = originalFlightId;
  }
  
  public void setSeatSelections(List<SeatSelection> seatSelections)
  {
    this.seatSelections = seatSelections;
  }
  
  public void setTargetFlightIds(List<String> targetFlightIds)
  {
    this.targetFlightIds = targetFlightIds;
  }
  
  /**
   * Stores the given list reference, not a copy, so the caller's later edits show here.
   */
  public LostSeatItem targetFlightIds(List<String> targetFlightIds)
  {
    this.targetFlightIds = targetFlightIds;
    return this;
  }
}
