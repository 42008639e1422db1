// Stand-in for the ExoPlayer 2.9 class of the same name: decodes nothing.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
