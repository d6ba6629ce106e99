// Stand-in for part of the Pangle (ByteDance) SDK's video cache (no registry serves it), under the name the merged
// class ads/cache/AdSupportHub reaches; only the members it calls.
package storage;

import java.io.File;

public final class VideoFileResolver {
    public static File getCachedFile(String sourceUrl, String savePath) {
        return new File(savePath, String.valueOf(sourceUrl.hashCode()));
    }

    public static File getDownloadingFile(String sourceUrl, String savePath) {
        return new File(savePath, sourceUrl.hashCode() + ".temp");
    }

    // The video a download or preload task works on.
    public static class VideoItem {
        private final String sourceUrl;
        private final String savePath;

        public VideoItem(String sourceUrl, String savePath) {
            this.sourceUrl = sourceUrl;
            this.savePath = savePath;
        }

        public String getSourceUrl() { return sourceUrl; }

        public String getSavePath() { return savePath; }
    }
}
