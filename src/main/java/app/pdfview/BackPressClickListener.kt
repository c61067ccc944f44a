/*
 * Dialog button listener that sends any click to the activity's back-press dispatcher. Both
 * branches of kind call the same method, so every kind behaves the same way.
 */
package app.pdfview

import android.content.DialogInterface
import com.quadadex.browser.PDFViewActivity

class BackPressClickListener(
    val activity: PDFViewActivity,
    val kind:Int
    ) : DialogInterface.OnClickListener {

    override fun onClick(
        dialog: DialogInterface?,
        which: Int
    ) {
        when(kind) {
            0 ->activity.onBackPressedDispatcher.onBackPressed();else->activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
