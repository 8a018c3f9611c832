/*
 * Shows the Bluetooth-permission-denied screen and sends the user to the app's system settings to
 * grant it. onCreateView fills the description with the app's label, wires the open-settings
 * button and reports the view appearance. onResume runs again when the user returns from settings.
 * On API 31 or later, it navigates to the permission-granted destination once both connect and
 * scan permissions are held. It also reports whether the connect permission is currently denied or
 * accepted.
 */
package com.bridavia.ebtframework.ui.bluetooth_permission_disabled;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import ec.SettingsUtils;

import java.util.HashMap;

import app.analytics5.EbtFramework;
import app.analytics5.FlowListener;
import app.analytics5.R;

import app.bridavia.BridaviaFragmentBluetoothPermissionDisabledBinding;
import app.bridavia.ToolbarBinding;

import app.analytics.event.BridaviaAction;
import app.analytics.event.BridaviaState;
import app.analytics.event.BridaviaViewAppear;

import app.ui.BridaviaBaseFragment;

public final class BluetoothPermissionDisabledFragment extends BridaviaBaseFragment {
    private BridaviaFragmentBluetoothPermissionDisabledBinding binding;
    private HashMap _$_findViewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = BridaviaFragmentBluetoothPermissionDisabledBinding.inflate(inflater, container, false);
        this.binding.setLifecycleOwner(this);

        ToolbarBinding toolbar = this.binding.toolbar;
        this.setupToolbar(toolbar, false);

        TextView description = this.binding.labelBluetoothPermissionDisabledDescription;
        // The description is formatted with the host app's label, so the message names the app
        // whose settings must change.
        description.setText(getString(R.string.bluetooth_permission_disabled_description, getAppName()));

        this.binding.buttonOpenSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // getActivity returns null when the fragment is detached; then settings are not
                // opened, but the action is still reported.
                FragmentActivity activity = BluetoothPermissionDisabledFragment.this.getActivity();
                if (activity != null) {
                    SettingsUtils.openAppSettings(activity);
                }

                FlowListener listener = EbtFramework.Companion.getInstance().getListener();
                if (listener != null) {
                    FlowListener.FlowListenerDefaults.onAction$default(listener, BridaviaAction.BLUETOOTH_DISABLED_OPEN_SETTINGS, null, 2, null);
                }
            }
        });
        FlowListener listener = EbtFramework.Companion.getInstance().getListener();
        if (listener != null) {
            // This reports the same BLUETOOTH_DISABLED appearance id as BluetoothDisabledFragment.
            FlowListener.FlowListenerDefaults.onViewAppear$default(listener, BridaviaViewAppear.BLUETOOTH_DISABLED, null, 2, null);
        }

        View root = this.binding.getRoot();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The connect and scan runtime permissions exist only from API 31, so below that this
        // branch never navigates. isAllowedToNavigate is checked last, after both permissions.
        if (Build.VERSION.SDK_INT >= 31 && this.getPermissionHelper().hasBluetoothConnectPermission()
                && this.getPermissionHelper().hasBluetoothScanPermission() && this.isAllowedToNavigate()) {
            NavHostFragment.findNavController(this).navigate(R.id.bluetooth_permission_granted);
        }

        // The state is reported on every resume, even right after navigating, and depends only on
        // the connect permission, not on scan.
        FlowListener listener;
        if (!this.getPermissionHelper().hasBluetoothConnectPermission()) {
            listener = EbtFramework.Companion.getInstance().getListener();
            if (listener != null) {
                FlowListener.FlowListenerDefaults.onStateChange$default(listener, BridaviaState.REQUEST_PERMISSIONS_BLUETOOTH_DENIED, null, 2, null);
            }
        } else {
            listener = EbtFramework.Companion.getInstance().getListener();
            if (listener != null) {
                FlowListener.FlowListenerDefaults.onStateChange$default(listener, BridaviaState.REQUEST_PERMISSIONS_BLUETOOTH_ACCEPTED, null, 2, null);
            }
        }
    }

    /**
     * Resolves the application's label through its resource id, so the name follows the current
     * locale.
     */
    private final String getAppName() {
        Context context = requireContext();
        String appName = context.getString(requireContext().getApplicationInfo().labelRes);
        return appName;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Only empties the map; a null cache is left as is.
     */
    @Override
    public void clearViewCache() {
        HashMap viewCache = this._$_findViewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
