// Stand-in for the ExoPlayer 2.9 class of the same name: decodes nothing.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    /**
     * Both overloads ignore every argument ExoPlayer builds the player from.
     */
    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector, LoadControl loadControl) {
        return new SimpleExoPlayer();
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, RenderersFactory renderersFactory,
            DefaultTrackSelector trackSelector, LoadControl loadControl) {
        return new SimpleExoPlayer();
    }
}
