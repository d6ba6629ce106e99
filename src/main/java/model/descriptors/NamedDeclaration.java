package model.descriptors;

import U4.S_2;

/**
 * Holds the container, type mapper and scope shared by subclasses; a subclass supplies only the
 * class id.
 */
public abstract class NamedDeclaration {
    public final p5.f_2 container;
    public final M5.a_2 typeMapper;
    public final S_2 scope;

    public NamedDeclaration(p5.f_2 container, M5.a_2 typeMapper, S_2 scope) {
        this.container = container;
        this.typeMapper = typeMapper;
        this.scope = scope;
    }

    public abstract s5.c getClassId();

    @Override
    public final String toString() {
        String simpleName = getClass().getSimpleName();
        return simpleName + ": " + getClassId();
    }
}
