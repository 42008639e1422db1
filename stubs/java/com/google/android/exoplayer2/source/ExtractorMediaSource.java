// Stand-in for the ExoPlayer 2.9 class of the same name: decodes nothing; keeps the address for the player stand-in to open.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class ExtractorMediaSource implements MediaSource {
    private final Uri uri;

    public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory,
            DefaultExtractorsFactory extractorsFactory, Handler eventHandler, Object eventListener) {
        this.uri = uri;
    }

    /** Stand-in only: the address SimpleExoPlayer opens. */
    public Uri getUri() {
        return uri;
    }
}
