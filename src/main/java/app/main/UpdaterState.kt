/*
 * Immutable state for the update alert, holding its update info and type.
 */
package app.main

import com.google.android.play.core.appupdate.AppUpdateInfo

data class UpdaterState(
    val showUpdateAlert: Boolean,
    val appUpdateInfo: AppUpdateInfo?,
    val updateType: Int,
)
