// Stand-in for part of the Pangle (ByteDance) SDK's video cache (no registry serves it), under the name the merged
// class ads/cache/AdSupportHub reaches; only the members it calls.
package config;

public final class CacheLimits {
    public static int rewardFullLimit = 10;
    public static int splashLimit = 10;
    public static int brandLimit = 10;
    public static int defaultLimit = 10;
}
