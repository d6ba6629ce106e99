/*
 * Extends MemberScopeProvider with two lookups that take a declaration, a property proto and its
 * KotlinType, and return an untyped result.
 */
package model.descriptors;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface ValueResolver extends MemberScopeProvider {
    
    public Object resolveCallable(NamedDeclaration declaration, ProtoBuf.Property proto, KotlinType type);
    
    public Object resolveProperty(NamedDeclaration declaration, ProtoBuf.Property proto, KotlinType type);
}
