/*
 * Answers whether the app context currently holds the platform permission that an AccessMode
 * names.
 */
package app.permission

import android.content.Context
import android.content.pm.PackageManager

class PermissionChecker(private val context: Context) {

    fun hasPermission(permission: AccessMode) =
        context.checkSelfPermission(permission.permissionName) == PackageManager.PERMISSION_GRANTED

}
