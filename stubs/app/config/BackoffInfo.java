// Stand-in for Firebase Remote Config's realtime backoff metadata (firebase-config is not served), under the name a
// merged class of the app (app/util/dispatch/PostedTask) uses: failed stream count and the time the backoff ends.
package app.config;

import java.util.Date;

public class BackoffInfo {
    public static final Date NO_BACKOFF_TIME = new Date(-1L);

    private final int numFailedStreams;
    private final Date backoffEndTime;

    public BackoffInfo(int numFailedStreams, Date backoffEndTime) {
        this.numFailedStreams = numFailedStreams;
        this.backoffEndTime = backoffEndTime;
    }

    public int getNumFailedStreams() { return numFailedStreams; }

    public Date getBackoffEndTime() { return backoffEndTime; }
}
