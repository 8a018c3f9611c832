/*
 * Binds a scrolling page whose root NestedScrollView contains twenty-six child views: thirteen
 * TextViews, four Spaces, three ConstraintLayouts, two ActionButtons, and one each of PageHeader,
 * ExpiringMilesBox, RecyclerView and ProgressBar. inflate builds the tree from
 * LayoutIds.scroll_page and hands it to bind. bind fetches every child by ID, throws on the first
 * one absent in check order, then passes all of them by position to the private constructor. The
 * root is exposed through both getRoot and the contentScroll field, which hold the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.expiringMilesBox.ExpiringMilesBox;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for a scrolling page layout.
 */
public final class ScrollPageBinding2 {

    private final NestedScrollView root;

    public final TextView title;

    public final TextView subtitle;

    /**
     * Filled from ViewIds.pageContainer. It is a descendant ConstraintLayout, separate from the
     * root, which is a NestedScrollView.
     */
    public final ConstraintLayout container;

    /**
     * Filled from ViewIds.pageSpacer. A Space draws nothing, so it only takes up layout room and
     * has no content to set.
     */
    public final Space spacer;

    public final TextView label;

    public final ExpiringMilesBox milesBox;

    /**
     * Shares its type with secondaryButton, so the two can trade places in the constructor call
     * without a compile error.
     */
    public final ActionButton actionButton;

    public final NestedScrollView contentScroll;  // the root view itself

    public final TextView amountText;

    public final TextView currencyText;

    public final TextView dateText;

    /**
     * Filled from ViewIds.summaryLayout, although bind holds it in a local named metaInfoView;
     * when tracing a field, follow the ID, not the local name.
     */
    public final ConstraintLayout summaryLayout;

    public final ConstraintLayout detailLayout;

    /**
     * Filled from ViewIds.pageHeader.
     */
    public final PageHeader header;

    public final TextView footnote;

    /**
     * Filled from ViewIds.pageList; this binding only exposes it and configures nothing on it.
     */
    public final RecyclerView list;

    public final ActionButton secondaryButton;

    /**
     * spaceTop, spaceMiddle and spaceBottom are told apart only by their IDs. They share a type
     * with spacer, so any of the four Space arguments can be swapped in a call without a compile
     * error.
     */
    public final Space spaceTop;

    public final Space spaceMiddle;

    public final Space spaceBottom;

    public final TextView valueText;

    public final TextView hintText;

    public final TextView errorText;

    public final ProgressBar progress;

    public final TextView loadingText;

    public final TextView emptyText;

    public final TextView retryText;

    /**
     * Twenty-eight positional parameters, with the root passed as both the first and the ninth
     * (contentScroll) argument. Runs of same-typed parameters, such as amountText, currencyText
     * and dateText, or valueText through errorText, mean a reordered argument compiles yet binds
     * the wrong view. Any change here must be mirrored in the call at the end of bind.
     */
    private ScrollPageBinding2(NestedScrollView root, TextView title, TextView subtitle, ConstraintLayout container, Space spacer, TextView label, ExpiringMilesBox milesBox, ActionButton actionButton, NestedScrollView contentScroll, TextView amountText, TextView currencyText, TextView dateText, ConstraintLayout summaryLayout, ConstraintLayout detailLayout, PageHeader header, TextView footnote, RecyclerView list, ActionButton secondaryButton, Space spaceTop, Space spaceMiddle, Space spaceBottom, TextView valueText, TextView hintText, TextView errorText, ProgressBar progress, TextView loadingText, TextView emptyText, TextView retryText) {
        this.root      = root;
        this.title = title;
        this.subtitle = subtitle;
        this.container = container;
        this.spacer = spacer;
        this.label = label;
        this.milesBox = milesBox;
        this.actionButton = actionButton;
        this.contentScroll = contentScroll;
        this.amountText = amountText;
        this.currencyText = currencyText;
        this.dateText = dateText;
        this.summaryLayout = summaryLayout;
        this.detailLayout = detailLayout;
        this.header = header;
        this.footnote = footnote;
        this.list = list;
        this.secondaryButton = secondaryButton;
        this.spaceTop = spaceTop;
        this.spaceMiddle = spaceMiddle;
        this.spaceBottom = spaceBottom;
        this.valueText = valueText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.progress = progress;
        this.loadingText = loadingText;
        this.emptyText = emptyText;
        this.retryText = retryText;
    }

