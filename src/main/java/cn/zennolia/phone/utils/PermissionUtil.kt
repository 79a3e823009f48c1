/*
 * Asks for location permissions, adding Bluetooth advertise and connect on API S and newer,
 * through the launcher held by MainActivity.
 */
package cn.zennolia.phone.utils

import android.os.Build
import cn.zennolia.phone.MainActivity

object PermissionUtil {
    fun reqGps(): Boolean {
        var permissions = arrayOf(
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        )
        //12的需添加权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions = arrayOf(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.BLUETOOTH_ADVERTISE,
                android.Manifest.permission.BLUETOOTH_CONNECT
            )
        }

        // If the launcher is null, nothing is requested and no callback follows.
        MainActivity.locationPermissionRequest?.launch(permissions)
        // Returns false in every case; the grant result only reaches the launcher's callback.
        return false
    }
}
