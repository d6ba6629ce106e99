// Stand-in for part of the Pangle (ByteDance) SDK's video cache (no registry serves it), under the name the merged
// class ads/cache/AdSupportHub reaches; only the members it calls.
package filecache;

public interface CacheCleaner {}
