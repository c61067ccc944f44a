/*
 * Shows the options_bottom_sheet layout, offering camera or gallery as the source of the feedback
 * image. The caller sets host before show. onCreateView fills the translated labels and wires the
 * close, camera and gallery buttons to ImageSourceClickListener modes 0, 1 and 2. onStart
 * stretches the window to full width with a transparent background. Both cancel and dismiss close
 * the dialog through host.feedbackState.
 */
package feedback.ui

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quadadex.R
import com.quadadex.feedback.FeedbackActivity
import com.quadadex.utils.helper.AppPreferences
import com.google.android.material.card.MaterialCardView

@Suppress("deprecation")
class ImageSourceDialog : DialogFragment() {
    /**
     * If this stays null, the dialog still shows, but its buttons and its cancel and dismiss
     * handling do nothing.
     */
    var host: FeedbackActivity? = null

    /**
     * Cancel closes the dialog through the host's feedbackState, which is this same instance in
     * the flow started by FeedbackClickListener, instead of calling dismiss on this fragment
     * directly.
     */
    override fun onCancel(dialogInterface: DialogInterface) {
        val branchRouteHandler = this.host
        if (branchRouteHandler != null) {
            branchRouteHandler.feedbackState!!.dismiss()
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // dialog!! requires the fragment to be shown as a dialog. The window feature is requested
        // here, before the content is set, which requestWindowFeature requires.
        dialog!!.requestWindowFeature(1)
        val inflate = layoutInflater.inflate(R.layout.options_bottom_sheet, viewGroup, false)
        val textView = inflate.findViewById<TextView>(R.id.tv_camera_)!!
        val imageButton = inflate.findViewById<ImageButton>(R.id.close_image_upload_btn)!!
        val materialCardView = inflate.findViewById<MaterialCardView>(R.id.btnCamera)!!
        val materialCardView2 = inflate.findViewById<MaterialCardView>(R.id.btnGallery)!!
        val textView2: TextView = inflate.findViewById<TextView>(R.id.tv_gallery_)!!
        // Each label uses translateOrDefault, so a missing translation still shows the English
        // word.
        inflate.findViewById<TextView>(R.id.tvTitle)!!.setText(AppPreferences.getInstance().translateOrDefault("choose_label", "Choose"))
        textView.setText(AppPreferences.getInstance().translateOrDefault("camera", "Camera"))
        textView2.setText(AppPreferences.getInstance().translateOrDefault("gallery", "Gallery"))
        imageButton.setOnClickListener(ImageSourceClickListener(this, 0))
        materialCardView.setOnClickListener(ImageSourceClickListener(this, 1))
        materialCardView2.setOnClickListener(ImageSourceClickListener(this, 2))
        return inflate
    }

    /**
     * super.onDismiss runs first; the host then dismisses feedbackState too, so every way of
     * closing goes through the activity's reference.
     */
    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        val branchRouteHandler = this.host
        if (branchRouteHandler != null) {
            branchRouteHandler.feedbackState!!.dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the window takes the full width and
                // the height of its content.
                window.setLayout(-1, -2)
                // ColorDrawable(0) is fully transparent, so only the layout's own background
                // shows.
                window.setBackgroundDrawable(ColorDrawable(0))
                window.setSoftInputMode(32)
                // A new TypedValue's data is 0, so the status bar color set below is 0, which is
                // fully transparent.
                val typedValue = TypedValue()
                window.addFlags(Int.MIN_VALUE)
                window.setStatusBarColor(typedValue.data)
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
    }
}
