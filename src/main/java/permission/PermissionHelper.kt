package permission

import android.Manifest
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
    }
}
