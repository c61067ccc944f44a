package app.rewards

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * Base of the rewards dialogs: once the view exists its texts are set, then its views are wired.
 */
abstract class BaseFragment : DialogFragment() {

    abstract fun setTranslations()

    abstract fun initViews()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTranslations()
        initViews()
    }
}
