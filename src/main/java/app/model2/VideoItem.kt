/*
 * Pairs a video address with the link it opens, and prints itself under the label Item.
 */
package app.model2

data class VideoItem(
    val video: String,
    val link: String,
) {
    override fun toString(): String = "Item(video=$video, link=$link)"
}
