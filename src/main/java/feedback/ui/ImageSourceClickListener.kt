package feedback.ui

import alert.AlertBuilder
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import app.core.RequestHandler
import app.listeners.DialogClickListener
import com.quadadex.R
import com.quadadex.base.BaseActivity
import com.quadadex.branches.BranchRouteHandler
import com.quadadex.feedback.FeedbackActivity
import handlers.AddToCartClickListener
import imagesource.ImageSourceAction
import picker.ImagePickerSource
import pickerdialog.PickerDismissListener
import pickerdialog.SourceOptionClickListener
import rewards.RewardPickerHost

/**
 * Mode 0 is the close button, 1 the camera card, 2 the gallery card; each needs the host set on
 * the dialog.
 */
class ImageSourceClickListener(val fragment: ImageSourceDialog, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.mode) {
            0 -> {
                val branchRouteHandler: BranchRouteHandler? = this.fragment.host
                if (branchRouteHandler != null) {
                    (branchRouteHandler.activity as FeedbackActivity).feedbackState!!.dismiss()
                }
            }
            1 -> {
                val branchRouteHandler2: BranchRouteHandler? = this.fragment.host
                if (branchRouteHandler2 != null) {
                    val currentActivity: BaseActivity = BaseActivity.currentActivity
                    // The request handler is built on the current foreground activity, not on the
                    // host activity.
                    val requestHandler = RequestHandler(currentActivity)
                    val source: ImagePickerSource = ImagePickerSource.CAMERA
                    requestHandler.value = source
                    val feedbackActivity: FeedbackActivity = branchRouteHandler2.activity as FeedbackActivity
                    // Mode 5 of this listener receives the picker intent and starts it.
                    val onActivityResultCallback = AddToCartClickListener(feedbackActivity, 5)
                    if (source === ImagePickerSource.BOTH) {
                        // Lets the user choose between camera and gallery
                        val sourceAction = ImageSourceAction(15, requestHandler, onActivityResultCallback)
                        val inflate = LayoutInflater.from(currentActivity).inflate(R.layout.image_pick_options, null)
                        val builder = AlertBuilder(currentActivity)
                        val params = builder.params
                        params.title = params.context.getText(R.string.choose_media_source)
                        val builderWithView = builder.setView(inflate)
                        builderWithView.params.cancelListener = RewardPickerHost(sourceAction, 1)
                        val builderWithButton = builderWithView.setNegativeButton(2132017179, DialogClickListener(sourceAction, 8))
                        builderWithButton.params.dismissListener = PickerDismissListener()
                        val create = builderWithButton.create()
                        create.show()
                        inflate.findViewById<View>(R.id.btnCameraSource).setOnClickListener(SourceOptionClickListener(sourceAction, create, 0))
                        inflate.findViewById<View>(R.id.btnGallerySource).setOnClickListener(SourceOptionClickListener(sourceAction, create, 1))
                    } else {
                        onActivityResultCallback.invoke(requestHandler.createImagePickerIntent())
                    }
                    // The source dialog is closed only after the picker has been started.
                    feedbackActivity.feedbackState!!.dismiss()
                }
            }
            else -> {
                val branchRouteHandler3: BranchRouteHandler? = this.fragment.host
                if (branchRouteHandler3 != null) {
                    val feedbackActivity2: FeedbackActivity = branchRouteHandler3.activity as FeedbackActivity
                    val intent: Intent = Intent("android.intent.action.PICK")
                    intent.setType("image/*")
                    // The result comes back through takePhotoLauncher, which delivers the chosen
                    // URI.
                    feedbackActivity2.takePhotoLauncher.launch(intent)
                    feedbackActivity2.feedbackState!!.dismiss()
                }
            }
        }
    }
}
