package com.ixravel.solosdk.api.models.ext

import org.json.JSONObject

class JSONObjectExt {
    companion object {

        @JvmStatic
        fun toString(obj: JSONObject, key: String): String {
            // A missing key and JSON null both give "".
            val v: String = obj.opt(key)?.toString().orEmpty()

            return if (v != "null") v else ""
        }
    }
}
