/*
 * Performs one dialog step on the PDF activity, chosen by kind. Kind 0 clears the dialogs and
 * shows a translated error alert whose button navigates back. Kind 1 shows a loading dialog, and
 * any other kind dismisses the dialogs.
 */
package app.pdfview

import com.quadadex.browser.PDFViewActivity
import com.quadadex.utils.helper.AppPreferences

class PDFDialogAction(
    val activity:PDFViewActivity,
    val kind:Int
) : () -> Unit {

    override fun invoke() {
        when(kind) {
            0 -> {
                activity.dismissDialogs()
                activity.showAlertDialog("",AppPreferences.getInstance().translate("an_error_occurred")
                    ,AppPreferences.getInstance().translate("ok"),
                    BackPressClickListener(activity, 1)
                )
            }
            1->{
                activity.showLoadingDialog()
            }
            else->{
                activity.dismissDialogs()
            }
        }
    }
}
