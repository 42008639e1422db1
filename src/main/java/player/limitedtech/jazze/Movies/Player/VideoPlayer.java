package player.limitedtech.jazze.Movies.Player;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.util.ArrayList;
import java.util.List;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Toast;
import androidx.annotation.NonNull;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import java.util.Objects;
import player.limitedtech.jazze.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdListener;
import player.limitedtech.jazze.PlayerActivity;
import player.limitedtech.jazze.SplashActivity;
import android.os.AsyncTask;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import javax.mail.AuthenticationFailedException;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import java.util.concurrent.TimeUnit;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Window;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.gms.ads.reward.RewardItem;
import android.graphics.drawable.Drawable;
import android.widget.RadioButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;
import es.claucookie.miniequalizerlibrary.EqualizerView;
import java.util.Date;
import player.limitedtech.jazze.Lib.PhonecallReceiver;
import android.util.Log;
import android.telephony.TelephonyManager;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import java.util.LinkedHashSet;
import java.util.Set;

public class VideoPlayer extends AppCompatActivity implements PlaybackPreparer, RewardedVideoAdListener {
    /**
     * Intent extra key for the media type. Both player-building paths read it through getIntExtra,
     * with SIMPLE_VIDEO as the default.
     */
    public static final String VIDEO_TYPE = "video_type";
    /**
     * Default media type when the intent carries none. getMediaSource receives the value but
     * builds the same progressive source whatever it is.
     */
    public static final int SIMPLE_VIDEO = 101;
    /**
     * One bandwidth meter shared by the adaptive track selection factories that the play button
     * and initializePlayer create.
     */
    private final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    /**
     * Starts true and is cleared when the user cancels auto-play, rewinds, leaves or destroys the
     * screen. The auto-play countdown launches the next item on finish only while it is still
     * true.
     */
    private boolean crossFlag = true;
    /**
     * Set true when the bottom sheet expands or the episode button opens the panel, and false when
     * the sheet collapses. Suggestion cards ignore taps while it is false, so a drag across the
     * sheet does not launch anything.
     */
    private boolean bottomSheetClickableFlag = false;
    /**
     * True while the bottom sheet is collapsed. A single tap on the video toggles the controls
     * only in that state, and tapping the playing episode card collapses an expanded sheet when it
     * is false.
     */
    private boolean bottomSheetFlag = true;
    /**
     * Records a user pause. layoutGoneorVisible keeps the player paused while it is set instead of
     * resuming, and the control-hide timer clears it when it finishes.
     */
    private boolean pauseFlag = false;
    /**
     * Set when a season popup is shown. While it is set, the episode button dismisses the popup
     * instead of opening the suggestion panel.
     */
    private boolean showpopupmenuFlag = false;
    /**
     * The connectivity receiver sets this to true when no mobile or Wi-Fi network is connected and
     * to false when one is, so true here means offline. The play button and onPlayerError branch
     * on it.
     */
    private boolean internetconnectedFlag = false;
    /**
     * Set by onPlayerError when the failure happened while offline. The next play tap then
     * rebuilds the player from the saved position instead of only resuming.
     */
    private boolean playbuttoninternetConnectedFlag = false;

    /**
     * True until the view-count request has finished or a playback error occurred, so the first
     * READY state reports one view per screen.
     */
    private boolean firstTimeCall = true;
    /**
     * True until initializePlayer first runs. Until then onStart and onResume do not build a
     * player, which leaves the first start to the startup ad flow.
     */
    private boolean firstTimeVideoPlayOrNot = true;
    /**
     * False for the startup ad and set by showAdFunction when a mid-video break falls due. Every
     * ad callback checks it: when true they pause, hide and later resume playback; when false they
     * only gate the first start.
     */
    private boolean betweenAdShow = false;
    /**
     * True while the ad-check handler is stopped. onPlayerStateChanged starts a new handler only
     * in that state, so play events do not stack several pollers.
     */
    private boolean handerFlag = true;
    /**
     * Becomes true once the control-hide countdown has ticked. timerStart cancels the previous
     * countdown only when it is set.
     */
    private boolean timerFlag = false;
    /**
     * Set by the skip buttons so the READY state that follows a seek keeps the controls on screen.
     * A single tap that hides the controls clears it.
     */
    private boolean rewardandForwardFlag = false;
    /**
     * Set by playVideoIfAdNotShow. Ad close and error callbacks and onRestart check it so the
     * first playback is not started twice.
     */
    private boolean videoShowOrNot = false;
    /**
     * Running total of forward skips shown in the label. Two taps read "+ 20 seconds", and the
     * count resets to 0 on each READY state.
     */
    private int forwardCount = 0;
    /**
     * Running total of rewind skips, kept like forwardCount and reset on READY.
     */
    private int rewardCount = 0;
    /**
     * 0 for a movie and 1 for a web-series episode. It decides whether the next item is the first
     * suggestion or the entry indexed by the episode number, and what the suggestion cards show.
     */
    private int catergoryFlag = 0;

    private boolean Microphone_Plugged_in = false;
    private BroadcastReceiver mReceiver;
    /**
     * Registered in playVideoIfAdNotShow once playback begins and unregistered in onDestroy.
     * Unregistering when it was never registered throws IllegalArgumentException, which is caught
     * there.
     */
    private CallReceiver callReceiver;
    /**
     * Connectivity receiver, created and registered by checkInternet in every onStart and
     * unregistered in onStop.
     */
    private BroadcastReceiver broadcastReceiver;

    private TextView seasonText, bottomSeasonText, forwardText, rewardText;
    /**
     * The single player instance. Code that launches another item releases it and sets it to null
     * first, and most callbacks null-check it because of that.
     */
    private SimpleExoPlayer player_2;
    private DefaultTrackSelector trackSelector;
    /**
     * Track selector parameters captured when the player is built. The audio and subtitle choices
     * in the dialog build their parameters on top of these.
     */
    private DefaultTrackSelector.Parameters currentParameters;
    /**
     * Set when suggestions are switched off in preferences for a movie. After that, every place
     * that reveals the controls leaves the bottom sheet hidden.
     */
    private boolean visbilityBottomSheetOrNot = false;
    private PopupMenu popup;
    private RecyclerView slidingRecyclerView, RecyclerViewSuggestionList;
    /**
     * Audio language codes collected once from the track groups on the first READY state, with
     * duplicates removed and "Disable" appended last. The dialog treats the last row as mute.
     */
    private List<String> audioList = new ArrayList<>();
    private List<String> subtitleList = new ArrayList<>();
    /**
     * True until the language lists have been filled. It keeps later READY states from collecting
     * them again.
     */
    private boolean audioSubtitleFlag = true;
    /**
     * handler runs the one-second ad-break check; seekBarhandler refreshes the seek bar every 500
     * ms.
     */
    private Handler handler, seekBarhandler;
    private SeekBar seekBar;
    private Runnable seekBarRunnable;

