package app.pdfview

import app.bindings.BindingHolder
import app.callbacks3.Dispatcher
import app.callbacks3.GenericTranslationService
import app.callbacks3.ImagePreloader
import app.collect.ExtractorOutput
import app.collect.IntegerSet
import app.components.ComponentKey
import app.components.InstanceFactory
import app.delivery.ResponseDelivery
import app.extractor.ExtractorSetFactory
import app.extractor.MediaExtractor
import app.handlers.ResultHandler
import app.insets.WindowInsetsHolder
import app.insets.WindowInsetsListener
import app.locator.ServiceLocator
import app.mediaformats.AudioFrameExtractor
import app.mediaformats.CompressedAudioExtractor
import app.mediaformats.CountrySelectionListener
import app.mediaformats.EnhancedAudioExtractor
import app.mediaformats.TransportStreamExtractor
import app.metrics.ProfileFragment
import app.timing.TimeOffsetAdjuster
import app.transport.PayloadTransformer
import com.google.firebase.abt.component.AbtRegistrar
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.google.protobuf.f_2
import com.google.protobuf.v_2
import android.view.View
import java.io.IOException

/**
 * DispatchAdapter's kinds that copy library internals (gson ConstructorConstructor, window insets,
 * firebase component registrars, protobuf serialisation, media3 extractor factories); no served jar
 * exposes what they reach. Kept verbatim; left out of the build.
 */
class DispatchAdapterLibraryCopies(val kind:Int) : WindowInsetsListener,InstanceFactory,PayloadTransformer,ResultHandler,
    ObjectConstructor<Any?>,ExtractorSetFactory {

    /**
     * Kinds 16–23 each pick one factory. Any other kind, including those the other methods use,
     * falls through to t().
     */
    override fun construct(): Any? {
        return when (kind) {
            16 -> ConstructorConstructor.p()
            17 -> ConstructorConstructor.c()
            18 -> ConstructorConstructor.j()
            19 -> ConstructorConstructor.a()
            20 -> ConstructorConstructor.h()
            21 -> ConstructorConstructor.b()
            22 -> ConstructorConstructor.l()
            23 -> ConstructorConstructor.r()
            else -> ConstructorConstructor.t()
        }
    }

    override fun onApplyWindowInsets(
        v: View,
        windowInsets: WindowInsetsHolder
    ): WindowInsetsHolder {
        // Both branches pad the view by the same insets and return the holder unchanged.
        when(kind) {
            0->{
                // 7 selects the system bar insets.
                val insets = windowInsets.impl.getInsets(7)
                v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
                return windowInsets
            }
            else->{
                val insets = windowInsets.impl.getInsets(7)
                v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
                return windowInsets
            }
        }
    }

    override fun create(container: BindingHolder): Any? {
        when(kind) {
            2->{
                return AbtRegistrar.a(container)
            }
            else-> {
                // This collects every registered GenericTranslationService binding for the
                // preloader.
                val libraryVersions = container.getAll(ComponentKey.of(GenericTranslationService::class.java))
                // The null check is repeated under the class lock. Without it, concurrent callers
                // could each create and store their own Dispatcher(0).
                var registrar = Dispatcher.instance
                if (registrar == null) {
                    synchronized(Dispatcher::class.java) {
                        registrar = Dispatcher.instance
                        if (registrar == null) {
                            registrar = Dispatcher(0)
                            Dispatcher.instance = registrar
                        }
                    }
                }
                return ImagePreloader(
                    libraryVersions,
                    registrar
                )
            }
        }
    }

    fun apply(t: Any): Any {
        return when(kind) {
            4->{
                val message: v_2 = t as ProfileFragment
                try {
                    // Serialize the message into a buffer of its exact size.
                    val size = message.h()
                    val bytes = ByteArray(size)
                    val output = f_2(size, bytes)
                    message.i(output)
                    if (size - output.f != 0) {
                        throw IllegalStateException("Did not write as much data as expected.")
                    }
                    return bytes
                } catch (e: IOException) {
                    throw RuntimeException(
                        "Serializing " +
                            ProfileFragment::class.java.name +
                            " to a byte array threw an IOException " +
                            "(should never happen).",
                        e
                    )
                }
            }
            else -> t
        }
    }

    override fun createExtractors(): Array<MediaExtractor> {
        return when(kind) {
            25->{
                arrayOf<MediaExtractor>(CompressedAudioExtractor())
            }
            26->{
                arrayOf<MediaExtractor>(EnhancedAudioExtractor())
            }
            // Kinds 25–28 each return a single-extractor array.
            27->{
                arrayOf<MediaExtractor>(AudioFrameExtractor())
            }
            28->{
                arrayOf<MediaExtractor>(CountrySelectionListener())
            }
            else->{
                // Any other kind gets one transport stream extractor with a zero time offset.
                val parserFactory = ServiceLocator.PARSER_FACTORY
                val timestampAdjuster = TimeOffsetAdjuster(0L)
                val emptySet = IntegerSet.EMPTY
                val emptyList = ExtractorOutput.EMPTY
                val payloadReaderFactory = ResponseDelivery(emptyList, 7)
                arrayOf<MediaExtractor>(TransportStreamExtractor(
                    1,
                    parserFactory,
                    timestampAdjuster,
                    payloadReaderFactory
                ))
            }
        }
    }

}
