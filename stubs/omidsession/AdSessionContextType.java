// Stand-in for the IAB Open Measurement SDK (bundled inside ad SDKs, no registry serves it), under the name a merged
// class of the app (callbacks/OmAdSession) uses; only named as a type there.
package omidsession;

public enum AdSessionContextType {
    NATIVE
}
