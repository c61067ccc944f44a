/*
 * Plain holder of view references with no behaviour. Every field is lateinit, so each must be
 * assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
 */
package activitybinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import toolbarbinding.ToolbarBinding

/**
 * The views of the loyalty QR screen (layout 2131558454), filled in by LoyaltyQrActivity.
 */
class LoyaltyQrBinding {
    lateinit var generateNewCode: TextView
    lateinit var contentLayout: LinearLayout
    lateinit var qrImage: ImageView
    /**
     * This is a nested binding for the screen's toolbar, not a single view.
     */
    lateinit var toolbar: ToolbarBinding
    lateinit var claimDiscountLabel: TextView
    lateinit var scanInstruction: TextView
    lateinit var claimTitle: TextView
    lateinit var promoInstruction: TextView
    lateinit var expiresLabel: TextView
    lateinit var expiresValue: TextView
    lateinit var codeText: TextView
    lateinit var timerContainer: LinearLayout
    lateinit var expiredText: TextView
}
