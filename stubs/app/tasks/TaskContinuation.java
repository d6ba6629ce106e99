// Stand-in for the R8-merged lambda of Firebase Remote Config's realtime client (firebase-config is not served) that
// opens the stream connection once the installation token and id tasks are done, under the name a merged class of the
// app (app/util/dispatch/PostedTask) uses. kind is R8's number for this lambda body.
package app.tasks;

import app.config.StreamConnectionClient;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.InstallationTokenResult;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class TaskContinuation implements Continuation<List<Task<?>>, Task<Object>> {
    private final StreamConnectionClient client;
    private final Task<?> tokenTask;
    private final Task<?> idTask;
    final int kind;

    public TaskContinuation(StreamConnectionClient client, Task<?> tokenTask, Task<?> idTask, int kind) {
        this.client = client;
        this.tokenTask = tokenTask;
        this.idTask = idTask;
        this.kind = kind;
    }

    @Override
    public Task<Object> then(Task<List<Task<?>>> allComplete) {
        if (!tokenTask.isSuccessful()) {
            return Tasks.forException(new IOException("installation token failed", tokenTask.getException()));
        }
        if (!idTask.isSuccessful()) {
            return Tasks.forException(new IOException("installation id failed", idTask.getException()));
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) client.url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("X-Goog-Firebase-Installations-Auth",
                    ((InstallationTokenResult) tokenTask.getResult()).getToken());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("{\"appInstanceId\":\"" + idTask.getResult() + "\"}").getBytes(StandardCharsets.UTF_8));
            }
            return Tasks.forResult(connection);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
