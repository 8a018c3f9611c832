/*
 * Shows the Bluetooth-disabled screen and moves on once Bluetooth is turned on. A
 * BluetoothStateReceiver is registered on the activity from onCreate until onDestroy, so it
 * outlives the view. When it sees STATE_ON, it calls back into this fragment's navigation checks
 * through the static access$ methods. The turn-on button uses EnableBluetoothListener, and the
 * view's appearance is reported to the flow listener when one is set.
 */
package com.bridavia.ebtframework.ui.bluetooth_disabled;

import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import app.analytics5.EbtFramework;
import app.analytics5.FlowListener;

import app.bridavia.BridaviaFragmentBluetoothDisabledBinding;

import model.FlowType;

import app.analytics.event.BridaviaViewAppear;

import app.ui.BridaviaBaseFragment;

public final class BluetoothDisabledFragment extends BridaviaBaseFragment {
    private BridaviaFragmentBluetoothDisabledBinding binding;
    private HashMap _$_findViewCache;
    /**
     * Created with the fragment and kept for its whole life, so the instance registered in
     * onCreate is the same one unregistered in onDestroy.
     */
    private final BluetoothStateReceiver receiver = new BluetoothStateReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requireActivity().registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BridaviaFragmentBluetoothDisabledBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);

        this.setupToolbar(binding.toolbar, false);

        binding.buttonTurnOnBluetooth.setOnClickListener(EnableBluetoothListener.INSTANCE);

        FlowListener listener = EbtFramework.Companion.getInstance().getListener();
        if (listener != null) {
            FlowListener.FlowListenerDefaults.onViewAppear$default(listener, BridaviaViewAppear.BLUETOOTH_DISABLED, null, 2, null);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate, not with the view lifecycle.
        requireActivity().unregisterReceiver(receiver);
    }

    /**
     * These static bridges let BluetoothStateReceiver ask this fragment whether it may navigate
     * and which action matches a flow.
     */
    public static final boolean access$isAllowedToNavigate(BluetoothDisabledFragment fragment) {
        return fragment.isAllowedToNavigate();
    }

    public static final int access$getNavigationAction(BluetoothDisabledFragment fragment, FlowType flow) {
        return fragment.getNavigationAction(flow);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Only empties the map; with no cache created yet, it does nothing.
     */
    @Override
    public void clearViewCache() {
        HashMap viewCache = this._$_findViewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