    private String catergory, activity, latest;
    private RewardedVideoAd mRewardedVideoAd;
    private float currentVolume;
    private PlayerView playerView;
    private CircularProgressBar progressBar, playProgressBar;
    private String latestCatergory, key, Industry;
    private String path, rating, trailerLink, driveVerticalImage, driveHorizontalImage, verticalImage, horizontalImage,
            movieName, episode, htmlFile,
            seasonFullName;
    /**
     * Static, so it is shared by every instance of this activity. getMediaSource builds the source
     * from it, and both error reports send it.
     */
    private static String url;
    private String currentTime;
    /**
     * Static flag that stays true until the first READY state of a screen. That state schedules ad
     * breaks and shows the full controls once. onDestroy sets it back to true.
     */
    private static boolean firstTimeCount = true;
    /**
     * Static launch mode from the intent. 1 sends Back to PlayerActivity, 3 marks a recommended
     * movie whose panel is built by recommendedList, and other values use the stored suggestion
     * list.
     */
    private static int flag = 0;
    /**
     * Position in milliseconds saved by releasePlayer and by offline errors. Rebuilding or
     * resuming the player seeks back to it.
     */
    private long playbackPosition;
    /**
     * countDownTimer hides the controls after 7 s, AutoPlaytimer is the 6 s countdown before the
     * next item, and firstDownTimer is the 15 s limit on waiting for the startup ad.
     */
    private CountDownTimer countDownTimer, AutoPlaytimer, firstDownTimer;
    /**
     * productList is the pool for recommendations, catergoryListAdapter holds its matches,
     * allSuggestionList is what the panels show and the next item comes from, suggestionList is
     * the stored list, and seasonMessage holds the season entries.
     */
    private List<JustAddedMessages> productList, catergoryListAdapter, allSuggestionList, suggestionList, seasonMessage;
    private ProgressDialog progressDialog;
    private Runnable runnable;
    private com.facebook.ads.InterstitialAd interstitialAd;
    private InterstitialAdListener interstitialAdListener;
    /**
     * One flag per scheduled break, set once that break has triggered an ad load so each break
     * fires only once. generateRandomTime recreates it.
     */
    private boolean[] checkAdShowArray;
    private LinearLayoutManager horizontalManager, bottomHorizontalManager;
    /**
     * Audio and subtitle dialog. onStop dismisses it if it is showing.
     */
    private Dialog main_dialog;
    private ImageView rewindImage, forwardImage, play, pause;
    private TextView totalDurationText, currentDurationText, showAdText, internetLayoutText, playmovieName, suggestionText,
            rewindTenTxt, recommendedText;
    private CoordinatorLayout rootLayout;
    private RelativeLayout bottomSheet, seasonLayout, suggestionListLayout, autoPlayLayout, autoPlayRootLayout,
            bottomLayout,
            centerLayout, forward, rewind, layout,
            internetLayout, tollbarLayout, bottomSheetBackGroundLayout, bottomSeasonLayout;
    private LinearLayout nextEpisodeLayout;
    /**
     * Controls the bottom sheet. Its callback drives bottomSheetFlag, bottomSheetClickableFlag and
     * the hide timer.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    private ProgressBar bar;
    private InterstitialAd FirstInterstitialAd;


    /**
     * Reads the intent extras, wires every control, starts the 15-second startup timer and the ad
     * flow, and fills the suggestion panels. The player itself is not built here;
     * playVideoIfAdNotShow builds it later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Full-screen window flags are set before super.onCreate and before the content view is
        // attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // An inflation failure is printed and swallowed, and onCreate carries on.
        try {
            setContentView(R.layout.hplib_activity_video_player);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Hides the navigation and status bars right away. hideSystemUi later switches to sticky
        // immersive mode.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Missing string extras fall back to "", or to "false" for the trailer link and the latest
        // fields; "false" works as the absent marker for the rest of the screen. A missing
        // currentTime becomes "0", which means start from playbackPosition.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            try {
                url = extras.getString("url", "");
                flag = extras.getInt("flag", 0);
                catergoryFlag = extras.getInt("catergoryFlag", 0);
                movieName = extras.getString("movieName", "");
                key = extras.getString("key", "");
                path = extras.getString("path", "");
                episode = extras.getString("episode", "");
                horizontalImage = extras.getString("imageHorizontalPoster", "");
                verticalImage = extras.getString("imageVericalPoster", "");
                driveHorizontalImage = extras.getString("driveImageHorizontalPoster", "");
                driveVerticalImage = extras.getString("driveImageVerticalPoster", "");
                catergory = extras.getString("Catergory", "");
                activity = extras.getString("activity", "");
                rating = extras.getString("rating", "");
                Industry = extras.getString("Industry", "");
                htmlFile = extras.getString("htmlFile", "");
                // "false" means no latest marker. recentListAdd then stores the episode number in
                // its place.
                latest=extras.getString("latest","false");
                latestCatergory=extras.getString("latestCatergory","false");
                trailerLink=extras.getString("directLinkSecond","false");
                // A positive value is a resume time in milliseconds that initializePlayer seeks
                // to.
                currentTime=extras.getString("currentTime","0");



            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }


        try {
            seasonText = findViewById(R.id.seasonText);
            bottomSeasonText = findViewById(R.id.bottomSeasonText);

            try {
                // "S1" becomes "Season 1"
                if (!path.equalsIgnoreCase("")) {
                    // Inserts "eason" after the first letter, then a space at index 6, right after
                    // "Season". The result is also kept in seasonFullName, which the season menus
                    // compare against.
                    StringBuilder stringBuilder = new StringBuilder(path);
                    stringBuilder.insert(1, "eason");
                    stringBuilder.insert(6, " ");
                    String season = stringBuilder.toString();
                    seasonFullName = season;
                    seasonText.setText(season);
                    bottomSeasonText.setText(season);

                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            recommendedText = findViewById(R.id.recommendedTxt);

            suggestionText = findViewById(R.id.suggestionText);
            seasonLayout = findViewById(R.id.seasonLayout);
            bottomSeasonLayout = findViewById(R.id.bottomSeasonLayout);
            // Season selectors, the suggestion panel, the ad notice and the offline banner all
            // start hidden. Later callbacks show them.
            bottomSeasonLayout.setVisibility(View.GONE);
            ImageView crossImage = findViewById(R.id.crossImage);
            suggestionListLayout = findViewById(R.id.suggestionListLayout);
            suggestionListLayout.setVisibility(View.GONE);
            showAdText = findViewById(R.id.showAdText);
            showAdText.setVisibility(View.GONE);
            LinearLayout episodeLayout = findViewById(R.id.episodeLayout);
            LinearLayout audioSubtitleLayout = findViewById(R.id.audioandsubtitleLayout);
            internetLayout = findViewById(R.id.internetLayout);
            internetLayoutText = findViewById(R.id.internetLayoutText);
            internetLayout.setVisibility(View.GONE);

            tollbarLayout = findViewById(R.id.toolBarLayout);
            bottomLayout = findViewById(R.id.bottomLayout);
            centerLayout = findViewById(R.id.centerLayout);
            tollbarLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            seekBar = findViewById(R.id.seekBar);
            currentDurationText = findViewById(R.id.currentDuration);
            totalDurationText = findViewById(R.id.totalDuration);
            RelativeLayout backButton = findViewById(R.id.backButton);
            TextView movieNameText = findViewById(R.id.movieName);
            forwardText = findViewById(R.id.forwardText);
            rewardText = findViewById(R.id.rewindText);
            forwardImage = findViewById(R.id.forwardImage);
            rewindImage = findViewById(R.id.rewindImage);
            rootLayout = findViewById(R.id.rootLayout);
            play = findViewById(R.id.play);
            pause = findViewById(R.id.pause);
            forward = findViewById(R.id.forward);
            rewind = findViewById(R.id.rewind);
            nextEpisodeLayout = findViewById(R.id.nextEpisodeButton);
            RelativeLayout trailerLayout = findViewById(R.id.trailerLayout);

            TextView nextEpisodeText = findViewById(R.id.nextEpisodeText);
            autoPlayLayout = findViewById(R.id.autoPlayLayout);
            playProgressBar = findViewById(R.id.play_progress_bar);
            autoPlayRootLayout = findViewById(R.id.autoPlayRootLayout);
            // The auto-play overlay stays hidden and does not take clicks until AutoPlayFunction
            // shows it.
            autoPlayRootLayout.setVisibility(View.GONE);
            autoPlayRootLayout.setClickable(false);
            rewindTenTxt = findViewById(R.id.rewindTenTxt);
            rewindTenTxt.setVisibility(View.GONE);
            playmovieName = findViewById(R.id.playmovieName);
            bottomSheetBackGroundLayout = findViewById(R.id.bottomSheetBackGroundLayout);
            bottomSheetBackGroundLayout.setVisibility(View.GONE);
            if (AutoPlaytimer != null) {
                AutoPlaytimer.cancel();
            }
            // The same button opens the next title for a movie (catergoryFlag 0) or the next
            // episode for a series (1).
            if (catergoryFlag == 0) {

                nextEpisodeText.setText("Next Movie");

            } else {
                nextEpisodeText.setText("Next Episode");
            }


            // The layout named for a trailer is shown only when the directLinkSecond extra exists
            // and is not "false". Its click listener opens the video-quality menu.
            if(trailerLink!=null)
            {
                if(!trailerLink.equalsIgnoreCase("FALSE"))
                {
                    trailerLayout.setVisibility(View.VISIBLE);
                }else {
                    trailerLayout.setVisibility(View.GONE);
                }
            }else {
                trailerLayout.setVisibility(View.GONE);
            }
            // Playback controls stay hidden until the player reports a state. The loading layout
            // and spinner below remain visible.
            rewindImage.setVisibility(View.GONE);
            forwardText.setVisibility(View.GONE);
            rewardText.setVisibility(View.GONE);
            play.setVisibility(View.GONE);
            pause.setVisibility(View.GONE);
            forward.setVisibility(View.GONE);
            rewind.setVisibility(View.GONE);
            layout = findViewById(R.id.layout);
            layout.setVisibility(View.VISIBLE);
            bar = findViewById(R.id.progressBar);
            // Tints the indeterminate spinner by multiplying its drawable with the light white
            // colour.
            bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white_light), PorterDuff.Mode.MULTIPLY);
            playerView = findViewById(R.id.player_view);
            bottomSheet = findViewById(R.id.bottom_sheet); //bottomSheet is the id of our bottom sheet


            // The sheet starts hidden. checkInternet and the controls reveal it unless suggestions
            // are disabled.
            bottomSheet.setVisibility(View.GONE);


            // An empty listener makes the sheet clickable, so taps on it are consumed by the sheet
            // instead of reaching the views beneath it.
            bottomSheet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });


            // The sheet can be hidden and dragged, and its height follows its content.
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setHideable(true);
            bottomSheetBehavior.setFitToContents(true);
            bottomSheetBehavior.setDraggable(true);

            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheetView, int newState) {
                    switch (newState) {
                        // Dragging keeps the controls visible and stops the hide timer. The season
                        // selector is shown only when the title is a web series.
                        case BottomSheetBehavior.STATE_DRAGGING:
                            layout.setVisibility(View.VISIBLE);
                            bottomSheetBackGroundLayout.setVisibility(View.VISIBLE);
                            if (Industry.equalsIgnoreCase("webSeries")) {
                                bottomSeasonLayout.setVisibility(View.VISIBLE);
                            } else {
                                bottomSeasonLayout.setVisibility(View.GONE);
                            }
                            timerStop();
                            break;
                        // While expanded, the cards inside accept taps and a single tap on the
                        // video no longer toggles the controls.
                        case BottomSheetBehavior.STATE_EXPANDED:
                            bottomSheetBackGroundLayout.setVisibility(View.VISIBLE);
                            bottomSheetFlag = false;
                            bottomSheetClickableFlag = true;
                            if (Industry.equalsIgnoreCase("webSeries")) {
                                bottomSeasonLayout.setVisibility(View.VISIBLE);
                            } else {
                                bottomSeasonLayout.setVisibility(View.GONE);
                            }
                            break;
                        // Collapsing ends card taps and restarts the 7-second hide timer.
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            bottomSheetBackGroundLayout.setVisibility(View.GONE);
                            bottomSheetFlag = true;
                            bottomSheetClickableFlag = false;
                            bottomSeasonLayout.setVisibility(View.GONE);
                            timerStart();

                            break;
                    }
                }


                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }


            });


            // The bottom sheet list and the full-screen panel list are both horizontal. Each gets
            // its own adapter over the same items.
            slidingRecyclerView = findViewById(R.id.slidingRecyclerView);
            bottomHorizontalManager = new LinearLayoutManager(VideoPlayer.this, LinearLayoutManager.HORIZONTAL, false);
            slidingRecyclerView.setLayoutManager(bottomHorizontalManager);

            RecyclerViewSuggestionList = findViewById(R.id.suggestionList);
            horizontalManager = new LinearLayoutManager(VideoPlayer.this, LinearLayoutManager.HORIZONTAL, false);
            RecyclerViewSuggestionList.setLayoutManager(horizontalManager);

            progressBar = findViewById(R.id.progress_bar);
            // Both countdown bars run on a 0 to 6 scale. The 6-second countdowns set progress to
            // millisUntilFinished / 1000, so 4200 ms left shows 4.2.
            progressBar.setProgress(0f);
            progressBar.setMaximum(6f);
            progressBar.setVisibility(View.GONE);

            playProgressBar = findViewById(R.id.play_progress_bar);
            playProgressBar.setProgress(0f);
            playProgressBar.setMaximum(6f);
            playProgressBar.setVisibility(View.GONE);
            // The dialog stays up until an ad opens, the startup timer ends or playback starts.
            // Touches outside do not dismiss it.
            progressDialog = new ProgressDialog(VideoPlayer.this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("Please Wait Video Fetching...");
            progressDialog.show();


            // Only movies read these switches; episodes always get their episode list.
            if (catergoryFlag == 0) {

                SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
                Objects.requireNonNull(sharedPreferences);
                String suggestionListValue = sharedPreferences.getString("suggestionListShowOrNot", "");
                String playersuggestionListValue = sharedPreferences.getString("playerSugggestionList", "");

                if (suggestionListValue != null) {
                    // Either key set to "true" turns suggestions on. Otherwise the buttons are
                    // hidden and visbilityBottomSheetOrNot keeps the bottom sheet hidden from then
                    // on.
                    if (suggestionListValue.equals("true") || playersuggestionListValue.equals("true")) {
                        episodeLayout.setVisibility(View.VISIBLE);
                        nextEpisodeLayout.setVisibility(View.VISIBLE);
                        bottomSheetBehavior.setHideable(true);
                        bottomSheet.setVisibility(View.GONE);
                    } else {
                        visbilityBottomSheetOrNot = true;
                        episodeLayout.setVisibility(View.GONE);
                        nextEpisodeLayout.setVisibility(View.GONE);
                    }
                }
            }


            // The constructor attaches itself as the root layout's touch listener, so the local
            // variable needs no further use.
            OnSwipeTouchListener onSwipeTouchListener = new OnSwipeTouchListener(VideoPlayer.this, findViewById(R.id.rootLayout));


            try {
                // "false" is the absent marker for the name and leaves the title blank.
                if (movieName != null) {
                    if (movieName.equalsIgnoreCase("false")) {
                        movieNameText.setText("");
                    } else {
                        // Names longer than 85 characters are cut to their first 80 plus "....". A
                        // 90-character name shows as 84 characters; one of 85 is shown whole.
                        if (movieName.length() > 85) {

                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < 80; i++) {
                                stringBuilder.append(movieName.charAt(i));
                            }
                            String tempName = stringBuilder.append("....").toString();

                            movieNameText.setText(tempName);
                        } else {
                            movieNameText.setText(movieName);
                        }

                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }


            // An empty listener makes the auto-play overlay consume taps, so they do not reach the
            // player controls underneath.
            autoPlayRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });


            // Opens the next item at once, using the same choice rule as the end of auto-play.
            nextEpisodeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {


                    // A null list does nothing. An empty list shows the error toast.
                    if (allSuggestionList != null) {


                        if (allSuggestionList.size() > 0) {

                            // The player is released and cleared before the next screen starts, so
                            // callbacks that check for null skip it afterwards.
                            if (player_2 != null) {
                                player_2.release();
                                player_2 = null;
                            }

                            // A movie continues with the first suggestion and launches it with
                            // flag 3, so that screen also builds recommendations.
                            if (catergoryFlag == 0) {

                                Intent i = new Intent(VideoPlayer.this, VideoPlayer.class);
                                i.putExtra("url", allSuggestionList.get(0).getVideoUrl());
                                i.putExtra("key", allSuggestionList.get(0).getKey());
                                i.putExtra("path", allSuggestionList.get(0).getPath());
                                i.putExtra("movieName", allSuggestionList.get(0).getMovieName());
                                i.putExtra("imageHorizontalPoster", allSuggestionList.get(0).getImageUrlHorizontal());
                                i.putExtra("imageVericalPoster", allSuggestionList.get(0).getImageUrlVertical());
                                i.putExtra("driveImageHorizontalPoster", allSuggestionList.get(0).getDriveImageUrlHorizontal());
                                i.putExtra("driveImageVerticalPoster", allSuggestionList.get(0).getDriveImageUrlVertical());
                                i.putExtra("Catergory", allSuggestionList.get(0).getCatergory());
                                i.putExtra("activity", allSuggestionList.get(0).getActivity());
                                i.putExtra("rating", allSuggestionList.get(0).getRating());
                                i.putExtra("Industry", allSuggestionList.get(0).getIndustry());
                                i.putExtra("directLinkSecond", allSuggestionList.get(0).getDirectLinkSecond());
                                i.putExtra("catergoryFlag", 0);
                                i.putExtra("htmlFile", allSuggestionList.get(0).getHtmlFile());
                                // Flag 3 makes the new screen build its panel with
                                // recommendedList.
                                i.putExtra("flag", 3);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);

                            } else {

                                try {

                                    // the episode number is 1-based, so it indexes the next episode
                                    int number = Integer.parseInt(episode);
                                    // Example: episode "2" reads allSuggestionList.get(2), the
                                    // third episode, and passes episode "3". The last episode
                                    // gives an index equal to the list size, which throws
                                    // IndexOutOfBoundsException; only NumberFormatException is
                                    // caught here.
                                    Intent intent = new Intent(VideoPlayer.this, VideoPlayer.class);
                                    intent.putExtra("url", allSuggestionList.get(number).getVideoUrl());
                                    intent.putExtra("key", allSuggestionList.get(number).getKey());
                                    intent.putExtra("path", allSuggestionList.get(number).getPath());
                                    // The number travels as a string because the extras are read
                                    // back with getString.
                                    intent.putExtra("episode", String.valueOf(number + 1));
                                    intent.putExtra("movieName", allSuggestionList.get(number).getMovieName());
                                    intent.putExtra("imageHorizontalPoster", allSuggestionList.get(number).getImageUrlHorizontal());
                                    intent.putExtra("imageVericalPoster", allSuggestionList.get(number).getImageUrlVertical());
                                    intent.putExtra("driveImageHorizontalPoster", allSuggestionList.get(number).getDriveImageUrlHorizontal());
                                    intent.putExtra("driveImageVerticalPoster", allSuggestionList.get(number).getDriveImageUrlVertical());
                                    intent.putExtra("Catergory", allSuggestionList.get(number).getCatergory());
                                    intent.putExtra("activity", allSuggestionList.get(number).getActivity());
                                    intent.putExtra("rating", allSuggestionList.get(number).getRating());
                                    intent.putExtra("Industry", allSuggestionList.get(number).getIndustry());
                                    intent.putExtra("directLinkSecond", allSuggestionList.get(number).getDirectLinkSecond());
                                    intent.putExtra("catergoryFlag", 1);
                                    intent.putExtra("htmlFile", allSuggestionList.get(number).getHtmlFile());
                                    intent.putExtra("flag", 0);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);

                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {

                            Toast.makeText(VideoPlayer.this, "Something error Please try Sometime later", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });

            // Builds the video-quality menu from the tracks currently loaded.
            trailerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // The menu click listener returns false and changes no track selection, so the
                    // menu only shows the choices and marks the current one.
                    PopupMenu popupMenu = new PopupMenu(VideoPlayer.this, view);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {


                            return false;
                        }
                    });

                    Menu menu = popupMenu.getMenu();
                    // A non-checkable title in group 0. The track entries go into group 1.
                    menu.add(0, 0, 0, "Video Quality");

                    for (int i = 0; i < player_2.getCurrentTrackGroups().length; i++) {
                        Format format = player_2.getCurrentTrackGroups().get(i).getFormat(0);
                        String mime = format.sampleMimeType; // Format of track
                        if (MimeTypes.isVideo(mime)) {
                            // Item ids and orders are the track group index plus 1, and the label
                            // is the format width followed by "p", so a 1280-wide track reads
                            // "1280p".
                            menu.add(1, i + 1, i + 1, format.width + "p");
                        }

                    }
                    // Group 1 is made exclusive, so at most one track shows as checked.
                    menu.setGroupCheckable(1, true, true);

                    // Stays -1 unless a video selection is found. When several are found, the last
                    // one wins.
                    int id = -1;
                    TrackSelectionArray selections = player_2.getCurrentTrackSelections();
                    for (int r = 0; r < selections.length; r++) {
                        TrackSelection selection = selections.get(r);
                        // The selected track's group is located again to recover the item id the
                        // loop above gave it.
                        if (selection != null && MimeTypes.isVideo(selection.getSelectedFormat().sampleMimeType)) {
                            id = player_2.getCurrentTrackGroups().indexOf(selection.getTrackGroup()) + 1;
                        }
                    }

                    // Item ids start at 1, so an id of -1 or 0 checks nothing.
                    MenuItem checkedItem = menu.findItem(id);
                    if (checkedItem != null) {
                        checkedItem.setChecked(true);
                    }

                    popupMenu.show();

                }
            });


            // Routes through onBackPressed, so the panel and recent-watch handling are the same as
            // for the hardware key.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onBackPressed();

                }
            });

            // Offers one "Season n" entry per season record and marks the season now shown.
            seasonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        // seasonMessage is filled by webSeriesSuggestion; a null value here throws
                        // NullPointerException, which this catch does not cover.
                        if (seasonMessage.size() > 0) {

                            seasonLayout.setVisibility(View.VISIBLE);
                            popup = new PopupMenu(VideoPlayer.this, seasonLayout);
                            int j = 0;
                            // Entries are numbered by position, 1 to n, not read from the records'
                            // paths.
                            for (int i = 0; i < seasonMessage.size(); i++) {

                                j++;
                                popup.getMenu().add("Season " + j);
                            }


                            try {
                                // highlight the season that is playing now
                                String playCurrentSeason = seasonText.getText().toString();
                                String season = playCurrentSeason.substring(playCurrentSeason.length() - 1);
                                // Reads only the last character and subtracts 48, the code of '0'.
                                // "Season 3" gives 51 - 48 = 3 and highlights menu item 2.
                                int number = season.charAt(0) - 48;

                                // The popup is shown only after the highlight succeeds. An
                                // out-of-range index skips show() but still attaches the click
                                // listener.
                                MenuItem item = popup.getMenu().getItem(number - 1);
                                SpannableString s = new SpannableString(item.getTitle());
                                s.setSpan(new ForegroundColorSpan(Color.GREEN), 0, s.length(), 0);
                                item.setTitle(s);
                                popup.show();
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }


                            // The episode button reads this flag and dismisses the popup instead
                            // of opening the panel.
                            showpopupmenuFlag = true;


                            //registering popup with OnMenuItemClickListener
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                public boolean onMenuItemClick(final MenuItem item) {


                                    // The title's last character becomes the season path, so
                                    // "Season 2" gives "S2". Passing true only for the season now
                                    // playing lets the adapter mark the current episode as "Now
                                    // Playing".
                                    String name = item.getTitle().toString();
                                    if (name.equalsIgnoreCase(seasonFullName)) {

                                        String items = "S" + name.charAt(name.length() - 1);

                                        webSeriesSuggestion(items, suggestionList, true);


                                    } else {

                                        String items = "S" + name.charAt(name.length() - 1);
                                        webSeriesSuggestion(items, suggestionList, false);

                                    }

                                    // Only the top label changes. The bottom label is left as it
                                    // was.
                                    seasonText.setText(name);

                                    return true;
                                }
                            });
                        } else {

                            seasonLayout.setVisibility(View.GONE);

                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }


                }
            });

            // Same popup for the copy of the selector inside the bottom sheet. It updates only the
            // bottom label.
            bottomSeasonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {


                        // A season count of 0 hides the selector.
                        if (seasonMessage.size() > 0) {

                            bottomSeasonLayout.setVisibility(View.VISIBLE);
                            popup = new PopupMenu(VideoPlayer.this, bottomSeasonLayout);
                            int j = 0;
                            for (int i = 0; i < seasonMessage.size(); i++) {

                                j++;
                                popup.getMenu().add("Season " + j);
                            }

                            try {
                                String playCurrentSeason = bottomSeasonText.getText().toString();
                                String season = playCurrentSeason.substring(playCurrentSeason.length() - 1);
                                int number = season.charAt(0) - 48;

                                MenuItem item = popup.getMenu().getItem(number - 1);
                                SpannableString s = new SpannableString(item.getTitle());
                                s.setSpan(new ForegroundColorSpan(Color.GREEN), 0, s.length(), 0);
                                item.setTitle(s);

                                popup.show();
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }


                            showpopupmenuFlag = true;

                            //registering popup with OnMenuItemClickListener
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                public boolean onMenuItemClick(final MenuItem item) {

                                    String name = item.getTitle().toString();

                                    if (name.equalsIgnoreCase(seasonFullName)) {

                                        String items = "S" + name.charAt(name.length() - 1);

                                        webSeriesSuggestion(items, suggestionList, true);

                                    } else {

                                        String items = "S" + name.charAt(name.length() - 1);
                                        webSeriesSuggestion(items, suggestionList, false);

                                    }

                                    bottomSeasonText.setText(name);

                                    return true;
                                }
                            });
                        } else {
                            bottomSeasonLayout.setVisibility(View.GONE);

                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            });


            // Tapping the panel background closes the panel.
            suggestionListLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A position at or past the duration counts as finished. The panel then closes
                    // into the replay state: play is shown but disabled and only rewind is
                    // offered.
                    if (player_2.getCurrentPosition() >= player_2.getDuration()) {
                        layout.setVisibility(View.VISIBLE);

                        // Repeats for each reveal: the sheet stays hidden when suggestions are
                        // disabled.
                        if (!visbilityBottomSheetOrNot) {
                            bottomSheet.setVisibility(View.VISIBLE);
                        }
                        play.setVisibility(View.VISIBLE);
                        bar.setVisibility(View.GONE);
                        pause.setVisibility(View.GONE);
                        rewind.setVisibility(View.VISIBLE);
                        forward.setVisibility(View.GONE);
                        suggestionListLayout.setVisibility(View.GONE);
                        play.setEnabled(false);
                        timerStop();

                    } else {
                        // Otherwise the controls come back with play or pause matching pauseFlag,
                        // and the hide timer restarts.
                        layoutGoneorVisible();
                        timerStart();
                    }

                }
            });

            // Closing the panel also clears the season-popup flag, so the next episode tap opens
            // the panel again.
            crossImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    showpopupmenuFlag = false;
                    layoutGoneorVisible();

                    timerStart();
                }
            });


            // Opens the suggestion panel, or dismisses an open season popup.
            episodeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheet.setVisibility(View.GONE);
                    bottomSheetClickableFlag = true;

                    // While a season popup is open, the first tap only dismisses it.
                    if (showpopupmenuFlag) {

                        showpopupmenuFlag = false;
                        popup.dismiss();

                    } else {

                        // Pauses playback, cancels any auto-play countdown and keeps the controls
                        // from hiding while the panel is open.
                        try {
                            if (player_2 != null) {
                                player_2.setPlayWhenReady(false);
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        // The panel replaces the control layout. The play, forward and rewind
                        // views are set up for when it closes.
                        suggestionListLayout.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.GONE);

                        bottomSheet.setVisibility(View.GONE);
                        bar.setVisibility(View.GONE);
                        play.setVisibility(View.VISIBLE);
                        pause.setVisibility(View.GONE);
                        forward.setVisibility(View.VISIBLE);
                        rewind.setVisibility(View.VISIBLE);
                        forwardText.setVisibility(View.GONE);
                        rewardText.setVisibility(View.GONE);

                        if (AutoPlaytimer != null) {
                            AutoPlaytimer.cancel();

                        }

                        autoPlayRootLayout.setVisibility(View.GONE);

                        timerStop();

                        // For a series, the labels go back to the current season and the list is
                        // rebuilt for it, so a season browsed earlier in the popup is replaced.
                        if (catergoryFlag == 1) {
                            seasonText.setText(seasonFullName);
                            bottomSeasonText.setText(seasonFullName);
                            webSeriesSuggestion(path, suggestionList, true);

                        }

                    }
                }
            });

            // Pauses, clears the overlays and opens the audio and subtitle dialog. Its cancel
            // listener restores the controls.
            audioSubtitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // There is no null check here; the button is only reachable once the controls
                    // are shown.
                    player_2.setPlayWhenReady(false);
                    layout.setVisibility(View.GONE);

                    bottomSheet.setVisibility(View.GONE);

                    bar.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.GONE);
                    forward.setVisibility(View.VISIBLE);
                    rewind.setVisibility(View.VISIBLE);
                    forwardText.setVisibility(View.GONE);
                    rewardText.setVisibility(View.GONE);
                    if (AutoPlaytimer != null) {
                        AutoPlaytimer.cancel();

                    }
                    autoPlayRootLayout.setVisibility(View.GONE);
                    timerStop();
                    // The dialog reads audioList and subtitleList, which are filled on the first
                    // READY state.
                    showCustomDialogBox();
                }
            });


            // Two modes: after an offline failure it rebuilds the player; otherwise it only
            // resumes.
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    pauseFlag = false;

                    // onPlayerError sets this flag when playback failed while offline, and it is
                    // cleared below before the rebuild.
                    if (playbuttoninternetConnectedFlag) {

                        // internetconnectedFlag is false when the receiver last saw a connection,
                        // so this branch runs online.
                        if (!internetconnectedFlag) {

                            timerStop();
                            playbuttoninternetConnectedFlag = false;
                            layout.setVisibility(View.VISIBLE);
                            if (!visbilityBottomSheetOrNot) {
                                bottomSheet.setVisibility(View.VISIBLE);
                            }
                            bar.setVisibility(View.VISIBLE);
                            play.setVisibility(View.GONE);
                            pause.setVisibility(View.GONE);
                            forward.setVisibility(View.VISIBLE);
                            rewind.setVisibility(View.VISIBLE);
                            forwardText.setVisibility(View.GONE);
                            rewardText.setVisibility(View.GONE);


                            // Builds a new player with the same limits as initializePlayer. The
                            // old instance is released first.
                            AdaptiveTrackSelection.Factory FACTORY = new AdaptiveTrackSelection.Factory(BANDWIDTH_METER);
                            trackSelector = new DefaultTrackSelector(FACTORY);

                            // DefaultLoadControl arguments: a 65536-byte allocation unit, 300 to
                            // 600 seconds of minimum and maximum buffer, 2.5 s buffered before
                            // starting, 5 s after a rebuffer, no byte target (-1), and time
                            // thresholds take priority over size.
                            DefaultLoadControl loadControl = new DefaultLoadControl(
                                    new DefaultAllocator(true, 65536),
                                    300000,
                                    600000,
                                    2500, 5000, -1, true);

                            currentParameters = trackSelector.getParameters();

                            // Caps video at SD and prefers "hin" audio with "eng" text.
                            // initializePlayer uses the two-letter codes "hi" and "en" instead.
                            DefaultTrackSelector.Parameters mSelectParameter = currentParameters.buildUpon().setMaxVideoSizeSd().setPreferredAudioLanguage("hin").setPreferredTextLanguage("eng").build();
                            trackSelector.setParameters(mSelectParameter);

                            //Creating ExoPlayer

                            if (player_2 != null) {
                                // The failed player is released before it is replaced.
                                player_2.release();
                            }
                            player_2 = ExoPlayerFactory.newSimpleInstance(VideoPlayer.this, trackSelector, loadControl);


                            // The extra defaults to 101, SIMPLE_VIDEO.
                            int videoType = getIntent().getIntExtra("video_type", 101);


                            MediaSource mediaSource = getMediaSource(videoType);
                            if (mediaSource != null) {
                                player_2.getDuration();

                                // Prepares with resetPosition true and resetState false, then
                                // seeks to the position saved when the error happened.
                                player_2.prepare(mediaSource, true, false);
                                player_2.addListener(new PlayerEventListener());
                                playerView.setPlayer(player_2);
                                playerView.setHorizontalFadingEdgeEnabled(true);
                                playerView.setHorizontalScrollBarEnabled(true);
                                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

                                // playbackPosition was saved by onPlayerError's offline branch.
                                player_2.seekTo(playbackPosition);

                                player_2.setPlayWhenReady(true);
                            }

                        } else {
                            // Still offline: stop the hide timer and leave play visible for
                            // another try.
                            timerStop();
                            Toast.makeText(VideoPlayer.this, "Your Internet is not Connected Please Connect you Internet than Press the Play Button", Toast.LENGTH_LONG).show();
                            play.setVisibility(View.VISIBLE);
                        }
                    } else {

                        // A plain resume. The player may be null after release, so the call is
                        // guarded.
                        if (player_2 != null) {
                            player_2.setPlayWhenReady(true);
                        }

                        play.setVisibility(View.GONE);
                        pause.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.VISIBLE);
                        if (!visbilityBottomSheetOrNot) {
                            bottomSheet.setVisibility(View.VISIBLE);
                        }

                        timerStart();


                    }
                }
            });

            // Pauses and keeps the controls on screen by cancelling the hide timer, so the play
            // button stays reachable.
            pause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pauseFlag = true;

                    if (player_2 != null) {
                        player_2.setPlayWhenReady(false);
                    }

                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.GONE);
                    layout.setVisibility(View.VISIBLE);
                    if (!visbilityBottomSheetOrNot) {
                        bottomSheet.setVisibility(View.VISIBLE);
                    }
                    // Only the timer is cancelled; the system UI is not re-hidden here the way
                    // timerStop does.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();

                    }

                }
            });


            // Skips 10 seconds forward, or moves to the end state when that would pass the end.
            forward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }

                    // Keeps the controls visible through the READY state that follows the seek.
                    rewardandForwardFlag = true;
                    forwardCount = forwardCount + 10;
                    // Example: at 95 s of a 100 s video, 105000 ms is more than 100000 ms, so the
                    // end state is shown and no seek happens.
                    long movingTimer = player_2.getCurrentPosition() + 10000;

                    // The end state disables play until rewind re-enables it.
                    if (movingTimer > player_2.getDuration()) {


                        layout.setVisibility(View.VISIBLE);
                        if (!visbilityBottomSheetOrNot) {
                            bottomSheet.setVisibility(View.VISIBLE);
                        }
                        play.setVisibility(View.VISIBLE);
                        bar.setVisibility(View.GONE);
                        pause.setVisibility(View.GONE);
                        play.setEnabled(false);
                        play.setClickable(false);
                        timerStop();
                    } else {

                        // The count grows by 10 with each tap until the next READY state resets
                        // it, so the label reads +10, +20 and so on.
                        forwardText.setText("+ " + forwardCount + " seconds");
                        player_2.seekTo(movingTimer);


                        forwardText.setVisibility(View.VISIBLE);
                        forwardImage.startAnimation(AnimationUtils.loadAnimation(VideoPlayer.this, R.anim.forward_effect));

                    }

                }
            });


            // Skips 10 seconds back. It also re-enables play after the end state and cancels any
            // pending auto-play.
            rewind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Play may have been disabled by the end state; rewinding makes replay
                    // possible.
                    play.setEnabled(true);
                    // Clearing crossFlag makes an auto-play countdown that is already running
                    // finish without launching the next item.
                    crossFlag = false;
                    if (AutoPlaytimer != null) {
                        AutoPlaytimer.cancel();

                    }
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }

                    // Keeps the controls on screen through the READY state that follows the seek.
                    rewardandForwardFlag = true;
                    rewardCount = rewardCount + 10;
                    long movingTimer = player_2.getCurrentPosition() - 10000;
                    // Example: at 7 s, 7000 - 10000 is below 0, so playback seeks to 0 without the
                    // label or animation.
                    if (movingTimer < 0) {
                        player_2.seekTo(0);
                    } else {

                        // The rewind label uses "+ " as well, showing the total seconds skipped
                        // back.
                        rewardText.setText("+ " + rewardCount + " seconds");

                        player_2.seekTo(movingTimer);

                        rewardText.setVisibility(View.VISIBLE);
                        rewindImage.startAnimation(AnimationUtils.loadAnimation(VideoPlayer.this, R.anim.rewind_effect));

                    }

                }
            });


            // Progress is in milliseconds, because READY sets the maximum to the duration in
            // milliseconds.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                    // Updates the elapsed-time text both while dragging and when the poller moves
                    // the bar.
                    currentDurationText.setText(convertTime(i));
                    seekBar.setProgress(i);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Stops the 500 ms poller so it does not move the thumb under the finger, and
                    // stops the hide timer.
                    seekBarhandler.removeCallbacks(seekBarRunnable);
                    timerStop();


                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                    // Seeks only when the drag ends, to the progress value in milliseconds.
                    if (player_2 != null) {
                        try {
                            player_2.seekTo(seekBar.getProgress());
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }


                    }

                }
            });
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // Each launch counts as one more play for ShareBoxShowRandomNumberFunction, which resets
        // the count when it reaches the random threshold.
        SharedPreferences save = getSharedPreferences("JazzeAllValues",MODE_PRIVATE);
        SharedPreferences.Editor editor = save.edit();
        // A missing count starts at 0, so the first launch stores 1.
        int timP = save.getInt("howManyTimePlayVideoCount", 0) + 1;
        editor.putBoolean("playVideoFirstTime",true);
        editor.putInt("howManyTimePlayVideoCount", timP);
        editor.apply();

        // The Facebook interstitial is created here but loaded only when the Google interstitial
        // fails to load.
        interstitialAd = new com.facebook.ads.InterstitialAd(VideoPlayer.this, "YOUR_FACEBOOK_PLACEMENT_ID");
        String admobInterstitialID = save.getString("admobinterstitialId", null);
        String admobReward = save.getString("admobvideoId", "");

        // With cached unit ids, the rewarded ad starts loading at once and the Google interstitial
        // only gets its unit id; it is loaded later from onRewardedVideoAdFailedToLoad. Without
        // cached ids, getAdmobId fetches them from Firebase first.
        if (admobInterstitialID != null) {
            // Use an activity context to get the rewarded video instance.
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            mRewardedVideoAd.setRewardedVideoAdListener(this);
            // The unit id defaults to "" when none is cached.
            mRewardedVideoAd.loadAd(admobReward, new AdRequest.Builder().build());

            FirstInterstitialAd = new InterstitialAd(VideoPlayer.this);
            FirstInterstitialAd.setAdUnitId(admobInterstitialID);
        } else {
            // Ad ids arrive asynchronously. Until then only the 15-second timer can start
            // playback.
            getAdmobId();

        }


        // if no ad has taken over after 15 seconds, drop the ads and start the video
        firstDownTimer = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                // The wait is over: the dialog closes and any ad that loaded but has not opened is
                // destroyed before playback starts.
                progressDialog.cancel();

                // Only loaded ads are destroyed here; onStop and onDestroy destroy them
                // regardless.
                if (mRewardedVideoAd != null) {
                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.destroy();
                    }
                }

                if (interstitialAd != null) {
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.destroy();
                    }
                }


                try {

                    // Starts playback and sets videoShowOrNot, so later ad-close callbacks do not
                    // start it again.
                    playVideoIfAdNotShow();


                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }
        };

        // Started after the ad objects exist, so an ad that opens first can cancel it.
        firstDownTimer.start();


        // Updates the share-prompt counter from the play count stored above.
        ShareBoxShowRandomNumberFunction();
        // Attaches listeners to whichever ad objects exist now. getAdmobId calls it again after
        // creating them from Firebase data.
        FirstadManage();

        // Flag 3 marks a recommended movie: the panel is titled "Recommended" and has no season
        // selectors.
        if (flag == 3) {
            suggestionText.setText("Recommended");
            recommendedText.setVisibility(View.VISIBLE);
            seasonLayout.setVisibility(View.GONE);
            bottomSeasonLayout.setVisibility(View.GONE);

            // Recommendations are built only when either suggestion switch reads "true".
            String suggestionListValue = save.getString("suggestionListShowOrNot", "");
            String playersuggestionListValue = save.getString("playerSugggestionList", "");
            if (playersuggestionListValue != null) {
                if (suggestionListValue != null) {
                    if (suggestionListValue.equals("true") || playersuggestionListValue.equals("true")) {

                        recommendedList();
                    }
                }
            }
        } else {
            // Other launches read the stored suggestion or episode list.
            suggestListData();
        }

    }



    /**
     * Sticky immersive mode brings the bars back briefly on a swipe and hides them again by
     * itself; the layout flags keep the video from resizing when they appear.
     */
    private void hideSystemUi() {
        playerView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Registers a receiver for connectivity changes. onStart calls it each time and onStop
     * unregisters it.
     */
    public void checkInternet() {


        // Listens for the connectivity broadcast, which carries changes in the active network.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(final Context context, Intent intent) {

                // Only mobile and Wi-Fi networks count as connected.
                boolean check = isNetworkAvailable(context, new int[]{ConnectivityManager.TYPE_MOBILE,ConnectivityManager.TYPE_WIFI});

                if (check) {

                    // Shows a green banner, then after 5 s brings back the collapsed sheet and
                    // hides the banner.
                    internetLayout.setBackgroundColor(getResources().getColor(R.color.Green));
                    internetLayoutText.setText("Internet is Connected");
                    // The delayed task is posted on a new Handler and is not cancelled if the
                    // screen stops first.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            if(!visbilityBottomSheetOrNot){
                            bottomSheet.setVisibility(View.VISIBLE);}
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            internetLayout.setVisibility(View.GONE);
                        }
                    }, 5000);

                        // False marks the network as available for the play button and
                        // onPlayerError.
                        internetconnectedFlag=false;
                }
                else {

                    // Offline: shows the red banner, hides the sheet, pauses, and leaves only the
                    // play button, which first checks this flag.
                    internetconnectedFlag = true;
                    internetLayout.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.VISIBLE);
                    bottomSheet.setVisibility(View.GONE);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    bar.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.GONE);
                    forward.setVisibility(View.GONE);
                    rewind.setVisibility(View.GONE);
                    forwardText.setVisibility(View.GONE);
                    rewardText.setVisibility(View.GONE);
                    // The player may not exist yet while the startup ad is pending.
                    if(player_2!=null) {
                        player_2.setPlayWhenReady(false);
                    }

                    internetLayout.setBackgroundColor(getResources().getColor(R.color.Red));
                    internetLayoutText.setText("Internet is not Connected");
                }
            }
        };
        registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Returns true as soon as one of the given network types reports CONNECTED. A missing
     * ConnectivityManager, no matching network or any exception gives false.
     */
    @SuppressLint("MissingPermission")
    private boolean isNetworkAvailable(Context context,int[] networkTypes) {

        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        try {
            // getNetworkInfo by type is the older per-type query; each type is checked in the
            // order given.
            for (int networkType : networkTypes) {
                NetworkInfo networkInfo = cm != null ? cm.getNetworkInfo(networkType) : null;
                if(networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        } catch(Exception e) {

            // Any exception counts as no network.
            return false;
        }



        return false;
    }

    /**
     * If the video never started, returning to the screen restarts the 15-second wait from its
     * full length.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // The check keeps onFinish from starting playback a second time once the video is already
        // running.
        if (!videoShowOrNot && firstDownTimer != null) {
            firstDownTimer.start();
        }
    }

    /**
     * Registers the connectivity receiver, then rebuilds or resumes the player.
     */
    @Override
    protected void onStart() {
        checkInternet();
        // The first start belongs to the startup ad flow. Only later starts initialise the player
        // here.
        if(!firstTimeVideoPlayOrNot){
        // Above API 23 the player is resumed in onStart and paused in onStop. At API 23 and below
        // the same happens in onResume and onPause.
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }}
        super.onStart();
    }

    /**
     * Re-hides the system bars and registers the headset-plug receiver on the application context.
     */
    @Override
    protected void onResume()
    {
        hideSystemUi();
        // Listens for headset plug broadcasts.
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        getApplicationContext().registerReceiver(mReceiver, filter);

        // API 23 and below resume here, matching the pause in onPause.
        if(!firstTimeVideoPlayOrNot){
        if ((Util.SDK_INT <= 23)) {
            initializePlayer();
        }}
        super.onResume();
    }

    /**
     * At API 23 and below, saves the position, pauses and stops the ad-check poller.
     */
    @Override
    public void onPause() {
        if (Util.SDK_INT <= 23) {
            releasePlayer();
            HandlerStop();
        }
        super.onPause();
    }



    /**
     * Pauses and saves the position above API 23, closes the dialog, destroys ads and stops the
     * startup timer and the poller.
     */
    @Override
    protected void onStop() {

        try {
            // releasePlayer keeps the instance; it only saves the position and pauses, so
            // initializePlayer later seeks back and stays paused.
            if (Util.SDK_INT > 23) {
                releasePlayer();
            }
            // Dismissing the dialog here keeps it from outliving the stopped screen's window.
            if(main_dialog!=null && main_dialog.isShowing())
            {
                main_dialog.dismiss();
            }

            try {
                // Destroyed ads are not recreated on return, so any later ad load depends on the
                // existing objects.
                if (mRewardedVideoAd != null)
                {
                    mRewardedVideoAd.destroy();
                }
                if (interstitialAd != null)
                {
                    interstitialAd.destroy();
                }
                if (firstDownTimer!=null)
                {
                    firstDownTimer.cancel();
                }
                HandlerStop();


            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            // super.onStop runs on both paths, because Android requires it.
            super.onStop();
        }
        catch (IllegalArgumentException e){
            // Called here because the try block above ended before reaching its own call.
            super.onStop();}

        // Throws IllegalArgumentException if the receiver is not registered, for example when
        // onStart did not run.
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    /**
     * Releases the player, cancels every timer and the seek poller, destroys ads and unregisters
     * the call receiver.
     */
    @Override
    protected void onDestroy() {

        try {
            // Stops a running auto-play countdown from launching the next item.
            crossFlag = false;

            if(AutoPlaytimer!=null) {
                AutoPlaytimer.cancel();
            }
            if (player_2 != null) {
                player_2.release();
                player_2 = null;
            }
            if (countDownTimer!=null)
            {
                countDownTimer.cancel();
            }
            if (interstitialAd != null)
            {
                interstitialAd.destroy();
            }
            if (mRewardedVideoAd != null)
            {
                mRewardedVideoAd.destroy();
            }
            if (firstDownTimer!=null)
            {
                firstDownTimer.cancel();
            }
            // The static flag is reset so the next screen schedules its own ad breaks and shows
            // its first controls.
            firstTimeCount =true;
            if (seekBarhandler!=null)
            {
                if (seekBarRunnable!=null)
                {
                    seekBarhandler.removeCallbacks(seekBarRunnable);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // The call receiver is registered only once playback began, so unregistering can throw,
        // and that is caught.
        try {
            unregisterReceiver(callReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Closes the suggestion panel when it is open; otherwise records the watch and leaves.
     */
    @Override
    public void onBackPressed() {
        // Back first closes the panel, the same way tapping its background does.
        if(suggestionListLayout.getVisibility() == View.VISIBLE)
        {
            showpopupmenuFlag = false;
            // At or past the end, the panel closes into the replay state with play disabled;
            // rewind re-enables it.
            if (player_2.getCurrentPosition() >= player_2.getDuration()) {

                layout.setVisibility(View.VISIBLE);
                if(!visbilityBottomSheetOrNot){
                    bottomSheet.setVisibility(View.VISIBLE);}
                play.setVisibility(View.VISIBLE);
                bar.setVisibility(View.GONE);
                pause.setVisibility(View.GONE);
                play.setEnabled(false);
                timerStop();

            }
            else {
                layoutGoneorVisible();
                timerStart();
            }
        }
        else {
            // Stops a running auto-play countdown from launching the next item.
            crossFlag = false;
            // Must run before the player is released below, because it reads the current position
            // and the duration.
            recentListAdd();
            // Flag 1 returns to PlayerActivity, clearing activities above it in the task, and
            // finishes this one.
            if (flag == 1) {
                Intent in = new Intent(this, PlayerActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
                finish();

            } else {
                // Releases and clears the player before the default back handling finishes the
                // activity.
                if (player_2 != null) {
                    player_2.release();
                    player_2 = null;
                }
                super.onBackPressed();
            }
        }
    }


    /**
     * Reads ad unit ids and related settings from the "jazzeadmob" node, caches them in
     * preferences and creates the ad objects.
     */
    private void getAdmobId()
    {
        try {
            Firebase.setAndroidContext(VideoPlayer.this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // "false" is the absent marker for the base address in "mixData".
        String getUrl = false+"";
        try {
            SharedPreferences settings = getSharedPreferences("JazzeAllValues", 0);
            getUrl = settings.getString("mixData", false+"");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // With no stored base, nothing is fetched and only the startup timer can start playback.
        if (getUrl!=null && !getUrl.equalsIgnoreCase("false")) {

            // The child name is appended directly to the stored base.
            Firebase reference = new Firebase(getUrl+"jazzeadmob");
            // keepSynced keeps a local copy of this node in sync.
            reference.keepSynced(true);
            // A single-value listener runs once, on first load, and builds the rewarded and
            // interstitial ad objects.
            reference.addListenerForSingleValueEvent(new ValueEventListener() {

                // Any missing child makes getValue() return null, and toString then throws
                // NullPointerException; it is caught, so no ids are cached or ads created.
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    try {
                        // Child names are read exactly as stored in the database.
                        String interstialId = dataSnapshot.child("interstitialld").getValue().toString();
                        String videoId = dataSnapshot.child("videold").getValue().toString();
                        String appodealld = dataSnapshot.child("appodealld").getValue().toString();
                        String bannerId = dataSnapshot.child("bannerid").getValue().toString();
                        String NativeId = dataSnapshot.child("nativeid").getValue().toString();
                        String urlPath = dataSnapshot.child("urlPath").getValue().toString();
                        String data = dataSnapshot.child("databaseUse").getValue().toString();

                        // Later launches find the interstitial id and take the cached route in
                        // onCreate.
                        SharedPreferences.Editor editor = getSharedPreferences("JazzeAllValues", 0).edit();
                        editor.putString("admobinterstitialId", interstialId);
                        editor.putString("admobvideoId", videoId);
                        editor.putString("appodealld", appodealld);
                        editor.putString("bannerId", bannerId);
                        editor.putString("nativeId", NativeId);
                        editor.putString("urlPath", urlPath);
                        editor.putString("databaseUseOrNot", data);
                        editor.apply();

                        // Shares the banner id through a static field on SplashActivity.
                        SplashActivity.ADMOB_BANNER_ID=bannerId;



                        // Same setup as the cached route in onCreate, using the fetched ids.
                        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(VideoPlayer.this);
                        mRewardedVideoAd.setRewardedVideoAdListener(VideoPlayer.this);
                        mRewardedVideoAd.loadAd(videoId,
                                new AdRequest.Builder().build());

                        // The interstitial only gets its unit id. It is loaded if the rewarded ad
                        // fails to load.
                        FirstInterstitialAd = new InterstitialAd(VideoPlayer.this);
                        FirstInterstitialAd.setAdUnitId(interstialId);
                        // Attaches the listeners to the objects just created; the call in onCreate
                        // ran before they existed.
                        FirstadManage();
                    }
                    catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                }

                public void onCancelled(@NonNull FirebaseError databaseError) {

                }
            });

        }
    }




    /**
     * Attaches the Google interstitial listener and builds the Facebook listener. betweenAdShow
     * decides whether each callback handles the startup ad or a mid-video break.
     */
    private void FirstadManage() {

        if (FirstInterstitialAd!=null) {

            try {


                // Listener for the Google interstitial. It is loaded only from
                // onRewardedVideoAdFailedToLoad.
                FirstInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // During playback: pause, hide every control, disable the root so taps do
                        // nothing, stop the break poller, then show the ad after a 6-second
                        // notice.
                        if (betweenAdShow) {

                            if (player_2 != null) {
                                player_2.setPlayWhenReady(false);
                                layout.setVisibility(View.VISIBLE);
                                if(!visbilityBottomSheetOrNot){
                                bottomSheet.setVisibility(View.GONE);}
                                tollbarLayout.setVisibility(View.GONE);
                                bottomLayout.setVisibility(View.GONE);
                                centerLayout.setVisibility(View.GONE);
                                // The root stays disabled until the ad is closed.
                                rootLayout.setEnabled(false);
                                timerStop();
                            }
                            // Stops the poller so no further break is scheduled while this one is
                            // pending.
                            HandlerStop();
                            progressBar.setVisibility(View.VISIBLE);
                            showAdText.setVisibility(View.VISIBLE);
                        // Ticks every 100 ms for 6 seconds.
                        new CountDownTimer(6 * 1000, 100) {
                            public void onTick(long millisUntilFinished) {
                                // Progress falls from about 6.0 to 0.1, for example 3.5 with 3500
                                // ms left.
                                progressBar.setProgress((float) millisUntilFinished / 1000.0f);
                            }

                            public void onFinish() {
                                // Set to 1.0 on finish just before the bar is hidden.
                                progressBar.setProgress(1.0f);
                                progressBar.setVisibility(View.GONE);
                                showAdText.setVisibility(View.GONE);
                                FirstInterstitialAd.show();

                            }
                        }.start();

                        }
                        else {
                        // The startup ad is shown as soon as it loads.
                        FirstInterstitialAd.show();
                        }

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        //Fall back to the Facebook interstitial
                        try {
                            // Falls back to the Facebook interstitial with the listener built
                            // below. That listener is assigned before this method returns, so it
                            // exists by the time a failure callback arrives.
                            if (interstitialAd != null) {
                                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onAdOpened() {
                        // An opening startup ad cancels the 15-second timer and the dialog, so
                        // playback waits for the ad to close.
                        if (!betweenAdShow) {
                            try {

                                if (firstDownTimer != null) {
                                    firstDownTimer.cancel();

                                }

                                if (progressDialog != null) {
                                    progressDialog.cancel();

                                }
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }


                    @Override
                    public void onAdClosed() {

                        // Closing a mid-video ad restores the controls, resumes playback and
                        // restarts the break poller.
                        if (betweenAdShow) {

                            if (player_2 != null) {
                                player_2.setPlayWhenReady(true);
                                layout.setVisibility(View.VISIBLE);
                                if(!visbilityBottomSheetOrNot){
                                    bottomSheet.setVisibility(View.VISIBLE);}
                                rootLayout.setEnabled(true);
                                tollbarLayout.setVisibility(View.VISIBLE);
                                bottomLayout.setVisibility(View.VISIBLE);
                                centerLayout.setVisibility(View.VISIBLE);
                                timerStart();

                            }
                            HandlerStart();

                        }

                        else if (!videoShowOrNot) {
                            // Closing the startup ad starts playback, unless the timer already
                            // did.
                            playVideoIfAdNotShow();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }
                });
            }
             catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        // Built only when the Facebook interstitial object exists. It is passed to loadAd when the
        // Google interstitial fails.
        if (interstitialAd!=null) {
            // Mirrors the Google listener: a mid-video ad pauses and shows after a 6-second
            // notice, and a startup ad shows at once.
            interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Showing the startup ad cancels the timer and the dialog, so playback waits
                    // for dismissal.
                    if (!betweenAdShow) {

                    try {


                        if (firstDownTimer != null) {
                            firstDownTimer.cancel();

                        }

                        if (progressDialog != null) {
                            progressDialog.cancel();

                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    }
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Dismissing a mid-video ad resumes; dismissing the startup ad starts playback
                    // unless it already started.
                    if (betweenAdShow) {

                        if (player_2 != null) {
                            player_2.setPlayWhenReady(true);
                            layout.setVisibility(View.VISIBLE);
                            if(!visbilityBottomSheetOrNot){
                                bottomSheet.setVisibility(View.VISIBLE);}
                            rootLayout.setEnabled(true);
                            tollbarLayout.setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.VISIBLE);
                            centerLayout.setVisibility(View.VISIBLE);
                            timerStart();

                        }
                        HandlerStart();

                    } else  if (!videoShowOrNot) {

                        playVideoIfAdNotShow();

                    }
                }

                // A failed ad is handled like a dismissed one, so playback is not left paused or
                // waiting.
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Mid-video failures restore the controls and resume playback.
                    if (betweenAdShow) {

                        if (player_2 != null) {
                            player_2.setPlayWhenReady(true);
                            layout.setVisibility(View.VISIBLE);
                            if(!visbilityBottomSheetOrNot){
                                bottomSheet.setVisibility(View.VISIBLE);}
                            rootLayout.setEnabled(true);
                            tollbarLayout.setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.VISIBLE);
                            centerLayout.setVisibility(View.VISIBLE);
                            timerStart();

                        }
                        HandlerStart();

                    } else  if (!videoShowOrNot) {

                        playVideoIfAdNotShow();
                    }

                }

                // Loaded Facebook ads follow the same startup and mid-video rules as the Google
                // interstitial.
                @Override
                public void onAdLoaded(Ad ad) {

                   // Mid-video: pause, hide the controls, stop the poller and count down 6 seconds
                   // before showing.
                   if (betweenAdShow) {

                       if (player_2 != null) {
                           player_2.setPlayWhenReady(false);
                           layout.setVisibility(View.VISIBLE);
                           if(!visbilityBottomSheetOrNot){
                            bottomSheet.setVisibility(View.GONE);}
                           tollbarLayout.setVisibility(View.GONE);
                           bottomLayout.setVisibility(View.GONE);
                           centerLayout.setVisibility(View.GONE);
                           rootLayout.setEnabled(false);
                           timerStop();
                       }
                       HandlerStop();

                        progressBar.setVisibility(View.VISIBLE);
                        showAdText.setVisibility(View.VISIBLE);

                        // Ticks every 100 ms; progress is millisUntilFinished / 1000.
                        new CountDownTimer(6 * 1000, 100) {
                            public void onTick(long millisUntilFinished) {
                                progressBar.setProgress((float) millisUntilFinished / 1000.0f);
                            }

                            public void onFinish() {
                                progressBar.setProgress(1.0f);
                                progressBar.setVisibility(View.GONE);
                                showAdText.setVisibility(View.GONE);

                                try {
                                    if (interstitialAd != null) {
                                        interstitialAd.show();
                                    }
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }

                            }
                        }.start();

                    }
                    else {

                       // The startup ad is shown at once. An IllegalStateException from show is
                       // logged.
                       try {
                           if (interstitialAd != null) {
                               interstitialAd.show();
                           }
                       } catch (IllegalStateException e) {
                           e.printStackTrace();
                       }

                   }

                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };

            }

      }


    /**
     * Single entry point for the first playback: clears the dialog and startup timer, starts
     * listening for phone calls and builds the player.
     */
    private void playVideoIfAdNotShow() {

        // Set first, so ad callbacks that arrive while the player is being built do not call this
        // again.
        videoShowOrNot =true;
        try {

            if (progressDialog != null) {
                progressDialog.cancel();

            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        try {
            if (firstDownTimer != null) {
                firstDownTimer.cancel();

            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Calls are watched only during playback. onDestroy unregisters the receiver.
        callReceiver = new CallReceiver();
        registerReceiver(callReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        // initializePlayer also clears firstTimeVideoPlayOrNot, which lets the lifecycle methods
        // resume later.
        initializePlayer();
    }


    /**
     * Builds the player on first use; when one exists, only seeks back and stays paused.
     */
    private void initializePlayer() {
        // From now on, onStart and onResume call this method on their own.
        firstTimeVideoPlayOrNot = false;
        // A null player means first use, a release for another item, or the 429 rebuild.
        if (player_2 == null) {
            TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(BANDWIDTH_METER);
            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            DefaultAllocator allocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
            // C.DEFAULT_BUFFER_SEGMENT_SIZE is 64 KiB, the same 65536 bytes the play button
            // passes. The buffer limits match as well.
            LoadControl loadControl = new DefaultLoadControl(allocator, 300000, 600000,
                    2500, 5000, -1, true);
            // Kept in currentParameters so the language choices can build on them.
            currentParameters = trackSelector.getParameters();
            DefaultTrackSelector.ParametersBuilder builder =
                    currentParameters
                            .buildUpon()
                            .setMaxVideoSizeSd()
                            .setPreferredAudioLanguage("hi")
                            .setPreferredTextLanguage("en");
            // Prefers Hindi audio and English text and caps video at SD.
            trackSelector.setParameters(builder.build());
            // Extension mode ON allows extension renderers and places them after the built-in
            // renderers of the same type.
            RenderersFactory renderersFactory = new DefaultRenderersFactory(this, null,
                    DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);

            // Unlike the play-button path, this player gets the renderers factory built above.
            player_2 = ExoPlayerFactory.newSimpleInstance(this, renderersFactory, trackSelector, loadControl);
            // The extra defaults to 101, SIMPLE_VIDEO.
            MediaSource mediaSource = getMediaSource(getIntent().getIntExtra("video_type", 101));
            if (mediaSource != null) {
                // "0", the default, starts from playbackPosition. Any other value is read as a
                // resume time in milliseconds.
                if (currentTime.equalsIgnoreCase("0")) {
                    long dr = player_2.getDuration();
                    player_2.prepare(mediaSource, true, false);
                    player_2.addListener(new PlayerEventListener());

                    playerView.setPlayer(player_2);
                    playerView.setHorizontalFadingEdgeEnabled(true);
                    playerView.setHorizontalScrollBarEnabled(true);
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    // playbackPosition is 0 on a fresh screen, so a first start begins at the top.
                    player_2.seekTo(playbackPosition);
                    player_2.setPlayWhenReady(true);
                } else {
                    // A value that is not a number throws NumberFormatException here.
                    long savedTime = Long.parseLong(currentTime);
                    // A resume time of 0 or less, given as anything but "0", builds the player but
                    // does not prepare or attach it.
                    if (savedTime > 0) {
                        long dr = player_2.getDuration();
                        player_2.prepare(mediaSource, true, false);
                        player_2.addListener(new PlayerEventListener());

                        playerView.setPlayer(player_2);
                        playerView.setHorizontalFadingEdgeEnabled(true);
                        playerView.setHorizontalScrollBarEnabled(true);
                        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                        player_2.seekTo(savedTime);
                        player_2.setPlayWhenReady(true);
                    }
                }
            } else {
                Toast.makeText(this, "Something Wrong please try again Later", Toast.LENGTH_LONG).show();
            }
        } else {
            // An existing player resumes paused at the saved position, and the play button or
            // READY handling takes over.
            player_2.seekTo(playbackPosition);
            player_2.setPlayWhenReady(false);
        }
    }

    /**
     * Saves the position and pauses; the player itself is kept.
     */
    private void releasePlayer() {
        if (player_2 != null) {
            // Read before pausing, so the saved value is the exact stop point.
            playbackPosition = player_2.getCurrentPosition();
            player_2.setPlayWhenReady(false);

        }
    }

    /**
     * Keeps a random threshold between 5 and 10 plays. When the play count reaches it, picks a new
     * one, resets the count and clears "shareApkBox".
     */
    private void ShareBoxShowRandomNumberFunction() {

        SharedPreferences sp = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        int rNumber = sp.getInt("rNumber", 0);
        int rCount = sp.getInt("howManyTimePlayVideoCount", 0);
        // 0 means no threshold yet. The first run only picks one and leaves the count.
        if (rNumber == 0) {
            Random rand = new Random();
            // nextInt(6) + 5 gives 5 to 10 inclusive.
            int r = rand.nextInt((10 - 5) + 1) + 5;
            editor.putInt("rNumber", r);
            editor.apply();
        } else if (rCount >= rNumber) {
            // Example: threshold 7 and a count of 7 picks a new threshold, resets the count to 0
            // and sets "shareApkBox" to false.
            Random rand = new Random();
            int r = rand.nextInt((10 - 5) + 1) + 5;
            editor.putInt("rNumber", r);
            editor.putInt("howManyTimePlayVideoCount", 0);
            editor.putBoolean("shareApkBox", false);
            editor.apply();
        }
    }

    /**
     * Splits the playable time into equal slices and picks one random time in each slice.
     */
    private long[] generateRandomTime(long adShowHowManyTimeInVideo, long totalTime, long offset) {
        long[] timeIntervals = new long[(int) adShowHowManyTimeInVideo];
        // Recreated with one false flag per break, so the new schedule starts with nothing shown.
        checkAdShowArray = new boolean[(int) adShowHowManyTimeInVideo];
        // Example: 3000000 ms, 2 breaks and a 600000 ms offset give slices of 1200000 ms. The
        // breaks fall in [0, 1200000) and [1200000, 2400000), so the last 10 minutes never get
        // one.
        double interval = (float) (totalTime - offset) / adShowHowManyTimeInVideo;

        // one random point inside each equal slice of the playable time
        Random Rand = new Random();
        for (int i = 0; i < adShowHowManyTimeInVideo; i++) {
            // Slice i gives i * interval plus a random fraction of one interval, rounded to whole
            // milliseconds.
            timeIntervals[i] = (int) Math.round(i * interval + Rand.nextDouble() * interval);
        }
        return timeIntervals;
    }

    /**
     * Picks the number of breaks and the unused tail from the duration, then stores the break
     * times in the "randomTimeSave" preferences.
     */
    private void addTimer(long totalTime) {
        long adShowHowManyTimeInVideo;
        long[] randomTime;

        // Up to 30 minutes: 1 break, last 2 minutes excluded. Up to 60: 2 breaks, last 10
        // excluded. Up to 120: 3 breaks, last 12 excluded. Longer: 4 breaks, last 20 excluded.
        if (totalTime <= 1800000) {
            adShowHowManyTimeInVideo = 1;
            randomTime = generateRandomTime(adShowHowManyTimeInVideo, totalTime, 120000);
        } else if (totalTime > 1800000 && totalTime <= 3600000) {
            adShowHowManyTimeInVideo = 2;
            randomTime = generateRandomTime(adShowHowManyTimeInVideo, totalTime, 600000);
        } else if (totalTime > 3600000 && totalTime <= 7200000) {
            adShowHowManyTimeInVideo = 3;
            randomTime = generateRandomTime(adShowHowManyTimeInVideo, totalTime, 720000);
        } else {
            adShowHowManyTimeInVideo = 4;
            randomTime = generateRandomTime(adShowHowManyTimeInVideo, totalTime, 1200000);
        }

        try {
            // Stored as a size plus one key per index. showAdFunction reads them back in the same
            // order.
            SharedPreferences prefs = getSharedPreferences("randomTimeSave", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt("array_size", randomTime.length);
            for (int i = 0; i < randomTime.length; i++) {
                edit.putLong("randomTime_" + i, randomTime[i]);
            }
            edit.apply();
        } catch (NullPointerException np) {
            np.printStackTrace();
        }
    }

    /**
     * Called every second with the position. Each stored break time that has passed and has not
     * fired yet marks itself fired and loads a rewarded ad; the ad listener then shows it.
     */
    private void showAdFunction(long videoCurrentTime) {

        long[] randomTime;
        try {
            SharedPreferences prefs = getSharedPreferences("randomTimeSave", Context.MODE_PRIVATE);
            // With no stored schedule the size is 0 and nothing fires.
            int size = prefs.getInt("array_size", 0);
            randomTime = new long[size];
            for (int i = 0; i < size; i++) {
                // -1 marks a missing entry, which is skipped.
                randomTime[i] = prefs.getLong("randomTime_" + i, -1);
                if (randomTime[i] != -1) {
                    // A passed time stays due on every later check, so the flag array is what
                    // keeps a break from firing again.
                    if ((videoCurrentTime >= randomTime[i])) {
                        // checkAdShowArray comes from the same addTimer call that wrote these
                        // keys, so indexes match.
                        if (!checkAdShowArray[i]) {
                            checkAdShowArray[i] = true;
                            // Switches the ad callbacks to mid-video handling for this and every
                            // later ad.
                            betweenAdShow = true;
                            try {
                                SharedPreferences shared = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                                String admobId = (shared.getString("admobvideoId", ""));
                                if (mRewardedVideoAd != null) {
                                    // Reloads the existing rewarded ad object;
                                    // onRewardedVideoAdLoaded shows it after the 6-second notice.
                                    mRewardedVideoAd.loadAd(admobId, new AdRequest.Builder().build());
                                }
                            } catch (IllegalArgumentException ie) {
                                ie.printStackTrace();
                            }
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the poller stopped and removes its pending run from the current handler.
     */
    private void HandlerStop() {
        handerFlag = true;
        if (handler != null) {
            Runnable runnable = this.runnable;
            if (runnable != null) {
                handler.removeCallbacks(runnable);
                // removeCallbacksAndMessages with the runnable as the token removes queued
                // messages whose object is that runnable.
                handler.removeCallbacksAndMessages(this.runnable);
            }
        }

    }

    /**
     * Starts polling the ad schedule: once right away, then every second.
     */
    private void HandlerStart() {
        // Marks the poller running, so onPlayerStateChanged does not start a second one.
        handerFlag = false;
        // Each call makes a new handler and runnable, and HandlerStop removes only what the
        // current fields hold.
        handler = new Handler();
        runnable = new Runnable() {
            public void run() {
                if (player_2 != null) {
                    showAdFunction(player_2.getCurrentPosition());
                }
                // Reposts itself through the fields, so it always uses the latest handler and
                // runnable.
                handler.postDelayed(runnable, 1000); //for interval...
            }
        };
        // A delay of 0 gives the first check on the next loop pass.
        handler.postDelayed(runnable, 0); //for initial delay..
    }

    /**
     * Current local time as "dd-MM-yyyy HH:mm:ss", used in error reports.
     */
    private String Date() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    /**
     * Adds an error record to the "videoErrorLink" list in the Firebase database whose base is
     * stored under "recent", once per video code, and emails the details after a successful write.
     */
    private void ErrorVideoSaveInDatabase(final String ErrorType) {
        boolean databaseOff = false;
        String path = "false";

        SharedPreferences shared = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);

        // The same fields go into the database record and into the email text.
        final Map<String, String> map = new HashMap<>();
        map.put("errorType", ErrorType);
        map.put("code", htmlFile);
        map.put("link", VideoPlayer.url);
        map.put("Name", movieName);
        map.put("Date", Date());
        // The email body has one "Label : value" line per field.
        final String text = "ErrorType : " + ErrorType + "\nCode : " + htmlFile +
                "\nLink : " + url + "\nName : " + movieName + "\nDate : " +
                Date() + "\n";

        try {
            // "false" or a missing value turns reporting off.
            path = (shared.getString("recent", "false"));
            if (path != null && path.equalsIgnoreCase("false")) {
                databaseOff = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            databaseOff = true;
        }

        if (!databaseOff) {
            if (!path.equalsIgnoreCase("false")) {
                // Reads the whole list once to check whether this code was already reported.
                Firebase reference = new Firebase(path + "videoErrorLink");
                reference.keepSynced(true);
                final String finalPath = path;
                // The listener runs once and is then removed.
                reference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        try {
                            boolean newLink = true;

                            // Compares codes case-insensitively; a child without a code throws
                            // NullPointerException, which is caught.
                            for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                                String htmlCodeName = dataSnapshot.child("code").getValue().toString();
                                if (htmlFile.equalsIgnoreCase(htmlCodeName)) {
                                    newLink = false;
                                    break;
                                }
                            }
                            // Only a code not yet present is written, so repeated errors on the
                            // same video add one record.
                            if (newLink) {
                                StringBuilder stringBuilder = new StringBuilder(finalPath);
                                // Drops the last character of the stored base, the separator
                                // appended for child paths, so getInstance receives the database
                                // address itself.
                                stringBuilder.deleteCharAt(finalPath.length() - 1);

                                // Writes through the newer database client; the check above used
                                // the older Firebase client.
                                DatabaseReference databaseReference = FirebaseDatabase.getInstance(stringBuilder.toString()).getReference();
                                String key = databaseReference.push().getKey();
                                if (key != null) {
                                    databaseReference.child("videoErrorLink").child(key).setValue(map).
                                            addOnSuccessListener(new OnSuccessListener<Void>() {
                                                @Override
                                                public void onSuccess(Void aVoid) {
                                                    // The email is sent only after the write succeeds.
                                                    // Failures are ignored.
                                                    sendMail(text);
                                                }
                                            }).
                                            addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(@NonNull Exception e) {

                                                }
                                            });
                                }
                            }
                        } catch (NullPointerException np) {
                            np.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                });
            }
        }
    }

    /**
     * Posts the error details as a URL-encoded form to a script under the stored "urlPath" base,
     * on a background thread. The response is read and discarded.
     */
    private void ErrorVideoSaveInOwnDatabase(final String ErrorType) {
        SharedPreferences shared = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        final String path = (shared.getString("urlPath", "false"));

        try {
            // Declared locally so the task can capture path and ErrorType.
            class loginUser extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {

                    String s = params[0];
                    BufferedReader bufferedReader;
                    // Runs only for the "ErrorVideo" argument and a stored base other than
                    // "false".
                    if (path != null && s.equals("ErrorVideo") && !path.equalsIgnoreCase("false")) {
                        String link = path + "PhpFile/ErrorVideoSave.php";
                        HttpURLConnection con = null;
                        try {
                            // A POST with a request body and a response to read.
                            con = (HttpURLConnection)
                                    (new URL(link).openConnection());
                            con.setRequestMethod("POST");
                            con.setDoOutput(true);
                            con.setDoInput(true);
                            // Both timeouts are 5 seconds, so a slow server ends the task with an
                            // exception, which is logged.
                            con.setReadTimeout(5000);
                            con.setConnectTimeout(5000);

                            OutputStream os = con.getOutputStream();
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                            // Each name and value is URL-encoded in UTF-8 and joined with "=" and
                            // "&". A null field makes encode throw NullPointerException, which the
                            // catch logs.
                            String data = URLEncoder.encode("Code", "UTF-8") + "=" +
                                    URLEncoder.encode(htmlFile, "UTF-8") + "&" +
                                    URLEncoder.encode("ErrorType", "UTF-8") + "=" +
                                    URLEncoder.encode(ErrorType, "UTF-8") + "&" +
                                    URLEncoder.encode("Link", "UTF-8") + "=" +
                                    URLEncoder.encode(VideoPlayer.url, "UTF-8") + "&" +
                                    URLEncoder.encode("Name", "UTF-8") + "=" +
                                    URLEncoder.encode(movieName, "UTF-8") + "&" +
                                    URLEncoder.encode("Date", "UTF-8") + "=" +
                                    URLEncoder.encode(Date(), "UTF-8");
                            writer.write(data);

                            writer.flush();
                            writer.close();
                            os.close();
                            InputStream inputStream = con.getInputStream();
                            // The response is decoded as ISO-8859-1 and read line by line with the
                            // line breaks dropped.
                            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                            StringBuilder result = new StringBuilder();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                result.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            con.disconnect();
                            // disconnect also runs in finally, so it is called twice on success.
                            return result.toString();
                        } catch (IOException | NullPointerException | IllegalArgumentException e) {
                            e.printStackTrace();
                        } finally {
                            if (con != null) {
                                con.disconnect();
                            }
                        }
                    }
                    // null means the request was skipped or failed.
                    return null;
                }

                @Override
                protected void onPostExecute(String jsonString) {

                }
            }
            loginUser store = new loginUser();
            // The thread-pool executor lets this run alongside other tasks instead of waiting in
            // the serial queue.
            store.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "ErrorVideo");
        } catch (NullPointerException np) {
            np.printStackTrace();
        }
    }

    /**
     * Reports one view of this video code to a script under the stored "urlPath" base, the same
     * way the error report posts its form.
     */
    private void VideoViewCount() {
        SharedPreferences shared = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        final String path = (shared.getString("urlPath", "false"));

        try {
            class loginUser extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {

                    String s = params[0];
                    BufferedReader bufferedReader;
                    // Runs only for the "VideoViewCount" argument and a stored base other than
                    // "false".
                    if (path != null && s.equals("VideoViewCount") && !path.equalsIgnoreCase("false")) {
                        String link = path + "PhpFile/movieViewCount.php";

                        HttpURLConnection con = null;
                        try {
                            con = (HttpURLConnection)
                                    (new URL(link).openConnection());
                            con.setRequestMethod("POST");
                            con.setDoOutput(true);
                            con.setDoInput(true);
                            con.setReadTimeout(5000);
                            con.setConnectTimeout(5000);

                            OutputStream os = con.getOutputStream();
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                            // Sends only the video code and the name.
                            String data = URLEncoder.encode("Code", "UTF-8") + "=" +
                                    URLEncoder.encode(htmlFile, "UTF-8") + "&" +
                                    URLEncoder.encode("Name", "UTF-8") + "=" +
                                    URLEncoder.encode(movieName, "UTF-8");

                            writer.write(data);

                            writer.flush();
                            writer.close();
                            os.close();
                            InputStream inputStream = con.getInputStream();
                            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                            StringBuilder result = new StringBuilder();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                result.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            con.disconnect();
                            return result.toString();
                        } catch (IOException | NullPointerException | IllegalArgumentException e) {
                            e.printStackTrace();
                        } finally {
                            if (con != null) con.disconnect();
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String jsonString) {
                    // Runs whether or not the request succeeded, so READY reports at most once per
                    // screen.
                    firstTimeCall = false;
                }
            }
            loginUser store = new loginUser();
            // Runs on the thread pool, in parallel with other tasks.
            store.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "VideoViewCount");
        } catch (NullPointerException np) {
            np.printStackTrace();
        }
    }

    /**
     * Sends the error text by SMTP over SSL on port 465 with authentication, on a background
     * thread.
     */
    private void sendMail(String text) {
        final String user = "sender@mail.example";
        final String host = System.getProperty("mail.smtp.host", "smtp.gmail.com");

        // Declared locally so it can capture host and user.
        class sendemail extends AsyncTask<String, Integer, Integer> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Integer doInBackground(String... strings) {
                // The socket factory settings give an SSL connection from the start on port 465.
                Properties props = new Properties();
                props.put("mail.smtp.host", host);
                props.put("mail.smtp.socketFactory.port", "465");
                props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
                props.put("mail.smtp.auth", "true");
                props.put("mail.smtp.port", "465");

                // getDefaultInstance returns the process-wide default session, so properties given
                // on later calls do not replace those of the first call.
                Session session = Session.getDefaultInstance(props,
                        new javax.mail.Authenticator() {
                            protected PasswordAuthentication getPasswordAuthentication() {
                                return new PasswordAuthentication("mailer@mail.example",
                                        "YOUR_SMTP_PASSWORD");
                            }
                        });
                try {
                    Message message = new MimeMessage(session);
                    message.setFrom(new InternetAddress(user));
                    message.setRecipients(Message.RecipientType.TO, InternetAddress.parse("reports@mail.example"));
                    message.setSubject("Video Error Link");
                    message.setText(text);

                    try {
                        Transport.send(message);
                    } catch (AuthenticationFailedException e) {
                        e.printStackTrace();
                    }
                } catch (MessagingException e) {
                    // Any other MessagingException, such as a failed connection, is logged.
                    e.printStackTrace();
                }

                // Always returns 1; failures are only printed.
                return 1;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
            }
        }

        sendemail sendemail = new sendemail();
        // Runs on the thread pool.
        sendemail.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Stores what was watched and where playback stopped under this user's refer number in the
     * recent-watch list, so another screen can resume from currentTime.
     */
    private void recentListAdd() {

        // A category of "FALSE" becomes "webSeries" unless the industry is "short movie", and any
        // short movie gets the category "short movie".
        if (catergory.equalsIgnoreCase("FALSE") && !Industry.equalsIgnoreCase("short movie")) {
            catergory = "webSeries";
        } else if (catergory.equalsIgnoreCase("FALSE") && Industry.equalsIgnoreCase("webSeries")) {
            catergory = "webSeries";
        } else if (Industry.equalsIgnoreCase("short movie")) {
            catergory = "short movie";
        }

        // Without a latest marker, the episode number is stored in its place.
        if (latest.equalsIgnoreCase("FALSE")) {
            latest = episode;
        }
        boolean databaseOff = false;

        SharedPreferences shared = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        // The refer number defaults to a fixed value when none is stored.
        String referNumber = (shared.getString("myRefer", "PRI98036"));
        String currentTime, duration;

        // Without a player, or before playback moved, both times are stored as "0".
        if (player_2 != null && player_2.getCurrentPosition() > 0) {
            currentTime = String.valueOf(player_2.getCurrentPosition());
        } else {
            currentTime = "0";
        }
        if (player_2 != null && player_2.getDuration() > 0) {
            duration = String.valueOf(player_2.getDuration());
        } else {
            duration = "0";
        }

        // Field names match the suggestion items, so the stored entry can be read back as one.
        Map<String, String> map = new HashMap<>();
        map.put("referNo", referNumber);
        map.put("ImageUrlHorizontal", horizontalImage);
        map.put("ImageUrlVertical", verticalImage);
        map.put("driveImageUrlHorizontal", driveHorizontalImage);
        map.put("driveImageUrlVertical", driveVerticalImage);
        map.put("Industry", Industry);
        map.put("activity", activity);
        map.put("catergory", catergory);
        map.put("htmlFile", htmlFile);
        map.put("keyName", key);
        map.put("latest", latest);
        map.put("latestCatergory", latestCatergory);
        map.put("movieName", movieName);
        map.put("pathName", path);
        map.put("rating", rating);
        map.put("videoUrl", url);
        // Fields this screen does not have are stored as the "false" marker.
        map.put("videoUrlSecond", "false");
        map.put("downloadUrlOne", "false");
        map.put("downloadUrlSecond", "false");
        map.put("directOne", "false");
        // The trailer link goes under directSecond, which is read back as directLinkSecond.
        map.put("directSecond", trailerLink);
        map.put("imbd", "false");
        // Stored as strings in milliseconds. The currentTime extra carries it back into
        // initializePlayer.
        map.put("currentTime", currentTime);
        map.put("totalTime", duration);

        String path = "false";
        try {
            // The same "recent" base as the error report; "false" turns saving off.
            path = shared.getString("recent", "false");
            if (path != null && path.equalsIgnoreCase("false")) {
                databaseOff = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            databaseOff = true;
        }

        if (!databaseOff) {
            if (!path.equalsIgnoreCase("false")) {
                StringBuilder stringBuilder = new StringBuilder(path);
                // Drops the trailing separator so getInstance gets the database address.
                stringBuilder.deleteCharAt(path.length() - 1);

                DatabaseReference databaseReference = FirebaseDatabase.getInstance(stringBuilder.toString()).getReference();
                // push() creates a new key each time, so every exit adds an entry instead of
                // updating an old one.
                String key = databaseReference.push().getKey();
                if (key != null && referNumber != null){
                    // Stored under jazzeRecentWatch/referNo/pushKey. Push keys sort by creation
                    // time.
                    databaseReference.child("jazzeRecentWatch").child(referNumber).child(key).setValue(map).
                            addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {

                                }
                            }).
                            addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {

                                }
                            });
                }
            }
        }
    }



    /**
     * Starts the 7-second countdown that hides the controls. It is restarted after most
     * interactions.
     */
    private void timerStart() {
        // The previous countdown is cancelled only once it has ticked.
        if (timerFlag) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                timerFlag = false;
            }
        }
        // Ticks each second for 7 seconds; only the finish does anything.
        countDownTimer = new CountDownTimer(7000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Marks the countdown as running, so the next timerStart cancels it.
                timerFlag = true;
            }

            @Override
            public void onFinish() {
                // Hiding also re-enables the root and the play button, which an end state or an ad
                // may have disabled.
                layout.setVisibility(View.GONE);
                // Re-enables taps on the root disabled by an ad break or a playback error.
                rootLayout.setEnabled(true);
                // Undoes the end state's disabled play button once the controls hide.
                play.setEnabled(true);
                play.setClickable(true);
                bottomSheet.setVisibility(View.GONE);
                hideSystemUi();
                timerFlag = false;
                // A pause is forgotten when the controls hide, so a later layoutGoneorVisible
                // resumes playback.
                pauseFlag = false;
            }
        }.start();
    }


    /**
     * Stops the hide countdown without restarting it and re-applies immersive mode.
     */
    private void timerStop() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        hideSystemUi();
    }


    /**
     * Brings back the normal controls after an overlay or dialog closes, resuming unless the user
     * had paused.
     */
    private void layoutGoneorVisible() {
        // pauseFlag is set by the pause button and cleared when the controls hide.
        if (pauseFlag) {
            player_2.setPlayWhenReady(false);//pause
            play.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);
        } else {
            player_2.setPlayWhenReady(true);//play
            play.setVisibility(View.GONE);
            pause.setVisibility(View.VISIBLE);
        }

        // At the end, forward is hidden and any auto-play countdown is cancelled, so only rewind
        // and replay remain.
        if (player_2.getCurrentPosition() >= player_2.getDuration()) {
            suggestionListLayout.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            if (!visbilityBottomSheetOrNot) {
                bottomSheet.setVisibility(View.VISIBLE);
            }
            bar.setVisibility(View.GONE);
            // Forward is hidden because no time is left after the end.
            forward.setVisibility(View.GONE);
            rewind.setVisibility(View.VISIBLE);
            forwardText.setVisibility(View.GONE);
            rewardText.setVisibility(View.GONE);
            if (AutoPlaytimer != null) {
                AutoPlaytimer.cancel();
            }
            autoPlayRootLayout.setVisibility(View.GONE);
        } else {
            suggestionListLayout.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            if (!visbilityBottomSheetOrNot) {
                bottomSheet.setVisibility(View.VISIBLE);
            }
            bar.setVisibility(View.GONE);
            forward.setVisibility(View.VISIBLE);
            rewind.setVisibility(View.VISIBLE);
            forwardText.setVisibility(View.GONE);
            rewardText.setVisibility(View.GONE);
        }


    }

    /**
     * Refreshes the seek bar every 500 ms and detects the end of playback.
     */
    private void startHandlerForSeekBar() {
        seekBarhandler = new Handler();
        seekBarRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (player_2 != null) {
                        // The rewind hint appears only after 10 seconds, once a full rewind step
                        // is possible.
                        if (player_2.getCurrentPosition() > 10000L) {

                            rewindImage.setVisibility(View.VISIBLE);
                            rewindTenTxt.setVisibility(View.VISIBLE);
                        } else {
                            rewindImage.setVisibility(View.GONE);
                            rewindTenTxt.setVisibility(View.GONE);
                        }


                        // The position in milliseconds is cast to int to match the maximum set on
                        // READY.
                        seekBar.setProgress((int) player_2.getCurrentPosition());

                        // The buffered part shows as secondary progress.
                        seekBar.setSecondaryProgress((int) (player_2.getBufferedPosition()));

                        // playback reached the end: show the controls with play disabled
                        if (player_2.getCurrentPosition() >= player_2.getDuration()) {
                            layout.setVisibility(View.VISIBLE);
                            if (!visbilityBottomSheetOrNot) {
                                bottomSheet.setVisibility(View.VISIBLE);
                            }
                            play.setVisibility(View.VISIBLE);
                            bar.setVisibility(View.GONE);

                            pause.setVisibility(View.GONE);
                            play.setEnabled(false);
                            timerStop();
                        }

                        // Reposts only while a player exists, so polling stops after a release.
                        seekBarhandler.postDelayed(seekBarRunnable, 500);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        };
        seekBarhandler.postDelayed(seekBarRunnable, 500);
    }

    /**
     * Formats milliseconds as minutes and seconds below one hour, otherwise as hours, minutes and
     * seconds.
     */
    private String convertTime(long millis) {
        if (millis < 3600000) { // if is less than 1 Hour, no reason to display hours
            // Example: 125000 ms is 2 minutes 5 seconds, shown as "02:05".
            return String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millis) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                    TimeUnit.MILLISECONDS.toSeconds(millis) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
            );
        } else {
            // Example: 3725000 ms is 1 hour, 2 minutes and 5 seconds, shown as " 1:02:05"; %2d
            // pads single-digit hours with a space.
            return String.format("%2d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(millis),
                    TimeUnit.MILLISECONDS.toMinutes(millis) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                    TimeUnit.MILLISECONDS.toSeconds(millis) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
            );
        }
    }


    /**
     * Shows the "up next" overlay with a 6-second countdown. When it finishes it launches the next
     * item, unless the user cancelled.
     */
    private void AutoPlayFunction() {
        autoPlayRootLayout.setVisibility(View.VISIBLE);
        autoPlayRootLayout.setClickable(true);
        autoPlayLayout.setVisibility(View.VISIBLE);
        playProgressBar.setVisibility(View.VISIBLE);
        playmovieName.setVisibility(View.VISIBLE);
        // A movie shows the first suggestion's name. An episode shows the entry indexed by its
        // episode number, which is the next episode.
        if (allSuggestionList != null && allSuggestionList.size() > 0) {
            if (catergoryFlag == 0) {
                playmovieName.setText(allSuggestionList.get(0).getMovieName());
            } else {
                try {
                    // Example: episode "4" shows the name at index 4, the fifth entry.
                    int sizeMovie = Integer.parseInt(episode);
                    playmovieName.setText(allSuggestionList.get(sizeMovie).getMovieName());
                } catch (IndexOutOfBoundsException | NullPointerException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        // The cross button dismisses auto-play.
        ImageView playCrossButton = (ImageView) findViewById(R.id.playCrossButton);
        // Ticks every 100 ms for 6 seconds, filling the bar from 6 down to 0.
        AutoPlaytimer = new CountDownTimer(6000, 100) {

            public void onTick(long millisUntilFinished) {
                // Progress is seconds left as a fraction, for example 2.3 with 2300 ms left.
                playProgressBar.setProgress(((float) millisUntilFinished / 1000));

            }

            public void onFinish() {
                // crossFlag is cleared by the cross, rewind, back and onDestroy, so a cancelled
                // countdown ends without launching.
                if (crossFlag) {
                    playProgressBar.setVisibility(View.GONE);
                    autoPlayRootLayout.setVisibility(View.GONE);
                    if(allSuggestionList != null) {
                        if (allSuggestionList.size() > 0) {
                            if (player_2 != null) {
                                player_2.release();
                                player_2 = null;
                            }
                            // Movies go to the first suggestion with flag 3; episodes go to the
                            // entry at the episode number with flag 0, and the episode after that
                            // number is passed on.
                            if (catergoryFlag == 0) {
                                Intent in = new Intent(VideoPlayer.this, VideoPlayer.class);
                                in.putExtra("url", allSuggestionList.get(0).getVideoUrl());
                                in.putExtra("key", allSuggestionList.get(0).getKey());
                                in.putExtra("path", allSuggestionList.get(0).getPath());
                                in.putExtra("movieName", allSuggestionList.get(0).getMovieName());
                                in.putExtra("imageHorizontalPoster", allSuggestionList.get(0).getImageUrlHorizontal());
                                in.putExtra("imageVericalPoster", allSuggestionList.get(0).getImageUrlVertical());
                                in.putExtra("driveImageHorizontalPoster", allSuggestionList.get(0).getDriveImageUrlHorizontal());
                                in.putExtra("driveImageVerticalPoster", allSuggestionList.get(0).getDriveImageUrlVertical());
                                in.putExtra("Catergory", allSuggestionList.get(0).getCatergory());
                                in.putExtra("activity", allSuggestionList.get(0).getActivity());
                                in.putExtra("rating", allSuggestionList.get(0).getRating());
                                in.putExtra("Industry", allSuggestionList.get(0).getIndustry());
                                in.putExtra("directLinkSecond", allSuggestionList.get(0).getDirectLinkSecond());
                                in.putExtra("catergoryFlag", 0);
                                in.putExtra("htmlFile", allSuggestionList.get(0).getHtmlFile());
                                in.putExtra("flag", 3);

                                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(in);

                            } else {
                                // The last episode gives an out-of-range index, which is caught,
                                // so nothing launches.
                                try {
                                    int sizeMovie = Integer.parseInt(episode);

                                    Intent in = new Intent(VideoPlayer.this, VideoPlayer.class);
                                    in.putExtra("url", allSuggestionList.get(sizeMovie).getVideoUrl());
                                    in.putExtra("key", allSuggestionList.get(sizeMovie).getKey());
                                    in.putExtra("path", allSuggestionList.get(sizeMovie).getPath());
                                    in.putExtra("episode", String.valueOf(sizeMovie+1));
                                    in.putExtra("movieName", allSuggestionList.get(sizeMovie).getMovieName());
                                    in.putExtra("imageHorizontalPoster", allSuggestionList.get(sizeMovie).getImageUrlHorizontal());
                                    in.putExtra("imageVericalPoster", allSuggestionList.get(sizeMovie).getImageUrlVertical());
                                    in.putExtra("driveImageHorizontalPoster", allSuggestionList.get(sizeMovie).getDriveImageUrlHorizontal());
                                    in.putExtra("driveImageVerticalPoster", allSuggestionList.get(sizeMovie).getDriveImageUrlVertical());
                                    in.putExtra("Catergory", allSuggestionList.get(sizeMovie).getCatergory());
                                    in.putExtra("activity", allSuggestionList.get(sizeMovie).getActivity());
                                    in.putExtra("rating", allSuggestionList.get(sizeMovie).getRating());
                                    in.putExtra("Industry", allSuggestionList.get(sizeMovie).getIndustry());
                                    in.putExtra("directLinkSecond", allSuggestionList.get(sizeMovie).getDirectLinkSecond());
                                    in.putExtra("catergoryFlag", 1);
                                    in.putExtra("htmlFile", allSuggestionList.get(sizeMovie).getHtmlFile());
                                    in.putExtra("flag", 0);

                                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(in);

                                } catch (NumberFormatException | IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            Toast.makeText(VideoPlayer.this, "Something error Please try Sometime later", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }.start();

        // Tapping the overlay skips the rest of the countdown and launches the same next item at
        // once.
        autoPlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first, so the countdown cannot launch a second screen.
                crossFlag = false;
                AutoPlaytimer.cancel();
                autoPlayRootLayout.setVisibility(View.GONE);
                if (allSuggestionList != null) {
                    if (allSuggestionList.size() > 0) {
                        if (player_2 != null) {
                            player_2.release();
                            player_2 = null;
                        }
                        if (catergoryFlag == 0) {
                            Intent in = new Intent(VideoPlayer.this, VideoPlayer.class);
                            in.putExtra("url", allSuggestionList.get(0).getVideoUrl());
                            in.putExtra("key", allSuggestionList.get(0).getKey());
                            in.putExtra("path", allSuggestionList.get(0).getPath());
                            in.putExtra("movieName", allSuggestionList.get(0).getMovieName());
                            in.putExtra("imageHorizontalPoster", allSuggestionList.get(0).getImageUrlHorizontal());
                            in.putExtra("imageVericalPoster", allSuggestionList.get(0).getImageUrlVertical());
                            in.putExtra("driveImageHorizontalPoster", allSuggestionList.get(0).getDriveImageUrlHorizontal());
                            in.putExtra("driveImageVerticalPoster", allSuggestionList.get(0).getDriveImageUrlVertical());
                            in.putExtra("Catergory", allSuggestionList.get(0).getCatergory());
                            in.putExtra("activity", allSuggestionList.get(0).getActivity());
                            in.putExtra("rating", allSuggestionList.get(0).getRating());
                            in.putExtra("Industry", allSuggestionList.get(0).getIndustry());
                            in.putExtra("directLinkSecond", allSuggestionList.get(0).getDirectLinkSecond());
                            in.putExtra("catergoryFlag", 0);
                            in.putExtra("htmlFile", allSuggestionList.get(0).getHtmlFile());
                            in.putExtra("flag", 3);

                            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(in);

                        } else {
                           try {
                               int sizeMovie = Integer.parseInt(episode);
                               Intent in = new Intent(VideoPlayer.this, VideoPlayer.class);
                               in.putExtra("url", allSuggestionList.get(sizeMovie).getVideoUrl());
                               in.putExtra("key", allSuggestionList.get(sizeMovie).getKey());
                               in.putExtra("path", allSuggestionList.get(sizeMovie).getPath());
                               in.putExtra("episode", String.valueOf(sizeMovie+1));
                               in.putExtra("movieName", allSuggestionList.get(sizeMovie).getMovieName());
                               in.putExtra("imageHorizontalPoster", allSuggestionList.get(sizeMovie).getImageUrlHorizontal());
                               in.putExtra("imageVericalPoster", allSuggestionList.get(sizeMovie).getImageUrlVertical());
                               in.putExtra("driveImageHorizontalPoster", allSuggestionList.get(sizeMovie).getDriveImageUrlHorizontal());
                               in.putExtra("driveImageVerticalPoster", allSuggestionList.get(sizeMovie).getDriveImageUrlVertical());
                               in.putExtra("Catergory", allSuggestionList.get(sizeMovie).getCatergory());
                               in.putExtra("activity", allSuggestionList.get(sizeMovie).getActivity());
                               in.putExtra("rating", allSuggestionList.get(sizeMovie).getRating());
                               in.putExtra("Industry", allSuggestionList.get(sizeMovie).getIndustry());
                               in.putExtra("directLinkSecond", allSuggestionList.get(sizeMovie).getDirectLinkSecond());
                               in.putExtra("catergoryFlag", 1);
                               in.putExtra("htmlFile", allSuggestionList.get(sizeMovie).getHtmlFile());
                               in.putExtra("flag", 0);

                               in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                               startActivity(in);
                           }catch ( NumberFormatException  | IndexOutOfBoundsException e) {
                               e.printStackTrace();

                           }
                        }

                    } else {
                        Toast.makeText(VideoPlayer.this, "Something error Please try Sometime later", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // The cross cancels auto-play and leaves the replay state: play disabled and only rewind
        // offered.
        playCrossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crossFlag = false;
                AutoPlaytimer.cancel();
                autoPlayRootLayout.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                if (!visbilityBottomSheetOrNot) {
                    bottomSheet.setVisibility(View.VISIBLE);
                }
                play.setVisibility(View.VISIBLE);
                pause.setVisibility(View.GONE);
                rewind.setVisibility(View.VISIBLE);
                forward.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                // Play stays disabled until rewind re-enables it or the controls hide.
                play.setEnabled(false);
                pauseFlag = true;
            }
        });
    }


    /**
     * Builds the panel from the lists stored in preferences: recommendations for movies, or the
     * current season's episodes for a series.
     */
    private void  suggestListData(){
        suggestionList = new ArrayList<>();
        List<JustAddedMessages> seasonList=new ArrayList<>();
        try {
            SharedPreferences gson_data = getSharedPreferences("JazzeAllValues", 0);
            Gson gson = new Gson();
            // The suggestion list saved by getRandomList or by earlier screens.
            String gson_string= gson_data.getString ("playerSuggestionList",null);
            // The second list stored under "movieParts" is parsed only when the suggestion list
            // exists.
            String seasonListGson = gson_data.getString ("movieParts",null);
            Type type = new TypeToken<List<JustAddedMessages>>() {}.getType();
            try {
                if (gson_string != null) {
                    suggestionList = gson.fromJson(gson_string, type);
                    seasonList = gson.fromJson(seasonListGson, type);
                }

            } catch (NullPointerException | IllegalArgumentException | JsonSyntaxException | IncompatibleClassChangeError e) {
                e.printStackTrace();
            }

        }catch (NullPointerException e){
            e.printStackTrace();
        }
        try {
            // A parse failure or a missing key leaves an empty list.
            if (suggestionList == null) {
                suggestionList = new ArrayList<>();
            }
            if (seasonList == null){
                seasonList = new ArrayList<>();
            }

            if (suggestionList.size() > 0) {
                // Movies show recommendations only when either switch reads "true"; otherwise the
                // panel stays empty.
                if (catergoryFlag == 0){
                    SharedPreferences gson_data1 =  getSharedPreferences("JazzeAllValues", 0);
                    Objects.requireNonNull(gson_data1);
                    String suggestionFlag = gson_data1.getString("suggestionListShowOrNot","");
                    String playersSugggestionFlag = gson_data1.getString("playerSugggestionList","");
                    // Both switches default to "", so the null check only guards a stored null.
                    if (playersSugggestionFlag == null || suggestionFlag == null){
                        return;
                    }else if (suggestionFlag.equals("true")||playersSugggestionFlag.equals("true")){
                        suggestionText.setText("Recommended");
                        recommendedText.setVisibility(View.VISIBLE);
                        seasonLayout.setVisibility(View.GONE);
                        bottomSeasonLayout.setVisibility(View.GONE);
                        List<JustAddedMessages> mainList = new ArrayList<>();
                        // "movieParts" entries come first and the suggestions after them; only
                        // entries with activity "1" are kept from either list.
                        for (int i = 0; i < seasonList.size(); i++) {
                            if (seasonList.get(i).getActivity().equals("1")) {
                                mainList.add(seasonList.get(i));
                            }
                        }
                        // Example: 2 active parts and 3 active suggestions give 5 cards, with the
                        // parts first.
                        for (int j = 0; j < suggestionList.size(); j++) {
                            if (suggestionList.get(j).getActivity().equals("1")) {
                                mainList.add(suggestionList.get(j));
                            }
                        }
                        // The next-movie button and auto-play take index 0 of this list.
                        allSuggestionList = mainList;
                        // Two adapters over the same list, one for the panel and one for the
                        // bottom sheet.
                        playerSuggestionList pl = new playerSuggestionList(VideoPlayer.this,mainList,catergoryFlag);
                        RecyclerViewSuggestionList.setAdapter(pl);
                        playerSuggestionList playerSuggestionList = new playerSuggestionList(VideoPlayer.this,mainList,catergoryFlag);
                        slidingRecyclerView.setAdapter(playerSuggestionList);
                    }
                }
                else {
                    // A series lists the episodes of its current season and marks the playing one.
                    suggestionText.setText("Episodes");
                    recommendedText.setVisibility(View.GONE);
                    webSeriesSuggestion(path, suggestionList,true);
                }

            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    //recomnmed model

    private void recommendedList(){
        // Fills productList from the first non-empty stored list: "AllListMovieData", then
        // "latestListShow", then "justAdded".
        try {
            SharedPreferences AllListMovieData = getSharedPreferences("JazzeAllValues", 0);
            Gson gson = new Gson();
            String gson_string = AllListMovieData.getString("AllListMovieData", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            // A parse failure is caught and leaves productList empty for the next fallback.
            if (gson_string != null) {
                productList = gson.fromJson(gson_string, type);
            }
        } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (productList == null) {
            productList = new ArrayList<>();
        }

        // The first fallback runs only when the full list is missing or empty.
        if (productList.size() < 1) {
            try {
                SharedPreferences gdown_data = getSharedPreferences("JazzeAllValues", 0);
                Gson gson = new Gson();
                // The list stored under "latestListShow" is the second choice.
                String latest_string = gdown_data.getString("latestListShow", null);
                Type type = new TypeToken<List<JustAddedMessages>>() {
                }.getType();
                if (latest_string != null) {
                    productList = gson.fromJson(latest_string, type);
                }
            } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e) {
                e.printStackTrace();
            }

            if (productList == null) {
                productList = new ArrayList<>();
            }
            // The list stored under "justAdded" is the last choice.
            if (productList.size() < 1) {
                try {


                    SharedPreferences gdown_data = getSharedPreferences("JazzeAllValues", 0);
                    Gson gson = new Gson();
                    String latest_string = gdown_data.getString("justAdded", null);
                    Type type = new TypeToken<List<JustAddedMessages>>() {
                    }.getType();
                    if (latest_string != null) {
                        productList = gson.fromJson(latest_string, type);
                    }
                } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e) {
                    e.printStackTrace();
                }

            }
            if (productList == null) {
                productList = new ArrayList<>();
            }


        }
        // With no candidates at all, the panel stays empty.
        if (productList.size() > 0){
            // Lower- and upper-case spellings of a category share a branch. Categories not listed,
            // including any other spelling, build no list.
            switch (catergory) {
                case "south":
                case "South":
                    checkCatergory("south");
                    break;
                case "short movie":
                    checkIndustry();
                    break;
                case "action":
                case "Action":
                    checkCatergory("Action");
                    break;
                case "horror":
                case "Horror":
                    checkCatergory("Horror");
                    break;
                case "drama":
                case "Drama":
                    checkCatergory("Drama");
                    break;
                case "Adult":
                    checkCatergory("Adult");
                    break;
                case "punjabi":
                case "Punjabi":
                    checkCatergory("Punjabi");
                    break;
                case "thriller":
                case "Thriller":
                    checkCatergory("Thriller");
                    break;
                case "romance":
                case "Romance":
                    checkCatergory("Romance");
                    break;
                case "Animated":
                    checkCatergory("Animated");
                    break;
                case "animation":
                case "Animation":
                    checkCatergory("Animation");
                    break;
                case "fantasy":
                case "Fantasy":
                    checkCatergory("Fantasy");
                    break;
                case "fantacy":
                case "Fantacy":
                    checkCatergory("Fantacy");
                    break;
                case "motivational":
                case "Motivational":
                    checkCatergory("Motivational");
                    break;
                case "comedy":
                case "Comedy":
                    checkCatergory("Comedy");
                    break;

            }
        }


    }

    /**
     * Keeps the items whose category matches the given name, ignoring case, and leaves out the
     * movie now playing. getRandomList then samples them.
     */
    private void checkCatergory(String messages){
        catergoryListAdapter = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            JustAddedMessages singleMsg = productList.get(i);
            // A null category on an item does not match, because equalsIgnoreCase returns false
            // for null.
            if (messages.equalsIgnoreCase(singleMsg.getCatergory())) {
                // Leaves out the current movie by comparing names.
                if (!movieName.equalsIgnoreCase(singleMsg.getMovieName())) {
                    catergoryListAdapter.add(singleMsg);
                }
            }
        }

        getRandomList();
    }
    /**
     * Same as checkCatergory, but matches on the industry "short movie".
     */
    private void checkIndustry(){
        catergoryListAdapter = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            JustAddedMessages singleMsg = productList.get(i);
            // The literal comes first, so an item with a null industry simply does not match.
            if ("short movie".equalsIgnoreCase(singleMsg.getIndustry())) {
                if (!movieName.equalsIgnoreCase(singleMsg.getMovieName())) {
                    catergoryListAdapter.add(singleMsg);
                }
            }
        }
        getRandomList();
    }

    /**
     * Samples the matches into a list, stores it as "playerSuggestionList" for later screens and
     * fills both panels with the active entries.
     */
    private void getRandomList(){
        if (productList == null) {
            productList = new ArrayList<>();
        }
        // Local list that shadows the field of the same name; the field is set at the end.
        List<JustAddedMessages> allSuggestionList = new ArrayList<>();
        // More than 40 matches take 40 random draws. 21 to 39 matches take 30. Exactly 40, or 20
        // and fewer, take every match.
        if (catergoryListAdapter.size() > 40){
            int[] ar = new int[40];
            int g = 0;
            for (int z = 0; z < 40; z++) {
                int max = 1;
                // Draws come from indexes 1 to size - 1. With 50 matches every draw is between 1
                // and 49.
                int min = catergoryListAdapter.size() - 1;
                int flag = 0;
                // Each draw uses a new Random.
                int randomNum = new Random().nextInt((min - max) + 1) + max;
                ar[g] = randomNum;
                g++;
                // Compares the new draw with the earlier kept draws in ar.
                for (int l = 0; l < g - 1; l++) {
                    if (ar[l] == randomNum) {
                        flag = 1;
                        break;
                    }
                }
                // A repeated draw is dropped and its slot in ar is reused, so fewer than 40 or 30
                // items can result.
                if (flag == 1) {

                    g--;
                } else {
                    JustAddedMessages messages = catergoryListAdapter.get(randomNum);
                    if (!messages.getMovieName().equalsIgnoreCase(movieName)) {
                        allSuggestionList.add(messages);
                    }
                }
            }
        }else if (catergoryListAdapter.size() > 20 && catergoryListAdapter.size() < 40){
            // Same sampling with 30 draws for 21 to 39 matches.
            int[] ar = new int[30];
            int g = 0;
            for (int z = 0; z < 30; z++) {
                int max = 1;
                int min = catergoryListAdapter.size() - 1;
                int flag = 0;
                int randomNum = new Random().nextInt((min - max) + 1) + max;
                ar[g] = randomNum;
                g++;
                for (int l = 0; l < g - 1; l++) {
                    if (ar[l] == randomNum) {
                        flag = 1;
                        break;
                    }
                }
                if (flag == 1) {

                    g--;
                } else {
                    JustAddedMessages messages = catergoryListAdapter.get(randomNum);
                    if (!messages.getMovieName().equalsIgnoreCase(movieName)) {
                        allSuggestionList.add(messages);
                    }
                }
            }
        } else{

            // Small or exactly-40 lists are kept whole, in their stored order, minus the playing
            // movie.
            for (int i = 0; i <catergoryListAdapter.size() ; i++) {
                JustAddedMessages messages = catergoryListAdapter.get(i);
                if (!messages.getMovieName().equalsIgnoreCase(movieName)) {
                    allSuggestionList.add(messages);
                }
            }
        }
        try {
            // Stores the whole sample, inactive entries included. Only the panels filter by
            // activity.
            SharedPreferences.Editor gson_data = getSharedPreferences("JazzeAllValues", 0).edit();
            Gson gson = new Gson();
            String json = gson.toJson(allSuggestionList);
            gson_data.putString("playerSuggestionList", json);
            gson_data.apply();

            List<JustAddedMessages> mainList = new ArrayList<>();

            // Only entries with activity "1" are shown.
            for (int j = 0; j < allSuggestionList.size(); j++) {
                if (allSuggestionList.get(j).getActivity().equals("1")) {
                    mainList.add(allSuggestionList.get(j));
                }
            }

            // Sets the field the next-movie button and auto-play read.
            VideoPlayer.this.allSuggestionList = mainList;
            // Separate adapters for the panel and the bottom sheet.
            playerSuggestionList pl = new playerSuggestionList(VideoPlayer.this,mainList,catergoryFlag);
            RecyclerViewSuggestionList.setAdapter(pl);
            playerSuggestionList playerSuggestionList = new playerSuggestionList(VideoPlayer.this,mainList,catergoryFlag);
            slidingRecyclerView.setAdapter(playerSuggestionList);
        }catch (NullPointerException e){
            e.printStackTrace();
        }


    }





    /**
     * Collects the episodes of one season and the season records of this series, then shows the
     * episodes with the playing one marked when action is true.
     */
    private void webSeriesSuggestion(String path, List<JustAddedMessages> suggestionList, boolean action) {
        List<JustAddedMessages> mainList = new ArrayList<>();
        // Rebuilt on each call; the season menus use its size.
        seasonMessage = new ArrayList<>();
        int flags = 0;

        String valueSeason = "",episodeValuee="";
        String valueAction = "0";

        // With action true, the playing episode number goes to the adapter for marking. Otherwise
        // "0" matches no card.
        if (action) {
            valueAction = episode;
        }
        for (int i = 0; i < suggestionList.size(); i++) {
            JustAddedMessages messages = suggestionList.get(i);
            // An episode of this series has a latest value other than "FALSE", the same key and
            // the requested season path.
            if (!messages.getLatest().equalsIgnoreCase("FALSE")) {
                if (messages.getKey().equalsIgnoreCase(key)) {
                    if (messages.getPath().equalsIgnoreCase(path)) {
                        flags++;
                        flags = (short) flags;
                        try {
                            valueSeason = messages.getLatest();
                            mainList.add(suggestionList.get(i));
                            episodeValuee = path;
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }
                    }
                }
            }

            // A season record is a web-series item of the same key whose video link is "FALSE".
            if (messages.getIndustry().equalsIgnoreCase("webSeries")) {
                if (messages.getVideoUrl().equalsIgnoreCase("FALSE")) {
                    if (messages.getKey().equalsIgnoreCase(key)) {
                        try {
                            seasonMessage.add(suggestionList.get(i));
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }

                    }
                }
            }
        }

        // With fewer than 2 episodes found, flags becomes 2 unless the season or path reads
        // "Complete", so the adapter below is set even for a season of one episode.
        if (flags < 2) {
            if (!valueSeason.equalsIgnoreCase("Complete") && !episodeValuee.equalsIgnoreCase("Complete")) {
                try {
                    if (path != null && path.length() > 0) {
                        try {
                            StringBuilder str = new StringBuilder(path);
                            str.insert(1, "eason-");
                            String season = str.toString();
                        } catch (StringIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                flags = 2;
            }
        }

        else {
            if (!valueAction.equalsIgnoreCase("")) {
                StringBuilder str = new StringBuilder(path);
                str.insert(1, "eason-");
                String season = str.toString();
                if (valueAction.equalsIgnoreCase("Complete")) {

                }
            }

        }



        // Hides the next-episode button on the last episode: episode 5 of 5 hides it, episode 4 of
        // 5 shows it.
        try {
            int episode = Integer.parseInt(this.episode);
            int last = mainList.size();
            // To hide or show next episode button

            if (episode >= last){
                // An episode number at or beyond the count has no next entry.
                nextEpisodeLayout.setVisibility(View.GONE);
            }else {
                nextEpisodeLayout.setVisibility(View.VISIBLE);
            }

        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        // flags stays 0 only when no episode matched and the season or path reads "Complete".
        if (flags > 0) {
            int position = 0;
            int episodeAction;
            try {
                allSuggestionList = mainList;
                // Both adapters get the playing episode number and action, which decide the "Now
                // Playing" card.
                playerSuggestionList pl = new playerSuggestionList(VideoPlayer.this,mainList,catergoryFlag,Integer.parseInt(valueAction),action);
                RecyclerViewSuggestionList.setAdapter(pl);
                playerSuggestionList playerSuggestionList = new playerSuggestionList(VideoPlayer.this,mainList,catergoryFlag,Integer.parseInt(valueAction),action);
                slidingRecyclerView.setAdapter(playerSuggestionList);
            }catch (NullPointerException e){
                e.printStackTrace();
            }

            // A missing or non-numeric episode scrolls to the start.
            try {
                episodeAction = Integer.parseInt(valueAction);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                episodeAction = 0;
            }
            // Beyond episode 3, the list scrolls so the playing card has two cards before it:
            // episode 7 scrolls to position 5.
            if (episodeAction > 3) {
                position = episodeAction - 2;

            }
            // Both lists scroll to the same place; an empty list is left alone.
            if (mainList.size() > 0){
                horizontalManager.scrollToPosition(position);
                horizontalManager.scrollToPositionWithOffset(position,mainList.size());
                horizontalManager.setSmoothScrollbarEnabled(true);
                bottomHorizontalManager.scrollToPosition(position);
                bottomHorizontalManager.scrollToPositionWithOffset(position,mainList.size());
                bottomHorizontalManager.setSmoothScrollbarEnabled(true);
            }

        }
    }


    /**
     * Opens the audio and subtitle dialog with the audio tab selected. Each tab swaps the list
     * between audioList and subtitleList.
     */
    private void showCustomDialogBox(){
        try {
            View dialogView = LayoutInflater.from(VideoPlayer.this).inflate(R.layout.audio_subtitles_layout, null);
            main_dialog = new Dialog(VideoPlayer.this,R.style.CustomAlertDialog);
            main_dialog.setContentView(dialogView);
            // Sizes are given in dp and converted with the system density.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(dpToPx(60), dpToPx(80));

            // Copies the window's current attributes into lp; copyFrom overwrites the fields it
            // copies, the size included.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = main_dialog.getWindow();
                Objects.requireNonNull(window);
                lp.copyFrom(window.getAttributes());
            }
            Window window = main_dialog.getWindow();
            Objects.requireNonNull(window);
            window.setBackgroundDrawableResource(R.color.light_black_color);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window1 = main_dialog.getWindow();
                Objects.requireNonNull(window1);
                window1.setAttributes(lp);
            }

            try {
                // A window token that is no longer valid makes show throw BadTokenException, which
                // is caught.
                main_dialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }



            // Cancelling the dialog restores the controls and restarts the hide timer.
            main_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    layoutGoneorVisible();
                    timerStart();
                }
            });

            TextView subtitleText = dialogView.findViewById(R.id.subtitleText);
            TextView audioText = dialogView.findViewById(R.id.audioText);
            RelativeLayout subtitleLayout = dialogView.findViewById(R.id.subtitleLayout);
            RelativeLayout audioLayout = dialogView.findViewById(R.id.audioLayout);
            TextView instructionText = dialogView.findViewById(R.id.instructionText);
            RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerViewAudioList);

            // Starts on the audio tab: subtitles shown in the inactive colours, audio in the
            // active ones.
            subtitleText.setTextColor(getResources().getColor(R.color.white_light));
            subtitleLayout.setBackgroundColor(getResources().getColor(R.color.light_black_color));
            audioText.setTextColor(getResources().getColor(R.color.holo_light_primary));
            audioLayout.setBackgroundColor(getResources().getColor(R.color.white_light));
            recyclerView.setLayoutManager(new LinearLayoutManager(VideoPlayer.this,LinearLayoutManager.VERTICAL,false));
            // The audio list appears only when languages were found and an audio format is active;
            // otherwise a message replaces it.
            if (audioList.size() != 0 && player_2.getAudioFormat() != null) {
                recyclerView.setVisibility(View.VISIBLE);
                instructionText.setVisibility(View.GONE);
                AudioSubtitleList audioSubtitleList = new AudioSubtitleList(VideoPlayer.this,audioList,0);
                recyclerView.setAdapter(audioSubtitleList);
            }else{
                recyclerView.setVisibility(View.GONE);
                instructionText.setVisibility(View.VISIBLE);
                instructionText.setText("No Audio Present in this Video");
            }
            // Switches to subtitles, or to the no-subtitles message when none were found.
            subtitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    subtitleText.setTextColor(getResources().getColor(R.color.holo_light_primary));
                    subtitleLayout.setBackgroundColor(getResources().getColor(R.color.white_light));
                    audioText.setTextColor(getResources().getColor(R.color.white_light));
                    audioLayout.setBackgroundColor(getResources().getColor(R.color.light_black_color));
                    if (subtitleList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        instructionText.setVisibility(View.VISIBLE);
                        instructionText.setText("No Subtitle Present in this Video");
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        instructionText.setVisibility(View.GONE);
                        List<String> allList = subtitleList;
                        AudioSubtitleList audioSubtitleList1 = new AudioSubtitleList(VideoPlayer.this,allList,1);
                        recyclerView.setAdapter(audioSubtitleList1);
                    }
                }
            });
            // Switches back to audio with the same rule as the opening view.
            audioLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    subtitleText.setTextColor(getResources().getColor(R.color.white_light));
                    subtitleLayout.setBackgroundColor(getResources().getColor(R.color.light_black_color));
                    audioText.setTextColor(getResources().getColor(R.color.holo_light_primary));
                    audioLayout.setBackgroundColor(getResources().getColor(R.color.white_light));
                    if (audioList.size() != 0 && player_2.getAudioFormat() != null) {
                        recyclerView.setVisibility(View.VISIBLE);
                        instructionText.setVisibility(View.GONE);
                        List<String> allList = audioList;
                        AudioSubtitleList audioSubtitleList1 = new AudioSubtitleList(VideoPlayer.this,allList,0);
                        recyclerView.setAdapter(audioSubtitleList1);
                    }else{
                        recyclerView.setVisibility(View.GONE);
                        instructionText.setVisibility(View.VISIBLE);
                        instructionText.setText("No Audio Present in this Video");
                    }
                }
            });
        }catch (WindowManager.BadTokenException e){
            e.printStackTrace();
        }



    }

    /**
     * Converts dp to pixels with the system display density: at 2.0, 60 dp is 120 px.
     */
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * displayMetrics.density);
    }

    /**
     * Builds the source from the static url; the type argument is not used.
     */
    public MediaSource getMediaSource(int i) {
        return buildMediaSource(Uri.parse(url));
    }


    /**
     * Builds a progressive source: the file is fetched over a default data source and the
     * container is detected by the default extractors.
     */
    private MediaSource buildMediaSource(Uri uri) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, "Jazze"),bandwidthMeter);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // The two null arguments leave out the event handler and listener.
        return new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, null, null);
    }


    /**
     * Rewarded ad ready. A startup ad shows at once; a mid-video ad pauses playback, hides the
     * controls and shows after a 6-second notice.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        // betweenAdShow is false only for the startup ad.
        if (betweenAdShow) {
            if (player_2 != null){
                player_2.setPlayWhenReady(false);
                layout.setVisibility(View.VISIBLE);
                if (!visbilityBottomSheetOrNot)
                    bottomSheet.setVisibility(View.GONE);
                tollbarLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                centerLayout.setVisibility(View.GONE);
                rootLayout.setEnabled(false);
                timerStop();
            }
            HandlerStop();
            progressBar.setVisibility(View.VISIBLE);
            showAdText.setVisibility(View.VISIBLE);
            // 100 ms ticks over 6000 ms; the bar shows seconds left.
            final long oneSec = 100;
            final long tillfinish = 6000;
            // Countdown shown before the rewarded ad appears during playback
            new CountDownTimer(tillfinish, oneSec) {
                @Override
                public void onTick(long l) {
                    progressBar.setProgress(l / 1000f);
                }

                @Override
                public void onFinish() {
                    progressBar.setProgress(1);
                    progressBar.setVisibility(View.GONE);
                    showAdText.setVisibility(View.GONE);
                    mRewardedVideoAd.show();
                }
            }.start();
        } else {
            // The startup ad shows as soon as it loads.
            mRewardedVideoAd.show();
        }


    }


    /**
     * An opening startup ad stops the 15-second timer and the dialog, so playback waits for it to
     * close.
     */
    @Override
    public void onRewardedVideoAdOpened() {

        // Mid-video ads leave the timer alone; it was already cancelled when playback started.
        if (!betweenAdShow) {
            try {
                if (firstDownTimer != null)
                    firstDownTimer.cancel();
                if (progressDialog != null)
                    progressDialog.cancel();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * A closed mid-video ad restores the controls, resumes and restarts the break poller. A closed
     * startup ad starts playback unless it already started.
     */
    @Override
    public void onRewardedVideoAdClosed() {

        // Mid-video ads are shown only while a player exists, so it is used here without a check.
        if (betweenAdShow) {
            player_2.setPlayWhenReady(true);
            layout.setVisibility(View.VISIBLE);
            if (!visbilityBottomSheetOrNot)
                bottomSheet.setVisibility(View.VISIBLE);
            rootLayout.setEnabled(true);
            tollbarLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            centerLayout.setVisibility(View.VISIBLE);
            timerStart();
            HandlerStart();
        } else {
            // Keeps the startup timer and an ad close from both starting playback.
            if (!videoShowOrNot){
                playVideoIfAdNotShow();
            }
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * A failed rewarded load falls back to the Google interstitial; if that fails too, its
     * listener loads the Facebook one.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        FirstInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Required by PlaybackPreparer and left empty.
     */
    @Override
    public void preparePlayback() {

    }


    /**
     * Turns touches on the root layout into taps, double taps and flings through a
     * GestureDetector.
     */
    public class OnSwipeTouchListener implements View.OnTouchListener {
        private final GestureDetector gestureDetector;

        /**
         * Registers itself on the view, so constructing it is enough.
         */
        OnSwipeTouchListener(Context ctx, View view) {
            gestureDetector = new GestureDetector(ctx, new GestureListener());
            view.setOnTouchListener(this);
        }

        /**
         * Returns the detector's result, so consumed gestures stop there.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }

        /**
         * Single taps toggle the controls, double taps switch between fit and fill, and vertical
         * flings open or close the sheet.
         */
        public class GestureListener extends GestureDetector.SimpleOnGestureListener {

            /**
             * Both thresholds are 100: pixels of travel and pixels per second of speed.
             */
            private static final int SWIPE_THRESHOLD = 100;
            private static final int SWIPE_VELOCITY_THRESHOLD = 100;


            /**
             * Double tap switches between fit and fill and names the new mode in a toast.
             */
            @Override
            public boolean onDoubleTap(MotionEvent e) {

                // 0 is RESIZE_MODE_FIT.
                if (playerView.getResizeMode() ==0) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    Toast.makeText(VideoPlayer.this,"Zoomed to Fill",Toast.LENGTH_LONG).show();
                }else {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    Toast.makeText(VideoPlayer.this,"Original",Toast.LENGTH_LONG).show();
                }

                return super.onDoubleTap(e);
            }

            /**
             * Returning true on down lets the detector receive the rest of the gesture.
             */
            @Override
            public boolean onDown(MotionEvent e) {

                return true;
            }

            /**
             * Returning true claims the confirmed tap; the toggling happens in onSingleTapUp.
             */
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {

                return true;
            }

            /**
             * Collapses the sheet, then shows or hides the controls when the sheet is in the
             * collapsed state.
             */
            @Override
            public boolean onSingleTapUp(MotionEvent e) {

              try {

                // Collapsing first means a tap while the sheet is open only closes it, since
                // bottomSheetFlag is still false at this point.
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                // bottomSheetFlag is set by the sheet callback on collapse.
                if (bottomSheetFlag) {
                    if (layout.getVisibility() == View.GONE) {
                        layout.setVisibility(View.VISIBLE);
                        if (!visbilityBottomSheetOrNot)
                        bottomSheet.setVisibility(View.VISIBLE);
                        timerStart();
                    }
                    else
                        {
                        // Hiding clears the skip flag, so the next READY state does not bring the
                        // controls back.
                        rewardandForwardFlag = false;
                        layout.setVisibility(View.GONE);
                        bottomSheet.setVisibility(View.GONE);
                        timerStop();

                    }

                }
            }catch (NullPointerException npe){
                  npe.printStackTrace();
              }
              return true;
            }

            /**
             * Vertical flings beyond both thresholds open or close the sheet. Horizontal flings
             * are consumed without any action.
             */
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean result = false;
                try {
                    float diffY = e2.getY() - e1.getY();
                    float diffX = e2.getX() - e1.getX();
                    // The larger axis decides the direction: 150 px across and 40 px down counts
                    // as horizontal.
                    if (Math.abs(diffX) > Math.abs(diffY)) {
                        // Horizontal swipes are consumed but trigger no action
                        if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                            result = true;
                        }
                    } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        // A positive difference is a downward swipe, which collapses an expanded
                        // sheet and restarts the hide timer.
                        if (diffY > 0) {
                            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                if (!visbilityBottomSheetOrNot)
                                    bottomSheet.setVisibility(View.VISIBLE);
                                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                timerStart();
                            }
                        } else {
                            // An upward swipe expands the sheet and stops the hide timer.
                            if (!visbilityBottomSheetOrNot)
                                bottomSheet.setVisibility(View.VISIBLE);
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            timerStop();
                        }

                        result = true;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return result;
            }
        }

    }

    /**
     * Lists audio languages (type 0) or subtitle languages (type 1) as radio buttons; tapping one
     * changes the track selection.
     */
    class AudioSubtitleList extends RecyclerView.Adapter<AudioSubtitleList.RecyclerViewHolder> {
        /**
         * The language codes shown; the last entry is "Disable".
         */
        private List<String> productList;
        private String[] str = {
                "hin", "eng", "spa", "ben", "swe", "tur", "dut", "chi",
                "fre", "ger", "guj", "ind", "kor", "mal", "mni",
                "mar",
                "jpn", "tel", "tam", "kan", "nep", "rus", "urd", "ara",
                "tha", "vie", "rum", "por", "pol", "hun", "fin", "gre", "dan", "cze", "amh", "und"
        };
        /**
         * Numbers the unrecognised codes. It is shared by all rows of this adapter and grows with
         * each bind of such a code.
         */
        private int count = 0;
        private int catergoryFlag;

        /**
         * The activity argument is not kept.
         */
        AudioSubtitleList(Activity context, List<String> productList, int catergoryFlag) {
            this.productList = productList;
            this.catergoryFlag = catergoryFlag;
        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.audiolistlayout, parent, false);
            return new RecyclerViewHolder(view, catergoryFlag);
        }

        /**
         * Labels the row and checks the one now in use.
         */
        @Override
        public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int i) {
            if(productList.get(i)!=null) {
                try {

                        // Type 0 rows describe audio, other types describe subtitles.
                        if (catergoryFlag == 0) {

                            //If Audio Is Selected
                            Format sampleFormat = player_2.getAudioFormat();
                            // Falls back to "English" when the switch below does not run.
                            String defaultLan = "English";
                            Objects.requireNonNull(sampleFormat);
                            String format = ((Format) sampleFormat).language;
                            // The current audio format's language is the one compared against each
                            // row.
                            if (audioList.size() > 0 && format != null) {

                                // Two- and three-letter codes share a label; "Disable" keeps its
                                // own name.
                                switch (audioList.get(i)){
                                    case "eng":case "en":
                                    defaultLan = "English";
                                    break;
                                    case "spa":case "sp":
                                    defaultLan = "Spanish";
                                    break;
                                    case "ben":case "be":
                                    defaultLan = "Bengali";
                                    break;
                                    case "swe":case "sw":
                                    defaultLan = "Swedish";
                                    break;
                                    case "tha":case "th":
                                    defaultLan = "Thai";
                                    break;
                                    case "vie":case "vi":
                                    defaultLan = "Vietnamese";
                                    break;
                                    case "rum":
                                    defaultLan = "Romanian";
                                    break;
                                    case "por":case "po":
                                    defaultLan = "Portuguese";
                                    break;
                                    case "hin":case "hi":
                                    defaultLan = "Hindi";
                                    break;
                                    case "pol":
                                    defaultLan = "Polish";
                                    break;
                                    case "hun":case "hu":
                                    defaultLan = "Hungarian";
                                    break;
                                    case "fin":case "fi":
                                    defaultLan = "Finnish";
                                    break;
                                    case "gre":case "gr":
                                    defaultLan = "Greek";
                                    break;
                                    case "dan":case "da":
                                    defaultLan = "Danish";
                                    break;
                                    case "cze":case "cz":
                                    defaultLan = "Czech";
                                    break;
                                    case "amh":case "am":
                                    defaultLan = "Amharic";
                                    break;
                                    case "tur":case "tu":
                                    defaultLan = "Turkish";
                                    break;
                                    case "dut":case "du":
                                    defaultLan = "Dutch";
                                    break;
                                    case "chi":case "ch":
                                    defaultLan = "Chinese";
                                    break;
                                    case "fre":case "fr":
                                    defaultLan = "French";
                                    break;
                                    case "ger":case "ge":
                                    defaultLan = "German";
                                    break;
                                    case "guj":case "gu":
                                    defaultLan = "Gujarati";
                                    break;
                                    case "ind":case "in":
                                    defaultLan = "Indonesion";
                                    break;
                                    case "kor":case "ko":
                                    defaultLan = "Korean";
                                    break;
                                    case "mal":case "ma":case "ml":
                                    defaultLan = "Malayalam";
                                    break;
                                    case "mar":
                                    defaultLan = "Marathi";
                                    break;
                                    case "mni":case "mn":
                                    defaultLan = "Manipuri";
                                    break;
                                    case "jpn":case "jp":
                                    defaultLan = "Japanese";
                                    break;
                                    case "tel":case "te":
                                    defaultLan = "Telugu";
                                    break;
                                    case "tam":case "ta":
                                    defaultLan = "Tamil";
                                    break;
                                    case "kan":case "ka":
                                    defaultLan = "Kannada";
                                    break;
                                    case "nep":case "ne":
                                    defaultLan = "Nepali";
                                    break;
                                    case "rus":case "ru":
                                    defaultLan = "Russian";
                                    break;
                                    case "urd":case "ur":
                                    defaultLan = "Urdu";
                                    break;
                                    case "ara":case "ar":
                                    defaultLan = "Arabic";
                                    break;
                                    // "und" and unrecognised codes get numbered labels; the "und"
                                    // form has a space before the number.
                                    case "und":case "un":
                                    count++;
                                    defaultLan = "Untitle " + count;
                                    break;
                                    case "Disable":
                                    defaultLan = "Disable";
                                    break;
                                    // Unrecognised codes get a numbered label with no space.
                                    default:
                                    count++;
                                    defaultLan = "Untitle" + count;
                                    break;
                                }

                                // A single audio track is labelled after the movie's industry
                                if (audioList.size() == 1) {
                                    if (Industry.equalsIgnoreCase("Bollywood")){
                                        defaultLan = "Hindi";
                                    } else if (Industry.equalsIgnoreCase("HollywoodEnglish")){
                                        defaultLan = "English";

                                    } else if (Industry.equalsIgnoreCase("Hollywood")){
                                        defaultLan = "Hindi";

                                    } else if (Industry.equalsIgnoreCase("South")){
                                        defaultLan = "South";

                                    } else if (Industry.equalsIgnoreCase("Punjabi")){
                                        defaultLan = "Punjabi";

                                    }
                                }

                                // Unmuted: checks the row whose code equals the current audio
                                // language. Muted: checks the last row, "Disable".
                                if (player_2.getVolume() > 0) {
                                    if (audioList.get(i).equals(format)) {
                                        recyclerViewHolder.radioButton.setChecked(true);
                                    } else {
                                        recyclerViewHolder.radioButton.setChecked(false);
                                    }

                                } else {
                                    // The last row is the mute entry.
                                    if ((audioList.size() - 1) == i) {
                                        recyclerViewHolder.radioButton.setChecked(true);
                                    } else {
                                        recyclerViewHolder.radioButton.setChecked(false);
                                    }
                                }

                                recyclerViewHolder.radioButton.setText(defaultLan);

                            }
                        } else {
                            //If Subtitle Is Selected
                            if (subtitleList.size() > 0) {
                                // Subtitle rows are labelled only while a preferred text language
                                // is set.
                                String subtitlePreference = trackSelector.getParameters().preferredTextLanguage;
                                String defaultSub = "Disable";
                                // A null preference leaves the rows without labels.
                                if (subtitlePreference!=null){

                                    switch (subtitleList.get(i)){
                                        case "eng":case "en":
                                        defaultSub = "English";
                                        break;
                                        case "spa":case "sp":
                                        defaultSub = "Spanish";
                                        break;
                                        case "ben":case "be":
                                        defaultSub = "Bengali";
                                        break;
                                        case "swe":case "sw":
                                        defaultSub = "Swedish";
                                        break;
                                        case "tha":case "th":
                                        defaultSub = "Thai";
                                        break;
                                        case "vie":case "vi":
                                        defaultSub = "Vietnamese";
                                        break;
                                        case "rum":
                                        defaultSub = "Romanian";
                                        break;
                                        case "por":case "po":
                                        defaultSub = "Portuguese";
                                        break;
                                        case "hin":case "hi":
                                        defaultSub = "Hindi";
                                        break;
                                        case "pol":
                                        defaultSub = "Polish";
                                        break;
                                        case "hun":case "hu":
                                        defaultSub = "Hungarian";
                                        break;
                                        case "fin":case "fi":
                                        defaultSub = "Finnish";
                                        break;
                                        case "gre":case "gr":
                                        defaultSub = "Greek";
                                        break;
                                        case "dan":case "da":
                                        defaultSub = "Danish";
                                        break;
                                        case "cze":case "cz":
                                        defaultSub = "Czech";
                                        break;
                                        case "amh":case "am":
                                        defaultSub = "Amharic";
                                        break;
                                        case "tur":case "tu":
                                        defaultSub = "Turkish";
                                        break;
                                        case "dut":case "du":
                                        defaultSub = "Dutch";
                                        break;
                                        case "chi":case "ch":
                                        defaultSub = "Chinese";
                                        break;
                                        case "fre":case "fr":
                                        defaultSub = "French";
                                        break;
                                        case "ger":case "ge":
                                        defaultSub = "German";
                                        break;
                                        case "guj":case "gu":
                                        defaultSub = "Gujarati";
                                        break;
                                        case "ind":case "in":
                                        defaultSub = "Indonesion";
                                        break;
                                        case "kor":case "ko":
                                        defaultSub = "Korean";
                                        break;
                                        case "mal":case "ma":
                                        defaultSub = "Malayalam";
                                        break;
                                        case "mar":
                                        defaultSub = "Marathi";
                                        break;
                                        case "mni":case "mn":
                                        defaultSub = "Manipuri";
                                        break;
                                        case "jpn":case "jp":
                                        defaultSub = "Japanese";
                                        break;
                                        case "tel":case "te":
                                        defaultSub = "Telugu";
                                        break;
                                        case "tam":case "ta":
                                        defaultSub = "Tamil";
                                        break;
                                        case "kan":case "ka":
                                        defaultSub = "Kannada";
                                        break;
                                        case "nep":case "ne":
                                        defaultSub = "Nepali";
                                        break;
                                        case "rus":case "ru":
                                        defaultSub = "Russian";
                                        break;
                                        case "urd":case "ur":
                                        defaultSub = "Urdu";
                                        break;
                                        case "ara":case "ar":
                                        defaultSub = "Arabic";
                                        break;
                                        case "und":case "un":
                                        count++;
                                        defaultSub = "Untitle " + count;
                                        break;
                                        case "Disable":
                                        defaultSub = "Disable";
                                        break;
                                        default:
                                        count++;
                                        defaultSub = "Untitle" + count;
                                        break;
                                    }


                                    // With renderer 2 enabled, the row matching the preferred text
                                    // language is checked; with it disabled, the last row,
                                    // "Disable", is checked.
                                    if (!trackSelector.getRendererDisabled(2)) {
                                        if (subtitleList.get(i).equalsIgnoreCase(subtitlePreference)) {
                                            recyclerViewHolder.radioButton.setChecked(true);
                                        } else {
                                            recyclerViewHolder.radioButton.setChecked(false);
                                        }
                                    } else {
                                        // The last row is the off entry.
                                        if ((subtitleList.size() - 1) == i) {
                                            recyclerViewHolder.radioButton.setChecked(true);
                                        } else {
                                            recyclerViewHolder.radioButton.setChecked(false);
                                        }
                                    }
                                    recyclerViewHolder.radioButton.setText(defaultSub);
                                }
                            }
                        }

                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }
        }

        /**
         * A null list gives an empty view.
         */
        @Override
        public int getItemCount() {
            return productList == null ? 0 : productList.size();
        }

        /**
         * Holds one radio button, which applies the chosen language when tapped.
         */
        class RecyclerViewHolder extends RecyclerView.ViewHolder
        {
            RadioButton radioButton;
            RecyclerViewHolder(View itemView, int catergoryFlag) {
                super(itemView);
                radioButton=itemView.findViewById(R.id.radioButton);
                // Audio rows mute on the last entry or switch the preferred audio language;
                // subtitle rows turn text off on the last entry or switch the text language.
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The type passed to the holder is the adapter's type.
                        if(catergoryFlag==0){
                            try {
                                // the last entry mutes the audio
                                if(getAdapterPosition()==audioList.size()-1){
                                    // The last row mutes: the current volume is saved first, so
                                    // choosing a language later restores it.
                                    currentVolume=player_2.getVolume();
                                    player_2.setVolume(0);

                                }else{
                                    // Keeps the current text preference while the audio language
                                    // changes, and applies nothing when it is null.
                                    String overrideLanguage = trackSelector.getParameters().preferredTextLanguage;
                                    if (overrideLanguage != null) {
                                        player_2.setVolume(currentVolume);
                                        DefaultTrackSelector.Parameters parameters = currentParameters.buildUpon()
                                                .setMaxVideoSizeSd()
                                                .setPreferredAudioLanguage(audioList.get(getAdapterPosition()))
                                                .setPreferredTextLanguage(overrideLanguage)
                                                .build();
                                        trackSelector.setParameters(parameters);
                                    }
                                }
                                // Restores the controls, then closes the dialog.
                                layoutGoneorVisible();
                                main_dialog.dismiss();
                            }catch (ArrayIndexOutOfBoundsException | NullPointerException e){
                                e.printStackTrace();
                            }

                        }else {
                            try {
                                // the last entry turns subtitles off
                                if(getAdapterPosition()==subtitleList.size()-1){
                                    // The last row disables renderer 2 and clears track overrides.
                                    trackSelector.setRendererDisabled(2, true);
                                    trackSelector.clearSelectionOverrides();
                                }else{
                                    // Re-enables renderer 2 and prefers the chosen text language,
                                    // keeping the current audio language.
                                    trackSelector.setRendererDisabled(2, false);

                                    // A missing audio format throws NullPointerException, which is
                                    // caught.
                                    Format trackFormat = player_2.getAudioFormat();
                                    String overrideLanguage = Objects.requireNonNull(trackFormat).language;
                                    if (overrideLanguage != null) {
                                        DefaultTrackSelector.Parameters parameters = currentParameters.buildUpon()
                                                .setMaxVideoSizeSd()
                                                .setPreferredTextLanguage(subtitleList.get(getAdapterPosition()))
                                                .setPreferredAudioLanguage(overrideLanguage)
                                                .build();
                                        trackSelector.setParameters(parameters);
                                    }
                                }

                                layoutGoneorVisible();
                                main_dialog.dismiss();
                            }catch (ArrayIndexOutOfBoundsException | NullPointerException e){
                                e.printStackTrace();
                            }
                        }

                    }
                });

            }
        }

    }

    /**
     * Splits clicks into single and double clicks by the time since the previous click.
     */
    public static abstract class DoubleClickListener implements View.OnClickListener {

        /**
         * Two clicks less than 300 ms apart count as a double click.
         */
        private static final long DOUBLE_CLICK_TIME_DELTA = 300;//milliseconds

        /**
         * 0 before the first click, so the first click is always single.
         */
        long lastClickTime = 0;

        /**
         * Example: clicks at 1000 ms and 1200 ms give onSingleClick, then onDoubleClick; a third
         * at 1700 ms is single again.
         */
        @Override
        public void onClick(View v) {
            long clickTime = System.currentTimeMillis();
            // The first click of a pair has already fired onSingleClick before the double is seen.
            if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA){
                onDoubleClick(v);
                lastClickTime = 0;
            }else{
                onSingleClick(v);
            }
            // Runs on both paths, so the 0 set on a double click is replaced by this click's time.
            lastClickTime = clickTime;
        }

        public abstract void onSingleClick(View v);
        public abstract void onDoubleClick(View v);
    }

    /**
     * Empty override of the activity callback for pointer capture changes.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

//////////////////////////////////////   SUGGESTION PANNEL RECYCLER VIEW ADAPTER
    class playerSuggestionList extends RecyclerView.Adapter<playerSuggestionList.RecyclerViewHolder>{

        /**
         * 0 shows movie cards with name, category and rating; any other value shows numbered
         * episode cards.
         */
        private int flag;
        /**
         * 1-based number of the playing episode; 0 matches no card.
         */
        private int episodeNo;
        /**
         * True when the listed season is the playing one. Only then is the playing card marked.
         */
        private boolean innerSeasonFlag;
        private Activity ctx;
        private List<JustAddedMessages> productList;
        /**
         * Used for episode lists that can mark the playing episode.
         */
        playerSuggestionList(Activity ctx, List<JustAddedMessages> productList, int flag, int episodeNo, boolean innerSeasonFlag){
            this.productList=productList;
            this.ctx=ctx;
            this.flag=flag;
            this.episodeNo=episodeNo;
            this.innerSeasonFlag=innerSeasonFlag;

        }
        /**
         * Used for movie lists; the playing mark is off because episodeNo is 0 and innerSeasonFlag
         * defaults to false.
         */
        playerSuggestionList(Activity ctx, List<JustAddedMessages> productList, int flag){
            this.productList=productList;
            this.ctx=ctx;
            this.flag=flag;
            this.episodeNo=0;
        }

        /**
         * The holder gets this adapter's list, type and episode number for its click handling.
         */
        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.player_suggestion_list, parent, false);
            return new RecyclerViewHolder(v, ctx, productList, flag, episodeNo);
        }

        /**
         * Fills one card: the movie name, category and rating, or the episode number and "Now
         * Playing" marker.
         */
        @Override
        public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, final int position) {
            final JustAddedMessages product;
            product=productList.get(position);
            if(product!=null){
                // Movie cards.
                if(flag==0){
                    // A "FALSE" name clears the text, so a recycled row does not show the previous
                    // item's name.
                    holder.movieName.setText("");
                    // Names marked "FALSE" keep the blank text set above.
                    if(!product.getMovieName().equalsIgnoreCase("FALSE")){
                        String name = product.getMovieName();
                        // The "[+18] " prefix is added before the length check, so it counts
                        // toward the limit.
                        if(product.getCatergory().equalsIgnoreCase("Adult")){
                            name = "[+18] "+name;
                        }
                        // Names over 35 characters become their first 30 plus "....". A
                        // 40-character name shows as 34 characters.
                        if(name.length()>35){
                            StringBuilder builder = new StringBuilder();
                            for (int i=0;i<30;i++){
                                builder.append(name.charAt(i));
                            }
                            builder.append("....");
                            name = builder.toString();
                        }
                        holder.movieName.setText(name);
                    }
                    // The drive image is used when "driveImageShowOrNot" is missing or "true"; any
                    // other value uses the plain horizontal image.
                    if(ctx!=null){
                        try{
                            final SharedPreferences prefs = ctx.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                            // A missing key counts as "true".
                            String driveImageShowOrNot = prefs.getString("driveImageShowOrNot",null);
                            if(driveImageShowOrNot!=null){
                                if(driveImageShowOrNot.equalsIgnoreCase("true")){
                                    horizontalDriveImageLoad(product, holder);
                                }else{
                                    horizontalMyDataLoad(product, holder);
                                }
                            }else{
                                horizontalDriveImageLoad(product, holder);
                            }
                        }catch (IllegalArgumentException | NullPointerException e){
                            e.printStackTrace();
                        }
                    }
                    // "Fantacy" is shown as "Fantasy" and "webSeries" as "Web Series"; other
                    // categories are shown as stored.
                    if(product.getCatergory().equalsIgnoreCase("Fantacy")){
                        holder.catergory.setText("Fantasy");
                    }else if(product.getCatergory().equalsIgnoreCase("webSeries")){
                        holder.catergory.setText("Web Series");
                    }else{
                        holder.catergory.setText(product.getCatergory());
                    }

                    // A rating of "FALSE" hides both the rating text and the star.
                    if(product.getRating().equalsIgnoreCase("FALSE")){
                        holder.rating.setVisibility(View.GONE);
                        holder.star.setVisibility(View.GONE);
                    }else{
                        holder.rating.setVisibility(View.VISIBLE);
                        holder.star.setVisibility(View.VISIBLE);
                        holder.rating.setText(product.getRating());
                    }

                }else{

                    // Episode cards choose their image by the same preference rule.
                    if(ctx!=null){
                        try{
                            final SharedPreferences prefs = ctx.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                            String driveImageShowOrNot = prefs.getString("driveImageShowOrNot",null);
                            if(driveImageShowOrNot!=null){
                                if(driveImageShowOrNot.equalsIgnoreCase("true")){
                                    horizontalDriveImageLoad(product, holder);
                                }else{
                                    horizontalMyDataLoad(product, holder);
                                }
                            }else{
                                horizontalDriveImageLoad(product, holder);
                            }
                        }catch (IllegalArgumentException | NullPointerException e){
                            e.printStackTrace();
                        }
                    }

                    // Cards are numbered from position + 1, so the first card reads "Episode- 1".
                    int value = position + 1;
                    // Only the card for the playing episode, in the playing season, reads "Now
                    // Playing" with the animated bars.
                    if(value == episodeNo ){
                        if(innerSeasonFlag){

                            holder.episodeText.setText("Now Playing");
                            holder.equalizerView.setVisibility(View.VISIBLE);
                            holder.equalizerView.animateBars();

                        }else{
                            holder.episodeText.setText("Episode- "+value);
                            holder.equalizerView.setVisibility(View.GONE);

                        }
                    }else {

                        holder.episodeText.setText("Episode- "+value);
                        holder.equalizerView.setVisibility(View.GONE);

                    }

                }

            }


        }

        /**
         * A null list shows no cards.
         */
        @Override
        public int getItemCount() {
            return productList == null ? 0 : productList.size();
        }
        /**
         * Loads the plain horizontal image with Glide and a placeholder.
         */
        private void horizontalMyDataLoad(JustAddedMessages product, final RecyclerViewHolder holder) {
            try {
                // Cancels any Picasso load still pending for this recycled view, so it cannot
                // overwrite the Glide image later.
                Picasso.get().cancelRequest(holder.imageView);
                Glide.with(ctx).load(product.getImageUrlHorizontal())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.banner_hoirzontal_image))
                        .into(holder.imageView);
            }catch (IllegalArgumentException | NullPointerException e){
                e.printStackTrace();
            }
        }
        /**
         * Tries the drive image with Glide; if that fails, loads the plain horizontal image with
         * Picasso.
         */
        private void horizontalDriveImageLoad(final JustAddedMessages product, final RecyclerViewHolder holder) {
            try{
                // Cancels a pending Picasso fallback from an earlier binding of this view.
                Picasso.get().cancelRequest(holder.imageView);
                Glide.with(ctx).load(product.getDriveImageUrlHorizontal())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.banner_hoirzontal_image))
                        .listener(new RequestListener<Drawable>() {
                            // On failure, Picasso loads the other address at 200 by 200 with
                            // placeholder and error images.
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                try{
                                    Picasso.get().load(product.getImageUrlHorizontal())
                                            .error(R.drawable.banner_hoirzontal_image)
                                            .resize(200, 200)
                                            .placeholder(R.drawable.banner_hoirzontal_image)
                                            .into(holder.imageView);
                                }catch (IllegalArgumentException | NullPointerException ex ){
                                    ex.printStackTrace();
                                }
                                // Returning true tells Glide the failure is handled, so it does
                                // not put its own error image over the Picasso load.
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide set the loaded image on the view.
                                return false;
                            }
                        })
                        .into(holder.imageView);
            }catch (IllegalArgumentException | NullPointerException e){
                e.printStackTrace();
            }

        }


