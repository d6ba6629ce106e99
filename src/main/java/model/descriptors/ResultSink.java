/*
 * Accepts two reports: a callable whose visibility could not be inferred, and a class with
 * unresolved supertypes. DO_NOTHING holds one NoOpSink created at initialization.
 */
package model.descriptors;

import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public interface ResultSink {
    
    public static final NoOpSink DO_NOTHING = new NoOpSink();
    
    public void reportCannotInferVisibility(CallableMemberDescriptor descriptor);
    
    public void reportIncompleteHierarchy(ClassDescriptor descriptor, ArrayList unresolvedSuperClasses);
}
