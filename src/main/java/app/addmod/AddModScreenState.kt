/*
 * Immutable add-mod form state: loading flag, three text fields, mod and screenshot files.
 */
package app.addmod

import java.io.File

data class AddModScreenState(
    val isLoading: Boolean = false,
    val name: String = "",
    val description: String = "",
    val author: String = "",
    val mod: File? = null,
    val screenshot1: File? = null
)
