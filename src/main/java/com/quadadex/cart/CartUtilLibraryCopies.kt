/*
 * Static helpers that each make one pass-through call: they add extra integers to a value derived
 * from the first argument, check indices, log a message and test a value. No state is shared
 * between them, so they can be called in any order.
 */
package com.quadadex.cart

import app.collections.AndroidUtil
import app.collections.Assertions
import com.google.android.gms.internal.measurement.O1_2
import com.google.android.gms.internal.measurement.f2_2
import com.google.android.gms.internal.measurement.w_2
import com.google.android.gms.internal.measurement.z1_2
import com.google.android.libraries.places.internal.zzacx

/**
 * Members R8 merged into CartUtil from library internals (measurement SDK, Places, media3 util),
 * moved here verbatim: they reach classes no served jar exposes. Kept out of the build (left-out.txt).
 */
object CartUtilLibraryCopies {

    @JvmStatic
    fun varintSizeSum3(value: Int, b: Int, c: Int): Int {
        // Adds b and c to what z1_2.M gives for value, with no overflow check, so the Int sum can
        // wrap.
        return z1_2.M(value) + b + c
    }

    @JvmStatic
    fun varintSizeSum4(value: Int, b: Int, c: Int, d: Int): Int {
        return z1_2.M(value) + b + c + d
    }

    @JvmStatic
    fun getCheckedElement(callerName: w_2, lineNumber: Int, list: List<*>, index: Int): Any? {
        // The check runs before the read. list[index] still throws IndexOutOfBoundsException when
        // index falls outside 0 until list.size.
        f2_2.B(callerName.name, lineNumber, list)
        return list[index]
    }

    @JvmStatic
    fun checkFiveIndices(a: Int, b: Int, c: Int, d: Int, e: Int) {
        // The indices are checked in order, so a failing one stops the checks after it.
        AndroidUtil.checkIndex(a)
        AndroidUtil.checkIndex(b)
        AndroidUtil.checkIndex(c)
        AndroidUtil.checkIndex(d)
        AndroidUtil.checkIndex(e)
    }

    @JvmStatic
    fun logWithPrefix(value: Int, prefix: String, message: String) {
        // The second argument is prefix followed by the decimal value: "n=" and 7 give "n=7".
        Assertions.w(message, StringBuilder(prefix).append(value).toString())
    }

    @JvmStatic
    fun checkMessage(value: O1_2?) {
        // Returns normally only for null; any non-null value throws ClassCastException.
        if (value != null) throw ClassCastException()
    }

    @JvmStatic
    fun varintSize3(value: Int, b: Int, c: Int): Int {
        // The same sum as varintSizeSum3, but the base comes from zzacx.zzA instead of z1_2.M.
        return zzacx.zzA(value) + b + c
    }

    @JvmStatic
    fun varintSize4(value: Int, b: Int, c: Int, d: Int): Int {
        return zzacx.zzA(value) + b + c + d
    }
}
