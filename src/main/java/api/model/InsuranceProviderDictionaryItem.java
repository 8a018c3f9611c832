/*
 * Pairs a name with an InsuranceProviderDetails object, each mapped to a JSON key by
 * @SerializedName. Both fields start null and are set by the fluent methods, which return this, or
 * by the setters. equals, hashCode and toString all use both fields.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

public class InsuranceProviderDictionaryItem implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("name")
    private String name = null;
    @SerializedName("details")
    private InsuranceProviderDetails details = null;

    /**
     * Pushes each line after the first four spaces to the right, so multi-line details output
     * nests under its label; null yields the text null.
     */
    private String toIndentedString(Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass, so a subclass instance never equals an instance of this class, even with
        // identical name and details.
        if (o == null || getClass() != o.getClass()) return false;
        InsuranceProviderDictionaryItem insuranceProviderDictionaryItem = (InsuranceProviderDictionaryItem) o;
        return (
            Objects.equals(this.name, insuranceProviderDictionaryItem.name) &&
            Objects.equals(this.details, insuranceProviderDictionaryItem.details)
        );
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.name, this.details});
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class InsuranceProviderDictionaryItem {\n");
        sb.append("    name: ").append(toIndentedString(this.name)).append("\n");
        sb.append("    details: ").append(toIndentedString(this.details)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public InsuranceProviderDictionaryItem details(InsuranceProviderDetails details) {
        this.details = details;
        return this;
    }

    public InsuranceProviderDetails getDetails() {
        return this.details;
    }

    public String getName() {
        return this.name;
    }

    public InsuranceProviderDictionaryItem name(String name) {
        this.name = name;
        return this;
    }

    public void setDetails(InsuranceProviderDetails details) {
        this.details = details;
    }

    public void setName(String name) {
        this.name = name;
    }
}
