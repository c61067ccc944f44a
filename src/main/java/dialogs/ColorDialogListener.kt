package dialogs

/** What the car colour picker tells its screen: the chosen colour's hex value. */
interface ColorDialogListener {
    fun onColorChosen(color: String?)

    fun onClose()
}
