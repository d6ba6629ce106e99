/*
 * Builds the provider that reflection uses for Kotlin built-in declarations by reading each
 * built-ins package's serialized data from the classpath. createPackageFragmentProvider first
 * makes one fragment per package and wraps them in a provider. It then assembles
 * DeserializationComponents that point back at that provider, and only after that initializes
 * every fragment with those components. The fragments, provider and components depend on each
 * other, so this two-phase order is required.
 */
package app.builtins

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInSerializerProtocol
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderImpl
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.ClassDescriptorFactory
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.AdditionalClassPartsProvider
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInsPackageFragmentImpl
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedClassDataFinder
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotationAndConstantLoaderImpl
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.LocalClassifierTypeSettings
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationConfiguration
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.FlexibleTypeDeserializer
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupTracker
import kotlin.reflect.jvm.internal.impl.resolve.sam.SamConversionResolverImpl
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.EnumEntriesDeserializationSupport
import kotlin.reflect.jvm.internal.impl.types.DefaultTypeAttributeTranslator

class BuiltInsLoader : kotlin.reflect.jvm.internal.impl.builtins.BuiltInsLoader {
    /**
     * Shared by every call on this loader, and used to open each built-ins file as a stream.
     */
    val resourceLoader = ResourceLoader()

    override fun createPackageFragmentProvider(
        storageManager: StorageManager,
        builtInsModule: ModuleDescriptor,
        classDescriptorFactories: Iterable<ClassDescriptorFactory>,
        platformDependentDeclarationFilter: PlatformDependentDeclarationFilter,
        additionalClassPartsProvider: AdditionalClassPartsProvider,
        isFallback: Boolean,
    ): PackageFragmentProvider {
        // Any missing built-ins file stops the whole build with an IllegalStateException from
        // error, so no partial provider is returned.
        val packageFragments =
            StandardNames.BUILT_INS_PACKAGE_FQ_NAMES.map { packageFqName ->
                val resourceName = BuiltInSerializerProtocol.INSTANCE.getBuiltInsFilePath(packageFqName)
                val stream =
                    resourceLoader.openResource(resourceName)
                        ?: error("Resource not found in classpath: $resourceName")
                // isFallback is passed through unchanged to each fragment.
                BuiltInsCompanions.create(packageFqName, storageManager, builtInsModule, stream, isFallback)
            }

        val packageFragmentProvider = PackageFragmentProviderImpl(packageFragments)
        // Stands in for classes that the data references but the module lacks, and is shared by
        // the annotation loader and the components.
        val notFoundClasses = NotFoundClasses(storageManager, builtInsModule)
        // Finds serialized class data by searching the fragments of this same provider.
        val dataFinder = DeserializedClassDataFinder(packageFragmentProvider)
        val annotationAndConstantLoader =
            AnnotationAndConstantLoaderImpl(
                builtInsModule,
                notFoundClasses,
                BuiltInSerializerProtocol.INSTANCE,
            )
        // Errors and lookups are dropped by the DO_NOTHING reporter and tracker, and any flexible
        // type in the data throws through ThrowException.
        val components = DeserializationComponents(
            storageManager,
            builtInsModule,
            DeserializationConfiguration.Default.INSTANCE,
            dataFinder,
            annotationAndConstantLoader,
            packageFragmentProvider,
            LocalClassifierTypeSettings.Default.INSTANCE,
            ErrorReporter.DO_NOTHING,
            LookupTracker.DO_NOTHING.INSTANCE,
            FlexibleTypeDeserializer.ThrowException.INSTANCE,
            classDescriptorFactories,
            notFoundClasses,
            BuiltInsCompanions.defaultContractDeserializer(),
            additionalClassPartsProvider,
            platformDependentDeclarationFilter,
            BuiltInSerializerProtocol.INSTANCE.extensionRegistry,
            BuiltInsCompanions.defaultTypeChecker(),
            SamConversionResolverImpl(storageManager, emptyList<Any>()),
            listOf(DefaultTypeAttributeTranslator.INSTANCE),
            EnumEntriesDeserializationSupport.Default.INSTANCE,
        ).apply {
            // Runs after the components exist because each fragment needs them to deserialize its
            // members, while the components already hold the provider of these fragments.
            packageFragments.forEach { it.initialize(this) }
        }
        return packageFragmentProvider
    }
}
