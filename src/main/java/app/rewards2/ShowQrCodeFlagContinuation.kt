package app.rewards2

import com.quadadex.model.ErrorMsgItem
import com.quadadex.rewards.viewmodel.RewardsViewModel

/**
 * Activates the remote configuration and publishes whether the user's QR code is shown.
 */
internal suspend fun showQrCodeFlag(model: RewardsViewModel) {
    try {
        // Activate before reading so getBoolean sees the latest fetched values; any failure
        // becomes an error message.
        model.firebaseRemoteRepository.activate()
        model.showQrCodeLiveData.postValue(model.firebaseRemoteRepository.config.getBoolean("show_user_qr_code"))
    } catch (e: Exception) {
        model.errorMsgLiveData.value =
            ErrorMsgItem(true, e.localizedMessage.orEmpty())
    }
}
