// Stand-in for part of Firebase Crashlytics (no registry serves it), under the name the merged class
// callbacks/CallbackDispatcher uses; only the members it calls.
package logging;

import android.util.Log;

public class Logger {
    public static final Logger defaultLogger = new Logger();

    public void debug(String text) {
        Log.d("FirebaseCrashlytics", text);
    }

    public void warn(String text, Throwable throwable) {
        Log.w("FirebaseCrashlytics", text, throwable);
    }
}
