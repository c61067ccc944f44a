/*
 * MultiTask is one object whose public fields are read differently according to the kind number
 * each constructor stores. It serves as a cache-size holder whose maxMode result depends on two
 * int arrays, as a chunked append list, and as a cursor over a SparseArray. It also answers tint
 * and flag queries, and acts as the ApiCallback for paged favorite loading. In that role, each
 * response filters items against the database, and every page except the last creates a fresh
 * MultiTask for the next request. It also drives card deletion, dismissing the confirmation dialog
 * and enqueuing the delete call for either an EditProfileActivity or a SavedCardsDialog.
 */
package app.tasks

import android.content.res.ColorStateList
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.util.SparseArray
import android.widget.ImageView
import app.callbacks.LayoutInflaterHelper
import logging.ErrorLogger
import androidx.appcompat.app.AlertDialog
import app.dispatch5.ApiCallback
import api.ApiClient
import headers.ApiHeaders
import app.opengraph.CallbackHub
import payment.dialogs.SavedCardsDialog
import service.ApiService
import com.quadadex.account.views.EditProfileActivity
import com.quadadex.account.views.RemoveCardCallback
import com.quadadex.database.AppDatabase
import com.quadadex.favorites.MenuHomeFragment
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.SessionPrefs
import com.ixravel.solosdk.api.models.Pagination
import com.ixravel.solosdk.api.models.objects.CustomerCard
import com.ixravel.solosdk.api.models.objects.Favorite
import java.util.Collections
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

class MultiTask : ApiCallback {
    /**
     * The kind field tells every method how to cast payload and extra, so a method called on an
     * instance built by a constructor for another role fails its cast.
     */
    @JvmField
    var kind: Int = 0
    @JvmField
    var payload: Any? = null
    @JvmField
    var extra: Any? = null
    @JvmField
    var index: Int = 0

    constructor(marker: Char, kind: Int) {
        this.kind = kind
    }

    constructor(extra: Any?, index: Int, payload: Any?, kind: Int) {
        this.kind = kind
        this.extra = extra
        this.index = index
        this.payload = payload
    }

    /**
     * The card is stored in payload, where dismissAndFetch reads its id for the delete request.
     */
    constructor(extra: Any?, card: CustomerCard, index: Int, kind: Int) {
        this.kind = kind
        this.extra = extra
        payload = card
        this.index = index
    }


    /**
     * Both sizes must lie in 0..254 and their sum must not exceed 254, so near 200 with same 60 is
     * rejected even though each size passes alone.
     */
    constructor(nearSize: Short, sameSize: Short) {
        this.kind = 7
        if (nearSize > 254 || nearSize < 0) {
            throw IllegalArgumentException(ApiHeaders.wrapNumber(nearSize.toInt(), "Near cache size ", " is invalid"))
        } else if (sameSize > 254 || sameSize < 0) {
            throw IllegalArgumentException(ApiHeaders.wrapNumber(sameSize.toInt(), "Same cache size ", " is invalid"))
        } else if (nearSize + sameSize > 254) {
            throw IllegalArgumentException(
                    LayoutInflaterHelper.concat(
                            "Using near cache size ",
                            nearSize.toInt(),
                            " and same cache size ",
                            sameSize.toInt(),
                            " would exceed maximum number of COPY modes (256"
                    )
            )
        } else {
            payload = IntArray(nearSize.toInt())
            // Each same slot reserves 256 ints, so near 4 and same 3 give payload of size 4 and
            // extra of size 768.
            extra = IntArray(sameSize * 256)
        }
    }

    constructor(imageView: ImageView?) {
        this.kind = 21
        index = 0
        payload = imageView
    }


    constructor(shader: Shader?, colors: ColorStateList?, color: Int) {
        this.kind = 20
        payload = shader
        extra = colors
        index = color
    }


    constructor(unused: Int, label: String?, code: Int, list: ArrayList<*>?, data: ByteArray?) {
        this.kind = 16
        index = code
        // A null list becomes an empty list, so payload is never null here, and a given list is
        // exposed only through a read-only view.
        payload =
                if (list == null) Collections.emptyList<Any?>() else Collections.unmodifiableList<Any?>(list)
        extra = data
    }

    constructor(uuid: UUID?, version: Int, data: ByteArray?) {
        this.kind = 11
        payload = uuid
        index = version
        extra = data
    }


    /**
     * Kind 22 only records size in index, while any other kind allocates an object array twice the
     * size and starts index at 0.
     */
    constructor(size: Int, kind: Int) {
        this.kind = kind
        when (kind) {
            22 -> index = size
            else -> {
                payload = arrayOfNulls<Any>(size * 2)
                index = 0
            }
        }
    }


    /**
     * For near 4 and same 3, firstSameMode is 4 + 2 = 6, and the result is 768 / 256 + 6 - 1 = 8.
     */
    fun maxMode(): Short {
        val firstSameMode = (((payload as IntArray).size) + 2).toShort()
        return ((extra as IntArray).size / 256 + firstSameMode.toInt() - 1).toShort()
    }


    /**
     * Extra is the current chunk, whose slots 0..3 hold values and whose slot 4 links to the next
     * chunk. Extra must already hold an array of at least five slots before the first push. On the
     * fifth push, a new chunk is stored in old[4], the value goes to new[0] and index becomes 1.
     */
    fun push(value: Any?) {
        var count = index
        if (count == 4) {
            val next = arrayOfNulls<Any>(5)
            (extra as Array<Any?>)[4] = next
            extra = next
            count = 0
        }

        (extra as Array<Any?>)[count] = value
        count++
        index = count
    }


