package model.descriptors;

public abstract class CoroutineClassIds {
    
    public static final s5.c continuationClassId;

    static {
        // Fully qualified name of the experimental-package Continuation, built once at class load.
        s5.c fqName = new s5.c("kotlin.coroutines.experimental.Continuation");

        continuationClassId = fqName;
    }
}
