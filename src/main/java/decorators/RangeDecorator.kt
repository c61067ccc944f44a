package decorators

import android.graphics.drawable.Drawable
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import java.util.Calendar

/**
 * Days after the allowed advance window (today plus [allowedDays]) show the "max reached" icon
 * and cannot be picked.
 */
class RangeDecorator(private val icon: Drawable?, allowedDays: Int) : DayViewDecorator {

    private val lastAllowed: CalendarDay =
        CalendarDay.from(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, allowedDays) })

    override fun shouldDecorate(day: CalendarDay): Boolean = day.isAfter(lastAllowed)

    override fun decorate(view: DayViewFacade) {
        icon?.let { view.setBackgroundDrawable(it) }
        view.setDaysDisabled(true)
    }
}
