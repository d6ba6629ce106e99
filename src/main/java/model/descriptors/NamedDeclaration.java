/*
 * Base for the declarations passed to the MemberScopeProvider and ValueResolver lookups. Each
 * declaration is identified in text form by its class and debug name.
 */
package model.descriptors;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable;
import kotlin.reflect.jvm.internal.impl.name.FqName;

/**
 * Holds the name resolver, type table and source shared by subclasses; a subclass supplies only
 * the debug FqName.
 */
public abstract class NamedDeclaration {
    public final NameResolver nameResolver;
    public final TypeTable typeTable;
    public final SourceElement source;

    public NamedDeclaration(NameResolver nameResolver, TypeTable typeTable, SourceElement source) {
        this.nameResolver = nameResolver;
        this.typeTable = typeTable;
        this.source = source;
    }

    public abstract FqName debugFqName();

    /**
     * Produces the runtime subclass's simple name, then ": ", then debugFqName(). For example, a
     * subclass Foo with debug name a.b.C prints "Foo: a.b.C". The method is final, so subclasses
     * cannot change this format.
     */
    @Override
    public final String toString() {
        String simpleName = getClass().getSimpleName();
        return simpleName + ": " + debugFqName();
    }
}
