/*
 * Reacts to values sent to the rewards screen by casting each value to the type its kind expects
 * and updating the fragment's binding, adapter or dialogs. Kinds 0 to 7 each cover one event: the
 * QR dialog, the QR icon, errors, the menu list, loading finished, redemption results, the loyalty
 * balance and the QR image. Any other kind treats the value as a tapped menu item. Dialogs opened
 * here are stored on the fragment as rewardsListener or itemClickListener, so later events can
 * reach them. A value of the wrong type for the kind throws a ClassCastException.
 */
package app.rewards

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.tasks2.DispatchRunnable
import com.quadadex.model.ErrorMsgItem
import com.quadadex.rewards.view.RewardsFragment
import com.quadadex.utils.helper.AppPreferences
import com.ixravel.solosdk.api.models.objects.Loyalty
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.reward.RewardRedemption
import extensions.visibleIf
import kotlinx.coroutines.launch

/** Handles the rewards screen events; [kind] selects which event this instance reacts to. */
class RewardsHandler(
    val fragment: RewardsFragment,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val reward = value as RewardRedemption
                reward.qrData?.let {
                    // A null qrData skips this kind entirely. The dialog is kept as
                    // rewardsListener so a later redemption result (kind 5) can dismiss it.
                    val qrDialog = RewardQrFragment(it, RewardItemLoader(fragment, 0))
                    fragment.rewardsListener = qrDialog
                    qrDialog.show(
                        fragment.childFragmentManager,
                        RewardQrFragment::class.java.simpleName
                    )
                }
            }
            1 -> {
                val it = value as Boolean
                fragment.binding.ivQr.visibleIf(it)
            }
            2 -> {
                val it = value as ErrorMsgItem
                fragment.binding.progressBar.visibility = View.GONE
                val title = AppPreferences.instance.getTranslations(
                    "error_caps",
                    "ERROR"
                )
                val message = it.message
                // The safe call means a detached fragment, with a null activity, shows no error
                // dialog.
                fragment.activity?.runOnUiThread(
                    DispatchRunnable(fragment, title, message, 0)
                )
            }
            3 -> {
                val it = value as List<MenuItem>
                fragment.binding.progressBar.visibility = View.GONE
                val adapter = fragment.rewardsAdapter
                // The list is replaced, not merged, so an empty list clears every row shown.
                adapter.items.clear()
                adapter.items.addAll(it)
                adapter.notifyDataSetChanged()
            }
            4 -> {
                val it = value as Boolean
                // Only true hides the progress bar and refreshes; false changes nothing.
                if (it) {
                    fragment.binding.progressBar.visibility = View.GONE
                    fragment.rewardsAdapter.notifyDataSetChanged()
                }
            }
            5 -> {
                val data = value as ArrayList<String>
                // An empty list does nothing, not even an adapter refresh.
                if (data.isNotEmpty()) {
                    fragment.rewardsListener?.let {
                        // The QR dialog from kind 0 is dismissed only while it is still visible.
                        if (it.isVisible)
                            fragment.rewardsListener?.dismiss()
                    }
                    fragment.rewardsAdapter.notifyDataSetChanged()
                    // Comma-separated list of the redeemed item names
                    val builder = StringBuilder()
                    // For example, ["Coffee", "Muffin"] becomes "Coffee, Muffin", which then
                    // replaces "(x)" in the translated message.
                    data.forEachIndexed { index, name ->
                        if (index != 0) {
                            builder.append(", ")
                        }
                        builder.append(name)
                    }
                    val redeemedNames = builder.toString()

                    Toast.makeText(
                        fragment.requireContext(),
                        AppPreferences.instance.getTranslations(
                            "you_successfully_redeemed",
                            "You have successfully redeemed (x)"
                        ).replace(
                            "(x)",
                            redeemedNames
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            6 -> {
                val it = value as Loyalty

                fragment.binding.tvPoints.text = it.attributes.currentBalance.toString()
                // The adapter gets the new balance before the redraw below, so rows are rebuilt
                // against it.
                fragment.rewardsAdapter.points = it.attributes.currentBalance
                fragment.rewardsAdapter.notifyDataSetChanged()
            }
            7 -> {
                val it = value as String
                // The String value goes unused, because loadQrImage reads the URL from the view
                // model. The coroutine is tied to the view lifecycle and is cancelled if the view
                // is destroyed first.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    loadQrImage(fragment)
                }
            }
            else -> {
                val it = value as MenuItem

                // With no rewardMenuItems stored, the tapped item is selected at once. Otherwise a
                // conflict dialog lets the user choose onChange or onKeep.
                if (AppPreferences.instance.rewardMenuItems.isEmpty())
                    RewardsFragment.selectItem(fragment, it)
                else {
                    // Kind 0 falls to ActionRunner's else branch, which calls selectItem with this
                    // fragment and item, the same as the direct path.
                    val actionChange = ActionRunner(/* kind */ 0, fragment, it)
                    val actionKeep = EmptyAction
                    fragment.itemClickListener = RewardConflictDialog()
                    fragment.itemClickListener?.onChange = { actionChange() }
                    fragment.itemClickListener?.onKeep = actionKeep
                    // The dialog is marked non-cancelable, so it cannot be dismissed by back press
                    // or an outside tap.
                    fragment.itemClickListener?.isCancelable = false
                    fragment.itemClickListener?.show(
                        fragment.childFragmentManager,
                        RewardConflictDialog::class.java.simpleName
                    )
                }
            }
        }
    }
}
