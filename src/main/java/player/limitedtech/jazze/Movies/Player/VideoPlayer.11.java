package player.limitedtech.jazze.Movies.Player;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;

/**
 * Full-screen player activity. Its listener drives the overlay controls, the auto-hide timer, the
 * seek-bar handler, and the audio and subtitle language lists from player state. It also receives
 * rewarded-video ad callbacks.
 */
public class VideoPlayer extends AppCompatActivity implements PlaybackPreparer, RewardedVideoAdListener {

    private ImageView play,pause;
    private RelativeLayout forward,rewind;
    private RelativeLayout bottomLayout,tollbarLayout,suggestionListLayout,bottomSheet;
    private SeekBar seekBar;
    private long playbackPosition;
    private SimpleExoPlayer player_2;
    private TextView forwardText, rewardText, totalDurationText;
    private ProgressBar bar;
    private RelativeLayout layout;
    private boolean internetconnectedFlag = false;
    private boolean playbuttoninternetConnectedFlag = false;
    private boolean firstTimeCall = true;
    /**
     * Static, so it is shared by every VideoPlayer in the process. Once the first STATE_READY
     * clears it, later instances never take the first-time branches.
     */
    private static boolean firstTimeCount = true;
    private boolean handerFlag = true;
    private float currentVolume;
    private boolean rewardandForwardFlag = false;
    private int forwardCount = 0;
    private int rewardCount = 0;
    private CoordinatorLayout rootLayout;
    private String episode;
    private  List<JustAddedMessages> allSuggestionList;
    private int catergoryFlag = 0;
    private boolean visbilityBottomSheetOrNot = false;
    private List<String> audioList = new ArrayList<>();
    private List<String> subtitleList = new ArrayList<>();
    private boolean audioSubtitleFlag = true;

    /**
     * Maps ExoPlayer callbacks to overlay visibility. Apart from onPlayerStateChanged and
     * onPlayerError, the callbacks only log.
     */
    private class PlayerEventListener implements Player.EventListener {

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            Log.i("PlayerLog", "onTimelineChanged");
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            Log.i("PlayerLog", "onTracksChanged");
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            Log.i("PlayerLog", "onLoadingChanged :: " + isLoading);
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            // The seek-bar handler runs only while playWhenReady is set, the first ready has
            // passed and handerFlag is set. Any pause stops it, whatever the playback state.
            if (playWhenReady) {
                if (!firstTimeCount){
                    if (handerFlag) {
                        HandlerStart();
                    }
                }
            } else {
                HandlerStop();
            }
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    layout.setVisibility(View.VISIBLE);
                    bottomSheet.setVisibility(View.GONE);
                    suggestionListLayout.setVisibility(View.GONE);
                    bar.setVisibility(View.VISIBLE);
                    play.setVisibility(View.GONE);
                    pause.setVisibility(View.GONE);
                    play.setEnabled(true);
                    play.setClickable(true);

                    // The auto-hide timer is stopped while buffering so the spinner overlay stays
                    // up.
                    timerStop();

                    break;

                case Player.STATE_READY:

                    if (firstTimeCall) {
                        VideoViewCount();
                    }
                    // The seek bar range is in milliseconds, the same unit as getDuration and
                    // convertTime.
                    seekBar.setMax((int) player_2.getDuration());
                    totalDurationText.setText(convertTime(player_2.getDuration()));
                    timerStart();

                    startHandlerForSeekBar();

                    // The forward and rewind tap counters restart each time playback becomes
                    // ready, so a count never carries across a seek.
                    forwardCount = 0;
                    rewardCount = 0;

