/*
 * Shows an upgrade prompt as a DialogFragment whose background layers a supplied drawable under a
 * white-to-transparent gradient. newInstance stores three callbacks. The lifecycle then builds a
 * Dialog from safeContext in onCreateDialog and inflates the binding in onCreateView.
 * onViewCreated binds and styles the views, records the shown time and reports onDialogReady. The
 * host fills in texts and background through setDialogContent once the views exist. Upgrade clicks
 * and back presses only invoke the stored callbacks, and every public field acts as a lateinit
 * value whose getter throws UninitializedPropertyAccessException until it is set.
 */
package app.upgrade2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import app.binding.UpgradeDialogBinding;
import app.ids.LayoutIds;
import app.ids.MenuIds;
import app.style.StyleKit;
import app.style.TextStyler;
import app.util.ContextUtilsKt;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpgradeDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion(null);
    public TextView contentText;
    public TextView contentTitle;
    /**
     * Notified twice: onDialogReady from onViewCreated, then onDialogStarted from
     * onActivityCreated.
     */
    public DialogCallbackInterface dialogCallbackInterface;
    public Function0<Unit> dismissCallbackInterface;
    public ConstraintLayout mainBackground;
    public Drawable mainBackgroundDrawable;
    public Context safeContext;
    public ActionButton upgradeButton;
    public Function0<Unit> upgradeCallbackInterface;
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private UpgradeDialogBinding binding;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * All three callbacks are required and must be set before the dialog is created and shown,
         * because onCreateDialog, onActivityCreated and onViewCreated read them.
         */
        public final UpgradeDialogFragment newInstance(DialogCallbackInterface dialogReadyCallback, Function0<Unit> upgradeCallback, Function0<Unit> dismissCallback) {
            // Each check throws before any fragment is built if a callback is null.
            Intrinsics.checkNotNullParameter(dialogReadyCallback, "dialogReadyCallback");
            Intrinsics.checkNotNullParameter(upgradeCallback, "upgradeCallback");
            Intrinsics.checkNotNullParameter(dismissCallback, "dismissCallback");
            UpgradeDialogFragment upgradeDialogFragment = new UpgradeDialogFragment();
            upgradeDialogFragment.setDialogCallbackInterface(dialogReadyCallback);
            upgradeDialogFragment.setUpgradeCallbackInterface(upgradeCallback);
            upgradeDialogFragment.setDismissCallbackInterface(dismissCallback);
            return upgradeDialogFragment;
        }

        private Companion() {
        }
    }

    /**
     * The caller-supplied drawable sits underneath the gradient; without one, the background is
     * the gradient alone.
     */
    private final LayerDrawable createMainBackground() {
        LayerDrawable layerDrawable;
        GradientDrawable gradientDrawable = createGradientDrawable("secondaryColor");
        try {
            // LayerDrawable draws later entries on top, so the gradient overlays the background
            // drawable.
            layerDrawable = new LayerDrawable(new Drawable[]{getMainBackgroundDrawable(), gradientDrawable});
        } catch (UninitializedPropertyAccessException e) {
            // getMainBackgroundDrawable throws when setDialogContent has not stored a drawable
            // yet, which lands here.
            timber.log.Timber.d("Initialization Error Please set a main background drawable");
            layerDrawable = new LayerDrawable(new GradientDrawable[]{gradientDrawable});
        }
        return layerDrawable;
    }

    private final GradientDrawable createGradientDrawable(String colorName) {
        // After the reverse the order runs from "#00000000" up to "#FFFFFFFF", and "T_B" is
        // appended as a fifth entry for StyleKit.getGradient.
        List colors = CollectionsKt.mutableListOf("#FFFFFFFF", "#F2FFFFFF", "#33FFFFFF", "#00000000");
        CollectionsKt.reverse(colors);
        colors.add("T_B");
        GradientDrawable drawable = StyleKit.Companion.getGradient(colors);
        // a single colour is drawn as a solid fill instead of a gradient
        if (colors.size() <= 2 && (!colors.isEmpty())) {
            drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor((String) colors.get(0)));
        }
        return drawable;
    }

    /**
     * Needs all four view fields bound, so it can run only after onViewCreated; setDialogContent runs it
     * again after replacing the texts.
     */
    private final void applyColors() {
        TextStyler.applyTextColor(getContentTitle(), "primaryColor");
        TextStyler.applyTextColor(getContentText(), "color1");
        TextStyler.applyBackground(getUpgradeButton(), "btnPrimaryBg");
        TextStyler.applyStyle(getUpgradeButton(), "btnPrimaryText", getContext());
        TextStyler.applyStyle(getContentText(), "launchPageContent1", getContext());
        TextStyler.applyStyle(getContentTitle(), "launchPageHeading1", getContext());
    }

    /**
     * Only forwards the click; the dialog is not dismissed here.
     */
    private static final void onUpgradeClicked$lambda$0(UpgradeDialogFragment upgradeDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(upgradeDialogFragment, "this$0");
        upgradeDialogFragment.getUpgradeCallbackInterface().invoke();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When a dialog exists its window must exist too, or checkNotNull throws.
        if (getDialog() != null) {
            Dialog dialog = getDialog();
            Window window = dialog != null ? dialog.getWindow() : null;
            Intrinsics.checkNotNull(window);
            window.addFlags(Integer.MIN_VALUE);
        }
        // onActivityCreated follows onViewCreated, so this comes after onDialogReady.
        getDialogCallbackInterface().onDialogStarted();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Style 0 is DialogFragment.STYLE_NORMAL; the theme must be set before onCreateDialog
        // reads getTheme().
        setStyle(0, MenuIds.dialogTheme);
        // safeContext is kept only when a context is available; it must be set before onCreateDialog runs, and
        // before setDialogContent is called without a drawable.
        Context context = getContext();
        if (context != null) {
            setSafeContext(context);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding lives from here until onDestroyView clears it.
        binding = UpgradeDialogBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields set in onViewCreated are not cleared here; only the binding is.
        binding = null;
    }

    public final void applyDialogAnimation(int animation) {
        Context context = getContext();
        if (context != null) {
            // Does nothing while the fragment has no context.
            ContextUtilsKt.applyDialogAnimation(context, getDialog(), animation);
        }
    }

    /**
     * Call only after onViewCreated has bound the views. A null drawable falls back to the default
     * background, which reads safeContext.
     */
    public final void setDialogContent(Drawable mainBackgroundDrawable, String titleTextValue, String contentTextValue, String buttonTextValue) {
        Intrinsics.checkNotNullParameter(titleTextValue, "titleTextValue");
        Intrinsics.checkNotNullParameter(contentTextValue, "contentTextValue");
        Intrinsics.checkNotNullParameter(buttonTextValue, "buttonTextValue");
        if (mainBackgroundDrawable == null) {
            // checkNotNull throws if the default drawable could not be loaded.
            mainBackgroundDrawable = ContextUtilsKt.getDrawable(getSafeContext(), LayoutIds.defaultBackground);
            Intrinsics.checkNotNull(mainBackgroundDrawable);
        }
        setMainBackgroundDrawable(mainBackgroundDrawable);
        getContentText().setText(contentTextValue);
        getContentTitle().setText(titleTextValue);
        getUpgradeButton().setText(buttonTextValue);
        // The layered background is rebuilt on every call, so a new drawable takes effect
        // immediately.
        getMainBackground().setBackground(createMainBackground());
        applyColors();
    }

    public final void setWindowAnimations(int windowAnimations) {
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        Intrinsics.checkNotNull(window);
        // Throws through checkNotNull when no dialog or window exists yet.
        window.getAttributes().windowAnimations = windowAnimations;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Throws UninitializedPropertyAccessException if onCreate had no context to store.
        final Context context = getSafeContext();
        final int theme = getTheme();
        return new Dialog(context, theme) {
            @Override
            public void onBackPressed() {
                // super.onBackPressed is not called, so back does not close the dialog; that is
                // left to the dismiss callback.
                UpgradeDialogFragment.this.getDismissCallbackInterface().invoke();
            }
        };
    }

    /**
     * Every setter below rejects null by throwing, so a field can be set once and then replaced,
     * but never cleared through its setter.
     */
    public final void setContentText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.contentText = textView;
    }

    public final void setContentTitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.contentTitle = textView;
    }

    public final void setDialogCallbackInterface(DialogCallbackInterface dialogCallbackInterface) {
        Intrinsics.checkNotNullParameter(dialogCallbackInterface, "<set-?>");
        this.dialogCallbackInterface = dialogCallbackInterface;
    }

    public final void setDismissCallbackInterface(Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "<set-?>");
        this.dismissCallbackInterface = function0;
    }

    public final void setMainBackground(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.mainBackground = constraintLayout;
    }

    public final void setMainBackgroundDrawable(Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "<set-?>");
        this.mainBackgroundDrawable = drawable;
    }

    public final void setSafeContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.safeContext = context;
    }

    public final void setUpgradeButton(ActionButton actionButton) {
        Intrinsics.checkNotNullParameter(actionButton, "<set-?>");
        this.upgradeButton = actionButton;
    }

    public final void setUpgradeCallbackInterface(Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "<set-?>");
        this.upgradeCallbackInterface = function0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Views are copied out of the binding into fields so that setDialogContent and applyColors
        // can reach them without the binding.
        ActionButton actionButton = getBinding().upgradeButtonView;
        Intrinsics.checkNotNullExpressionValue(actionButton, "binding.upgradeButtonView");
        setUpgradeButton(actionButton);
        ConstraintLayout constraintLayout = getBinding().mainBackgroundView;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.mainBackgroundView");
        setMainBackground(constraintLayout);
        TextView titleView = getBinding().contentTitleTextView;
        Intrinsics.checkNotNullExpressionValue(titleView, "binding.contentTitleTextView");
        setContentTitle(titleView);
        TextView contentView = getBinding().contentTextView;
        Intrinsics.checkNotNullExpressionValue(contentView, "binding.contentTextView");
        setContentText(contentView);
        getUpgradeButton().setOnClickListener(clickedView -> onUpgradeClicked$lambda$0(this, clickedView));
        // Styling runs before onDialogReady, so the callback sees already-styled views.
        applyColors();
        // Stored on every view creation, including recreations, so each showing restarts the
        // interval checked by checkForceUpgrade's callers.
        UpgradeUtilsKt.saveOptionalUpgradeShownTime(System.currentTimeMillis());
        // Last, because a handler may call setDialogContent, which needs all four view fields
        // bound.
        getDialogCallbackInterface().onDialogReady();
    }

    /**
     * Valid only between onCreateView and onDestroyView; binding is null outside that span.
     */
    private final UpgradeDialogBinding getBinding() {
        UpgradeDialogBinding upgradeDialogBinding = this.binding;
        Intrinsics.checkNotNull(upgradeDialogBinding);
        return upgradeDialogBinding;
    }

    /**
     * Same pattern as every getter below: a null field throws
     * UninitializedPropertyAccessException, so the trailing return null is never reached.
     */
    public final TextView getContentText() {
        TextView textView = this.contentText;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("contentText");
        return null;
    }

    public final TextView getContentTitle() {
        TextView textView = this.contentTitle;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("contentTitle");
        return null;
    }

    public final DialogCallbackInterface getDialogCallbackInterface() {
        DialogCallbackInterface dialogCallbackInterface = this.dialogCallbackInterface;
        if (dialogCallbackInterface != null) {
            return dialogCallbackInterface;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialogCallbackInterface");
        return null;
    }

    public final Function0<Unit> getDismissCallbackInterface() {
        Function0<Unit> function0 = this.dismissCallbackInterface;
        if (function0 != null) {
            return function0;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dismissCallbackInterface");
        return null;
    }

    public final ConstraintLayout getMainBackground() {
        ConstraintLayout constraintLayout = this.mainBackground;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mainBackground");
        return null;
    }

    public final Drawable getMainBackgroundDrawable() {
        Drawable drawable = this.mainBackgroundDrawable;
        if (drawable != null) {
            return drawable;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mainBackgroundDrawable");
        return null;
    }

    /**
     * Used by onCreateDialog and by setDialogContent's default-background path.
     */
    public final Context getSafeContext() {
        Context context = this.safeContext;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("safeContext");
        return null;
    }

    public final ActionButton getUpgradeButton() {
        ActionButton actionButton = this.upgradeButton;
        if (actionButton != null) {
            return actionButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("upgradeButton");
        return null;
    }

    public final Function0<Unit> getUpgradeCallbackInterface() {
        Function0<Unit> function0 = this.upgradeCallbackInterface;
        if (function0 != null) {
            return function0;
        }
        Intrinsics.throwUninitializedPropertyAccessException("upgradeCallbackInterface");
        return null;
    }
}
