/*
 * Holds nine untyped slots that three separate jobs read back through casts: a deserialization
 * context whose constructor fills them and creates child contexts, a device description checked
 * for completeness, and a reader of cached settings. Each method reads the slots as the types its
 * own job expects, so an instance only serves the job whose values were stored in it. The shared
 * companion function passes another instance's stored resolver, tables and version to
 * newDeserializer.
 */
package app.core

import android.util.Log
import com.quadadex.branches.BranchRouteHandler
import declarations.ChildDeclaration
import descriptors.DeclarationDescriptor
import deserialization.DeserializationComponents
import deserialization.MemberDeserializer
import deserialization.TypeDeserializer
import device.DeviceInfo
import app.promotions.DispatchHandler
import metadata.MetadataVersion
import metadata.NameResolver
import metadata.VersionRequirementTable
import settings.Settings
import settings.SettingsCacheBehavior
import sources.ContainerSource
import types.TypeTable

// Moved verbatim out of MenuItemRepository.kt (left out; see /tmp/coord/left-out-reasons.md): R8 merged
// kotlin-reflect's DeserializationContext (constructor, newDeserializer, childContext) and Crashlytics'
// session Device builder and settings cache into that class; none of these has an app caller.
class MenuItemRepositoryLibraryCopies {
    /**
     * Every slot is Any?, so what it holds depends on which job filled it; the other methods cast
     * it back.
     */
    var database: Any? = null
    var menuItemDao: Any? = null
    var translatedConverter: Any? = null
    var locationPriceConverter: Any? = null
    var stringListConverter: Any? = null
    var modifierGroupConverter: Any? = null
    var allergenConverter: Any? = null
    var customFieldsConverter: Any? = null
    var deleteQuery: Any? = null

    /**
     * Seven slots are filled before the TypeDeserializer is built because that deserializer is
     * handed this context; deleteQuery is set last, from the same context.
     */
    constructor(
        components: DeserializationComponents,
        nameResolver: NameResolver,
        containingDeclaration: DeclarationDescriptor,
        typeTable: TypeTable,
        versionRequirementTable: VersionRequirementTable,
        metadataVersion: MetadataVersion,
        containerSource: ContainerSource?,
        parentTypeDeserializer: TypeDeserializer?,
        typeParameters: List<*>
    ) {
        this.database = components
        this.menuItemDao = nameResolver
        this.translatedConverter = containingDeclaration
        this.locationPriceConverter = typeTable
        this.stringListConverter = versionRequirementTable
        this.modifierGroupConverter = metadataVersion
        this.allergenConverter = containerSource
        // A declaration named Foo gives the debug name Deserializer for "Foo".
        val debugName = "Deserializer for \"" + containingDeclaration.name + "\""
        // With no container source, the fixed text "[container not found]" stands in for the name.
        val containerName = containerSource?.presentableName() ?: "[container not found]"
        this.customFieldsConverter =
            TypeDeserializer(this, parentTypeDeserializer, typeParameters, debugName, containerName)
        this.deleteQuery = MemberDeserializer(this)
    }

    // Builds the device description; every slot must have been set.
    fun buildDevice(): DeviceInfo {
        // Each null slot adds its field name with a leading space; if only model and ram are null,
        // the error reads "Missing required properties: model ram".
        var missing = if ((database as Int?) == null) " arch" else ""
        if ((menuItemDao as String?) == null) missing += " model"
        if ((translatedConverter as Int?) == null) missing += " cores"
        if ((locationPriceConverter as Long?) == null) missing += " ram"
        if ((stringListConverter as Long?) == null) missing += " diskSpace"
        if ((modifierGroupConverter as Boolean?) == null) missing += " simulator"
        if ((allergenConverter as Int?) == null) missing += " state"
        if ((customFieldsConverter as String?) == null) missing += " manufacturer"
        if ((deleteQuery as String?) == null) missing += " modelClass"
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        // Reached only when no slot is null, so the values handed over are all present.
        return DeviceInfo(
            database as Int?,
            menuItemDao as String?,
            translatedConverter as Int?,
            locationPriceConverter as Long?,
            stringListConverter as Long?,
            modifierGroupConverter as Boolean?,
            allergenConverter as Int?,
            customFieldsConverter as String?,
            deleteQuery as String?
        )
    }

    fun newDeserializer(
        descriptor: DeclarationDescriptor,
        typeParameterProtos: List<*>,
        nameResolver: NameResolver,
        typeTable: TypeTable,
        versionRequirementTable: VersionRequirementTable,
        metadataVersion: MetadataVersion
    ): MenuItemRepository {
        // Major 1 minor 3 or major 0 makes the condition true; major 1 minor 4 or major 2 makes it
        // false, and the given table is used.
        val major = metadataVersion.major
        // Metadata older than 1.4 keeps this context's version requirement table.
        val requirementTable =
            if ((major != 1 || metadataVersion.minor < 4) && major <= 1) stringListConverter as VersionRequirementTable
            else versionRequirementTable
        // The new context shares this one's components and container source and takes this one's
        // type deserializer as its parent.
        return MenuItemRepository(
            database as DeserializationComponents,
            nameResolver,
            descriptor,
            typeTable,
            requirementTable,
            metadataVersion,
            allergenConverter as ContainerSource?,
            customFieldsConverter as TypeDeserializer?,
            typeParameterProtos
        )
    }

    /**
     * Returns null for SKIP_CACHE_LOOKUP, when nothing is cached, when the stored settings have
     * expired, or when any step throws.
     */
    fun getCachedSettings(cacheKind: SettingsCacheBehavior?): Settings? {
        try {
            if (SettingsCacheBehavior.SKIP_CACHE_LOOKUP == cacheKind) return null
            val raw = (stringListConverter as BranchRouteHandler).readCachedSettings()
            if (raw == null) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "No cached settings data found.", null)
                }
                return null
            }
            val settings = (translatedConverter as DispatchHandler).parseSettings(raw)
            // Runs only after parseSettings has returned, so raw text that fails to parse is never
            // passed to logJson.
            logJson(raw, "Loaded cached settings: ")
            val now = System.currentTimeMillis()
            // IGNORE_CACHE_EXPIRATION returns settings even when expiresAtMillis is already past.
            if (SettingsCacheBehavior.IGNORE_CACHE_EXPIRATION != cacheKind && settings.expiresAtMillis < now) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Cached settings have expired.", null)
                }
                return null
            }
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Returning cached settings.", null)
            }
            return settings
        } catch (e: Exception) {
            // Every exception is logged and swallowed, so callers see a failure the same way as an
            // empty cache.
            Log.e("FirebaseCrashlytics", "Failed to get cached settings", e)
            return null
        }
    }

    companion object {
        @JvmStatic
        fun copyWithDescriptor(
            copyWithDescriptor: MenuItemRepository,
            alreadyHashed: ChildDeclaration,
            runtimeAnnotations: List<*>
        ): MenuItemRepository {
            // The child keeps the given instance's name resolver, type table, requirement table
            // and version, and gets a new descriptor and type parameter list.
            return copyWithDescriptor.newDeserializer(
                alreadyHashed,
                runtimeAnnotations,
                copyWithDescriptor.menuItemDao as NameResolver,
                copyWithDescriptor.locationPriceConverter as TypeTable,
                copyWithDescriptor.stringListConverter as VersionRequirementTable,
                copyWithDescriptor.modifierGroupConverter as MetadataVersion
            )
        }
    }

}
