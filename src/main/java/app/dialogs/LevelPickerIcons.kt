/*
 * Re-exposes two shared icons from ComposableLambdas under level-picker names, with the back and
 * play icons serving as the arrows.
 */
package app.dialogs

import androidx.compose.runtime.Composable

import app.compose.ComposableLambdas

object LevelPickerIcons {
    /**
     * The previous- and next-level arrow icons of the level picker.
     */
    val previousLevelIcon: @Composable () -> Unit = ComposableLambdas.dialogsBackIcon
    val nextLevelIcon: @Composable () -> Unit = ComposableLambdas.dialogsPlayIcon
}
