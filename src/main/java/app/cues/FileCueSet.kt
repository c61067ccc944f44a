/*
 * Reads a binary cue file, made of a JSON header followed by float arrays, into named value sets.
 * It renames those sets through ImagePreloader.cache and then, for each cue group, passes a cached
 * or freshly downloaded "rule" file to a g1_2 callback built with the group and an ImagePreloader.
 * readCues and remapKeys return null on failure, and a null result ends loadFile without touching
 * any group. As a CueTimeline it has a single event at offset 0. Positions from zero on yield the
 * whole cue list, and earlier positions yield none.
 */
package app.cues

import app.callback.FileCallback
import app.collections.Checks
import app.crashshield.CrashShield
import app.download.FileDownloadTask
import app.subtitle.CueTimeline
import app.text.TextEncoding
import com.google.android.gms.internal.measurement.g1_2
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import org.json.JSONObject

class FileCueSet : CueTimeline, FileCallback {
    /**
     * The constructor's list. getCues returns it unchanged, and loadFile walks it to fetch one
     * rule file per group.
     */
    @JvmField
    val cues: List<MenuItemRowClickListener>

    constructor(cues: List<MenuItemRowClickListener>) {
        this.cues = cues
    }

    override fun loadFile(bodyFile: File) {
        // When CrashShield reports ServiceLocator as disabled, no file is read, m stays null and
        // nothing below runs.
        val m: HashMap<String, CueValues>? =
            if (!CrashShield.isDisabled(ServiceLocator::class.java)) readCues(bodyFile) else null
        var m2: HashMap<String, CueValues>? =
            if (m == null) null else remapKeys(m)
        var preloader: ImagePreloader? = null
        if (m2 != null) {
            try {
                preloader = ImagePreloader(m2)
            } catch (e: Exception) {
                // A failure while building the preloader leaves it null, so no group gets a
                // callback or download.
                preloader = null
            }
        }
        if (preloader != null) {
            for (cueGroup in cues) {
                var cachedPath = cueGroup.prefix + "_" + cueGroup.suffix

                /* CueGroup prefix and suffix are used to name the corresponding rule file */
                val dataType = "rule"
                // Example: prefix "en" and suffix "v2" give "en_v2_rule" in
                // ServiceLocator.getCacheDir().
                cachedPath += "_" + dataType
                val callback: g1_2 = g1_2(14, cueGroup, preloader)
                // If local file exists, need not perform download
                val out: File = File(ServiceLocator.getCacheDir(), cachedPath)
                val cue: String? = cueGroup.url
                // A download starts only when the group has a url and the file is not cached.
                // Otherwise callback.a receives the file directly, even if it does not exist
                // because there is no url.
                if (cue != null && !out.exists()) {
                    val task = FileDownloadTask(cue, out, callback)
                    task.execute()
                } else {
                    callback.a(out)
                }
            }
        }
    }

    private fun readCues(file: File): HashMap<String, CueValues>? {
        try {
            val fis = FileInputStream(file)
            val fileSize = fis.available()
            val dataInputStream = DataInputStream(fis)
            val bodyBytes = ByteArray(fileSize)
            dataInputStream.readFully(bodyBytes)
            dataInputStream.close()
            var startPos = 0
            // This and the later size checks return null for a truncated file instead of reading
            // past its end.
            if (fileSize - startPos < 4) {
                return null
            }
            // The file starts with the little-endian length of the JSON header
            var bb = ByteBuffer.wrap(bodyBytes, startPos, 4)
            bb.order(ByteOrder.LITTLE_ENDIAN)
            val jsonSize = bb.int
            startPos += 4
            if (fileSize - startPos < jsonSize) {
                return null
            }
            val body = String(bodyBytes, startPos, jsonSize, TextEncoding.DEFAULT)
            startPos += jsonSize

            // Parse JSON string
            val jsonCues = JSONObject(body)
            val names = jsonCues.names()
            val numCues = names.length()
            val cueids: Array<String?> = arrayOfNulls<String>(numCues)
            for (i in 0..<numCues) {
                val name: String = names.getString(i)
                cueids[i] = name
            }

            // Sort cueids in lexical order
            if (numCues > 1) {
                // The float blocks follow sorted key order rather than the order names() returns,
                // so sorting decides which block belongs to which key.
                Arrays.sort(cueids)
            }

            val result = HashMap<String, CueValues>()
            for (i in 0..<numCues) {
                val cueid = cueids[i]
                if (cueid == null) continue
                /* Determine array dimensions */
                val dimsArray = jsonCues.getJSONArray(cueid)
                val ranks = dimsArray.length()
                val dims = IntArray(ranks)
                // num is the product of the dimensions, so an empty dimensions array still reads
                // one float.
                var num = 1
                for (j in 0..<ranks) {
                    dims[j] = dimsArray.getInt(j)
                    num *= dims[j]
                }
                if (fileSize - startPos < num * 4) {
                    return null
                }
                // Example: a header length of 11 for {"a":[2,3]} puts the JSON at bytes 4 to 14.
                // Key "a" then has num 6 and reads 24 bytes of little-endian floats starting at
                // byte 15, and the next key would start at byte 39.
                bb = ByteBuffer.wrap(bodyBytes, startPos, num * 4)
                bb.order(ByteOrder.LITTLE_ENDIAN)
                val values = CueValues(dims)
                bb.asFloatBuffer().get(values.values, 0, num)
                startPos += num * 4

                // Add cue values to hashtable
                result[cueid] = values
            }

            // Bytes left after the last key's block are ignored.
            return result
        } catch (e: Exception) {
        } catch (t: Throwable) {
            CrashShield.reportFailure(t, ServiceLocator::class.java)
        }
        return null
    }

    private fun remapKeys(m: HashMap<String, CueValues>): HashMap<String, CueValues>? {
        val remappedCues: HashMap<String, CueValues> = HashMap<String, CueValues>()
        val mapping: Map<String, String>? =
            if (!CrashShield.isDisabled(ImagePreloader::class.java)) {
                try {
                    ImagePreloader.cache
                } catch (t: Throwable) {
                    CrashShield.reportFailure(t, ImagePreloader::class.java)
                    null
                }
            } else {
                null
            }

        for (entry in m.entries) {
            var cueId: String = entry.key
            if (mapping != null && mapping.containsKey(entry.key)) {
                // A key that maps to null makes the whole remap return null, which stops loadFile.
                cueId = mapping[entry.key] ?: return null
            }

            // If two keys map to the same id, the entry reached later in HashMap iteration
            // overwrites the earlier one.
            remappedCues[cueId] = entry.value
        }

        return remappedCues
    }

    override fun findIndex(positionUs: Long): Int {
        // Only negative positions lie before the single event at index 0. From zero on there is no
        // later event, hence -1.
        return if (positionUs < 0) 0 else -1
    }

    public override fun getOffset(index: Int): Long {
        // Only index 0 exists, because getEventCount reports one event.
        Checks.ensure(index == 0)
        return 0L
    }

    public override fun getCues(positionUs: Long): List<MenuItemRowClickListener> {
        // Uses the same zero boundary as findIndex, so the cues appear exactly from the event's
        // offset on.
        return if (positionUs >= 0) cues else Collections.emptyList<MenuItemRowClickListener>()
    }

    override fun getEventCount(): Int {
        return 1
    }
}
