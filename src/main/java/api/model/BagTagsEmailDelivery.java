/*
 * Adds an e-mail recipient, a document name and a subject to the delivery data inherited from
 * BagTagsDeliveriesMethod, each mapped to a JSON key of the same name through Gson. Fields start
 * as null and are set through void setters or fluent methods returning this. equals, hashCode and
 * toString each combine these three fields with the superclass's own result, so inherited state
 * counts in comparison, hashing and printing.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

public class BagTagsEmailDelivery extends BagTagsDeliveriesMethod {

    private static final long serialVersionUID = 1L;

    @SerializedName("recipient")
    private String recipient = null;

    @SerializedName("documentName")
    private String documentName = null;

    @SerializedName("subject")
    private String subject = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BagTagsEmailDelivery bagTagsEmailDelivery = (BagTagsEmailDelivery) o;
        // super.equals runs only after the three own fields match, because the && chain stops at
        // the first mismatch; the getClass test above already keeps a superclass instance from
        // ever equaling this subclass.
        return Objects.equals(this.recipient, bagTagsEmailDelivery.recipient) && Objects.equals(this.documentName, bagTagsEmailDelivery.documentName) && Objects.equals(this.subject, bagTagsEmailDelivery.subject) && super.equals(o);
    }

    @Override
    public int hashCode() {
        // Passing super.hashCode() as a fourth value folds the inherited fields into the hash,
        // matching the super.equals call in equals.
        return Objects.hash(recipient, documentName, subject, super.hashCode());
    }

    @Override
    public String toString() {
        // The superclass's text comes first, indented by toIndentedString so its lines sit one
        // level deeper than the three own fields.
        return "class BagTagsEmailDelivery {\n    " + toIndentedString(super.toString()) + "\n    recipient: " + toIndentedString(recipient) + "\n    documentName: " + toIndentedString(documentName) + "\n    subject: " + toIndentedString(subject) + "\n}";
    }

    public BagTagsEmailDelivery documentName(String documentName) {
        this.documentName = documentName;
        return this;
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getSubject() {
        return subject;
    }

    public BagTagsEmailDelivery recipient(String recipient) {
        this.recipient = recipient;
        return this;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public BagTagsEmailDelivery subject(String subject) {
        this.subject = subject;
        return this;
    }
}
