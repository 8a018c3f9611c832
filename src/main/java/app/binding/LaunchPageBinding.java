package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dalrotia.mdp.launchpage.LaunchPage;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for the launch page layout.
 *
 * <ul>
 *   <li>{@code getRoot()} returns the root ConstraintLayout.</li>
 *   <li>{@code launchPage} is publicly accessible so callers can reference it
 *       directly, without calling {@code findViewById} manually.</li>
 *   <li>{@link #inflate(LayoutInflater, ViewGroup, boolean)} inflates the layout
 *       and returns the bound references.</li>
 * </ul>
 */
public final class LaunchPageBinding {

    private final ConstraintLayout root;

    public final LaunchPage launchPage;

    private LaunchPageBinding(ConstraintLayout root, LaunchPage launchPage) {
        this.root       = root;
        this.launchPage = launchPage;
    }

    /**
     * Binds an existing root View (already inflated) to this binding class.
     */
    public static LaunchPageBinding bind(View view) {
        // findChildViewById searches only the descendants of view, never view itself, so the
        // launch page must sit below the root.
        LaunchPage lp = ViewBindings.findChildViewById(view, ViewIds.launchPage);

        // A missing child fails here, with its resource name in the message, before the root is
        // cast.
        if (lp == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.launchPage));
        }

        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        return new LaunchPageBinding((ConstraintLayout) view, lp);
    }

    /**
     * Inflates the layout file and returns a bound instance.
     *
     * @param inflater     LayoutInflater from an Activity, Fragment, or ViewGroup.
     * @param container    Parent ViewGroup.
     * @param attachToRoot Whether the inflated view should be immediately added to container.
     */
    public static LaunchPageBinding inflate(LayoutInflater inflater,
                                            ViewGroup container,
                                            boolean attachToRoot) {
        // Passing false makes inflate return the layout's own root instead of container, which is
        // the view bind expects. Attaching is then done by hand below.
        View root = inflater.inflate(LayoutIds.launch_page, container, false);
        // container must be non-null when attachToRoot is true; it may be null only when the view
        // is left unattached.
        if (attachToRoot) {
            container.addView(root);
        }
        return bind(root);
    }

    /** Returns the root ConstraintLayout. */
    public ConstraintLayout getRoot() {
        return root;
    }
}
