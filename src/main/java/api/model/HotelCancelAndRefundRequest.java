/*
 * Wraps the list of hotel booking ids sent in a cancel-and-refund request. Unlike the lazily
 * created lists elsewhere, this list starts as an empty ArrayList, so addHotelIdsItem can append
 * without a null check, and equals and hashCode depend on that one list.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HotelCancelAndRefundRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * List of hotel bookings to be cancelled.
   */
  @SerializedName("hotelIds")
  private List<String> hotelIds = new ArrayList<>();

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

    HotelCancelAndRefundRequest hotelCancelAndRefundRequest = (HotelCancelAndRefundRequest) o;
    return Objects.equals(this.hotelIds, hotelCancelAndRefundRequest.hotelIds);
  }

  @Override
  public int hashCode() {
    return Objects.hash(hotelIds);
  }

  @Override
  public String toString() {
    return
        "class HotelCancelAndRefundRequest {\n" +
            "    hotelIds: " + toIndentedString(hotelIds) + "\n" +
            "}";
  }

  /**
   * Relies on hotelIds being non-null. After hotelIds(null) or setHotelIds(null), this call throws
   * NullPointerException.
   */
  public HotelCancelAndRefundRequest addHotelIdsItem(String hotelIdsItem) {
    this.hotelIds.add(hotelIdsItem);
    return this;
  }

  public List<String> getHotelIds() {
    return hotelIds;
  }

  /**
   * Stores the given list itself, not a copy, so later additions through addHotelIdsItem go into
   * the caller's list.
   */
  public HotelCancelAndRefundRequest hotelIds(List<String> hotelIds) {
    this.hotelIds = hotelIds;
    return this;
  }

  public void setHotelIds(List<String> hotelIds) {
    this.hotelIds = hotelIds;
  }
}