    override fun onError(exception: Any?) {
        ErrorLogger.log(exception)

        // Even after a failure, the view is refreshed with whatever favorites earlier pages
        // already added.
        val request = extra as MenuHomeFragment
        request.view.refreshFavorites(request.favorites)
    }

    /**
     * Index holds the page being answered, payload the database and extra the fragment, which
     * matches the four-argument constructor used for the follow-up request below.
     */
    override fun onSuccess(value: Any?) {
        try {
            val json = JSONObject(value!!.toString())
            val pagination: Pagination = Pagination.parse(json)
            val page: Int = this.index
            val request = extra as MenuHomeFragment
            // Only the first page clears the list, so later pages append to what earlier responses
            // kept.
            if (page == 1) {
                request.favorites.clear()
            }

            val items = json.getJSONArray("data")
            var position = 0

            while (true) {
                if (position >= items.length()) {
                    // The view is refreshed once, on the last page. Any other page chains a
                    // request for page + 1 with a new callback carrying the same fragment and
                    // database.
                    if (page == pagination.totalPages) {
                        request.view.refreshFavorites(request.favorites)
                        return
                    }

                    val nextPage = page + 1
                    val database = AppDatabase.getInstance()
                    ApiClient.getInstance().fetchFavorites(
                            SessionPrefs.getInstance().currentUser().id, nextPage.toString(), MultiTask(request, nextPage, database, 14)
                    )
                    return
                }

                val favorite: Favorite = Favorite.parseFavorites(items.getJSONObject(position))
                val database = payload as AppDatabase?
                val itemId = favorite.attributes.itemId
                val screen = request
                var data: String?
                try {
                    val storeId = AppPreferences.getInstance().selectedStore().id
                    val item = database!!.menuItemDao().findItem(storeId, itemId)
                    // An item missing from the selected store's table, or a lookup that throws,
                    // falls back to the fragment's own findItemData, and a favorite is kept only
                    // when non-empty data is found.
                    data = if (item != null) item.data else screen.findItemData(itemId)
                } catch (e: Exception) {
                    data = screen.findItemData(itemId)
                }

                if (data != null && data.isNotEmpty()) {
                    request.favorites.add(favorite)
                }

                ++position
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            onError(e)
        }
    }


    /**
     * Index is a cursor that persists between calls, so nearby lookups move only a few steps. With
     * keys 0, 10, 20, the cursor at 0 and i = 15, it advances to key 10 and stops because 20 > 15,
     * so the result is the value for the largest key not above i, or the first value when i is
     * below every key.
     */
    fun getValueAt(i: Int): Any? {
        if (index == -1) index = 0

        val keys = payload as SparseArray<Any>

        while (index > 0 && i < keys.keyAt(index)) index--
        while (index < keys.size() - 1 && i >= keys.keyAt(index + 1)) index++

        return keys.valueAt(index)
    }

    val flags: Int
        get() {
            // Index 2 maps to 2048, index 3 to 512, and every other value to 0.
            when (index) {
                2 -> return 2048
                3 -> return 512
                else -> return 0
            }
        }

    val hasStatefulTint: Boolean
        get() {
            // A tint counts as stateful only when no shader is set and the color list reports
            // state dependence.
            if (payload as Shader? == null) {
                val colors: ColorStateList? = extra as ColorStateList?
                if (colors != null && colors.isStateful) {
                    return true
                }
            }

            return false
        }


    fun dismissDialog() {
        // Kind 9 treats extra as an EditProfileActivity, and every other kind treats it as a
        // SavedCardsDialog.
        when (kind) {
            9 -> (extra as EditProfileActivity).deleteCardDialog.dismiss()
            else -> (extra as SavedCardsDialog).deleteCardDialog.dismiss()
        }
    }


    fun dismissAndFetch() {
        when (kind) {
            9 -> {
                val activity = extra as EditProfileActivity
                activity.deleteCardDialog.dismiss()
                activity.showLoading()
                val client = ApiClient.getInstance()
                val token = ApiHeaders.authToken()
                val cardId = "" + (payload as CustomerCard).id
                // The callback wraps this task, so the same card and activity stay reachable when
                // the delete response arrives.
                val listener = RemoveCardCallback(this)
                val headers = ApiHeaders.instance.create()
                client.enqueue((client.service as ApiService).deleteCard(headers, token, cardId), listener)
            }

            else -> {
                val dialog = extra as SavedCardsDialog
                dialog.deleteCardDialog.dismiss()
                // Failures while building the loading dialog are only printed, so the delete
                // request below is still sent.
                try {
                    dialog.dismissAlertDialogs()
                    val builder = AlertDialog.Builder(dialog.requireActivity())
                    builder.setCancelable(false)
                    builder.setView(dialog.layoutInflater.inflate(2131558805, null))
                    val loading = builder.create()
                    dialog.loadingDialog = loading
                    loading.requestWindowFeature(1)
                    dialog.loadingDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                    dialog.loadingDialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val client = ApiClient.getInstance()
                val token = ApiHeaders.authToken()
                val cardId = "" + (payload as CustomerCard).id
                val handler: ApiCallback = CallbackHub(this, 23)
                val headers = ApiHeaders.instance.create()
                client.enqueue((client.service as ApiService).deleteCard(headers, token, cardId), handler)
            }
        }
    }

}
