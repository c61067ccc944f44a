package cardialog

import androidx.fragment.app.DialogFragment
import com.quadadex.elvetro.ElvetroCarSelection

/**
 * A saved car's delete dialog, opened from a car row's delete control in the list's edit mode; it
 * holds what CarClickListener hands it. Nothing in the app enters edit mode (see the README).
 */
class CarActionDialog : DialogFragment() {
    var listener: ElvetroCarSelection? = null
}
