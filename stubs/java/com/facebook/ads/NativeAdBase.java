// Stand-in for the Audience Network SDK class of the same name: no ad ever fills.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {
    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    /**
     * Unlike the SDK, this requests nothing: the listener only gets a no-fill onError, posted to
     * the main thread.
     */
    public void loadAd(NativeLoadAdConfig config) {
        final NativeAdListener l = config.listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onError(this, AdError.NO_FILL));
        }
    }

    public void destroy() {
    }

    public static class NativeLoadAdConfig {
        private final NativeAdListener listener;

        private NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public static class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }
}
