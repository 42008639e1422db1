// Stand-in for the ExoPlayer 2.9 class of the same name: decodes nothing; moves through the playback states over a fixed duration.
// Like the library, it first opens an http(s) source: an error response or a failed connection ends in onPlayerError
// (TYPE_SOURCE, "Response code: <code>"); a source that opens becomes READY.
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    /**
     * Every source lasts 180000 ms here, whatever it holds, and getDuration gives that only after
     * the first READY; ExoPlayer takes the duration from the media.
     */
    private static final long DURATION_MS = 3 * 60 * 1000;
    private static final long BUFFERING_MS = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable becomeReady = this::becomeReady;
    private final Runnable reachEnd = this::reachEnd;

    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private boolean durationKnown;
    private long position;
    private long positionSetAt;
    private float volume = 1f;
    private boolean opening;
    private int prepared;

    SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (resetPosition) {
            setPosition(0);
        }
        // Only an ExtractorMediaSource whose scheme starts with http is opened; any other source
        // turns READY after 300 ms with nothing loaded.
        Uri uri = mediaSource instanceof ExtractorMediaSource ? ((ExtractorMediaSource) mediaSource).getUri() : null;
        opening = uri != null && uri.getScheme() != null && uri.getScheme().startsWith("http");
        startBuffering();
        if (opening) {
            open(uri.toString(), ++prepared);
        }
    }

    private void open(String url, int id) {
        new Thread(() -> {
            IOException error = null;
            try {
                // Only the status code is checked, so any address that answers below 400 counts as
                // playable; ExoPlayer reports content it cannot parse as a source error.
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                int code = c.getResponseCode();
                c.disconnect();
                if (code >= 400) {
                    error = new IOException("Response code: " + code);
                }
            } catch (IOException e) {
                error = e;
            }
            IOException result = error;
            handler.post(() -> opened(id, result));
        }).start();
    }

    private void opened(int id, IOException error) {
        if (id != prepared || !opening) {
            return;
        }
        opening = false;
        if (error == null) {
            if (state == STATE_BUFFERING) {
                handler.postDelayed(becomeReady, BUFFERING_MS);
            }
            return;
        }
        handler.removeCallbacks(becomeReady);
        setState(STATE_IDLE);
        ExoPlaybackException e = ExoPlaybackException.createForSource(error);
        for (EventListener listener : listeners) {
            listener.onPlayerError(e);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        setPosition(getCurrentPosition());
        this.playWhenReady = playWhenReady;
        reportState();
        scheduleEnd();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(long positionMs) {
        setPosition(durationKnown ? Math.min(Math.max(positionMs, 0), DURATION_MS) : Math.max(positionMs, 0));
        if (state != STATE_IDLE) {
            startBuffering();
        }
    }

    public long getDuration() {
        return durationKnown ? DURATION_MS : C.TIME_UNSET;
    }

    public long getCurrentPosition() {
        if (state == STATE_READY && playWhenReady) {
            return Math.min(position + SystemClock.elapsedRealtime() - positionSetAt, DURATION_MS);
        }
        return position;
    }

    public long getBufferedPosition() {
        return durationKnown ? DURATION_MS : getCurrentPosition();
    }

    public int getCurrentAdGroupIndex() {
        return C.INDEX_UNSET;
    }

    /**
     * Always empty, and onTracksChanged is never sent, so no track is ever offered.
     */
    public TrackGroupArray getCurrentTrackGroups() {
        return TrackGroupArray.EMPTY;
    }

    public TrackSelectionArray getCurrentTrackSelections() {
        return new TrackSelectionArray();
    }

    /**
     * Always null, where ExoPlayer gives the format of the playing audio.
     */
    public Format getAudioFormat() {
        return null;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void release() {
        setPosition(getCurrentPosition());
        handler.removeCallbacks(becomeReady);
        handler.removeCallbacks(reachEnd);
        listeners.clear();
        state = STATE_IDLE;
        opening = false;
    }

    private void startBuffering() {
        setPosition(getCurrentPosition());
        handler.removeCallbacks(reachEnd);
        handler.removeCallbacks(becomeReady);
        setState(STATE_BUFFERING);
        if (!opening) {
            handler.postDelayed(becomeReady, BUFFERING_MS);
        }
    }

    private void becomeReady() {
        durationKnown = true;
        setPosition(Math.min(position, DURATION_MS));
        setState(STATE_READY);
        scheduleEnd();
    }

    private void reachEnd() {
        setPosition(DURATION_MS);
        setState(STATE_ENDED);
    }

    private void scheduleEnd() {
        handler.removeCallbacks(reachEnd);
        if (state == STATE_READY && playWhenReady) {
            handler.postDelayed(reachEnd, DURATION_MS - getCurrentPosition());
        }
    }

    private void setPosition(long positionMs) {
        position = positionMs;
        positionSetAt = SystemClock.elapsedRealtime();
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            reportState();
        }
    }

    private void reportState() {
        final boolean reportedPlayWhenReady = playWhenReady;
        final int reportedState = state;
        handler.post(() -> {
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(reportedPlayWhenReady, reportedState);
            }
        });
    }
}
