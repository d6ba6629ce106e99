// Stand-in for the static accessors R8 made for the Pangle SDK's video progress ticker (no registry serves it), under
// the name a merged class of the app (app/util/dispatch/PostedTask) calls; the fields they read and write are kept
// here per player, as plain fields, since the player stand-in (core.GA.AlY.tN) holds none.
package app.ads;

import android.os.Handler;
import com.bytedance.sdk.openadsdk.core.GA.AlY.tN;
import java.util.Map;
import java.util.WeakHashMap;

public final class ProgressAccess {
    private static final class Fields {
        Object listener;
        long lastPosition = Long.MIN_VALUE;
        boolean stallReported;
        long stallTime;
        long totalStallTime;
        long interval = 200L;
        int stallCount;
        Handler handler;
        int infoWhat;
        int infoExtra;
        long reportedPosition;
        long reportedDuration;
    }

    private static final Map<tN, Fields> FIELDS = new WeakHashMap<>();

    private ProgressAccess() {}

    private static synchronized Fields of(tN p) {
        Fields f = FIELDS.get(p);
        if (f == null) {
            f = new Fields();
            FIELDS.put(p, f);
        }
        return f;
    }

    public static Object YFl(tN p) { return of(p).listener; }

    public static long Sg(tN p) { return of(p).lastPosition; }

    public static void Sg(tN p, long v) { of(p).totalStallTime = v; }

    public static boolean tN(tN p) { return of(p).stallReported; }

    public static void tN(tN p, long v) { of(p).lastPosition = v; }

    public static long AlY(tN p) { return of(p).stallTime; }

    public static long wN(tN p) { return of(p).interval; }

    public static long vc(tN p) { return of(p).totalStallTime; }

    public static void DSW(tN p) { of(p).stallCount++; }

    public static Handler qsH(tN p) { return of(p).handler; }

    public static void YFl(tN p, int what, int extra) {
        Fields f = of(p);
        f.infoWhat = what;
        f.infoExtra = extra;
    }

    public static void YFl(tN p, boolean v) { of(p).stallReported = v; }

    public static void YFl(tN p, long v) { of(p).stallTime = v; }

    public static void YFl(tN p, long pos, long dur) {
        Fields f = of(p);
        f.reportedPosition = pos;
        f.reportedDuration = dur;
    }
}
