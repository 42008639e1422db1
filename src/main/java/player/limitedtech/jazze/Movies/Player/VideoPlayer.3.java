package player.limitedtech.jazze.Movies.Player;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import player.limitedtech.jazze.PlayerActivity;
import player.limitedtech.jazze.R;
import player.limitedtech.jazze.SplashActivity;

/**
 * Full-screen player screen. Before playback starts it shows a pre-roll ad (AdMob first, Facebook
 * as a fallback), and it can also show ads during playback while betweenAdShow is true. It pauses
 * playback and hides the controls while the connection is down.
 */
public class VideoPlayer extends AppCompatActivity implements PlaybackPreparer, RewardedVideoAdListener {

    private static int flag;

    private ProgressDialog progressDialog;
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd FirstInterstitialAd;
    private CountDownTimer firstDownTimer;
    private static boolean firstTimeCount = true;


    private boolean firstTimeVideoPlayOrNot =true;
    private boolean betweenAdShow = false;
    private boolean videoShowOrNot =false;
    private com.facebook.ads.InterstitialAd interstitialAd;
    private InterstitialAdListener interstitialAdListener;
    private Handler seekBarhandler;
    private Runnable seekBarRunnable;

    private CircularProgressBar progressBar;
    private TextView showAdText;

    private RelativeLayout internetLayout;
    private TextView internetLayoutText;

    private BottomSheetBehavior bottomSheetBehavior;
    private RelativeLayout bottomSheet;

    private boolean crossFlag = true;
    private boolean showpopupmenuFlag =false;
    private boolean  internetconnectedFlag=false;
    private boolean visbilityBottomSheetOrNot = false;

    private BroadcastReceiver broadcastReceiver;
    private BroadcastReceiver mReceiver;
    private Dialog main_dialog;

    private CountDownTimer AutoPlaytimer;
    private CountDownTimer countDownTimer;
    private ProgressBar bar;
    private RelativeLayout bottomLayout;
    private RelativeLayout centerLayout;
    private RelativeLayout forward;
    private TextView forwardText;
    private RelativeLayout layout;
    private ImageView pause;
    private ImageView play;
    private SimpleExoPlayer player_2;
    private PlayerView playerView;
    private TextView rewardText;
    private RelativeLayout rewind;
    private CoordinatorLayout rootLayout;
    private RelativeLayout suggestionListLayout;
    private RelativeLayout tollbarLayout;



    private void hideSystemUi() {
        // Sticky immersive mode lets a swipe show the bars briefly and then hide them again
        // without further calls. It is reapplied on every onResume because the flags can be
        // cleared when the window loses focus.
        playerView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public void checkInternet() {


        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(final Context context, Intent intent) {

                // Only mobile and Wi-Fi count as a connection here; other network types are
                // reported as offline.
                boolean check = isNetworkAvailable(context, new int[]{ConnectivityManager.TYPE_MOBILE,ConnectivityManager.TYPE_WIFI});

                if (check) {

                    internetLayout.setBackgroundColor(getResources().getColor(R.color.Green));
                    internetLayoutText.setText("Internet is Connected");
                    // Restoring the bottom sheet and hiding the status banner is delayed 5
                    // seconds, so the green "connected" banner stays visible for that time.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            if(!visbilityBottomSheetOrNot){
                            bottomSheet.setVisibility(View.VISIBLE);}
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            internetLayout.setVisibility(View.GONE);
                        }
                    }, 5000);

