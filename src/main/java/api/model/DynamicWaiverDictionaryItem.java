/*
 * Pairs a code with a DynamicWaiverCondition as one dictionary entry, both mapped by Gson to JSON
 * keys of the same names and both null until set through setters or the fluent methods returning
 * this.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

public class DynamicWaiverDictionaryItem implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("code")
    private String code = null;

    @SerializedName("condition")
    private DynamicWaiverCondition condition = null;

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
        DynamicWaiverDictionaryItem dynamicWaiverDictionaryItem = (DynamicWaiverDictionaryItem) o;
        // Two items are equal only when both code and condition match; two nulls count as equal,
        // through Objects.equals.
        return Objects.equals(this.code, dynamicWaiverDictionaryItem.code) && Objects.equals(this.condition, dynamicWaiverDictionaryItem.condition);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, condition);
    }

    @Override
    public String toString() {
        // The condition's own text is indented by toIndentedString so its lines nest four spaces
        // under "condition:".
        return "class DynamicWaiverDictionaryItem {\n    code: " + toIndentedString(code) + "\n    condition: " + toIndentedString(condition) + "\n}";
    }

    public DynamicWaiverDictionaryItem code(String code) {
        this.code = code;
        return this;
    }

    public DynamicWaiverDictionaryItem condition(DynamicWaiverCondition condition) {
        this.condition = condition;
        return this;
    }

    public String getCode() {
        return code;
    }

    public DynamicWaiverCondition getCondition() {
        return condition;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCondition(DynamicWaiverCondition condition) {
        this.condition = condition;
    }
}
