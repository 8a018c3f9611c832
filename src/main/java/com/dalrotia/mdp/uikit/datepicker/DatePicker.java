/*
 * A view with two tabs, departure and return, each made of a container holding a title text and a
 * date text. The constructor inflates the layout into this view, caches the four text views, fills
 * them with labels from AppDataStore and then makes the departure tab active. activateDeparture
 * and activateReturn flip the swapped flag and restyle both tabs through applyTabStyles, which
 * gives the active tab's container and texts one set of style keys and the inactive tab's another.
 * Each activate call does nothing when its tab is already the active one.
 */
package com.dalrotia.mdp.uikit.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import binding.DatePickerBinding;
import app.config2.AppDataStore;
import drawable.BackgroundDrawable;
import kotlin.jvm.internal.Intrinsics;
import app.style.TextStyler;

public final class DatePicker extends RelativeLayout {
   private DatePickerBinding binding;
   /**
    * Cached references to the inflated views. The activate methods read their views from binding,
    * not from these fields, so replacing a field through a setter doesn't change which views get
    * restyled.
    */
   private TextView departureTitle;
   private TextView departureDate;
   private TextView returnTitle;
   private TextView returnDate;
   // true while the departure tab is styled as the active one
   private boolean swapped;

   public DatePicker(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNullParameter(context, "context");
      // Inflating with attachToRoot true adds the layout's views directly under this
      // RelativeLayout, so the binding holds live children of this view.
      DatePickerBinding inflated = DatePickerBinding.inflate(LayoutInflater.from(context), this, true);
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), this, true)");
      this.binding = inflated;
      TextView view = inflated.departureTitleText;
      Intrinsics.checkNotNullExpressionValue(view, "binding.departureTitleText");
      this.departureTitle = view;
      view = this.binding.departureDateText;
      Intrinsics.checkNotNullExpressionValue(view, "binding.departureDateText");
      this.departureDate = view;
      view = this.binding.returnTitleText;
      Intrinsics.checkNotNullExpressionValue(view, "binding.returnTitleText");
      this.returnTitle = view;
      view = this.binding.returnDateText;
      Intrinsics.checkNotNullExpressionValue(view, "binding.returnDateText");
      this.returnDate = view;
      // Both date texts start with the same select-date label until a caller writes a real date
      // into them.
      this.departureTitle.setText(AppDataStore.shared.getLabel("tx_merciapps_departure"));
      this.returnTitle.setText(AppDataStore.shared.getLabel("tx_merciapps_return"));
      this.departureDate.setText(AppDataStore.shared.getLabel("tx_merciapps_select_date"));
      this.returnDate.setText(AppDataStore.shared.getLabel("tx_merciapps_select_date"));
      // swapped is still false here, so this call takes its branch and styles departure as active
      // and return as inactive. Without it neither tab would have any background or text style.
      this.activateDeparture();
   }

   /**
    * The active tab's three views come first and the inactive tab's three second. The activate
    * methods choose the order, so the same code serves both tabs.
    */
   private final void applyTabStyles(ViewGroup activeContainer, TextView activeTitle, TextView activeDate, ViewGroup inactiveContainer, TextView inactiveTitle, TextView inactiveDate) {
      this.styleTabBackgrounds(activeContainer, inactiveContainer);
      this.styleHeadingText(activeTitle, inactiveTitle);
      this.styleContentText(activeDate, inactiveDate);
   }

   private final void styleTabBackgrounds(ViewGroup activeContainer, ViewGroup inactiveContainer) {
      // Both backgrounds are rebuilt on every switch, each with its own active or inactive style
      // keys, so the two containers never share a drawable.
      activeContainer.setBackground(new BackgroundDrawable("datePickerTabActiveBorder", 1, "datePickerTabActiveBg", null, "TL,BR,BL,TR", 0.0F, 40, null));
      inactiveContainer.setBackground(new BackgroundDrawable("datePickerTabInActiveBorder", 1, "datePickerTabInActiveBg", null, "TL,BR,BL,TR", 0.0F, 40, null));
   }

   private final void styleHeadingText(TextView activeTitle, TextView inactiveTitle) {
      TextStyler.applyTextStyle(activeTitle, "datePickerTabActiveHeadingText", this.getContext());
      TextStyler.applyTextStyle(inactiveTitle, "datePickerTabInActiveHeadingText", this.getContext());
   }

   private final void styleContentText(TextView activeDate, TextView inactiveDate) {
      TextStyler.applyTextStyle(activeDate, "datePickerTabActiveContentText", this.getContext());
      TextStyler.applyTextStyle(inactiveDate, "datePickerTabInActiveContentText", this.getContext());
   }

   public final void activateDeparture() {
      // The guard on swapped keeps repeated calls from rebuilding the drawables. After the first
      // run the flag is true, and only activateReturn clears it.
      if(!this.swapped) {
         FrameLayout departureContainer = this.binding.departureContainer;
         Intrinsics.checkNotNullExpressionValue(departureContainer, "binding.departureContainer");
         TextView departureTitleText = this.binding.departureTitleText;
         Intrinsics.checkNotNullExpressionValue(departureTitleText, "binding.departureTitleText");
         TextView departureDateText = this.binding.departureDateText;
         Intrinsics.checkNotNullExpressionValue(departureDateText, "binding.departureDateText");
         FrameLayout returnContainer = this.binding.returnContainer;
         Intrinsics.checkNotNullExpressionValue(returnContainer, "binding.returnContainer");
         TextView returnTitleText = this.binding.returnTitleText;
         Intrinsics.checkNotNullExpressionValue(returnTitleText, "binding.returnTitleText");
         TextView returnDateText = this.binding.returnDateText;
         Intrinsics.checkNotNullExpressionValue(returnDateText, "binding.returnDateText");
         this.applyTabStyles(departureContainer, departureTitleText, departureDateText, returnContainer, returnTitleText, returnDateText);
         this.swapped = true;
      }

   }

   public final void activateReturn() {
      // Runs only while departure is active. The constructor leaves swapped true, so a first
      // activateReturn restyles both tabs, and a second one does nothing until activateDeparture
      // runs again.
      if(this.swapped) {
         FrameLayout returnContainer = this.binding.returnContainer;
         Intrinsics.checkNotNullExpressionValue(returnContainer, "binding.returnContainer");
         TextView returnTitleText = this.binding.returnTitleText;
         Intrinsics.checkNotNullExpressionValue(returnTitleText, "binding.returnTitleText");
         TextView returnDateText = this.binding.returnDateText;
         Intrinsics.checkNotNullExpressionValue(returnDateText, "binding.returnDateText");
         FrameLayout departureContainer = this.binding.departureContainer;
         Intrinsics.checkNotNullExpressionValue(departureContainer, "binding.departureContainer");
         TextView departureTitleText = this.binding.departureTitleText;
         Intrinsics.checkNotNullExpressionValue(departureTitleText, "binding.departureTitleText");
         TextView departureDateText = this.binding.departureDateText;
         Intrinsics.checkNotNullExpressionValue(departureDateText, "binding.departureDateText");
         this.applyTabStyles(returnContainer, returnTitleText, returnDateText, departureContainer, departureTitleText, departureDateText);
         this.swapped = false;
      }

   }

   public final DatePickerBinding getBinding() {
      return this.binding;
   }

   public final TextView getDepartureDate() {
      return this.departureDate;
   }

   public final TextView getDepartureTitle() {
      return this.departureTitle;
   }

   public final TextView getReturnDate() {
      return this.returnDate;
   }

   public final TextView getReturnTitle() {
      return this.returnTitle;
   }

   /**
    * Replacing the binding changes which views the activate methods restyle, but the cached text
    * fields still point at the views of the earlier binding.
    */
   public final void setBinding(DatePickerBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "<set-?>");
      this.binding = binding;
   }

   public final void setDepartureDate(TextView view) {
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.departureDate = view;
   }

   public final void setDepartureTitle(TextView view) {
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.departureTitle = view;
   }

   public final void setReturnDate(TextView view) {
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.returnDate = view;
   }

   public final void setReturnTitle(TextView view) {
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.returnTitle = view;
   }
}
