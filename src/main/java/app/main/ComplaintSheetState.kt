/*
 * Immutable complaint sheet state holding text, name and a loading flag that starts false.
 */
package app.main

data class ComplaintSheetState(
    val text: String = "",
    val name: String = "",
    val isLoading: Boolean = false
)
