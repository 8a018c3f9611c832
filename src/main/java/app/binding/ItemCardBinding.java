/*
 * Wraps an already inflated item card view tree and exposes twenty of its child views as public
 * final fields, so callers reach each widget without doing their own ID lookups. Callers either
 * pass an existing root to bind or let inflate create one from LayoutIds.item_card, and inflate
 * then defers to bind. bind looks up every ID among the root's descendants and throws on the first
 * absent one in check order. It then hands the views to the private constructor in a fixed
 * positional order. The root ConstraintLayout is stored twice, in the private root field and in
 * the public actions field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.joooonho.SelectableRoundedImageView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for the item card layout.
 */
public final class ItemCardBinding {

    /**
     * Kept private with no getter in this class, so outside code reaches the root only through
     * actions.
     */
    private final ConstraintLayout root;

    public final TextView title;

    /**
     * Comes from ViewIds.cardContainer and is searched for only among the root's descendants, so
     * it is a different ConstraintLayout from the root.
     */
    public final ConstraintLayout container;

    public final TextView subtitle;

    public final SelectableRoundedImageView image;

    public final TextView price;

    public final TextView amount;

    public final TextView label;

    public final LinearLayout infoLayout;

    public final LottieAnimationView animation;

    public final TextView status;

    public final TextView detail;

    public final ImageView badge;

    public final ConstraintLayout footer;

    public final ImageView icon;

    public final TextView caption;

    public final ConstraintLayout actions;  // the root view itself

    public final SelectableRoundedImageView avatar;

    /**
     * Typed as plain View, as is separator, so any widget class under ViewIds.cardDivider passes
     * the lookup; only View methods are available without a further cast.
     */
    public final View divider;

    public final View separator;

    public final TextView note;

    public final ImageView thumbnail;

    /**
     * Takes twenty-two arguments by position, and bind passes the root as both the first and the
     * seventeenth (actions) argument. Several neighbouring parameters share a type, such as price,
     * amount and label or divider and separator. A call that swaps them still compiles but binds
     * the wrong widgets, so the call at the end of bind must follow this exact order.
     */
    private ItemCardBinding(ConstraintLayout root, TextView title, ConstraintLayout container, TextView subtitle, SelectableRoundedImageView image, TextView price, TextView amount, TextView label, LinearLayout infoLayout, LottieAnimationView animation, TextView status, TextView detail, ImageView badge, ConstraintLayout footer, ImageView icon, TextView caption, ConstraintLayout actions, SelectableRoundedImageView avatar, View divider, View separator, TextView note, ImageView thumbnail) {
        this.root      = root;
        this.title = title;
        this.container = container;
        this.subtitle = subtitle;
        this.image = image;
        this.price = price;
        this.amount = amount;
        this.label = label;
        this.infoLayout = infoLayout;
        this.animation = animation;
        this.status = status;
        this.detail = detail;
        this.badge = badge;
        this.footer = footer;
        this.icon = icon;
        this.caption = caption;
        this.actions = actions;
        this.avatar = avatar;
        this.divider = divider;
        this.separator = separator;
        this.note = note;
        this.thumbnail = thumbnail;
    }

