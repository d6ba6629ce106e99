/*
 * Kotlin function type taking three untyped arguments and returning an untyped result.
 */
package functional;

public interface TripleArgInvoker extends kotlin.Function {
    public Object invoke(Object obj, Object obj2, Object obj3);
}
