/*
 * Holds the fields of one home page card and hands them back unchanged through getters; equals,
 * hashCode and toString each go over all fifteen fields in declaration order, with
 * Intrinsics.areEqual making two nulls count as equal. Because setOrder changes a field that
 * hashCode reads, a card renumbered while it sits in a hash-based set or serves as a map key
 * hashes differently from when it was added.
 */
package model;

import kotlin.jvm.internal.Intrinsics;

/**
 * One custom card of the home page. Every reference may be null. Only order can change after
 * construction (HomeCardsSection renumbers the cards after sorting them), and it takes part in
 * equals and hashCode.
 *
 * cardId (read by HomeCardsSection) and id (read by FlowNavigator) are kept apart, as are
 * category (a number, used for sorting) and categoryType (FlowNavigator passes it on as a button
 * type).
 */
public final class CustomCard {

    private final String cardId;
    private final String id;
    private final String title;
    private final String description;
    private final String icon;
    private final String imageUrl;
    private final String actionLabel;
    private final String action;
    private final String url;
    private final int category;
    private final String categoryType;
    private final String nameTag;
    /**
     * Not final, unlike the other fields, so setOrder can renumber the card in place.
     */
    private int order;
    private final boolean isLoginRequired;
    /**
     * Compared through DealData.equals, so two cards holding different deal objects of the same
     * validity are equal.
     */
    private final DealData dealData;

    /**
     * The arguments are stored as given, with no null checks or copies; order is the only one that
     * can change later.
     */
    public CustomCard(String cardId, String id, String title, String description, String icon, String imageUrl, String actionLabel, String action, String url, int category, String categoryType, String nameTag, int order, boolean isLoginRequired, DealData dealData) {
        this.cardId = cardId;
        this.id = id;
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.imageUrl = imageUrl;
        this.actionLabel = actionLabel;
        this.action = action;
        this.url = url;
        this.category = category;
        this.categoryType = categoryType;
        this.nameTag = nameTag;
        this.order = order;
        this.isLoginRequired = isLoginRequired;
        this.dealData = dealData;
    }

    public final String getCardId() {
        return this.cardId;
    }

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDescription() {
        return this.description;
    }

    // A drawable name, looked up with StringUtils.loadDrawable.
    public final String getIcon() {
        return this.icon;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    // An empty label hides the card's action button.
    public final String getActionLabel() {
        return this.actionLabel;
    }

    // For example "bookaflight", "browser" or "webview". A null action ignores clicks.
    public final String getAction() {
        return this.action;
    }

    public final String getUrl() {
        return this.url;
    }

    // Cards with a higher category come first.
    public final int getCategory() {
        return this.category;
    }

    public final String getCategoryType() {
        return this.categoryType;
    }

    public final String getNameTag() {
        return this.nameTag;
    }

    // Within one category, cards with a lower order come first.
    public final int getOrder() {
        return this.order;
    }

    /**
     * Overwrites the order given to the constructor; equals and hashCode read the new value at
     * once.
     */
    public final void setOrder(int order) {
        this.order = order;
    }

    public final boolean isLoginRequired() {
        return this.isLoginRequired;
    }

    public final DealData getDealData() {
        return this.dealData;
    }

    @Override
    public String toString() {
        // Lists every field, order included, so a logged card shows its number after any
        // renumbering.
        return "CustomCard(cardId=" + this.cardId + ", id=" + this.id + ", title=" + this.title + ", description=" + this.description + ", icon=" + this.icon + ", imageUrl=" + this.imageUrl + ", actionLabel=" + this.actionLabel + ", action=" + this.action + ", url=" + this.url + ", category=" + this.category + ", categoryType=" + this.categoryType + ", nameTag=" + this.nameTag + ", order=" + this.order + ", isLoginRequired=" + this.isLoginRequired + ", dealData=" + this.dealData + ")";
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running result by 31 and adds the next field's hash, a null
        // counting as 0; for example, with every reference null, category 2, order 1 and
        // isLoginRequired false, the result is 2 times 31 to the fifth plus 31 squared, which is
        // 57259263.
        int result = this.cardId != null ? this.cardId.hashCode() : 0;
        result = result * 31 + (this.id != null ? this.id.hashCode() : 0);
        result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
        result = result * 31 + (this.description != null ? this.description.hashCode() : 0);
        result = result * 31 + (this.icon != null ? this.icon.hashCode() : 0);
        result = result * 31 + (this.imageUrl != null ? this.imageUrl.hashCode() : 0);
        result = result * 31 + (this.actionLabel != null ? this.actionLabel.hashCode() : 0);
        result = result * 31 + (this.action != null ? this.action.hashCode() : 0);
        result = result * 31 + (this.url != null ? this.url.hashCode() : 0);
        // The int is added as it is, so a category of 0 adds the same as a null reference.
        result = result * 31 + this.category;
        result = result * 31 + (this.categoryType != null ? this.categoryType.hashCode() : 0);
        result = result * 31 + (this.nameTag != null ? this.nameTag.hashCode() : 0);
        result = result * 31 + this.order;
        result = result * 31 + (this.isLoginRequired ? 1 : 0);
        // DealData.hashCode is 1 for a valid deal and 0 otherwise, so a null deal and an invalid
        // one hash alike while equals still tells them apart.
        return result * 31 + (this.dealData != null ? this.dealData.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof CustomCard)) {
            return false;
        } else {
            CustomCard other = (CustomCard)object;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the
            // first value, while the int and boolean fields use ==; the chain stops at the first
            // field that differs.
            return Intrinsics.areEqual(this.cardId, other.cardId)
                    && Intrinsics.areEqual(this.id, other.id)
                    && Intrinsics.areEqual(this.title, other.title)
                    && Intrinsics.areEqual(this.description, other.description)
                    && Intrinsics.areEqual(this.icon, other.icon)
                    && Intrinsics.areEqual(this.imageUrl, other.imageUrl)
                    && Intrinsics.areEqual(this.actionLabel, other.actionLabel)
                    && Intrinsics.areEqual(this.action, other.action)
                    && Intrinsics.areEqual(this.url, other.url)
                    && this.category == other.category
                    && Intrinsics.areEqual(this.categoryType, other.categoryType)
                    && Intrinsics.areEqual(this.nameTag, other.nameTag)
                    && this.order == other.order
                    && this.isLoginRequired == other.isLoginRequired
                    && Intrinsics.areEqual(this.dealData, other.dealData);
        }
    }
}
