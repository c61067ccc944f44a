package ratings

import androidx.fragment.app.DialogFragment
import com.quadadex.base.BaseActivity

/**
 * The drawer's rating entry: hands over to the host's in-app rating flow, then closes.
 */
class RatingsDialog : DialogFragment() {

    override fun onStart() {
        super.onStart()
        (activity as? BaseActivity)?.showInAppRating()
        dismissAllowingStateLoss()
    }
}
