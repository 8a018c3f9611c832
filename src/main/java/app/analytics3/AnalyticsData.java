/*
 * Holds one analytics snapshot: search and passenger data, locale, device, login and page context,
 * and a free-form string map for event-specific extras. The constructors fill all 25 fields at
 * once, with the masked constructor supplying defaults, and a few setters change single fields
 * afterwards. Only searchData, passengerObject and tripJsonArray may be null, and every other
 * reference field is checked non-null on entry. equals, hashCode and toString cover every field,
 * and AnalyticsJsonKt.toJson reads the same fields by reflection, so field names also act as
 * output keys.
 */
package app.analytics3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

import app.model2.ProfileData;

import app.booking.SearchData;

/**
 * Equality and hash depend on every field, including those changed by setters, so an instance used
 * as a map key or set element keeps its slot only while it stays unchanged.
 */
public final class AnalyticsData {
    /**
     * Nullable: the constructor does not check it, and hashCode counts null as 0.
     */
    private SearchData searchData;
    /**
     * Nullable, and stored by reference, so edits the caller later makes to this list show up in
     * equals and hashCode.
     */
    private ArrayList<ProfileData> passengerObject;
    /**
     * country, locationStatus, pushNotificationStatus, totalTrips, deviceOS, deviceModel,
     * networkInfo and eventTime have no accessor here; they are set only through a constructor and
     * leave the object only through equals, hashCode, toString and the reflective toJson.
     */
    private String country;
    private String language;
    /**
     * Defaults to true in the masked constructor; searchButtonStatus is the only other boolean
     * that does.
     */
    private boolean locationStatus;
    private boolean pushNotificationStatus;
    private String loginStatus;
    private String userID;
    private String totalTrips;
    private boolean embeddedMode;
    private String deviceOS;
    private String deviceModel;
    /**
     * Defaults to 203 in the masked constructor; any long is accepted.
     */
    private long networkInfo;
    /**
     * Defaults to 0; nothing in this class fills in a time.
     */
    private long eventTime;
    private String inputMode;
    private JSONArray tripJsonArray;
    private String flowSource;
    private String status;
    private boolean searchButtonStatus;
    /**
     * Must be non-null; when defaulted, each instance gets its own new HashMap, so defaulted
     * instances never share one map.
     */
    private Map<String, String> eventSpecificDataMap;
    private boolean selfReaccomodation;
    private String pageStructure;
    private String contentGroup;
    private String flowContentGroup;
    private String marketLanguage;

    /**
     * 33554431 is 2^25 − 1, so all 25 mask bits are set and every argument passed here is
     * discarded: strings become "", the three nullable fields null, the map a new HashMap,
     * networkInfo 203, eventTime 0, and only locationStatus and searchButtonStatus are true.
     */
    public AnalyticsData() {
        this(null, null, null, null, false, false, null, null, null, false, null, null, 0L, 0L, null, null, null, null, false, null, false, null, null, null, null, 33554431, null);
    }

    public final String getContentGroup() {
        return contentGroup;
    }

    public final Map<String, String> getEventSpecificDataMap() {
        return eventSpecificDataMap;
    }

    public final String getFlowContentGroup() {
        return flowContentGroup;
    }

    public final String getFlowSource() {
        return flowSource;
    }

    public final String getInputMode() {
        return inputMode;
    }

    public final String getLanguage() {
        return language;
    }

    public final String getLoginStatus() {
        return loginStatus;
    }

    public final String getMarketLanguage() {
        return marketLanguage;
    }

    public final String getPageStructure() {
        return pageStructure;
    }

    public final ArrayList<ProfileData> getPassengerObject() {
        return passengerObject;
    }

    public final SearchData getSearchData() {
        return searchData;
    }

    public final boolean isSelfReaccomodation() {
        return selfReaccomodation;
    }

    public final String getStatus() {
        return status;
    }

    public final JSONArray getTripJsonArray() {
        return tripJsonArray;
    }

    public final String getUserID() {
        return userID;
    }

    /**
     * embeddedMode and searchButtonStatus can be set from outside but have no getter.
     */
    public final void setEmbeddedMode(boolean embeddedMode) {
        this.embeddedMode = embeddedMode;
    }

    /**
     * Setters for non-null fields reject null before assigning, which keeps the constructor's
     * rule; setPassengerObject, setSearchData and setTripJsonArray accept null.
     */
    public final void setEventSpecificDataMap(Map<String, String> eventSpecificDataMap) {
        Intrinsics.checkNotNullParameter(eventSpecificDataMap, "<set-?>");
        this.eventSpecificDataMap = eventSpecificDataMap;
    }

