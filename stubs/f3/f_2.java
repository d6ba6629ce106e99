// Stand-in for an exception of Firebase Remote Config (firebase-config; no registry serves it), under the
// obfuscated name the merged class app/ui/fragment/DispatchingCallback reaches.
// It stands for FirebaseRemoteConfigServerException.
package f3;

public class f_2 extends Exception {
    public f_2(int httpStatusCode, String message, int code) {
        super(message);
    }
}
