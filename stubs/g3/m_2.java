// Stand-in for an internal class of Firebase Remote Config (firebase-config; no registry serves it), under the
// obfuscated name the merged class app/ui/fragment/DispatchingCallback reaches; only the members it calls, doing
// nothing.
// It stands for the realtime HTTP client (ConfigRealtimeHttpClient).
package g3;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Date;

public class m_2 {
    public boolean b;
    public int c;
    public k_2 o = new k_2();
    public Clock n = DefaultClock.getInstance();

    public AutoFetch j(HttpURLConnection connection) {
        return new AutoFetch();
    }

    public void k(Date retryTime) {}

    // Hands a stream error to the config-update listeners (none in this stand-in).
    public void g(Exception error) {}

    public void h() {}

    public static void b(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    public static boolean d(int responseCode) {
        return responseCode == 408 || responseCode == 429 || responseCode == 502 || responseCode == 503
                || responseCode == 504;
    }

    public static String f(InputStream errorStream) {
        return "";
    }

    // The listener that reads config updates from an open connection.
    public static class AutoFetch {
        public void e() {}
    }
}
