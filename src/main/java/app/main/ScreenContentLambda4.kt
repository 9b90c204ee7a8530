package app.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import app.snackbar.SnackbarController

// One class serves two restart callbacks: kind 0 redraws the action button, kind 1 the mod screen.
class ScreenContentLambda4 private constructor(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
    private val number: Int,
    private val flag: Boolean,
    private val extra: Int,
) : (Composer, Int) -> Unit {

    /**
     * Kind 1: modId is stored in number and changed in extra.
     */
    constructor(
        navController: NavController,
        snackbarHostState: SnackbarController,
        modId: Int,
        flag: Boolean,
        changed: Int,
    ) : this(1, navController, snackbarHostState, modId, flag, changed)

    /**
     * Kind 0 stores changed in number and defaults in extra, the reverse of kind 1.
     */
    constructor(
        text: String,
        onClick: () -> Unit,
        flag: Boolean,
        changed: Int,
        defaults: Int,
    ) : this(0, text, onClick, changed, flag, defaults)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // Each branch sets bit 0 on its saved flags, and the changed value passed to invoke is
            // not used.
            0 -> ActionButton(
                first as String,
                second as () -> Unit,
                flag,
                composer,
                updateChangedFlags(number or 1),
                extra,
            )
            else -> modScreen(
                first as NavController,
                second as SnackbarController,
                number,
                flag,
                composer,
                updateChangedFlags(extra or 1),
            )
        }
    }
}
