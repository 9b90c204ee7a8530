/*
 * Shared helpers for the Compose UI layer, mostly thin adapters over an ActionHost, Navigation and
 * resources. Snackbar, navigation and result helpers each wrap their input in an event or nav
 * action and pass it to ActionHost.dispatch, while sendEvent appends straight to the host's
 * state-holder list. Route helpers build query strings and read required arguments back from a
 * back-stack entry. Composables wrap Material 3 dialogs, a two-step permission request and an
 * animated payment alert. Several extensions have a @JvmName top-level twin, so Java callers get a
 * static function whose JVM signature does not clash with the extension's.
 */
package app.ui.compose

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import androidx.core.os.bundleOf
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptionsBuilder

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import melon.mods.R
import com.unity3d.player.UnityPlayerActivity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

import app.data.DownloadItem
import app.data.ProviderFactory
import app.files.prefixWithIndex
import app.launcher.SoundPlayer
import app.network.UiStateReducer
import app.preview.GameItem
import app.result.ContentHandler
import app.result.ErrorMapper
import app.result.FlowWrapper
import app.result.InitialStateEmitter
import app.result.LoadResult
import app.result.LoadState
import app.subscription.SuccessPaymentContent
import billing.Product
import events.ActionHost
import events.Event
import events.NavigateRouteNavAction
import events.RestoreResultsNavAction
import events.ShowSnackbarEvent

fun ArrayList<String>.prefixEachWithIndex(index: Int): List<String> {
    return map { it.prefixWithIndex(index) }
}

fun List<DownloadItem>.prefixNamesWithIndex(index: Int): List<String> {
    return map { it.name.prefixWithIndex(index) }
}

/**
 * Returns each item's md5 in list order, not its name.
 */
fun ArrayList<DownloadItem>.collectLabels(): List<String> {
    return map(DownloadItem::md5)
}

/**
 * MutableStateFlow.update reads the current list and writes a copy with the event appended,
 * retrying on concurrent changes so no send is lost.
 */
fun ActionHost.sendEvent(event: Event) {
    stateHolder.items.update { it + event }
}

/**
 * An extension compiles to the same (ActionHost, Event) JVM signature as this function, so without
 * the distinct JvmName the two would clash.
 */
@JvmName("sendEventTo")
fun sendEvent(host: ActionHost, event: Event) = host.sendEvent(event)

fun <T> Flow<T>.catchAndStart() = FlowWrapper(this)
    .onStart { InitialStateEmitter(this) }
    .catch { ErrorMapper(this, it) }

/**
 * Pops back to startDestination, and launchSingleTop keeps a second copy of the target off the
 * stack top. restoreState brings back any state saved for the target when it was popped.
 */
fun NavOptionsBuilder.setupSingleTopRestore(startDestination: String) {
    popUpTo(
        route = startDestination,
        popUpToBuilder = { UiStateReducer.popUpToSaveState(this) }
    )
    launchSingleTop = true
    restoreState = true
}

/**
 * bundleOf rejects value types a Bundle cannot hold with IllegalArgumentException, so every map
 * value must be Bundle-compatible.
 */
fun Map<String, Any?>.toBundle(): Bundle {
    return bundleOf(*entries.map { it.key to it.value }.toTypedArray())
}

fun ActionHost.addRouteWithBuilder(route: String, builder: NavOptionsBuilder.() -> Unit) {
    val action = NavigateRouteNavAction(route = route, builder = builder)
    dispatch(action)
}

/**
 * Navigates with the option builder from UiStateReducer.navOptionsEmpty, not with Navigation's
 * defaults.
 */
fun ActionHost.addRoute(route: String) {
    addRouteWithBuilder(route) { UiStateReducer.navOptionsEmpty(this) }
}

/**
 * toMap keeps the last pair for a repeated key, so setResults("a" to 1, "a" to 2) dispatches
 * {a=2}.
 */
fun ActionHost.setResults(vararg results: Pair<String, Any?>) {
    val resultMap = results.toMap()
    val action = RestoreResultsNavAction(resultMap)
    dispatch(action)
}

