// Stand-in for an internal class of the AppLovin SDK (no registry serves it), under the obfuscated name that the
// merged callback classes reach; it has only the members they call and does nothing.
package com.applovin.impl;

public class tr {
    public static void d(com.applovin.impl.adview.b view) {}
}