///////////// SUGGESTION PANNEL RECYCLER VIEW ADAPTER   CONSTRUCTOR

        public playerSuggestionList(List<JustAddedMessages> productList, int episodeNo, boolean innerSeasonFlag) {

            // ctx stays null with this constructor, so onBindViewHolder skips image loading.
            this.productList = productList;
            this.episodeNo=episodeNo;
            this.innerSeasonFlag=innerSeasonFlag;

        }

/////////////////////////// SUGGESTION PANNEL RECYCLER VIEW ADAPTER   RECYCLER VIEW HOLDER

        public class RecyclerViewHolder extends RecyclerView.ViewHolder {

// Variable Declaration

            Context ctx;
            ImageView imageView;
            TextView movieName;
            TextView catergory;
            TextView rating;
            ImageView star;
            RelativeLayout rootlayout;
            LinearLayout innerLayout;
            RelativeLayout bottomLayout;
            TextView episodeText;
            View seasonBackgroundView;
            EqualizerView equalizerView;



//////////////////////////////  SUGGESTION PANNEL RECYCLER VIEW ADAPTER   RECYCLER VIEW CONSTRUCTOR


            RecyclerViewHolder(View itemView, Activity ctx, final List<JustAddedMessages> productList, final int index, final int episodeNo) {
                // Looks up the card views, sets the layout for the card type and attaches the
                // click handlers.
                super(itemView);

                this.ctx = ctx;

                imageView=(ImageView)itemView.findViewById(R.id.image);
                imageView.setClickable(true);

                movieName=(TextView)itemView.findViewById(R.id.movieName);
                catergory=(TextView)itemView.findViewById(R.id.catergory);
                rating=(TextView)itemView.findViewById(R.id.rating);
                star=(ImageView)itemView.findViewById(R.id.star);
                rootlayout =itemView.findViewById(R.id.imageClick);
                innerLayout=itemView.findViewById(R.id.innerLayout);
                bottomLayout=itemView.findViewById(R.id.bottomLayout);
                episodeText=(TextView)itemView.findViewById(R.id.episodeText);
                seasonBackgroundView= itemView.findViewById(R.id.seasonBackgroundView);
                equalizerView=itemView.findViewById(R.id.equalizer_view);

                // Type 0 shows the movie info bar; other types show the episode label and season
                // background.
                if (index ==0){

                    bottomLayout.setVisibility(View.VISIBLE);
                    episodeText.setVisibility(View.GONE);
                    seasonBackgroundView.setVisibility(View.GONE);
                    equalizerView.setVisibility(View.GONE);

                }
                else {

                    // Episode cards hide the movie info bar; the equalizer's visibility is left to
                    // binding.
                    bottomLayout.setVisibility(View.GONE);
                    episodeText.setVisibility(View.VISIBLE);
                    seasonBackgroundView.setVisibility(View.VISIBLE);

                }

                // Opens the tapped item, or handles the playing episode in place.
                innerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Taps count only while the sheet is expanded or the panel is open.
                        if (bottomSheetClickableFlag){
                            JustAddedMessages model = productList.get(getAdapterPosition());
                                if (model != null){
                                    try {
                                        if (model.getKey() != null){

                                            // Web-series items open as episodes; anything else
                                            // opens as a recommended movie with flag 3.
                                            if (model.getIndustry().equalsIgnoreCase("webSeries")){

                                                // The playing episode of the playing season is not
                                                // restarted.
                                                if (innerSeasonFlag && episodeNo-1==getAdapterPosition()){


                                                    // With the sheet expanded, the first tap on the
                                                    // playing card only collapses it.
                                                    if (!bottomSheetFlag){

                                                        bottomSheetFlag=true;
                                                        if (bottomSheetBehavior!=null)
                                                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                                        timerStart();

                                                    }
                                                    else {

                                                        // Otherwise it resumes playback and closes the panel
                                                        // with the controls showing.
                                                        player_2.setPlayWhenReady(true);
                                                        suggestionListLayout.setVisibility(View.GONE);
                                                        layout.setVisibility(View.VISIBLE);

                                                        if (!visbilityBottomSheetOrNot) {
                                                            bottomSheet.setVisibility(View.VISIBLE);
                                                        }

                                                        bar.setVisibility(View.GONE);
                                                        play.setVisibility(View.GONE);
                                                        pause.setVisibility(View.VISIBLE);
                                                        forward.setVisibility(View.VISIBLE);
                                                        rewind.setVisibility(View.VISIBLE);
                                                        forwardText.setVisibility(View.GONE);
                                                        rewardText.setVisibility(View.GONE);

                                                    }
                                                }
                                                else {

                                                    // Releases and clears the player before opening the
                                                    // tapped episode.
                                                    if (player_2!=null){
                                                        player_2.release();
                                                        player_2=null;
                                                    }
                                                    Intent intent = new Intent(ctx, VideoPlayer.class);
                                                    intent.putExtra("url", model.getVideoUrl());
                                                    intent.putExtra("key",model.getKey());
                                                    intent.putExtra("path", model.getPath());
                                                    // The position becomes the 1-based episode number,
                                                    // so the third card opens episode "3".
                                                    intent.putExtra("episode", Integer.toString(getAdapterPosition() + 1));
                                                    intent.putExtra("movieName", model.getMovieName());
                                                    intent.putExtra("imageHorizontalPoster", model.getImageUrlHorizontal());
                                                    intent.putExtra("imageVericalPoster", model.getImageUrlVertical());
                                                    intent.putExtra("driveImageHorizontalPoster", model.getDriveImageUrlHorizontal());
                                                    intent.putExtra("driveImageVerticalPoster", model.getDriveImageUrlVertical());
                                                    intent.putExtra("Catergory", model.getCatergory());
                                                    intent.putExtra("activity", model.getActivity());
                                                    intent.putExtra("rating",model.getRating());
                                                    intent.putExtra("Industry",model.getIndustry());
                                                    intent.putExtra("directLinkSecond",model.getDirectLinkSecond());
                                                    intent.putExtra("catergoryFlag",1);
                                                    intent.putExtra("htmlFile", model.getHtmlFile());
                                                    intent.putExtra("flag",0);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    ctx.startActivity(intent);

                                                }
                                            }
                                            else{
                                                // Any other item opens as a recommended movie with
                                                // flag 3.
                                                if (player_2!=null){
                                                    player_2.release();
                                                    player_2=null;
                                                }
                                                Intent intent = new Intent(ctx, VideoPlayer.class);
                                                intent.putExtra("url", model.getVideoUrl());
                                                intent.putExtra("key",model.getKey());
                                                intent.putExtra("path", model.getPath());
                                                intent.putExtra("movieName", model.getMovieName());
                                                intent.putExtra("imageHorizontalPoster", model.getImageUrlHorizontal());
                                                intent.putExtra("imageVericalPoster", model.getImageUrlVertical());
                                                intent.putExtra("driveImageHorizontalPoster", model.getDriveImageUrlHorizontal());
                                                intent.putExtra("driveImageVerticalPoster", model.getDriveImageUrlVertical());
                                                intent.putExtra("Catergory", model.getCatergory());
                                                intent.putExtra("activity", model.getActivity());
                                                intent.putExtra("rating",model.getRating());
                                                intent.putExtra("Industry",model.getIndustry());
                                                intent.putExtra("directLinkSecond",model.getDirectLinkSecond());
                                                intent.putExtra("catergoryFlag",0);
                                                intent.putExtra("htmlFile", model.getHtmlFile());
                                                intent.putExtra("flag",3);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                ctx.startActivity(intent);
                                            }
                                        }
                                    }
                                    catch (NullPointerException | ArrayIndexOutOfBoundsException mNull){
                                        mNull.printStackTrace();
                                    }
                                }
                        }

                    }
                });

                // Same handling as the card body, except the resume path makes the card's own root
                // visible instead of the control layout.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (bottomSheetClickableFlag){
                            JustAddedMessages model = productList.get(getAdapterPosition());
                            if (model != null){


                                try {
                                    if (model.getKey()!=null){

                                        if (model.getIndustry().equalsIgnoreCase("webSeries")){

                                            if (innerSeasonFlag && episodeNo-1==getAdapterPosition()){


                                                if (!bottomSheetFlag){

                                                    bottomSheetFlag=true;
                                                    if (bottomSheetBehavior!=null)
                                                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                                    timerStart();

                                                }
                                                else {

                                                    // Resumes playback and closes the panel.
                                                    player_2.setPlayWhenReady(true);
                                                    suggestionListLayout.setVisibility(View.GONE);
                                                    rootlayout.setVisibility(View.VISIBLE);
                                                    bar.setVisibility(View.GONE);
                                                    play.setVisibility(View.GONE);
                                                    pause.setVisibility(View.VISIBLE);
                                                    forward.setVisibility(View.VISIBLE);
                                                    rewind.setVisibility(View.VISIBLE);
                                                    forwardText.setVisibility(View.GONE);
                                                    rewardText.setVisibility(View.GONE);

                                                }
                                            }
                                            else {

                                                if (player_2!=null){
                                                    player_2.release();
                                                    player_2=null;
                                                }
                                                Intent intent = new Intent(ctx, VideoPlayer.class);
                                                intent.putExtra("url", model.getVideoUrl());
                                                intent.putExtra("key",model.getKey());
                                                intent.putExtra("path", model.getPath());
                                                intent.putExtra("episode", Integer.toString(getAdapterPosition() + 1));
                                                intent.putExtra("movieName", model.getMovieName());
                                                intent.putExtra("imageHorizontalPoster", model.getImageUrlHorizontal());
                                                intent.putExtra("imageVericalPoster", model.getImageUrlVertical());
                                                intent.putExtra("driveImageHorizontalPoster", model.getDriveImageUrlHorizontal());
                                                intent.putExtra("driveImageVerticalPoster", model.getDriveImageUrlVertical());
                                                intent.putExtra("Catergory", model.getCatergory());
                                                intent.putExtra("activity", model.getActivity());
                                                intent.putExtra("rating",model.getRating());
                                                intent.putExtra("Industry",model.getIndustry());
                                                intent.putExtra("directLinkSecond",model.getDirectLinkSecond());
                                                intent.putExtra("catergoryFlag",1);
                                                intent.putExtra("htmlFile", model.getHtmlFile());
                                                intent.putExtra("flag",0);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                ctx.startActivity(intent);
                                            }
                                        }
                                        else{
                                            if (player_2!=null){
                                                player_2.release();
                                                player_2=null;
                                            }
                                            Intent intent = new Intent(ctx, VideoPlayer.class);
                                            intent.putExtra("url", model.getVideoUrl());
                                            intent.putExtra("key",model.getKey());
                                            intent.putExtra("path", model.getPath());
                                            intent.putExtra("movieName", model.getMovieName());
                                            intent.putExtra("imageHorizontalPoster", model.getImageUrlHorizontal());
                                            intent.putExtra("imageVericalPoster", model.getImageUrlVertical());
                                            intent.putExtra("driveImageHorizontalPoster", model.getDriveImageUrlHorizontal());
                                            intent.putExtra("driveImageVerticalPoster", model.getDriveImageUrlVertical());
                                            intent.putExtra("Catergory", model.getCatergory());
                                            intent.putExtra("activity", model.getActivity());
                                            intent.putExtra("rating",model.getRating());
                                            intent.putExtra("Industry",model.getIndustry());
                                            intent.putExtra("directLinkSecond",model.getDirectLinkSecond());
                                            intent.putExtra("catergoryFlag",0);
                                            intent.putExtra("htmlFile", model.getHtmlFile());
                                            intent.putExtra("flag",3);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            ctx.startActivity(intent);
                                        }
                                    }
                                }
                                catch (NullPointerException | ArrayIndexOutOfBoundsException mNull){
                                    mNull.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
        }

    }


