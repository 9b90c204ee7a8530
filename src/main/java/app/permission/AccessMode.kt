/*
 * Maps each permission the app asks for to its Manifest permission string, which is read through
 * permissionName.
 */
package app.permission

import android.Manifest

/**
 * The runtime permissions the app checks, each with its Android permission name.
 */
enum class AccessMode(val permissionName: String) {
    WRITE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    POST_NOTIFICATIONS(Manifest.permission.POST_NOTIFICATIONS),
}
