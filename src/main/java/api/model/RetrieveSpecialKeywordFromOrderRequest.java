/*
 * Holds the fields of a request naming one order by its identifier and associated last name, plus
 * a special keyword identifier and a language, with Gson mapping each field to the JSON key in its
 * annotation. All four fields are plain strings that start null. Each can be set through a void
 * setter or through a same-named fluent method that returns this for chaining. No method checks
 * values, so a request may be built with any field still null. equals, hashCode and toString each
 * cover all four fields.
 */
package api.model;

import java.io.Serializable;
import java.util.Objects;

public class RetrieveSpecialKeywordFromOrderRequest implements Serializable
{

  private static final long serialVersionUID = 1L;

  /**
   * Order identifier
   */
   @com.google.gson.annotations.SerializedName("orderId")
  private String orderId = null;

  /**
   * Associated last name
   */
   @com.google.gson.annotations.SerializedName("lastName")
  private String lastName = null;

  /**
   * The order special keyword identifier.
   */
   @com.google.gson.annotations.SerializedName("specialKeywordId")
  private String specialKeywordId = null;

  /**
   * Language
   */
   @com.google.gson.annotations.SerializedName("lang")
  private String lang = null;

  /**
   * Used by toString. A value whose text spans lines has each later line indented four spaces, and
   * null prints as the word null.
   */
  private String toIndentedString(Object o)
  {
      if (o == null) {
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
      // The exact class must match, so a subclass instance is never equal to this one.
      if (o == null || getClass() != o.getClass()) {
          return false;
      }
      RetrieveSpecialKeywordFromOrderRequest retrieveSpecialKeywordFromOrderRequest = (RetrieveSpecialKeywordFromOrderRequest) o;
      // Two requests are equal only when every field matches, with null equal only to null. A
      // request with lang null therefore differs from one with lang set to an empty string.
      return Objects.equals(this.orderId, retrieveSpecialKeywordFromOrderRequest.orderId) &&
             Objects.equals(this.lastName, retrieveSpecialKeywordFromOrderRequest.lastName) &&
             Objects.equals(this.specialKeywordId, retrieveSpecialKeywordFromOrderRequest.specialKeywordId) &&
             Objects.equals(this.lang, retrieveSpecialKeywordFromOrderRequest.lang);
  }


  /**
   * Language
   * @return lang
  **/
    public String getLang()
  {
      return lang;
  }

  /**
   * Associated last name
   * @return lastName
  **/
  
  public String getLastName()
  {
      return lastName;
  }

  /**
   * Order identifier
   * @return orderId
  **/
  
  public String getOrderId()
  {
      return orderId;
  }

  /**
   * The order special keyword identifier.
   * @return specialKeywordId
  **/
  
  public String getSpecialKeywordId()
  {
      return specialKeywordId;
  }


  @Override
  public int hashCode()
  {
      // Uses the same four fields as equals, so equal requests hash the same. Changing a field
      // afterwards changes the hash.
      return Objects.hash(orderId, lastName, specialKeywordId, lang);
  }

  /**
   * Language
   * @param lang 
   */
  public void setLang(String lang)
  {
      this.lang = lang;
  }

  /**
   * Associated last name
   * @param lastName 
   */
  public void setLastName(String lastName)
  {
      this.lastName = lastName;
  }

  /**
   * Order identifier
   * @param orderId 
   */
  public void setOrderId(String orderId)
  {
      this.orderId = orderId;
  }

  /**
   * The order special keyword identifier.
   * @param specialKeywordId 
   */
  public void setSpecialKeywordId(String specialKeywordId)
  {
      this.specialKeywordId = specialKeywordId;
  }

  @Override
  public String toString()
  {
      String sb = "class RetrieveSpecialKeywordFromOrderRequest {\n"
              + "    orderId: " + toIndentedString(orderId) + "\n"
              + "    lastName: " + toIndentedString(lastName) + "\n"
              + "    specialKeywordId: " + toIndentedString(specialKeywordId) + "\n"
              + "    lang: " + toIndentedString(lang) + "\n"
              + "}";
      return sb;
  }

  /**
   * Language
   * @param lang 
   * @return RetrieveSpecialKeywordFromOrderRequest
   */
  public RetrieveSpecialKeywordFromOrderRequest lang(String lang)
  {
      // Returns this so several calls can be chained in one expression, e.g. new
      // RetrieveSpecialKeywordFromOrderRequest().orderId(id).lastName(name).
      this.lang = lang;
      return this;
  }

  /**
   * Associated last name
   * @param lastName 
   * @return RetrieveSpecialKeywordFromOrderRequest
   */
  public RetrieveSpecialKeywordFromOrderRequest lastName(String lastName)
  {
      this.lastName = lastName;
      return this;
  }

  /**
   * Order identifier
   * @param orderId 
   * @return RetrieveSpecialKeywordFromOrderRequest
   */
  public RetrieveSpecialKeywordFromOrderRequest orderId(String orderId)
  {
      this.orderId = orderId;
      return this;
  }

  /**
   * The order special keyword identifier.
   * @param specialKeywordId 
   * @return RetrieveSpecialKeywordFromOrderRequest
   */
  public RetrieveSpecialKeywordFromOrderRequest specialKeywordId(String specialKeywordId)
  {
      this.specialKeywordId = specialKeywordId;
      return this;
  }


}
