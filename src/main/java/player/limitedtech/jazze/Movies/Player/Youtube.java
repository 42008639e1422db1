/*
 * Shows a full-screen YouTube video, but first tries ads in a fixed fallback order: an AdMob
 * rewarded video, then an AdMob interstitial, then a Facebook interstitial. Ad unit ids come from
 * SharedPreferences, or on first use from Firebase or from SplashActivity.mixList, and are then
 * saved for the next open. A 12-second CountDownTimer starts the player if no ad has opened by
 * then; any ad that opens cancels the timer and the progress dialog. When an ad closes or fails,
 * playVideoIfAdNotShow initializes the player unless the videoShowOrNot guard shows it already
 * ran. Once playback starts, a "recent watch" record is pushed to a Firebase database whose URL is
 * stored in preferences.
 */
package player.limitedtech.jazze.Movies.Player;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Random;

import player.limitedtech.jazze.Network.NetworkError;
import player.limitedtech.jazze.PlayerActivity;
import player.limitedtech.jazze.R;
import player.limitedtech.jazze.SplashActivity;

/**
 * The activity is both the YouTube initialization listener and the rewarded-video listener, so the
 * player and the rewarded ad report back to this same instance.
 */
public class Youtube extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, RewardedVideoAdListener {

    private YouTubePlayerView youTubePlayerView;
    private ProgressDialog progressDialog;
    /**
     * Static, so it keeps the value of the last opened screen across instances; onBackPressed
     * compares it with 1.
     */
    private static int flag;
    /**
     * Static and starts true; it becomes false only after a recent-watch record is written
     * successfully.
     */
    private static boolean firstTimeFlag = true;
    /**
     * Fallback that starts the video 12 s after onCreate; every ad-opened callback cancels it so
     * the player does not start behind an ad.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set true once the player is being initialized; ad close and error callbacks check it so
     * initialize is not called a second time.
     */
    private boolean videoShowOrNot = false;
    private NetworkError internetCheck = new NetworkError();
    private com.facebook.ads.InterstitialAd interstitialAd;
    private InterstitialAdListener interstitialAdListener;
    /**
     * Created only once an AdMob interstitial id is known, so it stays null until the ids are
     * stored, fetched from Firebase, or read from mixList.
     */
    private com.google.android.gms.ads.InterstitialAd FirstInterstitialAd;

    private RewardedVideoAd mRewardedVideoAd;

    private String movieName, url, key, path, episode, horizontalImage, verticalImage, secondUrl;

