/*
 * Holds one insurance detail: a kind flag, a description and a language. The flag is an enum that
 * Gson reads and writes as its lowercase string through a nested adapter. The enum's fromValue
 * turns a wire string back into a constant. equals, hashCode and toString all draw on the same
 * three fields, so they must change together.
 */
package api.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import java.io.Serializable;
import java.util.Objects;

public class InsuranceDetail implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("type")
  private InsuranceDetailType type = null;

  @SerializedName("description")
  private String description = null;

  @SerializedName("lang")
  private String lang = null;

  /**
   * Adds four spaces after each line break so that nested multi-line text stays under its label in
   * toString. Null prints as the word null.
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

    // The getClass check above guarantees this cast succeeds. Equality needs all three fields to
    // match, with null equal only to null.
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

  /**
   * The JsonAdapter annotation routes this enum through InsuranceDetailTypeAdapter, so the JSON
   * holds "text" or "url" instead of the constant names TEXT and URL.
   */
  @JsonAdapter(InsuranceDetailType.InsuranceDetailTypeAdapter.class)
  public enum InsuranceDetailType {
    TEXT("text"),

    URL("url");

    private String value;

    InsuranceDetailType(String value) {
      this.value = value;
    }

    /**
     * Checks the constants in declaration order using exact, case-sensitive equality. "URL" or any
     * unknown string returns null instead of throwing, so the type field of a parsed detail can be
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

    public static class InsuranceDetailTypeAdapter extends TypeAdapter<InsuranceDetailType> {
      @Override
      public void write(com.google.gson.stream.JsonWriter jsonWriter, InsuranceDetailType enumeration) throws java.io.IOException {
        // Writes the lowercase wire value that fromValue expects, so a written constant reads back
        // as the same constant.
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public InsuranceDetailType read(JsonReader jsonReader) throws java.io.IOException {
        // nextString also returns the text of a JSON number. Such text matches neither constant,
        // so fromValue returns null.
        String value = String.valueOf(jsonReader.nextString());
        return InsuranceDetailType.fromValue(value);
      }
    }
  }
}
