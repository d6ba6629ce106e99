// Stand-in for part of Firebase Crashlytics (no registry serves it), under the name the merged class
// callbacks/CallbackDispatcher uses; only the members it calls.
// It stands for a report queued with its session id (CrashlyticsReportWithSessionId).
package callbacks;

import java.io.File;

public class QueuedReport {
    public String sessionId;
    public File reportFile;
}
