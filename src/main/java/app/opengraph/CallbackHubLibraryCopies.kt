/*
 * Holds a kind and a target, and each method casts the target to the one type it works on, so a
 * method only runs against the object it expects. The methods form unrelated groups. E0 and n0 map
 * string ids to values. d, h and o move text-selection handles, and k applies window insets to an
 * app bar. c, b and m read elements by numeric id into the state of an extractor and its current
 * track w. p and q log events and check a package version, n searches security providers, and g
 * shows crop progress.
 */
package app.opengraph

import B3.g0_2
import B3.s0_2
import androidx.credentials.GetCredentialResponse
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import I.K_2
import J8.F0_2
import J8.h0_2
import J8.j1_2
import com.facebook.FacebookSdk
import N.O_2
import Zd.q_2
import Zd.r_2
import okhttp3.ResponseBody
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentSender
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import b8.l_2
import com.quadadex.addresses.views.AddressesActivity
import com.quadadex.auth.views.GuestActivity
import com.quadadex.auth.views.SignInActivity
import com.quadadex.mukafaa_otp.MukafaaOTPActivity
import com.quadadex.order.AddressPresenter
import com.quadadex.order.views.AddressActivity
import com.quadadex.order.views.OrderTypeActivity
import com.quadadex.payment.views.PaymentActivity
import com.quadadex.places.PlacesActivity
import com.quadadex.util.LogType
import com.quadadex.utils.handler.ErrorHandler
import com.quadadex.utils.helper.AppPreferences
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.ixravel.solosdk.api.models.objects.CustomerCard
import com.ixravel.solosdk.api.models.objects.Slide
import com.yalantis.ucrop.UCropActivity
import d2.J_2
import i0.m_2
import i2.C_2
import i2.u_2
import i2.y_2
import java.io.EOFException
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.threeten.bp.format.DateTimeFormatter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import w1.A0_2
import w1.v_2
import x2.E_2
import yd.H_2
import androidx.core.content.ContextCompat

// Members R8 merged into CallbackHub from library internals (kotlin-reflect metadata visitor,
// Compose text-selection, material AppBarLayout insets, media3 Matroska extractor, measurement
// scion); moved here verbatim from CallbackHub.kt. Not built (left-out.txt).
class CallbackHubLibraryCopies {
    /**
     * Set by the constructor: 5 for the j1_2 form and 29 for the Z7.j form; only p branches on it.
     */
    private var kind: Int = 0
    /**
     * Cast to a different type by each method; a target of the wrong type makes that cast throw
     * ClassCastException.
     */
    private var target: Any? = null

    /**
     * The target is owner's N, not owner itself.
     */
    constructor(owner: j1_2) {
        kind = 5; target = owner.N
    }

    fun J(
        o: ge.g_2,
        b: ge.b_2?,
        g1: ge.g_2
    ) {
    }

    /**
     * Returns null for every input.
     */
    fun X(
        b: ge.b_2?,
        g: ge.g_2
    ): q_2? {
        return null
    }

    fun S(g: ge.g_2, f: le.f_2) {
    }

    /**
     * "d1" yields an ae.e_2 built with 0 and "d2" one built with 1; any other id yields null.
     */
    fun E0(g: ge.g_2): r_2? {
        val id = g.b()
        if ("d1" == id) {
            return ae.e_2(this, 0)
        } else if ("d2" == id) {
            return ae.e_2(this, 1)
        }
        return null
    }

    /**
     * Stores a value into the ae.g_2 target by its string id. Each branch checks the value's type
     * first, so a value of the wrong type is dropped without error. "xs" also ignores an empty
     * string, so an earlier b survives.
     */
    fun n0(g: ge.g_2, o: Any?) {
        val id = g.b()
        val member = target as ae.g_2
        if ("k" == id) {
            if (o is Int) {
                member.H = ae.b_2.getById((o as Int?)!!)
            }
        } else if ("mv" == id) {
            if (o is IntArray) {
                member.a = o as IntArray?
            }
        } else if ("xs" == id) {
            if (o is String) {
                if (!o.isEmpty()) {
                    member.b = o as String?
                }
            }
        } else if ("xi" == id) {
            if (o is Int) {
                member.c = o
            }
        } else if ("pn" == id) {
            if (o is String) {
                if (o.isNotEmpty()) {
                }
            }
        }
    }

