/*
 * Both report methods have empty bodies, so a caller that needs a ResultSink can pass this one to
 * drop visibility and incomplete-hierarchy reports without checking for null.
 */
package model.descriptors;

import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

/**
 * The sink that ignores every report (ResultSink.DO_NOTHING, SingletonHolder.INSTANCE).
 */
public final class NoOpSink implements ResultSink {

    @Override
    public void reportCannotInferVisibility(CallableMemberDescriptor descriptor) {
    }

    @Override
    public void reportIncompleteHierarchy(ClassDescriptor descriptor, ArrayList unresolvedSuperClasses) {
    }
}
