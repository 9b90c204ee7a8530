package app.main

/**
 * Storage access of one screen (StorageAccessViewModel): whether the legacy write permission and
 * the game folder grant are held, and which request or dialog is to be shown.
 */
data class PermissionUiState(
    val hasWritePermission: Boolean = false,
    val hasFolderPermission: Boolean = false,
    /** The legacy WRITE_EXTERNAL_STORAGE request is to be made. */
    val showPermissionDialog: Boolean = false,
    /** The folder picker (game files folder) is to be opened. */
    val showAccessDialog: Boolean = false,
    /** The "open settings" dialog shows (the permission was denied for good). */
    val showPermission: Boolean = false,
    /** The app settings were opened from that dialog. */
    val fromStoragePermission: Boolean = false,
)
