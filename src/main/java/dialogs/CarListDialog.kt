/*
 * Shows colour swatches in the shared picker layout. The adapter is given callback directly, so
 * swatch taps reach the screen without passing through this dialog.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.quadadex.R
import com.quadadex.elvetro.adapter.ColorListAdapter
import com.quadadex.utils.helper.AppPreferences

/** The car colour picker of the curbside screen: one swatch a colour (hex strings); callback gets the tapped one. */
class CarListDialog : DialogFragment() {
    /**
     * cars and callback are handed to the adapter once, in onCreateView. Set both before the view
     * is created, because later assignments do not reach the adapter.
     */
    var cars: List<*> = ArrayList<Any>()
    var callback: ColorDialogListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_car_picker, container, false)
        view.findViewById<RecyclerView>(R.id.pickerList)!!.adapter = ColorListAdapter().also {
            it.colors = cars
            it.clickListener = callback
        }
        val close = view.findViewById<android.widget.TextView>(R.id.pickerClose)!!
        close.text = AppPreferences.getInstance().translateOrDefault("close", "Close")
        // Unlike the swatches, close reads callback at click time, so it uses whatever callback is
        // current.
        close.setOnClickListener { callback?.onClose() }
        return view
    }
}
