package model.descriptors;

import n5.Q_2;

public interface PropertyFactory {
    
    /**
     * Builds an accessor for the named proto from two J5.D_2 values.
     */
    public J5.z_2 createAccessor(Q_2 proto, String name, J5.D_2 first, J5.D_2 second);
}
