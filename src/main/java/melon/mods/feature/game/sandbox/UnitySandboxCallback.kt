/*
 * Receives onAdClose from UnitySandboxBridge after an ad shows without error.
 */
package melon.mods.feature.game.sandbox

interface UnitySandboxCallback {
    fun onAdClose()
}
