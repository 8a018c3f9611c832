/*
 * Binds a scrolling page whose root is a ScrollView holding an image, a page header, two linear
 * layouts, and title and subtitle text. inflate creates it from LayoutIds.scrollPage and passes it
 * to bind. bind resolves each required child in order, then either returns a single instance
 * holding them or throws for the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;

public final class ScrollPageBinding {
    private final ScrollView rootView;

    public final ImageView image;

    public final PageHeader header;

    public final LinearLayout layout;

    public final LinearLayout secondaryLayout;

    /**
     * Same object as the private root, obtained by a cast in bind rather than by lookup.
     */
    public final ScrollView scrollView;

    public final TextView title;

    public final TextView subtitle;

    private ScrollPageBinding(ScrollView rootView, ImageView image, PageHeader header,
                              LinearLayout layout, LinearLayout secondaryLayout, ScrollView scrollView,
                              TextView title, TextView subtitle) {
        this.rootView = rootView;
        this.image = image;
        this.header = header;
        this.layout = layout;
        this.secondaryLayout = secondaryLayout;
        this.scrollView = scrollView;
        this.title = title;
        this.subtitle = subtitle;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static ScrollPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot stays false so only parent's layout params are used; when attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(LayoutIds.scrollPage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScrollPageBinding bind(View rootView) {
        int id;

        missingId: {
            // id is set before each lookup, so a break leaves the failing ID for the message
            // below.
            id = ViewIds.scrollPageImage;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ViewIds.scrollPageHeader;
            PageHeader header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = ViewIds.scrollPageLayout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = ViewIds.scrollPageSecondaryLayout;
            LinearLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondaryLayout == null) {
                break missingId;
            }

            // The root cast sits between lookups, so a root that is not a ScrollView throws
            // ClassCastException only after the image, header and both layouts are found.
            ScrollView scrollView = (ScrollView) rootView;

            id = ViewIds.scrollPageTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.scrollPageSubtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            return new ScrollPageBinding((ScrollView) rootView, image, header, layout, secondaryLayout,
                    scrollView, title, subtitle);
        }
        // For example, if title and subtitle are both absent, the title check breaks first and the
        // message names only ViewIds.scrollPageTitle.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
