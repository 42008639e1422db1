/*
 * Runs the launch screen. It goes fullscreen, places a progress bar, and then either opens the
 * player screen (after an interstitial ad when one has loaded) or, when started with a "key"
 * extra, finds the movie or web-series record for that key and opens its detail screen. Startup
 * settings arrive in two stages. First, content paths come from one Firebase node or from an HTTP
 * endpoint with fallback mirror hosts. Then ad ids and feature switches come from Firebase or from
 * a second HTTP call. Each stage writes to the SharedPreferences file "JazzeAllValues", which
 * later stages and later starts read back.
 */
package player.limitedtech.jazze;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import player.limitedtech.jazze.Adapter.MixList;
import player.limitedtech.jazze.Movies.Extra.AppCloseActivity;
import player.limitedtech.jazze.Movies.Movie.Home.DetailActivity;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.Movies.WebSeries.WebDetailActivity;
import player.limitedtech.jazze.Network.NetworkError;

public class SplashActivity extends AppCompatActivity {

    /**
     * Filled with the banner id fetched by getAdmobId or getAppMixData. It is public and static,
     * so it keeps its value after this activity finishes.
     */
    public static String ADMOB_BANNER_ID = "";
    /**
     * Gates the launch from the settings callbacks. GetWebSeriesPath and getAppMixData set it to
     * true just before their launch step runs. launchActivity and the shared-link branch of
     * getAdmobId clear it. This stops later value events from the Firebase listener in getAdmobId
     * from opening a screen a second time. Because it is static, it also outlives this activity
     * instance.
     */
    private static boolean loadActivityControlFlag;
    /**
     * Rebuilt on every onStart. The previous ad is destroyed before it is replaced, and the last
     * one is destroyed in onDestroy.
     */
    private InterstitialAd interstitialAd;
    /**
     * The 30-second fallback timer, started only on a launcher start. It is cancelled once ad
     * settings have been applied, and also in onStop.
     */
    private CountDownTimer loadCountDown;
    /**
     * A 20-second timer, armed only when paths come over HTTP. It starts the Firebase path read if
     * the HTTP chain has not answered in time. The first onPostExecute of that chain cancels it,
     * whatever the result.
     */
    private CountDownTimer mysqlPathCountDown;
    /**
     * Holds the 3-second wait before the interstitial is shown. It is kept as a field so that
     * onStop can cancel it.
     */
    private CountDownTimer adShowCountDown;
    /**
     * The "Ad Showing..." dialog that goes with adShowCountDown. onStop dismisses it if it is
     * still on screen.
     */
    private ProgressDialog adShowDialog;
    /**
     * Shown only while a shared key is being resolved. Each ending of that lookup cancels it if it
     * is showing.
     */
    private ProgressDialog progressDialog;
    /**
     * The appClose value handed to launchActivity. It is read again in onInterstitialDismissed,
     * which runs later, to choose AppCloseActivity ("true", any case) or PlayerActivity.
     */
    private String whichActivityLaunch;
    /**
     * The last record parsed from the mix data response. It is static, so it survives this
     * activity. It stays null until a response has been parsed.
     */
    public  static MixList mixList;
    private ProgressBar bar;
    /**
     * The connectivity check: started in onStart, torn down in onStop, and its dialog cancelled in
     * onPause.
     */
    private final NetworkError internetCheck = new NetworkError();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so that the splash layout inflates with it.
        setTheme(R.style.splashTime);

        // FireBase Things Here
        try {
            // The Firebase client needs a context before any Firebase reference is built. The
            // other Firebase methods here repeat this call because timers and callbacks can reach
            // them.
            Firebase.setAndroidContext(SplashActivity.this);
            FirebaseMessaging.getInstance().setAutoInitEnabled(true); // must be true to get the notification
            FirebaseMessaging.getInstance().subscribeToTopic("jazzeAll");//its must be same as sending messages to all the users
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }

        try {
            // requestWindowFeature has to run before setContentView, or the platform throws. If it
            // throws, the catch skips setContentView as well, and the findViewById calls below
            // return null.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_splash);

        } catch (RuntimeException | NoClassDefFoundError er) {
            er.printStackTrace();
        }

        try {
            // Reads the raw pixel size of the default display and converts it to dp. The margins
            // below then scale with the screen.
            Display display = getWindowManager().getDefaultDisplay();
            int height = display.getHeight();
            int width = display.getWidth();
            int bottomHeight = pxToDp(height);


            // Margins scale against a 360 x 640 dp reference. A 1080 x 1920 px screen at density 3
            // is 360 x 640 dp, which gives a 30 dp bottom margin and a 60 dp left margin. A
            // 720-dp-tall screen gets (int)(720/640*30) = 33 dp.
            int progressBarPercentage = (int) ((bottomHeight / (float) 640) * 30);
            int progressBarSidePercentage = (int) ((pxToDp(width) / (float) 360) * 60);

            // for progressbar to set color as well as visible
            bar = findViewById(R.id.progress_bar);
            // The indeterminate drawable is tinted with colorPrimaryDark using MULTIPLY, so the
            // spinner's own shading shows through the colour.
            bar.setVisibility(View.VISIBLE);
            bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.MULTIPLY);


            // for Progressbar To set position
            RelativeLayout frameLayout = findViewById(R.id.bottomLayout);
            // New params replace the ones from the layout file. The view spans the full width, is
            // pinned to the parent's bottom, and gets the scaled left and bottom margins converted
            // back to pixels.
            final ViewGroup.LayoutParams relativeparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeparams;
            layoutParams.setMargins(dpToPx(progressBarSidePercentage), 0, 0, dpToPx(progressBarPercentage));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            frameLayout.setLayoutParams(layoutParams);

