package app.dispatch4

import adapters.MenuCategoryAdapter
import android.os.Handler
import android.os.Looper
import app.base.BaseBottomSheetFragment
import app.callbacks.FavoriteToggleListener
import app.databinding.SlidingPanelBinding
import app.callbacks2.SwitchRunnable
import app.core.ImageRequest
import app.campaign.CampaignAdapter
import app.selection.CampaignSelectListener
import com.quadadex.promotions.views.PromotionsFragment
import com.ixravel.solosdk.api.models.objects.Campaign
import app.menu2.CompositeFactoryLambda
import app.menu2.MenuActionLambda
import app.menu2.MenuFragment2
import com.quadadex.utils.helper.QrStyleConfigurator
import com.ixravel.solosdk.api.models.objects.MenuCategory
import java.security.cert.X509Certificate
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.load.java.Jsr305Settings
import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaRetentionAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaTargetAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import okhttp3.internal.connection.RealConnection
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * One function object whose behaviour is picked by type; `this` is cast to whatever that branch
 * expects, so a receiver that doesn't match the type throws ClassCastException on invoke.
 */
class DispatchLambda(val `this`: Any?, val type: Int) : (() -> Any?) {

    override fun invoke(): Any? {
        when (this.type) {
            2 -> {
                val fragment = this.`this` as MenuFragment2
                return MenuCategoryAdapter(emptyArray<MenuCategory>(), MenuActionLambda(fragment, 0), FavoriteToggleListener(fragment, 4), CompositeFactoryLambda(fragment, 0))
            }
            5 -> {
                val settings = this.`this` as Jsr305Settings
                // Order is fixed: the main description, then the migration entry only when it is
                // non-null, then one "@key:description" per entry of c.
                val descriptions = buildList<String>(10) {
                    add(settings.globalLevel.description)
                    val migrationLevel = settings.migrationLevel
                    if (migrationLevel != null) {
                        add("under-migration:" + migrationLevel.description)
                    }
                    for (entry in settings.userDefinedLevelForSpecificAnnotation.entries) {
                        add("@" + entry.key + ":" + (entry.value as ReportLevel).description)
                    }
                }
                // Capacity 10 is only a sizing hint; the array holds as many entries as were
                // added.
                return descriptions.toTypedArray()
            }
            6 -> {
                throw NullPointerException()
            }
            9 -> {
                // The retention argument mapped to its Kotlin enum value; an argument that is not an
                // enum value, or whose name finds no retention, yields an empty map.
                return (this.`this` as JavaRetentionAnnotationDescriptor).allValueArguments
            }
            10 -> {
                // The target arguments mapped to Kotlin targets; arguments of any other type yield
                // an empty map rather than null.
                return (this.`this` as JavaTargetAnnotationDescriptor).allValueArguments
            }
            14 -> {
                // The "kotlinx.serialization.Polymorphic" descriptor of the serializer's base class.
                return (this.`this` as PolymorphicSerializer<*>).descriptor
            }
            15 -> {
                return ((this.`this` as BaseBottomSheetFragment).dialog as BottomSheetDialog).getBehavior()
            }
            16 -> {
                // Posts to the main looper whatever the calling thread, and returns before the 500
                // ms delay runs.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(SwitchRunnable(this.`this` as SlidingPanelBinding, 14), 500L)
                return Unit
            }
            17 -> {
                val descriptor = this.`this` as SerialDescriptor
                return descriptor.hashCode()
            }
            23 -> {
                val source = this.`this` as ImageRequest
                val configurator = QrStyleConfigurator(source)
                return com.github.alexzhirkevich.customqrgenerator.vector.dsl.QrVectorOptionsBuilderScope.createQrVectorOptions(configurator)
            }
            24 -> {
                val campaigns = emptyArray<Campaign>()
                val fragment = this.`this` as PromotionsFragment
                val listener: CampaignSelectListener = { campaign -> PromotionsFragment.openCampaign(fragment, campaign) }
                val adapter = CampaignAdapter()
                adapter.campaigns = campaigns
                adapter.onSelect = listener
                return adapter
            }
            25 -> {
                // Throws NullPointerException when e is null; an element that is not an
                // X509Certificate throws ClassCastException.
                val handshake = (this.`this` as RealConnection).handshake()!!
                return handshake.peerCertificates.map { it as X509Certificate }
            }
            26 -> {
                return (this.`this` as Array<Any?>).iterator()
            }
            27 -> {
                return (this.`this` as Iterable<*>).iterator()
            }
            28 -> {
                // Copies the options: every delegated property gets a fresh delegate bound to the copy.
                val renderer = this.`this` as DescriptorRendererImpl
                val options = renderer.options
                val copy = options.copy()
                // Adds the two extra entries on the copy only, after the copy is made, so the copy
                // does not overwrite them.
                copy.excludedTypeAnnotationClasses = copy.excludedTypeAnnotationClasses + listOf(StandardNames.FqNames.extensionFunctionType, StandardNames.FqNames.contextFunctionTypeParams)
                copy.lock()
                return DescriptorRendererImpl(copy)
            }
            else -> throw IllegalArgumentException("type $type")
        }
    }
}