@JvmName("setResultsOf")
fun setResults(host: ActionHost, vararg results: Pair<String, Any?>) = host.setResults(*results)

inline fun ActionHost.logThrowable(t: Throwable?) = dispatch(
    ShowSnackbarEvent(
        withDismissAction = true,
        message = t.errorMessageOf
    )
)

/**
 * A null throwable or null message gives the fallback text; a message "timeout" gives "ERROR:
 * timeout".
 */
val Throwable?.errorMessageOf: String
    get() = this?.message?.let { "ERROR: $it" }
        ?: "Something went wrong..."

fun errorMessageOf(t: Throwable?): String = t.errorMessageOf

fun ActionHost.logMessage(message: String) = dispatch(
    ShowSnackbarEvent(
        withDismissAction = true,
        message = message
    )
)

@JvmName("logMessageOf")
fun logMessage(host: ActionHost, message: String) = host.logMessage(message)

/**
 * Unlike logFormatted, this leaves withDismissAction at ShowSnackbarEvent's default.
 */
inline fun ActionHost.logFormattedDebug(messageResId: Int, vararg args: Any?) = dispatch(
    ShowSnackbarEvent(
        messageResId = messageResId,
        formatArgs = *args
    )
)

fun ActionHost.logFormatted(messageResId: Int, vararg args: Any?) = dispatch(
    ShowSnackbarEvent(
        withDismissAction = true,
        formatArgs = *args,
        messageResId = messageResId
    )
)

@Composable
fun ResourceAlertDialog(
    messageResId: Int,
    onOkClick: () -> Unit,
    onDismiss: () -> Unit,
    okButtonTextResId: Int,
    cancelButtonTextResId: Int = R.string.cancel,
    dismissible: Boolean = true,
) {
    MessageAlertDialog(
        message = stringResource(id = messageResId),
        onOkClick = onOkClick,
        onDismiss = onDismiss,
        okButtonText = stringResource(id = okButtonTextResId),
        cancelButtonText = stringResource(id = cancelButtonTextResId),
        dismissible = dismissible,
    )
}

/**
 * The default cancel text is resolved during composition, so callers need not pass it.
 */
@Composable
fun MessageAlertDialog(
    message: String,
    onOkClick: () -> Unit,
    onDismiss: () -> Unit,
    okButtonText: String,
    cancelButtonText: String = stringResource(id = R.string.cancel),
    dismissible: Boolean = true,
) {
    // A non-dismissible dialog ignores back presses and outside clicks
    val properties = if (dismissible) {
        DialogProperties()
    } else {
        DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    }
    // The dismiss request and the cancel button both call onDismiss, so callers treat a back
    // press, an outside tap and cancel alike.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onOkClick) {
                Text(text = okButtonText)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = cancelButtonText)
            }
        },
        text = { Text(text = message) },
        properties = properties,
    )
}

/**
 * Runs in two passes keyed on isRequested. The first composition launches the system request. The
 * request callback then sets the flag whatever the answer, the effect restarts with key true, and
 * onResult gets the current isGranted status.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RequestPermission(permission: String, onResult: (Boolean) -> Unit) {
    val isRequested = remember { mutableStateOf(false) }
    val permissionState = rememberPermissionState(permission) { isRequested.value = true }
    LaunchedEffect(isRequested.value) {
        if (isRequested.value) {
            onResult(permissionState.status.isGranted)
        } else {
            permissionState.launchPermissionRequest()
        }
    }
}

@Composable
fun SuccessPaymentAlert(visible: Boolean, onDismiss: () -> Unit, amount: Int = 0) {
    val hapticFeedback = LocalHapticFeedback.current
    val context = LocalContext.current
    // Created on every recomposition of this composable.
    val soundPlayer = SoundPlayer(context, R.raw.success_payment)
    // Fades in and out over 300 ms each. The content still receives visible so it can react to the
    // flag itself.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(animationSpec = tween(durationMillis = 300, easing = LinearOutSlowInEasing)),
        exit = fadeOut(animationSpec = tween(durationMillis = 300)),
    ) {
        SuccessPaymentContent(visible, soundPlayer, hapticFeedback, onDismiss, amount)
    }
}

fun Context.startUnityPlayer() {
    val intent = Intent(this, UnityPlayerActivity::class.java)
    // Android requires NEW_TASK when starting an activity from a non-activity Context such as the
    // application context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/**
 * Read through a composable getter because painter and theme lookups need an active composition.
 */
