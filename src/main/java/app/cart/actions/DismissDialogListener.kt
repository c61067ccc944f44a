/*
 * Closes the dialog it is attached to when a button is clicked. Five shared instances with modes 0
 * to 4 are published as static fields. Every mode branch, including else, calls dismiss, so the
 * mode never changes the result.
 */
package app.cart.actions

import android.content.DialogInterface

class DismissDialogListener(val mode : Int) : DialogInterface.OnClickListener {

    companion object {
        @JvmField
        val dismissFirst = DismissDialogListener(0)
        @JvmField
        val dismissSecond = DismissDialogListener(1)
        @JvmField
        val dismissThird = DismissDialogListener(2)
        @JvmField
        val dismissFourth = DismissDialogListener(3)
        @JvmField
        val dismissFifth = DismissDialogListener(4)
    }

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        when(mode) {
            0 -> {dialogInterface.dismiss()}
            1 -> {dialogInterface.dismiss()}
            2 -> {dialogInterface.dismiss()}
            3 -> {dialogInterface.dismiss()}
            else -> {dialogInterface.dismiss()}
        }
    }
}
