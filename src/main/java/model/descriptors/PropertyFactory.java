package model.descriptors;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public interface PropertyFactory {
    
    /**
     * Builds an accessor for the named proto from two SimpleType values.
     */
    public KotlinType createAccessor(ProtoBuf.Type proto, String name, SimpleType first, SimpleType second);
}
