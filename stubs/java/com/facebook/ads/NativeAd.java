// Stand-in for the Audience Network SDK class of the same name: no ad ever fills.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
    }
}