                        internetconnectedFlag=false;
                }
                else {

                    // internetconnectedFlag is true while offline and false once connected.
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

    @SuppressLint("MissingPermission")
    private boolean isNetworkAvailable(Context context,int[] networkTypes) {

        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        try {
            for (int networkType : networkTypes) {
                NetworkInfo networkInfo = cm != null ? cm.getNetworkInfo(networkType) : null;
                if(networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        } catch(Exception e) {

            return false;
        }



        return false;
    }

    @Override
    protected void onStart() {
        checkInternet();
        if(!firstTimeVideoPlayOrNot){
        // API 24 and later can keep the activity visible while paused in multi-window, so the
        // player is created in onStart and released in onStop; older levels use onResume and
        // onPause instead. While firstTimeVideoPlayOrNot is true, these callbacks do not start the
        // player, and the first start comes through playVideoIfAdNotShow.
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }}
        super.onStart();
    }

    @Override
    protected void onResume()
    {
        hideSystemUi();
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        getApplicationContext().registerReceiver(mReceiver, filter);

        if(!firstTimeVideoPlayOrNot){
        // Counterpart of the onStart branch: only API 23 and below create the player here, so each
        // level gets exactly one create and one release per visible cycle.
        if ((Util.SDK_INT <= 23)) {
            initializePlayer();
        }}
        super.onResume();
    }

    @Override
    public void onPause() {
        if (Util.SDK_INT <= 23) {
            releasePlayer();
            HandlerStop();
        }
        super.onPause();
    }



    @Override
    protected void onStop() {

        try {
            if (Util.SDK_INT > 23) {
                releasePlayer();
            }
            if(main_dialog!=null && main_dialog.isShowing())
            {
                main_dialog.dismiss();
            }

            try {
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

            super.onStop();
        }
        catch (IllegalArgumentException e){
            super.onStop();}

        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, which is caught here. checkInternet registers a new receiver on every
            // onStart, and this call removes it again.
            unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {

        try {
            // crossFlag is cleared first, before any cleanup below.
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
            // firstTimeCount is static, so it is reset here to give the next instance a fresh
            // first-time state.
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
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the suggestion list is open, back closes it instead of leaving the activity.
        if(suggestionListLayout.getVisibility() == View.VISIBLE)
        {
            showpopupmenuFlag = false;
            // A position at or past the duration means the video has ended. The play button is
            // shown but disabled, and the auto-hide timer is stopped so the controls stay up.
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
            crossFlag = false;
            // flag is static, so its value carries over between instances. A value of 1 returns to
            // PlayerActivity with CLEAR_TOP instead of popping back normally.
            if (flag == 1) {
                Intent in = new Intent(this, PlayerActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
                finish();

            } else {
                if (player_2 != null) {
                    player_2.release();
                    player_2 = null;
                }
                super.onBackPressed();
            }
        }
    }


    private void getAdmobId()
    {
        try {
            Firebase.setAndroidContext(VideoPlayer.this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        String getUrl = false+"";
        try {
            SharedPreferences settings = getSharedPreferences("JazzeAllValues", 0);
            getUrl = settings.getString("mixData", false+"");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // The string "false" is the default written above and marks that no base URL has been
        // stored yet. In that case no listener is attached and the ad ids stay unset.
        if (getUrl!=null && !getUrl.equalsIgnoreCase("false")) {

            Firebase reference = new Firebase(getUrl+"lopsadmob");
            reference.keepSynced(true);
            // keepSynced plus a value listener means this runs on every remote change as well as
            // on first load, and each run builds new rewarded and interstitial ad objects.
            reference.addValueEventListener(new ValueEventListener() {

                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    try {
                        // All values are read before anything is written. If any child is missing,
                        // getValue() returns null, the NullPointerException is caught, and no
                        // preference or ad object is updated.
                        String interstialId = dataSnapshot.child("interstitialld").getValue().toString();
                        String videoId = dataSnapshot.child("videold").getValue().toString();
                        String appodealld = dataSnapshot.child("appodealld").getValue().toString();
                        String bannerId = dataSnapshot.child("bannerid").getValue().toString();
                        String NativeId = dataSnapshot.child("nativeid").getValue().toString();
                        String urlPath = dataSnapshot.child("urlPath").getValue().toString();
                        String data = dataSnapshot.child("databaseUse").getValue().toString();

                        SharedPreferences.Editor editor = getSharedPreferences("JazzeAllValues", 0).edit();
                        editor.putString("admobinterstitialId", interstialId);
                        editor.putString("admobvideoId", videoId);
                        editor.putString("appodealld", appodealld);
                        editor.putString("bannerId", bannerId);
                        editor.putString("nativeId", NativeId);
                        editor.putString("urlPath", urlPath);
                        editor.putString("databaseUseOrNot", data);
                        editor.apply();

                        // The banner id is also written to a static field so other screens can
                        // read it without going through the preferences.
                        SplashActivity.ADMOB_BANNER_ID=bannerId;



                        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(VideoPlayer.this);
                        mRewardedVideoAd.setRewardedVideoAdListener(VideoPlayer.this);
                        mRewardedVideoAd.loadAd(videoId,
                                new AdRequest.Builder().build());

                        FirstInterstitialAd = new InterstitialAd(VideoPlayer.this);
                        FirstInterstitialAd.setAdUnitId(interstialId);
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




    private void FirstadManage() {

        if (FirstInterstitialAd!=null) {

            try {


                FirstInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        FirstInterstitialAd.show();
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
                        // Mid-playback ads wait behind a 6 second countdown. The ring shows the
                        // remaining seconds, for example 4500 ms left gives 4.5f, and it is set to
                        // 1.0f at the end.
                        new CountDownTimer(6 * 1000, 100) {
                            public void onTick(long millisUntilFinished) {
                                progressBar.setProgress((float) millisUntilFinished / 1000.0f);
                            }

                            public void onFinish() {
                                progressBar.setProgress(1.0f);
                                progressBar.setVisibility(View.GONE);
                                showAdText.setVisibility(View.GONE);
                                FirstInterstitialAd.show();

                            }
                        }.start();

                        }
                        else {
                        FirstInterstitialAd.show();
                        }

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        //Fall back to the Facebook interstitial
                        try {
                            if (interstitialAd != null) {
                                // interstitialAdListener is assigned further down in this method.
                                // This callback only runs after an asynchronous load, so the
                                // listener is set by then whenever interstitialAd was non-null
                                // when this method ran.
                                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onAdOpened() {
                        // Only for the ad shown before playback: once it is on screen, the waiting
                        // timer and the loading dialog are no longer needed.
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

                        // Undoes the pause and hidden controls from onAdLoaded and restarts
                        // playback, the control timer and the seek bar updates.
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

        if (interstitialAd!=null) {
            interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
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

                @Override
                public void onError(Ad ad, AdError adError) {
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

                @Override
                public void onAdLoaded(Ad ad) {

                   // Same flow as the AdMob listener: pause, hide the controls and count down 6
                   // seconds before showing the ad mid-playback. The pre-roll ad is shown
                   // immediately.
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

                        new CountDownTimer(6 * 1000, 100) {
                            public void onTick(long millisUntilFinished) {
                                progressBar.setProgress((float) millisUntilFinished / 1000.0f);
                            }

                            public void onFinish() {
                                progressBar.setProgress(1.0f);
                                progressBar.setVisibility(View.GONE);
                                showAdText.setVisibility(View.GONE);

                                try {
                                    // show() can throw IllegalStateException if the ad is not
                                    // ready. It is caught so the countdown ends without crashing.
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
     * Single entry point that starts playback after the pre-roll ad is finished or has failed. It
     * sets videoShowOrNot first so later ad callbacks do not start the video again.
     */
    private void playVideoIfAdNotShow() {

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

        initializePlayer();
    }

}
