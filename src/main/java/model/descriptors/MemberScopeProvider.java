/*
 * Declares lookups that turn Kotlin metadata protobuf entries into lists: properties, types, type
 * parameters, value parameters, enum entries and classes. Most lookups take the NamedDeclaration
 * that owns the entry, which gives access to its name resolver and type table. The type and
 * type-parameter forms take a NameResolver directly, and the class form takes only a container.
 * The MessageLite-based forms also take an AnnotationTargetKind.
 */
package model.descriptors;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;

public interface MemberScopeProvider {
    
    public List fetchDescriptors(NamedDeclaration declaration, ProtoBuf.Property proto);
    
    public ArrayList collectScope(ProtoBuf.Type proto, NameResolver resolver);
    
    public List findMembers(NamedDeclaration declaration, MessageLite message, AnnotationTargetKind kind);
    
    public List listDeclarations(NamedDeclaration declaration, ProtoBuf.Property proto);
    
    /**
     * Besides the owning message and its kind, this lookup takes a parameter index and that value
     * parameter's proto.
     */
    public List listNested(NamedDeclaration declaration, MessageLite message, AnnotationTargetKind kind, int index, ProtoBuf.ValueParameter proto);
    
    public ArrayList listTypes(ProtoContainer.Class container);
    
    public ArrayList collectSupers(ProtoBuf.TypeParameter proto, NameResolver resolver);
    
    public List findMemberTypes(NamedDeclaration declaration, MessageLite message, AnnotationTargetKind kind);
    
    public List listSupertypes(NamedDeclaration declaration, ProtoBuf.EnumEntry proto);
}
