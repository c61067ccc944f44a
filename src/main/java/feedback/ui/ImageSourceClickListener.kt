/*
 * Handles the three buttons of ImageSourceDialog and reaches the activity through the dialog's
 * host field. Mode 0 only closes the dialog, mode 1 launches a camera capture, and any other mode
 * opens an image pick. Each launch is followed by dismissing activity.feedbackState, the dialog
 * that FeedbackClickListener stored there.
 */
package feedback.ui

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import com.quadadex.feedback.FeedbackActivity

class ImageSourceClickListener(val fragment: ImageSourceDialog, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.mode) {
            0 -> {
                // With no host set, the click does nothing; feedbackState!! throws if the
                // activity's reference has been cleared.
                val branchRouteHandler: FeedbackActivity? = this.fragment.host
                if (branchRouteHandler != null) {
                    branchRouteHandler.feedbackState!!.dismiss()
                }
            }
            1 -> {
                val branchRouteHandler2: FeedbackActivity? = this.fragment.host
                if (branchRouteHandler2 != null) {
                    // The image picker library is not in the build: the system camera is asked
                    // for a photo, and its result comes back through pickImageLauncher.
                    branchRouteHandler2.pickImageLauncher.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE))
                    branchRouteHandler2.feedbackState!!.dismiss()
                }
            }
            else -> {
                val branchRouteHandler3: FeedbackActivity? = this.fragment.host
                if (branchRouteHandler3 != null) {
                    val feedbackActivity2: FeedbackActivity = branchRouteHandler3
                    val intent: Intent = Intent("android.intent.action.PICK")
                    intent.setType("image/*")
                    feedbackActivity2.takePhotoLauncher.launch(intent)
                    feedbackActivity2.feedbackState!!.dismiss()
                }
            }
        }
    }
}
