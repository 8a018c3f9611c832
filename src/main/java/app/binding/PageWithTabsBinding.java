/*
 * Binds a page layout whose root LinearLayout holds a PageHeader and a TabViewPager. inflate
 * builds the view from LayoutIds.page_with_tabs and passes it to bind, which casts the root, finds
 * both children and throws NullPointerException naming the first one absent, header before pager.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabviewpager.TabViewPager;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for a page with a header and tabs.
 *
 * This layout contains:
 * - contentLayout (LinearLayout root)
 * - header (PageHeader)
 * - pager (TabViewPager)
 */
public final class PageWithTabsBinding {

    private final LinearLayout root;

    /**
     * The same LinearLayout object that getRoot returns, because bind passes one value for both
     * constructor arguments.
     */
    public final LinearLayout contentLayout;
    public final PageHeader header;
    public final TabViewPager pager;

    private PageWithTabsBinding(LinearLayout root,
                                LinearLayout contentLayout,
                                PageHeader header,
                                TabViewPager pager) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.header = header;
        this.pager = pager;
    }

    /** Binds an already inflated root view. */
    public static PageWithTabsBinding bind(View view) {
        // The cast comes before any lookup, so a root of another class throws ClassCastException
        // before the header or pager is checked.
        LinearLayout root = (LinearLayout) view;

        PageHeader header = ViewBindings.findChildViewById(view, ViewIds.tabsHeader);
        // Each assignment casts the generic lookup result, so a view of another class under
        // tabsHeader or tabsPager throws ClassCastException here.
        TabViewPager pager = ViewBindings.findChildViewById(view, ViewIds.tabsPager);

        if (header == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(ViewIds.tabsHeader));
        }
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(ViewIds.tabsPager));
        }

        return new PageWithTabsBinding(root, root, header, pager);
    }

    /** Inflates the layout and returns the binding object. */
    public static PageWithTabsBinding inflate(LayoutInflater inflater,
                                              ViewGroup container,
                                              boolean attachToRoot) {

        // Inflated detached so that bind receives the layout root itself. With attachToRoot true,
        // container must be non-null for addView.
        View view = inflater.inflate(LayoutIds.page_with_tabs, container, false);
        if (attachToRoot) {
            container.addView(view);
        }
        return bind(view);
    }

    /** Returns the root LinearLayout. */
    public LinearLayout getRoot() {
        return root;
    }
}
