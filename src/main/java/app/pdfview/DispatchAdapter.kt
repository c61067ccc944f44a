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
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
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
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.timing.TimeOffsetAdjuster
import app.transport.PayloadTransformer
import com.google.firebase.abt.component.AbtRegistrar
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.google.protobuf.f_2
import com.google.protobuf.v_2
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import com.ixravel.solosdk.api.models.objects.ModifierItem
import android.view.View
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

/**
 * Adapter implementing the various interfaces. The `kind` selects
 * which behaviour each method dispatches to.
 */
class DispatchAdapter(val kind:Int) : WindowInsetsListener,InstanceFactory,Consumer<Any?>,PayloadTransformer,ResultHandler,
    Function<Any, Any>,
    Predicate<Any>,OnCompleteListener<Any?>,ObjectConstructor<Any?>,ExtractorSetFactory {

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

    override fun onComplete(completionResult: Task<Any?>) {
        // Nothing to do once the task completes.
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

    override fun test(t: Any): Boolean {
        return when(kind) {
            11->{
                // Kind 11 judges a whole group by applying the kind-12 item test to its items.
                // blockingGet waits on the calling thread for the result.
                val items = Observable.fromIterable((t as ModifierGroup).modifierItems)
                val isSelected = DispatchAdapter(12)
                items.any(isSelected).blockingGet() as Boolean
            }
            // Kind 12 and all other kinds read the item's selected flag. Passing anything but a
            // ModifierItem throws ClassCastException.
            12->{
                (t as ModifierItem).attributes.isSelected
            }
            else->{
                (t as ModifierItem).attributes.isSelected
            }
        }
    }

    override fun apply(t: Any): Any {
        return when(kind) {
            8->{
                // The cast is unchecked, so a list holding other types fails only when an element
                // is used.
                Observable.fromIterable(t as List<ModifierItem>)
            }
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
            9->{
                (t as ModifierItem).id
            }
            10->{
                (t as Int).toString()
            }
            else->{
                // This parses the argument's string form as JSON. A null argument throws
                // NullPointerException. A parse error is printed and then reported as "Cannot find
                // translation".
                try {
                    return JSONObject(t.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                throw Exception("Cannot find translation")
            }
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

    override fun accept(t: Any?) {
        // Errors are ignored.
    }
}
