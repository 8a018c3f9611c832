/*
 * Describes a document by its format and name. The format is an enum that Gson reads and writes as
 * a lowercase string through a nested adapter. The enum's fromValue maps a wire string back to a
 * constant, and equals, hashCode and toString are all built from the two fields.
 */
package api.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import java.io.Serializable;
import java.util.Objects;

public class DocumentEnvelopeMetadata implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("documentType")
  private DocumentType documentType = null;

  @SerializedName("name")
  private String name = null;

  /**
   * Adds four spaces after each line break so that multi-line values nest under their label in
   * toString, and prints null as the word null.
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

    // The getClass check above guarantees this cast succeeds. Two instances are equal only when
    // both the format constant and the name match, and a null name equals only another null name.
    DocumentEnvelopeMetadata documentEnvelopeMetadata = (DocumentEnvelopeMetadata) o;
    return Objects.equals(this.documentType, documentEnvelopeMetadata.documentType)
        && Objects.equals(this.name, documentEnvelopeMetadata.name);
  }

  @Override
  public int hashCode() {
    return Objects.hash(documentType, name);
  }

  @Override
  public String toString() {
    return
        "class DocumentEnvelopeMetadata {\n" +
            "    documentType: " + toIndentedString(documentType) + "\n" +
            "    name: " + toIndentedString(name) + "\n" +
            "}";
  }

  public DocumentEnvelopeMetadata documentType(DocumentType documentType) {
    this.documentType = documentType;
    return this;
  }

  /**
   * Document format ('string' and 'pdf' supported)
   */
  public DocumentType getDocumentType() {
    return documentType;
  }

  public String getName() {
    return name;
  }

  public DocumentEnvelopeMetadata name(String name) {
    this.name = name;
    return this;
  }

  public void setDocumentType(DocumentType documentType) {
    this.documentType = documentType;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * The JsonAdapter annotation makes Gson use DocumentTypeAdapter for this type, so the JSON
   * carries "string" or "pdf" in place of the constant names STRING and PDF.
   */
  @JsonAdapter(DocumentType.DocumentTypeAdapter.class)
  public enum DocumentType {
    STRING("string"),

    PDF("pdf");

    private String value;

    DocumentType(String value) {
      this.value = value;
    }

    /**
     * Scans the constants in declaration order and needs an exact, case-sensitive match. "PDF" or
     * any unknown value returns null instead of throwing, so a field read from such JSON ends up
     * null.
     */
    public static DocumentType fromValue(String value) {
      for (DocumentType b : DocumentType.values()) {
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

    public static class DocumentTypeAdapter extends TypeAdapter<DocumentType> {
      @Override
      public void write(com.google.gson.stream.JsonWriter jsonWriter, DocumentType enumeration) throws java.io.IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public DocumentType read(JsonReader jsonReader) throws java.io.IOException {
        // JsonReader.nextString also accepts a JSON number and returns its text. That text matches
        // no constant, so fromValue yields null.
        String value = String.valueOf(jsonReader.nextString());
        return DocumentType.fromValue(value);
      }
    }
  }
}
