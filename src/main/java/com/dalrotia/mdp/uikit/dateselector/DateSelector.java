/*
 * A date summary view that shows one of three things: a departure and arrival date pair, a
 * placeholder for each side, or a single prompt. It also animates between a two-date look and a
 * departure-only look. The constructor inflates the layout, caches each child and applies text and
 * background styles, which also fixes the day-text scale factor. The show and hide methods toggle
 * visibility and re-anchor a trailing view with a ConstraintSet. animateExpand and animateCollapse
 * post to the date layout and then run ViewPropertyAnimator deltas built from laid-out sizes, the
 * right-to-left direction and the scale factor; the expanded and animating flags decide which of
 * the two may start.
 */
package com.dalrotia.mdp.uikit.dateselector;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import binding.DateSelectorBinding;
import app.config2.AppDataStore;
import drawable.BackgroundDrawable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.ids.ViewIds;
import app.style.TextStyler;
import app.util.BarcodeBinder;
import app.util.ResourceUtilsKt;

public final class DateSelector extends ConstraintLayout {
   private DateSelectorBinding binding;
   private TextView titleView;
   private ConstraintLayout dateLayout;
   private TextView depDateView;
   private TextView depMonthYearView;
   private TextView depDayView;
   private TextView arrDateView;
   private TextView arrMonthYearView;
   private TextView arrDayView;
   private FrameLayout dateHyphen;
   private TextView commaView;
   private TextView deptEmpty;
   private TextView arrEmpty;
   private TextView emptyView;
   private ConstraintLayout dateSelectorView;
   private ImageView arrowView;
   /**
    * Sign of the day view's horizontal slide. It is 1 by default, and getLocaleFromContext sets it
    * to -1 when the layout direction is right-to-left.
    */
   private int direction = 1;
   /**
    * Scale added to the day view on expand and removed on collapse, set once in initStyles. For
    * example, a 16 px month/year text and a 12 px day text give 4/12 ≈ 0.333, which takes the day
    * scale from 1 to about 1.333 and so to 16 px.
    */
   private float textScale;
   /**
    * Set when an expand or collapse starts. It is cleared in the end action of the day view's
    * animation, the only animation here that has an end action.
    */
   private boolean animating;
   /**
    * Flips when an animation starts, not when it ends, so it tells which way the next animation
    * must go.
    */
   private boolean expanded;

