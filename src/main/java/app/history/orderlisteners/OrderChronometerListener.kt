/*
 * On every tick, copies the chronometer's displayed text into binding.noteValue, and both action
 * values do the same. A null chronometer writes the text null, because toString on a null
 * reference gives that string.
 */
package app.history.orderlisteners

import android.widget.Chronometer
import com.quadadex.history.views.OrderFragment

class OrderChronometerListener(
    val fragment: OrderFragment,
    val action: Int
) : Chronometer.OnChronometerTickListener {

    override fun onChronometerTick(chronometer: Chronometer?) {
        when (action) {
            0 -> {
                fragment.binding.noteValue.text = chronometer?.text.toString()
            }
            else -> {
                fragment.binding.noteValue.text = chronometer?.text.toString()
            }
        }
    }
}
