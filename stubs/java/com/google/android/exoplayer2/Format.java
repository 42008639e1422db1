// Stand-in for the ExoPlayer 2.9 class of the same name: decodes nothing.
package com.google.android.exoplayer2;

public final class Format {
    public final String id;
    public final String sampleMimeType;
    public final int width;
    public final String language;

    public Format(String id, String sampleMimeType, int width, String language) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.width = width;
        this.language = language;
    }
}
