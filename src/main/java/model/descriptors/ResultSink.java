package model.descriptors;

import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public interface ResultSink {
    
    /**
     * Implicitly static final, and a separate instance from SingletonHolder.INSTANCE.
     */
    public static final NoOpSink DEFAULT = new NoOpSink();
    
    public void report(CallableMemberDescriptor descriptor);
    
    public void recordAll(ClassDescriptor descriptor, ArrayList list);
}
