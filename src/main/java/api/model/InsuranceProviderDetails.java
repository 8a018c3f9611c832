/*
 * Holds nine lists of InsuranceDetail entries as a Gson-mapped model that can also be written with
 * Java serialization. Gson's @SerializedName binds each list to the JSON key of the same name.
 * Every list starts as null and is filled in one of three ways: Gson sets it while parsing, a
 * setter or same-named chaining method replaces it with the caller's list, or an add...Item method
 * appends one entry. The add...Item methods first create an ArrayList if the field is still null.
 * equals, hashCode and toString all read the nine fields in one fixed order.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class InsuranceProviderDetails implements Serializable {
    /**
     * With a fixed version id, Java serialization does not derive one from the class shape, so
     * adding or removing a field does not by itself make older serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Null here and in the eight lists below means the key was absent or never set. Null is kept
     * distinct from an empty list: equals treats them as different, and toString prints null
     * versus [].
     */
    @SerializedName("logo")
    private List<InsuranceDetail> logo = null;
    @SerializedName("information")
    private List<InsuranceDetail> information = null;
    @SerializedName("images")
    private List<InsuranceDetail> images = null;
    @SerializedName("marketingText")
    private List<InsuranceDetail> marketingText = null;
    @SerializedName("privacyPolicy")
    private List<InsuranceDetail> privacyPolicy = null;
    @SerializedName("declaration")
    private List<InsuranceDetail> declaration = null;
    @SerializedName("termsAndConditions")
    private List<InsuranceDetail> termsAndConditions = null;
    @SerializedName("disclosure")
    private List<InsuranceDetail> disclosure = null;
    @SerializedName("disclaimer")
    private List<InsuranceDetail> disclaimer = null;

    /**
     * Indents every line after the first by four spaces, so a nested value's multi-line toString
     * sits under its field label. For example "a\nb" becomes "a\n    b". A null field prints as
     * the word null rather than throwing.
     */
    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
    }

    /**
     * Appends to the declaration list, creating an empty ArrayList first if the field is null, and
     * returns this so calls chain. If a list was stored through declaration(...) or
     * setDeclaration, the item goes into that same caller-owned list. The caller therefore sees
     * the change, and the add fails if that list does not support adding.
     */
    public InsuranceProviderDetails addDeclarationItem(InsuranceDetail insuranceDetailsItem) {
        if (this.declaration == null) {
            this.declaration = new ArrayList<>();
        }
        this.declaration.add(insuranceDetailsItem);
        return this;
    }

    /**
     * Same lazy create-then-append pattern, for the disclaimer list. A null item is appended as
     * is, since no check is made.
     */
    public InsuranceProviderDetails addDisclaimerItem(InsuranceDetail insuranceDetailsItem) {
        if (this.disclaimer == null) {
            this.disclaimer = new ArrayList<>();
        }
        this.disclaimer.add(insuranceDetailsItem);
        return this;
    }

    /**
     * Same pattern for disclosure: the first call on a null field allocates the list, and later
     * calls reuse it.
     */
    public InsuranceProviderDetails addDisclosureItem(InsuranceDetail insuranceDetailsItem) {
        if (this.disclosure == null) {
            this.disclosure = new ArrayList<>();
        }
        this.disclosure.add(insuranceDetailsItem);
        return this;
    }

    /**
     * Same pattern for images. Calling it twice with the same item stores it twice, as no
     * duplicate check is made.
     */
    public InsuranceProviderDetails addImagesItem(InsuranceDetail insuranceDetailsItem) {
        if (this.images == null) {
            this.images = new ArrayList<>();
        }
        this.images.add(insuranceDetailsItem);
        return this;
    }

    public InsuranceProviderDetails addInformationItem(InsuranceDetail insuranceDetailsItem) {
        if (this.information == null) {
            this.information = new ArrayList<>();
        }
        this.information.add(insuranceDetailsItem);
        return this;
    }

    public InsuranceProviderDetails addLogoItem(InsuranceDetail insuranceDetailsItem) {
        if (this.logo == null) {
            this.logo = new ArrayList<>();
        }
        this.logo.add(insuranceDetailsItem);
        return this;
    }

    public InsuranceProviderDetails addMarketingTextItem(InsuranceDetail insuranceDetailsItem) {
        if (this.marketingText == null) {
            this.marketingText = new ArrayList<>();
        }
        this.marketingText.add(insuranceDetailsItem);
        return this;
    }

    public InsuranceProviderDetails addPrivacyPolicyItem(InsuranceDetail insuranceDetailsItem) {
        if (this.privacyPolicy == null) {
            this.privacyPolicy = new ArrayList<>();
        }
        this.privacyPolicy.add(insuranceDetailsItem);
        return this;
    }

    public InsuranceProviderDetails addTermsAndConditionsItem(InsuranceDetail insuranceDetailsItem) {
        if (this.termsAndConditions == null) {
            this.termsAndConditions = new ArrayList<>();
        }
        this.termsAndConditions.add(insuranceDetailsItem);
        return this;
    }

    /**
     * Equal only when the runtime classes match exactly, so a subclass instance never compares
     * equal, and all nine lists are equal element by element in order. Because null is not equal
     * to an empty list, an object parsed from {"logo":[]} differs from one parsed from {}.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        InsuranceProviderDetails insuranceDetails = (InsuranceProviderDetails) obj;
        return Objects.equals(this.logo, insuranceDetails.logo) && Objects.equals(this.information, insuranceDetails.information) && Objects.equals(this.images, insuranceDetails.images) && Objects.equals(this.marketingText, insuranceDetails.marketingText) && Objects.equals(this.privacyPolicy, insuranceDetails.privacyPolicy) && Objects.equals(this.declaration, insuranceDetails.declaration) && Objects.equals(this.termsAndConditions, insuranceDetails.termsAndConditions) && Objects.equals(this.disclosure, insuranceDetails.disclosure) && Objects.equals(this.disclaimer, insuranceDetails.disclaimer);
    }

    /**
     * Hashes the same nine fields in the same order that equals compares them, so equal objects
     * give equal hashes. Lists hash by content, so mutating a stored list after the object is put
     * in a HashSet or used as a HashMap key changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.logo, this.information, this.images, this.marketingText, this.privacyPolicy, this.declaration, this.termsAndConditions, this.disclosure, this.disclaimer});
    }

    /**
     * Builds one line per field in declaration order inside "class InsuranceProviderDetails { ...
     * }". Each value passes through toIndentedString so nested multi-line values stay indented.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("class InsuranceProviderDetails {\n");
        stringBuilder.append("    logo: ").append(toIndentedString(this.logo)).append("\n");
        stringBuilder.append("    information: ").append(toIndentedString(this.information)).append("\n");
        stringBuilder.append("    images: ").append(toIndentedString(this.images)).append("\n");
        stringBuilder.append("    marketingText: ").append(toIndentedString(this.marketingText)).append("\n");
        stringBuilder.append("    privacyPolicy: ").append(toIndentedString(this.privacyPolicy)).append("\n");
        stringBuilder.append("    declaration: ").append(toIndentedString(this.declaration)).append("\n");
        stringBuilder.append("    termsAndConditions: ").append(toIndentedString(this.termsAndConditions)).append("\n");
        stringBuilder.append("    disclosure: ").append(toIndentedString(this.disclosure)).append("\n");
        stringBuilder.append("    disclaimer: ").append(toIndentedString(this.disclaimer)).append("\n");
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * Chaining counterpart of setDeclaration: it stores the given list reference itself, not a
     * copy, and returns this.
     */
    public InsuranceProviderDetails declaration(List<InsuranceDetail> declaration) {
        this.declaration = declaration;
        return this;
    }

    public InsuranceProviderDetails disclaimer(List<InsuranceDetail> disclaimer) {
        this.disclaimer = disclaimer;
        return this;
    }

    public InsuranceProviderDetails disclosure(List<InsuranceDetail> disclosure) {
        this.disclosure = disclosure;
        return this;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object's equals,
     * hashCode and toString. It is null until set or added to.
     */
    public List<InsuranceDetail> getDeclaration() {
        return this.declaration;
    }

    public List<InsuranceDetail> getDisclaimer() {
        return this.disclaimer;
    }

    public List<InsuranceDetail> getDisclosure() {
        return this.disclosure;
    }

    public List<InsuranceDetail> getImages() {
        return this.images;
    }

    public List<InsuranceDetail> getInformation() {
        return this.information;
    }

    public List<InsuranceDetail> getLogo() {
        return this.logo;
    }

    public List<InsuranceDetail> getMarketingText() {
        return this.marketingText;
    }

    public List<InsuranceDetail> getPrivacyPolicy() {
        return this.privacyPolicy;
    }

    public List<InsuranceDetail> getTermsAndConditions() {
        return this.termsAndConditions;
    }

    public InsuranceProviderDetails images(List<InsuranceDetail> images) {
        this.images = images;
        return this;
    }

    public InsuranceProviderDetails information(List<InsuranceDetail> information) {
        this.information = information;
        return this;
    }

    public InsuranceProviderDetails logo(List<InsuranceDetail> logo) {
        this.logo = logo;
        return this;
    }

    public InsuranceProviderDetails marketingText(List<InsuranceDetail> marketingText) {
        this.marketingText = marketingText;
        return this;
    }

    public InsuranceProviderDetails privacyPolicy(List<InsuranceDetail> privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
        return this;
    }

    /**
     * Plain setter kept alongside the chaining form. Passing null resets the field, so the next
     * addDeclarationItem starts a fresh ArrayList.
     */
    public void setDeclaration(List<InsuranceDetail> declaration) {
        this.declaration = declaration;
    }

    public void setDisclaimer(List<InsuranceDetail> disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setDisclosure(List<InsuranceDetail> disclosure) {
        this.disclosure = disclosure;
    }

    public void setImages(List<InsuranceDetail> images) {
        this.images = images;
    }

    public void setInformation(List<InsuranceDetail> information) {
        this.information = information;
    }

    public void setLogo(List<InsuranceDetail> logo) {
        this.logo = logo;
    }

    public void setMarketingText(List<InsuranceDetail> marketingText) {
        this.marketingText = marketingText;
    }

    public void setPrivacyPolicy(List<InsuranceDetail> privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public void setTermsAndConditions(List<InsuranceDetail> termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    /**
     * Chaining setter for termsAndConditions; like the others it accepts null and stores the list
     * without copying.
     */
    public InsuranceProviderDetails termsAndConditions(List<InsuranceDetail> termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
        return this;
    }
}
