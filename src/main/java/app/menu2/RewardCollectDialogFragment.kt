/*
 * Shows a full-screen dialog that cannot be cancelled and announces the reward points earned.
 * onCreateView inflates the layout and binds the required views by hand, throwing if one is
 * absent. onViewCreated then fills in the translated texts and wires the collect button. onStart
 * stretches the window and clears its background. When the dialog is dismissed, the host of the
 * optional dismissListener is told through RewardDialogHost.
 */
package app.menu2

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.viewbinding.ViewBindings
import com.quadadex.R
import com.quadadex.utils.helper.AppPreferences
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import app.di.DialogsFragment
import app.ui.click.ViewClickHandler
import app.callbacks3.Dispatcher
import emoji.EmojiMetadataRepo
import helpers.ModifierHelper
import profile.RewardDialogHost

class RewardCollectDialogFragment : DialogsFragment() {
    /**
     * Set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: EmojiMetadataRepo
    /**
     * Must be set before onViewCreated, which reads it once to fill the (x) in the message.
     */
    @JvmField var rewardPoints: Int = 0
    /**
     * When it is set, its host must be a RewardDialogHost, or onDismiss throws ClassCastException.
     */
    var dismissListener: Dispatcher? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.dialog_reward_collect, container, false)
        // id of the first required view that is not found
        var missingId = R.id.cardView
        // Each step moves missingId to the next view before looking that view up, so a failed
        // lookup leaves missingId naming it. For example, an absent close_button leaves missingId
        // at R.id.close_button.
        if (ViewBindings.findChildViewById<MaterialCardView>(rootView, R.id.cardView) != null) {
            missingId = R.id.collectButton
            val collectButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.collectButton)
            if (collectButton != null) {
                missingId = R.id.close_button
                // The close button and card layout are only checked for presence; the binding does
                // not keep them.
                if (ViewBindings.findChildViewById<ImageView>(rootView, R.id.close_button) != null) {
                    missingId = R.id.card_layout
                    if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.card_layout) != null) {
                        missingId = R.id.message
                        val messageView = ViewBindings.findChildViewById<TextView>(rootView, R.id.message)
                        if (messageView != null) {
                            missingId = R.id.title
                            val titleView = ViewBindings.findChildViewById<TextView>(rootView, R.id.title)
                            if (titleView != null) {
                                val newBinding = EmojiMetadataRepo()
                                newBinding.root = rootView as ConstraintLayout
                                newBinding.collectButton = collectButton
                                newBinding.message = messageView
                                newBinding.title = titleView
                                binding = newBinding
                                // Back presses and taps outside the dialog do not dismiss it.
                                setCancelable(false)
                                return binding.root as ConstraintLayout
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Tells the host only after the base class has handled the dismissal.
        dismissListener?.let { (it.host as RewardDialogHost).onRewardDialogDismissed() }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // -1 is MATCH_PARENT, so the window fills the screen in both directions. window!!
            // throws if the dialog has no window.
            dialog.window!!.setLayout(-1, -1)
            // A transparent background leaves only the inflated layout's own drawing visible.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val typedValue = TypedValue()
            dialog.window!!.addFlags(Int.MIN_VALUE)
            dialog.window!!.statusBarColor = typedValue.data
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.title as TextView).text = AppPreferences.getInstance().translateOrDefault("congratulations", "CONGRATULATIONS")
        (binding.collectButton as MaterialButton).text = AppPreferences.getInstance().translateOrDefault("collect_now", "COLLECT NOW")
        val translatedMessage = ModifierHelper.getTranslation(
            "you_have_completed_earned_reward",
            "You have completed the profile and earned (x) pts",
            "getTranslations(...)"
        )
        // fromHtml renders the bold tags. For example, rewardPoints 120 turns "earned (x) pts"
        // into "earned <b>120</b> pts".
        val replaced = translatedMessage.replace("(x)", "<b>${rewardPoints}</b>")
        (binding.message as TextView).text = HtmlCompat.fromHtml(replaced, 0)
        (binding.collectButton as MaterialButton).setOnClickListener(ViewClickHandler(this, 6))
    }
}
