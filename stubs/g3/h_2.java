// Stand-in for an internal class of Firebase Remote Config (firebase-config; no registry serves it), under the
// obfuscated name the merged class app/ui/fragment/DispatchingCallback reaches; only the members it calls, doing
// nothing.
// It stands for the fetch handler (ConfigFetchHandler): h = its metadata client.
package g3;

import com.google.android.gms.tasks.Task;
import java.util.Map;

public class h_2 {
    public k_2 h = new k_2();

    public Task<?> b(Task<?> task, long minimumFetchIntervalSeconds, Map<String, String> customHeaders) {
        return task;
    }
}
