/*
 * Binds the settings_item layout. A ConstraintLayout root holds two ImageViews, an inner
 * ConstraintLayout row, a FrameLayout, status and detail texts, a ProgressBar and a Switch. bind
 * looks up eight descendants in order, and stops and throws on the first that is absent, so every
 * field of a returned binding is set. The root also fills cardLayout. inflate builds the item
 * detached, attaches it on request and hands it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class SettingsItemBinding {
    private final ConstraintLayout rootView;
    public final ImageView avatarImage;
    public final ImageView badgeImage;
    /**
     * Refers to the root itself, the same object as rootView.
     */
    public final ConstraintLayout cardLayout;
    public final TextView detailText;
    public final FrameLayout frameContainer;
    public final Switch enabledSwitch;
    public final ProgressBar loadingBar;
    public final ConstraintLayout rowLayout;
    public final TextView statusText;

    private SettingsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage, @NonNull ConstraintLayout rowLayout, @NonNull ConstraintLayout cardLayout, @NonNull ImageView badgeImage, @NonNull FrameLayout frameContainer, @NonNull TextView statusText, @NonNull ProgressBar loadingBar, @NonNull TextView detailText, @NonNull Switch enabledSwitch) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.rowLayout = rowLayout;
        this.cardLayout = cardLayout;
        this.badgeImage = badgeImage;
        this.frameContainer = frameContainer;
        this.statusText = statusText;
        this.loadingBar = loadingBar;
        this.detailText = detailText;
        this.enabledSwitch = enabledSwitch;
    }

    @NonNull
    public static SettingsItemBinding bind(@NonNull View rootView) {
        // Tracks the id of the current search, so the final message can name the one that failed.
        int id;
        id = ViewIds.settings_avatar;
        ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
        if (avatarImage != null) {
            id = ViewIds.settings_row;
            ConstraintLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout != null) {
                // The cast comes after the avatar and row lookups succeed. A wrong root class then
                // throws ClassCastException, leaving id at settings_row.
                ConstraintLayout cardLayout = (ConstraintLayout) rootView;
                // The field is named badgeImage, but the id is ViewIds.accessory, the same
                // constant ProfileCardBinding binds as a LinearLayout. Here the view under that id
                // must be an ImageView, or the implicit cast throws ClassCastException.
                id = ViewIds.accessory;
                ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
                if (badgeImage != null) {
                    id = ViewIds.settings_frame;
                    FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
                    if (frameContainer != null) {
                        id = ViewIds.settings_status;
                        TextView statusText = ViewBindings.findChildViewById(rootView, id);
                        if (statusText != null) {
                            id = ViewIds.settings_progress;
                            ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
                            if (loadingBar != null) {
                                id = ViewIds.settings_detail;
                                TextView detailText = ViewBindings.findChildViewById(rootView, id);
                                if (detailText != null) {
                                    id = ViewIds.settings_switch;
                                    // This is the last required lookup. If both settings_detail
                                    // and settings_switch are absent, the message names
                                    // settings_detail, because that lookup runs first.
                                    Switch enabledSwitch = ViewBindings.findChildViewById(rootView, id);
                                    if (enabledSwitch != null) {
                                        // The root is cast again for rootView, so rootView and
                                        // cardLayout refer to the same view.
                                        return new SettingsItemBinding((ConstraintLayout) rootView, avatarImage, rowLayout, cardLayout, badgeImage, frameContainer, statusText, loadingBar, detailText, enabledSwitch);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null. The message carries the package:type/entry
        // name of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the returned view as the item root. A true attachToParent
        // then calls addView on parent, which must not be null.
        View root = inflater.inflate(LayoutIds.settings_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
