/*
 * Each comparison parses both dates again. The cast sits inside runCatching too, so a null or
 * non-ItemsResponseEntity argument also yields no date and sorts last, like an unparsable one.
 */
package app.main

import app.data.ItemsResponseEntity
import java.text.SimpleDateFormat

/**
 * Orders mods by their published date in [format], newest first. A date that does not parse
 * counts as the oldest.
 */
class DateComparator(private val format: SimpleDateFormat) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        val firstDate = runCatching { format.parse((first as ItemsResponseEntity).published) }.getOrNull()
        val secondDate = runCatching { format.parse((second as ItemsResponseEntity).published) }.getOrNull()
        return compareValues(secondDate, firstDate)
    }
}
