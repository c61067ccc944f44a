package rewards

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.databinding.ViewDataBinding
import com.quadadex.R

/**
 * Views of a row of the rewards grid (layout reward_item) as RewardsAdapter binds them: the card,
 * its image, name and points, the quantity already taken and the add button.
 */
class RewardItemBinding(root: View) : ViewDataBinding(null, root, 0) {
    val clRewards: View = root.findViewById<View>(R.id.clRewards)!!
    val image: ImageView = root.findViewById<ImageView>(R.id.image)!!
    val name: TextView = root.findViewById<TextView>(R.id.name)!!
    val points: TextView = root.findViewById<TextView>(R.id.points)!!
    val quantityGroup: Group = root.findViewById<Group>(R.id.quantityGroup)!!
    val quantity: TextView = root.findViewById<TextView>(R.id.quantity)!!
    val ivAdd: ImageView = root.findViewById<ImageView>(R.id.ivAdd)!!

    override fun executeBindings() {}

    override fun hasPendingBindings() = false

    override fun invalidateAll() {}
}
