/*
 * Holds an encrypted token string, a session identifier string and a list of links, with Gson
 * mapping each field to the JSON key given in its annotation. All three fields start null. They
 * are set either through plain setters or through fluent methods that return this, so calls can be
 * chained. Links can also grow one element at a time. equals, hashCode and toString each read the
 * same three fields.
 */
package api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PaymentRedirectionContext implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Encrypted 3DS token of the redirection context.
     */
     @com.google.gson.annotations.SerializedName("encrypted3DSToken")
    private String encrypted3DSToken = null;

    /**
     * Session identifier in the partner 3DS system.
     */
     @com.google.gson.annotations.SerializedName("partner3DSSessionId")
    private String partner3DSSessionId = null;

    /**
     * Links to be followed to perform subsequent operations.
     */
     @com.google.gson.annotations.SerializedName("links")
    private List<PaymentLink> links = null;

    /**
     * Adds four spaces after each line break, so the printed links list nests under its label. A
     * null value prints as null instead of throwing.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }


    /**
     * Creates the list on the first call only. Later calls append to whatever list is stored,
     * including one passed in through links or setLinks.
     */
    public PaymentRedirectionContext addLinksItem(PaymentLink linksItem) {
        if (this.links == null) {
            this.links = new ArrayList<PaymentLink>();
        }
        this.links.add(linksItem);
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
        PaymentRedirectionContext paymentRedirectionContext = (PaymentRedirectionContext) o;
        // Both strings compare by content. A null token equals only another null token, never an
        // empty string.
        return Objects.equals(this.encrypted3DSToken, paymentRedirectionContext.encrypted3DSToken) &&
               Objects.equals(this.partner3DSSessionId, paymentRedirectionContext.partner3DSSessionId) &&
               Objects.equals(this.links, paymentRedirectionContext.links);
    }


    public PaymentRedirectionContext encrypted3DSToken(String encrypted3DSToken) {
        this.encrypted3DSToken = encrypted3DSToken;
        return this;
    }

    public String getEncrypted3DSToken() {
        return encrypted3DSToken;
    }

    public List<PaymentLink> getLinks() {
        return links;
    }

    public String getPartner3DSSessionId() {
        return partner3DSSessionId;
    }


    @Override
    public int hashCode() {
        return Objects.hash(encrypted3DSToken, partner3DSSessionId, links);
    }

    public PaymentRedirectionContext links(List<PaymentLink> links) {
        this.links = links;
        return this;
    }

    public PaymentRedirectionContext partner3DSSessionId(String partner3DSSessionId) {
        this.partner3DSSessionId = partner3DSSessionId;
        return this;
    }

    public void setEncrypted3DSToken(String encrypted3DSToken) {
        this.encrypted3DSToken = encrypted3DSToken;
    }

    public void setLinks(List<PaymentLink> links) {
        this.links = links;
    }

    public void setPartner3DSSessionId(String partner3DSSessionId) {
        this.partner3DSSessionId = partner3DSSessionId;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order, each on its own line, with the closing brace on a
        // line of its own.
        String sb = "class PaymentRedirectionContext {\n"
                + "    encrypted3DSToken: " + toIndentedString(encrypted3DSToken) + "\n"
                + "    partner3DSSessionId: " + toIndentedString(partner3DSSessionId) + "\n"
                + "    links: " + toIndentedString(links) + "\n"
                + "}";
        return sb;
    }


}
