package app.main

import com.google.android.play.core.appupdate.AppUpdateInfo

/**
 * appUpdateInfo may be null, so readers must check it before starting an update.
 */
data class UpdaterState(
    val showUpdateAlert: Boolean = false,
    val appUpdateInfo: AppUpdateInfo? = null,
    val updateType: Int = 0,
)
