// Stand-in for the crash report model of Firebase Crashlytics (CrashlyticsReport; no registry serves Crashlytics),
// under the obfuscated name the merged class app/callbacks/DispatchingCallback reaches; only named as a type there.
package F2;

public class O0_2 {}
