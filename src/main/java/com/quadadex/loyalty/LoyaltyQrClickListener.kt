package com.quadadex.loyalty

import android.view.View

/**
 * Action 0 goes back. Any other action redeems the activity's points, and does nothing when points
 * is 0, so no loading dialog appears for an empty redemption.
 */
class LoyaltyQrClickListener(private val activity: LoyaltyQrActivity, private val action: Int) : View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }
            else -> {
                if (activity.points != 0) {
                    activity.showLoadingDialog()
                    activity.loyaltyPresenter.redeemPoints(activity.points)
                }
            }
        }
    }
}
