/*
 * Copies every date change from the picker into three Ref boxes shared with the code that built
 * this listener, so that code can read the latest year, zero-based month and day later.
 */
package app.auth.otp

import android.widget.DatePicker
import kotlin.jvm.internal.Ref

internal  class DatePickerDateChangedListener(

    private val dayOfMonth: Ref.IntRef,

    private val year: Ref.IntRef,

    private val monthOfYear: Ref.IntRef) : DatePicker.OnDateChangedListener {
    override fun onDateChanged(picker: DatePicker, year2: Int, monthOfYear2: Int, dayOfMonth2: Int) {
        dayOfMonth.element = dayOfMonth2
        year.element = year2
        monthOfYear.element = monthOfYear2
    }
    }
