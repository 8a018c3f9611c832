/*
 * Empty-state layout that inflates its child views from EmptyViewBinding into itself and caches
 * references to the icon, heading, content text, two action buttons, login layout and "or" text.
 * Construction runs in a fixed order: inflate, copy each binding field, then style the three text
 * views. The styling step depends on the cached fields already being set. The getters and setters
 * only read and replace these cached references.
 */
package com.dalrotia.mdp.uiKitCommon.emptyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import databinding.EmptyViewBinding;

import app.style.TextStyler;

public final class EmptyView extends ConstraintLayout {
   private EmptyViewBinding binding;
   private TextView emptyContentText;
   private TextView emptyHeadingText;
   private ImageView emptyIcon;
   private ActionButton emptyViewButton;
   private ActionButton emptyViewLoginButton;
   private ConstraintLayout emptyViewLoginLayout;
   private TextView emptyViewOrText;

   public EmptyView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // attachToParent is true, so the inflated children are added directly to this layout rather
      // than returned detached.
      this.binding = EmptyViewBinding.inflate(LayoutInflater.from(context), this, true);
      this.emptyIcon = this.binding.emptyIcon;
      this.emptyHeadingText = this.binding.emptyHeadingText;
      this.emptyContentText = this.binding.emptyContentText;
      this.emptyViewButton = this.binding.emptyViewButton;
      this.emptyViewLoginButton = this.binding.emptyViewLoginButton;
      this.emptyViewLoginLayout = this.binding.emptyViewLoginLayout;
      this.emptyViewOrText = this.binding.emptyViewOrText;
      // This must run after the fields are filled, because it passes those cached text views to
      // TextStyler. The icon, buttons and login layout get no styling here.
      this.applyTextStyles();
   }

   private final void applyTextStyles() {
      TextStyler.applyTextStyle(this.emptyHeadingText, "emptyStateHeading1", this.getContext());
      TextStyler.applyTextStyle(this.emptyContentText, "emptyStateContent1", this.getContext());
      // The "or" text reuses the content style token rather than having its own.
      TextStyler.applyTextStyle(this.emptyViewOrText, "emptyStateContent1", this.getContext());
   }

   public final void setBinding(EmptyViewBinding binding) {
      // Replaces the stored binding only; the cached child fields still point at the views from
      // the constructor's inflation.
      this.binding = binding;
   }

   public final void setEmptyContentText(TextView emptyContentText) {
      this.emptyContentText = emptyContentText;
   }

   public final void setEmptyHeadingText(TextView emptyHeadingText) {
      this.emptyHeadingText = emptyHeadingText;
   }

   public final void setEmptyIcon(ImageView emptyIcon) {
      this.emptyIcon = emptyIcon;
   }

   public final void setEmptyViewButton(ActionButton emptyViewButton) {
      // Swapping a cached view does not add it to the layout or restyle it.
      this.emptyViewButton = emptyViewButton;
   }

   public final void setEmptyViewLoginButton(ActionButton emptyViewLoginButton) {
      this.emptyViewLoginButton = emptyViewLoginButton;
   }

   public final void setEmptyViewLoginLayout(ConstraintLayout emptyViewLoginLayout) {
      this.emptyViewLoginLayout = emptyViewLoginLayout;
   }

   public final void setEmptyViewOrText(TextView emptyViewOrText) {
      this.emptyViewOrText = emptyViewOrText;
   }

   public final EmptyViewBinding getBinding() {
      return this.binding;
   }

   public final TextView getEmptyContentText() {
      return this.emptyContentText;
   }

   public final TextView getEmptyHeadingText() {
      return this.emptyHeadingText;
   }

   public final ImageView getEmptyIcon() {
      return this.emptyIcon;
   }

   public final ActionButton getEmptyViewButton() {
      return this.emptyViewButton;
   }

   public final ActionButton getEmptyViewLoginButton() {
      return this.emptyViewLoginButton;
   }

   public final ConstraintLayout getEmptyViewLoginLayout() {
      return this.emptyViewLoginLayout;
   }

   public final TextView getEmptyViewOrText() {
      return this.emptyViewOrText;
   }
}
