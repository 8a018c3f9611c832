/*
 * Labeled text field layout that inflates a form row into itself and caches its label, edit field,
 * leading clear icon, trailing password icon, validation text and underline. It then styles them
 * and attaches focus, text-change and clear-click listeners. Two flags carry state between the
 * listeners and the public calls. hasError is set by setError and cleared by clearError, and it
 * decides whether a focus loss may recolor the underline and restore its padding. passwordVisible
 * is flipped on each toggle click and decides which icon and masking come next. Password masking
 * is opt-in through setupPasswordToggle.
 */
package com.dalrotia.mdp.uiKitCommon.textinput;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.FormRowBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import app.ids.LayoutIds;

import app.util.ResourceUtilsKt;

import app.style.StyleKit;
import app.style.TextStyler;

import app.text.TextStyles;

import android.text.method.PasswordTransformationMethod;

public final class TextInput extends ConstraintLayout {
   private FormRowBinding binding;
   private ImageView clearIcon;
   private TextView errorText;
   private boolean hasError;
   private int hidePasswordImageRes;
   private boolean passwordVisible;
   private ImageView passwordIcon;
   /**
    * A single masking instance, reused by setupPasswordToggle and by every toggle click.
    */
   private PasswordTransformationMethod passwordTransformation;
   private int showPasswordImageRes;
   private EditText textInputEditText;
   private TextView textInputLabel;
   private View underline;
   private LinearLayout underlineHolder;

   public TextInput(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.passwordTransformation = new PasswordTransformationMethod();
      this.binding = FormRowBinding.inflate(LayoutInflater.from(context), this, true);
      this.textInputLabel = this.binding.titleText;
      this.textInputEditText = this.binding.inputField;
      this.passwordIcon = this.binding.trailingIcon;
      this.clearIcon = this.binding.leadingIcon;
      this.showPasswordImageRes = LayoutIds.showPassword;
      this.hidePasswordImageRes = LayoutIds.hidePassword;
      this.errorText = this.binding.hintText;
      this.underlineHolder = this.binding.actionsLayout;
      this.underline = this.binding.divider;
      // Styles are applied before listeners are attached. Both steps run after every cached field
      // is assigned, because each reads those fields.
      this.bindStyles();
      this.setupListeners();
   }

