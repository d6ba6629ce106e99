// Stand-in for an internal video-player class of the Pangle SDK (no registry serves it), under the obfuscated name a
// merged class reaches; only the members it calls: position lG(), playing vc(), duration rkt(), completed Sg().
package com.bytedance.sdk.openadsdk.core.GA.AlY;

public class tN {
    public long lG() { return 0L; }

    public boolean vc() { return false; }

    public long rkt() { return 0L; }

    public boolean Sg() { return true; }
}
