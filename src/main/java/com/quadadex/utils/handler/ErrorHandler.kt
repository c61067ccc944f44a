/*
 * Turns an error value into text for the user. A forced message wins; otherwise the "error" entry
 * of a JSONObject, either an object or the first object of an array, is read for a code and a
 * detail. The code becomes an "error_code_<code>" key looked up through AppPreferences. When that
 * gives no usable translation, the detail is used, then the default.
 */
package com.quadadex.utils.handler

import com.quadadex.utils.helper.AppPreferences
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ErrorHandler{

    @JvmStatic fun getErrorMessage(error: Any?, defaultErrorMsg: String, forceErrorMessage: String? = null): String {
        if (forceErrorMessage != null) //We know the message to show
            return forceErrorMessage

        var message = defaultErrorMsg

        try {
            if (error is JSONObject) {
                // get throws JSONException when "error" is absent, and the catch below then keeps
                // the default.
                val errorJsonBody = error.get("error")

                if (errorJsonBody is JSONObject) {
                    var key = ""
                    if (errorJsonBody.has("code"))
                        key = "error_code_${errorJsonBody.getString("code")}"

                    if (key.isNotEmpty())
                        message = AppPreferences.getInstance().translate(key)

                    // Worked: {"code":"42","detail":"Bad"} looks up error_code_42; if the lookup
                    // returns the key itself, "Bad" is shown.
                    if (translationNotFound(key, message)) {
                        message = if (errorJsonBody.has("detail") && !errorJsonBody.isNull("detail"))
                            errorJsonBody.getString("detail") else defaultErrorMsg
                    }

                } else if (errorJsonBody is JSONArray) {
                    if (errorJsonBody.length() > 0) {
                        // Only the first array element is read; an element that is not an object
                        // throws, and the default is kept.
                        val jsonError = errorJsonBody.getJSONObject(0)

                        var key = ""
                        if (jsonError.has("code"))
                            key = "error_code_${jsonError.getString("code")}"

                        if (key.isNotEmpty())
                            message = AppPreferences.getInstance().translate(key)

                        if (translationNotFound(key, message)) {
                            message = if (jsonError.has("detail") && !jsonError.isNull("detail"))
                                jsonError.getString("detail") else defaultErrorMsg
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return message
    }

    /**
     * A lookup that echoes its key back, ignoring case, counts as missing, as do an empty key and
     * empty text.
     */
    private fun translationNotFound(key: String, errorMsg: String): Boolean {
        return key.isEmpty() || errorMsg.isEmpty() || errorMsg.equals(key, ignoreCase = true)
    }

}
