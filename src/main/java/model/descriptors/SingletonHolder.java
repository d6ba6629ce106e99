package model.descriptors;

public final class SingletonHolder {
    
    /**
     * Created once when this holder loads; this is a different object from ResultSink.DEFAULT.
     */
    public static final NoOpSink INSTANCE = new NoOpSink();
}
