/*
 * Exposes the FqName of kotlin.coroutines.experimental.Continuation, built once during static
 * initialization; as an abstract class it cannot be instantiated directly.
 */
package model.descriptors;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class CoroutineClassIds {
    
    public static final FqName experimentalContinuationFqName;

    static {
        FqName fqName = new FqName("kotlin.coroutines.experimental.Continuation");

        experimentalContinuationFqName = fqName;
    }
}
