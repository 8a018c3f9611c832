/*
 * Builds a compound view that inflates its field-selector layout into itself and hands out the
 * inflated holder, title and selector through public fields. The constructor fills those fields
 * through their setters, hides the selector's icon frame and then styles the title and selector
 * text with TextStyler. Each getter throws a Kotlin uninitialized-property exception while its
 * field is still null, so the styling step has to come after the setters. A view swapped in later
 * through a setter is not restyled.
 */
package app.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.FieldSelectorBinding;
import app.style.TextStyler;

import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;

import kotlin.jvm.internal.Intrinsics;

public final class FieldSelectorLayout extends ConstraintLayout {
    /**
     * Kept only so applyHeadingStyles can pass it to TextStyler.
     */
    private Context context;
    private FieldSelectorBinding binding;
    public ConstraintLayout selectorHolder;
    public TextView selectorTitle;
    public FieldSelector selectorView;

    public FieldSelectorLayout(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // With attachToRoot true, the inflated views become children of this layout itself rather
        // than of a separate root.
        FieldSelectorBinding b = FieldSelectorBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(b, "inflate(LayoutInflater.f…safeContext), this, true)");
        this.binding = b;
        ConstraintLayout constraintLayout = this.binding.selectorHolder;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.selectorHolder");
        setSelectorHolder(constraintLayout);
        TextView tv = this.binding.selectorTitle;
        Intrinsics.checkNotNullExpressionValue(tv, "binding.selectorTitle");
        setSelectorTitle(tv);
        FieldSelector selector = this.binding.selectorView;
        Intrinsics.checkNotNullExpressionValue(selector, "binding.selectorView");
        setSelectorView(selector);
        // GONE rather than INVISIBLE, so the icon frame takes no space inside the selector.
        getSelectorView().getFieldSelectorIconFrame().setVisibility(View.GONE);
        applyHeadingStyles();
    }

    /**
     * Reads the views through the getters, so it would throw if called before the constructor has
     * set them.
     */
    private final void applyHeadingStyles() {
        TextStyler.applyTextStyle(getSelectorTitle(), "searchHeading2", this.context);
        TextStyler.applyTextStyle(getSelectorView().getFieldSelectorText(), "searchContent2", this.context);
    }

    public void setSelectorHolder(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.selectorHolder = constraintLayout;
    }

    public void setSelectorTitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.selectorTitle = textView;
    }

    public void setSelectorView(FieldSelector fieldSelector) {
        Intrinsics.checkNotNullParameter(fieldSelector, "<set-?>");
        this.selectorView = fieldSelector;
    }

    public ConstraintLayout getSelectorHolder() {
        ConstraintLayout constraintLayout = this.selectorHolder;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        // This call throws, so the return below never runs and callers never get null back.
        Intrinsics.throwUninitializedPropertyAccessException("selectorHolder");
        return null;
    }

    public TextView getSelectorTitle() {
        TextView textView = this.selectorTitle;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("selectorTitle");
        return null;
    }

    public FieldSelector getSelectorView() {
        FieldSelector fieldSelector = this.selectorView;
        if (fieldSelector != null) {
            return fieldSelector;
        }
        Intrinsics.throwUninitializedPropertyAccessException("selectorView");
        return null;
    }
}
