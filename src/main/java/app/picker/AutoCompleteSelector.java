/*
 * A compound view that inflates a list-item layout into itself and exposes six of its child views
 * through public fields. The constructor copies each child from the binding into its field through
 * a setter that rejects null, and only then calls applyStyle, which reads the fields back through
 * their getters. Each getter throws UninitializedPropertyAccessException naming the field if it is
 * still null, so the order of those steps matters. applyStyle gives the label and value text
 * styles, hides the left icon frame while keeping its space, sets an arrow on the right icon and
 * puts a bordered background on the container.
 */
package app.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import drawable.BackgroundDrawable;

import kotlin.jvm.internal.Intrinsics;

import app.binding.ListItemBinding;

import app.style.TextStyler;

import app.ids.LayoutIds;

public final class AutoCompleteSelector extends ConstraintLayout {

    /**
     * These view fields are public, but the getters check them for null. Writing through a setter
     * keeps the non-null rule, while direct assignment bypasses it.
     */
    public ConstraintLayout autoCompleteSelectorContainer;

    public TextView autoCompleteLabel;

    public TextView autoCompleteValue;

    public FrameLayout iconFrame1;

    public ImageView autoCompleteImage;

    public ImageView autoCompleteArrow;

    /**
     * The binding is kept alongside the six fields. Replacing it later does not update those
     * fields.
     */
    private ListItemBinding binding;

    public AutoCompleteSelector(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Passing this with attach set to true adds the inflated layout as a child of this view,
        // so the binding's root already lives inside it.
        ListItemBinding inflate = ListItemBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflate;
        ConstraintLayout constraintLayout = inflate.rowLayout;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.autoCompleteSelectorContainer");
        setAutoCompleteSelectorContainer(constraintLayout);
        TextView textView = inflate.titleText;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.autoCompleteLabel");
        setAutoCompleteLabel(textView);
        TextView textView2 = inflate.valueText;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.autoCompleteView");
        setAutoCompleteValue(textView2);
        FrameLayout frameLayout = inflate.frameContainer;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.iconFrame1");
        setIconFrame1(frameLayout);
        ImageView imageView = inflate.leftIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.autoCompleteImage");
        setAutoCompleteImage(imageView);
        ImageView imageView2 = inflate.rightIcon;
        Intrinsics.checkNotNullExpressionValue(imageView2, "binding.autoCompleteArrow");
        setAutoCompleteArrow(imageView2);
        // This must come last: every getter applyStyle calls throws until its field has been set
        // above.
        applyStyle();
    }

    /**
     * Styles are looked up by name through TextStyler with the view's own context. The background
     * is built from named style keys and numeric arguments that are passed as they stand.
     */
    private final void applyStyle() {
        TextStyler.applyTextStyle(getAutoCompleteLabel(), "inputTextTitle", getContext());
        TextStyler.applyTextStyle(getAutoCompleteValue(), "inputText", getContext());
        // The icon frame is hidden but keeps its layout space.
        getIconFrame1().setVisibility(View.INVISIBLE);
        // The right icon always gets the arrow resource, whatever the layout declared.
        getAutoCompleteArrow().setImageResource(LayoutIds.arrowIcon);
        getAutoCompleteSelectorContainer().setBackground(new BackgroundDrawable("widgetBorder", 1, "widgetBg", "widgetBorderShadow", null, 0.0f, 48, null));
    }

    /**
     * Returns the field, or throws through Kotlin's lateinit intrinsic. The return null after the
     * throw is never reached.
     */
    public ImageView getAutoCompleteArrow() {
        ImageView imageView = this.autoCompleteArrow;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("autoCompleteArrow");
        return null;
    }

    /**
     * Rejects null through Kotlin's parameter check, so the field can only go from unset to a
     * non-null view.
     */
    public void setAutoCompleteArrow(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.autoCompleteArrow = imageView;
    }

    public ImageView getAutoCompleteImage() {
        ImageView imageView = this.autoCompleteImage;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("autoCompleteImage");
        return null;
    }

    public void setAutoCompleteImage(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.autoCompleteImage = imageView;
    }

    public TextView getAutoCompleteLabel() {
        TextView textView = this.autoCompleteLabel;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("autoCompleteLabel");
        return null;
    }

    public void setAutoCompleteLabel(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.autoCompleteLabel = textView;
    }

    public ConstraintLayout getAutoCompleteSelectorContainer() {
        ConstraintLayout constraintLayout = this.autoCompleteSelectorContainer;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("autoCompleteSelectorContainer");
        return null;
    }

    public void setAutoCompleteSelectorContainer(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.autoCompleteSelectorContainer = constraintLayout;
    }

    public TextView getAutoCompleteValue() {
        TextView textView = this.autoCompleteValue;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("autoCompleteValue");
        return null;
    }

    public void setAutoCompleteValue(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.autoCompleteValue = textView;
    }

    /**
     * Returns the binding created in the constructor unless setBinding has replaced it.
     */
    public final ListItemBinding getBinding() {
        return this.binding;
    }

    /**
     * Swaps only the stored binding. The six view fields keep pointing at the old views, and no
     * styling is reapplied.
     */
    public final void setBinding(ListItemBinding listItemBinding) {
        Intrinsics.checkNotNullParameter(listItemBinding, "<set-?>");
        this.binding = listItemBinding;
    }

    /**
     * Returns the frame that applyStyle made INVISIBLE, or throws if it has not been set yet.
     */
    public FrameLayout getIconFrame1() {
        FrameLayout frameLayout = this.iconFrame1;
        if (frameLayout != null) {
            return frameLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("iconFrame1");
        return null;
    }

    /**
     * Replacing the frame after construction does not reapply the hidden state, because applyStyle
     * runs only once from the constructor.
     */
    public void setIconFrame1(FrameLayout frameLayout) {
        Intrinsics.checkNotNullParameter(frameLayout, "<set-?>");
        this.iconFrame1 = frameLayout;
    }
}
