package com.quadadex.cart.views

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Texts of a scheduled order. The cart keeps the day as ISO "yyyy-MM-dd" and the time as
 * "h:mm a" in English (CartClickHandler parses the two joined with "yyyy-MM-dd h:mm a"); the
 * payment and summary screens get that joined string.
 */
object ScheduleText {

    private const val DAY = "yyyy-MM-dd"
    private const val TIME = "h:mm a"

    /** The time of [date] as "h:mm a" in English, e.g. "4:30 PM"; "" for no date. */
    @JvmStatic
    fun time(date: Date?): String =
        if (date == null) "" else SimpleDateFormat(TIME, Locale.ENGLISH).format(date)

    /** The ISO [day] (today when null) as a day to read, e.g. "Mon, 14 Dec". */
    @JvmStatic
    fun day(day: String?): String {
        val date = if (day == null) Date() else parse(day, DAY) ?: return day
        return SimpleDateFormat("EEE, d MMM", Locale.getDefault()).format(date)
    }

    /** "yyyy-MM-dd h:mm a" as a day and time to read, e.g. "Mon, 14 Dec 4:30 PM"; kept as is otherwise. */
    @JvmStatic
    fun dayAndTime(text: String?): String {
        val date = text?.let { parse(it, "$DAY $TIME") } ?: return text.orEmpty()
        return SimpleDateFormat("EEE, d MMM $TIME", Locale.getDefault()).format(date)
    }

    private fun parse(text: String, pattern: String): Date? =
        try {
            SimpleDateFormat(pattern, Locale.ENGLISH).parse(text)
        } catch (e: ParseException) {
            null
        }
}