    //horizontal and vertical recent Poster
    private String driveHorizontalImage,driveVerticalImage;
    private String catergory, activity, rating, Industry, htmlFile;
    private String latest, latestCatergory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so the untitled full-screen
        // setup comes first.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_youtube);
        // With no extras every String field stays null, and recentListAdd would then call methods
        // on null values.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            movieName = extra.getString("movieName");
            url = extra.getString("url");
            // Defaults of "" mean a missing extra is stored as an empty string in the recent
            // record rather than as null.
            secondUrl = extra.getString("urlSecond", "");
            flag = extra.getInt("flag", 0);
            key = extra.getString("key", "");
            path = extra.getString("path", "");
            episode = extra.getString("episode", "");
            horizontalImage = extra.getString("imageHorizontalPoster", "");
            verticalImage = extra.getString("imageVericalPoster", "");
            //drive image
            driveHorizontalImage = extra.getString("driveImageHorizontalPoster", "");
            driveVerticalImage = extra.getString("driveImageVerticalPoster", "");
            catergory = extra.getString("Catergory", "");
            activity = extra.getString("activity", "");
            rating = extra.getString("rating", "");
            Industry = extra.getString("Industry", "");
            htmlFile = extra.getString("htmlFile", "");
            // "false" serves as a no-value marker; recentListAdd swaps a "false" latest for the
            // episode string.
            latest = extra.getString("latest", "false");
            latestCatergory = extra.getString("latestCatergory", "false");
        }
        // The dialog cannot be dismissed by touching outside; it stays until an ad opens or
        // playVideoIfAdNotShow runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please Wait Video Fetching...");
        progressDialog.show();
        youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtubeVideo1);
        SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Counts how often this screen has been opened. Because apply updates the in-memory
        // preferences at once, ShareBoxShowRandomNumberFunction below already sees the new count.
        int playVideo = sharedPreferences.getInt("howManyTimePlayVideoCount", 0);
        playVideo = playVideo + 1;
        editor.putBoolean("playVideoFirstTime", true);
        editor.putInt("howManyTimePlayVideoCount", playVideo);
        editor.apply();
        // The Facebook interstitial is created on every open but is only loaded after the AdMob
        // interstitial fails to load.
        interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
        //admob getting Id
        String admobInterstitialId = sharedPreferences.getString("admobinterstitialId", null);
        String admobVideoId = sharedPreferences.getString("admobvideoId", "");
        // A stored interstitial id means the ids were saved earlier, so both AdMob ads are set up
        // at once without a network lookup.
        if (admobInterstitialId != null) {
            //admob video ad add now
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            mRewardedVideoAd.setRewardedVideoAdListener(this);
            mRewardedVideoAd.loadAd(admobVideoId, new AdRequest.Builder()
                    .build());
            //admob interstitial ad add now
            FirstInterstitialAd = new InterstitialAd(this);
            FirstInterstitialAd.setAdUnitId(admobInterstitialId);
        } else {
            try {
                /****************Get Ad Ids from Firebase or MySQL************************/
                SharedPreferences sharedPreferences1 = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
                // With no stored setting the default "true" picks the Firebase lookup; any other
                // value uses the ids held in SplashActivity.mixList.
                String firebaseUse = sharedPreferences1.getString("firebaseUseOrNot", "true");
                if (firebaseUse != null) {
                    if (firebaseUse.equalsIgnoreCase("true")) {
                        getAdmobId();
                    } else {
                        getMysqlAdmobId();
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        // 12000 ms total with empty 1000 ms ticks; only onFinish matters, starting the video when
        // no ad has opened within 12 seconds.
        countDownTimer = new CountDownTimer(12000, 1000) {

            @Override
            public void onTick(long lec) {

            }

            @Override
            public void onFinish() {

                playVideoIfAdNotShow();
            }
        }.start();

        //Show Share Apk Box Random Generator Function
        ShareBoxShowRandomNumberFunction();


        // Runs after the ad objects are created in the stored-id and mixList paths, so the AdMob
        // listener can be attached; the Firebase path calls it again once its async reply arrives.
        FirstadManage();
    }
    /*
       ***********Share Apk Box show random   number after playing video **********
     */

    private void ShareBoxShowRandomNumberFunction() {
        // Keeps a random threshold "rNumber" between 5 and 10 and compares it with the open
        // counter to decide when "shareApkBox" is reset.
        SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int shareBoxShowScore = sharedPreferences.getInt("rNumber", 0);
        int howManyTimeVideoPlay = sharedPreferences.getInt("howManyTimePlayVideoCount", 0);

        // A threshold of 0 means none has been chosen yet. nextInt(6) gives 0 to 5, so adding 5
        // gives a threshold of 5 to 10.
        if (shareBoxShowScore == 0) {
            int rNumber = new Random().nextInt(6) + 5;
            editor.putInt("rNumber", rNumber);
            editor.apply();
        } else if (howManyTimeVideoPlay >= shareBoxShowScore) {
            //Share Apk Box Reset Integer
            int rNumber = new Random().nextInt(6) + 5;
            // Example: with a threshold of 7, the seventh open picks a new threshold, sets the
            // counter back to 0 and sets "shareApkBox" to false.
            editor.putInt("rNumber", rNumber);
            editor.putInt("howManyTimePlayVideoCount", 0);
            editor.putBoolean("shareApkBox", false);
            editor.apply();
        }

    }
    /*
     ****************get Data From firebase****************
     */

    private void getAdmobId() {
        // Firebase needs the Android context set before a Firebase reference is created below.
        try {
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // The "mixData" preference holds the database base URL; "false" (also the default) means
        // no URL is known, and then no lookup runs.
        String mublicUrl = "false";
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
            mublicUrl = sharedPreferences.getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
            mublicUrl = "false";
        }
        if (mublicUrl != null && !mublicUrl.equalsIgnoreCase("false")) {
            Firebase firebase = new Firebase(mublicUrl + "jazzeadmob");
            firebase.keepSynced(true);
            // addListenerForSingleValueEvent fires once with the current data and is then
            // removed. That call saves the ids and creates the ad objects.
            firebase.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {

                        // getValue returns null for an absent child, so one missing key throws a
                        // NullPointerException that is caught: nothing is saved, no ad is created,
                        // and the timer starts the video.
                        String interstitialId = dataSnapshot.child("interstitialld").getValue().toString();
                        String videoId = dataSnapshot.child("videold").getValue().toString();
                        String AppodealId = dataSnapshot.child("appodealld").getValue().toString();
                        String bannerId = dataSnapshot.child("bannerid").getValue().toString();
                        String nativeId = dataSnapshot.child("nativeid").getValue().toString();
                        SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // Saving the ids makes the next open take the stored-id branch in onCreate
                        // and skip this lookup.
                        editor.putString("admobinterstitialId", interstitialId);
                        editor.putString("admobvideoId", videoId);
                        editor.putString("appodealld", AppodealId);
                        editor.putString("bannerId", bannerId);
                        editor.putString("nativeId", nativeId);
                        editor.apply();
                        SplashActivity.ADMOB_BANNER_ID = bannerId;

                        // The ads are built inside the callback because the reply comes after
                        // onCreate has finished; FirstadManage is called after this so the new
                        // interstitial gets its listener.
                        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(Youtube.this);
                        mRewardedVideoAd.setRewardedVideoAdListener(Youtube.this);
                        mRewardedVideoAd.loadAd(videoId, new AdRequest.Builder()
                                .build());
                        //admob interstitial ad add now
                        FirstInterstitialAd = new InterstitialAd(Youtube.this);
                        FirstInterstitialAd.setAdUnitId(interstitialId);
                        FirstadManage();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {
                }
            });
        }
    }
    //MYSQL GET Ad
    private void getMysqlAdmobId() {

        try {
            // Reads the same five ids from the in-memory mixList, saves them like the Firebase
            // path does, and creates the AdMob ads synchronously before onCreate calls
            // FirstadManage.
            String interstitialId = SplashActivity.mixList.getAdmobInterstitialid();
            String videoId = SplashActivity.mixList.getAdmobVideoid();
            String AppodealId = SplashActivity.mixList.getAdmobAppodealid();
            String bannerId = SplashActivity.mixList.getAdmobBannerid();
            String nativeId = SplashActivity.mixList.getAdmobNativeid();

            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("admobinterstitialId", interstitialId);
            editor.putString("admobvideoId", videoId);
            editor.putString("appodealld", AppodealId);
            editor.putString("bannerId", bannerId);
            editor.putString("nativeId", nativeId);
            editor.apply();
            SplashActivity.ADMOB_BANNER_ID = bannerId;

            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(Youtube.this);
            mRewardedVideoAd.setRewardedVideoAdListener(Youtube.this);
            mRewardedVideoAd.loadAd(videoId, new AdRequest.Builder()
                    .build());
            //admob interstitial ad add now
            FirstInterstitialAd = new InterstitialAd(Youtube.this);
            FirstInterstitialAd.setAdUnitId(interstitialId);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Both listeners are attached before playback starts so they receive every event of this
     * player.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
        youTubePlayer.setPlayerStateChangeListener(playerStateChangeListener);
        youTubePlayer.setPlaybackEventListener(playbackEventListener);
        // b is true when the player was restored from a previous state; only a fresh player cues
        // the url, which is used as the video id.
        if (!b) {
            if(url!=null) {
                // cueVideo loads the video without starting it; play then starts it, in full
                // screen.
                youTubePlayer.cueVideo(url);
                //set full screen in video
                youTubePlayer.setFullscreen(true);
                youTubePlayer.play();
                // The recent-watch record is written only when a fresh player has started the
                // video, not when an ad plays.
                recentListAdd();
            }
        }

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

    }

    /**
     * Every callback is empty; it is attached only so the player has a playback listener.
     */
    private YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {
        @Override
        public void onPlaying() {

        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onStopped() {

        }

        @Override
        public void onBuffering(boolean b) {

        }

        @Override
        public void onSeekTo(int i) {

        }
    };
    /**
     * Every callback is empty, so player errors do not close the screen or retry.
     */
    private YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {
        @Override
        public void onLoading() {

        }

        @Override
        public void onLoaded(String s) {

        }

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onVideoStarted() {

        }

        @Override
        public void onVideoEnded() {

        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {

        }
    };


    @Override
    public void onBackPressed() {
        // With flag 1, back goes to PlayerActivity with CLEAR_TOP, which removes any screens above
        // an existing PlayerActivity, and this screen finishes; any other flag uses normal back
        // handling.
        if (flag == 1) {
            Intent intent = new Intent(Youtube.this, PlayerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            this.finish();
        } else {
            super.onBackPressed();
        }
    }

    //function for call ad in video
    private void FirstadManage() {
        //admob ad show code added
        if (FirstInterstitialAd != null) {
            // Only attaches the listener; the AdMob interstitial is requested in
            // onRewardedVideoAdFailedToLoad, so it is tried only after the rewarded video fails.
            try {
                FirstInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Shows as soon as it loads, even if the 12-second timer has already
                        // started the player.
                        FirstInterstitialAd.show();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // When the AdMob interstitial fails, the Facebook interstitial is loaded
                        // with interstitialAdListener, which is set later in this same method and
                        // so exists by the time this callback runs.
                        try {
                            if (interstitialAd != null) {
                                interstitialAd.loadAd();
                                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onAdOpened() {
                        // An open ad covers the screen, so the wait dialog is closed and the timer
                        // is cancelled to keep the player from starting behind the ad.
                        try {
                            if (progressDialog != null) {
                                progressDialog.cancel();
                            }
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }

                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdClosed() {
                        // Closing the ad starts the video, unless the timer already did so.
                        if (!videoShowOrNot) {
                            playVideoIfAdNotShow();
                        }
                    }
                });
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }
        // Builds the Facebook listener. Displayed cancels the dialog and timer; dismissed or error
        // starts the video; loaded shows the ad. The Facebook ad is the last ad tried.
        if (interstitialAd != null) {
            //facebook ad show code added
            interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    try {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }

                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if (!videoShowOrNot) {
                        playVideoIfAdNotShow();
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // A Facebook load error ends the ad chain, so the video starts here unless it
                    // has already started.
                    if (!videoShowOrNot) {
                        playVideoIfAdNotShow();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    interstitialAd.show();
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
     * The single place where the player is started; it is reached from the timer, from ad close or
     * error callbacks, and from the rewarded-video close.
     */
    private void playVideoIfAdNotShow() {


        // The flag is set first so any ad callback that fires afterwards skips a second
        // initialize.
        videoShowOrNot = true;
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // initialize reports to this activity as the OnInitializedListener, so
        // onInitializationSuccess cues and plays the video.
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", Youtube.this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The internet check runs on every start, so it repeats whenever the user comes back to
        // this screen.
        internetCheck.checkInternet(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels NetworkError's dialog whenever the screen leaves the foreground.
        internetCheck.cancelDailogBox();
    }


    @Override
    protected void onStop() {
        // NetworkError's ondestory is called on each stop, before the activity's own onStop.
        internetCheck.ondestory(this);
        try {
            super.onStop();
        } catch (IllegalArgumentException e) {
            super.onStop();
        }

    }


    @Override
    protected void onDestroy() {
        try {
            // Ads are destroyed with the screen, so an ad still loading will not show after it
            // is gone. Cancelling the timer keeps it from initializing the player after that.
            if (mRewardedVideoAd != null) {
                    mRewardedVideoAd.destroy();
                }

                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        super.onDestroy();

    }

    private void recentListAdd() {
        // Maps the incoming category. Example: category "FALSE" with Industry "Hollywood" becomes
        // "webSeries"; category "FALSE" with Industry "short movie" skips the first two branches
        // and becomes "short movie".
        if (catergory.equalsIgnoreCase("FALSE") && !Industry.equalsIgnoreCase("short movie")) {
            catergory = "webSeries";
        } else if (catergory.equalsIgnoreCase("FALSE") && Industry.equalsIgnoreCase("webSeries")) {
            catergory = "webSeries";
        } else if (Industry.equalsIgnoreCase("short movie")) {
            catergory = "short movie";
        }
        // With no "latest" extra the default "false" is replaced by the episode string, so the
        // record keeps the episode.
        if (latest.equalsIgnoreCase("FALSE")) {
            latest = episode;
        }
        SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
        // The refer code names the per-user node under "jazzeRecentWatch"; when none is stored a
        // fixed default code is used.
        String myRefer = sharedPreferences.getString("myRefer", "PRI98036");


        // All values are Strings, so the Firebase record stores every field, including the times,
        // as text.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("referNo", myRefer);
        hashMap.put("ImageUrlHorizontal", horizontalImage);
        hashMap.put("ImageUrlVertical", verticalImage);
        hashMap.put("driveImageUrlHorizontal", driveHorizontalImage);
        hashMap.put("driveImageUrlVertical", driveVerticalImage);
        hashMap.put("Industry", Industry);
        hashMap.put("activity", activity);
        hashMap.put("catergory", catergory);
        hashMap.put("htmlFile", htmlFile);
        hashMap.put("keyName", key);
        hashMap.put("latest", latest);
        hashMap.put("latestCatergory", latestCatergory);
        hashMap.put("movieName", movieName);
        hashMap.put("pathName", path);
        hashMap.put("rating", rating);
        hashMap.put("videoUrl", url);
        hashMap.put("videoUrlSecond", secondUrl);
        // The download, direct and imbd fields are written as "false", and currentTime and
        // totalTime as "0", so each new entry starts with no saved progress.
        hashMap.put("downloadUrlOne", "false");
        hashMap.put("downloadUrlSecond", "false");
        hashMap.put("directOne", "false");
        hashMap.put("directSecond", "false");
        hashMap.put("imbd", "false");
        hashMap.put("currentTime", "0");
        hashMap.put("totalTime", "0");
        String databaseName = "false";
        boolean databaseNull = false;
        try {
            // "recent" holds the database URL; a stored "false" or the default means no record is
            // written.
            databaseName = sharedPreferences.getString("recent", "false");
            if (databaseName == null || !databaseName.equalsIgnoreCase("false")) {
                databaseNull = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            databaseNull = true;
        }


        // Together with the check above, the write happens only when a URL is stored and it is not
        // "false".
        if (databaseName != null && databaseNull) {
            if (!databaseName.equalsIgnoreCase("false")) {
                // the stored database url ends with one extra character that is dropped here
                StringBuilder stringBuilder = new StringBuilder(databaseName);
                stringBuilder.deleteCharAt(databaseName.length() - 1);
                databaseName = stringBuilder.toString();

                DatabaseReference reference = FirebaseDatabase.getInstance(databaseName).getReference();
                // push() makes a new unique, time-ordered key, so each play adds a new entry
                // rather than replacing an older one.
                String key = reference.push().getKey();
                if (key != null && myRefer != null) {
                    // The record goes to jazzeRecentWatch/<refer code>/<pushed key>; failure is
                    // ignored, so a failed write is not retried.
                    reference.child("jazzeRecentWatch").child(myRefer).child(key).setValue(hashMap).addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            firstTimeFlag = false;

                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {

                        }
                    });
                }
            }
        }


    }


    //admob rewarded video ad callbacks
    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * Closing the rewarded ad starts the video unless the timer or another ad callback already
     * started it.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        if (!videoShowOrNot) {
            playVideoIfAdNotShow();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // The next ad in the chain: the AdMob interstitial is requested here, and the listener
        // from FirstadManage shows it when it loads.
        FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Shows the rewarded ad as soon as it loads; it is the first ad tried.
        mRewardedVideoAd.show();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        // Same as the other ad-opened callbacks: the dialog closes and the timer stops so the
        // player waits for the ad to be closed.
        try {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