   public DateSelector(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNullParameter(context, "context");
      // Attaching to this view makes the inflated children its own. Each cached field below is
      // read from this binding once, so a later setBinding doesn't update them.
      DateSelectorBinding inflated = DateSelectorBinding.inflate(LayoutInflater.from(context), this, true);
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), this, true)");
      this.binding = inflated;
      TextView textView = inflated.titleView;
      Intrinsics.checkNotNullExpressionValue(textView, "binding.titleView");
      this.titleView = textView;
      ConstraintLayout layout = this.binding.dateLayout;
      Intrinsics.checkNotNullExpressionValue(layout, "binding.dateLayout");
      this.dateLayout = layout;
      textView = this.binding.depDateView;
      Intrinsics.checkNotNullExpressionValue(textView, "binding.depDateView");
      this.depDateView = textView;
      textView = this.binding.depMonthYearView;
      Intrinsics.checkNotNullExpressionValue(textView, "binding.depMonthYearView");
      this.depMonthYearView = textView;
      textView = this.binding.depDayView;
      Intrinsics.checkNotNullExpressionValue(textView, "binding.depDayView");
      this.depDayView = textView;
      textView = this.binding.arrDateView;
      Intrinsics.checkNotNullExpressionValue(textView, "binding.arrDateView");
      this.arrDateView = textView;
      textView = this.binding.arrMonthYearView;
      Intrinsics.checkNotNullExpressionValue(textView, "binding.arrMonthYearView");
      this.arrMonthYearView = textView;
      textView = this.binding.arrDayView;
      Intrinsics.checkNotNullExpressionValue(textView, "binding.arrDayView");
      this.arrDayView = textView;
      FrameLayout hyphen = this.binding.dateHyphen;
      Intrinsics.checkNotNullExpressionValue(hyphen, "binding.dateHyphen");
      this.dateHyphen = hyphen;
      TextView comma = this.binding.commaView;
      Intrinsics.checkNotNullExpressionValue(comma, "binding.commaView");
      this.commaView = comma;
      textView = this.binding.deptEmpty;
      Intrinsics.checkNotNullExpressionValue(textView, "binding.deptEmpty");
      this.deptEmpty = textView;
      textView = this.binding.arrEmpty;
      Intrinsics.checkNotNullExpressionValue(textView, "binding.arrEmpty");
      this.arrEmpty = textView;
      textView = this.binding.emptyView;
      Intrinsics.checkNotNullExpressionValue(textView, "binding.emptyView");
      this.emptyView = textView;
      ConstraintLayout selectorView = this.binding.dateSelectorView;
      Intrinsics.checkNotNullExpressionValue(selectorView, "binding.dateSelectorView");
      this.dateSelectorView = selectorView;
      ImageView arrow = this.binding.arrowView;
      Intrinsics.checkNotNullExpressionValue(arrow, "binding.arrowView");
      this.arrowView = arrow;
      this.initStyles();
   }

   /**
    * Fades the hyphen and arrival views out and the comma in. It slides the departure day text
    * sideways by (getTransX() + 1dp) * direction, moves the month/year, comma and day views toward
    * the departure date's vertical center, and grows the day text by textScale. Every move is a
    * relative delta except the day view's vertical move, which sets an absolute translation.
    */
   private static final void expandAnimation(DateSelector selector, long duration, Function0<Unit> onComplete) {
      Intrinsics.checkNotNullParameter(selector, "this$0");
      Intrinsics.checkNotNullParameter(onComplete, "$onComplete");
      // Refreshes direction from the current layout direction before the horizontal offset uses
      // it.
      selector.getLocaleFromContext();
      selector.animating = true;
      selector.dateHyphen.animate().alphaBy(-1.0F).setDuration(duration);
      selector.arrDateView.animate().alphaBy(-1.0F).setDuration(duration);
      selector.arrMonthYearView.animate().alphaBy(-1.0F).setDuration(duration);
      selector.arrDayView.animate().alphaBy(-1.0F).setDuration(duration);
      selector.commaView.animate().alphaBy(1.0F).setDuration(duration);
      selector.depDayView.animate().translationXBy((selector.getTransX() + ResourceUtilsKt.dpToPx(1)) * selector.direction).setDuration(duration);
      selector.depMonthYearView.animate().translationYBy(selector.verticalOffset(selector.depMonthYearView) - ResourceUtilsKt.dpToPx(1)).setDuration(duration);
      selector.commaView.animate().translationYBy(selector.verticalOffset(selector.commaView)).setDuration(duration);
      ViewPropertyAnimator dayAnimator = selector.depDayView.animate();
      // Only this chain has the end action, so completion is reported when the day view's
      // animation ends. The other animations use the same duration.
      dayAnimator.scaleXBy(selector.textScale).scaleYBy(selector.textScale).translationY(selector.verticalOffset(selector.depDayView) - ResourceUtilsKt.dpToPx(1)).withEndAction(() -> {
         onExpandEnd(selector, onComplete);
      }).setDuration(duration);
      dayAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
      // expanded flips here, at the start, while animating stays true until onExpandEnd runs.
      selector.expanded = true;
   }

   /**
    * animating is cleared before onComplete runs, so the callback can start the opposite animation
    * at once.
    */
   private static final void onExpandEnd(DateSelector selector, Function0<Unit> onComplete) {
      Intrinsics.checkNotNullParameter(selector, "this$0");
      Intrinsics.checkNotNullParameter(onComplete, "$onComplete");
      selector.animating = false;
      onComplete.invoke();
   }

   private final void initStyles() {
      this.dateLayout.setBackground(new BackgroundDrawable("widgetBorder", 1, "widgetBg", "widgetBorderShadow", null, 0.0F, 48, null));
      // The styles are applied before textScale is computed below, so the ratio uses the styled
      // text sizes rather than the layout's.
      TextStyler.applyStyle(this.dateHyphen, "searchHeading3");
      TextStyler.applyTextStyle(this.titleView, "searchHeading2", this.getContext());
      TextStyler.applyTextStyle(this.depDateView, "searchHeading3", this.getContext());
      TextStyler.applyTextStyle(this.depMonthYearView, "searchContent2", this.getContext());
      TextStyler.applyTextStyle(this.commaView, "searchContent2", this.getContext());
      TextStyler.applyTextStyle(this.depDayView, "searchContent3", this.getContext());
      TextStyler.applyTextStyle(this.arrDateView, "searchHeading3", this.getContext());
      TextStyler.applyTextStyle(this.arrMonthYearView, "searchContent2", this.getContext());
      TextStyler.applyTextStyle(this.arrDayView, "searchContent3", this.getContext());
      TextStyler.applyTextStyle(this.deptEmpty, "searchContent2", this.getContext());
      TextStyler.applyTextStyle(this.arrEmpty, "searchContent2", this.getContext());
      TextStyler.applyTextStyle(this.emptyView, "searchContent1", this.getContext());
      ImageView arrow = this.arrowView;
      Context context = this.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "context");
      BarcodeBinder.bindBarcode(arrow, context);
      // relative size change needed to scale the day text up to the month/year text size
      this.textScale = (this.depMonthYearView.getTextSize() - this.depDayView.getTextSize()) / this.depDayView.getTextSize();
   }

   /**
    * Applies the opposite delta of each expand step. The arrival views and hyphen fade back in,
    * the comma fades out, and the day view slides by -(getTransX() + 1dp) * direction and shrinks
    * by textScale. verticalOffset reads layout top and bottom, which translation doesn't change,
    * so it returns the same values it gave during expand.
    */
   private static final void collapseAnimation(DateSelector selector, long duration, Function0<Unit> onComplete) {
      Intrinsics.checkNotNullParameter(selector, "this$0");
      Intrinsics.checkNotNullParameter(onComplete, "$onComplete");
      selector.getLocaleFromContext();
      selector.animating = true;
      selector.dateHyphen.animate().alphaBy(1.0F).setDuration(duration);
      selector.arrDateView.animate().alphaBy(1.0F).setDuration(duration);
      selector.arrMonthYearView.animate().alphaBy(1.0F).setDuration(duration);
      selector.arrDayView.animate().alphaBy(1.0F).setDuration(duration);
      selector.commaView.animate().alphaBy(-1.0F).setDuration(duration);
      selector.depDayView.animate().translationXBy((-selector.getTransX() - ResourceUtilsKt.dpToPx(1)) * selector.direction).setDuration(duration);
      selector.depMonthYearView.animate().translationYBy(-selector.verticalOffset(selector.depMonthYearView) + ResourceUtilsKt.dpToPx(1)).setDuration(duration);
      selector.commaView.animate().translationYBy(-selector.verticalOffset(selector.commaView)).setDuration(duration);
      ViewPropertyAnimator dayAnimator = selector.depDayView.animate();
      dayAnimator.scaleXBy(-selector.textScale).scaleYBy(-selector.textScale).translationYBy(-selector.verticalOffset(selector.depDayView) + ResourceUtilsKt.dpToPx(1)).withEndAction(() -> {
         onCollapseEnd(selector, onComplete);
      }).setDuration(duration);
      dayAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
      // Cleared at the start, so animateExpand may run again once onCollapseEnd clears animating.
      selector.expanded = false;
   }

   private static final void onCollapseEnd(DateSelector selector, Function0<Unit> onComplete) {
      Intrinsics.checkNotNullParameter(selector, "this$0");
      Intrinsics.checkNotNullParameter(onComplete, "$onComplete");
      selector.animating = false;
      onComplete.invoke();
   }

   // Mirrors the horizontal animation offsets for right-to-left layouts.
   private final void getLocaleFromContext() {
      Resources resources;
      boolean rtl;
      // A null context, application context, resources or configuration falls through to rtl =
      // false. Only a configuration whose layout direction is 1 (View.LAYOUT_DIRECTION_RTL) breaks
      // out to rtl = true.
      resolved: {
         rtlFound: {
            Context context = this.getContext();
            Context applicationContext;
            if(context != null) {
               applicationContext = context.getApplicationContext();
            } else {
               applicationContext = null;
            }

            if(applicationContext != null) {
               resources = applicationContext.getResources();
            } else {
               resources = null;
            }

            Configuration configuration;
            if(resources != null) {
               configuration = resources.getConfiguration();
            } else {
               configuration = null;
            }

            if(configuration != null) {
               if(configuration.getLayoutDirection() == 1) {
                  rtl = true;
               } else {
                  rtl = false;
               }

               if(rtl) {
                  break rtlFound;
               }
            }

            rtl = false;
            break resolved;
         }

         rtl = true;
      }

      // A left-to-right result leaves direction as it was, which is 1 by default.
      if(rtl) {
         this.direction = -1;
      }

   }

   /**
    * The arrival placeholder takes the place of the arrival date views.
    */
   public final void hideArrivalFields() {
      this.arrDateView.setVisibility(View.GONE);
      this.arrMonthYearView.setVisibility(View.GONE);
      this.arrDateView.setVisibility(View.GONE);
      this.arrDayView.setVisibility(View.GONE);
      this.arrEmpty.setVisibility(View.VISIBLE);
   }

   public final TextView getArrDateView() {
      return this.arrDateView;
   }

   public final TextView getArrDayView() {
      return this.arrDayView;
   }

   public final TextView getArrEmpty() {
      return this.arrEmpty;
   }

   public final TextView getArrMonthYearView() {
      return this.arrMonthYearView;
   }

   public final ImageView getArrowView() {
      return this.arrowView;
   }

   public final DateSelectorBinding getBinding() {
      return this.binding;
   }

   public final TextView getCommaView() {
      return this.commaView;
   }

   public final ConstraintLayout getDateLayout() {
      return this.dateLayout;
   }

   public final ConstraintLayout getDateSelectorView() {
      return this.dateSelectorView;
   }

   public final TextView getDepDateView() {
      return this.depDateView;
   }

   public final TextView getDepDayView() {
      return this.depDayView;
   }

   public final TextView getDepMonthYearView() {
      return this.depMonthYearView;
   }

   public final TextView getDeptEmpty() {
      return this.deptEmpty;
   }

   public final TextView getEmptyView() {
      return this.emptyView;
   }

   public final TextView getTitleView() {
      return this.titleView;
   }

   public final void animateCollapse(long duration, Function0<Unit> onComplete) {
      Intrinsics.checkNotNullParameter(onComplete, "onComplete");
      // Starts only from the expanded, idle state. The flags change inside the posted runnable,
      // not at this check.
      if(this.expanded && !this.animating) {
         // Posting runs the animation as a later message on the UI thread, so getTransX and
         // verticalOffset read the views' measured widths and laid-out positions rather than
         // values taken mid-update.
         this.dateLayout.post(() -> {
            collapseAnimation(this, duration, onComplete);
         });
      }

   }

   public final void animateExpand(long duration, Function0<Unit> onComplete) {
      Intrinsics.checkNotNullParameter(onComplete, "onComplete");
      // Starts only from the collapsed, idle state. A new view starts collapsed because expanded
      // defaults to false.
      if(!this.expanded && !this.animating) {
         this.dateLayout.post(() -> {
            expandAnimation(this, duration, onComplete);
         });
      }

   }

   public final void setArrDateView(TextView view) {
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.arrDateView = view;
   }

   public final void setArrDayView(TextView view) {
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.arrDayView = view;
   }

   public final void setArrEmpty(TextView view) {
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.arrEmpty = view;
   }

   public final void setArrMonthYearView(TextView view) {
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.arrMonthYearView = view;
   }

   public final void setArrowView(ImageView view) {
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.arrowView = view;
   }

   public final void setBinding(DateSelectorBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "<set-?>");
      this.binding = binding;
   }

   public final void setCommaView(TextView view) {
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.commaView = view;
   }

   public final void setDateLayout(ConstraintLayout layout) {
      Intrinsics.checkNotNullParameter(layout, "<set-?>");
      this.dateLayout = layout;
   }

   public final void setDateSelectorView(ConstraintLayout layout) {
      Intrinsics.checkNotNullParameter(layout, "<set-?>");
      this.dateSelectorView = layout;
   }

   public final void setDepDateView(TextView view) {
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.depDateView = view;
   }

   public final void setDepDayView(TextView view) {
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.depDayView = view;
   }

   public final void setDepMonthYearView(TextView view) {
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.depMonthYearView = view;
   }

   public final void setDeptEmpty(TextView view) {
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.deptEmpty = view;
   }

   public final void setEmptyView(TextView view) {
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.emptyView = view;
   }

   public final void setTitleView(TextView view) {
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.titleView = view;
   }

   public final void disable() {
      // The selector view stops taking clicks and the prompt switches to the disabled style.
      // enable restores clickability and the searchContent1 style that initStyles first gave
      // emptyView.
      this.dateSelectorView.setClickable(false);
      TextStyler.applyTextStyle(this.emptyView, "disabledLabel1", this.getContext());
   }

   public final void enable() {
      this.dateSelectorView.setClickable(true);
      TextStyler.applyTextStyle(this.emptyView, "searchContent1", this.getContext());
   }

   public final void showDates(String tripType) {
      Intrinsics.checkNotNullParameter(tripType, "tripType");
      // Shows the departure fields and re-anchors the trailing view, then shows the arrival fields
      // and the hyphen, and hides the single prompt. tripType must be non-null.
      this.showDatesLayout();
      this.showArrivalFields();
      this.dateHyphen.setVisibility(View.VISIBLE);
      this.emptyView.setVisibility(View.GONE);
   }

   public final void showArrivalFields() {
      this.arrDateView.setVisibility(View.VISIBLE);
      this.arrMonthYearView.setVisibility(View.VISIBLE);
      this.arrDateView.setVisibility(View.VISIBLE);
      this.arrDayView.setVisibility(View.VISIBLE);
      this.arrEmpty.setVisibility(View.GONE);
   }

   public final void showDatesLayout() {
      ConstraintLayout constraintLayout = this.dateLayout;
      this.commaView.setVisibility(View.VISIBLE);
      this.depDateView.setVisibility(View.VISIBLE);
      this.depMonthYearView.setVisibility(View.VISIBLE);
      this.depDateView.setVisibility(View.VISIBLE);
      this.depDayView.setVisibility(View.VISIBLE);
      this.deptEmpty.setVisibility(View.GONE);
      // Cloning the current constraints and changing one connection keeps every other constraint
      // of dateLayout. The trailing view's start (6) is tied to filledDepartureAnchor's end (7)
      // with a 40 px margin.
      ConstraintSet constraintSet = new ConstraintSet();
      constraintSet.clone(constraintLayout);
      constraintSet.connect(ViewIds.trailingView, 6, ViewIds.filledDepartureAnchor, 7, 40);
      constraintSet.applyTo(constraintLayout);
   }

   public final void showEmptyDeparture() {
      ConstraintLayout constraintLayout = this.dateLayout;
      this.depDateView.setVisibility(View.GONE);
      this.depMonthYearView.setVisibility(View.GONE);
      this.depDateView.setVisibility(View.GONE);
      this.depDayView.setVisibility(View.GONE);
      this.deptEmpty.setVisibility(View.VISIBLE);
      this.commaView.setVisibility(View.GONE);
      ConstraintSet constraintSet = new ConstraintSet();
      constraintSet.clone(constraintLayout);
      // The same re-anchoring as showDatesLayout, but to emptyDepartureAnchor, so the trailing
      // view follows the departure placeholder.
      constraintSet.connect(ViewIds.trailingView, 6, ViewIds.emptyDepartureAnchor, 7, 40);
      constraintSet.applyTo(constraintLayout);
   }

   public final void showSelectDatePrompt(String tripType) {
      Intrinsics.checkNotNullParameter(tripType, "tripType");
      // The order matters here: the helpers set up the empty layout and its constraint, and the
      // lines after each helper override its placeholders. As a result deptEmpty and arrEmpty end
      // up hidden even though showEmptyDeparture and hideArrivalFields made them visible.
      this.showEmptyDeparture();
      this.deptEmpty.setVisibility(View.GONE);
      this.hideArrivalFields();
      this.arrEmpty.setVisibility(View.GONE);
      this.dateHyphen.setVisibility(View.GONE);
      this.emptyView.setVisibility(View.VISIBLE);
      // Trip type "O" picks the select-date label. Any other value picks the booking-flow calendar
      // label.
      if (Intrinsics.areEqual(tripType, "O")) {
         this.emptyView.setText(AppDataStore.shared.getLabel("tx_merci_text_booking_selectdate"));
      } else {
         this.emptyView.setText(AppDataStore.shared.getLabel("tx_merci_text_booking_cal_bookingFlow"));
      }
   }

   /**
    * Pixel distance from the view's vertical center to the departure date's vertical center, taken
    * from layout top and bottom with integer halving. For example, a date view with top 10 and
    * bottom 51 has center 30, and a view with top 60 and bottom 80 has center 70, so the offset is
    * -40 and the view moves up 40 px.
    */
   private final float verticalOffset(View view) {
      return (this.depDateView.getTop() + this.depDateView.getBottom()) / 2 - (view.getTop() + view.getBottom()) / 2;
   }

   /**
    * Measured width of the month/year view plus the comma view. This is how far the day view
    * slides, before the extra dp and the direction sign are applied. For example, widths of 120
    * and 8 give 128.
    */
   private final float getTransX() {
      return (float)this.depMonthYearView.getMeasuredWidth() + (float)this.commaView.getMeasuredWidth();
   }
}
