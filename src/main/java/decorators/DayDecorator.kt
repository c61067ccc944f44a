package decorators

import android.graphics.drawable.Drawable
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/**
 * Marks the one chosen day of the cart's schedule calendar with [drawable]. The cart moves [day]
 * when another date is picked and then invalidates the calendar's decorators.
 */
class DayDecorator : DayViewDecorator {

    var day: CalendarDay? = null

    var drawable: Drawable? = null

    override fun shouldDecorate(day: CalendarDay): Boolean = day == this.day

    override fun decorate(view: DayViewFacade) {
        drawable?.let { view.setSelectionDrawable(it) }
    }
}