    /**
     * Succeeds only when j() holds, l()'s text is non-empty and d has a non-null d(). It then
     * places the handle through o with isStartHandle false and returns true; otherwise nothing
     * changes and it returns false.
     */
    fun d(position: Long, adjustment: g0_2): Boolean {
        val manager = target as O_2
        if (manager.j() && manager.l().a.a.length != 0) {
            val fieldState = manager.d
            if (fieldState != null && fieldState.d() != null) {
                o(manager.l(), position, false, adjustment)
                return true
            }
        }
        return false
    }

    /**
     * Uses the same guards as d but begins a drag. It calls j_2.a(m_2.C) when j_2 is set, records
     * position in m, resets r to -1 and calls h(true). It then places the start handle at m.
     */
    fun h(position: Long, adjustment: g0_2): Boolean {
        val manager = target as O_2
        if (manager.j() && manager.l().a.a.length != 0) {
            val fieldState = manager.d
            if (fieldState != null && fieldState.d() != null) {
                val haptics = manager.j_2
                haptics?.a(m_2.C)
                manager.m = position
                manager.r = -1
                manager.h(true)
                o(manager.l(), manager.m, true, adjustment)
                return true
            }
        }
        return false
    }

    /**
     * Keeps the incoming insets only when the app bar fits system windows, otherwise null. A
     * change is stored in H, drawing is enabled only if a0 is set and topInset is positive, and
     * layout is requested. The insets passed in are returned unchanged in both cases.
     */
    fun k(v: View?, insets: A0_2?): A0_2? {
        val appBar = target as AppBarLayout
        val newInsets = if (appBar.fitsSystemWindows) insets else null
        if (!Objects.equals(appBar.H, newInsets)) {
            appBar.H = newInsets
            appBar.setWillNotDraw(!(appBar.a0 != null && appBar.topInset > 0))
            appBar.requestLayout()
        }
        return insets
    }

