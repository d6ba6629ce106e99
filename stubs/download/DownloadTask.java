// Stand-in for part of the Pangle (ByteDance) SDK's video cache (no registry serves it), under the name the merged
// class ads/cache/AdSupportHub reaches; only the members it calls.
package download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import storage.VideoFileResolver;

public class DownloadTask {
    public static final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    public VideoFileResolver.VideoItem item;
}
