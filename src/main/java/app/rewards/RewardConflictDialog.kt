/*
 * Asks whether to keep the existing reward item or replace it with a new one. The caller must
 * assign onKeep and onChange before a button is pressed, since both are lateinit and are called
 * from DialogButtonClickListener. onCreateView binds the views by hand, onStart styles the window,
 * and onViewCreated wires the buttons and sets the texts from the binding made earlier.
 */
package app.rewards

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.quadadex.utils.helper.AppPreferences
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import androidx.viewbinding.ViewBindings

@Suppress("LocalVariableName")
class RewardConflictDialog : DialogFragment() {

    lateinit var onKeep: () -> Unit
    lateinit var onChange: () -> Unit

    /**
     * This is assigned only when onCreateView finds every required view, and reading it before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RewardConflictBinding

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558601, viewGroup, false)
        // id tracks the view being looked up, so the exception below names the first one that was
        // missing.
        var id = 2131362096
        val button = ViewBindings.findChildViewById(view, 2131362096) as MaterialButton?
        if (button != null) {
            id = 2131362102
            val button1 = ViewBindings.findChildViewById(view, 2131362102) as MaterialButton?
            if (button1 != null) {
                id = 2131362153
                // The card is only checked for presence and is not stored in the binding.
                if (ViewBindings.findChildViewById(view, 2131362153) as MaterialCardView? != null) {
                    // The inflated root is cast to ConstraintLayout and returned as the dialog's
                    // view.
                    val layout = view as ConstraintLayout
                    id = 2131364213
                    val view1 = ViewBindings.findChildViewById(view, 2131364213) as TextView?
                    if (view1 != null) {
                        id = 2131364276
                        val view2 = ViewBindings.findChildViewById(view, 2131364276) as TextView?
                        if (view2 != null) {
                            val viewBinding = RewardConflictBinding()
                            viewBinding.btnKeep = button
                            viewBinding.btnChange = button1
                            viewBinding.message = view1
                            viewBinding.title = view2
                            binding = viewBinding
                            return layout
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and the message carries the resource
        // name of the last id tried.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            val value = TypedValue()
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = value.data
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons are MaterialButtons, typed here as TextView to set their text; mode 0 keeps
        // the item and mode 1 changes it.
        val btnKeep: TextView = binding.btnKeep
        btnKeep.setOnClickListener(DialogButtonClickListener(this, 0))
        val btnChange: TextView = binding.btnChange
        btnChange.setOnClickListener(DialogButtonClickListener(this, 1))
        // Each text is read from AppPreferences by key, with the English string as the fallback.
        binding.title.text = AppPreferences.getInstance().getString("you_can_only_caps", "YOU CAN ONLY ADD ONE REWARD ITEM PER CART!")
        binding.message.text = AppPreferences.getInstance()
            .getString(
                "please_confirm",
                "Please confirm if you want to proceed with the new item or keep the existing item?"
            )
        btnChange.text = AppPreferences.getInstance().getString("yes_proceed_with_caps", "YES, PROCEED WITH NEW ITEM")
        btnKeep.text = AppPreferences.getInstance().getString("no_keep_existing_caps", "NO, KEEP THE EXISTING ITEM")
    }
}