            // for first text to set its position
            progressBarPercentage = (int) (((pxToDp(getWindowManager().getDefaultDisplay().getHeight())) / (float) 640) * 5);
            RelativeLayout relativeLayout = findViewById(R.id.bottomLayout2);
            final ViewGroup.LayoutParams second_relative_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams second_layoutParams = (RelativeLayout.LayoutParams) second_relative_params;
            second_layoutParams.setMargins(dpToPx(progressBarSidePercentage), 0, 0, dpToPx(progressBarPercentage));
            second_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeLayout.setLayoutParams(second_layoutParams);

        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        }

        // for full screen activity and nullpointer Exception or Illegal State Exception
        try {
            // Hides the navigation bar once the layout is in place. FLAG_FULLSCREEN above already
            // hides the status bar.
            FullScreencall();
        } catch (NullPointerException | IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the system display density rather than this activity's resources. The cast truncates,
     * so 10 dp at density 2.625 gives 26 px rather than 26.25.
     */
    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The inverse of dpToPx, also truncating. For example, 1920 px at density 2.625 gives 731 dp
     * (731.4 before the cast).
     */
    private int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    protected void onStart() {

        // Everything below runs on each start, not only the first. Returning to this screen
        // therefore loads a new ad and restarts the settings fetch that onStop interrupted.
        super.onStart();
        internetCheck.checkInternet(SplashActivity.this);

        // Any ad from an earlier start is released before a new one takes its place, so only one
        // is held at a time.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Create the interstitial listener
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                try {
                    // whichActivityLaunch is set by launchActivity before it shows the ad. If it
                    // is null, equalsIgnoreCase throws and the catch leaves the user on this
                    // screen.
                    if (whichActivityLaunch.equalsIgnoreCase("true")) {
                        Intent intent = new Intent(SplashActivity.this, AppCloseActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(SplashActivity.this, PlayerActivity.class);
                        startActivity(intent);
                        finish();
                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                System.out.println("\n aderror : " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // Loading runs in parallel with the settings fetch. An ad still loading when
        // launchActivity runs is skipped, and the next screen opens without it.
        if (interstitialAd != null) {
            try {
                // Load a new interstitial.
                interstitialAd.loadAd(
                        interstitialAd.buildLoadAdConfig()
                                .withAdListener(interstitialAdListener)
                                .build());
            } catch (IllegalArgumentException | IllegalStateException exception) {
                exception.printStackTrace();
            }
        }

        if (getIntent().hasExtra("key")) { // if comes from a notification
            // The spinner is hidden on this branch. A key other than "false" shows progressDialog
            // instead.
            bar.setVisibility(View.GONE);

            String getIntentString = getIntent().getStringExtra("key");
            // If the key extra is present but null, onStart stops here with a NullPointerException
            // before any lookup starts.
            Objects.requireNonNull(getIntentString);
            // A key of "false" (any case) means there is no content to open, so it goes straight
            // to the player screen. Any other value is treated as a videoUrl or htmlFile to look
            // up.
            if (!getIntentString.equalsIgnoreCase("false")) {
                progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
                progressDialog.setMessage("Please Wait " + "video fetching...");
                progressDialog.setCanceledOnTouchOutside(false);
                // The dialog can be cancelled with back but not by touching outside it. Cancelling
                // only hides the dialog; the lookup keeps running and can still open a screen.
                progressDialog.setCancelable(true);
                progressDialog.show();

                launchNotificationActivity(getIntent().getStringExtra("key"));
            } else {
                Intent intent = new Intent(SplashActivity.this, PlayerActivity.class);
                startActivity(intent);
                finish();
            }

        } else { // when open the app from launcher

            // Fallback for a launcher start. If no settings step cancels this timer within 30 s, a
            // slow-connection toast appears and the player screen opens anyway. Only onFinish does
            // anything.
            loadCountDown = new CountDownTimer(1000 * 30, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    Toast.makeText(SplashActivity.this, "Your Internet is Very Slow Please Check and Try Again", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(SplashActivity.this, PlayerActivity.class);
                    startActivity(intent);
                    finish();
                }
            };
            loadCountDown.start();

            try {
                SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                // The default is "true", so a first run, before any settings are saved, reads
                // paths from Firebase. getAdmobId and getAppMixData later overwrite this key with
                // the server's forPathFirebaseUseOrNot value, and that value takes effect on the
                // next start.
                String firebaseBooleanFlag = sharedPreferences.getString("firebaseUseOrNot", "true");
                if (firebaseBooleanFlag != null) {
                    if (firebaseBooleanFlag.equalsIgnoreCase("true")) {

                        GetWebSeriesPath();
                    } else {

                        // HTTP path source. If the HTTP chain has not produced its first response
                        // within 20 s, this timer starts the Firebase read as well.
                        mysqlPathCountDown = new CountDownTimer(1000 * 20, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                GetWebSeriesPath();
                            }
                        };
                        mysqlPathCountDown.start();

                        // The HTTP chain runs while the timer counts. On success it continues with
                        // getAppMixData rather than getAdmobId.
                        getAllPathFromOwnDatabase();
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onStop() {
        internetCheck.ondestory(SplashActivity.this);
        try {
            super.onStop();
        } catch (IllegalArgumentException ignored) {
            super.onStop();
        }

        // Pending timers and the ad dialog are stopped so that nothing opens a screen or shows the
        // ad while the activity is stopped. onStart builds them again on return.
        if (loadCountDown != null) {
            loadCountDown.cancel();
        }
        if (adShowCountDown != null) {
            adShowCountDown.cancel();
        }
        if (adShowDialog != null && adShowDialog.isShowing()) {
            adShowDialog.dismiss();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
    }


    @Override
    public void onDestroy() {
        try {
            // Releases the last interstitial created in onStart.
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
            super.onDestroy();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    /**
     * Picks the next screen from appClose: "true" (any case) opens AppCloseActivity, and anything
     * else opens PlayerActivity. When an interstitial has loaded, it shows a dialog, waits 3 s,
     * shows the ad, and leaves navigation to onInterstitialDismissed. Both callers pass only the
     * literals "true" or "false".
     */
    private void launchActivity(final String appClose) {

        whichActivityLaunch = appClose;
        // Cleared first, so further value events from getAdmobId's listener that arrive while the
        // ad waits or shows do not call this method again.
        loadActivityControlFlag = false;

        // Interstitial ad is shown after a 3 second delay
        if (interstitialAd != null) {
            if (interstitialAd.isAdLoaded()) {

                final ProgressDialog dialog = new ProgressDialog(SplashActivity.this, R.style.AppCompatAlertDialogStyle);
                dialog.setMessage("Ad Showing...");
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                adShowDialog = dialog;

                // Holds the dialog for 3 s, then dismisses it and shows the ad. onStop cancels
                // this timer, so the ad is not shown after the screen has stopped.
                adShowCountDown = new CountDownTimer(3000, 1000) {
                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {
                        // Show ad
                        dialog.dismiss();
                        interstitialAd.show();
                    }
                };
                adShowCountDown.start();

            } else {
                // No ad is ready, so it navigates at once instead of waiting for one.
                try {
                    if (appClose.equalsIgnoreCase("true")) {
                        Intent intent = new Intent(SplashActivity.this, AppCloseActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(SplashActivity.this, PlayerActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }

        } else {
            // No ad object exists, so it takes the same direct navigation as when no ad has
            // loaded.
            try {
                if (appClose.equalsIgnoreCase("true")) {
                    Intent intent = new Intent(SplashActivity.this, AppCloseActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SplashActivity.this, PlayerActivity.class);
                    startActivity(intent);
                    finish();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

    }

    private void launchNotificationActivity(final String key) { // looks up the notification key in the cached lists

        // Resolves a shared key in up to three steps: the cached movie list, then the cached
        // web-series list, then the remote source chosen by whichDatabaseUse. Each cached list is
        // Gson-encoded JSON stored in the preferences.
        boolean showFlag = false;
        List<JustAddedMessages> movieData = new ArrayList<>();
        List<JustAddedMessages> webSeriesList = new ArrayList<>();

        try {
            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();

            String movieString = sharedPreferences.getString("AllListMovieData", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            if (movieString != null) {
                // Malformed JSON throws JsonSyntaxException and the empty list is kept. A stored
                // JSON null makes Gson return null, which is handled below.
                movieData = gson.fromJson(movieString, type);
            }

        } catch (NullPointerException | IllegalArgumentException | JsonSyntaxException error) {
            error.printStackTrace();
        }


        try {
            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();

            String movieString = sharedPreferences.getString("webSeriesList", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            if (movieString != null) {
                webSeriesList = gson.fromJson(movieString, type);
            }

        } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException
                | OutOfMemoryError error) {
            error.printStackTrace();
        }


        // Either list can be null after Gson reads a JSON null. Both are replaced with empty lists
        // so the size checks below do not throw.
        if (webSeriesList == null) {
            webSeriesList = new ArrayList<>();
        }
        if (movieData == null) {
            movieData = new ArrayList<>();
        }

        // The cache is used only when both lists are non-empty. If either is empty, the key goes
        // straight to the remote lookup even when the other list holds a match. For example, 40
        // cached movies and 0 cached web series lead directly to whichDatabaseUse(key).
        if (movieData.size() > 0 && webSeriesList.size() > 0) { // for movie list

            for (int i = 0; i < movieData.size(); i++) {

                JustAddedMessages justAddedMessages = movieData.get(i);
                // Matches case-insensitively on videoUrl or htmlFile. A null field just compares
                // unequal. The first match wins and the loop stops.
                if (key.equalsIgnoreCase(justAddedMessages.getVideoUrl()) ||
                        key.equalsIgnoreCase(justAddedMessages.getHtmlFile())) {
                    showFlag = true;

                    String activity = justAddedMessages.getActivity();
                    String videoUrl = justAddedMessages.getVideoUrl();
                    String videoUrlSecond = justAddedMessages.getVideoUrlSecond();
                    String downloadOne = justAddedMessages.getDownloadUrlFirst();
                    String downloadSecond = justAddedMessages.getDownloadUrlSecond();
                    String directOne = justAddedMessages.getDirectLinkFirst();
                    String directSecond = justAddedMessages.getDirectLinkSecond();
                    String justAddedMessage = justAddedMessages.getMovieName();
                    String imbd = justAddedMessages.getImbd();
                    String keyName = justAddedMessages.getKey();
                    String path = justAddedMessages.getPath();
                    String latest = justAddedMessages.getLatest();
                    String catergory = justAddedMessages.getCatergory();
                    String imageUrlHorizontal = justAddedMessages.getImageUrlHorizontal();
                    String imageUrlVertical = justAddedMessages.getImageUrlVertical();
                    String rating = justAddedMessages.getRating();
                    String htmlFile = justAddedMessages.getHtmlFile();
                    String industry = justAddedMessages.getIndustry();
                    String driveImageHorizontal = justAddedMessages.getDriveImageUrlHorizontal();
                    String driveImageVertical = justAddedMessages.getDriveImageUrlVertical();

                    // A movie name stored as "FALSE" (any case) is blanked before it is passed on
                    // as the title.
                    if (justAddedMessage.equalsIgnoreCase("FALSE")) {
                        justAddedMessage = "";
                    }
                    // Hands every field to movieAndWebSeriesNotificationFunction, which cancels
                    // progressDialog and opens the detail screen.
                    movieAndWebSeriesNotificationFunction(activity, justAddedMessage, imbd,
                            videoUrl, videoUrlSecond, downloadOne, downloadSecond, directOne,
                            directSecond, keyName, path, latest, catergory, imageUrlHorizontal,
                            imageUrlVertical, rating, htmlFile, industry, driveImageHorizontal, driveImageVertical);

                    break;

                }
            }

            // The web series are searched only when no movie matched, using the same matching
            // rule.
            if (!showFlag) { // for web series list
                for (int i = 0; i < webSeriesList.size(); i++) {

                    JustAddedMessages justAddedMessages = webSeriesList.get(i);
                    if (key.equalsIgnoreCase(justAddedMessages.getVideoUrl()) ||
                            key.equalsIgnoreCase(justAddedMessages.getHtmlFile())) {
                        showFlag = true;

                        String activity = justAddedMessages.getActivity();
                        String videoUrl = justAddedMessages.getVideoUrl();
                        String videoUrlSecond = justAddedMessages.getVideoUrlSecond();
                        String downloadOne = justAddedMessages.getDownloadUrlFirst();
                        String downloadSecond = justAddedMessages.getDownloadUrlSecond();
                        String directOne = justAddedMessages.getDirectLinkFirst();
                        String directSecond = justAddedMessages.getDirectLinkSecond();
                        String justAddedMessage = justAddedMessages.getMovieName();
                        String imbd = justAddedMessages.getImbd();
                        String keyName = justAddedMessages.getKey();
                        String path = justAddedMessages.getPath();
                        String latest = justAddedMessages.getLatest();
                        String catergory = justAddedMessages.getCatergory();
                        String imageUrlHorizontal = justAddedMessages.getImageUrlHorizontal();
                        String imageUrlVertical = justAddedMessages.getImageUrlVertical();
                        String rating = justAddedMessages.getRating();
                        String htmlFile = justAddedMessages.getHtmlFile();
                        String industry = justAddedMessages.getIndustry();
                        String driveImageHorizontal = justAddedMessages.getDriveImageUrlHorizontal();
                        String driveImageVertical = justAddedMessages.getDriveImageUrlVertical();

                        if (justAddedMessage.equalsIgnoreCase("FALSE")) {
                            justAddedMessage = "";
                        }
                        movieAndWebSeriesNotificationFunction(activity, justAddedMessage, imbd,
                                videoUrl, videoUrlSecond, downloadOne, downloadSecond, directOne,
                                directSecond, keyName, path, latest, catergory, imageUrlHorizontal,
                                imageUrlVertical, rating, htmlFile, industry, driveImageHorizontal, driveImageVertical);
                        break;
                    }
                }
            }

            // No cached match, so the key falls through to the remote source chosen by the saved
            // databaseUseOrNot.
            if (!showFlag) {
                whichDatabaseUse(key);
            }

        } else {
            whichDatabaseUse(key);
        }

    }

    /**
     * Reads the content paths from one Firebase node, caches them, then moves on to getAdmobId.
     * The listener runs once, on the first value.
     */
    private void GetWebSeriesPath() { // this method to get the all Firebase path.

        // Sets the context again, because this method is also reached from the 20-second timer,
        // the end of the HTTP mirror chain and getDataFromFirebaseBase.
        try {
            Firebase.setAndroidContext(SplashActivity.this);
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }

        Firebase firebase = new Firebase("https://sample-project.example/path");
        // keepSynced keeps this node synced into the local cache, so the single read below can be
        // answered from there.
        firebase.keepSynced(true);
        firebase.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    // If any of these eight children is absent, getValue returns null and toString
                    // throws. The catch then skips every write, but the flag below is still set,
                    // and getAdmobId still runs with whatever mixData was saved earlier.
                    String webSeries = dataSnapshot.child("webSeries").getValue().toString();
                    String movie = dataSnapshot.child("movie").getValue().toString();
                    String all = dataSnapshot.child("all").getValue().toString();
                    String recent = dataSnapshot.child("recent").getValue().toString();
                    String mixData = dataSnapshot.child("mixData").getValue().toString();
                    String myAppUrl = dataSnapshot.child("shareLink").getValue().toString();
                    String userDetail = dataSnapshot.child("userDetail").getValue().toString();
                    String driveImageShowOrNot = dataSnapshot.child("driveImageShowOrNot").getValue().toString();

                    // These eight keys are the same ones getAllPathFromOwnDatabase writes, so
                    // later steps do not depend on which source filled them. mixData is the base
                    // getAdmobId reads. all and movie are the bases for the movie and web-series
                    // lookups of a shared key.
                    SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("driveImageShowOrNot", driveImageShowOrNot);
                    editor.putString("webSeriesPath", webSeries);
                    editor.putString("all", all);
                    editor.putString("recent", recent);
                    editor.putString("movie", movie);
                    editor.putString("mixData", mixData);
                    editor.putString("shareLink", myAppUrl);
                    editor.putString("userDetail", userDetail);
                    // apply writes to disk in the background, but the new values are visible at
                    // once to the getSharedPreferences reads in getAdmobId.
                    editor.apply();

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                // Arms the launch, or a shared link's lookup, in the ad-id step. Without it,
                // getAdmobId would save settings but not launch.
                loadActivityControlFlag = true;
                getAdmobId();

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
    }

    /**
     * Fetches the content paths over HTTP from the saved mysqlPathForAllPath base, retrying on
     * mirror hosts while requests fail. On success it stores the paths and calls getAppMixData.
     * When every host has failed, it falls back to GetWebSeriesPath. It is started only when the
     * saved firebaseUseOrNot is not "true".
     */
    private void getAllPathFromOwnDatabase() {
        SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        // A one-element array, so the local AsyncTask class can swap the base URL between retries
        // while the variable itself stays final. The default "false" means no base has been saved
        // yet.
        final String path[] = {sharedPreferences.getString("mysqlPathForAllPath", "false")};

        // fallback domains, tried one after another while requests fail
        final List<String> stringList = new ArrayList<>();
        stringList.add("dev");
        stringList.add("net");
        stringList.add("org");
        stringList.add("info");

        // Drops the first suffix that the saved base contains, so the same host family is not
        // tried twice; at most one entry is removed. The check is a substring test in list order.
        // A base containing both "network" and ".org" matches "net" first, so "net" is removed and
        // "org" stays as a retry.
        for (int i = 0; i < stringList.size(); i++) {
            if (path[0] != null && path[0].contains(stringList.get(i))) {
                stringList.remove(i);
                break;
            }
        }

        try {
            // Declared inside the method so it can read path and stringList. A new instance is
            // created for every retry, because an AsyncTask can be executed only once.
            class loginUser extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {
                    String encoding = "UTF-8";
                    String resultLine;
                    String userData;
                    // "getAllPath" is the only command. Any other command, or a base that is still
                    // "false", returns null. onPostExecute treats null as a failed host and moves
                    // to the next mirror.
                    if (params[0].equals("getAllPath")) {
                        if (!path[0].equalsIgnoreCase("false")) {
                            userData = path[0] +
                                    "PhpFile/allPath.php";
                            HttpURLConnection httpURLConnection = null;
                            try {
                                URL obj = new URL(userData);
                                httpURLConnection = (HttpURLConnection) obj.openConnection();

                                // Configuring here
                                httpURLConnection.setRequestMethod("POST");
                                httpURLConnection.setReadTimeout(5 * 1000);
                                httpURLConnection.setConnectTimeout(5 * 1000);

                                httpURLConnection.setDoOutput(true);
                                httpURLConnection.setDoInput(true);
                                OutputStream outputStream = httpURLConnection.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                String post_data = URLEncoder.encode("htmlFile", encoding) + "=" + URLEncoder.encode("VIDEO", encoding);
                                bufferedWriter.write(post_data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();

                                InputStream inputStream = httpURLConnection.getInputStream();
                                // The body is decoded as ISO-8859-1 and its lines are joined with
                                // no separator. That is harmless for JSON, which needs no line
                                // breaks.
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                StringBuilder result = new StringBuilder();
                                while ((resultLine = bufferedReader.readLine()) != null) {
                                    result.append(resultLine);
                                }
                                bufferedReader.close();
                                inputStream.close();
                                httpURLConnection.disconnect();
                                return result.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException error) {
                                error.printStackTrace();
                            } finally {
                                if (httpURLConnection != null) {
                                    httpURLConnection.disconnect();
                                }
                            }
                        }
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    // Any answer, success or failure, stops the 20-second Firebase timer. After
                    // this point, failures rely on the mirror list and the final GetWebSeriesPath
                    // call.
                    if (mysqlPathCountDown != null) {
                        mysqlPathCountDown.cancel();
                    }
                    if (result != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Expects {"pathList":[{...}]} and uses only the first element. An
                            // empty array makes getJSONObject(0) throw JSONException, so nothing
                            // is saved, getAppMixData is not called, and the 30-second timer moves
                            // the screen on.
                            JSONArray jsonArray = jsonObject.getJSONArray("pathList");
                            try {
                                if (jsonArray.length() >= 0) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                                    String all = jsonObject1.getString("allMovieData");
                                    String mixData = jsonObject1.getString("mixData");
                                    String movie = jsonObject1.getString("movie");
                                    String recent = jsonObject1.getString("recent");
                                    String webSeries = jsonObject1.getString("webSeries");
                                    String mysqlPathAppUrl = jsonObject1.getString("shareLink");
                                    String mysqlUserDetails = jsonObject1.getString("userDetail");
                                    String mysqlDriveImageShowOrNot = jsonObject1.getString("driveImageShowOrNot");


                                    SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();

                                    // The same eight keys as in GetWebSeriesPath. The JSON field
                                    // allMovieData is stored under "all".
                                    editor.putString("driveImageShowOrNot", mysqlDriveImageShowOrNot);
                                    editor.putString("webSeriesPath", webSeries);
                                    editor.putString("all", all);
                                    editor.putString("recent", recent);
                                    editor.putString("movie", movie);
                                    editor.putString("mixData", mixData);
                                    editor.putString("shareLink", mysqlPathAppUrl);
                                    editor.putString("userDetail", mysqlUserDetails);
                                    editor.apply();

                                    // On success, continues with the mix data over HTTP; the ad
                                    // settings then come from there rather than from getAdmobId.
                                    getAppMixData();
                                }
                            } catch (JSONException | NullPointerException error) {
                                error.printStackTrace();
                            }

                        } catch (JSONException | NullPointerException error) {
                            error.printStackTrace();
                        }

                    } else {
                        // Failure: retry on a mirror built from the next remaining suffix.
                        // Example: with the base still "false", nothing is pruned, so the saved
                        // base returns null at once, then dev, net, org and info are tried in
                        // turn, and after them GetWebSeriesPath.
                        if (!stringList.isEmpty()) {
                            // The suffix fills the middle of the mirror host, and the URL ends in
                            // a slash so that "PhpFile/allPath.php" can be appended directly.
                            path[0] = "https://sample-mirror." + stringList.get(0) + ".example/";
                            stringList.remove(0);
                            loginUser login = new loginUser();
                            login.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllPath");
                        } else {
                            GetWebSeriesPath();
                        }
                    }

                }
            }
            // The first attempt uses the saved base. THREAD_POOL_EXECUTOR runs it alongside other
            // AsyncTasks instead of queueing it behind them on the serial executor.
            loginUser login = new loginUser();
            login.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllPath");

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void getAdmobId() { // reads the ad ids and app settings from Firebase

        String mysqlPath = "false";

        try {
            Firebase.setAndroidContext(SplashActivity.this);
        } catch (NullPointerException NE) {
            NE.printStackTrace();
        }

        // Uses the mixData base saved by either path step. With none saved (the default "false"),
        // nothing is fetched, and on a launcher start only the 30-second timer moves the screen
        // on.
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
            mysqlPath = sharedPreferences.getString("mixData", mysqlPath);
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }

        if (mysqlPath != null && !mysqlPath.equalsIgnoreCase("false")) {
            // "jazzeadmob" is appended with no separator, so the saved base has to supply any
            // trailing slash.
            Firebase firebase = new Firebase(mysqlPath + "jazzeadmob");
            firebase.keepSynced(true);
            // Unlike the single reads elsewhere, this listener stays attached and fires again on
            // every change of the node. Each event rewrites the preferences, while
            // loadActivityControlFlag keeps later events from launching again.
            firebase.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        // All 17 children must be present. Any absent one throws before the writes
                        // and before the timer is cancelled, so the 30-second timer then opens the
                        // player screen.
                        String interstitildId = dataSnapshot.child("interstitialld").getValue().toString();
                        String videoId = dataSnapshot.child("videold").getValue().toString();
                        String appodealId = dataSnapshot.child("appodealld").getValue().toString();
                        String bannerId = dataSnapshot.child("bannerid").getValue().toString();
                        String nativeId = dataSnapshot.child("nativeid").getValue().toString();
                        String appCloseStringVlue = dataSnapshot.child("appClose").getValue().toString();
                        String urlPath = dataSnapshot.child("urlPath").getValue().toString();
                        String branchOn = dataSnapshot.child("databaseUse").getValue().toString();
                        // This local mysqlPath shadows the outer one. It holds the server's
                        // pathUrl, saved as mysqlPathForAllPath for the next HTTP path fetch.
                        String mysqlPath = dataSnapshot.child("pathUrl").getValue().toString();
                        String firebaseUseOrNot = dataSnapshot.child("forPathFirebaseUseOrNot").getValue().toString();
                        String suggestionListShowOrNot = dataSnapshot.child("suggestionList").getValue().toString();
                        String playerSuggestionListShowOrNot = dataSnapshot.child("playerSuggestionList").getValue().toString();
                        String adLayoutShowOrNot = dataSnapshot.child("adLayout").getValue().toString();
                        String downloadButtonShowOrNot = dataSnapshot.child("downloadButtonShowOrNot").getValue().toString();
                        String webSeriesSeasonShowOrNot = dataSnapshot.child("webSeriesSeason").getValue().toString();
                        String movieSuggestionPartsShowOrNot = dataSnapshot.child("movieParts").getValue().toString();
                        String newInforShowIconOrNot = dataSnapshot.child("newInfoShowIconOrNot").getValue().toString();

                        SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("admobinterstitialId", interstitildId);
                        editor.putString("admobvideoId", videoId);
                        editor.putString("appodealld", appodealId);
                        editor.putString("bannerId", bannerId);
                        editor.putString("nativeId", nativeId);
                        editor.putString("urlPath", urlPath);
                        // databaseUseOrNot picks the source for a shared key in whichDatabaseUse:
                        // "false" means Firebase, and any other value means the HTTP endpoint.
                        editor.putString("databaseUseOrNot", branchOn);
                        editor.putString("mysqlPathForAllPath", mysqlPath);
                        // Read only by onStart, so a changed value here applies from the next
                        // start.
                        editor.putString("firebaseUseOrNot", firebaseUseOrNot);
                        editor.putString("suggestionListShowOrNot", suggestionListShowOrNot);
                        editor.putString("playerSugggestionList", playerSuggestionListShowOrNot);
                        editor.putString("adLayoutShowOrNot", adLayoutShowOrNot);
                        editor.putString("downloadButtonShowOrNot", downloadButtonShowOrNot);
                        editor.putString("webSeriesSeasonShowOrNot", webSeriesSeasonShowOrNot);
                        editor.putString("movieSuggesionPartsShowOrNot", movieSuggestionPartsShowOrNot);
                        editor.putString("newInfoShowIconOrNot", newInforShowIconOrNot);
                        // The in-memory values change at once, so whichDatabaseUse just below
                        // already reads the new databaseUseOrNot.
                        editor.apply();

                        //For AdMob
                        ADMOB_BANNER_ID = bannerId;

                        // Settings have arrived, so the slow-connection fallback is no longer
                        // needed.
                        if (loadCountDown != null) {
                            loadCountDown.cancel();
                        }

                        // A shared link's lookup asked for the paths: it goes on once, with the
                        // branch (databaseUseOrNot) just saved.
                        if (loadActivityControlFlag && getIntent().hasExtra("key")) {
                            // Cleared before the lookup, so the launch block below is skipped and
                            // the screen is left to the shared key's lookup.
                            loadActivityControlFlag = false;
                            whichDatabaseUse(getIntent().getStringExtra("key"));
                        }

                        // Launcher start: the server's appClose value chooses the next screen. Any
                        // value other than "true" (any case) counts as false.
                        if (loadActivityControlFlag) {
                            if (appCloseStringVlue.equalsIgnoreCase("true")) {

                                launchActivity("true");

                            } else {

                                launchActivity("false");
                            }
                        }

                    } catch (NullPointerException exception) {
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {
                }
            });
        }
    }

    /**
     * Uses the same mirror-retry scheme as getAllPathFromOwnDatabase, but for the mix data
     * endpoint. On success it fills the static mixList, saves the ad and feature settings under
     * the keys getAdmobId uses, and launches. When every host fails, it stops with no further
     * fallback, leaving the 30-second timer to move on.
     */
    private void getAppMixData() {

        SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        // Reads mysqlPathForAllPath as saved by an earlier getAdmobId or getAppMixData. A mirror
        // that answered the path request is not saved, so it is not tried first here.
        final String path[] = {sharedPreferences.getString("mysqlPathForAllPath", "false")};

        // fallback domains, tried one after another while requests fail
        final List<String> stringList = new ArrayList<>();
        stringList.add("dev");
        stringList.add("net");
        stringList.add("org");
        stringList.add("info");

        // The same suffix pruning as in getAllPathFromOwnDatabase, applied to the saved base.
        for (int i = 0; i < stringList.size(); i++) {
            if (path[0] != null && path[0].contains(stringList.get(i))) {
                stringList.remove(i);
                break;
            }
        }

        class loginUser extends AsyncTask<String, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... params) {
                String encoding = "UTF-8";
                String resultLine;

                // The body is the fixed movieName=jazze. An unexpected command or an unsaved base
                // returns null, which moves on to the next mirror.
                if (params[0].equals("getAppMixData")) {
                    if (!path[0].equalsIgnoreCase("false")) {
                        String userData = path[0] + "PhpFile/getAllMixData.php";
                        HttpURLConnection httpURLConnection = null;
                        try {

                            URL obj = new URL(userData);
                            httpURLConnection = (HttpURLConnection) obj.openConnection();

                            // Configuring here
                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.setReadTimeout(5 * 1000);
                            httpURLConnection.setConnectTimeout(5 * 1000);

                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            String post_data = URLEncoder.encode("movieName", encoding) + "=" + URLEncoder.encode("jazze", encoding);
                            bufferedWriter.write(post_data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();

                            InputStream inputStream = httpURLConnection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                            StringBuilder result = new StringBuilder();
                            while ((resultLine = bufferedReader.readLine()) != null) {
                                result.append(resultLine);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();

                            return result.toString();

                        } catch (IllegalArgumentException | NullPointerException | IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (httpURLConnection != null) httpURLConnection.disconnect();
                        }

                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                // A null result means this host failed, and the branch at the end tries the next
                // one.
                if (result != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Expects {"allMixDataList":[{...}]} and reads only the first record.
                        // getString throws on any absent key, so one missing field leaves mixList
                        // as it was.
                        JSONArray jsonArray = jsonObject.getJSONArray("allMixDataList");
                        try {

                            JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                            String id = jsonObject1.getString("id");
                            String AppName = jsonObject1.getString("AppName");
                            String AppSize = jsonObject1.getString("AppSize");
                            String AppSizeUrl = jsonObject1.getString("AppSizeUrl");
                            String FinalAppCloseAnyText = jsonObject1.getString("FinalAppCloseAnyText");
                            String FinalAppCloseAppName = jsonObject1.getString("FinalAppCloseAppName");
                            String FinalAppCloseButtonText = jsonObject1.getString("FinalAppCloseButtonText");
                            String FinalAppCloseContact = jsonObject1.getString("FinalAppCloseContact");
                            String FinalAppCloseDownloadLink = jsonObject1.getString("FinalAppCloseDownloadLink");
                            String FinalAppCloseDownloadLocation = jsonObject1.getString("FinalAppCloseDownloadLocation");
                            String FinalAppCloseDownloadThroughButtonLink = jsonObject1.getString("FinalAppCloseDownloadThroughButtonLink");
                            String FinalAppCloseFlag = jsonObject1.getString("FinalAppCloseFlag");
                            String FinalAppCloseSubTitle = jsonObject1.getString("FinalAppCloseSubTitle");
                            String FinalAppCloseTitle = jsonObject1.getString("FinalAppCloseTitle");
                            String ShareBoxApkFileName = jsonObject1.getString("ShareBoxApkFileName");
                            String ShareBoxValue = jsonObject1.getString("ShareBoxValue");
                            String TopMessagesMessage = jsonObject1.getString("TopMessagesMessage");
                            String TopMessagesText = jsonObject1.getString("TopMessageText");
                            String TopMessagesValue = jsonObject1.getString("TopMessageValue");
                            String AdmobAdLayout = jsonObject1.getString("AdmobAdLayout");
                            String AdmobAppClose = jsonObject1.getString("AdmobAppClose");
                            String AdmobAppodealid = jsonObject1.getString("AdmobAppodealid");
                            String AdmobBannerid = jsonObject1.getString("AdmobBannerid");
                            String AdmobDatabaseUse = jsonObject1.getString("AdmobDatabaseUse");
                            String AdmobDownloadButtonShowOrNot = jsonObject1.getString("AdmobDownloadButtonShowOrNot");
                            String AdmobForPathFirebaseUseOrNot = jsonObject1.getString("AdmobForPathFirebaseUseOrNot");
                            String AdmobInterstitialid = jsonObject1.getString("AdmobInterstitialid");
                            String AdmobMovieParts = jsonObject1.getString("AdmobMovieParts");
                            String AdmobNativeid = jsonObject1.getString("AdmobNativeid");
                            String AdmobPathUrl = jsonObject1.getString("AdmobPathUrl");
                            String AdmobPlayerSuggestionList = jsonObject1.getString("AdmobPlayerSuggestionList");
                            String AdmobSuggestionList = jsonObject1.getString("AppMobSuggestionList");
                            String AdmobUrlPath = jsonObject1.getString("AdmobUrlPath");
                            String AdmobVideoid = jsonObject1.getString("AdmobVideoid");
                            String AdmobWebSeriesSeason = jsonObject1.getString("AdmobWebSeriesSeason");
                            String AppCloseImageUrl = jsonObject1.getString("AppCloseImageUrl");
                            String AppCloseText = jsonObject1.getString("AppCloseText");
                            String AppCloseValue = jsonObject1.getString("AppCloseValue");
                            String AppDownloadLinkLink = jsonObject1.getString("AppDownloadLinklink");
                            String AppDownloadLinkShowOrNot = jsonObject1.getString("AppDownloadLinkShowOrNot");
                            String AppVersionAppName = jsonObject1.getString("AppVersionAppName");
                            String AppVersionBackButtonPress = jsonObject1.getString("AppVersionBackButtonPress");
                            String AppVersionFlag = jsonObject1.getString("AppVersionFlag");
                            String AppVersionImageUrl = jsonObject1.getString("AppVersionImageUrl");
                            String AppVersionPlayStoreUpdateShown = jsonObject1.getString("AppVersionPlayStoreUpdateShow");
                            String AppVersionShowDialogBoxOrNot = jsonObject1.getString("AppVersionShowDialogBoxOrNot");

                            String AppVersionSize = jsonObject1.getString("AppVersionSize");
                            String AppVersionText = jsonObject1.getString("AppVersionText");
                            String AppVersionUrl = jsonObject1.getString("AppVersionUrl");
                            String AppVersionValue = jsonObject1.getString("AppVersionValue");
                            String DOtherApkFileApkUrl = jsonObject1.getString("DownloadOtherApkFileApkUrl");
                            String DOtherApkFileAppName = jsonObject1.getString("DownloadOtherApkFileAppName");
                            String DOtherApkFileText = jsonObject1.getString("DownloadOtherApkFileText");
                            String DOtherApkFileValue = jsonObject1.getString("DownloadOtherApkFileValue");
                            String NavigationSliderPosterImageUrl = jsonObject1.getString("NavigationSliderPosterImageUrl");
                            String NewInstructionDialogBoxImageUrl = jsonObject1.getString("NewInstructionDialogBoxImageUrl");
                            String NewInstructionDialogBoxText = jsonObject1.getString("NewInstructionDialogBoxText");
                            String NewInstructionDialogBoxValue = jsonObject1.getString("NewInstructionDialogBoxValue");
                            String OnlyLatestListValue = jsonObject1.getString("OnlyLatestListValue");
                            String OnlyLatestListWebSeriesValue = jsonObject1.getString("OnlyLatestListWebSeriesValue");
                            String ShareImageImageUrl = jsonObject1.getString("ShareImageImageUrl");
                            String ShareImageShareText = jsonObject1.getString("ShareImageShareText");
                            String ShowRatingBoxValue = jsonObject1.getString("ShowRatingBoxValue");
                            String NewInformationTitle = jsonObject1.getString("NewInformationTitle");
                            String NewInformationMessage = jsonObject1.getString("NewInformationMessage");
                            String NewInformationImageUrl = jsonObject1.getString("NewInformationImageUrl");
                            String NewInfoShowIconOrNot = jsonObject1.getString("NewInfoShowIconOrNot");
                            String MonedataStartOrNot = jsonObject1.getString("MoneDataStartOrNot");

                            // A positional constructor with 68 String arguments. Their order has
                            // to match MixList's parameters one by one, or values land in the
                            // wrong fields.
                            mixList = new MixList(id, AppName, AppSize, AppSizeUrl, FinalAppCloseAnyText,
                                    FinalAppCloseAppName, FinalAppCloseButtonText, FinalAppCloseContact,
                                    FinalAppCloseDownloadLink, FinalAppCloseDownloadLocation, FinalAppCloseDownloadThroughButtonLink,
                                    FinalAppCloseFlag, FinalAppCloseSubTitle, FinalAppCloseTitle, ShareBoxApkFileName,
                                    ShareBoxValue, TopMessagesMessage, TopMessagesText, TopMessagesValue, AdmobAdLayout,
                                    AdmobAppClose, AdmobAppodealid, AdmobBannerid, AdmobDatabaseUse, AdmobDownloadButtonShowOrNot,
                                    AdmobForPathFirebaseUseOrNot, AdmobInterstitialid, AdmobMovieParts, AdmobNativeid,
                                    AdmobPathUrl, AdmobPlayerSuggestionList, AdmobSuggestionList, AdmobUrlPath, AdmobVideoid,
                                    AdmobWebSeriesSeason, AppCloseImageUrl, AppCloseText, AppCloseValue, AppDownloadLinkLink,
                                    AppDownloadLinkShowOrNot, AppVersionAppName, AppVersionBackButtonPress, AppVersionFlag,
                                    AppVersionImageUrl, AppVersionPlayStoreUpdateShown, AppVersionShowDialogBoxOrNot, AppVersionSize,
                                    AppVersionText, AppVersionUrl, AppVersionValue, DOtherApkFileApkUrl, DOtherApkFileAppName,
                                    DOtherApkFileText, DOtherApkFileValue, NavigationSliderPosterImageUrl, NewInstructionDialogBoxImageUrl,
                                    NewInstructionDialogBoxText, NewInstructionDialogBoxValue, OnlyLatestListValue, OnlyLatestListWebSeriesValue,
                                    ShareImageImageUrl, ShareImageShareText, ShowRatingBoxValue, NewInformationTitle, NewInformationMessage,
                                    NewInformationImageUrl, NewInfoShowIconOrNot, MonedataStartOrNot);


                        } catch (JSONException | NullPointerException error) {
                            error.printStackTrace();
                        }

                    } catch (JSONException | NullPointerException error) {
                        error.printStackTrace();
                    }

                    // Set even when parsing failed above. If mixList is then still null, the first
                    // getter throws, the catch ends this step, and the 30-second timer moves on. A
                    // mixList kept from an earlier parse is used as it stands.
                    loadActivityControlFlag = true;
                    try {

                        // The same settings and preference keys as getAdmobId, taken from the
                        // parsed record instead of Firebase. Later screens read them the same way
                        // whichever source ran.
                        String interstitildId = mixList.getAdmobInterstitialid();
                        String videoId = mixList.getAdmobVideoid();
                        String appodealId = mixList.getAdmobAppodealid();
                        String bannerId = mixList.getAdmobBannerid();
                        String nativeId = mixList.getAdmobNativeid();
                        String appCloseStringVlue = mixList.getAdmobAppClose();
                        String urlPath = mixList.getAdmobUrlPath();
                        String branchOn = mixList.getAdmobDatabaseUse();
                        String mysqlPath = mixList.getAdmobPathUrl();
                        String firebaseUseOrNot = mixList.getAdmobForPathFirebaseUseOrNot();
                        String suggestionListShowOrNot = mixList.getAppMobSuggestionList();
                        String playerSuggestionListShowOrNot = mixList.getAdmobPlayerSuggestionList();
                        String adLayoutShowOrNot = mixList.getAdmobAdLayout();
                        String downloadButtonShowOrNot = mixList.getAdmobDownloadButtonShowOrNot();
                        String webSeriesSeasonShowOrNot = mixList.getAdmobWebSeriesSeason();
                        String movieSuggestionPartsShowOrNot = mixList.getAdmobMovieParts();
                        String newInforShowIconOrNot = mixList.getNewInfoShowIconOrNotValue();
                        mixList.getMonedataStartOrNot();

                        SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("admobinterstitialId", interstitildId);
                        editor.putString("admobvideoId", videoId);
                        editor.putString("appodealld", appodealId);
                        editor.putString("bannerId", bannerId);
                        editor.putString("nativeId", nativeId);
                        editor.putString("urlPath", urlPath);
                        editor.putString("databaseUseOrNot", branchOn);
                        editor.putString("mysqlPathForAllPath", mysqlPath);
                        editor.putString("firebaseUseOrNot", firebaseUseOrNot);
                        editor.putString("suggestionListShowOrNot", suggestionListShowOrNot);
                        editor.putString("playerSugggestionList", playerSuggestionListShowOrNot);
                        editor.putString("adLayoutShowOrNot", adLayoutShowOrNot);
                        editor.putString("downloadButtonShowOrNot", downloadButtonShowOrNot);
                        editor.putString("webSeriesSeasonShowOrNot", webSeriesSeasonShowOrNot);
                        editor.putString("movieSuggesionPartsShowOrNot", movieSuggestionPartsShowOrNot);
                        editor.putString("newInfoShowIconOrNot", newInforShowIconOrNot);
                        editor.apply();

                        //For AdMob
                        ADMOB_BANNER_ID = bannerId;

                        // Settings are saved, so the fallback timer is no longer needed.
                        if (loadCountDown != null) {
                            loadCountDown.cancel();
                        }

                        // appClose chooses the next screen, as in getAdmobId. This method is
                        // reached only from the launcher branch of onStart, so there is no shared
                        // key to handle here.
                        if (loadActivityControlFlag) {
                            if (appCloseStringVlue.equalsIgnoreCase("true")) {

                                launchActivity("true");

                            } else {

                                launchActivity("false");
                            }
                        }
                    } catch (NullPointerException error) {
                        error.printStackTrace();
                    }

                } else {
                    // Retry on the next mirror. Once the list is exhausted nothing else runs, and
                    // the 30-second timer opens the player screen.
                    if (!stringList.isEmpty()) {
                        path[0] = "https://sample-mirror." + stringList.get(0) + ".example/";
                        stringList.remove(0);
                        loginUser login = new loginUser();
                        login.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAppMixData");
                    }

                }
            }
        }
        try {
            loginUser login = new loginUser();
            login.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAppMixData");
        } catch (NullPointerException | IllegalArgumentException error) {
            error.printStackTrace();
        }

    }

    private void FullScreencall() {

        // Available from API 19. IMMERSIVE_STICKY lets a swipe show the navigation bar briefly,
        // and it hides again without these flags being set again.
        if (Build.VERSION.SDK_INT >= 19) {
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Chooses the remote source for a shared key from the saved databaseUseOrNot. "false" (any
     * case) or no saved value means Firebase; any other value means the HTTP endpoint.
     */
    private void whichDatabaseUse(String key) {

        try {
            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
            String string = sharedPreferences.getString("databaseUseOrNot", "false");
            if (string != null) {
                if (string.equalsIgnoreCase("false")) {
                    getDataFromFirebaseBase(key);
                } else {
                    getAllDataFromDatabase(key);
                }
            }
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Looks the key up in the allMovie node under the saved "all" base, then among the web series
     * if no movie matched. If no base is saved yet, it starts GetWebSeriesPath instead. That path
     * then reaches getAdmobId, which calls whichDatabaseUse again once the paths exist.
     */
    private void getDataFromFirebaseBase(final String key) {

        // Set to false when the path read has been handed to GetWebSeriesPath, so this call does
        // not also query Firebase.
        boolean flag = true;

        try {
            Firebase.setAndroidContext(SplashActivity.this);
        } catch (NullPointerException NE) {
            NE.printStackTrace();
        }

        String mysqlPath = "false";
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
            mysqlPath = sharedPreferences.getString("all", mysqlPath);

            if (mysqlPath != null && mysqlPath.equalsIgnoreCase("false")) {
                flag = false;
                GetWebSeriesPath();
            }

        } catch (NullPointerException exception) {
            exception.printStackTrace();
            flag = false;
        }

        if (mysqlPath != null && flag && !mysqlPath.equalsIgnoreCase("false")) {

            // "allMovie" is appended with no separator, so the saved "all" value supplies any
            // slash.
            Firebase firebase = new Firebase(mysqlPath + "allMovie");
            firebase.keepSynced(true);
            // A single read: the children are scanned once, and later changes to the node do not
            // rerun it.
            firebase.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {


                        boolean showFlag = false;
                        // A child missing videoUrl or htmlFile does not match. The catch wraps the
                        // whole loop, so a matching child missing any other field ends the scan
                        // there with no navigation.
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {

                            if (key.equalsIgnoreCase(Objects.toString(snapshot.child("videoUrl").getValue(), null)) ||
                                    key.equalsIgnoreCase(Objects.toString(snapshot.child("htmlFile").getValue(), null))) {
                                showFlag = true;

                                String activity = snapshot.child("activity").getValue().toString();
                                String videoUrl = snapshot.child("videoUrl").getValue().toString();
                                String videoUrlSecond = snapshot.child("videoUrlSecond").getValue().toString();
                                String downloadOne = snapshot.child("downloadUrlOne").getValue().toString();
                                String downloadSecond = snapshot.child("downloadUrlSecond").getValue().toString();
                                String directOne = snapshot.child("directOne").getValue().toString();
                                String directSecond = snapshot.child("directSecond").getValue().toString();
                                String justAddedMessage = snapshot.child("movieName").getValue().toString();
                                String imbd = snapshot.child("imbd").getValue().toString();
                                String keyName = snapshot.child("keyName").getValue().toString();
                                String path = snapshot.child("pathName").getValue().toString();
                                String latest = snapshot.child("latest").getValue().toString();
                                String catergory = snapshot.child("catergory").getValue().toString();
                                String imageUrlHorizontal = snapshot.child("ImageUrlHorizontal").getValue().toString();
                                String imageUrlVertical = snapshot.child("ImageUrlVertical").getValue().toString();
                                String rating = snapshot.child("rating").getValue().toString();
                                String htmlFile = snapshot.child("htmlFile").getValue().toString();
                                String industry = snapshot.child("Industry").getValue().toString();
                                String driveImageHorizontal = snapshot.child("driveImageUrlHorizontal").getValue().toString();
                                String driveImageVertical = snapshot.child("driveImageUrlVertical").getValue().toString();

                                if (justAddedMessage.equalsIgnoreCase("FALSE")) {
                                    justAddedMessage = "";
                                }
                                // The first match is opened and the loop stops, so a duplicate key
                                // later in the node is ignored.
                                movieAndWebSeriesNotificationFunction(activity, justAddedMessage, imbd,
                                        videoUrl, videoUrlSecond, downloadOne, downloadSecond, directOne,
                                        directSecond, keyName, path, latest, catergory, imageUrlHorizontal,
                                        imageUrlVertical, rating, htmlFile, industry, driveImageHorizontal, driveImageVertical);
                                break;

                            }
                        }

                        if (!showFlag) { // not a movie, look in the web series

                            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                            // The web series are searched only while the setting still reads
                            // "false". With any other value the lookup ends here and opens
                            // nothing.
                            String string = sharedPreferences.getString("databaseUseOrNot", "false");
                            if (string != null) {
                                if (string.equalsIgnoreCase("false")) {
                                    WebSeriesListFromFirebaseDatabase(key);
                                }
                            }
                        }

                    } catch (NullPointerException error) {
                        error.printStackTrace();
                    }


                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {
                }
            });
        }
    }

    /**
     * Asks the HTTP endpoint under the saved urlPath for the record matching the shared key, then
     * opens its detail screen. There are no mirror retries. A failed request opens the player
     * screen, an empty list also shows an expired-link toast first, and a malformed response is
     * only logged.
     */
    private void getAllDataFromDatabase(final String shareUrl) {

        SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        // The default "false" makes doInBackground return null at once, which leads to the player
        // screen.
        final String path = sharedPreferences.getString("urlPath", "false");

        try {
            class loginUser extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {

                    String encoding = "UTF-8";
                    String resultLine;
                    String order = params[0];

                    if (path != null && order.equals("getAllMovieData")) {
                        if (!path.equalsIgnoreCase("false")) {
                            String userData = path + "PhpFile/notificationMovie.php";

                            HttpURLConnection httpURLConnection = null;
                            try {

                                URL obj = new URL(userData);
                                httpURLConnection = (HttpURLConnection) obj.openConnection();

                                // Configuring here
                                httpURLConnection.setRequestMethod("POST");
                                httpURLConnection.setDoOutput(true);
                                httpURLConnection.setDoInput(true);
                                httpURLConnection.setReadTimeout(5 * 1000);
                                httpURLConnection.setConnectTimeout(5 * 1000);

                                OutputStream outputStream = httpURLConnection.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                // The key is sent only as htmlFile, while the cached and Firebase
                                // lookups also match it against videoUrl.
                                String post_data = URLEncoder.encode("htmlFile", encoding) + "=" + URLEncoder.encode(shareUrl, encoding);
                                bufferedWriter.write(post_data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();
                                InputStream inputStream = httpURLConnection.getInputStream();


                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                StringBuilder result = new StringBuilder();
                                while ((resultLine = bufferedReader.readLine()) != null) {
                                    result.append(resultLine);
                                }
                                bufferedReader.close();
                                inputStream.close();
                                httpURLConnection.disconnect();
                                return result.toString();

                            } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                e.printStackTrace();
                            } finally {
                                if (httpURLConnection != null) httpURLConnection.disconnect();
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    if (result != null) {
                        try {

                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray jsonArray = jsonObject.getJSONArray("movieList");
                            try {
                                // Uses the first record. An empty movieList means the link no
                                // longer resolves.
                                if (jsonArray.length() > 0) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(0);

                                    String activity = jsonObject1.getString("activity");
                                    String videoUrl = jsonObject1.getString("videoUrl");
                                    String videoUrlSecond = jsonObject1.getString("videoUrlSecond");
                                    String downloadOne = jsonObject1.getString("downloadUrlOne");
                                    String downloadSecond = jsonObject1.getString("downloadUrlSecond");
                                    String directOne = jsonObject1.getString("directOne");
                                    String directSecond = jsonObject1.getString("directSecond");
                                    String justAddedMessage = jsonObject1.getString("movieName");
                                    String imbd = jsonObject1.getString("imbd");
                                    String keyName = jsonObject1.getString("keyName");
                                    String path = jsonObject1.getString("pathName");
                                    String latest = jsonObject1.getString("latest");
                                    String catergory = jsonObject1.getString("catergory");
                                    String imageUrlHorizontal = jsonObject1.getString("ImageUrlHorizontal");
                                    String imageUrlVertical = jsonObject1.getString("ImageUrlVertical");
                                    String rating = jsonObject1.getString("rating");
                                    String htmlFile = jsonObject1.getString("htmlFile");
                                    String industry = jsonObject1.getString("Industry");
                                    String driveImageHorizontal = jsonObject1.getString("driveImageUrlHorizontal");
                                    String driveImageVertical = jsonObject1.getString("driveImageUrlVertical");

                                    if (justAddedMessage.equalsIgnoreCase("FALSE")) {
                                        justAddedMessage = "";
                                    }
                                    movieAndWebSeriesNotificationFunction(activity, justAddedMessage, imbd,
                                            videoUrl, videoUrlSecond, downloadOne, downloadSecond, directOne,
                                            directSecond, keyName, path, latest, catergory, imageUrlHorizontal,
                                            imageUrlVertical, rating, htmlFile, industry, driveImageHorizontal, driveImageVertical);

                                } else {
                                    // The dialog is closed before the toast, so the message is not
                                    // shown under a spinner.
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.cancel();
                                    }
                                    Toast.makeText(SplashActivity.this, "This link is expire please watch other videos", Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(SplashActivity.this, PlayerActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } catch (JSONException | NullPointerException error) {
                                error.printStackTrace();
                            }

                        } catch (JSONException | NullPointerException error) {
                            error.printStackTrace();
                        }

                    } else {
                        // The request failed or had no base, so it goes straight to the player
                        // screen with no toast.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        Intent intent = new Intent(SplashActivity.this, PlayerActivity.class);
                        startActivity(intent);
                        finish();
                    }

                }
            }
            loginUser login = new loginUser();
            login.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");

        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }


    }

    /**
     * Looks the key up among the children of the webSeries node under the saved "movie" base. It
     * opens the first match or, with none, shows an expired-link toast and opens the player
     * screen. With no saved base it does nothing.
     */
    private void WebSeriesListFromFirebaseDatabase(final String shareUrl) {

        String mysqlPath = "false";
        try {

            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
            mysqlPath = sharedPreferences.getString("movie", mysqlPath);

        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }

        if (mysqlPath != null && !mysqlPath.equalsIgnoreCase("false")) {
            Firebase firebase = new Firebase(mysqlPath + "webSeries");
            firebase.keepSynced(true);

            // This listener stays attached, so each later change of the node runs this scan again.
            firebase.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    boolean showFlag = false;
                    try {

                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {

                            // A per-child try: a child missing any field is skipped and the scan
                            // goes on. If the skipped child had already matched, showFlag stays
                            // true, so no expired-link toast follows.
                            try {
                                if (shareUrl.equalsIgnoreCase(snapshot.child("videoUrl").getValue().toString()) ||
                                        shareUrl.equalsIgnoreCase(snapshot.child("htmlFile").getValue().toString())) {
                                    showFlag = true;
                                    String activity = snapshot.child("activity").getValue().toString();
                                    String videoUrl = snapshot.child("videoUrl").getValue().toString();
                                    String videoUrlSecond = snapshot.child("videoUrlSecond").getValue().toString();
                                    String downloadOne = snapshot.child("downloadUrlOne").getValue().toString();
                                    String downloadSecond = snapshot.child("downloadUrlSecond").getValue().toString();
                                    String directOne = snapshot.child("directOne").getValue().toString();
                                    String directSecond = snapshot.child("directSecond").getValue().toString();
                                    String justAddedMessage = snapshot.child("movieName").getValue().toString();
                                    String imbd = snapshot.child("imbd").getValue().toString();
                                    String keyName = snapshot.child("keyName").getValue().toString();
                                    String path = snapshot.child("pathName").getValue().toString();
                                    String latest = snapshot.child("latest").getValue().toString();
                                    String catergory = snapshot.child("catergory").getValue().toString();
                                    String imageUrlHorizontal = snapshot.child("ImageUrlHorizontal").getValue().toString();
                                    String imageUrlVertical = snapshot.child("ImageUrlVertical").getValue().toString();
                                    String rating = snapshot.child("rating").getValue().toString();
                                    String htmlFile = snapshot.child("htmlFile").getValue().toString();
                                    String industry = snapshot.child("Industry").getValue().toString();
                                    String driveImageHorizontal = snapshot.child("driveImageUrlHorizontal").getValue().toString();
                                    String driveImageVertical = snapshot.child("driveImageUrlVertical").getValue().toString();

                                    if (justAddedMessage.equalsIgnoreCase("FALSE")) {
                                        justAddedMessage = "";
                                    }
                                    movieAndWebSeriesNotificationFunction(activity, justAddedMessage, imbd,
                                            videoUrl, videoUrlSecond, downloadOne, downloadSecond, directOne,
                                            directSecond, keyName, path, latest, catergory, imageUrlHorizontal,
                                            imageUrlVertical, rating, htmlFile, industry, driveImageHorizontal, driveImageVertical);
                                    break;

                                }
                            } catch (NullPointerException ee) {
                                ee.printStackTrace();
                            }
                        }

                        // No child matched, so the link is treated as expired.
                        if (!showFlag) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }
                            Toast.makeText(SplashActivity.this, "This link is expire please watch other videos", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(SplashActivity.this, PlayerActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    } catch (NullPointerException error) {
                        error.printStackTrace();
                    }


                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {
                }
            });
        }
    }

    /**
     * The common end of every lookup. It cancels progressDialog, then opens WebDetailActivity when
     * industry is "webSeries" (any case) or DetailActivity otherwise, passing the record's fields
     * as extras, and finishes this screen. A null activity opens nothing. A null industry throws
     * and the catch also opens nothing.
     */
    private void movieAndWebSeriesNotificationFunction(String activity, String justAddedMessage, String imbd, String videoUrl, String videoUrlSecond, String downloadOne, String downloadSecond, String directOne, String directSecond, String keyName,
                                                       String path, String latest, String catergory, String imageUrlHorizontal, String imageUrlVertical, String rating, String htmlFile, String industry, String driveImageHorizontal, String driveImageVertical) {

        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }


        // navigate to the matching detail screen
        if (activity != null) {
            try {
                if (industry.equalsIgnoreCase("webSeries")) {
                    Intent intent = new Intent(SplashActivity.this, WebDetailActivity.class);
                    intent.putExtra("url", imageUrlHorizontal);
                    intent.putExtra("DriveUrl", driveImageHorizontal);// use to get drive image url
                    intent.putExtra("verticalImage", imageUrlVertical);
                    intent.putExtra("driveVerticalImage", driveImageVertical);// use to get drive image url
                    intent.putExtra("key", keyName);
                    // A latest of "FALSE" (any case) starts the series at episode "1". Any other
                    // value is passed through as the episode number.
                    if (latest.equalsIgnoreCase("FALSE")) {
                        intent.putExtra("episodeNo", "1");
                    } else {
                        intent.putExtra("episodeNo", latest);
                    }
                    intent.putExtra("activity", activity);
                    intent.putExtra("videoUrl", videoUrl);
                    intent.putExtra("urlSecond", videoUrlSecond);
                    intent.putExtra("downloadUrlFirst", downloadOne);
                    intent.putExtra("downloadUrlSecond", downloadSecond);
                    intent.putExtra("directLinkFirst", directOne);
                    intent.putExtra("directLinkSecond", directSecond);
                    intent.putExtra("flag", "1");
                    intent.putExtra("fullName", justAddedMessage);
                    intent.putExtra("imbd", imbd);
                    intent.putExtra("season", path);
                    // recentBackFlag is put as the int 5, unlike the String extras around it, so
                    // the receiver has to read it as an int.
                    intent.putExtra("recentBackFlag", 5);

                    startActivity(intent);

                    finish();

                } else {
                    Intent intent = new Intent(SplashActivity.this, DetailActivity.class);
                    // DetailActivity receives the video link under "url", whereas
                    // WebDetailActivity receives the horizontal image under that name. The two
                    // screens use different extra names for the same fields.
                    intent.putExtra("url", videoUrl);
                    intent.putExtra("urlSecond", videoUrlSecond);
                    intent.putExtra("downloadUrlFirst", downloadOne);
                    intent.putExtra("downloadUrlSecond", downloadSecond);
                    intent.putExtra("directLinkFirst", directOne);
                    intent.putExtra("directLinkSecond", directSecond);
                    intent.putExtra("movieName", justAddedMessage);
                    intent.putExtra("imbd", imbd);
                    // backFlag is also the int 5 and has to be read as an int.
                    intent.putExtra("backFlag", 5);
                    intent.putExtra("key", keyName);
                    intent.putExtra("path", path);
                    intent.putExtra("episode", latest);
                    intent.putExtra("imageHorizontalPoster", imageUrlHorizontal);// use to get the image
                    intent.putExtra("imageVericalPoster", imageUrlVertical);
                    intent.putExtra("driveImageHorizontalPoster", driveImageHorizontal);// use to get the image
                    intent.putExtra("driveImageVerticalPoster", driveImageVertical);
                    intent.putExtra("Catergory", catergory);
                    intent.putExtra("activity", activity);
                    intent.putExtra("rating", rating);
                    intent.putExtra("Industry", industry);
                    // Always the string "false" on this path, because a shared key is not opened
                    // from a latest category.
                    intent.putExtra("latestCatergory", "false");
                    intent.putExtra("latest", latest);
                    intent.putExtra("shareUrl", htmlFile);
                    startActivity(intent);
                    finish();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }
    }
}
