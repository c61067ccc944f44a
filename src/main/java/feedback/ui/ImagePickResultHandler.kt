/*
 * Receives results from image activities launched by the feedback screen and passes any returned
 * Uri to activity.handleSelectedImage. Mode 0 also shows a Toast for a failed or cancelled result;
 * any other mode ignores everything except a success that carries a Uri.
 */
package feedback.ui

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResult
import android.widget.Toast
import com.quadadex.feedback.FeedbackActivity

class ImagePickResultHandler(val activity: FeedbackActivity, val mode: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val activityResult = result
        when (this.mode) {
            0 -> {
                val resultCode = activityResult.resultCode
                val data = activityResult.data
                // -1 is Activity.RESULT_OK. A success without an Intent or a Uri does nothing and
                // shows no message.
                if (resultCode == -1 && data != null) {
                    val uri = data.data
                    if (uri != null) {
                        this.activity.handleSelectedImage(uri)
                    }
                } else if (resultCode == 64) {
                    val error: String? = if (data != null) data.getStringExtra("extra.error") else null
                    Toast.makeText(this.activity, error ?: "Unknown Error!", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this.activity, "Task Cancelled", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                if (activityResult.resultCode == -1) {
                    val data = activityResult.data
                    val uri = if (data != null) data.data else null
                    if (uri != null) {
                        this.activity.handleSelectedImage(uri)
                    }
                }
            }
        }
    }
}
