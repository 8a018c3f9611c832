/*
 * Carries a payer's identification: a list of regulatory documents and an optional frequent flyer
 * card, each mapped by Gson to its own JSON key. Both start null. The document list is created
 * lazily by addRegulatoryDocumentsItem or replaced whole by the setters, and equals, hashCode and
 * toString use both fields.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PayerIdentificationDocuments implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("regulatoryDocuments")
  private List<RegulatoryFoidDocument> regulatoryDocuments = null;

  @SerializedName("frequentFlyerCard")
  private FrequentFlyerCard frequentFlyerCard = null;

  /**
   * Indents each continuation line by four spaces so that nested multi-line values stay aligned
   * under their label in toString.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Creates the list on first use because the field starts null, then appends. Repeated or null
   * documents are kept in the order they are added.
   */
  public PayerIdentificationDocuments addRegulatoryDocumentsItem(
      RegulatoryFoidDocument regulatoryDocumentsItem) {
    if (this.regulatoryDocuments == null) {
      this.regulatoryDocuments = new ArrayList<RegulatoryFoidDocument>();
    }

    this.regulatoryDocuments.add(regulatoryDocumentsItem);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    PayerIdentificationDocuments payerIdentificationDocuments = (PayerIdentificationDocuments) o;
    // List equality is order-sensitive, so the same documents in a different order compare
    // unequal. A null list and an empty list also differ.
    return Objects.equals(this.regulatoryDocuments,
        payerIdentificationDocuments.regulatoryDocuments)
        && Objects.equals(this.frequentFlyerCard, payerIdentificationDocuments.frequentFlyerCard);
  }

  @Override
  public int hashCode() {
    return Objects.hash(regulatoryDocuments, frequentFlyerCard);
  }

  @Override
  public String toString() {
    return
        "class PayerIdentificationDocuments {\n" +
            "    regulatoryDocuments: " + toIndentedString(regulatoryDocuments) + "\n" +
            "    frequentFlyerCard: " + toIndentedString(frequentFlyerCard) + "\n" +
            "}";
  }

  public PayerIdentificationDocuments frequentFlyerCard(FrequentFlyerCard frequentFlyerCard) {
    this.frequentFlyerCard = frequentFlyerCard;
    return this;
  }

  public FrequentFlyerCard getFrequentFlyerCard() {
    return frequentFlyerCard;
  }

  public List<RegulatoryFoidDocument> getRegulatoryDocuments() {
    return regulatoryDocuments;
  }

  /**
   * Stores the caller's list itself. Later addRegulatoryDocumentsItem calls append to it, and an
   * unmodifiable list passed here makes them throw UnsupportedOperationException.
   */
  public PayerIdentificationDocuments regulatoryDocuments(
      List<RegulatoryFoidDocument> regulatoryDocuments) {
    this.regulatoryDocuments = regulatoryDocuments;
    return this;
  }

  public void setFrequentFlyerCard(FrequentFlyerCard frequentFlyerCard) {
    this.frequentFlyerCard = frequentFlyerCard;
  }

  public void setRegulatoryDocuments(List<RegulatoryFoidDocument> regulatoryDocuments) {
    this.regulatoryDocuments = regulatoryDocuments;
  }
}
