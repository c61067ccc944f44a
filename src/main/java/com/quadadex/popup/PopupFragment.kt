/*
 * Shows a dialog popup whose content is read from AppPreferences, themed by the stored main color,
 * with an optional image and action button. onCreateView builds a themed inflater and the binding.
 * onViewCreated fills the views, or dismisses when nothing is stored. A button click dismisses the
 * dialog and hands the action type and value back through NavigationHelper.deliverResult. Every
 * dismissal also pops the navigation back stack.
 */
package com.quadadex.popup

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.di.DialogsFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quadadex.popup.Popup
import com.quadadex.utils.helper.AppPreferences
import databinding.PopupBinding
import navigation.NavigationHelper
import com.bumptech.glide.request.RequestOptions

class PopupFragment : DialogsFragment() {

    // View binding
    private var _binding: PopupBinding? = null
    /**
     * Throws outside the onCreateView to onDestroyView window, so the asynchronous image callbacks
     * read _binding instead.
     */
    private val binding get() = _binding ?: throw IllegalStateException("binding should not be null")

    companion object {
        // Dismisses first, then delivers a bundle keyed by ARGS_KEY_ACTION_TYPE and
        // ARGS_KEY_ACTION_VALUE. The button is only visible when both values are non-blank.
        private fun onActionClick(fragment: PopupFragment, popup: Popup, view: View) {
            fragment.dismiss()

            val updatedData = arrayOf(
                    Pair(ARGS_KEY_ACTION_TYPE, popup.actionType),
                    Pair(ARGS_KEY_ACTION_VALUE, popup.actionValue)
            )
            NavigationHelper.deliverResult(fragment, bundleOf(*updatedData))
        }

        const val ARGS_KEY_ACTION_TYPE = "action_type"
        const val ARGS_KEY_ACTION_VALUE = "action_value"
        const val ARGS_KEY_FRAGMENT_RESULT = "fragmentResult"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // theme
        val context: Context = requireContext()
        val colorMain = AppPreferences.getInstance()?.colorMain ?: "#EF6A00"
        // Builds a style name from the color, so "#EF6A00" becomes "T_EF6A00", which is then
        // looked up as a style resource.
        val colorMainFormatted = "T_" + colorMain.replace("#", "")
        val theme = context.resources.getIdentifier(colorMainFormatted, "style", context.packageName)
        // getIdentifier returns 0 when no such style exists, and the unthemed context is used in
        // that case.
        val themeContext = if (theme != 0) ContextThemeWrapper(context, theme) else context
        val themedInflater = inflater.cloneInContext(themeContext)

        // Inflate view
        _binding = PopupBinding.inflate(themedInflater, container, false)

        // Transparent, edge-to-edge dialog window
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Lets the content lay out behind the status bar, which is made transparent next.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            statusBarColor = Color.TRANSPARENT
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the reference makes the binding getter fail fast and lets the image listeners
        // skip their work once the view is gone.
        _binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // When the fragment is detached, the back stack is left alone. runCatching swallows any
        // navigation failure, such as a missing controller.
        if (!isAdded) return
        runCatching { findNavController().popBackStack() }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.also { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no stored popup, the dialog closes without content. The state-loss variant avoids
        // an exception if state was already saved.
        val popup: Popup = AppPreferences.getInstance()?.popup ?: return dismissAllowingStateLoss()

        // The action button needs a label, an action type and an action value
        binding.btnAction.isVisible = !popup.buttonLabel.isNullOrBlank()
                && !popup.actionType.isNullOrBlank()
                && !popup.actionValue.isNullOrBlank()

        // Uses isNullOrEmpty, so a label made only of spaces still shows, unlike the blank checks
        // on the button.
        binding.tvLabel.isVisible = !popup.label.isNullOrEmpty()

        binding.tvLabel.text = popup.label
        binding.btnAction.text = popup.buttonLabel

        popup.imageUri?.let {
            Glide.with(this)
                    .load(it)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(RequestOptions.centerCropTransform())
                    .listener(object : RequestListener<Drawable> {
                        // Both callbacks hide the shimmer and return false, so Glide still
                        // delivers the image or error to the target.
                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            _binding?.shimmer?.visibility = View.GONE
                            return false
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            _binding?.shimmer?.visibility = View.GONE
                            return false
                        }
                    })
                    .into(binding.image)
        }

        binding.btnAction.setOnClickListener { onActionClick(this, popup, it) }
    }
}
