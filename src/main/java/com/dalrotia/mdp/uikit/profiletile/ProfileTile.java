/*
 * A profile list tile that inflates a tile layout into itself, caches its title, caret and image
 * views, and styles them once in the constructor. The title gets the profileTile2 text style and
 * both image views go through BarcodeBinder. The setters only reassign fields and do not re-apply
 * these styles.
 */
package com.dalrotia.mdp.uikit.profiletile;

import databinding.ProfileTileBinding;
import app.style.TextStyler;
import app.util.BarcodeBinder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProfileTile extends ConstraintLayout {
    private ProfileTileBinding binding;
    private TextView title;
    private ImageView caret, icon;

    public ProfileTile(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflate the layout using ViewBinding
        binding = ProfileTileBinding.inflate(LayoutInflater.from(context), this, true);

        // Initialize the UI components with the binding
        title = binding.tileName;
        caret = binding.caretIcon;
        icon = binding.tileImage;

        // Must follow the field assignments above, since applyTileStyles uses title, caret and
        // icon.
        applyTileStyles();
    }

    private void applyTileStyles() {
        TextStyler.applyTextStyle(title, "profileTile2", getContext());
        BarcodeBinder.bindBarcode(caret, getContext());
        BarcodeBinder.bindBarcode(icon, getContext());
    }

    public final ProfileTileBinding getBinding() {
        return this.binding;
    }

    /**
     * A new binding is stored without refreshing title, caret or icon.
     */
    public final void setBinding(ProfileTileBinding binding) {
        this.binding = binding;
    }

    public final ImageView getCaret() {
        return this.caret;
    }

    public final void setCaret(ImageView caret) {
        this.caret = caret;
    }

    public final ImageView getIcon() {
        return this.icon;
    }

    /**
     * A view passed here is not styled, because applyTileStyles ran only on the inflated icon.
     */
    public final void setIcon(ImageView icon) {
        this.icon = icon;
    }

    public final TextView getTitle() {
        return this.title;
    }

    public final void setTitle(TextView title) {
        this.title = title;
    }
}
