/*
 * Shows an alert as a full-width dialog with a title, a message and up to two ActionButtons, built
 * from a Bundle that Companion.create fills with the texts. onCreateView inflates
 * AlertDialogBinding. onViewCreated copies its four views into the public fields, sets the texts,
 * hides a button whose text is empty, applies the named styles and then runs the callback stored
 * as negativeCallback. The callback stored as positiveCallback runs earlier, in onCreate. onStart
 * comes after the view exists; it widens the dialog window and clears its background.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.analytics4.AppUtils;
import app.binding.AlertDialogBinding;
import app.config2.AppDataStore;
import app.style.TextStyler;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import drawable.BackgroundDrawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AlertDialogFragment extends DialogFragment {

    /**
     * Kotlin-style companion singleton; Java callers reach create and createWithDefaults through
     * it, or through the static create below.
     */
    public static final Companion Companion = new Companion(null);

    /** Companion.create for Kotlin callers, to whom the name Companion means the nested class. */
    public static AlertDialogFragment create(String title, String message, String positiveButtonText, String negativeButtonText, Function1<? super AlertDialogFragment, Unit> negativeCallback, Function1<? super AlertDialogFragment, Unit> positiveCallback, boolean cancelable) {
        return Companion.create(title, message, positiveButtonText, negativeButtonText, negativeCallback, positiveCallback, cancelable);
    }

    /**
     * Set in onCreateView and read only through getBinding, which fails while it is still null.
     */
    private AlertDialogBinding binding;

    /**
     * Both callbacks live only in fields, not in the arguments Bundle, so create must set them
     * before the fragment is shown. Each receives this fragment as its argument, and null means
     * nothing is called.
     */
    private Function1<? super AlertDialogFragment, Unit> negativeCallback;

    private Function1<? super AlertDialogFragment, Unit> positiveCallback;

    /**
     * The four view fields are public and also have setters and throwing getters; onViewCreated
     * fills them from the binding, so before that point the getters throw.
     */
    public ActionButton primaryButton;

    public TextView alertMessage;

    public ActionButton secondaryButton;

    public TextView alertTitle;

    /**
     * Static setters used by Companion.create; unlike the view setters they accept null, which
     * leaves the matching lifecycle step with nothing to call.
     */
    public static void setPositiveCallback(AlertDialogFragment alertDialogFragment, Function1<? super AlertDialogFragment, Unit> callback) {
        alertDialogFragment.positiveCallback = callback;
    }

    public static void setNegativeCallback(AlertDialogFragment alertDialogFragment, Function1<? super AlertDialogFragment, Unit> callback) {
        alertDialogFragment.negativeCallback = callback;
    }

    /**
     * Intrinsics.checkNotNull throws if onCreateView has not run yet, so every caller must come
     * after view creation.
     */
    private final AlertDialogBinding getBinding() {
        AlertDialogBinding alertDialogBinding = this.binding;
        Intrinsics.checkNotNull(alertDialogBinding);
        return alertDialogBinding;
    }

    public final void setAlertTitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.alertTitle = textView;
    }

    public final void setAlertMessage(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.alertMessage = textView;
    }

    public final void setPrimaryButton(ActionButton actionButton) {
        Intrinsics.checkNotNullParameter(actionButton, "<set-?>");
        this.primaryButton = actionButton;
    }

    public final void setSecondaryButton(ActionButton actionButton) {
        Intrinsics.checkNotNullParameter(actionButton, "<set-?>");
        this.secondaryButton = actionButton;
    }

    public final TextView getAlertTitle() {
        TextView textView = this.alertTitle;
        if (textView != null) {
            return textView;
        }
        // The Kotlin helper always throws, so the return null below is never reached; the same
        // holds for the three getters that follow.
        Intrinsics.throwUninitializedPropertyAccessException("alertTitle");
        return null;
    }

    public final TextView getAlertMessage() {
        TextView textView = this.alertMessage;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("alertMessage");
        return null;
    }

    public final ActionButton getPrimaryButton() {
        ActionButton actionButton = this.primaryButton;
        if (actionButton != null) {
            return actionButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("primaryButton");
        return null;
    }

    public final ActionButton getSecondaryButton() {
        ActionButton actionButton = this.secondaryButton;
        if (actionButton != null) {
            return actionButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("secondaryButton");
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root itself.
        this.binding = AlertDialogBinding.inflate(layoutInflater, viewGroup, false);
        FrameLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onStart() {
        // Runs setDialogLayout after super.onStart, once the dialog has been shown and its window
        // layout can be overridden.
        super.onStart();
        setDialogLayout();
    }

    private final void setDialogLayout() {
        Window window;
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and a dialog may have no
        // window; either way the layout is left alone.
        if (dialog == null || (window = dialog.getWindow()) == null) {
            return;
        }
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height, so the dialog spans the screen
        // width and grows with its content. The null background drops the default window frame, so
        // only the layout's own background shows.
        window.setLayout(-1, -2);
        window.setBackgroundDrawable(null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        TextView titleView = getBinding().alertTitle;
        Intrinsics.checkNotNullExpressionValue(titleView, "binding.alertTitle");
        setAlertTitle(titleView);
        TextView messageView = getBinding().alertMessage;
        Intrinsics.checkNotNullExpressionValue(messageView, "binding.alertMessage");
        setAlertMessage(messageView);
        ActionButton primaryView = getBinding().primaryButton;
        Intrinsics.checkNotNullExpressionValue(primaryView, "binding.primaryButton");
        setPrimaryButton(primaryView);
        ActionButton secondaryView = getBinding().secondaryButton;
        Intrinsics.checkNotNullExpressionValue(secondaryView, "binding.secondaryButton");
        setSecondaryButton(secondaryView);
        // Arguments come from Companion.create; a fragment made another way has none and keeps the
        // layout's texts and button visibility, though styling and the callback still run.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key yields null, which TextView shows as empty text.
            getAlertTitle().setText(arguments.getString("title"));
            getAlertMessage().setText(arguments.getString("message"));
            // Positive text goes to the primary button and negative text to the secondary one; for
            // example, create with "OK" and "" as the two texts shows only the primary button.
            bindOptionalText(getPrimaryButton(), arguments.getString("primaryButtonText"));
            bindOptionalText(getSecondaryButton(), arguments.getString("secondaryButtonText"));
        }
        // Styling runs after the texts are set and before the callback, so the callback sees
        // filled, styled views.
        applyCustomStyling();
        // The callback stored as negativeCallback runs last, each time the view is created, so the
        // view getters work inside it.
        Function1<? super AlertDialogFragment, Unit> callback = this.negativeCallback;
        if (callback != null) {
            callback.invoke(this);
        }
    }

    /**
     * Null or empty text hides the view with GONE, so it takes no space. Otherwise the text is set
     * and the view is made visible again, which undoes an earlier GONE.
     */
    private final void bindOptionalText(TextView textView, String text) {
        if (text == null || text.length() == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The callback stored as positiveCallback runs in onCreate, before onCreateView, so it
        // must not call the view getters or getBinding, which would throw at this point.
        Function1<? super AlertDialogFragment, Unit> callback = this.positiveCallback;
        if (callback != null) {
            callback.invoke(this);
        }
    }

    /**
     * Public, but it calls the view getters, so it throws before onViewCreated has filled them.
     * With no context attached, the corner radius multiplier falls back to 1.0; otherwise
     * requireContext cannot throw, because getContext was just checked.
     */
    public final void applyCustomStyling() {
        TextStyler.applyStyle(getAlertTitle(), "customTitle1Text", getContext());
        TextStyler.applyStyle(getAlertMessage(), "customMessage1Text", getContext());
        ActionButton primaryButton = getPrimaryButton();
        BackgroundDrawable cornerRadiusMultiplier = new BackgroundDrawable("customBtn1PrimaryBg", 5, null, null, null, getContext() != null ? AppUtils.getButtonCornerRadiusMultiplier(requireContext()) : 1.0F, 28, null);
        primaryButton.setBackground(cornerRadiusMultiplier);
        TextStyler.applyStyle(getPrimaryButton(), "customBtn1PrimaryText", getContext());
        ActionButton secondaryButton = getSecondaryButton();
        BackgroundDrawable cornerRadiusMultiplier2 = new BackgroundDrawable("customBtn1SecondaryBorder", 4, "customBtn1SecondaryBg", null, null, getContext() != null ? AppUtils.getButtonCornerRadiusMultiplier(requireContext()) : 1.0F, 24, null);
        secondaryButton.setBackground(cornerRadiusMultiplier2);
        TextStyler.applyStyle(getSecondaryButton(), "customBtn1SecondaryText", getContext());
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Only the four texts are checked for null, not the callbacks. The Bundle keys written
         * here are the ones onViewCreated reads, so renaming one key means renaming it in both
         * places.
         */
        public AlertDialogFragment create(String title, String message, String positiveButtonText, String negativeButtonText, Function1<? super AlertDialogFragment, Unit> negativeCallback, Function1<? super AlertDialogFragment, Unit> positiveCallback, boolean cancelable) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(positiveButtonText, "positiveButtonText");
            Intrinsics.checkNotNullParameter(negativeButtonText, "negativeButtonText");
            AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
            AlertDialogFragment.setNegativeCallback(alertDialogFragment, negativeCallback);
            AlertDialogFragment.setPositiveCallback(alertDialogFragment, positiveCallback);
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("message", message);
            bundle.putString("primaryButtonText", positiveButtonText);
            bundle.putString("secondaryButtonText", negativeButtonText);
            alertDialogFragment.setArguments(bundle);
            // With cancelable false, back presses and outside touches do not close the dialog.
            alertDialogFragment.setCancelable(cancelable);
            return alertDialogFragment;
        }

        private Companion() {
        }

        /**
         * Each set bit of mask replaces one argument: 1 the title, 4 the positive text and 8 the
         * negative text with stored labels; 16 and 32 the callbacks with null; 64 cancelable with
         * true. No bit replaces message. For example, mask 65 (1 + 64) takes the title from the
         * label, keeps the message, both texts and both callbacks as passed, and makes the dialog
         * cancelable.
         */
        public static AlertDialogFragment createWithDefaults(Companion companion, String title, String message, String positiveButtonText, String negativeButtonText, Function1 negativeCallback, Function1 positiveCallback, boolean cancelable, int mask, Object marker) {
            return companion.create((mask & 1) != 0 ? AppDataStore.shared.getLabel("tx_merci_text_booking_apis_information") : title, message, (mask & 4) != 0 ? AppDataStore.shared.getLabel("tx_merci_awd_ok") : positiveButtonText, (mask & 8) != 0 ? AppDataStore.shared.getLabel("tx_merciapps_cancel") : negativeButtonText, (mask & 16) != 0 ? null : negativeCallback, (mask & 32) != 0 ? null : positiveCallback, (mask & 64) != 0 ? true : cancelable);
        }
    }
}