    /**
     * Handles an integer element by id. Most ids call extractor.d(i) first and then write into w,
     * the track being built. Ids not listed are ignored, and the version and algorithm ids throw
     * J_2 for an unsupported value, which stops the read.
     */
    @Throws(J_2::class)
    fun c(i: Int, value: Long) {
        val extractor = target as P2.d_2

        when (i) {
            131 -> {
                extractor.d(i)
                extractor.w.d = value.toInt()
            }

            136 -> {
                extractor.d(i)
                extractor.w.W = value == 1L
            }

            // 155 and 231 are both scaled through n. 231 becomes D, the time that block timecodes
            // in b are added to, and 155 overwrites K, which b resets per block.
            155 -> {
                extractor.K = extractor.n(value)
            }

            159 -> {
                extractor.d(i)
                extractor.w.P = value.toInt()
            }

            176 -> {
                extractor.d(i)
                extractor.w.m = value.toInt()
            }

            179 -> {
                extractor.c(i)
                extractor.E.a(extractor.n(value))
            }

            186 -> {
                extractor.d(i)
                extractor.w.n = value.toInt()
            }

            215 -> {
                extractor.d(i)
                extractor.w.c = value.toInt()
            }

            231 -> {
                extractor.D = extractor.n(value)
            }

            238 -> {
                extractor.R = value.toInt()
            }

            // Only the first 241 value after G is cleared goes into F; later ones are ignored
            // until 187 in m clears G again.
            241 -> {
                if (!extractor.G) {
                    extractor.c(i)
                    extractor.F.a(value)
                    extractor.G = true
                }
            }

            251 -> {
                extractor.S = true
            }

            16871 -> {
                extractor.d(i)
                extractor.w.g = value.toInt()
            }

            16980 -> if (value != 3L) {
                throw J_2.a(null, "ContentCompAlgo $value not supported")
            }

            // Only 1 or 2 is accepted, so 0 or 3 throws.
            17029 -> if (value < 1 || value > 2) {
                throw J_2.a(null, "DocTypeReadVersion $value not supported")
            }

            17143 -> {
                if (value != 1L) {
                    throw J_2.a(null, "EBMLReadVersion $value not supported")
                }
            }

            18401 -> if (value != 5L) {
                throw J_2.a(null, "ContentEncAlgo $value not supported")
            }

            18408 -> if (value != 1L) {
                throw J_2.a(null, "AESSettingsCipherMode $value not supported")
            }

            20529 -> if (value != 0L) {
                throw J_2.a(null, "ContentEncodingOrder $value not supported")
            }

            20530 -> if (value != 1L) {
                throw J_2.a(null, "ContentEncodingScope $value not supported")
            }

            // Stored relative to the segment start s: with s = 1000 and value 200, z becomes 1200.
            21420 -> {
                extractor.z = value + extractor.s
            }

            21432 -> {
                // Remaps 0 to 0, 1 to 2, 3 to 1 and 15 to 3; any other value leaves x as it was.
                val stereoMode = value.toInt()
                extractor.d(i)
                when (stereoMode) {
                    0 -> extractor.w.x = 0
                    1 -> extractor.w.x = 2
                    3 -> extractor.w.x = 1
                    15 -> extractor.w.x = 3
                    else -> {}
                }
            }

            21680 -> {
                extractor.d(i)
                extractor.w.p = value.toInt()
            }

            21682 -> {
                extractor.d(i)
                extractor.w.r = value.toInt()
            }

            21690 -> {
                extractor.d(i)
                extractor.w.q = value.toInt()
            }

            21930 -> {
                extractor.d(i)
                extractor.w.V = value == 1L
            }

            // Sets y as well as o, as 21947 here and 21968 in m do.
            21938 -> {
                extractor.d(i)
                extractor.w.y = true
                val layout = value.toInt()
                extractor.w.o = layout
            }

            21998 -> {
                extractor.d(i)
                extractor.w.f = value.toInt()
            }

            2352003 -> {
                extractor.d(i)
                extractor.w.e = value.toInt()
            }

            // A value that d2.i_2.g returns -1 for leaves A at its earlier value; 21947 treats z
            // the same way.
            21946 -> {
                extractor.d(i)
                val transfer = d2.i_2.g(value.toInt())
                if (transfer != -1) {
                    extractor.w.A = transfer
                }
            }

            21947 -> {
                extractor.d(i)
                extractor.w.y = true
                val colorSpace = d2.i_2.f(value.toInt())
                if (colorSpace != -1) {
                    extractor.w.z = colorSpace
                }
            }

            // Swaps 1 and 2 into B; any other value leaves B unchanged.
            21945 -> {
                extractor.d(i)
                val transferValue = value.toInt()
                when (transferValue) {
                    1 -> extractor.w.B = 2
                    2 -> extractor.w.B = 1
                    else -> {}
                }
            }

            21948 -> {
                extractor.d(i)
                extractor.w.C = value.toInt()
            }

            21949 -> {
                extractor.d(i)
                extractor.w.D = value.toInt()
            }

            22186 -> {
                extractor.d(i)
                extractor.w.S = value
            }

            22203 -> {
                extractor.d(i)
                extractor.w.T = value
            }

            25188 -> {
                extractor.d(i)
                extractor.w.Q = value.toInt()
            }

            30114 -> {
                extractor.T = value
            }

            // Only 0 to 3 are stored in s; any larger value is ignored.
            30321 -> {
                extractor.d(i)
                when (value.toInt()) {
                    0 -> extractor.w.s = 0
                    1 -> extractor.w.s = 1
                    2 -> extractor.w.s = 2
                    3 -> extractor.w.s = 3
                    else -> {}
                }
            }

            2807729 -> {
                extractor.t = value
            }

            else -> {}
        }
    }

