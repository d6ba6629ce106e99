package model.descriptors;

import java.util.ArrayList;
import java.util.List;

import n5.Q_2;
import n5.W_2;
import n5.Z_2;

/**
 * Member lookups for a declaration. Methods keyed by a declaration are declared to return List;
 * those keyed by a proto plus resolver, or by a container, are declared to return ArrayList.
 */
public interface MemberScopeProvider {
    
    public List fetchDescriptors(NamedDeclaration declaration, n5.G_2 proto);
    
    public ArrayList collectScope(Q_2 proto, p5.f_2 resolver);
    
    public List findMembers(NamedDeclaration declaration, t5.k_2 message, AnnotationTargetKind kind);
    
    public List listDeclarations(NamedDeclaration declaration, n5.G_2 proto);
    
    public List listNested(NamedDeclaration declaration, t5.k_2 message, AnnotationTargetKind kind, int index, Z_2 proto);
    
    public ArrayList listTypes(ClassContainer container);
    
    public ArrayList collectSupers(W_2 proto, p5.f_2 resolver);
    
    public List findMemberTypes(NamedDeclaration declaration, t5.k_2 message, AnnotationTargetKind kind);
    
    public List listSupertypes(NamedDeclaration declaration, n5.t_2 proto);
}
