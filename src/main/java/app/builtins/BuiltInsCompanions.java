/*
 * Three package-private static forwarders, one each for the built-ins package fragment factory,
 * the default contract deserializer and the default type checker. Each passes its arguments
 * straight to the companion call and keeps no state.
 */
package app.builtins;

import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ContractDeserializer;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInsPackageFragmentImpl;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;
import kotlin.reflect.jvm.internal.impl.types.checker.NewKotlinTypeChecker;
import kotlin.reflect.jvm.internal.impl.types.checker.NewKotlinTypeCheckerImpl;

/**
 * Reaches the companion members of kotlin-reflect's classes, which Kotlin source sees only as
 * Java classes whose nested Companion class hides the Companion field.
 */
final class BuiltInsCompanions {
    /**
     * The private constructor keeps the class a holder of static methods only.
     */
    private BuiltInsCompanions() {
    }

    static BuiltInsPackageFragmentImpl create(FqName fqName, StorageManager storageManager, ModuleDescriptor module, InputStream inputStream, boolean isFallback) {
        // Every argument, isFallback included, passes through unchanged.
        return BuiltInsPackageFragmentImpl.Companion.create(fqName, storageManager, module, inputStream, isFallback);
    }

    static ContractDeserializer defaultContractDeserializer() {
        return ContractDeserializer.Companion.getDEFAULT();
    }

    static NewKotlinTypeCheckerImpl defaultTypeChecker() {
        // Returns the companion's default checker, typed as the implementation class.
        return NewKotlinTypeChecker.Companion.getDefault();
    }
}
