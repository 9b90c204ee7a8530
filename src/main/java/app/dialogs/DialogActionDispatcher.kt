/*
 * Turns a callback into a no-argument function whose argument kind selects: a direction, a mod
 * type or a boolean.
 */
package app.dialogs

import app.dao.ModType

class DialogActionDispatcher(
    private val callback: (Any?) -> Unit,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> callback(Direction.PREVIOUS)
            1 -> callback(Direction.NEXT)
            // Kinds 2 and 3 both pass ModType.ALL.
            2,
            3 -> callback(ModType.ALL)
            4 -> callback(ModType.MODS)
            5 -> callback(ModType.SAVES)
            6 -> callback(true)
            else -> callback(false)
        }
    }
}
