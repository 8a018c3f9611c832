/*
 * Holds whether one air bound is eligible, plus the reasons when it is not, each field mapped by
 * Gson to the JSON key of the same name. Every field starts null. Fluent methods such as
 * airBoundId(...) set a value and return this so calls chain, while plain setters set it without
 * returning anything. The reason list is created only on the first addNonEligibilityReasonsItem
 * call, so a fresh object reports null rather than an empty list.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acknowledge Eligibility
 */

public class AcknowledgeEligibility implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("airBoundId")
  private String airBoundId = null;

  @SerializedName("isEligible")
  private Boolean isEligible = null;

  @SerializedName("nonEligibilityReasons")
  private List<NonEligibilityReason> nonEligibilityReasons = null;

  /**
   * Shifts every line after the first four spaces right so a nested value's multi-line text lines
   * up under its field; for example "a\nb" becomes "a\n    b", and null prints as the text null.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  public AcknowledgeEligibility addNonEligibilityReasonsItem(NonEligibilityReason nonEligibilityReasons) {
    // A null list and an empty list are not equal under equals, so an object that never got a
    // reason differs from one given an empty list.
    if (this.nonEligibilityReasons == null) {
      this.nonEligibilityReasons = new ArrayList<>();
    }
    this.nonEligibilityReasons.add(nonEligibilityReasons);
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
    AcknowledgeEligibility object = (AcknowledgeEligibility) o;
    return Objects.equals(airBoundId, object.airBoundId) && Objects.equals(isEligible, object.isEligible)
        && Objects.equals(nonEligibilityReasons, object.nonEligibilityReasons);
  }

  @Override
  public int hashCode() {
    return Objects.hash(airBoundId, isEligible, nonEligibilityReasons);
  }

  @Override
  public String toString() {
    return "class AcknowledgeEligibility {\n" + "    airBoundId: " + toIndentedString(airBoundId) + "\n"
        + "    isEligible: " + toIndentedString(isEligible) + "\n" + "    nonEligibilityReasons: "
        + toIndentedString(nonEligibilityReasons) + "\n" + "}";
  }

  public AcknowledgeEligibility airBoundId(String airBoundId) {

    this.airBoundId = airBoundId;
    return this;
  }

  public String getAirBoundId() {
    return airBoundId;
  }

  public List<NonEligibilityReason> getNonEligibilityReasons() {
    return nonEligibilityReasons;
  }

  public AcknowledgeEligibility isEligible(Boolean isEligible) {

    this.isEligible = isEligible;
    return this;
  }

  /**
   * Returns the boxed value, so null means the flag was never set; unboxing it to boolean without
   * a check throws NullPointerException.
   */
  public Boolean isIsEligible() {
    return isEligible;
  }

  public AcknowledgeEligibility nonEligibilityReasons(List<NonEligibilityReason> nonEligibilityReasons) {

    this.nonEligibilityReasons = nonEligibilityReasons;
    return this;
  }

  public void setAirBoundId(String airBoundId) {
    this.airBoundId = airBoundId;
  }

  public void setIsEligible(Boolean isEligible) {
    this.isEligible = isEligible;
  }

  public void setNonEligibilityReasons(List<NonEligibilityReason> nonEligibilityReasons) {
    this.nonEligibilityReasons = nonEligibilityReasons;
  }
}