    /**
     * Expects the inflated scroll_page root or any NestedScrollView whose descendants carry the
     * same IDs; the lookups search only below view, never view itself.
     */
    public static ScrollPageBinding2 bind(View view) {
        // Every lookup finishes before any check. Each generic result is cast on assignment, so a
        // child of the wrong class under an ID throws ClassCastException here, ahead of any
        // absent-ID message.
        TextView pageTitleView = ViewBindings.findChildViewById(view, ViewIds.pageTitle);
        TextView pageSubtitleView = ViewBindings.findChildViewById(view, ViewIds.pageSubtitle);
        // This local reads ViewIds.pageContainer and becomes the container field. The card and
        // meta prefixes on these locals do not match the IDs they read.
        ConstraintLayout cardContainerView = ViewBindings.findChildViewById(view, ViewIds.pageContainer);
        Space cardSpacerView = ViewBindings.findChildViewById(view, ViewIds.pageSpacer);
        TextView cardLabelView = ViewBindings.findChildViewById(view, ViewIds.pageLabel);
        ExpiringMilesBox milesBoxView = ViewBindings.findChildViewById(view, ViewIds.milesBox);
        ActionButton actionButtonView = ViewBindings.findChildViewById(view, ViewIds.actionButton);
        TextView metaAmountView = ViewBindings.findChildViewById(view, ViewIds.amountText);
        TextView metaCurrencyView = ViewBindings.findChildViewById(view, ViewIds.currencyText);
        TextView metaDateView = ViewBindings.findChildViewById(view, ViewIds.dateText);
        ConstraintLayout metaInfoView = ViewBindings.findChildViewById(view, ViewIds.summaryLayout);
        ConstraintLayout metaDetailView = ViewBindings.findChildViewById(view, ViewIds.detailLayout);
        PageHeader pageHeaderView = ViewBindings.findChildViewById(view, ViewIds.pageHeader);
        TextView pageFootnoteView = ViewBindings.findChildViewById(view, ViewIds.footnote);
        RecyclerView pageListView = ViewBindings.findChildViewById(view, ViewIds.pageList);
        ActionButton secondaryButtonView = ViewBindings.findChildViewById(view, ViewIds.secondaryButton);
        Space spaceTopView = ViewBindings.findChildViewById(view, ViewIds.spaceTop);
        Space spaceMiddleView = ViewBindings.findChildViewById(view, ViewIds.spaceMiddle);
        Space spaceBottomView = ViewBindings.findChildViewById(view, ViewIds.spaceBottom);
        TextView pageValueView = ViewBindings.findChildViewById(view, ViewIds.valueText);
        TextView pageHintView = ViewBindings.findChildViewById(view, ViewIds.hintText);
        TextView pageErrorView = ViewBindings.findChildViewById(view, ViewIds.errorText);
        ProgressBar pageProgressView = ViewBindings.findChildViewById(view, ViewIds.progress);
        TextView pageLoadingView = ViewBindings.findChildViewById(view, ViewIds.loadingText);
        TextView pageEmptyView = ViewBindings.findChildViewById(view, ViewIds.emptyText);
        TextView pageRetryView = ViewBindings.findChildViewById(view, ViewIds.retryText);

        // Checks follow the lookup order, so when several views are absent only the first in this
        // sequence is reported. For example, a layout lacking both pageLabel and footnote fails at
        // the pageLabel check, which comes fifth, while footnote's check comes fourteenth.
        if (pageTitleView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.pageTitle));
        }
        if (pageSubtitleView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.pageSubtitle));
        }
        if (cardContainerView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.pageContainer));
        }
        if (cardSpacerView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.pageSpacer));
        }
        if (cardLabelView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.pageLabel));
        }
        if (milesBoxView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.milesBox));
        }
        if (actionButtonView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.actionButton));
        }
        if (metaAmountView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.amountText));
        }
        if (metaCurrencyView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.currencyText));
        }
        if (metaDateView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.dateText));
        }
        if (metaInfoView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.summaryLayout));
        }
        if (metaDetailView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.detailLayout));
        }
        if (pageHeaderView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.pageHeader));
        }
        if (pageFootnoteView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.footnote));
        }
        if (pageListView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.pageList));
        }
        if (secondaryButtonView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.secondaryButton));
        }
        if (spaceTopView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.spaceTop));
        }
        if (spaceMiddleView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.spaceMiddle));
        }
        if (spaceBottomView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.spaceBottom));
        }
        if (pageValueView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.valueText));
        }
        if (pageHintView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.hintText));
        }
        if (pageErrorView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.errorText));
        }
        // The progress ID must resolve to a ProgressBar, otherwise the earlier lookup has already
        // thrown ClassCastException.
        if (pageProgressView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.progress));
        }
        if (pageLoadingView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.loadingText));
        }
        if (pageEmptyView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.emptyText));
        }
        if (pageRetryView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.retryText));
        }

        // The root is cast only after all twenty-six children pass, and that one cast value fills
        // both the root and contentScroll arguments. The arguments must stay in the constructor's
        // parameter order.
        return new ScrollPageBinding2((NestedScrollView) view, pageTitleView, pageSubtitleView, cardContainerView, cardSpacerView, cardLabelView, milesBoxView, actionButtonView, (NestedScrollView) view, metaAmountView, metaCurrencyView, metaDateView, metaInfoView, metaDetailView, pageHeaderView, pageFootnoteView, pageListView, secondaryButtonView, spaceTopView, spaceMiddleView, spaceBottomView, pageValueView, pageHintView, pageErrorView, pageProgressView, pageLoadingView, pageEmptyView, pageRetryView);
    }

    public static ScrollPageBinding2 inflate(LayoutInflater inflater, ViewGroup container,
                                             boolean attachToRoot) {
        // Inflated without attaching, so the returned view is the layout root that bind casts.
        // With attachToRoot true, container must be non-null.
        View root = inflater.inflate(LayoutIds.scroll_page, container, false);
        if (attachToRoot) {
            container.addView(root);
        }
        // bind runs after addView, so if a child is absent the exception comes with the view
        // already added to container.
        return bind(root);
    }

    /**
     * Returns the same NestedScrollView object as contentScroll.
     */
    public NestedScrollView getRoot() {
        return root;
    }
}
