package permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/** Tells whether the app holds the Bluetooth permissions that scanning for bag tags needs. */
class PermissionHelper(private val context: Context) {
    /** Below API 31 these permissions do not exist and scanning needs none of them. */
    fun hasBluetoothConnectPermission(): Boolean =
        Build.VERSION.SDK_INT < 31 || granted(Manifest.permission.BLUETOOTH_CONNECT)

    fun hasBluetoothScanPermission(): Boolean =
        Build.VERSION.SDK_INT < 31 || granted(Manifest.permission.BLUETOOTH_SCAN)

    private fun granted(permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    companion object {
        /** True when the app holds the fine location permission, the one the home page requests. */
        @JvmStatic
        fun isLocationPermissionGranted(context: Context): Boolean =
            PermissionHelper(context).granted(Manifest.permission.ACCESS_FINE_LOCATION)

        /**
         * 1 while the app does not hold [permission], so the caller asks for it (under
         * [requestCode]); 0 once it does.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun checkPermission(activity: Activity, permission: String, requestCode: Int): Int =
            if (PermissionHelper(activity).granted(permission)) 0 else 1
    }
}
