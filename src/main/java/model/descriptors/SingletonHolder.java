package model.descriptors;

public final class SingletonHolder {
    
    /**
     * Created once when this holder loads; this is a different object from ResultSink.DO_NOTHING.
     */
    public static final NoOpSink INSTANCE = new NoOpSink();
}
