// Stand-in for the Meta Audience Network SDK (no registry serves it): only the members that a merged class of the
// app reaches (the media view re-attach of PostedTask); nothing is drawn.
package com.facebook.ads.internal.api;

import android.content.Context;

public class AdViewConstructorParams {
    private final Context context;

    public AdViewConstructorParams(Context context) { this.context = context; }

    public Context getContext() { return context; }
}
