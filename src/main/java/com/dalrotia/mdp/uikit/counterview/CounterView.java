/*
 * A plus/minus counter. The constructor inflates the layout, keeps the two icon buttons and the
 * number text, registers itself as the click listener of both buttons and styles the text. On each
 * click, onClick first syncs counterValue from the displayed text (only once), then steps it by
 * one according to the clicked view's id. It then calls notifyCounterChange, which redraws the
 * text and passes the new value and the step to onCounterChange. There is no lower or upper bound,
 * so the value can go below zero.
 */
package com.dalrotia.mdp.uikit.counterview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.CounterViewBinding;

import app.ids.ViewIds;

import app.style.TextStyler;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class CounterView extends ConstraintLayout implements View.OnClickListener {
    private CounterViewBinding binding;
    private TextView counterTextView;
    private int counterValue;
    private ImageView minusButtonView;
    private Function2<? super Integer, ? super Integer, Unit> onCounterChange;
    private ImageView plusButtonView;
    /**
     * Becomes true after the first sync attempt, whether parsing succeeded or not, so the text is
     * parsed at most once.
     */
    private boolean valueSynced;

    public final void setBinding(CounterViewBinding counterViewBinding) {
        Intrinsics.checkNotNullParameter(counterViewBinding, "<set-?>");
        this.binding = counterViewBinding;
    }

    public final void setCounterTextView(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.counterTextView = textView;
    }

    public final void setMinusButtonView(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.minusButtonView = imageView;
    }

    public final void setPlusButtonView(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.plusButtonView = imageView;
    }

    public final CounterViewBinding getBinding() {
        return this.binding;
    }

    public final TextView getCounterTextView() {
        return this.counterTextView;
    }

    public final int getCounterValue() {
        return this.counterValue;
    }

    public final ImageView getMinusButtonView() {
        return this.minusButtonView;
    }

    public final Function2<Integer, Integer, Unit> getOnCounterChange() {
        // The cast is unchecked: Function2 is erased at runtime, so the same object comes back.
        return (Function2<Integer, Integer, Unit>) this.onCounterChange;
    }

    public final ImageView getPlusButtonView() {
        return this.plusButtonView;
    }

    /**
     * Until the first click has synced, a value set here is overwritten by the parsed text on that
     * click, because valueSynced is still false.
     */
    public final void setCounterValue(int i) {
        this.counterValue = i;
    }

    public final void setOnCounterChange(Function2<? super Integer, ? super Integer, Unit> function2) {
        this.onCounterChange = function2;
    }

    public CounterView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "from(context)");
        CounterViewBinding inflate = CounterViewBinding.inflate(from, this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, this, true)");
        this.binding = inflate;
        ImageView imageView = inflate.rightIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.plusButton");
        this.plusButtonView = imageView;
        ImageView imageView2 = this.binding.leftIcon;
        Intrinsics.checkNotNullExpressionValue(imageView2, "binding.minusButton");
        this.minusButtonView = imageView2;
        TextView textView = this.binding.counterValue;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.counterText");
        this.counterTextView = textView;
        // Both buttons share this listener; onClick tells them apart by view id.
        this.plusButtonView.setOnClickListener(this);
        this.minusButtonView.setOnClickListener(this);
        TextStyler.applyTextStyle(this.counterTextView, "list1Count", context);
    }

    @Override
    public void onClick(View view) {
        // Example: the text shows "3" and plus is pressed. The sync reads 3, counterValue becomes
        // 4, the text shows "4" and the listener gets (4, 1).
        syncValueFromText();
        // The ids compared are ViewIds constants, so a click counts only when the inflated buttons
        // carry those ids; any other view changes nothing.
        boolean isPlus = view != null && view.getId() == ViewIds.inputBarPlusButtonId;
        if (isPlus) {
            this.counterValue++;
            notifyCounterChange(1);
        } else if (view != null && view.getId() == ViewIds.inputBarMinusButtonId) {
            this.counterValue--;
            notifyCounterChange(-1);
        }
    }

    // Reads the initial value from the text view once, before the first change
    public final void syncValueFromText() {
        try {
            if (!this.valueSynced) {
                // If the text is "abc", parsing fails. The display is reset to "0", but
                // counterValue keeps its earlier value (0 if it was never set), and the sync is
                // not retried.
                this.counterValue = Integer.parseInt(this.counterTextView.getText().toString());
                this.valueSynced = true;
            }
        } catch (NumberFormatException e) {
            timber.log.Timber.d("Counter text should be a number");
            this.counterTextView.setText("0");
            this.valueSynced = true;
        }
    }

    public final void notifyCounterChange(int i) {
        // The text is written before the callback, so the listener sees the display already
        // updated. The argument i is the step, which onClick passes as +1 or -1.
        this.counterTextView.setText(String.valueOf(this.counterValue));
        Function2<? super Integer, ? super Integer, Unit> function2 = this.onCounterChange;
        if (function2 != null) {
            function2.invoke(Integer.valueOf(this.counterValue), Integer.valueOf(i));
        }
    }
}
