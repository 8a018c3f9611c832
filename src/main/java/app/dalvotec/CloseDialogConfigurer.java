/*
 * Wires an alert dialog so that its primary button only dismisses it. The adapter passes the
 * shared INSTANCE as the configurer for its message dialogs, and invoke casts its argument to
 * AlertDialogFragment, runs configure and returns Unit.
 */
package app.dalvotec;

import android.view.View;

import app.dialog.AlertDialogFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CloseDialogConfigurer extends Lambda implements Function1 {
    public static final CloseDialogConfigurer INSTANCE;

    private static final void dismissDialog(AlertDialogFragment dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$this_apply");
        dialog.dismiss();
    }

    static {
        CloseDialogConfigurer closeDialogConfigurer = new CloseDialogConfigurer();
        INSTANCE = closeDialogConfigurer;
    }

    CloseDialogConfigurer() {
        super(1);
    }

    public final void configure(AlertDialogFragment alertDialog) {
        Intrinsics.checkNotNullParameter(alertDialog, "alertDialog");
        // The lambda captures alertDialog, so a click dismisses the dialog that was configured
        // here, not some later one.
        alertDialog.getPrimaryButton().setOnClickListener(view -> dismissDialog(alertDialog, view));
    }

    @Override
    public Object invoke(Object obj) {
        configure((AlertDialogFragment) obj);
        return Unit.INSTANCE;
    }
}
