package params

import com.quadadex.utils.helper.SessionPrefs

/** Path values of the backend's requests. */
object RequestParams {
    /** The id a reward redemption is posted under (rewards/{id}/redeem): the signed-in customer's. */
    @JvmStatic
    fun pathId(): String = SessionPrefs.getInstance().customer.id
}
