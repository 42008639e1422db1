// Stand-in for the Audience Network SDK class of the same name: no ad ever fills.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd, NativeAdViewAttributes attributes) {
        return new FrameLayout(context);
    }
}
