// Stand-in for the YouTube Android Player API class of the same name: plays nothing; reports the player callbacks from the calls it gets
// and shows the cued video id as a caption ("▶ <id>" once playing).
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView caption;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        caption = new TextView(context);
        caption.setTextColor(Color.WHITE);
        addView(caption);
    }

    /**
     * Ignores the developer key and always succeeds, with a new player on each call and
     * wasRestored false; the real API can fail to initialize.
     */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        final Player player = new Player();
        handler.post(() -> listener.onInitializationSuccess(this, player, false));
    }

    private class Player implements YouTubePlayer {
        private PlayerStateChangeListener stateListener;
        private PlaybackEventListener playbackListener;
        private String videoId;

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackListener = listener;
        }

        @Override
        public void cueVideo(String id) {
            videoId = id;
            caption.setText(id);
            handler.post(() -> {
                if (stateListener != null) {
                    stateListener.onLoading();
                    stateListener.onLoaded(id);
                }
            });
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
        }

        /**
         * Only changes the caption and reports playing and started; no video ends, pauses or
         * fails, so those callbacks never come.
         */
        @Override
        public void play() {
            if (videoId == null) {
                return;
            }
            caption.setText("\u25B6 " + videoId);
            handler.post(() -> {
                if (playbackListener != null) {
                    playbackListener.onPlaying();
                }
                if (stateListener != null) {
                    stateListener.onVideoStarted();
                }
            });
        }
    }
}
