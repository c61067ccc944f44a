package adapters

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Touch handling for a list whose rows can be swiped and tapped (the notification inbox). A row
 * dragged toward the start side (left, or right in an Arabic layout) by more than a third of its
 * width, or a tap on one of leftClickableIds, goes to swipeCallback with the row's position; a tap
 * on one of rightClickableIds goes to clickCallback. While swiping, the row's foregroundId view
 * follows the finger over its backgroundId view.
 */
class SwipeHelper(activity: Activity?, recyclerView: RecyclerView, language: String?) :
    RecyclerView.OnItemTouchListener {

    /** The screen the list is on (the fragment's activity; it must be attached). */
    val activity: Activity = activity!!

    var clickable = false
    var swipeable = false
    var leftClickableIds: ArrayList<Int> = ArrayList()
    var rightClickableIds: ArrayList<Int> = ArrayList()
    var foregroundId = 0
    var backgroundId = 0
    var swipeCallback: ((Int) -> Unit)? = null
    var clickCallback: ((Int) -> Unit)? = null

    private val startSign = if ("ar".equals(language, ignoreCase = true)) 1 else -1
    private val touchSlop = ViewConfiguration.get(recyclerView.context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var row: View? = null
    private var swiping = false

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                row = rv.findChildViewUnder(e.x, e.y)
                swiping = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                if (swipeable && row != null && abs(dx) > touchSlop && abs(dx) > abs(e.y - downY)) {
                    swiping = true
                    return true
                }
            }
            MotionEvent.ACTION_UP -> {
                val tapped = row
                if (clickable && tapped != null && abs(e.x - downX) <= touchSlop && abs(e.y - downY) <= touchSlop) {
                    val position = rv.getChildAdapterPosition(tapped)
                    if (position != RecyclerView.NO_POSITION) {
                        val hit = idUnder(tapped, e.rawX, e.rawY)
                        when {
                            hit in leftClickableIds -> swipeCallback?.invoke(position)
                            hit in rightClickableIds -> clickCallback?.invoke(position)
                        }
                    }
                }
                row = null
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        val swiped = row ?: return
        val foreground = swiped.findViewById<View>(foregroundId) ?: swiped
        val dx = e.x - downX
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> if (swiping && dx * startSign > 0) foreground.translationX = dx
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                foreground.translationX = 0f
                val position = rv.getChildAdapterPosition(swiped)
                if (e.actionMasked == MotionEvent.ACTION_UP && swiping && dx * startSign > swiped.width / 3f && position != RecyclerView.NO_POSITION) {
                    swipeCallback?.invoke(position)
                }
                row = null
                swiping = false
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    /** The id of the innermost view of row under the screen point that is one of the clickable ids, or 0. */
    private fun idUnder(view: View, rawX: Float, rawY: Float): Int {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        if (view.visibility != View.VISIBLE || rawX < location[0] || rawX > location[0] + view.width
            || rawY < location[1] || rawY > location[1] + view.height) return 0
        if (view is ViewGroup) {
            for (i in view.childCount - 1 downTo 0) {
                val id = idUnder(view.getChildAt(i), rawX, rawY)
                if (id != 0) return id
            }
        }
        return if (view.id in leftClickableIds || view.id in rightClickableIds) view.id else 0
    }
}
