// Stand-in for an internal class of Firebase Remote Config (firebase-config; no registry serves it), under the
// obfuscated name the merged class app/ui/fragment/DispatchingCallback reaches; only the members it calls, doing
// nothing.
// It stands for a fetched config (ConfigContainer).
package g3;

public class e_2 {}
