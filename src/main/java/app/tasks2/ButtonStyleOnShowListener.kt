package app.tasks2

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.AppUtils

/**
 * Styles the positive button of [dialog] when it shows, as the app's other alert listeners do: mixed
 * case, in the concept's primary color, or a fixed resource color when the main color is white.
 */
class ButtonStyleOnShowListener(private val dialog: AlertDialog, private val context: Context) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE) ?: return
        button.isAllCaps = false
        if (!AppPreferences.getInstance().getColorMain().equals("#FFFFFF", ignoreCase = true)) {
            button.setTextColor(AppUtils.getPrimaryColor(context))
        } else {
            button.setTextColor(ContextCompat.getColor(context, 2131100565))
        }
    }
}
