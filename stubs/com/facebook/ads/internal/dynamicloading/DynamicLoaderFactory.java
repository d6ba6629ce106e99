// Stand-in for the Meta Audience Network SDK (no registry serves it): only the members that a merged class of the
// app reaches (the media view re-attach of PostedTask); nothing is drawn.
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;
import com.facebook.ads.internal.api.MediaViewApi;

public final class DynamicLoaderFactory {
    private DynamicLoaderFactory() {}

    public static DynamicLoader makeLoader(Context context) {
        return () -> (params, view) -> {};
    }

    public interface DynamicLoader {
        MediaViewApi createMediaViewApi();
    }
}