    public final void setFlowSource(String flowSource) {
        Intrinsics.checkNotNullParameter(flowSource, "<set-?>");
        this.flowSource = flowSource;
    }

    public final void setInputMode(String inputMode) {
        Intrinsics.checkNotNullParameter(inputMode, "<set-?>");
        this.inputMode = inputMode;
    }

    public final void setPassengerObject(ArrayList<ProfileData> passengerObject) {
        this.passengerObject = passengerObject;
    }

    public final void setSearchButtonStatus(boolean searchButtonStatus) {
        this.searchButtonStatus = searchButtonStatus;
    }

    public final void setSearchData(SearchData searchData) {
        this.searchData = searchData;
    }

    public final void setSelfReaccomodation(boolean selfReaccomodation) {
        this.selfReaccomodation = selfReaccomodation;
    }

    public final void setStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    public final void setTripJsonArray(JSONArray tripJsonArray) {
        this.tripJsonArray = tripJsonArray;
    }

    /**
     * All 15 checks run before any field is assigned, so a null argument fails with no partial
     * object, and the error names the earliest null parameter in the list.
     */
    public AnalyticsData(SearchData searchData, ArrayList<ProfileData> passengerObject, String country, String language, boolean locationStatus, boolean pushNotificationStatus, String loginStatus, String userID, String totalTrips, boolean embeddedMode, String deviceOS, String deviceModel, long networkInfo, long eventTime, String inputMode, JSONArray tripJsonArray, String flowSource, String status, boolean searchButtonStatus, Map<String, String> eventSpecificDataMap, boolean selfReaccomodation, String pageStructure, String contentGroup, String flowContentGroup, String marketLanguage) {
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(loginStatus, "loginStatus");
        Intrinsics.checkNotNullParameter(userID, "userID");
        Intrinsics.checkNotNullParameter(totalTrips, "totalTrips");
        Intrinsics.checkNotNullParameter(deviceOS, "deviceOS");
        Intrinsics.checkNotNullParameter(deviceModel, "deviceModel");
        Intrinsics.checkNotNullParameter(inputMode, "inputMode");
        Intrinsics.checkNotNullParameter(flowSource, "flowSource");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(eventSpecificDataMap, "eventSpecificDataMap");
        Intrinsics.checkNotNullParameter(pageStructure, "pageStructure");
        Intrinsics.checkNotNullParameter(contentGroup, "contentGroup");
        Intrinsics.checkNotNullParameter(flowContentGroup, "flowContentGroup");
        Intrinsics.checkNotNullParameter(marketLanguage, "marketLanguage");
        // Arguments are stored as given; the list, JSON array and map stay shared with the caller
        // and are not copied.
        this.searchData = searchData;
        this.passengerObject = passengerObject;
        this.country = country;
        this.language = language;
        this.locationStatus = locationStatus;
        this.pushNotificationStatus = pushNotificationStatus;
        this.loginStatus = loginStatus;
        this.userID = userID;
        this.totalTrips = totalTrips;
        this.embeddedMode = embeddedMode;
        this.deviceOS = deviceOS;
        this.deviceModel = deviceModel;
        this.networkInfo = networkInfo;
        this.eventTime = eventTime;
        this.inputMode = inputMode;
        this.tripJsonArray = tripJsonArray;
        this.flowSource = flowSource;
        this.status = status;
        this.searchButtonStatus = searchButtonStatus;
        this.eventSpecificDataMap = eventSpecificDataMap;
        this.selfReaccomodation = selfReaccomodation;
        this.pageStructure = pageStructure;
        this.contentGroup = contentGroup;
        this.flowContentGroup = flowContentGroup;
        this.marketLanguage = marketLanguage;
    }

