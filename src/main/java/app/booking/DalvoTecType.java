/*
 * Holds a passenger toggle's code and five label keys, all required to be non-null at
 * construction, plus a mutable checked flag. equals and hashCode cover every field, checked
 * included, so toggling an instance while it sits in a hash-based set or map changes its hash, and
 * a lookup for it there can then fail.
 */
package app.booking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * One special passenger toggle (for example an unaccompanied minor). The keys are label keys
 * resolved through AppDataStore.getLabel; only checked changes after creation.
 */
public final class DalvoTecType {
    private final String code;
    private final String messageKey;
    private final String labelKey;
    private final String titleKey;
    private final String infoKey;
    private final String popupKey;
    private boolean checked;

    public DalvoTecType(String code, String messageKey, String labelKey, String titleKey, String infoKey, String popupKey, boolean checked) {
        // A null argument throws here before any field is assigned, which is what lets hashCode
        // call hashCode on each key without null checks.
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(messageKey, "messageKey");
        Intrinsics.checkNotNullParameter(labelKey, "labelKey");
        Intrinsics.checkNotNullParameter(titleKey, "titleKey");
        Intrinsics.checkNotNullParameter(infoKey, "infoKey");
        Intrinsics.checkNotNullParameter(popupKey, "popupKey");
        this.code = code;
        this.messageKey = messageKey;
        this.labelKey = labelKey;
        this.titleKey = titleKey;
        this.infoKey = infoKey;
        this.popupKey = popupKey;
        this.checked = checked;
    }

    @NonNull
    public final String getCode() {
        return this.code;
    }

    @NonNull
    public final String getMessageKey() {
        return this.messageKey;
    }

    @NonNull
    public final String getLabelKey() {
        return this.labelKey;
    }

    @NonNull
    public final String getTitleKey() {
        return this.titleKey;
    }

    @NonNull
    public final String getInfoKey() {
        return this.infoKey;
    }

    @NonNull
    public final String getPopupKey() {
        return this.popupKey;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    /**
     * The only mutator; it also changes what equals and hashCode return for this instance.
     */
    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DalvoTecType)) {
            return false;
        }
        DalvoTecType that = (DalvoTecType) other;
        // The six keys are compared first, then checked, so two toggles with the same keys are
        // unequal while only one of them is checked.
        return Intrinsics.areEqual(this.code, that.code)
                && Intrinsics.areEqual(this.messageKey, that.messageKey)
                && Intrinsics.areEqual(this.labelKey, that.labelKey)
                && Intrinsics.areEqual(this.titleKey, that.titleKey)
                && Intrinsics.areEqual(this.infoKey, that.infoKey)
                && Intrinsics.areEqual(this.popupKey, that.popupKey)
                && this.checked == that.checked;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with a factor of 31, with checked counted as 1 or
        // 0; for example, two toggles that differ only in checked have hashes exactly 1 apart.
        int result = this.code.hashCode();
        result = result * 31 + this.messageKey.hashCode();
        result = result * 31 + this.labelKey.hashCode();
        result = result * 31 + this.titleKey.hashCode();
        result = result * 31 + this.infoKey.hashCode();
        result = result * 31 + this.popupKey.hashCode();
        return result * 31 + (this.checked ? 1 : 0);
    }

    @NonNull
    @Override
    public String toString() {
        return "DalvoTecType(code=" + this.code + ", messageKey=" + this.messageKey + ", labelKey=" + this.labelKey + ", titleKey=" + this.titleKey + ", infoKey=" + this.infoKey + ", popupKey=" + this.popupKey + ", checked=" + this.checked + ")";
    }
}
