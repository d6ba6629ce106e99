// Stand-in for an internal class of the Firebase Sessions SDK (not served here), under the name that the merged
// class app/ads/list/UiStateCollector.kt gives it: a session snapshot; no members are called.
package app.snapshot

class Snapshot