    // Default-argument constructor: each set bit of the mask replaces the matching parameter with its default.
    public AnalyticsData(SearchData searchData, ArrayList passengerObject, String country, String language, boolean locationStatus, boolean pushNotificationStatus, String loginStatus, String userID, String totalTrips, boolean embeddedMode, String deviceOS, String deviceModel, long networkInfo, long eventTime, String inputMode, JSONArray tripJsonArray, String flowSource, String status, boolean searchButtonStatus, Map eventSpecificDataMap, boolean selfReaccomodation, String pageStructure, String contentGroup, String flowContentGroup, String marketLanguage, int mask, DefaultConstructorMarker marker) {
        // Bit n matches the n-th parameter counting from zero, from 1 for searchData to 16777216
        // for marketLanguage; for example mask 12 (4 + 8) replaces only country and language with
        // "". Unmasked arguments pass through unchanged, so a null in an unmasked non-null slot
        // still fails in the primary constructor, and the marker argument is never read.
        this((mask & 1) != 0 ? null : searchData, (mask & 2) != 0 ? null : passengerObject, (mask & 4) != 0 ? "" : country, (mask & 8) != 0 ? "" : language, (mask & 16) != 0 ? true : locationStatus, (mask & 32) != 0 ? false : pushNotificationStatus, (mask & 64) != 0 ? "" : loginStatus, (mask & 128) != 0 ? "" : userID, (mask & 256) != 0 ? "" : totalTrips, (mask & 512) != 0 ? false : embeddedMode, (mask & 1024) != 0 ? "" : deviceOS, (mask & 2048) != 0 ? "" : deviceModel, (mask & 4096) != 0 ? 203L : networkInfo, (mask & 8192) != 0 ? 0L : eventTime, (mask & 16384) != 0 ? "" : inputMode, (mask & 32768) != 0 ? null : tripJsonArray, (mask & 65536) != 0 ? "" : flowSource, (mask & 131072) != 0 ? "" : status, (mask & 262144) != 0 ? true : searchButtonStatus, (mask & 524288) != 0 ? new HashMap() : eventSpecificDataMap, (mask & 1048576) != 0 ? false : selfReaccomodation, (mask & 2097152) != 0 ? "" : pageStructure, (mask & 4194304) != 0 ? "" : contentGroup, (8388608 & mask) != 0 ? "" : flowContentGroup, (mask & 16777216) != 0 ? "" : marketLanguage);
    }

