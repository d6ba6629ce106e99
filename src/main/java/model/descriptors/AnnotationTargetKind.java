/*
 * Names four declaration kinds: function, property, and a property's getter and setter.
 */
package model.descriptors;

public enum AnnotationTargetKind {
    
    FUNCTION,
    PROPERTY,
    PROPERTY_GETTER,
    PROPERTY_SETTER
}
