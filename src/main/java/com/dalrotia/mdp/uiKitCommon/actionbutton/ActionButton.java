/*
 * Button whose background and text style are chosen from an integer button type. The type is read
 * from the XML attributes, defaulting to 1, and is re-applied whenever setButtonType is called.
 * applyStyle sends types 2, 4 and 5 to the low-priority styles, which name both a border and a
 * background color. Every other value goes to the high-priority styles, which pass a single
 * background name. Both paths read the corner radius multiplier from AppUtils again on each call.
 */
package com.dalrotia.mdp.uiKitCommon.actionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import drawable.BackgroundDrawable;

import app.ids.StyleableIds;

import app.style.TextStyler;

import app.analytics4.AppUtils;

public final class ActionButton extends Button {
   private int buttonType;

   public ActionButton(Context context, AttributeSet attrs) {
      super(context, attrs);
      TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.ActionButton);
      // A missing attribute gives 1, which applyStyle routes to the primary high-priority style.
      this.buttonType = typedArray.getInt(StyleableIds.ActionButton_buttonType, 1);
      this.applyStyle();
      typedArray.recycle();
   }

   private final void applyLowPriorityStyle() {
      switch (this.buttonType) {
         case 2: {
            Context context = this.getContext();
            float radiusMultiplier = AppUtils.getButtonCornerRadiusMultiplier(context);
            this.setBackground(
               new BackgroundDrawable("btnSecondaryBorder", 4, "btnSecondaryBg", null, null, radiusMultiplier, 24, null)
            );
            TextStyler.applyTextStyle(this, "btnSecondaryText", this.getContext());
            break;
         }
         case 5: {
            Context context = this.getContext();
            float radiusMultiplier1 = AppUtils.getButtonCornerRadiusMultiplier(context);
            this.setBackground(
               new BackgroundDrawable("customBtn1TertiaryBorder", 4, "customBtn1TertiaryBg", null, null, radiusMultiplier1, 24, null)
            );
            TextStyler.applyTextStyle(this, "customBtn1TertiaryText", this.getContext());
            break;
         }
         // Reached by type 4: applyStyle sends 4 here, it matches neither case, and so it gets the
         // btnTertiaryLP tokens.
         default: {
            Context context = this.getContext();
            float radiusMultiplier2 = AppUtils.getButtonCornerRadiusMultiplier(context);
            this.setBackground(
               new BackgroundDrawable("btnTertiaryLPBorder", 4, "btnTertiaryLPBg", null, null, radiusMultiplier2, 24, null)
            );
            TextStyler.applyTextStyle(this, "btnTertiaryLPText", this.getContext());
         }
      }
   }

   private final void applyHighPriorityStyle() {
      // Only type 1 gets the primary tokens here.
      if (this.buttonType == 1) {
         Context context = this.getContext();
         float radiusMultiplier = AppUtils.getButtonCornerRadiusMultiplier(context);
         this.setBackground(new BackgroundDrawable("btnPrimaryBg", 5, null, null, null, radiusMultiplier, 28, null));
         TextStyler.applyTextStyle(this, "btnPrimaryText", this.getContext());
      } else {
         Context context = this.getContext();
         float radiusMultiplier2 = AppUtils.getButtonCornerRadiusMultiplier(context);
         this.setBackground(new BackgroundDrawable("btnTertiaryHPBg", 5, null, null, null, radiusMultiplier2, 28, null));
         TextStyler.applyTextStyle(this, "btnTertiaryHPText", this.getContext());
      }
   }

   private final void applyStyle() {
      switch (this.buttonType) {
         case 2:
         case 4:
         case 5:
            this.applyLowPriorityStyle();
            break;
         default:
            this.applyHighPriorityStyle();
      }
   }

   public final void setButtonType(int type) {
      // Restyles at once. An unlisted value such as 7 falls through applyStyle's default to the
      // high-priority tertiary style.
      this.buttonType = type;
      this.applyStyle();
   }
}
