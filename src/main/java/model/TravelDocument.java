/*
 * Holds an id and a document type, filled through the Gson keys on the fields and read through
 * getters, as the class has no setters. Equality and hashing both compare the two fields,
 * null-safe, and toString prints them in an indented block.
 */
package model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * A travel document of an order, such as an e-ticket (document type "eticket").
 */
public class TravelDocument implements Serializable {
    /**
     * Java serialization checks this value when reading a stored object back, so changing it makes
     * earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private String id = null;

    @SerializedName("documentType")
    private String documentType = null;

    /**
     * Indents every line after the first by four spaces so a multi-line value stays nested in
     * toString's block; "a\nb" becomes "a\n    b".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public String getId() {
        return id;
    }

    public String getDocumentType() {
        return documentType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes rather than using instanceof means a subclass instance never equals a
        // TravelDocument, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TravelDocument travelDocument = (TravelDocument) o;
        return Objects.equals(this.id, travelDocument.id)
                && Objects.equals(this.documentType, travelDocument.documentType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, documentType);
    }

    @Override
    public String toString() {
        return "class TravelDocument {\n"
                + "    id: " + toIndentedString(id) + "\n"
                + "    documentType: " + toIndentedString(documentType) + "\n"
                + "}";
    }
}
