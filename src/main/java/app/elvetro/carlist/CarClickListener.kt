/*
 * Handles a click on one car row by opening a dialog from the fragment held as the adapter's
 * clickListener. Mode 0 opens EditCarDialog filled with the presenter's options and cars plus this
 * car, and any other mode opens CarActionDialog. Both dialogs get a selection callback carrying
 * the car and its position, are stored on the fragment and are shown on its child fragment
 * manager, tagged by class name.
 */
package app.elvetro.carlist

import android.view.View
import cardialog.CarActionDialog
import com.quadadex.elvetro.ElvetroCarSelection
import com.quadadex.elvetro.ElvetroFragment
import com.quadadex.elvetro.adapter.CustomerCarAdapter
import com.quadadex.elvetro.dialog.EditCarDialog
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar

@Suppress("PrivatePropertyName", "LocalVariableName")
class CarClickListener(val adapter: CustomerCarAdapter, val car: CustomerCar, val position: Int, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            // The cast throws ClassCastException if clickListener is some other type.
            0 -> with(adapter.clickListener as ElvetroFragment) {
                val carOptions = presenter.options
                val carAttributes = presenter.cars
                val callback = ElvetroCarSelection(this, car, position)
                val dialog = EditCarDialog()
                dialog.listener = callback
                dialog.carOptions = carOptions
                dialog.carAttributes = carAttributes
                dialog.car = car
                editCarDialog = dialog
                dialog.isCancelable = true
                editCarDialog?.show(childFragmentManager, EditCarDialog::class.java.toString())
            }
            else -> with(adapter.clickListener as ElvetroFragment) {
                val callback = ElvetroCarSelection(this, car, position)
                val dialog = CarActionDialog()
                dialog.listener = callback
                carActionDialog = dialog
                dialog.isCancelable = true
                carActionDialog?.show(childFragmentManager, CarActionDialog::class.java.toString())
            }
        }
    }
}
