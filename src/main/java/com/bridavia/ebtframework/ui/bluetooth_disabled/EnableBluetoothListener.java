/*
 * Click handler for the turn-on button: it asks the default BluetoothAdapter to enable itself and
 * reports BLUETOOTH_DISABLED_TURN_ON when a listener is set. It does not navigate; it waits for
 * BluetoothStateReceiver to see STATE_ON.
 */
package com.bridavia.ebtframework.ui.bluetooth_disabled;

import android.bluetooth.BluetoothAdapter;
import android.view.View;

import app.analytics5.EbtFramework;
import app.analytics5.FlowListener;

import app.analytics.event.BridaviaAction;

final class EnableBluetoothListener implements View.OnClickListener {
    public static final EnableBluetoothListener INSTANCE = new EnableBluetoothListener();

    @Override
    public final void onClick(View view) {
        BluetoothAdapter.getDefaultAdapter().enable();
        FlowListener listener = EbtFramework.Companion.getInstance().getListener();
        if (listener != null) {
            FlowListener.FlowListenerDefaults.onAction$default(listener, BridaviaAction.BLUETOOTH_DISABLED_TURN_ON, null, 2, null);
        }
    }
}