    @Throws(
        J_2::class, C_2::class, i2.a_2::class, i2.d_2::class, i2.r_2::class, u_2::class, y_2::class,
        EOFException::class
    )
    /**
     * Reads a binary element. Ids other than 161 and 163 store their payload in a track field, a
     * key or scratch, or skip it, and unknown ids throw. For 161 and 163 a block state machine
     * runs in I: state 0 reads the track number, 1 reads the header and sample sizes, and 2 writes
     * samples. The state persists across calls, so a block may span several calls.
     */
    fun b(id: Int, contentSize: Int, input: x2.k_2) {
        val extractor = target as P2.d_2
        val tracks = extractor.c

        if (id != 161 && id != 163) {
            when (id) {
                // Acts only in state 2: with R at 4 on a "V_VP9" track the payload is kept in p,
                // and otherwise it is skipped.
                165 -> if (extractor.I == 2) {
                    val track = tracks.get(extractor.O) as P2.c_2?
                    if (extractor.R == 4 && ("V_VP9" == track!!.b)) {
                        val contentEncryptionIvData = extractor.p
                        contentEncryptionIvData.D(contentSize)
                        input.b(contentEncryptionIvData.a, 0, contentSize, false)
                    } else {
                        input.k(contentSize)
                    }
                }

                16877 -> {
                    extractor.d(id)
                    val codecPrivateType = extractor.w.g
                    // Only two codec-private types keep their bytes in O; the payload of any other
                    // type is skipped.
                    if (codecPrivateType != 1685485123 && codecPrivateType != 1685480259) {
                        input.k(contentSize)
                    } else {
                        extractor.w.O = ByteArray(contentSize)
                        input.b(extractor.w.O, 0, contentSize, false)
                    }
                }

                16981 -> {
                    extractor.d(id)
                    extractor.w.i = ByteArray(contentSize)
                    input.b(extractor.w.i, 0, contentSize, false)
                }

                18402 -> {
                    val encryptionKey = ByteArray(contentSize)
                    input.b(encryptionKey, 0, contentSize, false)
                    extractor.d(id)
                    extractor.w.j = E_2(1, 0, encryptionKey, 0)
                }

                // Right-aligns a payload of up to 4 bytes in a zeroed buffer: a 2-byte payload
                // lands at indices 2 and 3, with 0 and 1 left as zero padding.
                21419 -> {
                    val scratch = extractor.k
                    Arrays.fill(scratch.a, 0.toByte())
                    input.b(scratch.a, 4 - contentSize, contentSize, false)
                    scratch.G(0)
                    extractor.y = scratch.w().toInt()
                }

                25506 -> {
                    extractor.d(id)
                    extractor.w.k = ByteArray(contentSize)
                    input.b(extractor.w.k, 0, contentSize, false)
                }

                30322 -> {
                    extractor.d(id)
                    extractor.w.w = ByteArray(contentSize)
                    input.b(extractor.w.w, 0, contentSize, false)
                }

                else -> throw J_2.a(null, "Unexpected id: $id")
            }
            return
        }

        val scratch = extractor.i
        // In state 0 the track number is read as a varint of up to 8 bytes, and its byte length is
        // kept in P. K is reset, and the state moves to 1 before the header is read.
        if (extractor.I == 0) {
            val varintReader = extractor.b
            extractor.O = varintReader.c(input, false, true, 8).toInt()
            extractor.P = varintReader.c
            extractor.K = -9223372036854775807L
            extractor.I = 1
            scratch.D(0)
        }
        // A block for a track number not in tracks skips the rest of the element and returns to
        // state 0.
        val track = tracks.get(extractor.O) as P2.c_2?
        if (track == null) {
            input.k(contentSize - extractor.P)
            extractor.I = 0
            return
        }
        Objects.requireNonNull(track.Y)
        if (extractor.I == 1) {
            extractor.k(input, 3)
            // Bits 1 and 2 of the flags byte select lacing. A flags byte 0x06 gives (0x06 and
            // 0x06) shr 1 = 3, EBML lacing, and 0x00 gives 0, a single sample.
            val lacing = (scratch.a[2].toInt() and 0x06) shr 1
            if (lacing == 0) {
                extractor.M = 1
                var sizes: IntArray? = extractor.N
                if (sizes == null) {
                    sizes = IntArray(1)
                } else if (sizes.size < 1) {
                    // N is reused across blocks and only grows, at least doubling: size 4 needing
                    // 5 becomes 8, and size 4 needing 9 becomes 9.
                    sizes = IntArray(Math.max(sizes.size * 2, 1))
                }
                extractor.N = sizes
                // The single sample takes the rest of the element: contentSize 100 with P 1 gives
                // 100 - 1 - 3 = 96.
                sizes[0] = contentSize - extractor.P - 3
            } else {
                extractor.k(input, 4)
                // The count byte holds the sample count minus one, so 0x03 means 4 samples.
                val sampleCount = (scratch.a[3].toInt() and 0xFF) + 1
                extractor.M = sampleCount
                var sizes: IntArray? = extractor.N
                if (sizes == null) {
                    sizes = IntArray(sampleCount)
                } else if (sizes.size < sampleCount) {
                    sizes = IntArray(Math.max(sizes.size * 2, sampleCount))
                }
                extractor.N = sizes
                if (lacing == 2) { // Fixed-size lacing
                    // Remaining bytes are split evenly: 100 - 1 - 4 = 95 over 5 samples gives 19
                    // each, and integer division drops any remainder.
                    val headerCount = contentSize - extractor.P - 4
                    Arrays.fill(
                        sizes,
                        0, extractor.M, headerCount / extractor.M
                    )
                } else if (lacing == 1) { // Xiph lacing
                    var totalSamplesSize = 0
                    var headerCount = 4
                    // Each size is a run of bytes summed until one is below 255: bytes 255, 255,
                    // 10 give 520. The last sample gets whatever is left after the header and the
                    // earlier sizes.
                    for (sample in 0 until extractor.M - 1) {
                        extractor.N[sample] = 0
                        var byteValue: Int
                        do {
                            extractor.k(input, ++headerCount)
                            byteValue = scratch.a[headerCount - 1].toInt() and 0xFF
                            extractor.N[sample] += byteValue
                        } while (byteValue == 0xFF)
                        totalSamplesSize += extractor.N[sample]
                    }
                    extractor.N[extractor.M - 1] = contentSize - extractor.P - headerCount - totalSamplesSize
                } else if (lacing == 3) { // EBML lacing
                    var totalSamplesSize = 0
                    var headerCount = 4
                    for (sample in 0 until extractor.M - 1) {
                        extractor.N[sample] = 0
                        // Each size is a varint whose leading 1 bit sets its length. The first
                        // size is absolute, and later ones are signed differences from the
                        // previous size.
                        var readPosition = headerCount + 1
                        extractor.k(input, readPosition)
                        if (scratch.a[headerCount].toInt() == 0) {
                            throw J_2.a(null, "No valid varint length mask found")
                        }
                        var readValue: Long
                        var lengthIndex = 0
                        while (true) {
                            if (lengthIndex >= 8) {
                                readValue = 0L
                                headerCount = readPosition
                                break
                            }
                            // lengthIndex counts leading zero bits: a first byte of 0x40 gives
                            // lengthIndex 1, so one more byte is read after the mask bit is
                            // cleared.
                            val lengthMask = 1 shl (7 - lengthIndex)
                            if ((scratch.a[headerCount].toInt() and lengthMask) == 0) {
                                lengthIndex++
                                continue
                            }
                            val endPosition = readPosition + lengthIndex
                            extractor.k(input, endPosition)
                            readValue = (scratch.a[headerCount].toInt() and 0xFF and lengthMask.inv()).toLong()
                            while (readPosition < endPosition) {
                                readValue = (readValue shl 8) or (scratch.a[readPosition].toLong() and 0xFF)
                                readPosition++
                            }
                            if (sample > 0) {
                                // A difference carries a bias of 2^(7n+6) - 1 for n = lengthIndex.
                                // With n 0 the bias is 63, so 0xBF gives 63 - 63 = 0 (no change)
                                // and 0x80 gives -63.
                                readValue -= ((1L shl (lengthIndex * 7 + 6)) - 1L)
                            }
                            headerCount = endPosition
                            break
                        }
                        // A size outside the Int range aborts the read.
                        if (readValue < Int.MIN_VALUE || readValue > Int.MAX_VALUE) {
                            throw J_2.a(null, "EBML lacing sample size out of range.")
                        }
                        var intReadValue = readValue.toInt()
                        val sampleSizes = extractor.N
                        if (sample != 0) {
                            intReadValue += sampleSizes[sample - 1]
                        }
                        sampleSizes[sample] = intReadValue
                        totalSamplesSize += intReadValue
                    }
                    extractor.N[extractor.M - 1] = contentSize - extractor.P - headerCount - totalSamplesSize
                } else {
                    throw J_2.a(null, "Unexpected lacing value: $lacing")
                }
            }
            val data = scratch.a
            // The high byte keeps its sign, so the 16-bit time is signed: 0x00 0x20 gives 32 and
            // 0xFF 0xFF gives -1, which is scaled through n and added to D.
            val timecode = (data[0].toInt() shl 8) or (data[1].toInt() and 0xFF)
            val clusterTimecode = extractor.D
            extractor.J = extractor.n(timecode.toLong()) + clusterTimecode
            // Q is 1 for every block of a track whose d is 2, and for a 163 block whose flags byte
            // has 0x80 set.
            extractor.Q =
                if (track.d == 2 || (id == 163 && (scratch.a[2].toInt() and 0x80) == 0x80)) 1 else 0
            extractor.I = 2
            extractor.L = 0
        }
        if (id == 163) {
            while (extractor.L < extractor.M) {
                val size = extractor.o(input, track, extractor.N[extractor.L], false)
                // Each laced sample's time steps by track.e / 1000 from J: with e 20000, the third
                // sample (L 2) is at J + 40.
                extractor.e(
                    track, extractor.J + extractor.L * track.e / 1000,
                    extractor.Q, size, 0
                )
                extractor.L++
            }
            extractor.I = 0
        } else {
            while (extractor.L < extractor.M) {
                val sampleSizes = extractor.N
                sampleSizes[extractor.L] = extractor.o(
                    input, track, sampleSizes[extractor.L], true
                )
                extractor.L++
            }
        }
        return
    }

