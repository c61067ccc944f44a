package prompts

import android.content.DialogInterface
import com.google.gson.Gson
import com.ixravel.solosdk.api.models.objects.Campaign
import com.quadadex.base.BaseActivity
import com.quadadex.digitalcoupons.views.DigitalCouponsFragment
import com.quadadex.utils.helper.AppPreferences

/**
 * The OK button of the "only one discount" prompt on the digital coupons screen: the stored coupon
 * is cleared, then [campaign]'s coupon is loaded and ordered as when no discount was applied.
 */
class CouponConfirmListener(
    private val activity: BaseActivity,
    private val fragment: DigitalCouponsFragment?,
    private val campaign: Campaign,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        AppPreferences.getInstance().saveCouponCode(null)
        AppPreferences.getInstance().saveCouponName(null)
        AppPreferences.getInstance().saveCouponMenuItem(null)
        AppPreferences.getInstance().saveCouponToAdd(null)
        activity.showLoadingDialog()
        fragment!!.presenter.loadCoupon(Gson().toJson(campaign))
        fragment.presenter.submitCouponOrder()
    }
}
