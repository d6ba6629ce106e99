// Stand-in for Firebase Remote Config's realtime HTTP stream client (firebase-config is not served), under the name a
// merged class of the app (app/util/dispatch/PostedTask, kind 7 = begin the stream) uses: the members it reads, the
// backoff store, and the retry that posts that kind again once the backoff has ended.
package app.config;

import app.util.dispatch.PostedTask;
import com.google.android.gms.common.util.Clock;
import java.net.URL;
import java.util.Date;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class StreamConnectionClient {
    public static class MetadataStore {
        private BackoffInfo backoffInfo = new BackoffInfo(0, BackoffInfo.NO_BACKOFF_TIME);

        public synchronized BackoffInfo getBackoffInfo() { return backoffInfo; }

        public synchronized void setBackoffInfo(BackoffInfo backoffInfo) { this.backoffInfo = backoffInfo; }
    }

    public final MetadataStore metadataStore;
    public final Clock clock;
    public final Object installations;
    public final ScheduledExecutorService executor;
    public final URL url;
    public volatile boolean connectionRunning;

    public StreamConnectionClient(MetadataStore metadataStore, Clock clock, Object installations,
            ScheduledExecutorService executor, URL url) {
        this.metadataStore = metadataStore;
        this.clock = clock;
        this.installations = installations;
        this.executor = executor;
        this.url = url;
    }

    public boolean canConnect() { return !connectionRunning; }

    /** Counts one more failed stream and pushes the backoff end out, doubling per failure (1 minute up to 4 hours). */
    public void recordFailedStream() {
        int failures = metadataStore.getBackoffInfo().getNumFailedStreams() + 1;
        long backoffMillis = Math.min(TimeUnit.MINUTES.toMillis(1L << Math.min(failures - 1, 8)), TimeUnit.HOURS.toMillis(4));
        metadataStore.setBackoffInfo(new BackoffInfo(failures, new Date(clock.currentTimeMillis() + backoffMillis)));
    }

    public void retryWhenBackoffEnds() {
        long delay = Math.max(0L, metadataStore.getBackoffInfo().getBackoffEndTime().getTime() - clock.currentTimeMillis());
        executor.schedule(new PostedTask(this, 7), delay, TimeUnit.MILLISECONDS);
    }
}
