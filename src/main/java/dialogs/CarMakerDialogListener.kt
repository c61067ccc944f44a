package dialogs

import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker

/** What the car maker picker tells its screen: a listed maker, or a name typed under "Other" (maker null). */
interface CarMakerDialogListener {
    fun onMakerChosen(maker: CarMaker?, customMaker: String?)

    fun onClose()
}
