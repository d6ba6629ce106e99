// Stand-in for an internal class of the Firebase Sessions SDK (not served here), under the name that the merged
// class app/ads/list/UiStateCollector.kt gives it: holds the current session snapshot.
package app.snapshot

import java.util.concurrent.atomic.AtomicReference

class SnapshotHolder {
    val current: AtomicReference<Snapshot> = AtomicReference()
}
