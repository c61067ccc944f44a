/*
 * Decorates the calendar day equal to the current date with two text spans. The colour is resolved
 * once, from the context given at construction, and reused for every decoration.
 */
package decorators

import android.content.Context
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.quadadex.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/** Shows today's date on the schedule calendar in bold, in the app's primary colour. */
class TodayDecorator(context: Context) : DayViewDecorator {

    private val color: Int = ContextCompat.getColor(context, R.color.colorPrimary)

    /**
     * CalendarDay.today() is evaluated on each check rather than stored, so the mark follows the
     * date at the time decorators run.
     */
    override fun shouldDecorate(day: CalendarDay): Boolean = day == CalendarDay.today()

    override fun decorate(view: DayViewFacade) {
        // Bold and colour are separate spans and apply together.
        view.addSpan(StyleSpan(Typeface.BOLD))
        view.addSpan(ForegroundColorSpan(color))
    }
}
