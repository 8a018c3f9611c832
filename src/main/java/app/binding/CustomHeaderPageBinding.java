/*
 * Binds the custom_header_page layout: an ActionButton, a CustomHeader and a message TextView
 * under a ConstraintLayout root. inflate creates the tree unattached, adds it to the parent on
 * request and passes the root to bind. bind looks the children up in order and throws, naming the
 * first one missing. The root also serves as bodyLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.customheader.CustomHeader;

public final class CustomHeaderPageBinding {
    private final ConstraintLayout rootView;
    public final ActionButton actionButton;
    public final CustomHeader customHeader;
    public final ConstraintLayout bodyLayout;
    public final TextView messageText;

    private CustomHeaderPageBinding(@NonNull ConstraintLayout rootView, @NonNull ActionButton actionButton, @NonNull CustomHeader customHeader, @NonNull ConstraintLayout bodyLayout, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.customHeader = customHeader;
        this.bodyLayout = bodyLayout;
        this.messageText = messageText;
    }

    @NonNull
    public static CustomHeaderPageBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up, so the failure message can name the view that
        // came back null.
        int id;
        id = ViewIds.custom_header_action;
        ActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = ViewIds.custom_header;
            CustomHeader customHeader = ViewBindings.findChildViewById(rootView, id);
            if (customHeader != null) {
                // The root is cast only after the first two lookups succeed, so a root that is not
                // a ConstraintLayout raises ClassCastException only when those views exist. The
                // same cast root is later passed as both rootView and bodyLayout.
                ConstraintLayout bodyLayout = (ConstraintLayout) rootView;
                id = ViewIds.custom_header_message;
                TextView messageText = ViewBindings.findChildViewById(rootView, id);
                if (messageText != null) {
                    return new CustomHeaderPageBinding((ConstraintLayout) rootView, actionButton, customHeader, bodyLayout, messageText);
                }
            }
        }
        // Only reached with id left at the first lookup that returned null. For example, with the
        // action button present and the header absent, it names custom_header.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CustomHeaderPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here, so the returned view is the page root.
        // The addView below does the attaching, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.custom_header_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
