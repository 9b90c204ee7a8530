/*
 * A no-argument callback that, when invoked, logs the game-directory-unavailable event through the
 * installer's eventSender, branching on kind.
 */
package app.dao

class DirErrorCallback(
    private val receiver: ModFileInstaller,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> receiver.eventSender.logEventWithPairs("mod_error_install_game_dir_unavailable")
            1 -> receiver.eventSender.logEventWithPairs("mod_error_install_game_dir_unavailable")
            else -> receiver.eventSender.logEventWithPairs("mod_error_install_game_dir_unavailable")
        }
    }
}
