/*
 * Holds the two parsed launch-configuration sections, labels and site parameters, under the JSON
 * keys named in the annotations. Equality and hashing combine both sections, and a null section
 * counts as 0 in the hash.
 */
package app.config.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppLaunchParams {
    @Expose
    @SerializedName("labels")
    private Labels labels;
    @Expose
    @SerializedName("siteParam")
    private SiteParam siteParam;

    /**
     * Mask 3 sets bits 1 and 2, so the delegating constructor replaces both arguments with null.
     */
    public AppLaunchParams() { this(null, null, 3, null); }

    public AppLaunchParams(Labels labels, SiteParam siteParam) {
        this.labels = labels;
        this.siteParam = siteParam;
    }

    public AppLaunchParams(Labels labels, SiteParam siteParam, int i, DefaultConstructorMarker marker) {
        // Bit 1 of i nulls labels and bit 2 nulls siteParam; when a bit is clear, the passed value
        // is kept.
        this((i & 1) != 0 ? null : labels, (i & 2) != 0 ? null : siteParam);
    }

    public final Labels getLabels() { return this.labels; }
    public final SiteParam getSiteParam() { return this.siteParam; }

    @Override
    public String toString() {
        return "AppLaunchParams(labels=" + this.labels + ", siteParam=" + this.siteParam + ")";
    }

    @Override
    public int hashCode() {
        Labels labels = this.labels;
        int i = 0;
        // Labels is weighted by 31 before siteParam is added, so with both sections null the hash
        // is 0.
        int hashCode = (labels == null ? 0 : labels.hashCode()) * 31;
        SiteParam site = this.siteParam;
        if (site != null) {
            i = site.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppLaunchParams)) {
            return false;
        }
        AppLaunchParams other = (AppLaunchParams) o;
        if (!Intrinsics.areEqual(this.labels, other.labels)) {
            return false;
        }
        return Intrinsics.areEqual(this.siteParam, other.siteParam);
    }
}
