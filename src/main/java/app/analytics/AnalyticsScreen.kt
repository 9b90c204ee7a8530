/*
 * Pairs a category with a screen name for analytics screen logging.
 */
package app.analytics

data class AnalyticsScreen(
    val category: String,
    val name: String,
)
