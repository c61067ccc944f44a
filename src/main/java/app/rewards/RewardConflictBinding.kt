package app.rewards

import android.widget.TextView
import com.google.android.material.button.MaterialButton

/**
 * The views of the one-reward-per-cart dialog (layout 2131558601), filled in by RewardConflictDialog:
 * the keep and change buttons, the message and the title.
 */
class RewardConflictBinding {
    lateinit var btnKeep: MaterialButton
    lateinit var btnChange: MaterialButton
    lateinit var message: TextView
    lateinit var title: TextView
}
