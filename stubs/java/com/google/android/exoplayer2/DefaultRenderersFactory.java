// Stand-in for the ExoPlayer 2.9 class of the same name: decodes nothing.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {
    public static final int EXTENSION_RENDERER_MODE_ON = 1;

    public DefaultRenderersFactory(Context context, Object drmSessionManager, int extensionRendererMode) {
    }
}
