package app.rewards2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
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

/** Loads whether the customer's QR code shows (showQrCodeFlag) for the rewards screen, as a coroutine block of RewardsViewModel's scope. */
class ShowQrCodeFlagContinuation(val model: RewardsViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = showQrCodeFlag(model)
}
