/*
 * An ArrayAdapter whose behavior depends on which constructor built it. The array constructor sets
 * mode 1, which gives stable ids equal to the position. The list constructor sets mode 0, which
 * hides the first entry from the drop-down and turns off the parent's vertical scrollbar.
 */
package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class DropDownAdapter : ArrayAdapter<Any> {

    private val mode: Int

    constructor(context: Context, resource: Int, textViewResourceId: Int, objects: Array<Any>) : super(context, resource, textViewResourceId, objects) {
        mode = 1
    }

    constructor(context: Context, textViewResourceId: Int, objects: MutableList<Any>) : super(context, textViewResourceId,objects) {
        mode = 0
    }


    override fun hasStableIds(): Boolean {
        return when (mode) {
            1 -> true
            else -> super.hasStableIds()
        }
    }

    override fun getItemId(position: Int): Long {
        return when (mode) {
            1 -> position.toLong()
            else -> super.getItemId(position)
        }
    }
    

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        when (mode) {
            0 -> {
                // the first entry is hidden in the drop-down list
                val view = if (position == 0) {
                    TextView(context).apply {
                        height = 0
                        visibility = View.GONE
                    }
                } else {
                    // Null is passed instead of convertView so that a recycled view, which may be
                    // the hidden zero-height placeholder, is never reused for a visible row.
                    super.getDropDownView(position, null, parent)
                }


                parent.isVerticalScrollBarEnabled = false

                return view
            }
            else -> return super.getDropDownView(position, convertView, parent)
        }
    }


}
