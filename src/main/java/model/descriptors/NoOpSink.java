package model.descriptors;

import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

/**
 * The sink that ignores every report (ResultSink.DEFAULT, SingletonHolder.INSTANCE).
 */
public final class NoOpSink implements ResultSink {

    @Override
    public void report(CallableMemberDescriptor descriptor) {
    }

    @Override
    public void recordAll(ClassDescriptor descriptor, ArrayList list) {
    }
}
