/*
 * Defines one fixed set of Compose text styles for the UI. All of them use the default font family
 * and differ only in size, weight and line height. Each value is built once, when the object is
 * first accessed, and callers can derive variants with copy.
 */
package app.ui.compose

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object AppTypography {
    val baseTextStyle =
        TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,
            lineHeight = 20.sp
        )

    val boldTextStyle =
        TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Default,
            lineHeight = 20.sp
        )

    val smallTextStyle =
        TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,
            lineHeight = 20.sp
        )

    val titleTextStyle =
        TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Default,
            lineHeight = 24.sp
        )

    val subtitleTextStyle =
        TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Default,
            lineHeight = 24.sp
        )

    /**
     * Caption pairs the smallest size, 12sp, with a 24sp line height, so each line is twice as
     * tall as the font size.
     */
    val captionTextStyle =
        TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,
            lineHeight = 24.sp
        )

    /**
     * Headline's line height equals its 24sp font size, which leaves no extra spacing between
     * lines.
     */
    val headlineTextStyle =
        TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Default,
            lineHeight = 24.sp
        )

    /**
     * Calling copy() with no arguments gives a style equal to titleTextStyle: 18sp, bold, with a
     * 24sp line height.
     */
    val plainTitleTextStyle =
        titleTextStyle.copy()
}
