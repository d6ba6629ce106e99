package model.descriptors;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface ClassDescriptorFactory {
    
    public kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData findClass(kotlin.reflect.jvm.internal.impl.name.ClassId classId);
}
