// Stand-in for an internal class of Firebase Remote Config (firebase-config; no registry serves it), under the
// obfuscated name the merged class app/ui/fragment/DispatchingCallback reaches; only the members it calls, doing
// nothing.
// It stands for the config cache client (ConfigCacheClient).
package g3;

import com.google.android.gms.tasks.Task;

public class c {
    public Task<e_2> c;
}
