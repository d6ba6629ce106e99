// Stand-in for an internal class of Firebase Remote Config (firebase-config; no registry serves it), under the
// obfuscated name the merged class app/ui/fragment/DispatchingCallback reaches; only the members it calls, doing
// nothing.
// It stands for the config metadata client (ConfigMetadataClient): a = its preferences, b = their lock.
package g3;

import android.content.SharedPreferences;
import java.util.Date;

public class k_2 {
    public static final Date f = new Date(-1L);
    public SharedPreferences a;
    public final Object b = new Object();

    public void d(int backoffCount, Date backoffEnd) {}
}
