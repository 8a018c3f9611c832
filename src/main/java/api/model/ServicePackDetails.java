/*
 * Records the state of a service pack: whether it is incomplete, the ids of its sub-services and
 * the id of a selected seat, each bound by Gson to the JSON key of the same name. The incomplete
 * flag is a Boolean object, so null means not set and is distinct from false. The sub-service list
 * stays null until a list is set or the first id is added. equals, hashCode and toString all cover
 * the same three fields.
 */
package api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ServicePackDetails implements Serializable {
   private static final long serialVersionUID = 1L;

   @com.google.gson.annotations.SerializedName("isIncomplete")
   private Boolean isIncomplete = null;

   @com.google.gson.annotations.SerializedName("subServiceIds")
   private List<String> subServiceIds = null;

   @com.google.gson.annotations.SerializedName("selectedSeatId")
   private String selectedSeatId = null;

   /**
    * Indents nested lines by four spaces, so the list's toString stays inside this block. A null
    * field prints as null.
    */
   private String toIndentedString(Object o) {
      return o == null ? "null" : o.toString().replace("\n", "\n    ");
   }

   /**
    * Creates the list on the first call, so adding works on a fresh instance. Ids are appended in
    * call order, and duplicates are kept.
    */
   public ServicePackDetails addSubServiceIdsItem(String subServiceIdsItem) {
      if (this.subServiceIds == null) {
         this.subServiceIds = new ArrayList<>();
      }

      this.subServiceIds.add(subServiceIdsItem);
      return this;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && this.getClass() == o.getClass()) {
         ServicePackDetails servicePackDetails = (ServicePackDetails)o;
         return Objects.equals(this.isIncomplete, servicePackDetails.isIncomplete) && Objects.equals(this.subServiceIds, servicePackDetails.subServiceIds) && Objects.equals(this.selectedSeatId, servicePackDetails.selectedSeatId);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return Objects.hash(new Object[]{this.isIncomplete, this.subServiceIds, this.selectedSeatId});
   }

   @Override
   public String toString() {
      return "class ServicePackDetails {\n    isIncomplete: " + this.toIndentedString(this.isIncomplete) + "\n    subServiceIds: " + this.toIndentedString(this.subServiceIds) + "\n    selectedSeatId: " + this.toIndentedString(this.selectedSeatId) + "\n}";
   }

   public String getSelectedSeatId() {
      return this.selectedSeatId;
   }

   public List<String> getSubServiceIds() {
      return this.subServiceIds;
   }

   public ServicePackDetails isIncomplete(Boolean isIncomplete) {
      this.isIncomplete = isIncomplete;
      return this;
   }

   /**
    * Returns the Boolean object itself, so callers that unbox it must handle null.
    */
   public Boolean isIsIncomplete() {
      return this.isIncomplete;
   }

   public ServicePackDetails selectedSeatId(String selectedSeatId) {
      this.selectedSeatId = selectedSeatId;
      return this;
   }

   public void setIsIncomplete(Boolean isIncomplete) {
      this.isIncomplete = isIncomplete;
   }

   public void setSelectedSeatId(String selectedSeatId) {
      this.selectedSeatId = selectedSeatId;
   }

   public void setSubServiceIds(List<String> subServiceIds) {
      this.subServiceIds = subServiceIds;
   }

   public ServicePackDetails subServiceIds(List<String> subServiceIds) {
      this.subServiceIds = subServiceIds;
      return this;
   }
}
