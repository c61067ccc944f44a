/*
 * Handles the server reply for a car request on the Elvetro screen, with kind picking the branch:
 * kind 0 parses the returned car and hands it to the fragment's updateCar at the stored position,
 * and any other kind removes the car at that position from the fragment's list and refreshes the
 * adapter. Both kinds share one error path that logs the error and shows a translated message. The
 * callback reaches the fragment through presenter.fragmentView, which must be an ElvetroFragment.
 * The stored position must still index the same car in fragment.cars when the reply arrives.
 */
package com.quadadex.elvetro

import android.view.View
import app.dispatch5.ApiCallback
import com.quadadex.base.BaseActivity
import com.quadadex.utils.handler.ErrorHandler
import com.quadadex.utils.helper.AppPreferences
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar
import logging.ErrorLogger
import org.json.JSONException
import org.json.JSONObject
import json.GsonProvider
import com.google.gson.JsonParseException

class CarDeleteCallback(private val presenter: ElvetroState, private val position: Int, private val kind: Int) : ApiCallback {

    override fun onSuccess(response: Any?) {
        when (kind) {
            0 -> {
                try {
                    val json = JSONObject(response.toString())
                    var s = ""
                    if (!json.isNull("data")) {
                        s = json.optString("data")
                    }
                    // A Gson parse error becomes null, and a null result also ends in the
                    // JSONException, so a missing, empty or malformed car reaches the same error
                    // message below.
                    val c: CustomerCar = try {
                        GsonProvider.getGson().fromJson(s, CustomerCar::class.java)
                    } catch (e: JsonParseException) {
                        null
                    } ?: throw JSONException("Invalid car data")
                    (presenter.fragmentView as ElvetroFragment).updateCar(c, position)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    (presenter.fragmentView as ElvetroFragment).showError(AppPreferences.getInstance().translate("an_error_occurred"))
                }
            }

            else -> {
                val fragment = presenter.fragmentView as ElvetroFragment
                fragment.activity?.let { (it as BaseActivity).dismissDialogs() }
                // The removed car was the selected one: clear the selection
                if (fragment.carAdapter!!.selectedCarId == fragment.cars[position].id) {
                    fragment.carAdapter!!.selectedCarId = ""
                    fragment.binding.confirmButton.isEnabled = false
                }
                fragment.cars.removeAt(position)
                // Removing the last car switches the screen out of car mode: it calls
                // setHasCars(false), toggles edit mode and shows the empty state.
                if (!fragment.cars.isEmpty()) {
                    fragment.binding.emptyStateLayout.visibility = View.GONE
                } else {
                    fragment.setHasCars(false)
                    fragment.toggleEditMode()
                    fragment.binding.emptyStateLayout.visibility = View.VISIBLE
                }
                // A full refresh is used because both the list and possibly the selected id have
                // changed.
                fragment.carAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun onError(customError: Any?) {
        when (kind) {
            0 -> {
                ErrorLogger.log(customError)
                (presenter.fragmentView as ElvetroFragment).showError(
                        ErrorHandler.getErrorMessage(customError, AppPreferences.getInstance().translate("an_error_occurred"), null)
                )
            }

            else -> {
                ErrorLogger.log(customError)
                (presenter.fragmentView as ElvetroFragment).showError(
                        ErrorHandler.getErrorMessage(customError, AppPreferences.getInstance().translate("an_error_occurred"), null)
                )
            }
        }
    }
}