    /**
     * Handles the start of an element by id after passing d0 to g2.a_2.k. 174 begins a fresh track
     * in w, and 408125543 records the segment's content start and size. The other ids reset or
     * mark fields that c and b later fill or read.
     */
    @Throws(J_2::class)
    fun m(
        cs: Long,
        cds: Long,
        id: Int
    ) {
        val extractor = target as P2.d_2

        g2.a_2.k(extractor.d0)

        when (id) {
            174 -> {
                // Every new track starts from these values, such as C 1000, D 200, R 8000 and X
                // "eng"; fields not set here keep P2.c_2's own initial values.
                val builder = P2.c_2()
                builder.m = -1
                builder.n = -1
                builder.o = -1
                builder.p = -1
                builder.q = -1
                builder.r = 0
                builder.s = -1
                builder.t = 0f
                builder.u = 0f
                builder.v = 0f
                builder.w = null
                builder.x = -1
                builder.y = false
                builder.z = -1
                builder.A = -1
                builder.B = -1
                builder.C = 1000
                builder.D = 200
                builder.E = -1f
                builder.F = -1f
                builder.G = -1f
                builder.H = -1f
                builder.I = -1f
                builder.J = -1f
                builder.K = -1f
                builder.L = -1f
                builder.M = -1f
                builder.N = -1f
                builder.P = 1
                builder.Q = -1
                builder.R = 8000
                builder.S = 0L
                builder.T = 0L
                builder.W = true
                builder.X = "eng"
                extractor.w = builder
            }

            // Clears S and T, which 251 and 30114 in c set.
            160 -> {
                extractor.S = false
                extractor.T = 0L
            }

            20533 -> {
                extractor.d(id)
                extractor.w.h = true
            }

            21968 -> {
                extractor.d(id)
                extractor.w.y = true
            }

            408125543 -> {
                val segmentContentPosition = extractor.s
                // A second segment at a different position throws, while repeating the same
                // position is allowed; -1 counts as none recorded yet.
                if ((segmentContentPosition != -1L) && (segmentContentPosition != cs)) {
                    throw J_2.a(null, "Multiple Segment elements not supported")
                }
                extractor.s = cs
                extractor.r = cds
            }

            // Fresh lists for E and F, which 179 and 241 in c then fill.
            475249515 -> {
                extractor.E = g2.n_2()
                extractor.F = g2.n_2()
            }

            524531317 -> {
                if (!extractor.x) {
                    // If d is set and B is known (not -1), only A is marked and nothing is sent.
                    // Otherwise d0 gets an x2.r_2 over v, and x stops this from happening again.
                    if (extractor.d && extractor.B != -1L) {
                        extractor.A = true
                    } else {
                        extractor.d0.o(x2.r_2(extractor.v))
                        extractor.x = true
                    }
                }
            }

            // Re-arms G so that the next 241 value in c is taken.
            187 -> extractor.G = false
            // Clears y and z, which 21419 in b and 21420 in c then set.
            19899 -> run {
                extractor.y = -1
                extractor.z = -1L
            }

            else -> {}
        }
    }

