/*
 * Shows a confirmation dialog for cancelling an order. onAttach picks the OnAction listener, and
 * onCreateView inflates the layout and checks that each required view exists. onViewCreated sets
 * the translated texts and wires both buttons to CancelOrderClickListener, and onDestroy drops the
 * listener. onStart sizes the dialog window and replaces its background.
 */
package app.history.orderlisteners

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import com.quadadex.R
import com.quadadex.utils.helper.AppPreferences
import com.google.android.material.card.MaterialCardView
import views.ViewUtils

class CancelOrderDialog : DialogFragment() {

    /**
     * Read by CancelOrderClickListener, which throws an Error when it is null. It is set only in
     * onAttach and cleared in onDestroy.
     */
    var listener: OnAction? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // An activity that implements OnAction wins over a parent fragment that also does. When
        // neither does, listener is null. Showing the dialog on a fragment's childFragmentManager
        // makes that fragment its parentFragment.
        listener = when {
            context is OnAction -> context
            parentFragment is OnAction -> parentFragment as OnAction
            else -> null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Removes the dialog's title bar before the content is inflated.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.cancel_order_dialog, container, false)

        // The seven views are checked in nesting order, and the first one missing decides the
        // message. If both msg and title are absent, for example, the exception names msg. The
        // found views are not kept, and onViewCreated looks them up again.
        val noPayIndex = (ViewUtils.findChildViewById(R.id.no_pay_index, view) as TextView?)
        if (noPayIndex != null) {
            val noButton = (ViewUtils.findChildViewById(R.id.no_order_button, view) as TextView?)
            if (noButton != null) {
                val card = (ViewUtils.findChildViewById(R.id.dialog_card, view) as MaterialCardView?)
                if (card != null) {
                    val centerGuideline = (ViewUtils.findChildViewById(R.id.center_guideline, view) as Guideline?)
                    if (centerGuideline != null) {
                        // The inflated root must itself be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        val root = view as ConstraintLayout
                        val layoutWrapper = (ViewUtils.findChildViewById(R.id.layout_wrapper, view) as ConstraintLayout?)
                        if (layoutWrapper != null) {
                            val msg = (ViewUtils.findChildViewById(R.id.msg, view) as TextView?)
                            if (msg != null) {
                                val title = (ViewUtils.findChildViewById(R.id.title, view) as TextView?)
                                if (title != null) {
                                    // Reached only when all seven required views exist.
                                    return root
                                }
                                val id = R.id.title
                                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
                            }
                            val id = R.id.msg
                            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
                        }
                        val id = R.id.layout_wrapper
                        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
                    }
                    val id = R.id.center_guideline
                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
                }
                val id = R.id.dialog_card
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
            }
            val id = R.id.no_order_button
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        }
        // getResourceName turns the id into its full resource name for the message.
        val id = R.id.no_pay_index
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    /**
     * After this, listener is null, so a later click through CancelOrderClickListener throws an
     * Error.
     */
    override fun onDestroy() {
        listener = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // When dialog is null, nothing changes. Each window!! throws NullPointerException if the
        // dialog has no window.
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            // setLayout(-1, -2) uses the LayoutParams match-parent width and wrap-content height.
            window!!.setLayout(-1, -2)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            dialog.window!!.setSoftInputMode(32)
            val value = TypedValue()
            dialog.window!!.addFlags(Int.MIN_VALUE)
            dialog.window!!.statusBarColor = value.data
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view with id no_order_button becomes the confirming button (action 0), and
        // no_pay_index becomes the back button (action 1). The !! checks throw if either is
        // missing, although onCreateView already required them.
        val yesButton = view.findViewById<TextView>(R.id.no_order_button)!!
        val noButton = view.findViewById<TextView>(R.id.no_pay_index)!!
        val title = view.findViewById<TextView>(R.id.title)!!
        val msg = view.findViewById<TextView>(R.id.msg)!!
        // Each text is looked up by key through AppPreferences, with the English string passed as
        // the default.
        title.text = AppPreferences.getInstance().translateOrDefault("cancel_order", "CANCEL ORDER")
        msg.text = AppPreferences.getInstance().translateOrDefault("are_you_sure_you_want_to_cancel", "Are you sure you want to cancel this order? This can't be undone.")
        noButton.text = AppPreferences.getInstance().translateOrDefault("back", "Back")
        yesButton.text = AppPreferences.getInstance().translateOrDefault("yes_cancel", "Yes, cancel")
        yesButton.setOnClickListener(CancelOrderClickListener(this, 0))
        noButton.setOnClickListener(CancelOrderClickListener(this, 1))
    }
}
