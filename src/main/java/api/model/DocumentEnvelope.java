/*
 * Pairs a String payload with a DocumentEnvelopeMetadata object, both bound by Gson to the JSON
 * keys payload and metadata. Instances are compared, hashed and printed through those two fields.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

public class DocumentEnvelope implements Serializable {
  private static final long serialVersionUID = 1L;
  
  @SerializedName("payload")
  private String payload = null;
  
  
  @SerializedName("metadata")
  private DocumentEnvelopeMetadata metadata = null;
  
  
  /**
   * Returns a normalized String representation of the given object.
   * 
   * @param o The Object to transform.
   * 
   * @return A String representation of the given Object.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Indents the metadata object's multi-line toString by four extra spaces per line so it nests
    // under its label.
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
    
    DocumentEnvelope documentEnvelope = (DocumentEnvelope)o;
    
    // The payload is compared as text, while metadata goes through DocumentEnvelopeMetadata's own
    // equals, so envelope equality depends on that method.
    return Objects.equals(this.payload, documentEnvelope.payload) && 
    Objects.equals(this.metadata, documentEnvelope.metadata);
  }
  
  @Override
  public int hashCode() {
    return Objects.hash(payload, metadata);
  }
  
  @Override
  public String toString() {
    return "class DocumentEnvelope {\n    payload: " + toIndentedString(payload) + "\n    metadata: " +
    toIndentedString(metadata) + "\n}";
  }
  
  
  /**
   * Get metadata
   * @return metadata
   */
  public DocumentEnvelopeMetadata getMetadata() {
    return metadata;
  }
  
  
  /**
   * Get payload
   * @return payload
   */
  public String getPayload() {
    return payload;
  }
  
  /**
   * Stores the given metadata reference as is and returns this, so later changes to that object
   * show through this envelope.
   */
  public DocumentEnvelope metadata(DocumentEnvelopeMetadata metadata) {
    this.metadata = metadata;
    return this;
  }
  
  public DocumentEnvelope payload(String payload) {
    this.payload = payload;
    return this;
  }
  
  
  public void setMetadata(DocumentEnvelopeMetadata metadata) {
    this.metadata = metadata;
  }
  
  public void setPayload(String payload) {
    this.payload = payload;
  }
  
}
