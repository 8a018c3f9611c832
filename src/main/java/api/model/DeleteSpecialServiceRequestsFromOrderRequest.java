/*
 * Holds a request body of an order id, a last name, a list of special service request id strings
 * and a lang string, each bound by Gson to the JSON key in its annotation. Callers fill it through
 * chaining methods that return this, through plain setters, or one id at a time through
 * addSpecialServiceRequestIdsItem. Equality, hashing and the debug text all span the same four
 * fields, so two requests built with the same values compare and hash alike.
 */
package api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class DeleteSpecialServiceRequestsFromOrderRequest
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  @SerializedName("orderId")
  private String orderId = null;
  @SerializedName("lastName")
  
  private String lastName = null;
  @SerializedName("specialServiceRequestIds")
  
  private List<String> specialServiceRequestIds = null;
  @SerializedName("lang")
  
  private String lang = null;
  
  /**
   * Indents each line after the first by four spaces, so a multi-line nested value stays aligned
   * in toString output; null prints as the word null.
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
   * Builds the id list lazily on the first add; ids are not checked for duplicates, so adding the
   * same id twice stores it twice.
   */
  public DeleteSpecialServiceRequestsFromOrderRequest addSpecialServiceRequestIdsItem(String specialServiceRequestId)
  {
    if (this.specialServiceRequestIds == null) {
      this.specialServiceRequestIds = new ArrayList();
    }
    this.specialServiceRequestIds.add(specialServiceRequestId);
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
    DeleteSpecialServiceRequestsFromOrderRequest other = (DeleteSpecialServiceRequestsFromOrderRequest)o;
    // All four fields must match; the id list is compared in order, so a list of "a","b" differs
    // from "b","a".
    return (Objects.equals(this.orderId, other.orderId)) && (Objects.equals(this.lastName, other.lastName)) && (Objects.equals(this.specialServiceRequestIds, other.specialServiceRequestIds)) && (Objects.equals(this.lang, other.lang));
  }
  
  @Override
  public int hashCode()
  {
    // Hashes the same fields that equals checks, so equal requests always share a hash code; a
    // null field still takes part in the hash.
    return Objects.hash(new Object[] { this.orderId, this.lastName, this.specialServiceRequestIds, this.lang });
  }
  
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    
    sb.append("class DeleteSpecialServiceRequestsFromOrderRequest {\n");
    
    sb.append("    orderId: ").append(toIndentedString(this.orderId)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(this.lastName)).append("\n");
    sb.append("    specialServiceRequestIds: ").append(toIndentedString(this.specialServiceRequestIds)).append("\n");
    sb.append("    lang: ").append(toIndentedString(this.lang)).append("\n");
    sb.append("}");
    return sb.toString();
  }
  
  public String getLang()
  {
    return this.lang;
  }
  
  public String getLastName()
  {
    return this.lastName;
  }
  
  public String getOrderId()
  {
    return this.orderId;
  }
  
  public List<String> getSpecialServiceRequestIds()
  {
    return this.specialServiceRequestIds;
  }
  
  public DeleteSpecialServiceRequestsFromOrderRequest lang(String lang)
  {
    this.lang = lang;
    return this;
  }
  
  public DeleteSpecialServiceRequestsFromOrderRequest lastName(String lastName)
  {
    this.lastName = lastName;
    return this;
  }
  
  public DeleteSpecialServiceRequestsFromOrderRequest orderId(String orderId)
  {
    this.orderId = orderId;
    return this;
  }
  
  public void setLang(String lang)
  {
    this.lang = lang;
  }
  
  public void setLastName(String lastName)
  {
    this.lastName = lastName;
  }
  
  public void setOrderId(String orderId)
  {
    this.orderId = orderId;
  }
  
  public void setSpecialServiceRequestIds(List<String> specialServiceRequestIds)
  {
    this.specialServiceRequestIds = specialServiceRequestIds;
  }
  
  /**
   * Keeps the given list reference as is, so the caller and this request share one list
   * afterwards.
   */
  public DeleteSpecialServiceRequestsFromOrderRequest specialServiceRequestIds(List<String> specialServiceRequestIds)
  {
    this.specialServiceRequestIds = specialServiceRequestIds;
    return this;
  }
}
