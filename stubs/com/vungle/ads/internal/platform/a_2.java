// Stand-in for an internal class of the Vungle (Liftoff) SDK (no registry serves it), under the obfuscated name
// that a merged callback class reaches; only the called member, doing nothing.
package com.vungle.ads.internal.platform;

import com.google.android.gms.appset.AppSetIdInfo;

public class a_2 {
    public static void b(a_2 owner, AppSetIdInfo info) {}
}
