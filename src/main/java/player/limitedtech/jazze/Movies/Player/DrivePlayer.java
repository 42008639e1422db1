/*
 * Shows a "fetching" dialog, tries rewarded and interstitial ads in a fixed fallback order, then
 * hands the video URL to the Google Drive app or to any viewer that accepts it. onCreate reads the
 * video details from the launching intent and ensures AdMob unit IDs exist, taking them from
 * preferences, a Firebase node or SplashActivity.mixList. The chain runs: rewarded video, then
 * AdMob interstitial, then Facebook interstitial, with a 12-second timer as the last resort.
 * Whichever path ends first calls playVideoIfAdNotShow, which records the title in a Firebase
 * "recently watched" list and starts the external player.
 */
package player.limitedtech.jazze.Movies.Player;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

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
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import player.limitedtech.jazze.Network.NetworkError;
import player.limitedtech.jazze.PlayerActivity;
import player.limitedtech.jazze.R;
import player.limitedtech.jazze.SplashActivity;

/**
 * Implements the rewarded-video listener itself, so the AdMob rewarded callbacks below drive the
 * first stage of the ad chain.
 */
public class DrivePlayer extends AppCompatActivity implements RewardedVideoAdListener {
    boolean firstTimeCall=true;
    /**
     * Static, so these values are shared by every instance; when the intent has no extras they
     * keep whatever an earlier instance stored.
     */
    private static String url,secondUrl;
    /**
     * A value of 1 makes the back button return to PlayerActivity instead of just closing this
     * screen.
     */
    private static int flag;
    /**
     * Copied as-is into the recently-watched record; recentListAdd rewrites catergory and latest
     * before saving.
     */
    private String movieName,key,episode,horizontalImage,verticalImage,driveHorizontalImage,driveVerticalImage,
    catergory,activity,rating,Industry,htmlFile,latest,latestCatergory,path;
    /**
     * The Facebook interstitial, used only after the AdMob interstitial fails to load.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;
    private InterstitialAdListener interstitialAdListener;
    /**
     * The AdMob interstitial. It stays null until a unit ID is known, and it is loaded only after
     * the rewarded video fails to load.
     */
    private InterstitialAd FirstInterstitialAd;
    private ProgressDialog progressDialog;
    /**
     * A 12-second fallback that opens the video if no ad appears in time. Every ad "opened" or
     * "displayed" callback cancels it.
     */
    private CountDownTimer countDownTimer;
    private RewardedVideoAd mRewardedVideoAd;
    private TextView commentText;
    /**
     * Counts onStart calls, so the comment text stays hidden on the first start and shows on later
     * ones, such as returning from the player app.
     */
    private int showCommentText = 0;
    /**
     * Set once the video has been launched, so closing or failing ad callbacks do not launch it a
     * second time.
     */
    private boolean videoShowOrNot = false;
    private NetworkError internetCheck = new NetworkError();
    /**
     * The Firebase reference and listener are kept so onDestroy can detach the listener that
     * getAdmobId adds.
     */
    private Firebase admobIdQuery;
    private ValueEventListener admobIdListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_drive_player);
        }catch (IllegalStateException e){
            e.printStackTrace();
        }

        /***************************** Start Full Screen Part ****************************/
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
        /***************************** End Full Screen Part ****************************/

        Bundle extras = getIntent().getExtras();
        // Each key has a default. key, path, latest and latestCatergory fall back to "false",
        // which recentListAdd checks later.
        if (extras != null) {
            try {
                url = extras.getString("url", "");
                secondUrl = extras.getString("urlSecond", "");
                flag = extras.getInt("flag", 0);
                movieName = extras.getString("movieName", "");
                key = extras.getString("key", "false");
                path = extras.getString("path", "false");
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
                latest = extras.getString("latest", "false");
                latestCatergory = extras.getString("latestCatergory", "false");
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
        // The dialog stays up until an ad opens or the video is launched. Touching outside it does
        // not dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please Wait Video Fetching...");
        progressDialog.show();

        SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        /***************************** Start Integrate interstitial Ad Part ***************************************/
        int howManyTimePlayVideoCount = sharedPreferences.getInt("howManyTimePlayVideoCount",0) + 1;

        // Counts one play per creation of this screen. ShareBoxShowRandomNumberFunction compares
        // this count with the stored threshold.
        editor.putBoolean("playVideoFirstTime",true);
        editor.putInt("howManyTimePlayVideoCount",howManyTimePlayVideoCount);
        editor.apply();

        // Only the Facebook ad object is created here. It is loaded later, from the AdMob
        // interstitial's failure callback.
        interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");

        // A null interstitial ID means no IDs have been saved yet, so they are fetched below. The
        // video ID defaults to an empty string instead.
        String admobinterstitialId = sharedPreferences.getString("admobinterstitialId",null);
        String admobvideoId = sharedPreferences.getString("admobvideoId", "");


        // With saved IDs, the rewarded ad starts loading at once and the interstitial is only
        // created, not loaded.
        if(admobinterstitialId != null){

            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            mRewardedVideoAd.setRewardedVideoAdListener(this);
            mRewardedVideoAd.loadAd(admobvideoId,new AdRequest.Builder().build());


            FirstInterstitialAd = new InterstitialAd(DrivePlayer.this);
            FirstInterstitialAd.setAdUnitId(admobinterstitialId);
        }else{

            try {
                SharedPreferences sharedPreferences1 = getSharedPreferences("JazzeAllValues",Context.MODE_PRIVATE);
                // A missing flag counts as "true", so Firebase is the default source of the ad
                // IDs.
                String firebase = sharedPreferences1.getString("firebaseUseOrNot","true");
                if (firebase != null){
                    if (firebase.equalsIgnoreCase("true")){
                        getAdmobId();
                    }else {
                        getMysqlAdmobId();
                    }
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }

        }

        // Attaches listeners to whichever ads exist at this point. For the Firebase path the ads
        // do not exist yet, so the callback calls this method again after creating them.
        FirstadManage();

        // Counts 12000 ms in 1000 ms ticks. Only onFinish does anything.
        countDownTimer = new CountDownTimer(1000*12,1000) {
            @Override
            public void onTick(long l) {

            }
            @Override
            public void onFinish() {
                playVideoIfAdNotShow();
            }
        }.start();

        // Looked up here because onStart, which runs after onCreate, sets its visibility.
        commentText = (TextView)findViewById(R.id.commentText);
        commentText.setVisibility(View.GONE);

        // Must run after the play counter is saved above, because it reads that counter.
        ShareBoxShowRandomNumberFunction();

        // Replaces the whole system UI flag set applied near the top of onCreate with the value
        // 4098.
        FullScreencall();
    }

    /**
     * Keeps a threshold "rNumber" between 5 and 10, since nextInt(6) gives 0 to 5 and 5 is added.
     * When the play counter reaches it, the counter resets and the "shareApkBox" flag is cleared.
     */
    private void ShareBoxShowRandomNumberFunction(){

        SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int rNumber = sharedPreferences.getInt("rNumber",0);
        int playVideoCount = sharedPreferences.getInt("howManyTimePlayVideoCount",0);
        // On the first run the threshold is only set; the counter is not checked.
        if (rNumber == 0) {
            editor.putInt("rNumber", (new Random().nextInt(6) + 5));
            editor.apply();
        } else {
            // Example: with rNumber 7, the seventh play reaches 7 >= 7, so a new threshold is
            // drawn, the count goes back to 0 and shareApkBox becomes false.
            if (playVideoCount >= rNumber) {
                editor.putInt("rNumber", (new Random().nextInt(6) + 5));
                editor.putInt("howManyTimePlayVideoCount", 0);
                editor.putBoolean("shareApkBox", false);
                editor.apply();
            }
        }
    }

    /**
     * Reads the ad unit IDs from a Firebase node and saves them in preferences, so later screens
     * find them in onCreate. Then it builds and wires up the ads itself, because this happens
     * asynchronously after onCreate has already run.
     */
    private void getAdmobId(){
        try {
            Firebase.setAndroidContext(this);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        String admobUrl;
        try {
             // "mixData" holds the database base URL. The node name is appended to it directly, so
             // the stored value must already end where the path can join on.
             admobUrl = getSharedPreferences("JazzeAllValues",Context.MODE_PRIVATE).getString("mixData","false");
        }catch (NullPointerException e){
            e.printStackTrace();
            admobUrl = "false";
        }
        // When no base URL has been saved, nothing is fetched, and only the 12-second timer can
        // open the video.
        if (admobUrl != null && !admobUrl.equalsIgnoreCase("false")){
            Firebase admobIdRef = new Firebase(admobUrl + "jazzeadmob");

            // Keeps a local copy of this node synced, so later reads can be answered from the
            // cache.
            admobIdRef.keepSynced(true);

            // addValueEventListener keeps firing on every change until it is removed, so the
            // reference and listener are kept for onDestroy.
            admobIdQuery = admobIdRef;
            admobIdListener = admobIdRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    try {
                        // A missing child makes getValue() return null, and the
                        // NullPointerException from toString() is caught below, which skips saving
                        // and loading entirely.
                        String admobinterstitialId = dataSnapshot.child("interstitialld").getValue().toString();
                        String admobvideoId = dataSnapshot.child("videold").getValue().toString();
                        String admobAppodealId = dataSnapshot.child("appodealld").getValue().toString();
                        String admobBannerId = dataSnapshot.child("bannerid").getValue().toString();
                        String admobNativeId = dataSnapshot.child("nativeid").getValue().toString();

                        SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues",MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();

                        editor.putString("admobinterstitialId",admobinterstitialId);
                        editor.putString("admobvideoId",admobvideoId);
                        editor.putString("appodealld",admobAppodealId);
                        editor.putString("bannerId",admobBannerId);
                        editor.putString("nativeId",admobNativeId);
                        editor.apply();

                        // Also published to a static field so other screens can read the banner ID
                        // without going to preferences.
                        SplashActivity.ADMOB_BANNER_ID = admobBannerId;

                        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(DrivePlayer.this);
                        mRewardedVideoAd.setRewardedVideoAdListener(DrivePlayer.this);
                        mRewardedVideoAd.loadAd(admobvideoId,new AdRequest.Builder().build());


                        // A new interstitial replaces any earlier one. FirstadManage must follow,
                        // or the new object would have no listener to show it or fall back to
                        // Facebook.
                        FirstInterstitialAd = new InterstitialAd(DrivePlayer.this);
                        FirstInterstitialAd.setAdUnitId(admobinterstitialId);
                        FirstadManage();
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });

        }
    }

    /**
     * Same result as getAdmobId, but reads the IDs synchronously from the list SplashActivity
     * already loaded. No FirstadManage call is needed here because onCreate calls it right after.
     */
    private void getMysqlAdmobId(){

        try {

            // If SplashActivity.mixList is null, the exception is caught and no ads are created,
            // so the timer becomes the only way to start playback.
            String admobinterstitialId = SplashActivity.mixList.getAdmobInterstitialid();
            String admobvideoId = SplashActivity.mixList.getAdmobVideoid();
            String admobAppodealId = SplashActivity.mixList.getAdmobAppodealid();
            String admobBannerId = SplashActivity.mixList.getAdmobBannerid();
            String admobNativeId = SplashActivity.mixList.getAdmobNativeid();

            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues",MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            editor.putString("admobinterstitialId",admobinterstitialId);
            editor.putString("admobvideoId",admobvideoId);
            editor.putString("appodealld",admobAppodealId);
            editor.putString("bannerId",admobBannerId);
            editor.putString("nativeId",admobNativeId);
            editor.apply();

            SplashActivity.ADMOB_BANNER_ID = admobBannerId;

            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(DrivePlayer.this);
            mRewardedVideoAd.setRewardedVideoAdListener(DrivePlayer.this);
            mRewardedVideoAd.loadAd(admobvideoId,new AdRequest.Builder().build());


            FirstInterstitialAd = new InterstitialAd(DrivePlayer.this);
            FirstInterstitialAd.setAdUnitId(admobinterstitialId);

        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }

    /**
     * Runs the connectivity check on every start, including the return from the external player.
     */
    @Override
    protected void onStart() {
        super.onStart();
        internetCheck.checkInternet(this);
        if (showCommentText > 0){
            commentText.setVisibility(View.VISIBLE);
        }else {
            commentText.setVisibility(View.GONE);
        }
        // Incremented after the check, so the first onStart sees 0 and hides the text, and every
        // later one shows it.
        showCommentText++;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any dialog the connectivity check opened, so it does not outlive the visible
        // screen.
        internetCheck.cancelDailogBox();
    }

    /**
     * Returns true below API 23, where no runtime grant is needed. On 23 and above it returns
     * whether the app may write system settings, and if not it opens the settings screen and
     * returns false.
     */
    private boolean checkSystemWritePermission() {
        boolean retVal = true;
        if(Build.VERSION.SDK_INT >= 23){
            if (Settings.System.canWrite(this)) {
                return true;
            }else {
                retVal = false;
                openAndroidPermissionsMenu();
            }
        }
        return retVal;
    }

    /**
     * Opens the system screen where the user can grant this package permission to modify system
     * settings.
     */
    private void openAndroidPermissionsMenu() {
        if (Build.VERSION.SDK_INT >= 23) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }

    }

    /**
     * Writes 1 or 0 to the auto-rotate setting. Without the write-settings permission from
     * checkSystemWritePermission, the platform rejects this call.
     */
    private void setAutoOrientationEnabled(Context context, boolean enabled)
    {
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, enabled ? 1 : 0);
    }

    /*********************** Start Full Screen Function Part ******************************/

    private void FullScreencall() {
        getWindow().getDecorView().setSystemUiVisibility(4098);
    }
    /************************** End Full Screen Function Part ****************************/

    /************************************ Start Ad Manage Part *************************************/

    private void FirstadManage(){

        // Skipped while the AdMob interstitial has not been created, for example while the
        // Firebase fetch is still pending.
        if(FirstInterstitialAd != null) {
            try {
                FirstInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {

                        // Shows the ad as soon as it loads, because the user is already waiting
                        // behind the progress dialog.
                        FirstInterstitialAd.show();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The last ad fallback: loads the Facebook interstitial with the listener
                        // built further down, which shows it once it loads.
                        try {
                            if (interstitialAd != null) {

                                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                                        .withAdListener(interstitialAdListener)
                                        .build());
                            }
                        }catch (IllegalArgumentException e){
                            e.printStackTrace();
                        }

                    }


                    @Override
                    public void onAdOpened() {

                        // Once an ad covers the screen, the dialog and the 12-second timer are no
                        // longer needed. Otherwise the timer could launch the video while the ad
                        // is still showing.
                        try {
                            if (progressDialog != null) {
                                progressDialog.cancel();
                            }

                            if(countDownTimer != null){
                                countDownTimer.cancel();
                            }
                        }catch (IllegalArgumentException e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onAdClosed() {
                        // Playback starts only when the ad closes, unless another path has already
                        // started it.
                        if(!videoShowOrNot) {
                            playVideoIfAdNotShow();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }
                });

            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }

        // Only builds the Facebook listener; it takes effect when the AdMob failure callback
        // passes it to loadAd.
        if(interstitialAd != null) {
            interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                    try {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }

                        if(countDownTimer != null){
                            countDownTimer.cancel();
                        }
                    }catch (IllegalArgumentException e){
                        e.printStackTrace();
                    }

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if(!videoShowOrNot) {
                        playVideoIfAdNotShow();
                    }

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    if(!videoShowOrNot) {
                        playVideoIfAdNotShow();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Shows the Facebook ad immediately once loaded, matching the AdMob behaviour.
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


    /*********************************** Start playVideoIfAdNotShow Part ********************************/
    private void playVideoIfAdNotShow(){

        // Set first, so any ad callback that arrives later sees the video as already handled.
        videoShowOrNot = true;

        try {
            if (progressDialog != null) {
                progressDialog.cancel();
            }

            if(countDownTimer != null){
                countDownTimer.cancel();
            }


            // An empty URL, which is the default when the intent lacks "url", leaves nothing to
            // open or record.
            if(!url.equalsIgnoreCase("")) {

                recentListAdd();
                openApp();
            }


        }catch (IllegalArgumentException | ActivityNotFoundException e){
            e.printStackTrace();
        }



    }

    /**
     * Sends the URL to the Google Drive app when appInstalledOrNot reports it present. Otherwise
     * it starts a plain view intent that any app handling the URL can take.
     */
    private void openApp(){

        if (appInstalledOrNot()){

            //Create intent
            Intent intent = null;
            try {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Limiting the intent to the Drive package makes Drive open the link instead of
                // showing a chooser or a browser.
                intent.setPackage("com.google.android.apps.docs");
                startActivity(intent);

            }catch (WindowManager.BadTokenException | NullPointerException e){

                e.printStackTrace();

            }



        }else {
            // If no app can handle the URL, the ActivityNotFoundException is caught in
            // playVideoIfAdNotShow.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }


    }

    /**
     * Returns false only when looking up the Drive package throws. When no PackageManager was
     * obtained, for example below KITKAT, it falls through and returns true.
     */
    private boolean appInstalledOrNot() {

        PackageManager pm = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                pm = getPackageManager();
            }catch (NullPointerException e){
                e.printStackTrace();
            }

        }

        if (pm != null){
            try {
                pm.getPackageInfo("com.google.android.apps.docs", PackageManager.GET_ACTIVITIES);
            }catch (PackageManager.NameNotFoundException | RuntimeException e){
                e.printStackTrace();
                return false;
            }
        }

        // Reaching here means the lookup succeeded or was never attempted.
        return true;
    }

    /*********************************** End playVideoIfAdNotShow Part ********************************/

    @Override
    public void onBackPressed() {

        // CLEAR_TOP brings an existing PlayerActivity back to the top and closes the screens above
        // it, then this screen finishes.
        if(flag == 1) {
            Intent i = new Intent(DrivePlayer.this, PlayerActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }else {
            super.onBackPressed();
        }
    }

    /**************************** Start Destory Ad Part **************************/
    @Override
    protected void onStop() {

        // Stopping happens whenever the external player covers this screen, so the ads are
        // destroyed and the timer cancelled at that point too.
        internetCheck.ondestory(this);

        try {
            super.onStop();
            if(mRewardedVideoAd != null){
                mRewardedVideoAd.destroy(this);
            }
            if(interstitialAd != null){
                interstitialAd.destroy();
            }
            if(countDownTimer != null){
                countDownTimer.cancel();
            }
        }catch (IllegalArgumentException e){
            super.onStop();
        }

    }

    /**************************** End Destory Ad Part **************************/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the Firebase listener so later changes to the ad node do not call back into
        // this destroyed activity.
        if (admobIdQuery != null && admobIdListener != null) {
            admobIdQuery.removeEventListener(admobIdListener);
        }

    }

    /******************************* Start Adding videos name in RecentList *******************************/
    private void recentListAdd() {
        // Becomes 1 when a usable "recent" database URL is stored.
        int refer = 0;

        // Example: catergory "FALSE" with Industry "Drama" becomes "webSeries". Any catergory with
        // Industry "short movie" becomes "short movie". Any other value is kept.
        if (catergory.equalsIgnoreCase("FALSE") && !Industry.equalsIgnoreCase("short movie")){
            catergory = "webSeries";
        }else if (catergory.equalsIgnoreCase("FALSE") && Industry.equalsIgnoreCase("webSeries")){
            catergory = "webSeries";
        }else if (Industry.equalsIgnoreCase("short movie")){
            catergory = "short movie";
        }

        // When no latest value was passed, the episode name is stored in its place.
        if (latest.equalsIgnoreCase("FALSE")){
            latest = episode;
        }

        SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues",MODE_PRIVATE);

        // The refer code is the child key under which this user's history is saved.
        String myReferalNumber = sharedPreferences.getString("myRefer","PRI98036");
        Map<String,String> videoList = new HashMap<>();
        videoList.put("referNo",myReferalNumber);
        videoList.put("ImageUrlHorizontal",horizontalImage);
        videoList.put("ImageUrlVertical",verticalImage);
        videoList.put("driveImageUrlHorizontal",driveHorizontalImage);
        videoList.put("driveImageUrlVertical",driveVerticalImage);
        videoList.put("Industry",Industry);
        videoList.put("activity",activity);
        videoList.put("catergory",catergory);
        videoList.put("htmlFile",htmlFile);
        videoList.put("keyName",key);
        videoList.put("latest",latest);
        videoList.put("latestCatergory",latestCatergory);
        videoList.put("movieName",movieName);
        videoList.put("pathName",path);
        videoList.put("rating",rating);
        videoList.put("videoUrl",url);
        videoList.put("videoUrlSecond",secondUrl);
        // The download, direct and rating fields, along with the zero playback times, are fixed
        // placeholders in every saved record.
        videoList.put("downloadUrlOne","false");
        videoList.put("downloadUrlSecond","false");
        videoList.put("directOne","false");
        videoList.put("directSecond","false");
        videoList.put("imbd","false");
        videoList.put("currentTime","0");
        videoList.put("totalTime","0");

        String url;
        try {
            // "recent" holds the database URL for the history. "false", its default, means no
            // history database is set.
            url = sharedPreferences.getString("recent", "false");
            if (url == null){
                refer = 1;
            }else {
                if (!url.equalsIgnoreCase("false")){
                    refer = 1;
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
            url = "false";
            refer = 1;
        }

        // In effect, the write happens only for a stored URL that is not "false"; the refer flag
        // repeats that condition.
        if (url != null) {
            if (refer != 0) {
                if (!url.equalsIgnoreCase("false")) {

                    StringBuilder builder = new StringBuilder(url); // made builder with content url
                    builder.deleteCharAt(url.length() - 1); // drop the last character

                    FirebaseDatabase mDatabaseRecentlyWatch = FirebaseDatabase.getInstance(builder.toString());
                    DatabaseReference DatabaseRecentlyWatch = mDatabaseRecentlyWatch.getReference();

                    // push() creates a unique key locally, so each play is saved as a new entry
                    // rather than overwriting an earlier one.
                    String messageKey = DatabaseRecentlyWatch.push().getKey();
                    String referCode = myReferalNumber;
                    if (messageKey != null && referCode != null) {
                        // Saves under jazzeRecentWatch/<refer code>/<push key>. The success and
                        // failure listeners do nothing, so a failed write leaves no trace.
                        DatabaseRecentlyWatch.child("jazzeRecentWatch").child(referCode).child(messageKey).setValue(videoList)
                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {

                                    }
                                }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {

                            }
                        });
                    }
                }
            }
        }

    }

/*******************************  End Adding videos name in RecentList *******************************/

    /**********************************    Start Rewarded Video Ad Part ********************************/

    @Override
    public void onRewardedVideoAdLoaded() {
        // The rewarded video is shown as soon as it loads. It is the first ad tried, since its
        // load starts as soon as an ID is known.
        mRewardedVideoAd.show();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        // Same cleanup as the interstitial "opened" callbacks: the dialog and the timer must not
        // fire while the ad is on screen.
        try{
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if(progressDialog != null){
                progressDialog.cancel();
            }
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Closing the rewarded ad is what starts playback on this path. The guard stops a second
        // launch.
        if (!videoShowOrNot) {
            playVideoIfAdNotShow();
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
        // The second stage of the chain: only when the rewarded video fails does the AdMob
        // interstitial start loading. Its listener then shows it or falls back to Facebook.
        FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**********************************    End Rewarded Video Ad Part ********************************/


}
