package model.descriptors;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface ClassDescriptorFactory {
    
    public ClassData findClass(s5.b classId);
}
