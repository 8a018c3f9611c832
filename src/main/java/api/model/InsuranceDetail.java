package api.model;

import bi.y_2;
import ci.b_2;
import ci.c_2;
import ii.a_2;
import java.io.Serializable;
import java.util.Objects;

/**
 * All three fields start null. equals and hashCode cover all three, so two details that differ
 * only in lang are unequal.
 */
public class InsuranceDetail implements Serializable {
  private static final long serialVersionUID = 1L;

  @c_2("type")
  private InsuranceDetailType type = null;

  @c_2("description")
  private String description = null;

  @c_2("lang")
  private String lang = null;

  /**
   * Indents lines after the first by four spaces; null prints as "null".
   */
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

    InsuranceDetail insuranceDetail = (InsuranceDetail) o;
    return Objects.equals(this.type, insuranceDetail.type)
        && Objects.equals(this.description, insuranceDetail.description)
        && Objects.equals(this.lang, insuranceDetail.lang);
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, description, lang);
  }

  @Override
  public String toString() {
    return
        "class InsuranceDetail {\n" +
            "    type: " + toIndentedString(type) + "\n" +
            "    description: " + toIndentedString(description) + "\n" +
            "    lang: " + toIndentedString(lang) + "\n" +
            "}";
  }

  public InsuranceDetail description(String description) {
    this.description = description;
    return this;
  }

  public String getDescription() {
    return description;
  }

  public String getLang() {
    return lang;
  }

  public InsuranceDetailType getType() {
    return type;
  }

  public InsuranceDetail lang(String lang) {
    this.lang = lang;
    return this;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setLang(String lang) {
    this.lang = lang;
  }

  public void setType(InsuranceDetailType type) {
    this.type = type;
  }

  public InsuranceDetail type(InsuranceDetailType type) {
    this.type = type;
    return this;
  }

  @b_2(InsuranceDetailType.InsuranceDetailTypeAdapter.class)
  public enum InsuranceDetailType {
    TEXT("text"),

    URL("url");

    private String value;

    InsuranceDetailType(String value) {
      this.value = value;
    }

    /**
     * Exact, case-sensitive match on "text" or "url"; any other input, including null, returns
     * null.
     */
    public static InsuranceDetailType fromValue(String value) {
      for (InsuranceDetailType b : InsuranceDetailType.values()) {
        if (String.valueOf(b.value).equals(value)) {
          return b;
        }
      }
      return null;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    public static class InsuranceDetailTypeAdapter extends y_2<InsuranceDetailType> {
      @Override
      public void write(ii.c_2 jsonWriter, InsuranceDetailType enumeration) {
        // Writes the wire value; a null enumeration throws NullPointerException from getValue.
        jsonWriter.l0(enumeration.getValue());
      }

      @Override
      public InsuranceDetailType read(a_2 jsonReader) {
        // An unknown value becomes a null type rather than throwing here.
        String value = String.valueOf(jsonReader.c0());
        return InsuranceDetailType.fromValue(value);
      }
    }
  }
}
