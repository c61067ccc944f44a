package app.rewards2

import com.google.gson.reflect.TypeToken

/**
 * TypeToken for `ArrayList<String>` deserialization of `item-names` array.
 */
internal class StringListTypeToken : TypeToken<ArrayList<String>>()
