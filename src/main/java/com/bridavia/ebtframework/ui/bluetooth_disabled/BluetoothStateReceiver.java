/*
 * Advances the Bluetooth-disabled fragment once the adapter reports it is on, using the fragment's
 * own rules for whether and where to navigate.
 */
package com.bridavia.ebtframework.ui.bluetooth_disabled;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.navigation.fragment.NavHostFragment;

import app.analytics5.EbtFramework;

class BluetoothStateReceiver extends BroadcastReceiver {
    private final BluetoothDisabledFragment fragment;

    BluetoothStateReceiver(BluetoothDisabledFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing EXTRA_STATE reads as ERROR, which never matches STATE_ON. Intermediate states
        // such as STATE_TURNING_ON are ignored. The destination comes from mapping the framework's
        // current flow.
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())
                && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON
                && BluetoothDisabledFragment.access$isAllowedToNavigate(fragment)) {
            int destination = BluetoothDisabledFragment.access$getNavigationAction(fragment, EbtFramework.Companion.getInstance().getFlow());
            NavHostFragment.findNavController(fragment)
                    .navigate(destination);
        }
    }
}
