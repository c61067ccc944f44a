/*
 * Dialog button handler that runs an action on the activity that owns the dialog, with the variant
 * number choosing the action. Each variant casts the activity to the one type it expects, so a
 * variant paired with any other activity throws a ClassCastException.
 */
package app.order

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import com.quadadex.browser.CmsPageActivity
import com.quadadex.feedback.FeedbackActivity
import com.quadadex.order.OrderStorePresenter
import com.quadadex.order.views.AddressActivity
import company.tap.gosellapi.internal.activities.GoSellPaymentActivity

internal  class ActivityDialogClickListener(

    private val activity: AppCompatActivity,

    private val variant: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, i: Int) {
        // 0 asks the address screen's presenter to go on to the store, 1 sends back navigation
        // through the page's dispatcher, and 2 passes the dialog and button index on to the
        // payment activity.
        when (variant) {
            0 -> {
                ((activity as AddressActivity).presenter as OrderStorePresenter).proceedToStore()
            }
            1 -> {
                (activity as CmsPageActivity).getOnBackPressedDispatcher().onBackPressed()
            }
            2 -> {
                GoSellPaymentActivity.a3(activity as GoSellPaymentActivity, dialog, i)
            }
            else -> {
                // The fallback goes back and then finishes the feedback screen, so it closes even
                // if back handling keeps it open.
                val mActivity = activity as FeedbackActivity
                mActivity.onBackPressed()
                mActivity.finish()
            }
        }
    }
}
