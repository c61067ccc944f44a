package rewardsbinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.quadadex.R

/**
 * Views of the rewards screen (layout rewards) as RewardsFragment and its handlers reach them: the
 * customer's name, points and membership number with their labels, the rewards grid, the progress
 * bar, the customer's QR code (ivQr) and its image.
 */
class RewardsBinding(root: View) : ViewDataBinding(null, root, 0) {
    val textName: TextView = root.findViewById<TextView>(R.id.textName)!!
    val tvRewardPoints: TextView = root.findViewById<TextView>(R.id.tvRewardPoints)!!
    val tvPoints: TextView = root.findViewById<TextView>(R.id.tvPoints)!!
    val tvTotalPoints: TextView = root.findViewById<TextView>(R.id.tvTotalPoints)!!
    val tvMembershipLabel: TextView = root.findViewById<TextView>(R.id.tvMembershipLabel)!!
    val tvMembershipNumber: TextView = root.findViewById<TextView>(R.id.tvMembershipNumber)!!
    val tvMyRewards: TextView = root.findViewById<TextView>(R.id.tvMyRewards)!!
    val rvMyRewards: RecyclerView = root.findViewById<RecyclerView>(R.id.rvMyRewards)!!
    val progressBar: ProgressBar = root.findViewById<ProgressBar>(R.id.progressBar)!!
    val ivQr: View = root.findViewById<View>(R.id.ivQr)!!
    val imageView: ImageView = root.findViewById<ImageView>(R.id.imageView)!!

    override fun executeBindings() {}

    override fun hasPendingBindings() = false

    override fun invalidateAll() {}
}
