/*
 * Wraps an inflated redeem-reward sheet so callers reach its nine views as typed fields. inflate
 * builds the layout and hands the result to the constructor, which resolves every field at once by
 * tag. If any tag is absent, construction fails with a NullPointerException before a caller
 * touches a view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.quadadex.R

/**
 * Views of the redeem-reward sheet (bottom_sheet_dialog_redeem_reward) as RewardQrFragment and
 * its countdown reach them; the layout marks them with the tags binding_1 to binding_10.
 */
class FragmentRewardQrBinding(val root: View) {
    /**
     * findViewWithTag searches root and all its descendants, and each !! turns a missing tag into
     * an immediate failure.
     */
    val btnClose: ImageView = root.findViewWithTag<ImageView>("binding_2")!!
    val tvOfferTitle: TextView = root.findViewWithTag<TextView>("binding_3")!!
    val tvRewardTitle: TextView = root.findViewWithTag<TextView>("binding_4")!!
    val imageView: ImageView = root.findViewWithTag<ImageView>("binding_5")!!
    val tvCodeInstructions: TextView = root.findViewWithTag<TextView>("binding_6")!!
    val tvCode: TextView = root.findViewWithTag<TextView>("binding_7")!!
    val tvTimerLabel: TextView = root.findViewWithTag<TextView>("binding_8")!!
    val countdownText: TextView = root.findViewWithTag<TextView>("binding_9")!!
    val btnAdd: MaterialButton = root.findViewWithTag<MaterialButton>("binding_10")!!

    companion object {
        /**
         * Passes attachToParent straight to LayoutInflater. When it is true and parent is
         * non-null, the inflater returns parent, so root becomes the parent rather than the
         * sheet's top view.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentRewardQrBinding =
            FragmentRewardQrBinding(inflater.inflate(R.layout.bottom_sheet_dialog_redeem_reward, parent, attachToParent))
    }
}
