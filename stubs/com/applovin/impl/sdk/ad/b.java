// Stand-in for an internal class of the AppLovin SDK (no registry serves it), under the obfuscated name that the
// merged callback classes reach; it has only the members they call and does nothing.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.tl;

public class b {
    public static Object C(tl value) { return null; }

    public static Object G(tl value) { return null; }

    public static Object x(tl value) { return null; }

    public static Object I(tl value) { return null; }

    public static Object y(tl value) { return null; }

    public static Object R(tl value) { return null; }

    public static Object P(tl value) { return null; }

    public static Object N(tl value) { return null; }

    public static Object O(tl value) { return null; }

    public static Object V(e_2 owner, tl value) { return null; }
}