                    // Collect the audio and subtitle languages only once per player
                    if (audioSubtitleFlag){

                        currentVolume = player_2.getVolume();
                        for (int i = 0; i < player_2.getCurrentTrackGroups().length; i++) {

                            // Only the first format of each track group is inspected. Groups with
                            // no id or no language are skipped. MIME types containing "subrip" or
                            // "x-ssa" count as subtitles.
                            String contentTypde0 = player_2.getCurrentTrackGroups().get(i).getFormat(0).sampleMimeType;
                            String lang = player_2.getCurrentTrackGroups().get(i).getFormat(0).language;
                            String id = player_2.getCurrentTrackGroups().get(i).getFormat(0).id;

                            if (contentTypde0 != null){

                                if (contentTypde0.contains("audio") && id != null && lang != null) {
                                    audioList.add(lang);
                                } else if (contentTypde0.contains("subrip") && id != null && lang != null) {
                                    subtitleList.add(lang);
                                }else if (contentTypde0.contains("x-ssa") && id != null && lang != null) {
                                    subtitleList.add(lang);
                                }

                            }

                        }

                        // LinkedHashSet drops repeats but keeps first-seen order, e.g. [en, hi,
                        // en] becomes [en, hi].
                        Set<String> subtitleSet = new LinkedHashSet<>(subtitleList);
                        Set<String> ListWithNoDuplicateAudio = new LinkedHashSet<>(audioList);
                        List<String> audioListNew = new ArrayList<>(ListWithNoDuplicateAudio);
                        List<String> subtitleListNew = new ArrayList<>(subtitleSet);
                        
                        audioList = new ArrayList<>();
                        audioList = audioListNew;
                        subtitleList = new ArrayList<>();
                        subtitleList = subtitleListNew;

                        // "Disable" is appended only when at least one language was found, so an
                        // empty list stays empty. For example, [en, hi] becomes [en, hi, Disable].
                        if (audioList.size() > 0){
                            audioList.add("Disable");
                        }

                        if (subtitleList.size() > 0){
                            subtitleList.add("Disable");
                        }

                        // Once cleared, later ready events skip collection, even after the 429
                        // path rebuilds the player.
                        audioSubtitleFlag = false;
                    }

                    // After a forward or rewind, the controls stay visible and play or pause is
                    // chosen by playWhenReady.
                    if (rewardandForwardFlag) {
                        layout.setVisibility(View.VISIBLE);
                        if (!visbilityBottomSheetOrNot){
                            bottomSheet.setVisibility(View.VISIBLE);
                        }
                        bar.setVisibility(View.GONE);
                        if (!player_2.getPlayWhenReady()) {
                            play.setVisibility(View.VISIBLE);
                            pause.setVisibility(View.GONE);
                        } else {
                            play.setVisibility(View.GONE);
                            pause.setVisibility(View.VISIBLE);
                        }
                        forward.setVisibility(View.VISIBLE);
                        rewind.setVisibility(View.VISIBLE);
                        forwardText.setVisibility(View.GONE);
                        rewardText.setVisibility(View.GONE);

                    } else {
                        if (!player_2.getPlayWhenReady()) {

                            layout.setVisibility(View.VISIBLE);
                            if (!visbilityBottomSheetOrNot) {

                                bottomSheet.setVisibility(View.VISIBLE);
                            }
                            bar.setVisibility(View.GONE);
                            play.setVisibility(View.VISIBLE);
                            pause.setVisibility(View.GONE);
                            forward.setVisibility(View.VISIBLE);
                            rewind.setVisibility(View.VISIBLE);
                            forwardText.setVisibility(View.GONE);
                            rewardText.setVisibility(View.GONE);
                        } else {

                            // The first ready while playing shows the full overlay and starts the
                            // auto-hide timer. Later ready events while playing hide the overlay.
                            if (firstTimeCount) {
                                layout.setVisibility(View.VISIBLE);
                                tollbarLayout.setVisibility(View.VISIBLE);
                                bottomLayout.setVisibility(View.VISIBLE);
                                bar.setVisibility(View.GONE);
                                play.setVisibility(View.GONE);
                                pause.setVisibility(View.VISIBLE);
                                forward.setVisibility(View.VISIBLE);
                                rewind.setVisibility(View.VISIBLE);
                                forwardText.setVisibility(View.GONE);
                                rewardText.setVisibility(View.GONE);
                                if (!visbilityBottomSheetOrNot){
                                    bottomSheet.setVisibility(View.VISIBLE);
                                }

                                timerStart();

                            } else {
                                layout.setVisibility(View.GONE);
                                bottomSheet.setVisibility(View.GONE);
                                bar.setVisibility(View.GONE);
                                play.setVisibility(View.GONE);
                                pause.setVisibility(View.VISIBLE);
                                forward.setVisibility(View.VISIBLE);
                                rewind.setVisibility(View.VISIBLE);
                                forwardText.setVisibility(View.GONE);
                                rewardText.setVisibility(View.GONE);

                            }
                        }
                    }
                    // Cleared before addTimer and HandlerStart, so this block runs once per
                    // process.
                    if (firstTimeCount) {
                        firstTimeCount = false;

                        if (player_2 != null) {
                            addTimer(player_2.getDuration());
                        }

                        HandlerStart();
                    }

