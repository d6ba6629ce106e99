package model.descriptors;

import java.util.ArrayList;

public interface ResultSink {
    
    /**
     * Implicitly static final, and a separate instance from SingletonHolder.INSTANCE.
     */
    public static final NoOpSink DEFAULT = new NoOpSink();
    
    public void report(U4.d_2 descriptor);
    
    public void recordAll(U4.f_2 descriptor, ArrayList list);
}
