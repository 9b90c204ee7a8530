package app.main

/**
 * Reducers the mod screens apply on their state: the mods list click counters, the mod screen's
 * dialogs and install progress, and the app-update alert of [UpdaterDelegate].
 */
object ModsListEvent {
    /** Mods list: a mod was clicked (counts the click). */
    val itemClicked = StateReducer.incrementCounter

    /** Mods list: an ad was asked for before opening the mod (stamps the time). */
    val adRequested = StateReducer.stampTime

    /** Mods list: the mod is opened (counts the opening). */
    val itemOpened = StateReducer.incrementCounterDefault

    /** Mod screen: the mod and its saves are loaded. */
    val loaded = StateReducer.setFlagTrue

    /** Mod screen: the uninstall was confirmed, so the menu closes. */
    val uninstallRequested: (ModScreenState) -> ModScreenState = { it.copy(showUninstallDialog = false) }

    /** Mod screen: the mod's files are being removed. */
    val uninstallInProgress: (ModScreenState) -> ModScreenState = { it.copy(isInstalling = true) }

    /** Mod screen: the files are removed; the install flags are checked again afterwards. */
    val uninstallFinished: (ModScreenState) -> ModScreenState = { it.copy(isInstalling = false) }

    /** Mod screen: the archive could not be downloaded. */
    val downloadFailed: (ModScreenState) -> ModScreenState = { it.copy(isInstalling = false, isError = true) }

    /** Mod screen: the uninstall menu is closed without a choice. */
    val uninstallClicked: (ModScreenState) -> ModScreenState = { it.copy(showUninstallDialog = false) }

    /** Mod screen: the watch-ad / pay-with-coins menu is shown. */
    val paymentDialogShown = NavigationLambda.adLockedUpdate

    /** Mod screen: the uninstall menu is shown. */
    val uninstallDialogShown: (ModScreenState) -> ModScreenState = { it.copy(showUninstallDialog = true) }

    /** App update: the user accepted to restart into the downloaded update. */
    val UpdateAccepted = StateReducer.clearSubset

    /** App update: the alert was closed or the update flow was started; the info is dropped. */
    val AlertDismissed: (UpdaterState) -> UpdaterState = { it.copy(showUpdateAlert = false, appUpdateInfo = null) }

    /** App update: the flexible update is downloaded, so the restart alert shows. */
    val updateDownloaded = StateReducer.setLoadingTrue
}
