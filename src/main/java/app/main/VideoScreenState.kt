/*
 * Immutable screen state that holds only the video URL.
 */
package app.main

data class VideoScreenState(
    val url: String,
)
