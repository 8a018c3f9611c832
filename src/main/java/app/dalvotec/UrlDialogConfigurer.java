/*
 * Sets up the buttons of the info dialog that the adapter opens. The secondary button dismisses
 * the dialog. The primary button opens infoUrl in the hosting activity, tinted with the theme's
 * primaryColor, and then dismisses. invoke casts its argument to AlertDialogFragment, runs
 * configure and returns Unit.
 */
package app.dalvotec;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.cabin.ColorUtilKt;
import app.dialog.AlertDialogFragment;
import app.util.ContextUtilsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UrlDialogConfigurer extends Lambda implements Function1 {
    final String infoUrl;

    UrlDialogConfigurer(String str) {
        super(1);
        this.infoUrl = str;
    }

    private static final void dismissDialog(AlertDialogFragment dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$this_apply");
        dialog.dismiss();
    }

    private static final void openInfoUrl(String infoURL, AlertDialogFragment dialog, View view) {
        Intrinsics.checkNotNullParameter(infoURL, "$infoURL");
        Intrinsics.checkNotNullParameter(dialog, "$this_apply");
        // An empty URL skips opening the link, and so does a dialog with no attached activity;
        // both cases still reach dismiss below.
        if (infoURL.length() > 0) {
            FragmentActivity activity = dialog.getActivity();
            if (activity != null) {
                ContextUtilsKt.openUrl(activity, infoURL, ColorUtilKt.parseThemeColor("primaryColor"));
            }
        }
        dialog.dismiss();
    }

    public final void configure(AlertDialogFragment alertDialog) {
        Intrinsics.checkNotNullParameter(alertDialog, "alertDialog");
        // The URL is read once here and captured by the primary-button lambda.
        String str = this.infoUrl;
        alertDialog.getSecondaryButton().setOnClickListener(view -> dismissDialog(alertDialog, view));
        alertDialog.getPrimaryButton().setOnClickListener(view -> openInfoUrl(str, alertDialog, view));
    }

    @Override
    public Object invoke(Object obj) {
        configure((AlertDialogFragment) obj);
        return Unit.INSTANCE;
    }
}
