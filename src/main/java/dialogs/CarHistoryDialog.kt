/*
 * Shows the maker list in a dialog and passes choices to callback. This dialog is the adapter's
 * click listener, and onMakerClicked either forwards the tapped maker or, for the last position,
 * reveals the free-text field. A typed name is sent through the editor action with a null maker.
 * cars must be set before onCreateView, which hands it to the adapter. callback is read at each
 * event, so while it is null, choices and close do nothing.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker
import com.quadadex.R
import com.quadadex.elvetro.adapter.CarMakerListAdapter
import com.quadadex.utils.helper.AppPreferences
import curbsidescreens.CartScreen

/**
 * The car maker picker of the curbside screen. A listed maker is chosen by its row; the last row,
 * "Other", opens a field whose typed name (sent with the keyboard's done) is chosen instead.
 */
class CarHistoryDialog : DialogFragment(), CartScreen {
    /**
     * Its size decides which row counts as Other, so cars must be the same list the adapter shows.
     */
    var cars: List<*> = ArrayList<Any>()
    var callback: CarMakerDialogListener? = null
    /**
     * Set in onCreateView, so onMakerClicked must not run before the view exists.
     */
    private lateinit var otherInput: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_car_picker, container, false)
        view.findViewById<RecyclerView>(R.id.pickerList)!!.adapter = CarMakerListAdapter().also {
            it.makers = cars
            it.context = requireContext()
            it.clickListener = this
        }
        otherInput = view.findViewById<EditText>(R.id.otherMakerInput)!!
        otherInput.hint = AppPreferences.getInstance().translateOrDefault("other", "Other")
        // Any editor action submits, not only done. A blank or whitespace-only name sends nothing,
        // and returning true consumes the action either way.
        otherInput.setOnEditorActionListener { input, _, _ ->
            val name = input.text.toString().trim()
            if (name.isNotEmpty()) callback?.onMakerChosen(null, name)
            true
        }
        val close = view.findViewById<TextView>(R.id.pickerClose)!!
        close.text = AppPreferences.getInstance().translateOrDefault("close", "Close")
        close.setOnClickListener { callback?.onClose() }
        return view
    }

    override fun onMakerClicked(maker: CarMaker, position: Int) {
        // With three makers, position 2 is Other: the field appears and takes focus instead of a
        // maker being chosen.
        if (position == cars.size - 1) {
            otherInput.visibility = View.VISIBLE
            otherInput.requestFocus()
        } else {
            callback?.onMakerChosen(maker, null)
        }
    }
}
