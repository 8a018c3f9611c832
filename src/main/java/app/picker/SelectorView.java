/*
 * A compound view that puts a title above a FieldSelector, inflated into itself from its layout
 * binding. The constructor stores the holder, title and selector through null-checking setters,
 * hides the selector's icon frame, and then styles the title and the selector's text with the
 * context it was given. Getters throw UninitializedPropertyAccessException while a field is unset,
 * so each step that reads a field has to come after that field's setter.
 */
package app.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;

import app.binding.FieldSelectorBinding;

import app.style.TextStyler;

import kotlin.jvm.internal.Intrinsics;

public final class SelectorView extends ConstraintLayout {

    public ConstraintLayout selectorHolder;

    public TextView selectorTitle;

    public FieldSelector selectorView;

    /**
     * Keeps the constructor's context for styling. applyStyle uses this field rather than
     * getContext().
     */
    private Context context;

    private FieldSelectorBinding binding;

    public SelectorView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Attaches the inflated layout to this view, so the holder, title and selector already sit
        // inside it.
        FieldSelectorBinding inflate = FieldSelectorBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026safeContext), this, true)");
        this.binding = inflate;
        ConstraintLayout rootView = inflate.selectorHolder;
        Intrinsics.checkNotNullExpressionValue(rootView, "binding.selectorHolder");
        setSelectorHolder(rootView);
        TextView textView = inflate.selectorTitle;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.selectorTitle");
        setSelectorTitle(textView);
        FieldSelector fieldSelector = inflate.selectorView;
        Intrinsics.checkNotNullExpressionValue(fieldSelector, "binding.selectorView");
        setSelectorView(fieldSelector);
        // The selector's icon frame takes no space. This must follow
        // setSelectorView, since the getter throws while the field is unset.
        getSelectorView().getFieldSelectorIconFrame().setVisibility(View.GONE);
        // Runs after all three setters, because it reads the title and selector through their
        // throwing getters.
        applyStyle();
    }

    /**
     * Styles are looked up by name. The selector's text is reached through the FieldSelector's own
     * getter.
     */
    private final void applyStyle() {
        TextStyler.applyTextStyle(getSelectorTitle(), "inputTextTitle", context);
        TextStyler.applyTextStyle(getSelectorView().getFieldSelectorText(), "inputText", context);
    }

    public final FieldSelectorBinding getBinding() {
        return this.binding;
    }

    /**
     * Replaces only the stored binding. The three view fields keep pointing at the views from the
     * first inflation.
     */
    public final void setBinding(FieldSelectorBinding fieldSelectorBinding) {
        Intrinsics.checkNotNullParameter(fieldSelectorBinding, "<set-?>");
        this.binding = fieldSelectorBinding;
    }

    /**
     * Returns the holder, or throws through Kotlin's lateinit intrinsic. The return null after the
     * throw is never reached.
     */
    public ConstraintLayout getSelectorHolder() {
        ConstraintLayout constraintLayout = this.selectorHolder;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("selectorHolder");
        return null;
    }

    public void setSelectorHolder(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.selectorHolder = constraintLayout;
    }

    public TextView getSelectorTitle() {
        TextView textView = this.selectorTitle;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("selectorTitle");
        return null;
    }

    public void setSelectorTitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.selectorTitle = textView;
    }

    /**
     * The constructor reads this getter to hide the icon frame, which is why it must follow
     * setSelectorView.
     */
    public FieldSelector getSelectorView() {
        FieldSelector fieldSelector = this.selectorView;
        if (fieldSelector != null) {
            return fieldSelector;
        }
        Intrinsics.throwUninitializedPropertyAccessException("selectorView");
        return null;
    }

    /**
     * Replacing the selector later does not hide its icon frame or restyle its text, because both
     * happen only in the constructor.
     */
    public void setSelectorView(FieldSelector fieldSelector) {
        Intrinsics.checkNotNullParameter(fieldSelector, "<set-?>");
        this.selectorView = fieldSelector;
    }
}
