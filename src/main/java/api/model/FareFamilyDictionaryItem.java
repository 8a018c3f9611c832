/*
 * Holds one fare family entry as a Gson-mapped bean: an integer hierarchy, a commercialFareFamily
 * string and a cabin string, each tied to the JSON key in its annotation. It has no lists, so
 * every field starts null and changes only through its setter, its chaining method or Gson;
 * equals, hashCode and toString use all three fields.
 */
package api.model;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class FareFamilyDictionaryItem
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  @SerializedName("hierarchy")
  private Integer hierarchy = null;
  @SerializedName("commercialFareFamily")
  private String commercialFareFamily = null;
  @SerializedName("cabin")
  private String cabin = null;
  
  /**
   * Shifts every line after the first right by four spaces to keep nested output aligned; null
   * yields the text null.
   */
  private String toIndentedString(Object o)
  {
    if (o == null)
    {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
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
    FareFamilyDictionaryItem other = (FareFamilyDictionaryItem)o;
    // The boxed hierarchy is compared with equals rather than identity, so two separate Integer
    // objects holding 1000 still count as equal.
    return (Objects.equals(this.hierarchy, other.hierarchy)) && (Objects.equals(this.commercialFareFamily, other.commercialFareFamily)) && (Objects.equals(this.cabin, other.cabin));
  }
  
  @Override
  public int hashCode()
  {
    // Combines the same three fields used by equals, in the same order, so equal items hash alike.
    return Objects.hash(new Object[] { this.hierarchy, this.commercialFareFamily, this.cabin });
  }
  
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    
    sb.append("class FareFamilyDictionaryItem {\n");
    
    sb.append("    hierarchy: ").append(toIndentedString(this.hierarchy)).append("\n");
    sb.append("    commercialFareFamily: ").append(toIndentedString(this.commercialFareFamily)).append("\n");
    sb.append("    cabin: ").append(toIndentedString(this.cabin)).append("\n");
    sb.append("}");
    return sb.toString();
  }
  
  public FareFamilyDictionaryItem cabin(String cabin)
  {
    this.cabin = cabin;
    return this;
  }
  
  public FareFamilyDictionaryItem commercialFareFamily(String commercialFareFamily)
  {
    this.commercialFareFamily = commercialFareFamily;
    return this;
  }
  
  public String getCabin()
  {
    return this.cabin;
  }
  
  public String getCommercialFareFamily()
  {
    return this.commercialFareFamily;
  }
  
  public Integer getHierarchy()
  {
    return this.hierarchy;
  }
  
  /**
   * Returns this so calls can chain, for example hierarchy(1).cabin(...).
   */
  public FareFamilyDictionaryItem hierarchy(Integer hierarchy)
  {
    this.hierarchy = hierarchy;
    return this;
  }
  
  public void setCabin(String cabin)
  {
    this.cabin = cabin;
  }
  
  public void setCommercialFareFamily(String commercialFareFamily)
  {
    this.commercialFareFamily = commercialFareFamily;
  }
  
  public void setHierarchy(Integer hierarchy)
  {
    this.hierarchy = hierarchy;
  }
}
