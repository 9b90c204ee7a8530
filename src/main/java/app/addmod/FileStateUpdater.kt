/*
 * Wraps a picked file as an untyped state transform for updateState: kind 0 stores it as mod, and
 * any other kind stores it as screenshot1.
 */
package app.addmod

import java.io.File

class FileStateUpdater(private val file: File?, private val kind: Int) : (Any?) -> Any? {

    fun setFileState(state: AddModScreenState): AddModScreenState =
        if (kind == 0) state.copy(mod = file) else state.copy(screenshot1 = file)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? = setFileState(it as AddModScreenState)
}