                    break;

                case Player.STATE_ENDED:

                    // Category 0 auto-plays when either preference holds exactly "true". Otherwise
                    // the end screen shows play disabled and no forward button.
                    if (catergoryFlag == 0){

                        SharedPreferences preferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);

                        String s_list = preferences.getString("suggestionListShowOrNot","");
                        String s_list_player = preferences.getString("playerSugggestionList","");

                        if (s_list != null){

                            // A NumberFormatException from this block is only logged, leaving the
                            // views as already set.
                            if (s_list.equals("true") || s_list_player.equals("true")){
                                try{

                                    layout.setVisibility(View.GONE);
                                    bottomSheet.setVisibility(View.GONE);
                                    play.setVisibility(View.GONE);
                                    bar.setVisibility(View.GONE);
                                    pause.setVisibility(View.GONE);
                                    timerStop();
                                    AutoPlayFunction();

                                }catch (NumberFormatException e){
                                    e.printStackTrace();
                                }
                            }  else {

                                suggestionListLayout.setVisibility(View.GONE);
                                layout.setVisibility(View.VISIBLE);
                                if (!visbilityBottomSheetOrNot){
                                    bottomSheet.setVisibility(View.VISIBLE);
                                }
                                play.setVisibility(View.VISIBLE);
                                bar.setVisibility(View.GONE);
                                pause.setVisibility(View.GONE);
                                rewind.setVisibility(View.VISIBLE);
                                forwardText.setVisibility(View.GONE);
                                rewardText.setVisibility(View.GONE);
                                // At the end of playback, play stays visible but disabled.
                                play.setEnabled(false);
                                timerStop();
                            }

                        }

                    } else {

                        try{
                            // A null or non-numeric episode throws NumberFormatException. It is
                            // caught below, and the views are left unchanged.
                            int episode_number = Integer.parseInt(episode);

                            // Auto-play is used only if the suggestion list holds at least
                            // episode_number entries. For example, episode "3" with 5 entries
                            // auto-plays, and episode "6" with 5 entries shows the end screen.
                            if (allSuggestionList.size() >= episode_number){

                                layout.setVisibility(View.GONE);
                                bottomSheet.setVisibility(View.GONE);
                                play.setVisibility(View.GONE);
                                bar.setVisibility(View.GONE);
                                pause.setVisibility(View.GONE);
                                timerStop();
                                AutoPlayFunction();

                            } else {

                                suggestionListLayout.setVisibility(View.GONE);
                                layout.setVisibility(View.VISIBLE);
                                if (!visbilityBottomSheetOrNot){
                                    bottomSheet.setVisibility(View.VISIBLE);
                                }
                                bar.setVisibility(View.GONE);
                                // The series end screen hides forward but keeps rewind and a
                                // disabled play button.
                                forward.setVisibility(View.GONE);
                                rewind.setVisibility(View.VISIBLE);
                                forwardText.setVisibility(View.GONE);
                                rewardText.setVisibility(View.GONE);
                                play.setVisibility(View.VISIBLE);
                                pause.setVisibility(View.GONE);
                                play.setEnabled(false);
                                timerStop();

                            }


                        }catch (NumberFormatException e){
                            e.printStackTrace();
                        }

                    }

