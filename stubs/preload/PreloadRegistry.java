// Stand-in for part of the Pangle (ByteDance) SDK's video cache (no registry serves it), under the name the merged
// class ads/cache/AdSupportHub reaches; only the members it calls.
package preload;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PreloadRegistry {
    public static final Map<String, PreloadTask> tasks = new ConcurrentHashMap<>();
}
