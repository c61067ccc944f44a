/*
 * Runs a Volley request over HttpURLConnection and also holds callback, barcode and type-erasure
 * helpers. performRequest merges headers and opens an instrumented connection. It has applyMethod
 * set the verb and write any body through writeRequestBody, then wraps the status, the
 * toHeaderList headers and a body stream in an HttpResponse. encode passes barcode work to the
 * ZXing writer for the format, and then always yields null. onError and onSuccess branch on the
 * kind set at construction: they log errors, track responses, store Loyalty data in SessionPrefs
 * or resend the device language.
 */
package app.network

import json.GsonProvider
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import tracking.Tracker
import okhttp3.Protocol
import android.os.Bundle
import android.util.Log
import com.android.volley.AuthFailureError
import com.android.volley.Header
import com.android.volley.Request
import com.android.volley.toolbox.HttpResponse
import com.quadadex.utils.helper.LocaleHelper
import com.quadadex.utils.helper.SessionPrefs
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.ixravel.solosdk.api.models.objects.Loyalty
import logging.ErrorLogger
import api.ApiClient
import com.quadadex.splash.ConfigCallback
import java.io.DataOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyPairGenerator
import java.security.Provider
import java.util.ArrayList
import java.util.EnumMap
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.aztec.AztecWriter
import com.google.zxing.common.BitMatrix
import com.google.zxing.datamatrix.DataMatrixWriter
import com.google.zxing.oned.CodaBarWriter
import com.google.zxing.oned.Code128Writer
import com.google.zxing.oned.Code39Writer
import com.google.zxing.oned.Code93Writer
import com.google.zxing.oned.EAN13Writer
import com.google.zxing.oned.EAN8Writer
import com.google.zxing.oned.ITFWriter
import com.google.zxing.oned.UPCAWriter
import com.google.zxing.oned.UPCEWriter
import com.google.zxing.pdf417.PDF417Writer
import com.google.zxing.qrcode.QRCodeWriter
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.Variance

/**
 * kind is fixed at construction and only onError and onSuccess read it; the request, barcode and
 * continuation methods ignore it.
 */
class HttpStackAdapter(val kind: Int) : app.dispatch5.ApiCallback, Writer, Continuation<Any?, Any?> {

