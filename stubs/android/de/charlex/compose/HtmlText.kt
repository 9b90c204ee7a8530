// Stand-in for the HtmlText composable of de.charlex.compose (html-text), for tests and runs: shows
// text with simple HTML markup (<b>, <i>, <u>, <s>, <font color>, <a>, <big>/<small>, line breaks) as
// styled text. Links are underlined, not clickable.
package de.charlex.compose

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.annotation.StringRes
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.em
import androidx.core.text.HtmlCompat

/** Shows [text], read as HTML. */
@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
) {
    val annotated = remember(text) { htmlToAnnotatedString(text) }
    Text(text = annotated, modifier = modifier, color = color, style = style)
}

/**
 * Shows the string resource [textId]: its own styling if the resource has markup, else its text
 * read as HTML (for markup written escaped in the resource).
 */
@Composable
fun HtmlText(
    @StringRes textId: Int,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
) {
    val raw = LocalContext.current.resources.getText(textId)
    val annotated = remember(raw) {
        if (raw is Spanned) raw.toAnnotatedString() else htmlToAnnotatedString(raw.toString())
    }
    Text(text = annotated, modifier = modifier, color = color, style = style)
}

private fun htmlToAnnotatedString(html: String): AnnotatedString =
    HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT).toAnnotatedString()

/** The text without trailing blank space (paragraphs leave a newline at the end), with its spans as styles. */
private fun Spanned.toAnnotatedString(): AnnotatedString {
    val plain = toString().trimEnd()
    val end = plain.length
    return buildAnnotatedString {
        append(plain)
        for (span in getSpans(0, length, Any::class.java)) {
            val from = getSpanStart(span).coerceIn(0, end)
            val to = getSpanEnd(span).coerceIn(0, end)
            if (from >= to) continue
            val spanStyle = when (span) {
                is StyleSpan -> when (span.style) {
                    Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                    Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                    Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                    else -> null
                }
                is UnderlineSpan, is URLSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
                is StrikethroughSpan -> SpanStyle(textDecoration = TextDecoration.LineThrough)
                is ForegroundColorSpan -> SpanStyle(color = Color(span.foregroundColor))
                is RelativeSizeSpan -> SpanStyle(fontSize = span.sizeChange.em)
                else -> null
            }
            if (spanStyle != null) addStyle(spanStyle, from, to)
        }
    }
}
