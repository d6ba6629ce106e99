// Stand-in for the Meta Audience Network SDK (no registry serves it): only the members that a merged class of the
// app reaches (the media view re-attach of PostedTask); nothing is drawn.
package com.facebook.ads.internal.util.parcelable;

import android.os.Parcel;

public class WrappedParcelable {
    public WrappedParcelable(Parcel parcel) {}
}