    public boolean equals(Object obj) {
        // The same instance is equal at once; otherwise the other object must be an AnalyticsData
        // whose 25 fields all match, reference fields through null-safe equals and primitives
        // through !=.
        if (this != obj) {
            if (!(obj instanceof AnalyticsData)) {
                return false;
            }
            AnalyticsData analyticsData = (AnalyticsData) obj;
            if (!Intrinsics.areEqual(this.searchData, analyticsData.searchData) || !Intrinsics.areEqual(this.passengerObject, analyticsData.passengerObject) || !Intrinsics.areEqual(this.country, analyticsData.country) || !Intrinsics.areEqual(this.language, analyticsData.language) || this.locationStatus != analyticsData.locationStatus || this.pushNotificationStatus != analyticsData.pushNotificationStatus || !Intrinsics.areEqual(this.loginStatus, analyticsData.loginStatus) || !Intrinsics.areEqual(this.userID, analyticsData.userID) || !Intrinsics.areEqual(this.totalTrips, analyticsData.totalTrips) || this.embeddedMode != analyticsData.embeddedMode || !Intrinsics.areEqual(this.deviceOS, analyticsData.deviceOS) || !Intrinsics.areEqual(this.deviceModel, analyticsData.deviceModel) || this.networkInfo != analyticsData.networkInfo || this.eventTime != analyticsData.eventTime || !Intrinsics.areEqual(this.inputMode, analyticsData.inputMode) || !Intrinsics.areEqual(this.tripJsonArray, analyticsData.tripJsonArray) || !Intrinsics.areEqual(this.flowSource, analyticsData.flowSource) || !Intrinsics.areEqual(this.status, analyticsData.status) || this.searchButtonStatus != analyticsData.searchButtonStatus || !Intrinsics.areEqual(this.eventSpecificDataMap, analyticsData.eventSpecificDataMap) || this.selfReaccomodation != analyticsData.selfReaccomodation || !Intrinsics.areEqual(this.pageStructure, analyticsData.pageStructure) || !Intrinsics.areEqual(this.contentGroup, analyticsData.contentGroup) || !Intrinsics.areEqual(this.flowContentGroup, analyticsData.flowContentGroup) || !Intrinsics.areEqual(this.marketLanguage, analyticsData.marketLanguage)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Folds the fields in declaration order as h = h * 31 + next, the same fields that equals
     * compares, so equal objects hash alike; booleans add 1 or 0, longs add Long.hashCode, and int
     * overflow simply wraps.
     */
    public int hashCode() {
        int i = 0;
        if (this.searchData != null) {
            i = this.searchData.hashCode();
        }
        // With searchData and passengerObject both null, hash1 is 0 and the sum before country is
        // (0 + 0) * 31 = 0, so the result starts from country.hashCode().
        int hash1 = i * 31;
        ArrayList<ProfileData> arrayList = this.passengerObject;
        int hash2 = 0;
        if (arrayList != null) {
            hash2 = arrayList.hashCode();
        }

        int hash4 = (((hash1 + hash2) * 31 + this.country.hashCode()) * 31 + this.language.hashCode()) * 31;
        // The trailing * 31 on each partial value is the multiply for the field that the next
        // statement adds.
        int hash5 = (hash4 + (this.locationStatus ? 1 : 0)) * 31;
        int hash6 = (hash5 + (this.pushNotificationStatus ? 1 : 0)) * 31;
        int hash7 = (((hash6 + this.loginStatus.hashCode()) * 31 + this.userID.hashCode()) * 31 + this.totalTrips.hashCode()) * 31;
        int hash8 = ((((((hash7 + (this.embeddedMode ? 1 : 0)) * 31 + this.deviceOS.hashCode()) * 31 + this.deviceModel.hashCode()) * 31 + Long.hashCode(this.networkInfo)) * 31 + Long.hashCode(this.eventTime)) * 31
                + this.inputMode.hashCode()) * 31;
        JSONArray jSONArray = this.tripJsonArray;
        // A null trip array counts as 0, as searchData and passengerObject do above.
        int hash9 = jSONArray != null ? jSONArray.hashCode() : 0;
        int hash10 = (((hash8 + hash9) * 31 + this.flowSource.hashCode()) * 31 + this.status.hashCode()) * 31;
        int hash11 = ((hash10 + (this.searchButtonStatus ? 1 : 0)) * 31 + this.eventSpecificDataMap.hashCode()) * 31;
        int hash12 = ((((hash11 + (this.selfReaccomodation ? 1 : 0)) * 31
                + this.pageStructure.hashCode()) * 31
                + this.contentGroup.hashCode()) * 31
                + this.flowContentGroup.hashCode()) * 31
                + this.marketLanguage.hashCode();
        return hash12;
    }

    /**
     * Copies each field into a local, then joins them in declaration order; null fields print as
     * "null", and the list, map and JSON array use their own toString.
     */
    public String toString() {
        SearchData searchData = this.searchData;
        ArrayList<ProfileData> arrayList = this.passengerObject;
        String country = this.country;
        String language = this.language;
        boolean locationStatus = this.locationStatus;
        boolean pushNotificationStatus = this.pushNotificationStatus;
        String loginStatus = this.loginStatus;
        String userId = this.userID;
        String totalTrips = this.totalTrips;
        boolean embeddedMode = this.embeddedMode;
        String deviceOS = this.deviceOS;
        String deviceModel = this.deviceModel;
        long networkInfo = this.networkInfo;
        long eventTime = this.eventTime;
        String inputMode = this.inputMode;
        JSONArray tripJsonArray = this.tripJsonArray;
        String flowSource = this.flowSource;
        String status = this.status;
        boolean searchButtonStatus = this.searchButtonStatus;
        Map eventSpecificDataMap = this.eventSpecificDataMap;
        boolean selfReaccomodation = this.selfReaccomodation;
        String pageStructure = this.pageStructure;
        String contentGroup = this.contentGroup;
        String flowContentGroup = this.flowContentGroup;
        String marketLanguage = this.marketLanguage;
        return "AnalyticsData(searchData=" + searchData + ", passengerObject=" + arrayList + ", country=" + country + ", language=" + language + ", locationStatus=" + locationStatus + ", pushNotificationStatus=" + pushNotificationStatus + ", loginStatus=" + loginStatus + ", userID=" + userId + ", totalTrips=" + totalTrips + ", embeddedMode=" + embeddedMode + ", deviceOS=" + deviceOS + ", deviceModel=" + deviceModel + ", networkInfo=" + networkInfo + ", eventTime=" + eventTime + ", inputMode=" + inputMode + ", tripJsonArray=" + tripJsonArray + ", flowSource=" + flowSource + ", status=" + status + ", searchButtonStatus=" + searchButtonStatus + ", eventSpecificDataMap=" + eventSpecificDataMap + ", selfReaccomodation=" + selfReaccomodation + ", pageStructure=" + pageStructure + ", contentGroup=" + contentGroup + ", flowContentGroup=" + flowContentGroup + ", marketLanguage=" + marketLanguage + ")";
    }
}
