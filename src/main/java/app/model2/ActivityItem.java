/*
 * Holds one statement activity as plain strings, with a getter and a setter for each of the eight
 * values; nothing is parsed or checked here, so points and dates stay in the text the answer gave.
 * The masked constructor lets a caller leave any subset of the values null, and the setters let
 * each value be set after construction.
 */
package app.model2;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One activity of the member's miles statement as the activities answer gives it (each value a
 * string, null when absent). ActivityParser fills it key by key.
 */
public final class ActivityItem {
    /**
     * Points are kept as strings too, so a caller that sums or compares them must parse them and
     * deal with null.
     */
    private String awardPoints;
    private String redeemedPoints;
    private String definition;
    private String tierPoints;
    private String operationType;
    private String expireDate;
    private String activityDate;
    private String activity;

    public ActivityItem(String awardPoints, String redeemedPoints, String definition, String tierPoints, String operationType, String expireDate, String activityDate, String activity) {
        this.awardPoints = awardPoints;
        this.redeemedPoints = redeemedPoints;
        this.definition = definition;
        this.tierPoints = tierPoints;
        this.operationType = operationType;
        this.expireDate = expireDate;
        this.activityDate = activityDate;
        this.activity = activity;
    }

    // Every bit set in the mask replaces the matching argument with null.
    public ActivityItem(String awardPoints, String redeemedPoints, String definition, String tierPoints, String operationType, String expireDate, String activityDate, String activity, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is awardPoints, 2 redeemedPoints, 4 definition, 8 tierPoints, 16 operationType, 32
        // expireDate, 64 activityDate and 128 activity; mask 6 (2 + 4) gives an item with null
        // redeemedPoints and definition and the other six arguments kept. The marker is not read.
        this((mask & 1) != 0 ? null : awardPoints, (mask & 2) != 0 ? null : redeemedPoints, (mask & 4) != 0 ? null : definition, (mask & 8) != 0 ? null : tierPoints, (mask & 16) != 0 ? null : operationType, (mask & 32) != 0 ? null : expireDate, (mask & 64) != 0 ? null : activityDate, (mask & 128) != 0 ? null : activity);
    }

    /**
     * The class overrides neither equals nor hashCode, so two items with the same values are still
     * different entries in a set or map.
     */
    public final String getAwardPoints() {
        return this.awardPoints;
    }

    public final void setAwardPoints(String awardPoints) {
        this.awardPoints = awardPoints;
    }

    public final String getRedeemedPoints() {
        return this.redeemedPoints;
    }

    public final void setRedeemedPoints(String redeemedPoints) {
        this.redeemedPoints = redeemedPoints;
    }

    public final String getDefinition() {
        return this.definition;
    }

    public final void setDefinition(String definition) {
        this.definition = definition;
    }

    public final String getTierPoints() {
        return this.tierPoints;
    }

    public final void setTierPoints(String tierPoints) {
        this.tierPoints = tierPoints;
    }

    public final String getOperationType() {
        return this.operationType;
    }

    public final void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public final String getExpireDate() {
        return this.expireDate;
    }

    public final void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public final String getActivityDate() {
        return this.activityDate;
    }

    public final void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    public final String getActivity() {
        return this.activity;
    }

    public final void setActivity(String activity) {
        this.activity = activity;
    }
}
