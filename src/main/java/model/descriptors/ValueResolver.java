package model.descriptors;

/**
 * Adds callable and property resolution on top of the member-scope lookups.
 */
public interface ValueResolver extends MemberScopeProvider {
    
    public Object resolveCallable(NamedDeclaration declaration, n5.G_2 proto, J5.z_2 type);
    
    public Object resolveProperty(NamedDeclaration declaration, n5.G_2 proto, J5.z_2 type);
}
