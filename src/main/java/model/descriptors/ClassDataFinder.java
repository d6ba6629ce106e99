/*
 * Declares one lookup that maps a Kotlin ClassId to its deserialization ClassData.
 */
package model.descriptors;

public interface ClassDataFinder {
    
    public kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData findClassData(kotlin.reflect.jvm.internal.impl.name.ClassId classId);
}
