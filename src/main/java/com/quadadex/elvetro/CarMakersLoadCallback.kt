/*
 * Handles replies for the two lists behind the Elvetro pickers: kind 0 fills presenter.cars for
 * the colour dialog, and any other kind fills presenter.options for the maker dialog. When
 * dismissDialog is true, the activity's dialogs are closed and the matching picker opens right
 * after the list is stored, so the dialog reads the fresh list. Failures log the error and show a
 * translated message through the ElvetroFragment held as presenter.fragmentView.
 */
package com.quadadex.elvetro

import app.dispatch5.ApiCallback
import com.quadadex.base.BaseActivity
import com.quadadex.utils.handler.ErrorHandler
import com.quadadex.utils.helper.AppPreferences
import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker
import logging.ErrorLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import json.GsonProvider

class CarMakersLoadCallback(private val presenter: ElvetroState, private val dismissDialog: Boolean, private val kind: Int) : ApiCallback {

    override fun onSuccess(response: Any?) {
        when (kind) {
            0 -> {
                try {
                    val json = JSONObject(response.toString())
                    if (!json.isNull("data")) {
                        val d = json.get("data")
                        if (d is JSONArray) {
                            // The element type is guessed from the raw text. Any "type" or "id" in
                            // the serialized array picks the object list type; otherwise a plain
                            // string list is used. Data sent as a JSON string is parsed with a
                            // third type.
                            if (d.toString().contains("type") || d.toString().contains("id")) {
                                presenter.cars =
                                        GsonProvider.getGson().fromJson(d.toString(), CarColorListType().type)
                            } else {
                                presenter.cars =
                                        GsonProvider.getGson().fromJson(d.toString(), StringListTypeToken().type)
                            }
                        } else if (d is String) {
                            presenter.cars =
                                    GsonProvider.getGson().fromJson(d, SecondStringListTypeToken().type)
                        }
                    }
                    // This runs even when data was null, in which case the dialog opens with
                    // whatever presenter.cars already held.
                    if (dismissDialog) {
                        val fragment = presenter.fragmentView as ElvetroFragment
                        fragment.activity?.let { (it as BaseActivity).dismissDialogs() }
                        fragment.showCarsDialog()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    (presenter.fragmentView as ElvetroFragment).showError(AppPreferences.getInstance().translate("an_error_occurred"))
                }
            }

            else -> {
                try {
                    val json = JSONObject(response.toString())
                    var s = ""
                    if (!json.isNull("data")) {
                        s = json.optString("data")
                    }
                    // optString returns the data field as text, so an array or object arrives as
                    // its JSON string for Gson to parse.
                    presenter.options = GsonProvider.getGson().fromJson(s, CarMakerListType().type)
                    // Extra empty entry at the end of the list
                    presenter.options.add(CarMaker())
                    if (dismissDialog) {
                        val fragment = presenter.fragmentView as ElvetroFragment
                        fragment.activity?.let { (it as BaseActivity).dismissDialogs() }
                        fragment.showCarHistoryDialog()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    (presenter.fragmentView as ElvetroFragment).showError(AppPreferences.getInstance().translate("an_error_occurred"))
                }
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
