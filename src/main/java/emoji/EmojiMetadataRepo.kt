package emoji

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of the reward-collected dialog (dialog_reward_collect) that RewardCollectDialogFragment
 * fills in after checking the layout holds them.
 */
class EmojiMetadataRepo {
    lateinit var root: ConstraintLayout
    lateinit var collectButton: View
    lateinit var message: View
    lateinit var title: View
}
