/*
 * Negative-button handler for the close-framework dialog. It reports CLOSE_FRAMEWORK_DIALOG_CANCEL
 * to the flow listener when one is set, then dismisses the dialog and leaves the activity open. It
 * keeps no state, so the single INSTANCE serves every dialog.
 */
package com.bridavia.ebtframework.ui;

import android.content.DialogInterface;

import app.analytics5.EbtFramework;
import app.analytics5.FlowListener;

import app.analytics.event.BridaviaAction;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FlowListener listener = EbtFramework.Companion.getInstance().getListener();
        if (listener != null) {
            FlowListener.FlowListenerDefaults.onAction$default(listener, BridaviaAction.CLOSE_FRAMEWORK_DIALOG_CANCEL, null, 2, null);
        }
        dialog.dismiss();
    }
}
