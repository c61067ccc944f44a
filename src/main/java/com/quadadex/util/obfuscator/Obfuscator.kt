package com.quadadex.util.obfuscator

import com.quadadex.base.BaseApplication
import java.util.Arrays

// The string form of this array is the XOR key for obfuscate() and reveal()
private val salt = arrayOf<Any>(BaseApplication::class.java, String::class, Int::class)

fun obfuscate(string: String): ByteArray {
    val bytes = string.toByteArray()
    val saltAsString = Arrays.toString(salt)
    val saltBytes = saltAsString.toByteArray()
    val saltLength = saltBytes.size
    // The key repeats by position: with a 3-byte key, position 5 uses key byte 2.
    val newBytes = ByteArray(bytes.size) { position ->
        (bytes[position].toInt() xor saltBytes[position % saltLength].toInt()).toByte()
    }
    // result is not used
    Arrays.toString(newBytes)
    return newBytes
}

fun reveal(key: ByteArray): String {
    val saltAsString = Arrays.toString(salt)
    val saltBytes = saltAsString.toByteArray()
    val saltLength = saltBytes.size
    val newBytes = ByteArray(key.size) { i ->
        (key[i].toInt() xor saltBytes[i % saltLength].toInt()).toByte()
    }
    return String(newBytes)
}
