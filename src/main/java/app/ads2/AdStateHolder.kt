/*
 * Holds one process-wide, untyped nullable map, starting as null.
 */
package app.ads2

object AdStateHolder {

    private val TAG = AdStateHolder::class.java.simpleName

    var cache: HashMap<*, *>? = null
}
