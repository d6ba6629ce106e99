/*
 * Kotlin function type taking four untyped arguments and returning an untyped result.
 */
package functional;

public interface QuadArgInvoker extends kotlin.Function {
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4);
}
