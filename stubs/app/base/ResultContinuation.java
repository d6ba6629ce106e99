// Stand-in for the R8-merged lambda of Firebase Remote Config's realtime client (firebase-config is not served) that
// handles the opened stream connection, under the name a merged class of the app (app/util/dispatch/PostedTask)
// uses: it reads the stream until the server closes it, resets or extends the backoff, then schedules the next try.
// kind is R8's number for this lambda body.
package app.base;

import app.config.BackoffInfo;
import app.config.StreamConnectionClient;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;

public class ResultContinuation implements Continuation<List<Task<?>>, Object> {
    final int kind;
    private final StreamConnectionClient client;
    private final Task<?> connectionTask;

    public ResultContinuation(int kind, StreamConnectionClient client, Task<?> connectionTask) {
        this.kind = kind;
        this.client = client;
        this.connectionTask = connectionTask;
    }

    @Override
    public Object then(Task<List<Task<?>>> allComplete) {
        HttpURLConnection connection = null;
        boolean failed = true;
        try {
            if (!connectionTask.isSuccessful()) {
                throw new IOException(connectionTask.getException());
            }
            client.connectionRunning = true;
            connection = (HttpURLConnection) connectionTask.getResult();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                failed = false;
                client.metadataStore.setBackoffInfo(new BackoffInfo(0, BackoffInfo.NO_BACKOFF_TIME));
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    while (in.read(buffer) != -1) {
                        // update notices are not acted on by this stand-in
                    }
                }
            }
        } catch (IOException e) {
            failed = true;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            client.connectionRunning = false;
        }
        if (failed) {
            client.recordFailedStream();
        }
        client.retryWhenBackoffEnds();
        return null;
    }
}