    /**
     * Moves a handle through O_2.c, then sets the state to Cursor when K0.K_2.b holds for the
     * result, and to Selection otherwise.
     */
    fun o(
        value: Q0.y_2,
        position: Long,
        isStartHandle: Boolean,
        adjustment: g0_2
    ) {
        val manager = target as O_2
        val result = O_2.c(manager, value, position, isStartHandle, false, adjustment, false)
        var state = K_2.Selection
        if (K0.K_2.b(result)) {
            state = K_2.Cursor
        }
        (target as O_2).r(state)
    }

    /**
     * Kind 6 accepts only an empty event name, throws for any other, and logs params as "_err"
     * with the current time. Other kinds log a missing-app-id message for an empty name if N is
     * set. Otherwise they pass an h0_2 carrying event and params to v().z1.
     */
    fun p(event: String?, params: Bundle?) {
        when (kind) {
            6 -> {
                val empty = TextUtils.isEmpty(event)
                val analytics = target as F0_2
                if (!empty) {
                    throw IllegalStateException("Unexpected call on client side")
                }
                Objects.requireNonNull((analytics.b as J8.g0_2).P)
                analytics.x1("auto", "_err", params, true, true, System.currentTimeMillis())
            }

            else -> {
                val empty = TextUtils.isEmpty(event)
                val owner = target as j1_2
                if (empty) {
                    val scion = owner.N
                    if (scion != null) {
                        val logger = scion.K
                        J8.g0_2.f(logger)
                        logger.H.c("_err", "AppId not known when logging event")
                    }
                } else {
                    owner.v().z1(h0_2(this, event, params, 10))
                }
            }
        }
    }

