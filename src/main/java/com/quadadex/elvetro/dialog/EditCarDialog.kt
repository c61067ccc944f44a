package com.quadadex.elvetro.dialog

import androidx.fragment.app.DialogFragment
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar
import com.quadadex.elvetro.ElvetroCarSelection

/**
 * A saved car's edit dialog, opened from a car row's edit control in the list's edit mode; it holds
 * what CarClickListener hands it. Nothing in the app enters edit mode (see the README), so it shows
 * no form.
 */
class EditCarDialog : DialogFragment() {
    var listener: ElvetroCarSelection? = null
    var carOptions: List<*>? = null
    var carAttributes: List<*>? = null
    var car: CustomerCar? = null
}