                    break;
            }

        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            Log.i("PlayerLog", "onRepeatModeChanged");
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        @Override
        public void onPlayerError(ExoPlaybackException e) {

            // After any error, a later STATE_READY no longer calls VideoViewCount.
            firstTimeCall = false;
            // Any IllegalStateException thrown inside is printed, and the rest of the handler is
            // skipped.
            try {

                // With internetconnectedFlag unset, the error is treated as a source or decoder
                // failure. The root layout and play button are disabled, and a message is shown by
                // error type.
                if (!internetconnectedFlag) {
                    layout.setVisibility(View.VISIBLE);
                    if (!visbilityBottomSheetOrNot){
                        bottomSheet.setVisibility(View.VISIBLE);
                    }
                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.GONE);
                    forward.setVisibility(View.GONE);
                    rewind.setVisibility(View.GONE);
                    play.setEnabled(false);
                    bar.setVisibility(View.GONE);
                    rootLayout.setEnabled(false);
                    switch (e.type) {
                        case ExoPlaybackException.TYPE_SOURCE:

                            // Only reached for TYPE_SOURCE, so the source exception matches the
                            // error type here.
                            String message = e.getSourceException().getMessage();

                            if (message != null) {

                                // Exact, case-insensitive matches. Responses 400 and 403, and the
                                // no-extractor message, all show the expiry toast.
                                if (message.equalsIgnoreCase("Response code: 400") || message.equalsIgnoreCase("Response code: 403") ||
                                        message.equalsIgnoreCase("None of the available extractors (MatroskaExtractor, FragmentedMp4Extractor, Mp4Extractor, Mp3Extractor, AdtsExtractor, Ac3Extractor, TsExtractor, FlvExtractor, OggExtractor, PsExtractor, WavExtractor) could read the stream.")) {

                                    Toast.makeText(VideoPlayer.this, "Video Link is Expire, Play video after some time later", Toast.LENGTH_LONG).show();

                                } else if (message.equalsIgnoreCase("Response code: 429")){

                                    // For response 429, both language lists are emptied and the
                                    // controls re-enabled. The player reference is cleared before
                                    // initializePlayer is called.
                                    audioList = new ArrayList<>();
                                    subtitleList = new ArrayList<>();
                                    player_2 = null;
                                    play.setEnabled(true);
                                    rootLayout.setEnabled(true);
                                    initializePlayer();

                                } else {
                                    Toast.makeText(VideoPlayer.this, "Video Not Supported Please Download the Video", Toast.LENGTH_LONG).show();
                                }

                            }

                            // Source errors are recorded only when databaseUseOrNot is "true",
                            // ignoring case. It defaults to "false".
                            SharedPreferences preferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                            String databaseUseOrNot = preferences.getString("databaseUseOrNot", "false");

                            if (databaseUseOrNot != null && databaseUseOrNot.equalsIgnoreCase("true")){
                                ErrorVideoSaveInOwnDatabase(e.getSourceException().getMessage());
                            }

                            break;
                        case ExoPlaybackException.TYPE_UNEXPECTED:
                        case ExoPlaybackException.TYPE_RENDERER:
                            Toast.makeText(VideoPlayer.this, "Video Not Supported Please Download the Video", Toast.LENGTH_LONG).show();
                            SharedPreferences preferences1 = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                            String databaseUseOrNot1 = preferences1.getString("databaseUseOrNot", "false");
                            if (databaseUseOrNot1 != null && databaseUseOrNot1.equalsIgnoreCase("true")){
                                ErrorVideoSaveInOwnDatabase(e.getSourceException().getMessage());
                            }
                            break;
                        default:
                            // Unknown error types are recorded with the fixed text "UnKnown Type"
                            // instead of an exception message.
                            SharedPreferences preferences2 = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                            String databaseUseOrNot2 = preferences2.getString("databaseUseOrNot", "false");
                            if (databaseUseOrNot2 != null && databaseUseOrNot2.equalsIgnoreCase("true")){
                                ErrorVideoSaveInOwnDatabase("UnKnown Type");
                            }
                            Toast.makeText(VideoPlayer.this, "Video Not Supported Please Download the Video", Toast.LENGTH_LONG).show();
                            break;
                    }

                } else {
                    // In this branch the position is kept in playbackPosition, and
                    // playbuttoninternetConnectedFlag is set. Forward, rewind and the root layout
                    // stay unavailable.
                    playbuttoninternetConnectedFlag = true;
                    layout.setVisibility(View.VISIBLE);
                    if (!visbilityBottomSheetOrNot){
                        bottomSheet.setVisibility(View.VISIBLE);
                    }
                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.GONE);
                    forward.setVisibility(View.GONE);
                    rewind.setVisibility(View.GONE);
                    bar.setVisibility(View.GONE);
                    rootLayout.setEnabled(false);
                    playbackPosition = player_2.getCurrentPosition();
                }
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }


        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            Log.i("PlayerLog", "onPositionDiscontinuity");
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            Log.i("PlayerLog", "onPlaybackParametersChanged");

        }

        @Override
        public void onSeekProcessed() {
            Log.i("PlayerLog", "onSeekProcessed");
        }
    }


}
