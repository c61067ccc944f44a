/*
 * Reads one slot of a JSONArray and coerces it into a Boolean, Double, Int or String, falling back
 * when the slot is absent, JSON null or of an unmatched type. Every method reads with opt, so an
 * index out of range yields null instead of throwing. The first four methods use fixed fallbacks
 * of false, 0.0, 0 and the empty string, and the last four return a default that the caller
 * supplies.
 */
package com.ixravel.solosdk.api.models.ext

import org.json.JSONArray

class JSONArrayExt {
    companion object {

        // key is not used in the conversion
        @JvmStatic
        fun toBoolean(obj: JSONArray, index: Int, key: String): Boolean {
            // Numbers count as true only when their truncated integer is positive, so 0.9 gives
            // false and 2 gives true. A string is true only when it reads "true" in any case.
            return when (val value = obj.opt(index)) {
                is Boolean -> value
                is String -> value.toBoolean()
                is Double -> value.toInt() > 0
                is Int -> value > 0
                else -> false
            }
        }

        @JvmStatic
        fun toDouble(obj: JSONArray, index: Int): Double {
            // A non-numeric string throws NumberFormatException rather than falling back. A Long,
            // or any other unmatched type, gives 0.0.
            return when (val value = obj.opt(index)) {
                is String -> value.toDouble()
                is Double -> value
                is Int -> value.toDouble()
                else -> 0.0
            }
        }

        @JvmStatic
        fun toInt(obj: JSONArray, index: Int): Int {
            // A string is parsed as a Double first, so "3.7" becomes 3. A Double truncates toward
            // zero, so -2.5 gives -2.
            return when (val value = obj.opt(index)) {
                is String -> value.toDouble().toInt()
                is Double -> value.toInt()
                is Int -> value
                else -> 0
            }
        }

        @JvmStatic
        fun toString(obj: JSONArray, index: Int): String {
            // An absent index yields null, which orEmpty turns into "". JSON null turns into the
            // text "null", which the check below maps to "".
            val v: String = obj.opt(index)?.toString().orEmpty()

            return if (v != "null") v else ""
        }

        @JvmStatic
        fun toBoolean(obj: JSONArray, index: Int, default: Boolean = false): Boolean {
            // Coerces values the same way as the key overload, but a value of any unmatched type
            // returns default.
            return when (val value = obj.opt(index)) {
                is Boolean -> value
                is String -> value.toBoolean()
                is Double -> value.toInt() > 0
                is Int -> value > 0
                else -> default
            }
        }

        @JvmStatic
        fun toDouble(obj: JSONArray, index: Int, default: Double = 0.0): Double {
            return when (val value = obj.opt(index)) {
                is String -> value.toDouble()
                is Double -> value
                is Int -> value.toDouble()
                else -> default
            }
        }

        @JvmStatic
        fun toInt(obj: JSONArray, index: Int, default: Int = 0): Int {
            return when (val value = obj.opt(index)) {
                is String -> value.toDouble().toInt()
                is Double -> value.toInt()
                is Int -> value
                else -> default
            }
        }

        @JvmStatic
        fun toString(obj: JSONArray, index: Int, default: String = ""): String {
            // A missing index returns default directly. The "null" text of JSON null is replaced
            // by default too, and so is a literal string "null" stored in the array.
            val v: String = obj.opt(index)?.toString() ?: default

            return if (v != "null") v else default
        }
    }
}
