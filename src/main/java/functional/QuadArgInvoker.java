package functional;

/**
 * Same shape as TripleArgInvoker, but invoke takes four untyped arguments.
 */
public interface QuadArgInvoker extends s4.e_2 {
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4);
}
