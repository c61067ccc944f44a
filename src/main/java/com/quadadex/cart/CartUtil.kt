/*
 * Stateless helpers that @JvmStatic exposes as Java statics, so Java callers can write
 * CartUtil.method() without reaching the object instance. They form small groups: iterators over a
 * menu item's size and fries modifier items, arithmetic and protobuf varint-size sums, string and
 * StringBuilder concatenation, writers for a map and a JsonObject, and a read of the current order
 * store from AppPreferences. No helper keeps state between calls.
 */
package com.quadadex.cart

import android.os.Parcelable
import com.quadadex.utils.helper.AppPreferences
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream
import com.google.gson.JsonObject
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

object CartUtil {

    @JvmStatic
    fun sizeModifierIterator(item: MenuItem) =
        item.sizes.modifierItems.iterator()

    @JvmStatic
    fun tinkVarintSizeSum(value: Int, a: Int, b: Int, c: Int): Int {
        // computeUInt32SizeNoTag gives the varint byte length of value, from 1 to 5 bytes, and a
        // negative Int counts as a large unsigned value, so it takes 5. Example: value 300 needs 2
        // bytes, so (300, 1, 2, 3) returns 8.
        return CodedOutputStream.computeUInt32SizeNoTag(value) + a + b + c
    }

    @JvmStatic
    fun protoVarintSizeSum(value: Int, a: Int, b: Int, c: Int): Int {
        // This is the same sum as tinkVarintSizeSum, computed with the standard protobuf class
        // instead of Tink's shaded copy.
        return com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(value) + a + b + c
    }

    @JvmStatic
    fun scaledOffset(value: Int, offset: Int, scale: Int, base: Int): Int {
        // Integer division truncates toward zero, so (17, 2, 4, 10) gives 15 / 4 = 3 and then 13.
        // A scale of 0 throws ArithmeticException.
        return (value - offset) / scale + base
    }

    @JvmStatic
    fun lerp(a: Float, b: Float, factor: Float, offset: Float): Float {
        return (a - b) * factor + offset
    }

    @JvmStatic
    fun hashAndScale(value: Double, seed: Int, multiplier: Int): Int {
        return (value.hashCode() + seed) * multiplier
    }

    @JvmStatic
    fun getFromEnd(index: Int, list: ArrayList<*>): Any? {
        // index counts back from the end, so 1 returns the last element. An index of 0, or one
        // above the list size, throws IndexOutOfBoundsException.
        return list[list.size - index]
    }

    @JvmStatic
    fun getCurrentStoreId(): String? {
        return AppPreferences.getInstance().orderStore.id
    }

    @JvmStatic
    fun concatWithInt(value: Int, prefix: String): String {
        return StringBuilder(prefix).append(value).toString()
    }

    @JvmStatic
    fun concatWithLong(value: Long, prefix: String): String {
        return StringBuilder(prefix).append(value).toString()
    }

    @JvmStatic
    fun concat(a: String, b: String): String {
        return StringBuilder(a).append(b).toString()
    }

    @JvmStatic
    fun toUpperCaseLocale(owner: String, value: String, methodName: String): String {
        val locale = Locale.getDefault()
        return value.uppercase(locale)
    }

    @JvmStatic
    fun concatFive(a: String, b: String, c: String, d: String, e: String): String {
        return StringBuilder(a).append(b).append(c).append(d).append(e).toString()
    }

    @JvmStatic
    fun concatWithType(value: String, type: Type): String {
        return StringBuilder(value).append(type).toString()
    }

    @JvmStatic
    fun buildWithInt(value: Int, prefix: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(value).append(suffix)
    }

    @JvmStatic
    fun buildThree(a: String, b: String, c: String): StringBuilder {
        return StringBuilder(a).append(b).append(c)
    }

    @JvmStatic
    fun buildFive(a: String, b: String, c: String, d: String, e: String): StringBuilder {
        return StringBuilder(a).append(b).append(c).append(d).append(e)
    }

    @JvmStatic
    fun friesModifierIterator(item: MenuItem) =
        item.fries.modifierItems.iterator()

    @JvmStatic
    fun putIntPair(a: Int, map: HashMap<String, Int>, mapKey1: String, b: Int, mapKey2: String) {
        map.put(mapKey1, a)
        // If mapKey1 equals mapKey2, b overwrites a.
        map.put(mapKey2, b)
    }

    @JvmStatic
    fun checkParcelable(value: Parcelable?) {
        if (value != null) throw ClassCastException()
    }

    @JvmStatic
    fun setModifierInitialValue(modifier: ModifierGroup, value: String) {
        modifier.attributes.visibilityConfig.setInitialValue(value)
    }

    @JvmStatic
    fun addFormattedNumber(locale: Locale, format: String, args: Array<Any?>, obj: JsonObject, key: String) {
        val formatted = java.lang.String.format(locale, format, *args)
        obj.addProperty(key, formatted.toDouble())
    }
}
