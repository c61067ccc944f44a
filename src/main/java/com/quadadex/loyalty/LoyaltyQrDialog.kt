/*
 * A full-screen dialog fragment that shows a loyalty QR image loaded from imageUrl, with a close
 * button and translated texts. onAttach takes the listener from the context or the hosting
 * activity. onCreateView binds the views by hand, onStart sizes and clears the window, and
 * onViewCreated starts the image load and sets the texts. binding lives from onCreateView until
 * onDestroy. imageUrl has to be set before the view is created, because the load reads it then.
 */
package com.quadadex.loyalty

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.core.ImageRequest
import app.databinding.DialogLoyaltyQrBinding
import app.di.DialogsFragment
import com.quadadex.utils.helper.AppPreferences
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoyaltyQrDialog : DialogsFragment() {
    /**
     * Non-null only between a successful onCreateView and onDestroy; onViewCreated throws an Error
     * when it is null.
     */
    internal var binding: DialogLoyaltyQrBinding? = null
    /**
     * The context is checked before the activity; it stays null when neither implements
     * LoyaltyViewContract, and it is cleared again in onDestroy.
     */
    var listener: LoyaltyViewContract? = null
    var imageUrl: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = when {
            context is LoyaltyViewContract -> context
            activity is LoyaltyViewContract -> activity as LoyaltyViewContract
            else -> null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(2131558566, container, false)
        // Bind the required views by hand; a missing one fails with its resource name.
        var missingId = 2131362077
        val closeButton = ViewBindings.findChildViewById(view, 2131362077) as MaterialButton?
        if (closeButton != null) {
            missingId = 2131362997
            val imageView = ViewBindings.findChildViewById(view, 2131362997) as ImageView?
            if (imageView != null) {
                missingId = 2131363143
                // These three views are only checked for presence; the binding does not keep them.
                if (ViewBindings.findChildViewById(view, 2131363143) as MaterialCardView? != null) {
                    missingId = 2131363178
                    if (ViewBindings.findChildViewById<View>(view, 2131363178) != null) {
                        missingId = 2131363179
                        if (ViewBindings.findChildViewById<View>(view, 2131363179) != null) {
                            missingId = 2131364082
                            val titleText = ViewBindings.findChildViewById(view, 2131364082) as TextView?
                            if (titleText != null) {
                                // The cast assumes the inflated root is a ConstraintLayout,
                                // otherwise it throws ClassCastException.
                                val root = view as ConstraintLayout
                                binding = DialogLoyaltyQrBinding(root, closeButton, imageView, titleText)
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        binding = null
        listener = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // MATCH_PARENT in both directions plus a transparent background makes the window cover
            // the screen while only the laid-out content is drawn.
            it.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

            // typedValue is never resolved, so data stays 0 and the status bar color is set to 0,
            // which is fully transparent.
            val typedValue = TypedValue()
            it.window!!.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            it.window!!.statusBarColor = typedValue.data
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: throw Error("binding should not be null")

        // GlobalScope is not tied to the fragment, so the load can finish after onDestroy. The
        // posted update re-reads binding and does nothing when it is null.
        GlobalScope.launch {
            val request = ImageRequest(requireContext(), true)
            val drawable = withContext(Dispatchers.IO) {
                request.drawable(imageUrl)
            }
            Handler(Looper.getMainLooper()).post { this@LoyaltyQrDialog.binding?.imageView?.setImageDrawable(drawable) }
        }

        binding.closeButton.setOnClickListener { dismiss() }

        AppPreferences.getInstance().run {
            val currentBinding = this@LoyaltyQrDialog.binding ?: throw Error("binding should not be null")
            currentBinding.closeButton.text = getTranslations("close", "CLOSE").uppercase()
            currentBinding.titleText.text = getTranslations("loyalty_qr_code", "Loyalty QR Code")
        }
    }

    /**
     * Adds the fragment with no container and commitAllowingStateLoss, so showing it after state
     * is saved does not throw. An IllegalStateException from the transaction is only logged.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().run {
                add(0, this@LoyaltyQrDialog, tag)
                commitAllowingStateLoss()
            }
        } catch (m: IllegalStateException) {
            android.util.Log.d("ABSDIALOGFRAG", "Exception", m)
        }
    }

}