    /**
     * Expects the inflated item_card root, or any view whose descendants carry the same IDs. If
     * view is not a ViewGroup, every lookup returns null and the cardTitle check throws first.
     */
    public static ItemCardBinding bind(View view) {
        // All twenty lookups finish before any check. findChildViewById is generic, so each
        // assignment casts its result, and a view of the wrong class under one of these IDs throws
        // ClassCastException here, before any absent-ID message.
        TextView titleView = ViewBindings.findChildViewById(view, ViewIds.cardTitle);
        ConstraintLayout cardContainerView = ViewBindings.findChildViewById(view, ViewIds.cardContainer);
        TextView subtitleView = ViewBindings.findChildViewById(view, ViewIds.cardSubtitle);
        SelectableRoundedImageView cardImageView = ViewBindings.findChildViewById(view, ViewIds.cardImage);
        TextView cardPriceView = ViewBindings.findChildViewById(view, ViewIds.cardPrice);
        TextView cardAmountView = ViewBindings.findChildViewById(view, ViewIds.cardAmount);
        TextView cardLabelView = ViewBindings.findChildViewById(view, ViewIds.cardLabel);
        LinearLayout cardInfoView = ViewBindings.findChildViewById(view, ViewIds.cardInfo);
        LottieAnimationView cardAnimationView = ViewBindings.findChildViewById(view, ViewIds.cardAnimation);
        TextView cardStatusView = ViewBindings.findChildViewById(view, ViewIds.cardStatus);
        TextView cardDetailView = ViewBindings.findChildViewById(view, ViewIds.cardDetail);
        ImageView cardBadgeView = ViewBindings.findChildViewById(view, ViewIds.cardBadge);
        ConstraintLayout cardFooterView = ViewBindings.findChildViewById(view, ViewIds.cardFooter);
        ImageView cardIconView = ViewBindings.findChildViewById(view, ViewIds.cardIcon);
        TextView cardCaptionView = ViewBindings.findChildViewById(view, ViewIds.cardCaption);
        SelectableRoundedImageView avatarView = ViewBindings.findChildViewById(view, ViewIds.cardAvatar);
        View cardDividerView = ViewBindings.findChildViewById(view, ViewIds.cardDivider);
        View cardSeparatorView = ViewBindings.findChildViewById(view, ViewIds.cardSeparator);
        TextView cardNoteView = ViewBindings.findChildViewById(view, ViewIds.cardNote);
        ImageView cardThumbnailView = ViewBindings.findChildViewById(view, ViewIds.cardThumbnail);

        // Checks run in the same order as the lookups, so when several IDs are absent only the
        // first in this sequence is reported. For example, a layout lacking both cardPrice and
        // cardNote fails at the cardPrice check. getResourceName turns the numeric ID into its
        // package:type/name form for the message.
        if (titleView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.cardTitle));
        }
        if (cardContainerView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.cardContainer));
        }
        if (subtitleView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.cardSubtitle));
        }
        if (cardImageView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.cardImage));
        }
        if (cardPriceView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.cardPrice));
        }
        if (cardAmountView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.cardAmount));
        }
        if (cardLabelView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.cardLabel));
        }
        if (cardInfoView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.cardInfo));
        }
        if (cardAnimationView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.cardAnimation));
        }
        if (cardStatusView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.cardStatus));
        }
        if (cardDetailView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.cardDetail));
        }
        if (cardBadgeView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.cardBadge));
        }
        if (cardFooterView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.cardFooter));
        }
        if (cardIconView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.cardIcon));
        }
        if (cardCaptionView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.cardCaption));
        }
        if (avatarView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.cardAvatar));
        }
        if (cardDividerView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.cardDivider));
        }
        if (cardSeparatorView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.cardSeparator));
        }
        if (cardNoteView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.cardNote));
        }
        if (cardThumbnailView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.cardThumbnail));
        }

        // The root is cast only after every child is confirmed, so a root that is not a
        // ConstraintLayout fails with ClassCastException rather than with an absent-ID message.
        // The single cast value fills both the root and the actions arguments.
        return new ItemCardBinding((ConstraintLayout) view, titleView, cardContainerView, subtitleView, cardImageView, cardPriceView, cardAmountView, cardLabelView, cardInfoView, cardAnimationView, cardStatusView, cardDetailView, cardBadgeView, cardFooterView, cardIconView, cardCaptionView, (ConstraintLayout) view, avatarView, cardDividerView, cardSeparatorView, cardNoteView, cardThumbnailView);
    }

    /**
     * When attachToRoot is true, container must be non-null, because addView is called on it
     * directly.
     */
    public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup container,
                                          boolean attachToRoot) {
        // Passing false lets the inflater use container only to build the root's layout params.
        // The returned view is then always the layout's own root, which bind casts, rather than
        // container, which LayoutInflater returns when it attaches the view itself.
        View root = inflater.inflate(LayoutIds.item_card, container, false);
        if (attachToRoot) {
            container.addView(root);
        }
        // bind runs after the optional addView, so if a child is absent the exception comes with
        // the view already added to container.
        return bind(root);
    }
}
