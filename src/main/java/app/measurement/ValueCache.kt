package app.measurement

import android.text.TextUtils
import androidx.recyclerview.widget.H0_2
import com.google.android.gms.common.internal.Preconditions
import cache.EntryMap
import com.google.android.gms.internal.measurement.G_2
import com.google.android.gms.internal.measurement.y0
import java.util.LinkedHashMap

/** Cache that resolves an entry from the store's value cache once the store holds a non-empty config for the key. */
class ValueCache(val store: OrderTypeDialog) : H0_2(20) {
    /**
     * Returns null for an empty key, when the store holds no config for it, or when that config's
     * l() is 0. Otherwise the config is applied or loaded before the entry is read.
     */
    override fun c(key: Any?): Any? {
        val name = key as String
        Preconditions.checkNotEmpty(name)
        store.checkInitialized()
        Preconditions.checkNotEmpty(name)
        if (!TextUtils.isEmpty(name)) {
            val clonedString = store.configs[name] as y0?
            if (clonedString == null || clonedString.l() == 0) {
                return null
            }
            // The check above has already seen a non-null config, so loadConfig runs only if the
            // entry is gone by this second read.
            if (store.configs.containsKey(name) && store.configs[name] != null) {
                store.applyConfig(name, store.configs[name] as y0)
            } else {
                store.loadConfig(name)
            }
            val valueCache = store.valueCache
            // Copy the entries under the cache lock and read from the copy.
            val snapshot = synchronized(valueCache.g) {
                val entries = ((valueCache.f as EntryMap).map as LinkedHashMap<*, *>).entries
                val copy = LinkedHashMap<Any?, Any?>(entries.size)
                for ((entryKey, entryValue) in ((valueCache.f as EntryMap).map as LinkedHashMap<*, *>).entries) {
                    copy[entryKey] = entryValue
                }
                copy
            }
            // The snapshot is taken after the config step, so it sees what that step left in the
            // value cache.
            return snapshot[name] as G_2?
        }
        return null
    }
}
