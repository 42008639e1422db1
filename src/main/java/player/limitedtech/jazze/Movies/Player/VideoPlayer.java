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

public class VideoPlayer extends AppCompatActivity implements PlaybackPreparer, RewardedVideoAdListener {
    /**
     * Compile-time constants are inlined into any class that references them, so changing a value
     * means recompiling those callers.
     */
    public static final String VIDEO_TYPE = "video_type";
    public static final int SIMPLE_VIDEO = 101;
    /**
     * A final instance field despite the constant-style name, so each activity instance builds its
     * own meter.
     */
    private final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    private boolean crossFlag = true;
    private boolean bottomSheetClickableFlag = false;
    private boolean bottomSheetFlag = true;
    private boolean pauseFlag = false;
    private boolean showpopupmenuFlag = false;
    private boolean internetconnectedFlag = false;
    private boolean playbuttoninternetConnectedFlag = false;

    private boolean firstTimeCall = true;
    private boolean firstTimeVideoPlayOrNot = true;
    private boolean betweenAdShow = false;
    private boolean handerFlag = true;
    private boolean timerFlag = false;
    private boolean rewardandForwardFlag = false;
    private boolean videoShowOrNot = false;
    private int forwardCount = 0;
    private int rewardCount = 0;
    private int catergoryFlag = 0;

    private boolean Microphone_Plugged_in = false;
    private BroadcastReceiver mReceiver;
    private BroadcastReceiver broadcastReceiver;

    private TextView seasonText, bottomSeasonText, forwardText, rewardText;
    private SimpleExoPlayer player_2;
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters currentParameters;
    private boolean visbilityBottomSheetOrNot = false;
    private PopupMenu popup;
    private RecyclerView slidingRecyclerView, RecyclerViewSuggestionList;
    /**
     * Created empty with the instance, so these two lists are never null, though they may hold no
     * entries.
     */
    private List<String> audioList = new ArrayList<>();
    private List<String> subtitleList = new ArrayList<>();
    private boolean audioSubtitleFlag = true;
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
     * Static, so one value is shared by every VideoPlayer instance and survives the activity being
     * recreated while the process lives. A new screen sees whatever the last one left here.
     */
    private static String url;
    private String currentTime;
    /**
     * Static like url: it starts true once per process, not once per activity, so resetting it is
     * up to the code that reads it.
     */
    private static boolean firstTimeCount = true;
    /**
     * Static counter shared across instances. It starts at 0 only when the class is first loaded.
     */
    private static int flag = 0;
    private long playbackPosition;
    private CountDownTimer countDownTimer, AutoPlaytimer, firstDownTimer;
    private List<JustAddedMessages> productList, catergoryListAdapter, allSuggestionList, suggestionList, seasonMessage;
    private ProgressDialog progressDialog;
    private Runnable runnable;
    /**
     * Written out in full because the imported InterstitialAd name already belongs to the Google
     * ad class used at FirstInterstitialAd.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;
    private InterstitialAdListener interstitialAdListener;
    /**
     * Null until assigned. Once created, every element starts false.
     */
    private boolean[] checkAdShowArray;
    private LinearLayoutManager horizontalManager, bottomHorizontalManager;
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
    private BottomSheetBehavior bottomSheetBehavior;
    private ProgressBar bar;
    private InterstitialAd FirstInterstitialAd;


}
