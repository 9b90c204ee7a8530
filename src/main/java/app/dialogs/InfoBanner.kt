/*
 * Two fixed composable lambdas that draw decorative icons; both pass a null content description,
 * so accessibility services skip them and any meaning must come from the text beside them.
 */
package app.dialogs

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import melon.mods.R

/**
 * The icons of the info banner: the info mark before its text and the close mark after it.
 */
object InfoBanner {
    val leadingIcon: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.ic_info), contentDescription = null)
    }

    val trailingIcon: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.ic_close), contentDescription = null)
    }
}