/////////////////////////////////////////////////////     CUSTOM CALL RECIEVER
    public class CallReceiver extends PhonecallReceiver {

        /**
         * An incoming call pauses playback. The other call events do nothing.
         */
        @Override
        protected void onIncomingCallReceived(Context ctx, String number, Date start) {

// If there is incoming call pause the video
            player_2.setPlayWhenReady(false);
        }

        @Override
        protected void onIncomingCallAnswered(Context ctx, String number, Date start) {
        }

        @Override
        protected void onIncomingCallEnded(Context ctx, String number, Date start, Date end) {

        }

        @Override
        protected void onOutgoingCallStarted(Context ctx, String number, Date start) {

        }

        @Override
        protected void onOutgoingCallEnded(Context ctx, String number, Date start, Date end) {

        }

        /**
         * A missed call also pauses playback.
         */
        @Override
        protected void onMissedCall(Context ctx, String number, Date start) {

// If the missed call is done pause the video
            player_2.setPlayWhenReady(false);

        }

    }

    /**
     * Reacts to player state changes and errors; the other events are only logged.
     */
    private class PlayerEventListener implements Player.EventListener {

        /**
         * Logged only.
         */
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

        /**
         * Drives the controls and the break poller from the play intent and the playback state.
         */
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            // While playing, the poller starts after the first READY, when no poller is running.
            // Pausing stops it.
            if (playWhenReady) {
                if (!firstTimeCount){
                    if (handerFlag) {
                        HandlerStart();
                    }
                }
            } else {
                // Stops the one-second break checks while paused.
                HandlerStop();
            }
            // Buffering shows the spinner, ready sets up the controls and extras, and ended
            // chooses auto-play or the replay state.
            switch (playbackState) {
                // Buffering hides the sheet and the panel, shows the spinner and stops the hide
                // timer.
                case Player.STATE_BUFFERING:
                    layout.setVisibility(View.VISIBLE);
                    bottomSheet.setVisibility(View.GONE);
                    suggestionListLayout.setVisibility(View.GONE);
                    bar.setVisibility(View.VISIBLE);
                    play.setVisibility(View.GONE);
                    pause.setVisibility(View.GONE);
                    // Re-enables play, in case an end state had disabled it.
                    play.setEnabled(true);
                    play.setClickable(true);

                    timerStop();

                    break;

                // Runs on each READY state, including after seeks.
                case Player.STATE_READY:

                    // Reports a view on the first READY of this screen; onPostExecute clears the
                    // flag when the request ends.
                    if (firstTimeCall) {
                        VideoViewCount();
                    }
                    // The seek bar works in milliseconds; the duration is cast to int.
                    seekBar.setMax((int) player_2.getDuration());
                    totalDurationText.setText(convertTime(player_2.getDuration()));
                    timerStart();

                    // Each READY starts a new 500 ms poller.
                    startHandlerForSeekBar();

                    // Skip labels start from 0 after each seek.
                    forwardCount = 0;
                    rewardCount = 0;

                    // Collect the audio and subtitle languages only once per player
                    if (audioSubtitleFlag){

                        // The volume is saved so choosing a language after muting can restore it.
                        currentVolume = player_2.getVolume();
                        for (int i = 0; i < player_2.getCurrentTrackGroups().length; i++) {

                            // Each track group is judged by its first format's type, language and
                            // id.
                            String contentTypde0 = player_2.getCurrentTrackGroups().get(i).getFormat(0).sampleMimeType;
                            String lang = player_2.getCurrentTrackGroups().get(i).getFormat(0).language;
                            String id = player_2.getCurrentTrackGroups().get(i).getFormat(0).id;

                            if (contentTypde0 != null){

                                // Audio tracks need an id and a language.
                                if (contentTypde0.contains("audio") && id != null && lang != null) {
                                    audioList.add(lang);
                                } else if (contentTypde0.contains("subrip") && id != null && lang != null) {
                                    subtitleList.add(lang);
                                }else if (contentTypde0.contains("x-ssa") && id != null && lang != null) {
                                    subtitleList.add(lang);
                                }

                            }

                        }

                        // LinkedHashSet removes duplicates and keeps the first-seen order: audio
                        // codes "hin", "eng", "hin" become "hin", "eng", and then "Disable" is
                        // added last.
                        Set<String> subtitleSet = new LinkedHashSet<>(subtitleList);
                        Set<String> ListWithNoDuplicateAudio = new LinkedHashSet<>(audioList);
                        List<String> audioListNew = new ArrayList<>(ListWithNoDuplicateAudio);
                        List<String> subtitleListNew = new ArrayList<>(subtitleSet);
                        
                        audioList = new ArrayList<>();
                        audioList = audioListNew;
                        subtitleList = new ArrayList<>();
                        subtitleList = subtitleListNew;

                        // "Disable" is appended last only to a non-empty list; the dialog treats
                        // the last row as off.
                        if (audioList.size() > 0){
                            audioList.add("Disable");
                        }

                        if (subtitleList.size() > 0){
                            subtitleList.add("Disable");
                        }

                        // Collection runs once per screen.
                        audioSubtitleFlag = false;
                    }

                    // After a skip, the controls stay visible with play or pause matching the
                    // player.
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
                        // Paused and ready: the full controls with play showing.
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

                            // The first READY while playing shows every control, the toolbar
                            // included, and starts the hide timer.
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
                                // Later READY states while playing keep the controls hidden.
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
                    // First READY of this screen: the breaks are scheduled from the duration and
                    // polling begins.
                    if (firstTimeCount) {
                        firstTimeCount = false;

                        if (player_2 != null) {
                            // addTimer writes the break times that showAdFunction reads.
                            addTimer(player_2.getDuration());
                        }

                        // Starts the one-second break check.
                        HandlerStart();
                    }

                    break;

                // End of playback.
                case Player.STATE_ENDED:

                    // A movie auto-plays the next suggestion when either switch is "true";
                    // otherwise it shows the replay state.
                    if (catergoryFlag == 0){

                        SharedPreferences preferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);

                        String s_list = preferences.getString("suggestionListShowOrNot","");
                        String s_list_player = preferences.getString("playerSugggestionList","");

                        if (s_list != null){

                            // Auto-play overlay with the controls hidden.
                            if (s_list.equals("true") || s_list_player.equals("true")){
                                try{

                                    layout.setVisibility(View.GONE);
                                    bottomSheet.setVisibility(View.GONE);
                                    play.setVisibility(View.GONE);
                                    bar.setVisibility(View.GONE);
                                    pause.setVisibility(View.GONE);
                                    timerStop();
                                    // AutoPlayFunction opens the first suggestion after 6 seconds
                                    // unless cancelled.
                                    AutoPlayFunction();

                                }catch (NumberFormatException e){
                                    e.printStackTrace();
                                }
                            }  else {

                                // Replay state: play is shown but disabled, and rewind re-enables
                                // it.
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
                                // Play stays disabled until rewind or the hide timer re-enables
                                // it.
                                play.setEnabled(false);
                                timerStop();
                            }

                        }

                    } else {

                        try{
                            // The episode number drives the auto-play check below; a non-numeric
                            // value skips both outcomes.
                            int episode_number = Integer.parseInt(episode);

                            // Auto-play is used only if the suggestion list holds more than
                            // episode_number entries. For example, episode "3" with 5 entries
                            // auto-plays, and episode "5" with 5 entries shows the end screen.
                            if (allSuggestionList != null && allSuggestionList.size() > episode_number){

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

        /**
         * Online failures show a message, report the error and, for 429, rebuild the player.
         * Offline failures save the position so the play button can retry.
         */
        @Override
        public void onPlayerError(ExoPlaybackException e) {

            // Cancels the view-count report for this screen.
            firstTimeCall = false;
            try {

                // False means a network was seen, so the failure is not blamed on connectivity.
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
                    // The error type decides the message and what is reported.
                    switch (e.type) {
                        // Source errors are reported with the message of the underlying exception.
                        case ExoPlaybackException.TYPE_SOURCE:

                            String message = e.getSourceException().getMessage();

                            if (message != null) {

                                // HTTP 400, HTTP 403, or no extractor able to read the stream, are
                                // reported to the user as an expired link.
                                if (message.equalsIgnoreCase("Response code: 400") || message.equalsIgnoreCase("Response code: 403") ||
                                        message.equalsIgnoreCase("None of the available extractors (MatroskaExtractor, FragmentedMp4Extractor, Mp4Extractor, Mp3Extractor, AdtsExtractor, Ac3Extractor, TsExtractor, FlvExtractor, OggExtractor, PsExtractor, WavExtractor) could read the stream.")) {

                                    // Only a message is shown; the player stays in its failed
                                    // state.
                                    Toast.makeText(VideoPlayer.this, "Video Link is Expire, Play video after some time later", Toast.LENGTH_LONG).show();

                                } else if (message.equalsIgnoreCase("Response code: 429")){

                                    // For response 429, both language lists are emptied and the
                                    // controls re-enabled. The player is released and its
                                    // reference cleared before initializePlayer is called.
                                    audioList = new ArrayList<>();
                                    subtitleList = new ArrayList<>();
                                    if (player_2 != null) {
                                        player_2.release();
                                    }
                                    player_2 = null;
                                    play.setEnabled(true);
                                    rootLayout.setEnabled(true);
                                    initializePlayer();

                                } else {
                                    // Any other message is shown as an unsupported video.
                                    Toast.makeText(VideoPlayer.this, "Video Not Supported Please Download the Video", Toast.LENGTH_LONG).show();
                                }

                            }

                            // "databaseUseOrNot" set to "true" sends the report to the web
                            // endpoint; anything else sends it to Firebase.
                            SharedPreferences preferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                            String databaseUseOrNot = preferences.getString("databaseUseOrNot", "false");

                            // The report runs for every source error, including 429 and an expired
                            // link.
                            if (databaseUseOrNot != null && databaseUseOrNot.equalsIgnoreCase("true")){
                                ErrorVideoSaveInOwnDatabase(e.getSourceException().getMessage());
                            } else {
                                ErrorVideoSaveInDatabase(e.getSourceException().getMessage());
                            }

                            break;
                        // Renderer and unexpected errors are reported with the exception's own
                        // message.
                        case ExoPlaybackException.TYPE_UNEXPECTED:
                        case ExoPlaybackException.TYPE_RENDERER:
                            Toast.makeText(VideoPlayer.this, "Video Not Supported Please Download the Video", Toast.LENGTH_LONG).show();
                            SharedPreferences preferences1 = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                            String databaseUseOrNot1 = preferences1.getString("databaseUseOrNot", "false");
                            if (databaseUseOrNot1 != null && databaseUseOrNot1.equalsIgnoreCase("true")){
                                ErrorVideoSaveInOwnDatabase(e.getMessage());
                            } else {
                                ErrorVideoSaveInDatabase(e.getMessage());
                            }
                            break;
                        // Other error types are reported as "UnKnown Type".
                        default:
                            SharedPreferences preferences2 = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                            String databaseUseOrNot2 = preferences2.getString("databaseUseOrNot", "false");
                            if (databaseUseOrNot2 != null && databaseUseOrNot2.equalsIgnoreCase("true")){
                                ErrorVideoSaveInOwnDatabase("UnKnown Type");
                            } else {
                                ErrorVideoSaveInDatabase("UnKnown Type");
                            }
                            Toast.makeText(VideoPlayer.this, "Video Not Supported Please Download the Video", Toast.LENGTH_LONG).show();
                            break;
                    }

                } else {
                    // Offline: the next play tap rebuilds the player from the saved position.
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
                    // Saved here because the player will be released and rebuilt on retry.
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
