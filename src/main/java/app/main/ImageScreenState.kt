/*
 * Immutable screen state holding the URL of the screenshot being shown.
 */
package app.main

data class ImageScreenState(
    val url: String
)