    companion object {

        @JvmField
        var instance: HttpStackAdapter? = null

        /**
         * Switches the connection to output, writes every byte of body and closes the stream. It
         * must run before the response is read, because HttpURLConnection accepts no output after
         * that point.
         */
        @Throws(IOException::class)
        fun writeRequestBody(connection: HttpURLConnection, request: Request<*>, body: ByteArray) {
            connection.doOutput = true
            // performRequest sets the merged headers before applyMethod reaches this call, so a
            // Content-Type given there wins over the request's bodyContentType.
            if (!connection.requestProperties.containsKey("Content-Type")) {
                connection.setRequestProperty("Content-Type", request.bodyContentType)
            }
            val out = DataOutputStream(connection.outputStream)
            out.write(body)
            out.close()
        }

        /**
         * Keeps the list order and drops only HTTP_1_0; for example, [HTTP_1_0, HTTP_1_1, HTTP_2]
         * gives ["http/1.1", "h2"].
         */
        fun protocolNames(protocols: List<Protocol>): ArrayList<String> {
            return ArrayList<String>(protocols.filterNot { it == Protocol.HTTP_1_0 }.map(Protocol::toString))
        }

        /**
         * Chooses the projection that replaces a Java type parameter once it is erased to
         * erasedUpperBound. The choice depends on the attribute's flexibility and on the variance
         * the parameter declares.
         */
        fun eraseToUpperBound(
            typeParameter: TypeParameterDescriptor,
            typeAttr: JavaTypeAttributes,
            typeParameterUpperBoundEraser: TypeParameterUpperBoundEraser,
            erasedUpperBound: KotlinType
        ): TypeProjection {
            if (typeAttr !is JavaTypeAttributes) {
                val eraseToUpperBound: TypeProjection = TypeProjectionImpl(Variance.OUT_VARIANCE, erasedUpperBound)
                return eraseToUpperBound
            } else {
                // A local copy lets a non-raw attribute be swapped for its INFLEXIBLE form without
                // changing the argument.
                var typeAttr = typeAttr
                // An attribute that is not raw is treated as INFLEXIBLE.
                if (!typeAttr.isRaw) {
                    typeAttr = typeAttr.withFlexibility(JavaTypeFlexibility.INFLEXIBLE)
                }

                val eraseToUpperBound: TypeProjection
                when (typeAttr.flexibility) {
                    // A lower-bound flexible use keeps the bound exactly: with bound Number, the
                    // result is the invariant projection Number.
                    JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND -> eraseToUpperBound =
                        TypeProjectionImpl(Variance.INVARIANT, erasedUpperBound)

                    // A parameter whose variance forbids out positions, such as one declared in,
                    // is replaced by an invariant projection of the built-in Nothing type.
                    JavaTypeFlexibility.FLEXIBLE_UPPER_BOUND, JavaTypeFlexibility.INFLEXIBLE -> if (!typeParameter.variance.allowsOutPosition) {
                        eraseToUpperBound = TypeProjectionImpl(
                            Variance.INVARIANT, DescriptorUtilsKt.getBuiltIns(typeParameter).nothingType
                        )
                    } else {
                        val parameters = erasedUpperBound.constructor.parameters
                        // Out-projected only when the bound's constructor has parameters;
                        // otherwise a star projection is made.
                        if (!parameters.isEmpty()) {
                            eraseToUpperBound = TypeProjectionImpl(Variance.OUT_VARIANCE, erasedUpperBound)
                        } else {
                            eraseToUpperBound = TypeUtils.makeStarProjection(typeParameter, typeAttr)
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                return eraseToUpperBound
            }
        }

        /**
         * For example, [HTTP_1_0, HTTP_1_1, HTTP_2] encodes as 8, "http/1.1", 2, "h2", which is
         * the length-prefixed list form that TLS ALPN uses. A list that is empty or holds only
         * HTTP_1_0 gives an empty array.
         */
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val protocolString = protocolNames(protocols)
            // Each kept name's length is written as a byte before the name, in list order.
            val result = okio.Buffer()
            for (protocol in protocolString) {
                // writeByte keeps only the low 8 bits, so this encoding holds only for names
                // shorter than 256 characters.
                result.writeByte(protocol.length)
                result.writeUtf8(protocol)
            }
            // Reading drains the buffer into a new array and leaves the Buffer empty.
            return result.readByteArray()
        }

        /**
         * Flattens the header map into one Header per value. For example, {"Set-Cookie": ["a",
         * "b"], "Age": ["3"]} gives three Headers, two of them named Set-Cookie.
         */
        fun toHeaderList(headers: Map<String?, List<String>>): ArrayList<Header> {
            // The capacity is the key count only; the list grows when a key holds several values.
            val result: ArrayList<Header> = ArrayList(headers.size)
            for ((key, values) in headers) {
                // HttpURLConnection reports the status line under a null key, so skipping it keeps
                // only real headers.
                if (key != null) {
                    for (value in values) {
                        result.add(Header(key, value))
                    }
                }
            }
            return result
        }

        /**
         * Compares against the java.vm.name system property; when the property is unset the result
         * is false, with no exception.
         */
        fun isDalvikVm(): Boolean = "Dalvik" == System.getProperty("java.vm.name")

        /**
         * Maps Volley's integer method codes to HTTP verbs: -1 is the legacy GET-or-POST form, and
         * 0 to 7 are GET, POST, PUT, DELETE, HEAD, OPTIONS, TRACE and PATCH. Any other code throws
         * IllegalStateException before anything is sent.
         */
        @Throws(AuthFailureError::class, IOException::class)
        fun applyMethod(connection: HttpURLConnection, request: Request<*>) {
            when (request.method) {
                -1 -> {
                    // Ensure backwards compatibility. Historically, a request with a
                    // body was
                    // assumed to be a POST request.
                    val postBody: ByteArray? = request.postBody
                    // Without a postBody the method is left unset, so the connection keeps its
                    // default, GET.
                    if (postBody != null) {
                        // Prepare output. There is no need to set
                        // Content-Length explicitly,
                        // since this is handled by HttpURLConnection using the size
                        // of the prepared
                        // output stream.
                        connection.requestMethod = "POST"
                        writeRequestBody(connection, request, postBody)
                    }
                }

                0 -> {
                    // Not necessary to set the request method because connection
                    // defaults to
                    // GET but
                    // being explicit here.
                    connection.requestMethod = "GET"
                }

                // DELETE, HEAD, OPTIONS and TRACE set only the verb; any body the request holds is
                // not sent.
                3 -> connection.requestMethod = "DELETE"
                1 -> {
                    connection.requestMethod = "POST"
                    val body: ByteArray? = request.body
                    // A null body sends the verb with no output, and no Content-Type is added
                    // here.
                    if (body != null) {
                        writeRequestBody(connection, request, body)
                    }
                }

                2 -> {
                    connection.requestMethod = "PUT"
                    val body: ByteArray? = request.body
                    if (body != null) {
                        writeRequestBody(connection, request, body)
                    }
                }

                4 -> connection.requestMethod = "HEAD"
                5 -> connection.requestMethod = "OPTIONS"
                6 -> connection.requestMethod = "TRACE"
                7 -> {
                    connection.requestMethod = "PATCH"
                    val body: ByteArray? = request.body
                    if (body != null) {
                        writeRequestBody(connection, request, body)
                    }
                }

                else -> throw IllegalStateException("Unknown method type.")
            }
        }
    }

    private fun ignoreResult(value: Any?) {}

    private fun ignoreResponse(value: Any?) {}

    private fun ignoreError(value: Any?) {}

    private fun ignoreValue(value: Any?) {}

    private fun ignoreEvent(value: Any?) {}

    private fun ignoreUpdate(value: Any?) {}

    /**
     * Runs on the calling thread and blocks until the status line arrives. The returned
     * HttpResponse either carries a live body stream that owns the connection or has no body at
     * all.
     */
    @Throws(AuthFailureError::class, IOException::class)
    fun performRequest(request: Request<*>, additionalHeaders: Map<String, String>): HttpResponse {
        val url = request.url
        // HashMap keys compare case-sensitively, so "Accept" and "accept" stay separate entries
        // and both get sent.
        val map: MutableMap<String, String> = HashMap()
        map.putAll(additionalHeaders)
        // Headers of the request itself override the additional ones.
        map.putAll(request.headers)

        val parsedUrl = URL(url)
        // The cast holds for http and https URLs; a URL with another scheme fails here with
        // ClassCastException.
        val connection =
            FirebasePerfUrlConnection.instrument(parsedUrl.openConnection()) as HttpURLConnection
        // Copies the process-wide follow-redirects default onto this connection.
        connection.instanceFollowRedirects = HttpURLConnection.getFollowRedirects()
        // One value in milliseconds serves as both the connect timeout and the timeout for each
        // read; 0 means waiting without limit.
        val timeoutMs = request.timeoutMs
        connection.connectTimeout = timeoutMs
        connection.readTimeout = timeoutMs
        // Becomes true only when a body stream is handed to the caller, so that the finally block
        // leaves disconnecting to that stream's close.
        var keepConnectionOpen = false
        // No installed response cache is read or written for this connection.
        connection.useCaches = false
        connection.doInput = true

        "https" == parsedUrl.protocol
        try {
            // Headers must be set before applyMethod, because request properties cannot change
            // once output has started or the connection is open.
            for (headerName in map.keys) {
                connection.setRequestProperty(headerName, map[headerName])
            }
            applyMethod(connection, request)
            // Reading the code sends the request, including any body already written, and waits
            // for the reply.
            val responseCode = connection.responseCode
            if (responseCode == -1) {
                // -1 is returned by getResponseCode() if the response code could
                // not be
                // retrieved.
                // Signal to the caller that something was wrong with the
                // connection.
                throw IOException("Could not retrieve response code from HttpUrlConnection.")
            }
            // HEAD requests, 1xx, 204 and 304 responses carry no body.
            if (request.method != 4 && (100 > responseCode || responseCode >= 200) &&
                responseCode != 204 && responseCode != 304
            ) {
                // The body stream closes the connection once it has been read.
                keepConnectionOpen = true
                // A GET answered with 200 or 404 lands here, and contentLength is -1 when the
                // server sent no length. Until the caller closes the stream the connection stays
                // open, because finally skips disconnect.
                return HttpResponse(
                    responseCode,
                    toHeaderList(connection.headerFields),
                    connection.contentLength,
                    // Reading an error status falls back to the error stream; closing disconnects.
                    object : java.io.FilterInputStream(try { connection.inputStream } catch (e: IOException) { connection.errorStream }) {
                        // super.close runs first, so the stream is closed before the connection is
                        // dropped.
                        override fun close() { super.close(); connection.disconnect() }
                    }
                )
            }
            // HEAD, 1xx, 204 and 304 replies end up here with length -1 and no content, and the
            // finally block disconnects at once.
            return HttpResponse(responseCode, toHeaderList(connection.headerFields), -1, null)
        } finally {
            // Runs on every exit, including the IOException for code -1 and any failure in
            // applyMethod or while writing the body.
            if (!keepConnectionOpen) {
                connection.disconnect()
            }
        }
    }

    /**
     * Returns null without reading the task, so a failed task's exception is not raised here.
     */
    override fun then(task: Task<Any?>): Any? {
        return null
    }

    /**
     * Forwards to the five-argument form with null hints.
     */
    override fun encode(contents: String?, format: BarcodeFormat, width: Int, height: Int): BitMatrix {
        return encode(contents, format, width, height, null)
    }

    override fun encode(contents: String?, format: BarcodeFormat, width: Int, height: Int, hints: Map<EncodeHintType, *>?): BitMatrix {
        val writer: Writer
        // One writer per format. Unlisted formats throw IllegalArgumentException.
        when (format) {
            BarcodeFormat.AZTEC -> writer = AztecWriter()
            BarcodeFormat.CODABAR -> writer = CodaBarWriter()
            BarcodeFormat.CODE_39 -> writer = Code39Writer()
            BarcodeFormat.CODE_93 -> writer = Code93Writer()
            BarcodeFormat.CODE_128 -> writer = Code128Writer()
            BarcodeFormat.DATA_MATRIX -> writer = DataMatrixWriter()
            BarcodeFormat.EAN_8 -> writer = EAN8Writer()
            BarcodeFormat.EAN_13 -> writer = EAN13Writer()
            BarcodeFormat.ITF -> writer = ITFWriter()
            BarcodeFormat.PDF_417 -> writer = PDF417Writer()
            BarcodeFormat.QR_CODE -> writer = QRCodeWriter()
            BarcodeFormat.UPC_A -> writer = UPCAWriter()
            BarcodeFormat.UPC_E -> writer = UPCEWriter()
            else -> throw IllegalArgumentException("No encoder available for format " + format)
        }
        // The chosen writer checks contents, size and hints itself and throws on input it cannot
        // encode.
        return writer.encode(contents, format, width, height, hints)
    }

    override fun onError(error: Any?) {

        // Kinds 12, 20 and 21 discard the error; all others pass it to ErrorLogger.log.
        when (kind) {
            // Listing 1, 5, 6, 18 and 19 apart changes nothing, because they log exactly as the
            // else branch does.
            1 -> ErrorLogger.log(error)
            5 -> ErrorLogger.log(error)
            6 -> ErrorLogger.log(error)
            12 -> {}
            18 -> ErrorLogger.log(error)
            19 -> ErrorLogger.log(error)
            20 -> {}
            21 -> {}
            else -> ErrorLogger.log(error)
        }
    }

    override fun onSuccess(response: Any?) {
        // Kinds 12, 20 and 21 do nothing. Kinds 5 and 18 run the same parsing; kinds 6, 19 and the
        // rest track the answer and resend the device language. Every other kind throws NullPointerException on
        // a null response.
        when (kind) {
            // Kind 1 only tracks the response text; unlike 6 and 19, it never resends the
            // language.
            1 -> {
                Tracker.track(response!!.toString())
            }
            // Parses the response's "data" object into Loyalty with Gson and stores it in
            // SessionPrefs. A body without "data" throws JSONException and leaves the stored value
            // as it was. A Gson parse error is a different exception type and propagates.
            5 -> try {
                val json = JSONObject(response!!.toString())
                val jsonObject = json.getJSONObject("data")
                val subscribedModel = GsonProvider.getGson()
                    .fromJson(jsonObject.toString(), Loyalty::class.java)
                SessionPrefs.getInstance().setLoyalty(subscribedModel)

            } catch (e: JSONException) {
                // The stack trace is printed and the same exception is also logged; nothing is
                // stored in this case.
                e.printStackTrace()
                ErrorLogger.log(e)
            }
            6 -> {
                Tracker.track(response!!.toString())
                // The language goes out only when a customer is stored and the device id is
                // non-empty, with a ConfigCallback built with 3 as the callback. Otherwise only
                // tracking happens.
                if (SessionPrefs.getInstance().hasCustomer()) {
                    if (!SessionPrefs.getInstance().getDeviceId().isEmpty()) {
                        ApiClient.getDeviceClient().updateLanguage(
                            SessionPrefs.getInstance().getDeviceId(),
                            LocaleHelper.getInstance().getLanguage(),
                            ConfigCallback(3),
                        )
                    }
                }
            }
            12 -> {}
            // Same Loyalty parsing and failure handling as kind 5.
            18 -> {
                try {
                    val json = JSONObject(response!!.toString())
                    val jsonObject = json.getJSONObject("data")
                    val subscribedModel = GsonProvider.getGson()
                        .fromJson(jsonObject.toString(), Loyalty::class.java)
                    SessionPrefs.getInstance().setLoyalty(subscribedModel)

                } catch (e: JSONException) {
                    e.printStackTrace()
                    ErrorLogger.log(e)
                }
            }
            19 -> {
                // Same tracking and guarded language update as kind 6.
                Tracker.track(response!!.toString())
                if (SessionPrefs.getInstance().hasCustomer()) {
                    if (!SessionPrefs.getInstance().getDeviceId().isEmpty()) {
                        ApiClient.getDeviceClient().updateLanguage(
                            SessionPrefs.getInstance().getDeviceId(),
                            LocaleHelper.getInstance().getLanguage(),
                            ConfigCallback(3),
                        )
                    }
                }
            }
            20 -> {}
            21 -> {}
            else -> {
                // Any kind not listed gets the same tracking and guarded language update as kinds
                // 6 and 19.
                Tracker.track(response!!.toString())
                if (SessionPrefs.getInstance().hasCustomer()) {
                    if (!SessionPrefs.getInstance().getDeviceId().isEmpty()) {
                        ApiClient.getDeviceClient().updateLanguage(
                            SessionPrefs.getInstance().getDeviceId(),
                            LocaleHelper.getInstance().getLanguage(),
                            ConfigCallback(3),
                        )
                    }
                }
            }
        }
    }
}
