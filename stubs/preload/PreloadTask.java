// Stand-in for part of the Pangle (ByteDance) SDK's video cache (no registry serves it), under the name the merged
// class ads/cache/AdSupportHub reaches; only the members it calls.
package preload;

import storage.VideoFileResolver;

public class PreloadTask {
    public VideoFileResolver.VideoItem item;
}
