/*
 * Bottom sheet that shows a list of reward objectives, supplied through rewards before the view is
 * created, and starts the profile-completion screen when one is picked. onCreateView inflates the
 * layout, checks that the required views exist and builds the binding. onViewCreated fills the
 * title and list from that binding, and onStart expands the sheet. A selection goes through
 * onRewardClick to the host fragment, and the sheet then dismisses itself.
 */
package app.menu2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BottomSheetRewardsListingBinding
import app.di.LocaleFragment
import app.ui.click.ViewClickHandler
import adapters.RewardObjectiveAdapter
import adapters.RewardSelectionListener
import com.quadadex.account.views.CompleteProfileActivity
import com.quadadex.newmenu.views.NewMenuHomePageFragment
import com.quadadex.utils.helper.AppPreferences
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quadadex.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import com.ixravel.solosdk.api.models.objects.reward.RewardObjective

/**
 * Bottom sheet listing reward objectives.
 */
class RewardsBottomSheet : LocaleFragment(), RewardSelectionListener {
    /**
     * Host that receives reward selections. When it is null, a click only dismisses the sheet.
     */
    var listener: RewardPickerHost? = null
    /**
     * Read once in onViewCreated, so it must be set before the view is created. If it is null, no
     * adapter is attached and the list stays empty.
     */
    var rewards: List<RewardObjective>? = null

    /** View binding, set in [onCreateView]. */
    var binding: BottomSheetRewardsListingBinding? = null

    /** Behavior of this sheet's dialog. */
    val bottomSheetBehavior: BottomSheetBehavior<*> by lazy { (dialog as BottomSheetDialog).behavior }

    /**
     * Created on first access and reused afterwards, so its listener and data survive for the
     * fragment's lifetime.
     */
    val adapter: RewardObjectiveAdapter by lazy { RewardObjectiveAdapter() }

    /**
     * The host is cast to NewMenuHomePageFragment, so any other host type throws. The chosen
     * reward is stored on the host before CompleteProfileActivity is launched through the host's
     * orderLauncher.
     */
    override fun onRewardClick(view: View, reward: RewardObjective) {
        listener?.run {
            val fragment = this as NewMenuHomePageFragment
            fragment.rewardObjective = reward
            val intent = Intent(fragment.requireActivity(), CompleteProfileActivity::class.java)
            intent.putExtra("isFromAccount", false)
            fragment.orderLauncher.launch(intent)
        }
        // Runs whether or not a listener is set, so every click closes the sheet.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The callback is enabled and does nothing, so while this fragment's lifecycle is active,
        // back presses are consumed and do not close the sheet.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View {

        // Each required view is looked up, and if one is missing an NPE naming its resource is
        // thrown. Only the root, header_image, extra and state are passed to the binding.
        val view = inflater.inflate(R.layout.bottom_sheet_rewards_listing, container, false); run { if (view.findViewById<MaterialCardView>(R.id.close) == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.close)}") }; run { if (view.findViewById<ConstraintLayout>(R.id.fake_bar) == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.fake_bar)}") }; run { if (view.findViewById<ConstraintLayout>(R.id.bar) == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.bar)}") }; run { if (view.findViewById<ImageView>(R.id.header_image) == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.header_image)}") }; run { if (view.findViewById<NestedScrollView>(R.id.scroll) == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.scroll)}") }; run { if (view.findViewById<RecyclerView>(R.id.extra) == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.extra)}") }; run { if (view.findViewById<TextView>(R.id.state) == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.state)}") }; binding = BottomSheetRewardsListingBinding(view as ConstraintLayout, view.findViewById(R.id.header_image), view.findViewById(R.id.extra), view.findViewById(R.id.state)); return view
    }

    override fun onStart() {
        super.onStart()
        // The behavior is resolved lazily by casting the dialog, so it is first read here, once
        // the dialog exists, and the sheet opens fully expanded.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onViewCreated(view: View,savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            // The title comes from the translation "rewards", with "REWARDS" as the fallback.
            it.state.text = AppPreferences.getInstance().getTranslation("rewards", "REWARDS")
            it.extra.layoutManager = LinearLayoutManager(requireContext())
            if (rewards != null) {
                // The objectives are assigned before the adapter is attached, and the sheet
                // registers itself as the adapter's listener so clicks reach onRewardClick.
                adapter.objectives = rewards as List<RewardObjective>
                adapter.notifyDataSetChanged()
                adapter.listener = this
                it.extra.adapter = adapter
            }
            // The click on value is handled by a ViewClickHandler created with selector 7.
            it.value.setOnClickListener(ViewClickHandler(this, 7))
        }
    }
}
