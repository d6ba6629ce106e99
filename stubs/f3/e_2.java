// Stand-in for an exception of Firebase Remote Config (firebase-config; no registry serves it), under the
// obfuscated name the merged class app/ui/fragment/DispatchingCallback reaches.
// It stands for FirebaseRemoteConfigFetchThrottledException.
package f3;

public class e_2 extends Exception {}
