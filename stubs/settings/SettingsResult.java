// Stand-in for part of Firebase Crashlytics (no registry serves it), under the name the merged class
// callbacks/CallbackDispatcher uses; only the members it calls.
// It stands for the settings that Crashlytics fetched (Settings); only named as a type there.
package settings;

public class SettingsResult {}
