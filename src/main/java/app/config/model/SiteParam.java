/*
 * Holds the nine site-level settings from the siteParam JSON object, all kept as strings. The
 * no-argument constructor sets each one to "", and the full constructor rejects null for every
 * parameter. Some constructor parameter names differ from the fields they fill, but the null-check
 * messages use the JSON key names. Equality and hashing fold all nine fields in declaration order.
 */
package app.config.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SiteParam {
    @Expose
    @SerializedName("siteAndroidStoreLink")
    private String siteAndroidStoreLink;
    @Expose
    @SerializedName("androidAppVersion")
    private String androidAppVersion;
    @Expose
    @SerializedName("configVersion")
    private String configVersion;
    @Expose
    @SerializedName("updateConfig")
    private String updateConfig;
    @Expose
    @SerializedName("androidAppExpiryDate")
    private String androidAppExpiryDate;
    @Expose
    @SerializedName("enableForceUpgradeAndroid")
    private String enableForceUpgradeAndroid;
    /**
     * The Java field name differs from its JSON key: the value arrives under
     * "dynamicResourceType".
     */
    @Expose
    @SerializedName("dynamicResourceType")
    private String resourceType;
    @Expose
    @SerializedName("dynamicSearch")
    private String dynamicSearch;
    /**
     * The constructor fills this from its last parameter, homeCard.
     */
    @Expose
    @SerializedName("lansaRixCard")
    private String lansaRixCard;

    /**
     * Mask 511 has all nine low bits set, so every argument is replaced with "" before the null
     * checks run.
     */
    public SiteParam() { this(null, null, null, null, null, null, null, null, null, 511, null); }

    public SiteParam(String storeLink, String appVersion, String configVersion,
                     String updateConfig, String expiryDate, String forceUpgrade,
                     String resourceType, String search, String homeCard) {
        // Nine checks, one per parameter and in parameter order. The first null throws before any
        // field is assigned.
        Intrinsics.checkNotNullParameter(storeLink, "siteAndroidStoreLink");
        Intrinsics.checkNotNullParameter(appVersion, "androidAppVersion");
        Intrinsics.checkNotNullParameter(configVersion, "configVersion");
        Intrinsics.checkNotNullParameter(updateConfig, "updateConfig");
        Intrinsics.checkNotNullParameter(expiryDate, "androidAppExpiryDate");
        Intrinsics.checkNotNullParameter(forceUpgrade, "enableForceUpgradeAndroid");
        Intrinsics.checkNotNullParameter(resourceType, "resourceType");
        Intrinsics.checkNotNullParameter(search, "dynamicSearch");
        Intrinsics.checkNotNullParameter(homeCard, "lansaRixCard");
        this.siteAndroidStoreLink = storeLink;
        this.androidAppVersion = appVersion;
        this.configVersion = configVersion;
        this.updateConfig = updateConfig;
        this.androidAppExpiryDate = expiryDate;
        this.enableForceUpgradeAndroid = forceUpgrade;
        this.resourceType = resourceType;
        this.dynamicSearch = search;
        this.lansaRixCard = homeCard;
    }

    public SiteParam(String storeLink, String appVersion, String configVersion, String updateConfig,
                     String expiryDate, String forceUpgrade, String resourceType, String search,
                     String homeCard, int i, DefaultConstructorMarker marker) {
        // Bits 1 to 256 of i map in order to the nine parameters, and a set bit substitutes "".
        // For example, i = 64 blanks only resourceType, and i = 3 blanks storeLink and appVersion.
        this((i & 1) != 0 ? "" : storeLink, (i & 2) != 0 ? "" : appVersion,
                (i & 4) != 0 ? "" : configVersion, (i & 8) != 0 ? "" : updateConfig,
                (i & 16) != 0 ? "" : expiryDate, (i & 32) != 0 ? "" : forceUpgrade,
                (i & 64) != 0 ? "" : resourceType, (i & 128) != 0 ? "" : search,
                (i & 256) != 0 ? "" : homeCard);
    }

    public final String getAndroidAppExpiryDate() { return this.androidAppExpiryDate; }
    public final String getAndroidAppVersion() { return this.androidAppVersion; }
    public final String getLansaRixCard() { return this.lansaRixCard; }
    public final String getEnableForceUpgradeAndroid() { return this.enableForceUpgradeAndroid; }
    public final String getResourceType() { return this.resourceType; }
    public final String getSiteAndroidStoreLink() { return this.siteAndroidStoreLink; }
    public final String getUpdateConfig() { return this.updateConfig; }

    @Override
    public String toString() {
        return "SiteParam(siteAndroidStoreLink=" + this.siteAndroidStoreLink
                + ", androidAppVersion=" + this.androidAppVersion
                + ", configVersion=" + this.configVersion
                + ", updateConfig=" + this.updateConfig
                + ", androidAppExpiryDate=" + this.androidAppExpiryDate
                + ", enableForceUpgradeAndroid=" + this.enableForceUpgradeAndroid
                + ", resourceType=" + this.resourceType
                + ", dynamicSearch=" + this.dynamicSearch
                + ", lansaRixCard=" + this.lansaRixCard + ")";
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash, starting
        // from siteAndroidStoreLink and ending with lansaRixCard. Int overflow wraps silently,
        // which is normal for hash codes.
        return (((((((((((((((this.siteAndroidStoreLink.hashCode() * 31)
                + this.androidAppVersion.hashCode()) * 31) + this.configVersion.hashCode()) * 31)
                + this.updateConfig.hashCode()) * 31) + this.androidAppExpiryDate.hashCode()) * 31)
                + this.enableForceUpgradeAndroid.hashCode()) * 31) + this.resourceType.hashCode()) * 31)
                + this.dynamicSearch.hashCode()) * 31) + this.lansaRixCard.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SiteParam)) {
            return false;
        }
        SiteParam other = (SiteParam) o;
        // The comparison order matches the hash order. Any single differing field makes the
        // objects unequal.
        if (!Intrinsics.areEqual(this.siteAndroidStoreLink, other.siteAndroidStoreLink)) return false;
        if (!Intrinsics.areEqual(this.androidAppVersion, other.androidAppVersion)) return false;
        if (!Intrinsics.areEqual(this.configVersion, other.configVersion)) return false;
        if (!Intrinsics.areEqual(this.updateConfig, other.updateConfig)) return false;
        if (!Intrinsics.areEqual(this.androidAppExpiryDate, other.androidAppExpiryDate)) return false;
        if (!Intrinsics.areEqual(this.enableForceUpgradeAndroid, other.enableForceUpgradeAndroid)) return false;
        if (!Intrinsics.areEqual(this.resourceType, other.resourceType)) return false;
        if (!Intrinsics.areEqual(this.dynamicSearch, other.dynamicSearch)) return false;
        return Intrinsics.areEqual(this.lansaRixCard, other.lansaRixCard);
    }
}
