/*
 * Plays one trailer stream full screen and closes on its own. onCreate reads the link and finishes
 * at once when it is empty or "FALSE". onStart builds a fresh ExoPlayer for that link and starts
 * it, and onStop releases it, so each return to the screen restarts the trailer from the
 * beginning. The inner listener shows the spinner while buffering, closes the screen when playback
 * ends and only toasts on errors, while a NetworkError helper shows its offline dialog from
 * onStart until onPause or onStop.
 */
package player.limitedtech.jazze.Movies.Player;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import player.limitedtech.jazze.Network.NetworkError;
import player.limitedtech.jazze.R;

/**
 * Plays the trailer link given in the "url" extra, full screen, with the player VideoPlayer uses.
 */
public class TrailerPlayer extends AppCompatActivity {

    /**
     * Shared by the track selector and the data source factory, so bitrate choices follow the
     * speed measured while downloading.
     */
    private final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    private final NetworkError internetCheck = new NetworkError();
    private SimpleExoPlayer player;
    private PlayerView playerView;
    private ProgressBar bar;
    /**
     * Starts empty so the checks in onCreate still work when the intent has no extras at all.
     */
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trailer_player);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        playerView = findViewById(R.id.player_view);
        bar = findViewById(R.id.bar);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("url", "");
        }
        // A missing extra and the literal "FALSE" in any case both mean no trailer; finish only
        // schedules the close, so onStart still runs and must check isFinishing.
        if (url.equals("") || url.equalsIgnoreCase("FALSE")) {
            Toast.makeText(this, "Trailer not available", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        internetCheck.checkInternet(this);
        // The null check stops a second player being built if onStart repeats before onStop, and
        // isFinishing skips building one for a link already rejected in onCreate.
        if (player == null && !isFinishing()) {
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(BANDWIDTH_METER));
            // In ExoPlayer's parameter order this buffers between 300000 and 600000 ms of media
            // and starts after 2500 ms buffered, or 5000 ms after a rebuffer. It takes the target
            // size from the tracks (-1) and lets the time limits win over size.
            DefaultLoadControl loadControl = new DefaultLoadControl(new DefaultAllocator(true, 65536), 300000, 600000, 2500, 5000, -1, true);
            player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, loadControl);
            // resetPosition true starts each new player at the beginning of the trailer.
            player.prepare(buildMediaSource(Uri.parse(url)), true, false);
            player.addListener(new PlayerEventListener());
            playerView.setPlayer(player);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            player.setPlayWhenReady(true);
        }
    }

    private MediaSource buildMediaSource(Uri uri) {
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, "Jazze"), BANDWIDTH_METER);
        return new ExtractorMediaSource(uri, dataSourceFactory, new DefaultExtractorsFactory(), null, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
    }

    @Override
    protected void onStop() {
        internetCheck.ondestory(this);
        if (player != null) {
            player.release();
            // Cleared so the next onStart builds a new player.
            player = null;
        }
        super.onStop();
    }

    private class PlayerEventListener implements Player.EventListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            bar.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
            if (playbackState == Player.STATE_ENDED) {
                finish();
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException e) {
            bar.setVisibility(View.GONE);
            Toast.makeText(TrailerPlayer.this, "Trailer can not be played right now", Toast.LENGTH_LONG).show();
        }

    }
}