   // Kotlin default-argument bridge: bit 2 of the mask drops the attributes
   public TextInput(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs);
   }

   private static final void onClearClick(TextInput textInput, View it) {
      // Clearing the Editable notifies the text watcher, which sees blank text and hides the clear
      // icon; any error is then cleared too.
      textInput.textInputEditText.getText().clear();
      textInput.clearError();
   }

   private final void bindStyles() {
      TextStyler.applyTextStyle(this.textInputLabel, "inputTextTitle", this.getContext());
      TextStyler.applyTextStyle(this.textInputEditText, "inputText", this.getContext());
      TextStyler.applyTextStyle(this.errorText, "inputTextValidationMsg", this.getContext());
      TextStyler.applyInputStyle(this.textInputEditText, StyleKit.Companion.getFont("inputText"));
   }

   private static final void onFocusChange(TextInput textInput, View v, boolean hasFocus) {
      if (hasFocus) {
         TextStyler.applyTextColor(textInput.textInputLabel, "inputTextTitleFocussed");
         // With an error, the focused underline takes the error color instead of the normal
         // focused color. In both cases the padding then drops to zero.
         if (textInput.hasError) {
            textInput.underline.setBackgroundColor(TextStyles.colorFromName("inputTextLineFocussedError"));
         } else {
            textInput.underline.setBackgroundColor(TextStyles.colorFromName("inputTextLineFocussed"));
         }

         textInput.resetUnderlinePadding();
      } else {
         TextStyler.applyTextColor(textInput.textInputLabel, "inputTextTitle");
         // With an error, losing focus leaves the underline untouched, so it keeps the error color
         // and zero padding until clearError runs. Only the label color reverts.
         if (!textInput.hasError) {
            textInput.applyUnderlinePadding();
            textInput.underline.setBackgroundColor(TextStyles.colorFromName("inputTextLine"));
         }
      }
   }

   private static final void onPasswordToggleClick(TextInput textInput, ImageView passwordIcon, View it) {
      // Reads the flag before flipping it. From false, as set by setupPasswordToggle, a click
      // shows the hide icon and removes masking so the text is readable, and the flag then becomes
      // true. The next click reverses both.
      if (textInput.passwordVisible) {
         passwordIcon.setImageResource(textInput.showPasswordImageRes);
         textInput.textInputEditText.setTransformationMethod(textInput.passwordTransformation);
      } else {
         passwordIcon.setImageResource(textInput.hidePasswordImageRes);
         textInput.textInputEditText.setTransformationMethod(null);
      }

      textInput.passwordVisible ^= true;
      EditText editText = textInput.textInputEditText;
      // Puts the cursor after the last character once the transformation has been swapped, e.g. at
      // index 5 for "hello".
      editText.setSelection(editText.getText().length());
   }

   private final void setupListeners() {
      this.textInputEditText.setOnFocusChangeListener((view, hasFocus) -> onFocusChange(this, view, hasFocus));
      this.textInputEditText.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
         }

         @Override
         public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence query, int start, int before, int count) {
            // isBlank treats whitespace-only text as blank, so "   " hides the clear icon just as
            // empty text does.
            if (!StringsKt.isBlank(query)) {
               // Goes through getClearIcon, so it acts on whatever view the field holds at the
               // time of the change.
               TextInput.this.getClearIcon().setVisibility(View.VISIBLE);
            } else {
               TextInput.this.getClearIcon().setVisibility(View.GONE);
            }
         }
      });
      this.clearIcon.setOnClickListener(view -> onClearClick(this, view));
   }

   /**
    * Must be called explicitly for password fields. It shows the trailing icon, starts masked with
    * the show icon, and attaches the toggle listener.
    */
   public final void setupPasswordToggle() {
      ImageView icon = this.passwordIcon;
      icon.setVisibility(View.VISIBLE);
      icon.setImageResource(this.showPasswordImageRes);
      this.textInputEditText.setTransformationMethod(this.passwordTransformation);
      icon.setOnClickListener(view -> onPasswordToggleClick(this, icon, view));
   }

   public final void setBinding(FormRowBinding binding) {
      // Replaces the stored binding only; the cached views and their listeners are unaffected.
      this.binding = binding;
   }

   public final void setClearIcon(ImageView clearIcon) {
      this.clearIcon = clearIcon;
   }

   /**
    * Applies the focused error color and zero padding whatever the focus. While hasError is true,
    * onFocusChange then leaves the underline alone on blur.
    */
   public final void setError(String errorMessage) {
      this.hasError = true;
      this.errorText.setText(errorMessage);
      this.errorText.setVisibility(View.VISIBLE);
      this.resetUnderlinePadding();
      this.underline.setBackgroundColor(TextStyles.colorFromName("inputTextLineFocussedError"));
   }

   public final void setErrorText(TextView errorText) {
      this.errorText = errorText;
   }

   public final void setPasswordIcon(ImageView passwordIcon) {
      this.passwordIcon = passwordIcon;
   }

   public final void setTextInputEditText(EditText textInputEditText) {
      this.textInputEditText = textInputEditText;
   }

   public final void setTextInputLabel(TextView textInputLabel) {
      this.textInputLabel = textInputLabel;
   }

   public final void setUnderline(View underline) {
      this.underline = underline;
   }

   public final void setUnderlineHolder(LinearLayout underlineHolder) {
      this.underlineHolder = underlineHolder;
   }

   private final void resetUnderlinePadding() {
      // Zero padding is the focused and error state; applyUnderlinePadding restores the resting
      // 1dp.
      this.underlineHolder.setPaddingRelative(0, 0, 0, 0);
   }

   public final void clearError() {
      this.hasError = false;
      this.errorText.setText("");
      this.errorText.setVisibility(View.GONE);
      // Sets the focused line color even without focus. Padding is restored only when unfocused,
      // because a focused field keeps zero padding.
      this.underline.setBackgroundColor(TextStyles.colorFromName("inputTextLineFocussed"));
      if (!this.textInputEditText.hasFocus()) {
         this.applyUnderlinePadding();
      }
   }

   public final FormRowBinding getBinding() {
      return this.binding;
   }

   public final ImageView getClearIcon() {
      return this.clearIcon;
   }

   public final TextView getErrorText() {
      return this.errorText;
   }

   public final int getHidePasswordImageRes() {
      return this.hidePasswordImageRes;
   }

   public final ImageView getPasswordIcon() {
      return this.passwordIcon;
   }

   public final int getShowPasswordImageRes() {
      return this.showPasswordImageRes;
   }

   public final EditText getTextInputEditText() {
      return this.textInputEditText;
   }

   public final TextView getTextInputLabel() {
      return this.textInputLabel;
   }

   public final View getUnderline() {
      return this.underline;
   }

   public final LinearLayout getUnderlineHolder() {
      return this.underlineHolder;
   }

   public final void setHidePasswordImageRes(int hidePasswordImageRes) {
      this.hidePasswordImageRes = hidePasswordImageRes;
   }

   public final void setShowPasswordImageRes(int showPasswordImageRes) {
      this.showPasswordImageRes = showPasswordImageRes;
   }

   private final void applyUnderlinePadding() {
      LinearLayout holder = this.underlineHolder;
      // The (int) cast truncates any fractional pixel value, e.g. 2.625 becomes 2.
      int top = (int)ResourceUtilsKt.dpToPx(1);
      int bottom = (int)ResourceUtilsKt.dpToPx(1);
      // Only top and bottom get padding; start and end stay zero.
      holder.setPaddingRelative(0, top, 0, bottom);
   }
}
