package profile

/**
 * The screen that opened the reward dialog (RewardCollectDialogFragment), told when it closes.
 */
interface RewardDialogHost {
    fun onRewardDialogDismissed()
}