val backIcon: Painter
    @Composable get() = painterResource(id = R.drawable.ic_arrow_back)

val snackbarShape: CornerBasedShape
    @Composable get() = MaterialTheme.shapes.large

@Composable
fun getGameTitle(game: GameItem): String = when (game) {
    GameItem.DIALOGS -> stringResource(id = R.string.title_1)
    GameItem.SANDBOX -> stringResource(id = R.string.title_2)
}

@Composable
fun getGameImage(game: GameItem): Painter = when (game) {
    GameItem.DIALOGS -> painterResource(id = R.drawable.ic_nativebanner1)
    GameItem.SANDBOX -> painterResource(id = R.drawable.ic_nativebanner2)
}

/**
 * A null value leaves the route unchanged. Otherwise the pair starts the query with '?' or joins
 * it with '&': "detail" with id=7 becomes "detail?id=7", and then page=2 gives
 * "detail?id=7&page=2".
 */
fun String.appendOptionalArgument(argument: NamedNavArgument, value: Any?): String {
    var route2 = this
    val key = argument.name
    value?.let {
        if (route2.contains('?')) {
            route2 += "&$key=$it"
        } else {
            route2 += "?$key=$it"
        }
    }
    return route2
}

@JvmName("appendOptionalArgumentTo")
fun appendOptionalArgument(route: String, argument: NamedNavArgument, value: Any?) = route.appendOptionalArgument(argument, value)

/**
 * An argument named "id" becomes "{id}", the placeholder form used in route templates.
 */
fun NamedNavArgument.toPlaceholder(): String {
    return "{${name}}"
}

/**
 * If the entry has no arguments or no such key, requireArgument throws IllegalArgumentException
 * naming the argument and destination, so the !! that follows never sees null.
 */
fun NavBackStackEntry.requireStringArgument(argument: NamedNavArgument): String {
    var string = this.arguments?.getString(argument.name)
    requireArgument(argument = string, name = argument.name)
    return string!!
}

fun NavBackStackEntry.requireIntArgument(argument: NamedNavArgument): Int {
    var int = arguments?.getInt(argument.name)
    requireArgument(argument = int, name = argument.name)
    return int!!
}

fun NavBackStackEntry.requireArgument(argument: Any?, name: String) {
    requireNotNull(argument) { "Argument '$name' is required for destination $destination." }
}

@Suppress("UNCHECKED_CAST")
fun <T> Flow<LoadResult>.onEachContent(onContent: suspend (T) -> Unit): Flow<LoadResult> {
    return onEach { (it as LoadState).ContentHandler { value -> onContent(value as T) } }
}

/**
 * ComponentActivity is itself a ContextWrapper, so it must be matched first. Wrappers are
 * unwrapped through baseContext until an activity is found, and a plain non-wrapper Context yields
 * null.
 */
fun Context.findComponentActivity(): ComponentActivity? {
    return when (this) {
        is ComponentActivity -> this
        is ContextWrapper -> baseContext.findComponentActivity()
        else -> null
    }
}

fun Any.checkChildRoute(childRoute: String) {
    // Child routes need no extra handling by default
}

@JvmName("checkChildRouteOf")
fun checkChildRoute(parent: Any, childRoute: String) = parent.checkChildRoute(childRoute)

/**
 * Throws NoSuchElementException when no product has this id; if several share an id, the
 * first in declaration order wins.
 */
fun String.findProductById(): Product {
    return Product.values().first { it.info.productId == this }
}

@JvmField
val SLOT_5 = ProviderFactory(5)

@JvmField
val SLOT_0 = ProviderFactory(0)

@JvmField
val SLOT_1 = ProviderFactory(1)

@JvmField
val SLOT_2 = ProviderFactory(2)

@JvmField
val SLOT_3 = ProviderFactory(3)

@JvmField
val SLOT_4 = ProviderFactory(4)
