package model.descriptors;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable;
import kotlin.reflect.jvm.internal.impl.name.FqName;

/**
 * Holds the container, type mapper and scope shared by subclasses; a subclass supplies only the
 * class id.
 */
public abstract class NamedDeclaration {
    public final NameResolver container;
    public final TypeTable typeMapper;
    public final SourceElement scope;

    public NamedDeclaration(NameResolver container, TypeTable typeMapper, SourceElement scope) {
        this.container = container;
        this.typeMapper = typeMapper;
        this.scope = scope;
    }

    public abstract FqName getClassId();

    @Override
    public final String toString() {
        String simpleName = getClass().getSimpleName();
        return simpleName + ": " + getClassId();
    }
}
