/*
 * Shows reward objectives as data-bound rows, each titled with its point value. Callers must
 * assign objectives and listener before the list asks for its size or binds rows, or the lateinit
 * access throws.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.RewardObjectiveBinding
import app.menu.adapter.ClickDispatcher
import com.quadadex.utils.helper.AppPreferences
import com.ixravel.solosdk.api.models.objects.reward.RewardObjective
import androidx.databinding.DataBindingUtil

class RewardObjectiveAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null entries are allowed by the type, but onBindViewHolder dereferences each bound entry
     * with !!.
     */
    lateinit var objectives: List<RewardObjective?>
    lateinit var listener: RewardSelectionListener

    override fun getItemCount(): Int {
        return objectives.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val productHolder = holder as ProductViewHolder
        val reward = this.objectives[position]
        productHolder.productBinding.setObjective(reward)
        // Pending bindings are flushed first so the manual title set next is not overwritten by a
        // later binding pass.
        productHolder.productBinding.executePendingBindings()
        // With template "(x) PTS" and rewardValue 50 the title reads "+ 50 PTS"; the fallback
        // "PTS" has no "(x)", giving "+ PTS".
        productHolder.productBinding.title.text =
            "+ " + AppPreferences.instance.getTranslations(
                "pts_label",
                "PTS"
            )
                .replace("(x)", this.objectives[position]!!.rewardValue.toString())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.reward_objective,
            parent,
            false
        ) as RewardObjectiveBinding?
        val viewHolder = ProductViewHolder(
            binding!!
        )
        // One ClickDispatcher is created per holder and receives the adapter and holder, so it is
        // not rebuilt on each bind.
        viewHolder.productBinding.container.setOnClickListener(
            ClickDispatcher(
                5,
                this,
                viewHolder
            )
        )
        return viewHolder
    }
}
