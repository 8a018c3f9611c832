/*
 * Holds a reply made of three lists: error messages, warning messages and frequent flyer cards,
 * each bound by Gson to the JSON key in its annotation. The data list starts empty, while errors
 * and warnings stay null until something is added or set; the add methods for errors and warnings
 * create their lists on demand. Equality, hashing and toString cover all three lists.
 */
package api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class FrequentFlyerCardsListReply
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  @SerializedName("errors")
  private List<ErrorMessage> errors = null;
  @SerializedName("warnings")
  
  private List<WarningMessage> warnings = null;
  /**
   * Starts as an empty list rather than null, which is what lets addDataItem append without
   * creating a list first.
   */
  @SerializedName("data")
  
  private List<FrequentFlyerCard> data = new ArrayList();
  
  /**
   * Indents continuation lines by four spaces so nested list output lines up; null becomes the
   * word null.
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
   * Creates the error list only when the first error is added, so a reply with no errors keeps a
   * null list.
   */
  public FrequentFlyerCardsListReply addErrorsItem(ErrorMessage error)
  {
    if (this.errors == null) {
      this.errors = new ArrayList();
    }
    this.errors.add(error);
    return this;
  }
  
  public FrequentFlyerCardsListReply addWarningsItem(WarningMessage warning)
  {
    if (this.warnings == null) {
      this.warnings = new ArrayList();
    }
    this.warnings.add(warning);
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
    FrequentFlyerCardsListReply other = (FrequentFlyerCardsListReply)o;
    // A reply with null warnings and one with an empty warning list are not equal, since
    // Objects.equals treats null and empty as different.
    return (Objects.equals(this.errors, other.errors)) && (Objects.equals(this.warnings, other.warnings)) && (Objects.equals(this.data, other.data));
  }
  
  @Override
  public int hashCode()
  {
    return Objects.hash(new Object[] { this.errors, this.warnings, this.data });
  }
  
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    
    sb.append("class FrequentFlyerCardsListReply {\n");
    
    sb.append("    errors: ").append(toIndentedString(this.errors)).append("\n");
    sb.append("    warnings: ").append(toIndentedString(this.warnings)).append("\n");
    sb.append("    data: ").append(toIndentedString(this.data)).append("\n");
    sb.append("}");
    return sb.toString();
  }
  
  /**
   * Appends straight to data with no null check; after data(null) or setData(null) this call
   * throws NullPointerException.
   */
  public FrequentFlyerCardsListReply addDataItem(FrequentFlyerCard card)
  {
    this.data.add(card);
    return this;
  }
  
  /**
   * Replaces the list with the caller's own reference, not a copy.
   */
  public FrequentFlyerCardsListReply data(List<FrequentFlyerCard> data)
  {
    this.data = data;
    return this;
  }
  
  public FrequentFlyerCardsListReply errors(List<ErrorMessage> errors)
  {
    this.errors = errors;
    return this;
  }
  
  public List<FrequentFlyerCard> getData()
  {
    return this.data;
  }
  
  public List<ErrorMessage> getErrors()
  {
    return this.errors;
  }
  
  public List<WarningMessage> getWarnings()
  {
    return this.warnings;
  }
  
  public void setData(List<FrequentFlyerCard> data)
  {
    this.data = data;
  }
  
  public void setErrors(List<ErrorMessage> errors)
  {
    this.errors = errors;
  }
  
  public void setWarnings(List<WarningMessage> warnings)
  {
    this.warnings = warnings;
  }
  
  public FrequentFlyerCardsListReply warnings(List<WarningMessage> warnings)
  {
    this.warnings = warnings;
    return this;
  }
}