    /**
     * Compares the "com.android.vending" package's versionCode with 80837300. A missing package
     * manager or any exception is logged to Q and gives false.
     */
    fun q(): Boolean {
        val scion = target as J8.g0_2
        try {
            val packageManager = com.google.android.gms.common.wrappers.Wrappers.packageManager(scion.a)
            if (packageManager == null) {
                val logger = scion.K
                J8.g0_2.f(logger)
                logger.Q.b("Failed to get PackageManager for Install Referrer Play Store compatibility check")
                return false
            }
            val packageInfo = packageManager.b(128, "com.android.vending")
            return (packageInfo.versionCode >= 80837300)
        } catch (e: Exception) {
            val logger = scion.K
            J8.g0_2.f(logger)
            logger.Q.c(e, "Failed to retrieve Play Store version for Install Referrer")
            return false
        }
    }


    /**
     * callback is not kept; only host becomes the target.
     */
    constructor(host: Z7.j?, callback: l_2?) {
        kind = 29; target = host
    }

    /**
     * Tries the providers in the listed order, skipping any that are not installed, and returns
     * the first engine that T9.k_2.a builds. If all fail, the first failure becomes the cause;
     * with no provider installed, the cause is null.
     */
    @Throws(GeneralSecurityException::class)
    fun n(algorithm: String?): Any {
        val securityProviderNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")
        val supportedProviders = ArrayList<Provider>()
        for (i in 0..2) {
            val providerName = securityProviderNames[i]
            val provider = Security.getProvider(providerName)
            if (provider != null) {
                supportedProviders.add(provider)
            }
        }
        var lastException: Exception? = null
        for (provider in supportedProviders) {
            try {
                val engine = (target as T9.k_2).a(algorithm, provider)
                return engine
            } catch (e: Exception) {
                if (lastException == null) {
                    lastException = e
                }
            }
        }
        throw GeneralSecurityException("No good Provider found.", lastException)
    }

    /**
     * The fraction is shown as a whole percent, truncated: progress 0.257 gives 25.7, so the label
     * reads "25%".
     */
    fun g(progress: Float) {
        val view = (target as UCropActivity).Z
        if (view != null) {
            view.text =
                String.format(Locale.getDefault(), "%d%%", (progress * 100.0f).toInt())
        }
    }
}
