/*
 * A large header that inflates a three-image layout into itself and uses the images as background,
 * logo and back button. The constructor looks up the logo drawable by name at runtime and then
 * passes the back image to BarcodeBinder. The accessor pairs only read or replace the cached
 * fields.
 */
package com.dalrotia.mdp.uikit.pageheaderlarge;

import app.binding.ThreeImagesBinding;
import app.util.BarcodeBinder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PageHeaderLarge extends ConstraintLayout {
    private ThreeImagesBinding binding;
    private ImageView pageHeaderBg, logoIcon, pageBack;

    public PageHeaderLarge(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ThreeImagesBinding.inflate(LayoutInflater.from(context), this, true);
        pageHeaderBg = binding.firstImage;
        logoIcon = binding.secondImage;
        pageBack = binding.thirdImage;

        // Fetch the logo drawable by its string name and apply it
        int logoResId = getResources().getIdentifier("img_login_logo", "drawable", context.getPackageName());
        // getIdentifier returns 0 when no drawable of that name exists in the app package, and
        // then the logo keeps the image and visibility from the layout.
        if (logoResId != 0) {
            logoIcon.setImageResource(logoResId);
            logoIcon.setVisibility(View.VISIBLE);
        }

        applyBackButtonStyle();
    }

    private void applyBackButtonStyle(){
        BarcodeBinder.bindBarcode(pageBack, getContext());
    }

    public final ThreeImagesBinding getBinding() {
        return this.binding;
    }

    /**
     * Setting a new binding leaves pageHeaderBg, logoIcon and pageBack pointing at the first
     * inflated views.
     */
    public final void setBinding(ThreeImagesBinding binding) {
        this.binding = binding;
    }

    public final ImageView getLogoIcon() {
        return this.logoIcon;
    }

    public final void setLogoIcon(ImageView logoIcon) {
        this.logoIcon = logoIcon;
    }

    public final ImageView getPageBack() {
        return this.pageBack;
    }

    public final void setPageBack(ImageView pageBack) {
        this.pageBack = pageBack;
    }

    public final ImageView getPageHeaderBg() {
        return this.pageHeaderBg;
    }

    public final void setPageHeaderBg(ImageView pageHeaderBg) {
        this.pageHeaderBg = pageHeaderBg;
    }
}
