package app.main

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.snackbar.SnackbarController

// One class serves two contents: kind 0 draws the action button, kind 1 the mod screen.
class InstallButtonOrModContentLambda private constructor(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
    private val number: Int,
    private val flag: Boolean,
) {

    /**
     * Kind 1: modId is stored in number.
     */
    constructor(
        navController: NavController,
        snackbarHostState: SnackbarController,
        modId: Int,
        flag: Boolean,
    ) : this(1, navController, snackbarHostState, modId, flag)

    /**
     * Kind 0: the button's label and click; flag shows the button's progress.
     */
    constructor(
        text: String,
        onClick: () -> Unit,
        flag: Boolean,
    ) : this(0, text, onClick, 0, flag)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> InstallButton(
                first as String,
                second as () -> Unit,
                flag,
            )
            else -> modScreen(
                first as NavController,
                second as SnackbarController,
                number,
                flag,
            )
        }
    }
}
