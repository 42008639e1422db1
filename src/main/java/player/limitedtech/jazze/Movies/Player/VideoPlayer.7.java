package player.limitedtech.jazze.Movies.Player;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.util.List;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.R;

public class VideoPlayer extends AppCompatActivity implements PlaybackPreparer , RewardedVideoAdListener {
    private List<JustAddedMessages> productList;
    private TextView showAdText;
    private RelativeLayout bottomLayout,tollbarLayout,bottomSheet,centerLayout;
    private CoordinatorLayout rootLayout;
    private RelativeLayout layout;
    private PlayerView playerView;
    private BottomSheetBehavior bottomSheetBehavior;
    private SimpleExoPlayer player_2;
    private boolean bottomSheetFlag = true, betweenAdShow = false, rewardandForwardFlag = false, videoShowOrNot=false;
    private InterstitialAd FirstInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    private int catergoryFlag = 0;
    private CountDownTimer  firstDownTimer;
    private ProgressDialog progressDialog;
    private boolean visbilityBottomSheetOrNot = false;


    private CircularProgressBar progressBar;


    /**
     * This builds a progressive media source with the default extractors and the "Jazze" user
     * agent. A new bandwidth meter is created on every call. The null handler and listener mean no
     * source events are reported.
     */
    private MediaSource buildMediaSource(Uri uri) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, "Jazze"),bandwidthMeter);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        return new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, null, null);
    }


    @Override
    public void onRewardedVideoAdLoaded() {
        // betweenAdShow marks an ad shown during playback. That case pauses the video, hides the
        // controls and runs a six-second countdown first. Any other ad is shown as soon as it
        // loads.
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
            final long oneSec = 100;
            final long tillfinish = 6000;
            // Countdown shown before the rewarded ad appears during playback
            new CountDownTimer(tillfinish, oneSec) {
                @Override
                public void onTick(long l) {
                    // l is the time left in milliseconds and the bar is given seconds. For
                    // example, 4500 ms left sets 4.5. The timer ticks every 100 ms for 6000 ms.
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
            mRewardedVideoAd.show();
        }


    }


    @Override
    public void onRewardedVideoAdOpened() {

        // For an ad shown before playback, the pending start timer and the progress dialog are
        // cancelled once the ad opens. An IllegalArgumentException from either is logged so the ad
        // still opens.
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

    @Override
    public void onRewardedVideoAdClosed() {

        // This undoes what onRewardedVideoAdLoaded hid and restarts both timers. The bottom sheet
        // is only restored when visbilityBottomSheetOrNot is false, the same condition under which
        // it was hidden.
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
            // When the ad was shown before playback, the video starts here only if it has not
            // started already.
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

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // If the rewarded ad fails to load, the interstitial is requested instead.
        FirstInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void preparePlayback() {

    }


    public class OnSwipeTouchListener implements View.OnTouchListener {
        private final GestureDetector gestureDetector;

        /**
         * Constructing the listener attaches it to the given view.
         */
        OnSwipeTouchListener(Context ctx, View view) {
            gestureDetector = new GestureDetector(ctx, new GestureListener());
            view.setOnTouchListener(this);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }

        public class GestureListener extends GestureDetector.SimpleOnGestureListener {

            private static final int SWIPE_THRESHOLD = 100;
            private static final int SWIPE_VELOCITY_THRESHOLD = 100;


            @Override
            public boolean onDoubleTap(MotionEvent e) {

                // Resize mode 0 is RESIZE_MODE_FIT, so a double tap switches between fit and fill.
                // Any other mode goes back to fit.
                if (playerView.getResizeMode() ==0) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    Toast.makeText(VideoPlayer.this,"Zoomed to Fill",Toast.LENGTH_LONG).show();
                }else {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    Toast.makeText(VideoPlayer.this,"Original",Toast.LENGTH_LONG).show();
                }

                return super.onDoubleTap(e);
            }

            @Override
            public boolean onDown(MotionEvent e) {

                // This returns true so the GestureDetector keeps following the gesture. Otherwise
                // taps and flings after this touch would not be reported.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {

                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {

              // A NullPointerException is logged and the tap is still reported as handled.
              try {

                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                // A tap toggles the overlay only while bottomSheetFlag is set. Hiding also clears
                // rewardandForwardFlag and always hides the bottom sheet. Showing brings the
                // bottom sheet back only when visbilityBottomSheetOrNot is false.
                if (bottomSheetFlag) {
                    if (layout.getVisibility() == View.GONE) {
                        layout.setVisibility(View.VISIBLE);
                        if (!visbilityBottomSheetOrNot)
                        bottomSheet.setVisibility(View.VISIBLE);
                        timerStart();
                    }
                    else
                        {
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

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean result = false;
                try {
                    float diffY = e2.getY() - e1.getY();
                    float diffX = e2.getX() - e1.getX();
                    // The larger axis decides the direction. Both distance and speed must exceed
                    // 100. For example, a 150 px drag downward at 300 px/s collapses an expanded
                    // sheet.
                    if (Math.abs(diffX) > Math.abs(diffY)) {
                        // Horizontal swipes are consumed but trigger no action
                        if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                            result = true;
                        }
                    } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        // Screen y grows downward, so a positive diffY is a downward swipe. A
                        // downward swipe only acts when the sheet is expanded. An upward swipe
                        // always expands the sheet and stops the timer.
                        if (diffY > 0) {
                            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                if (!visbilityBottomSheetOrNot)
                                    bottomSheet.setVisibility(View.VISIBLE);
                                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                timerStart();
                            }
                        } else {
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

    class AudioSubtitleList extends RecyclerView.Adapter<AudioSubtitleList.RecyclerViewHolder> {
        private List<String> productList;
        /**
         * These are three-letter ISO 639-2 language codes. "und" stands for undetermined.
         */
        private String[] str = {
                "hin", "eng", "spa", "ben", "swe", "tur", "dut", "chi",
                "fre", "ger", "guj", "ind", "kor", "mal", "mni",
                "mar",
                "jpn", "tel", "tam", "kan", "nep", "rus", "urd", "ara",
                "tha", "vie", "rum", "por", "pol", "hun", "fin", "gre", "dan", "cze", "amh", "und"
        };
        private int count = 0;
        private int catergoryFlag;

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

    }

    public static abstract class DoubleClickListener implements View.OnClickListener {

        private static final long DOUBLE_CLICK_TIME_DELTA = 300;//milliseconds

        long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long clickTime = System.currentTimeMillis();
            // A click less than 300 ms after the previous one fires onDoubleClick. The first click
            // of the pair has already fired onSingleClick, because nothing delays single clicks
            // while waiting for a second one.
            if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA){
                onDoubleClick(v);
                lastClickTime = 0;
            }else{
                onSingleClick(v);
            }
            // This runs after both branches, so the time stored is always the time of this click.
            lastClickTime = clickTime;
        }

        public abstract void onSingleClick(View v);
        public abstract void onDoubleClick(View v);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


}
