package player.limitedtech.jazze;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.FirebaseException;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import player.limitedtech.jazze.Adapter.SliderRecylerAdapter;
import player.limitedtech.jazze.Lib.DownloadSongService;
import player.limitedtech.jazze.Lib.MyTouchListener;
import player.limitedtech.jazze.Movies.Download.DownloadManagerOwn;
import player.limitedtech.jazze.Movies.Recent.RecentActivity;
import player.limitedtech.jazze.Movies.Extra.NewInformationActivity;
import player.limitedtech.jazze.Movies.Movie.Home.DetailActivity;
import player.limitedtech.jazze.Movies.Movie.Home.MovieFragment;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedActivity;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.Movies.Movie.ShortMovies.ShortMoviesActivity;
import player.limitedtech.jazze.Movies.Search.SearchActivity;
import player.limitedtech.jazze.Movies.WebSeries.WebDetailActivity;
import player.limitedtech.jazze.Movies.WebSeries.WebSeriesActivity;
import player.limitedtech.jazze.NavigiationDrawer.ChatMessages;
import player.limitedtech.jazze.NavigiationDrawer.ShareAdapter;
import player.limitedtech.jazze.Network.NetworkError;

/**
 * Shows a slider poster built from the first entry of the slider list and opens the matching
 * detail screen when the poster is tapped. The entry comes first from the local cache, then from
 * the realtime database.
 *
 * Screen that shows a slider poster linking to movie or web-series detail screens, plus an
 * app-close notice read from Firebase or from SplashActivity.mixList.
 *
 * Activity that uploads a device record and resolves the invite link. It also shows a dialog for
 * sharing either the installed APK or a text invitation with an app the user picks.
 *
 * Loads the movie catalogue, then the latest list, then the banner, from either Firebase or the
 * server at "urlPath". The static views are shown and loadingLayout is hidden only after the
 * latest list is saved, so they must be assigned before that callback runs.
 *
 * Activity whose data loaders run as a chain: movie banner, then just-added movies, then web
 * series. Each step stores its list as Gson JSON in the "JazzeAllValues" preferences and then
 * starts the next step. The "databaseUseOrNot" value decides whether a step reads from Firebase or
 * from the own server.
 *
 * Hosts the tab pager and loads web series lists into the "JazzeAllValues" preferences. Both list
 * and banner data come either from Firebase or from the server at "urlPath".
 */
public class PlayerActivity extends AppCompatActivity implements InstallStateUpdatedListener {

    /**
     * Same value as the literal request code 1 that requestPermission passes and that
     * onRequestPermissionsResult matches in its only case.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Static, so it outlives this instance. updateDialogBox stores the raw app name from the
     * update record here, dots and extension included, while APP_NAME keeps only the part before
     * the first dot.
     */
    public static String apkFileName;
    /**
     * Static so that the loader callbacks and FirstTimeLoaderLayout can reach it through the class
     * name. It is reassigned on every onCreate, so it refers to the view of the most recently
     * created screen.
     */
    public static RelativeLayout downloadListButton;
    /**
     * Static, so it keeps its value for as long as the process lives. FirstTimeLoaderLayout clears
     * it the first time it finds the catalogue already loaded, and later screens in the same
     * process take the plain else branch instead.
     */
    private static boolean firstTimeLoadingLayout = true;
    /**
     * Static flag that GetWebSeriesPath reads before asking for the share download link. Only
     * ShortLink clears it, so when the link is used unshortened the request is made again on every
     * start that reaches that part.
     */
    private static boolean shortLinkMovieFlag = true;
    private static boolean startFlag = true;
    /**
     * File name for the APK update download. updateDialogBox fills it with the app name up to the
     * first dot, and both download-service calls pass it, the one in the update click handler and
     * the one in onRequestPermissionsResult.
     */
    public String APP_NAME;
    /**
     * Interstitial that is created anew each time ad IDs arrive in getAdmobId or getMysqlAdmobId.
     * adlister attaches the listener that shows it and reloads it.
     */
    private InterstitialAd FirstInterstitialAd;
    /**
     * Per-instance guard so that onAdLoaded shows an interstitial only for the first ad that loads
     * on this screen. Ads loaded later, such as the one reloaded in onAdClosed, load without being
     * shown.
     */
    private boolean firstInterstitialShown = false;
    /**
     * Created lazily by onResume or updateAppThroughtPlayStoreApi. The activity itself is
     * registered on it as the install-state listener, and onDestroy unregisters it if the manager
     * exists.
     */
    private AppUpdateManager appUpdateManager;
    /**
     * Full-screen loader shown while the first catalogue load runs. It is static so the load chain
     * can hide it from its asynchronous callbacks.
     */
    public static LinearLayout loadingLayout;
    public static ImageView backButton;
    /**
     * Pager holding the four tab fragments. It is hidden together with the toolbar buttons while
     * the first load runs and shown again when the latest list is saved.
     */
    public ViewPager viewPager;
    /**
     * Drawer panel passed to openDrawer and closeDrawer. It is static for the same reason as the
     * toolbar buttons, and its own empty click listener absorbs taps on it.
     */
    public static RelativeLayout silderLinear;
    public static RelativeLayout searchButton;
    /**
     * Same value as the literal 100 used to start the flexible update flow and matched in
     * onActivityResult.
     */
    private final int MY_REQUEST_CODE = 100;
    /**
     * Drawer row titles. onCreate fills them once with seven or eight entries, depending on the
     * new-info switch.
     */
    private final ArrayList<String> arrayList = new ArrayList<>();
    /**
     * Connectivity helper tied to the lifecycle: checkInternet runs in onStart, cancelDailogBox in
     * onPause and ondestory in onStop.
     */
    private final NetworkError internetCheck = new NetworkError();
    /**
     * Image inside ownBannerLayout. adShowinLayout loads a randomly chosen saved banner into it
     * and sets its click handler.
     */
    private ImageView adImageView;
    /**
     * Posted to the tab layout so it runs after the first layout pass, when getWidth reports the
     * measured width instead of 0. If the tab layout is narrower than the screen, the tabs are
     * fixed and stretched to fill it; otherwise they scroll. For example, a layout 900 px wide on
     * a 1080 px screen gets fixed mode, while one 1200 px wide gets scrollable mode.
     */
    Runnable mTabLayout_config = new Runnable() {
        @Override
        public void run() {
            int width = tabLayout.getWidth();

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;

            if (width < screenWidth) {

                // Change the layout
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

            } else {

                // Scrollable
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            }
        }
    };
    /**
     * Progress dialog checked at the end of both web-series top-poster loads. If it is showing,
     * they cancel it and show a success toast.
     */
    private ProgressDialog pDialog;
    /**
     * Shared by the drawer list set in onCreate and the share-target grid built by
     * showShareDailogBox, which replaces it each time the share mode changes.
     */
    private RecyclerView.Adapter adapter;
    private TabLayout tabLayout;
    /**
     * Tap guard for the buttons that launch other screens. The first tap clears it, so repeated
     * taps before the new screen appears start nothing more, and onStart sets it back when this
     * screen becomes visible again.
     */
    private boolean doubleTapFlag = true;
    private DrawerLayout drawerLayout;
    /**
     * Share targets shown in the current share dialog. Item taps look up their package here by
     * adapter position, so it is replaced together with the adapter whenever the mime type
     * changes.
     */
    private List<JustAddedMessages> list;
    /**
     * Update prompt built by updateDialogBox; onPause cancels it if it is showing.
     */
    private Dialog updatDialog;
    /**
     * Kept so that onRequestPermissionsResult can start the APK download once storage permission
     * is granted, because the update click handler only requests the permission and returns.
     */
    public String appDownloadLink;
    /**
     * True for 2000 ms after a back press made while the drawer is closed. A second press inside
     * that window finishes the activity.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Share dialog and app-close dialog; onPause cancels each one that is showing.
     */
    private Dialog dialog, appCloseDialog;
    /**
     * Static switch read by GetWebSeriesPath. While it is true, each start fetches ad IDs and the
     * share link. Both ad-ID loaders set it false, so later starts in the same process skip that
     * part.
     */
    private static boolean adFlag = true;
    /**
     * Shows a completion toast and asks the system to open the APK at Download/Jazze.apk under
     * external storage with the package-archive mime type. The path is fixed and does not depend
     * on APP_NAME.
     */
    BroadcastReceiver onComplete = new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent intent) {
            Toast.makeText(PlayerActivity.this, "Downloading Complete", Toast.LENGTH_LONG).show();
            Intent promptInstall = new Intent(Intent.ACTION_VIEW);
            promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            promptInstall.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/Download/Jazze.apk")), "application/vnd.android.package-archive");
            promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PlayerActivity.this.startActivity(promptInstall);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, or the framework throws.
        // The fullscreen flag hides the status bar for this window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_player);
        try {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        try {
            // Audience Network and the legacy Firebase client are set up before any banner or
            // Firebase reference is created below. onStart and several loaders repeat the Firebase
            // context call.
            AudienceNetworkAds.initialize(this);
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        RelativeLayout ownBannerLayout = findViewById(R.id.ownBannerLayout);
        RelativeLayout adverstimentLayout = findViewById(R.id.adverstimentLayout);
        adImageView = findViewById(R.id.imageView);
        // Mode 0 is MODE_PRIVATE. Every loader in this class reads and writes this same
        // JazzeAllValues file, which serves as the shared store between the load steps and the
        // other screens.
        SharedPreferences sharedPreferences = this.getSharedPreferences("JazzeAllValues", 0);
        Objects.requireNonNull(sharedPreferences);
        // If "adLayoutShowOrNot" equals true in any letter case, the own banner is shown from
        // cached or server data. Any other value, including the empty default, shows a network
        // banner instead.
        String adLayout = sharedPreferences.getString("adLayoutShowOrNot", "");
        if (adLayout != null) {
            if (adLayout.equalsIgnoreCase("true")) {
                adverstimentLayout.setVisibility(View.GONE);
                ownBannerLayout.setVisibility(View.VISIBLE);
                adShowinLayout();
            } else {
                adverstimentLayout.setVisibility(View.VISIBLE);
                ownBannerLayout.setVisibility(View.GONE);
                // Banner ad built with the literal placement ID and the 50 dp height, added to
                // banner_container and requested at once.
                AdView adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
                // Find the Ad Container
                LinearLayout adContainer = findViewById(R.id.banner_container);

                // Add the ad view to your activity layout
                adContainer.addView(adView);

                // Request an ad
                adView.loadAd();
            }
        }

        // Assigned before FirstTimeLoaderLayout and the loader callbacks use it through the static
        // field.
        loadingLayout = findViewById(R.id.loadingLayout);

        RelativeLayout top_movie = findViewById(R.id.tollbarMovie);
        top_movie.setVisibility(View.VISIBLE);

        silderLinear = findViewById(R.id.silderLinear);
        silderLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consumes clicks so they don't reach the views behind the drawer
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        drawerLayout = findViewById(R.id.drawable_layout);
        silderLinear.setGravity(Gravity.NO_GRAVITY);
        // Drawer items form a vertical list; SliderRecylerAdapter supplies the rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        String versionName;

        try {
            // The version name is shown as the last drawer row. If the package lookup fails, the
            // row reads Version 0.
            versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "0";
        }

        final RelativeLayout newInfoButtonLayout = findViewById(R.id.newInformationButton);
        // Starts hidden and becomes visible only when the new-info switch below is true.
        newInfoButtonLayout.setVisibility(View.GONE);

        newInfoButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doubleTapFlag) {
                    doubleTapFlag = false;
                    Intent newInfoIntent = new Intent(PlayerActivity.this, NewInformationActivity.class);
                    newInfoIntent.putExtra("flag", true);
                    startActivity(newInfoIntent);
                }
            }
        });

        // If "newInfoShowIconOrNot" is true in any letter case, the New Info button is shown and
        // New Info becomes the sixth of eight drawer rows; otherwise there are seven rows without
        // it. In each branch the title and icon arrays have equal length and matching order, and
        // they are passed together to SliderRecylerAdapter, so a new row needs an entry at the
        // same index in both arrays.
        String newInfoButtonAdmin = sharedPreferences.getString("newInfoShowIconOrNot", "");
        if (newInfoButtonAdmin != null) {
            if (newInfoButtonAdmin.equalsIgnoreCase("true")) {
                newInfoButtonLayout.setVisibility(View.VISIBLE);
                String title[] =
                        {"Movie Suggestion", "Invite Friends", "Privacy Policy", "Download Manager", "Join Telegram", "New Info", "Check For Update", "Version " + versionName};
                arrayList.addAll(Arrays.asList(title));
                int pic[] =
                        {R.drawable.moviesuggestion, R.drawable.invite, R.drawable.privacy, R.drawable.downlaodbut, R.drawable.tgram, R.drawable.info, R.drawable.updateicon, R.drawable.version};
                try {
                    adapter = new SliderRecylerAdapter(arrayList, pic, PlayerActivity.this);
                    recyclerView.setAdapter(adapter);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            } else {
                newInfoButtonLayout.setVisibility(View.GONE);
                String title[] =
                        {"Movie Suggestion", "Invite Friends", "Privacy Policy", "Download Manager", "Join Telegram", "Check For Update", "Version " + versionName};
                arrayList.addAll(Arrays.asList(title));
                int pic[] =
                        {R.drawable.moviesuggestion, R.drawable.invite, R.drawable.privacy, R.drawable.downlaodbut, R.drawable.tgram, R.drawable.updateicon, R.drawable.version};
                try {
                    adapter = new SliderRecylerAdapter(arrayList, pic, PlayerActivity.this);
                    recyclerView.setAdapter(adapter);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }

        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(silderLinear);
            }
        });

        searchButton = findViewById(R.id.searchButton);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doubleTapFlag) {
                    doubleTapFlag = false;
                    Intent searchIntent = new Intent(PlayerActivity.this, SearchActivity.class);
                    startActivity(searchIntent);
                }
            }
        });

        downloadListButton = findViewById(R.id.downloadListButton);
        // Made visible here, but on a first load FirstTimeLoaderLayout hides it again until the
        // latest list arrives.
        downloadListButton.setVisibility(View.VISIBLE);
        downloadListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doubleTapFlag) {
                    doubleTapFlag = false;
                    Intent downloadListIntent = new Intent(PlayerActivity.this, DownloadManagerOwn.class);
                    downloadListIntent.putExtra("flag", true);
                    startActivity(downloadListIntent);
                }
            }
        });

        findViewById(R.id.recentButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doubleTapFlag) {
                    doubleTapFlag = false;
                    startActivity(new Intent(PlayerActivity.this, RecentActivity.class));
                }
            }
        });

        tabLayout = findViewById(R.id.tab_layout);
        // Tab order has to match the fragment order in PagerAdapter: Just Added 0, Movies 1, Web
        // Series 2, Short Movies 3.
        tabLayout.addTab(tabLayout.newTab().setText("Just Added"));
        tabLayout.addTab(tabLayout.newTab().setText("Movies"));
        tabLayout.addTab(tabLayout.newTab().setText("Web Series"));
        tabLayout.addTab(tabLayout.newTab().setText("Short Movies"));
        tabLayout.post(mTabLayout_config);

        viewPager = findViewById(R.id.pager);
        final PagerAdapter adapter = new PagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Pager swipes update the selected tab, and the tab listener below moves the pager on
        // taps, so the two stay in step in both directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setCurrentItem(1);
        // A limit of 4 keeps all four fragments alive once they are created, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The int extra "flag" picks the opening tab: 0 opens Movies (page 1), 1 opens Web Series
        // (2), 2 opens Short Movies (3) and 3 opens Just Added (0). Any other value leaves the
        // Movies page set earlier, and with no extras at all Movies is chosen as well. For
        // example, a caller passing flag 3 lands on Just Added.
        Bundle bundle = getIntent().getExtras();
        try {
            if (bundle != null) {
                int Index = bundle.getInt("flag", 0);
                if (Index == 0) {
                    viewPager.setCurrentItem(1);
                } else if (Index == 1) {
                    viewPager.setCurrentItem(2);
                } else if (Index == 2) {
                    viewPager.setCurrentItem(3);
                } else if (Index == 3) {
                    viewPager.setCurrentItem(0);
                }
            } else {
                viewPager.setCurrentItem(1);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // The poster height is 200 dp scaled by the screen height in dp divided by 640. For a 1920
        // px screen at density 3, H is 640 dp, heights is 200 dp and the poster is 600 px tall; at
        // 2400 px and density 3, H is 800 dp, heights is 250 dp and the poster is 750 px.
        poster = findViewById(R.id.poster);
        int h = 200;
        int H = getWindowManager().getDefaultDisplay().getHeight();
        H = pxToDp(H);
        int heights = (int)((((float)H)/640)* h);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(heights));
        poster.setLayoutParams(lp);
        // Runs after every view it touches has been assigned, because it sets their visibility
        // through the static fields.
        FirstTimeLoaderLayout();
        // "activityFetchData" defaults to true and is set false only after getReferNumber's
        // device-record upload succeeds, so the upload is tried again on every creation until
        // then.
        if (sharedPreferences.getBoolean("activityFetchData", true)) {
            getReferNumber();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start re-arms the tap guard and checks connectivity, then runs GetWebSeriesPath and
        // getAllChatMessage, which attach new value listeners every time the screen comes back.
        doubleTapFlag = true;
        internetCheck.checkInternet(this);
        try {
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        GetWebSeriesPath();
        getAllChatMessage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Creates the manager on the first resume. On each resume it asks for update info, so a
        // flexible update that finished downloading in the background is offered for restart.
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(this);
        }
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            // DOWNLOADED means a flexible update is waiting to be installed; the snackbar's
            // RESTART action completes it.
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dialogs are cancelled on pause so that none stays attached to a window that is going
        // away. IllegalStateException and IllegalArgumentException from a detached window are
        // logged and ignored.
        internetCheck.cancelDailogBox();
        try {
            if (appCloseDialog != null && appCloseDialog.isShowing()) {
                appCloseDialog.cancel();
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
            if (updatDialog != null && updatDialog.isShowing()) {
                updatDialog.cancel();
            }
        } catch (IllegalStateException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        // Removes the app-close listener so it cannot show a dialog while the screen is stopped.
        // appClose attaches a new one the next time GetWebSeriesPath runs in onStart.
        internetCheck.ondestory(this);
        removeAppCloseListener();
        // If super.onStop throws IllegalArgumentException, it is called a second time from the
        // catch block.
        try {
            super.onStop();
        } catch (IllegalArgumentException e) {
            super.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(this);
        }
    }

    @Override
    public void onBackPressed() {
        // With the drawer open, back only closes it. With the drawer closed, the first press shows
        // a toast and sets the flag, and a second press within 2000 ms finishes the activity. For
        // example, presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms show the
        // toast twice. If drawerLayout is null, back does nothing.
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(silderLinear)) {
                drawerLayout.closeDrawer(silderLinear);
            } else {
                if (doubleBackToExitPressedOnce) {
                    finish();
                }
                if (!doubleBackToExitPressedOnce) {
                    Toast.makeText(this, "Press once again to exit", Toast.LENGTH_SHORT).show();
                }
                doubleBackToExitPressedOnce = true;
                // Each press posts its own reset, which runs 2000 ms after that press.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }

    private int dpToPx(int dp) {
        // Converts with the system display density and truncates the result. For example, 200 dp
        // at density 2.75 gives 550 px, and 201 dp gives 552 px after the .75 is dropped.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    private int pxToDp(int px) {
        // Inverse of dpToPx, also truncating. 1920 px at density 3 gives 640 dp, and 1000 px at
        // density 3 gives 333 dp.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    // ADS FUNCTIONALITY
    private void adsLayout() {
        // Server base from "urlPath". Its default "false" means there is no server; the task then
        // returns null and nothing happens. This method runs only when adShowinLayout finds no
        // cached banners, and it calls adShowinLayout back only when the download produced at
        // least one banner, so the two methods cannot keep calling each other on an empty result.
        String url = this.getSharedPreferences("JazzeAllValues", 0).getString("urlPath", "false");
        try {
            @SuppressLint("StaticFieldLeak")
            class GetBannerAdData extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... args) {
                    String pagename = args[0];
                    // Only the fixed task argument getAllMovieData goes on to the request; any
                    // other argument returns null.
                    if (url != null && pagename.equals("getAllMovieData")) {
                        if (!url.equalsIgnoreCase("false")) {
                            String link = url + "PhpFile/bannerAdLayout.php";
                            HttpURLConnection conn = null;
                            try {
                                // This local URL shadows the outer url string, which was already
                                // used to build link.
                                URL url = new URL(link);
                                conn = (HttpURLConnection) url.openConnection();
                                // POST request with 5000 ms connect and read timeouts. A timeout
                                // surfaces as an IOException, and the task then returns null.
                                conn.setRequestMethod("POST");
                                conn.setDoOutput(true);
                                conn.setDoInput(true);
                                conn.setReadTimeout(5000);
                                conn.setConnectTimeout(5000);
                                OutputStream outputStream = conn.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                // The body is the url-encoded form field referNo=false.
                                String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                bufferedWriter.write(post_data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();
                                InputStream inputStream = conn.getInputStream();
                                // The reply is decoded as ISO-8859-1 and its lines are joined with
                                // no separator, which keeps a JSON document intact.
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                StringBuilder result = new StringBuilder();
                                String line;
                                while ((line = bufferedReader.readLine()) != null) {
                                    result.append(line);
                                }
                                bufferedReader.close();
                                inputStream.close();
                                conn.disconnect();
                                pagename = result.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                e.printStackTrace();
                                return null;
                            } finally {
                                // Runs after both the success return and the error return, so the
                                // connection is released either way.
                                if (conn != null) conn.disconnect();
                            }
                            return pagename;
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(String result) {
                    // Null means there is no server, the network failed or the task argument was
                    // wrong; the cache then stays as it was.
                    if (result != null) {
                        try {
                            JSONObject jsonObj = new JSONObject(result);
                            // Getting JSON Array node
                            JSONArray bannerAdArray = jsonObj.getJSONArray("bannerAdList");
                            List<JustAddedMessages> bannerList = new ArrayList<>();
                            try {
                                for (int i = 0; i < bannerAdArray.length(); i++) {
                                    JSONObject adData = bannerAdArray.getJSONObject(i);
                                    try {
                                        // A missing imageUrl or advertismentUrl raises
                                        // JSONException, which the catch inside the loop does not
                                        // handle. It ends the parse at the catch after the loop,
                                        // and the whole list goes unsaved.
                                        JustAddedMessages bannerMovie = new JustAddedMessages(adData.getString("imageUrl"), adData.getString("advertismentUrl"));
                                        bannerList.add(bannerMovie);
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    SharedPreferences sharedPreferences = PlayerActivity.this.getSharedPreferences("JazzeAllValues", 0);
                                    @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = sharedPreferences.edit();
                                    String allMovieData = new Gson().toJson(bannerList);
                                    // The whole list is saved as Gson JSON under
                                    // "bannerAdLayoutList", replacing the previous banners, even
                                    // when it is empty.
                                    editor.putString("bannerAdLayoutList", allMovieData);
                                    editor.apply();
                                    // An empty list is saved but not shown, which keeps
                                    // adShowinLayout from calling adsLayout again.
                                    if (!bannerList.isEmpty()) {
                                        adShowinLayout();
                                    }
                                } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException | ClassCastException e2) {
                                    e2.printStackTrace();
                                }
                            } catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            GetBannerAdData load = new GetBannerAdData();
            // Runs on the shared thread pool rather than the default serial executor, so it does
            // not wait behind the app's other AsyncTasks.
            load.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void adShowinLayout() {
        // Starts from an empty list, so a missing or unreadable cache still leads to the download
        // branch at the end.
        List<JustAddedMessages> list = new ArrayList<>();
        try {
            SharedPreferences getPreviousData = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
            Gson gson = new Gson();
            String json = getPreviousData.getString("bannerAdLayoutList", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            if (json != null) {
                // Gson can return null for a stored JSON null, which is why a null check follows.
                list = gson.fromJson(json, type);
            }
        } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() > 0) {
            // One banner is drawn at random from the cached list on each call; with three banners,
            // nextInt(3) yields 0, 1 or 2.
            Random rn = new Random();
            // Pick a random saved banner ad
            JustAddedMessages newlist = list.get(rn.nextInt(list.size()));
            // Image URLs containing ".gif" anywhere are loaded as animated GIFs, and all others go
            // through Glide's default decoding. Both show the horizontal banner placeholder until
            // the image is loaded.
            if (newlist.getImageUrl().contains(".gif")) {
                try {
                    Glide.with(PlayerActivity.this).asGif().load(newlist.getImageUrl()).apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image)).into(adImageView);
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Glide.with(PlayerActivity.this).load(newlist.getImageUrl()).apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image)).into(adImageView);
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
            // This listener replaces any listener from an earlier call and holds the banner picked
            // this time, so a tap opens the link of the banner being shown.
            adImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String advertismentUrl = newlist.getAdverstimentUrl();
                    // Links containing play.google.com open with a plain view intent, so the
                    // system picks the handler. Other links are sent to one fixed browser package,
                    // then to a second fixed package if the first is not installed. If neither is
                    // installed, the tap only logs the exception.
                    if (advertismentUrl.contains("play.google.com")) {
                        try {
                            Uri uri = Uri.parse(advertismentUrl);
                            Intent goToAppInPlaystore = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(goToAppInPlaystore);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(advertismentUrl));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setPackage("com.UCMobile.intl");
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            intent.setPackage("com.android.chrome");
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                }
            });
        } else {
            // No cached banners: fetch them from the server. adsLayout calls back here only with a
            // non-empty list.
            adsLayout();
        }
    }

    private void FirstTimeLoaderLayout() {
        // The loader is hidden first and shown again only in the first-load branch.
        loadingLayout.setVisibility(View.GONE);
        SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        Objects.requireNonNull(sharedPreferences);
        // An absent key counts as a first load. The UI is hidden behind the loader while data is
        // fetched. A missing or "false" (any case) "databaseUseOrNot" picks the Firebase catalogue
        // load (which goes on to LatestList); any other value picks the own-database path.
        if (sharedPreferences.getBoolean("movieFirstTimeLoadDataComplete", true)) {
            // The views stay hidden and the loader stays visible until LatestList or
            // LatestListFromOwnDatabse saves the latest list, sets the key false and shows the
            // views. If the chain stops before that, for example because no Firebase base is
            // stored under "all", the loader stays on screen.
            silderLinear.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            PlayerActivity.searchButton.setVisibility(View.GONE);
            PlayerActivity.downloadListButton.setVisibility(View.GONE);
            PlayerActivity.backButton.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            String databaseList = sharedPreferences.getString("databaseUseOrNot", "false");
            if (databaseList != null) {
                if (databaseList.equalsIgnoreCase("false")) {
                    getDataFromFirebaseBase();
                } else {
                    getAllDataFromDatabase();
                }
            }
        } else if (firstTimeLoadingLayout) {
            silderLinear.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            PlayerActivity.searchButton.setVisibility(View.VISIBLE);
            PlayerActivity.downloadListButton.setVisibility(View.VISIBLE);
            PlayerActivity.backButton.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            firstTimeLoadingLayout = false;
        } else {
            silderLinear.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            PlayerActivity.searchButton.setVisibility(View.VISIBLE);
            PlayerActivity.downloadListButton.setVisibility(View.VISIBLE);
            PlayerActivity.backButton.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    private void updateAppThroughtPlayStoreApi() {
        // The manager may already have been created by onResume.
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(PlayerActivity.this);
        }
        // The activity's own onStateUpdate is what gets registered in this method.
        InstallStateUpdatedListener installStateUpdatedListener = PlayerActivity.this;

        appUpdateManager.registerListener(installStateUpdatedListener);

        // The update-info request is asynchronous, and its success callback runs later.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(result -> {
            // The flow starts only when an update is available and the flexible type is allowed.
            // Its result returns to onActivityResult with request code 100. A SendIntentException
            // is logged, and the flow does not start.
            if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && result.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(result, AppUpdateType.FLEXIBLE, PlayerActivity.this, 100);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the flexible update flow. Any code other than RESULT_OK, such as the user
        // declining, starts the flow again at once, so the prompt returns until it is accepted or
        // no update is available.
        if (requestCode == 100) {
            if (resultCode != RESULT_OK) {
                updateAppThroughtPlayStoreApi();
            } else {
                Toast.makeText(this, "Update is Complete Please Restart the App", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onStateUpdate(InstallState state) {
        // Called by the update manager during a flexible update. Only the DOWNLOADED state is
        // acted on, by offering the restart.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            popupSnackbarForCompleteUpdate();
        }
    }

    private void popupSnackbarForCompleteUpdate() {

        // Indefinite snackbar on the coordinator layout. RESTART calls completeUpdate, which
        // installs the downloaded update and restarts the app.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.overview_coordinator_layout), "Jazze Update is Completed.", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("RESTART", view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(getResources().getColor(R.color.white_light));
        snackbar.show();
    }

    private void showRatingBox() {
        // The default "false" means there is no Firebase base. The legacy client's context is set
        // before the reference is built.
        String useMixData = "false";
        try {
            Firebase.setAndroidContext(PlayerActivity.this);
            SharedPreferences sharedP = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
            useMixData = sharedP.getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (useMixData != null) {
            if (!useMixData.equalsIgnoreCase("false")) {
                // Listens on the jazzeshowRatingBox node under the "mixData" base. A child "value"
                // of "true" shows the dialog only while the local "showRatingBox" is still true,
                // and either dialog button sets it false. Any other value resets the local flag to
                // true, so switching the node off and on again asks users who already answered
                // once more.
                Firebase ref3 = new Firebase(useMixData + "jazzeshowRatingBox");
                // keepSynced keeps this node cached locally, so the listener can fire from the
                // cache while offline.
                ref3.keepSynced(true);
                ref3.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        SharedPreferences sharedPreference = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                        boolean show = sharedPreference.getBoolean("showRatingBox", true);
                        if (String.valueOf(dataSnapshot.child("value").getValue()).equals("true")) {
                            if (show) {
                                showRatingDialog();
                            }
                        } else {
                            SharedPreferences.Editor editor = sharedPreference.edit();
                            editor.putBoolean("showRatingBox", true);
                            editor.apply();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull FirebaseError firebaseError) {

                    }
                });
            }
        }
    }

    private void mysqlShowRatingBox() {
        SharedPreferences sharedPreference = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        // Same rule as showRatingBox, with the value taken from SplashActivity.mixList. A null
        // value there throws NullPointerException; nothing here catches it, so it lands in
        // GetWebSeriesPath's catch.
        boolean show = sharedPreference.getBoolean("showRatingBox", true);
        if (SplashActivity.mixList.getShowRatingBoxValue().equals("true")) {
            if (show) {
                showRatingDialog();
            }
        } else {
            SharedPreferences.Editor editor = sharedPreference.edit();
            editor.putBoolean("showRatingBox", true);
            editor.apply();
        }
    }

    private void showRatingDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(PlayerActivity.this);
        // Touch and back cannot cancel the dialog by default, but the key listener lets the back
        // key cancel it. That path leaves "showRatingBox" untouched, so the dialog can appear
        // again later.
        builder.setCancelable(false);
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.cancel();
                        return true;
                    }
                }
                return false;
            }
        });
        builder.setMessage("If you enjoy playing the app, would you mind taking a moment to rate it? Thank you for your support!").setCancelable(false).setPositiveButton("RATE IT NOW", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Both buttons write "showRatingBox" false, so answering either way stops further
                // rating prompts until the remote switch is turned off and then on again.
                SharedPreferences.Editor editor = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).edit();
                editor.putBoolean("showRatingBox", false);
                editor.apply();
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent gotoPlaystore = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(gotoPlaystore);
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent gotoPlaystore = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(gotoPlaystore);
                }
            }
        }).setNegativeButton("NO THANKS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                try {
                    SharedPreferences.Editor editor = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("showRatingBox", false);
                    editor.apply();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
        android.app.AlertDialog dialog = builder.create();
        dialog.setTitle("Rate this App");
        dialog.show();
    }

    private void getAllChatMessage() {
        SharedPreferences sharedP = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        // "myRefer" holds the push key saved by getReferNumber; the literal default is used until
        // that upload succeeds.
        String refer = sharedP.getString("myRefer", "PRI98036");
        String useMixData = "false";
        try {
            useMixData = sharedP.getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (useMixData != null) {
            if (!useMixData.equalsIgnoreCase("false")) {
                // Messages for this device are stored under jazzeChatMessage/<refer> beneath the
                // "mixData" base.
                String url = useMixData + "jazzeChatMessage/" + refer;
                try {
                    ref = new Firebase(url);
                } catch (FirebaseException e) {
                    e.printStackTrace();
                }
                // The listener stays attached, so each change to the thread rewrites the saved
                // copy.
                ref.keepSynced(true);
                ref.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        List<ChatMessages> list = new ArrayList<>();
                        // A child lacking any of message, time, date, whoSend or seen throws
                        // NullPointerException and is skipped; the remaining children are kept in
                        // order.
                        for (DataSnapshot snapshots : dataSnapshot.getChildren()) {
                            try {
                                list.add(new ChatMessages(snapshots.child("message").getValue().toString(), snapshots.child("time").getValue().toString(), snapshots.child("date").getValue().toString(), snapshots.child("whoSend").getValue().toString(), snapshots.child("seen").getValue().toString()));
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                        // With no usable messages, only "firstMessageSendOrNot" is set false, and
                        // the previous "MyObject" list is left as it was. Otherwise the list is
                        // saved as Gson JSON under "MyObject" and the flag is set true.
                        if (list.size() == 0) {
                            try {
                                SharedPreferences.Editor editor = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).edit();
                                editor.putBoolean("firstMessageSendOrNot", false);
                                editor.apply();
                            } catch (NullPointerException | NoSuchMethodError e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                SharedPreferences.Editor editor = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).edit();
                                Gson gson = new Gson();
                                editor.putString("MyObject", gson.toJson(list));
                                editor.putBoolean("firstMessageSendOrNot", true);
                                editor.apply();
                            } catch (NullPointerException | NoSuchMethodError e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull FirebaseError firebaseError) {

                    }
                });
            }
        }
    }

    private void getNavigationSliderPosterURL(){
        // Works in two phases. The cached "sliderNavigationList" is shown first, so the poster
        // appears at once; then a Firebase listener refreshes both the cache and the poster.
        List<JustAddedMessages> list = new ArrayList<>();
        try{
            SharedPreferences preferences = getSharedPreferences("JazzeAllValues",0);
            Gson gson = new Gson();
            // getNavigationSliderPosterURLfromDatabase uses the same key, so either source
            // provides the other's first display.
            String json = preferences.getString("sliderNavigationList",null);
            Type type = new TypeToken<List<JustAddedMessages>>() {}.getType();
            if (json!=null){
                try {
                    list = gson.fromJson(json, type);
                }catch(NullPointerException | IllegalArgumentException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

        }catch (NullPointerException | IncompatibleClassChangeError ex){
            ex.printStackTrace();
        }
        if (list==null){
            list = new ArrayList<>();
        }
        if (list.size() > 0) {
            // Only the first entry is used as the poster; later entries stay in the cache but are
            // not shown here.
            JustAddedMessages singleList = list.get(0);
            // The guard checks the regular horizontal URL, which Picasso uses as the fallback,
            // while Glide first tries the drive URL.
            if (singleList.getImageUrlHorizontal() != null) {
                try {
                    Glide.with(this).load(singleList.getDriveImageUrlHorizontal())
                            .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    try {
                                        Picasso.get().load(singleList.getImageUrlHorizontal()).error(R.drawable.banner_hoirzontal_image)
                                                .resize(400, 400).placeholder(R.drawable.banner_hoirzontal_image)
                                                .into(poster);
                                    }catch (IllegalArgumentException | NullPointerException ex){
                                        ex.printStackTrace();
                                    }
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            }).into(poster);
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
            // The fields are copied into locals that the click listener captures, so the listener
            // keeps this entry's values even if the cache changes later.
            String finalIndustry = singleList.getIndustry();
            String finalHorizontalImage = singleList.getImageUrlHorizontal();
            String finalDriveHorizontalImage = singleList.getDriveImageUrlHorizontal();
            String finalKey = singleList.getKey();
            String finalPath = singleList.getPath();
            String finalMovieUrl = singleList.getVideoUrl();
            String finalMovieUrlSecond = singleList.getVideoUrlSecond();
            String finaldownloadUrlFirst = singleList.getDownloadUrlFirst();
            String finaldownloadUrlSecond = singleList.getDownloadUrlSecond();
            String finalDirectUrlFirst = singleList.getDirectLinkFirst();
            String finalDirectUrlSecond = singleList.getDirectLinkSecond();
            String finalActivity = singleList.getActivity();
            String finalMovieName = singleList.getMovieName();
            String finalImbd = singleList.getImbd();
            String finalVerticalImage = singleList.getImageUrlVertical();
            String finalDriveVerticalImage = singleList.getDriveImageUrlVertical();
            String finalCatergory = singleList.getCatergory();
            String finalHtmlFile = singleList.getHtmlFile();
            String finalRating = singleList.getRating();
            String finalEpisode = singleList.getLatest();
            String finalLatestCatergory = singleList.getLatestCatergory();
            poster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        // A null industry makes the tap do nothing. An industry of "webSeries" in
                        // any letter case opens WebDetailActivity, passing the entry's path as the
                        // season, flag "1" and recentBackFlag 3, and finishes this screen. Any
                        // other industry opens DetailActivity and keeps this screen on the back
                        // stack.
                        if (finalIndustry!=null){
                            if (finalIndustry.equalsIgnoreCase("webSeries")) {
                                Intent in = new Intent(PlayerActivity.this, WebDetailActivity.class);
                                in.putExtra("url", finalHorizontalImage);
                                in.putExtra("DriveUrl", finalDriveHorizontalImage);
                                in.putExtra("verticalImage", finalVerticalImage);
                                in.putExtra("driveVerticalImage", finalDriveVerticalImage);
                                in.putExtra("key", finalKey);
                                in.putExtra("episodeNo", finalEpisode);
                                in.putExtra("flag", "1");
                                in.putExtra("season", finalPath);
                                in.putExtra("videoUrl", finalMovieUrl);
                                in.putExtra("urlSecond", finalMovieUrlSecond);
                                in.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                in.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                in.putExtra("directLinkFirst", finalDirectUrlFirst);
                                in.putExtra("directLinkSecond", finalDirectUrlSecond);
                                in.putExtra("activity", finalActivity);
                                in.putExtra("fullName", finalMovieName);
                                in.putExtra("recentBackFlag",3);
                                startActivity(in);
                                finish();
                            } else {
                                Intent in = new Intent(PlayerActivity.this, DetailActivity.class);
                                in.putExtra("url", finalMovieUrl);
                                in.putExtra("urlSecond", finalMovieUrlSecond);
                                in.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                in.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                in.putExtra("directLinkFirst", finalDirectUrlFirst);
                                in.putExtra("directLinkSecond", finalDirectUrlSecond);
                                in.putExtra("movieName", finalMovieName);
                                in.putExtra("imbd", finalImbd);
                                in.putExtra("imageHorizontalPoster", finalHorizontalImage);
                                in.putExtra("imageVericalPoster", finalVerticalImage);
                                in.putExtra("driveImageHorizontalPoster", finalDriveHorizontalImage);
                                in.putExtra("driveImageVerticalPoster", finalDriveVerticalImage);
                                in.putExtra("Catergory", finalCatergory);
                                in.putExtra("activity", finalActivity);
                                in.putExtra("shareUrl", finalHtmlFile);
                                in.putExtra("rating", finalRating);
                                in.putExtra("Industry", finalIndustry);
                                in.putExtra("latest", finalEpisode);
                                in.putExtra("key", finalKey);
                                in.putExtra("path", finalPath);
                                in.putExtra("latestCatergory", finalLatestCatergory);
                                startActivity(in);
                            }
                        }
                    }catch (NullPointerException ex){
                        ex.printStackTrace();
                    }

                }
            });
        }
        // The "movie" base URL. The default "false" skips the live refresh and leaves only the
        // cached poster.
        String movie = "false";
        try{
            movie  = getSharedPreferences("JazzeAllValues", 0).getString("movie","false");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        if (movie!=null) {
            if (!movie.equalsIgnoreCase("false")) {
                // Stored in the shared ref field, replacing any reference another loader put
                // there; the listener stays attached either way.
                ref = new Firebase(movie + "sliderPoster");
                ref.keepSynced(true);
                ref.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot1) {
                        List<JustAddedMessages> list = new ArrayList<>();
                        // A child missing any of the 21 fields throws NullPointerException at
                        // getValue().toString() and is skipped, so one bad entry does not drop the
                        // others.
                        for (DataSnapshot snapshot : dataSnapshot1.getChildren()) {
                            try {
                                String activity = snapshot.child("activity").getValue().toString();
                                String imageUrlHorizontal = snapshot.child("ImageUrlHorizontal").getValue().toString();
                                String imageUrlVertical = snapshot.child("ImageUrlVertical").getValue().toString();
                                String videoUrl = snapshot.child("videoUrl").getValue().toString();
                                String videoUrlSecond = snapshot.child("videoUrlSecond").getValue().toString();
                                String downloadUrlOne = snapshot.child("downloadUrlOne").getValue().toString();
                                String downloadUrlSecond = snapshot.child("downloadUrlSecond").getValue().toString();
                                String directOne = snapshot.child("directOne").getValue().toString();
                                String directSecond = snapshot.child("directSecond").getValue().toString();
                                String movieName = snapshot.child("movieName").getValue().toString();
                                String imbd = snapshot.child("imbd").getValue().toString();
                                String catergory = snapshot.child("catergory").getValue().toString();
                                String rating = snapshot.child("rating").getValue().toString();
                                String htmlFile = snapshot.child("htmlFile").getValue().toString();
                                String industry = snapshot.child("Industry").getValue().toString();
                                String latest = snapshot.child("latest").getValue().toString();
                                String latestCatergory = snapshot.child("latestCatergory").getValue().toString();
                                String keyName = snapshot.child("keyName").getValue().toString();
                                String pathName = snapshot.child("pathName").getValue().toString();
                                String driveImageUrlHorizontal = snapshot.child("driveImageUrlHorizontal").getValue().toString();
                                String driveImageUrlVertical = snapshot.child("driveImageUrlVertical").getValue().toString();
                                list.add(new JustAddedMessages(activity, imageUrlHorizontal, imageUrlVertical,
                                        videoUrl, videoUrlSecond, downloadUrlOne, downloadUrlSecond, directOne,
                                        directSecond, movieName, imbd, catergory, rating, htmlFile, industry,
                                        latest, latestCatergory, keyName, pathName, driveImageUrlHorizontal,
                                        driveImageUrlVertical));
                            } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            // The cache is overwritten even with an empty list, so an emptied node
                            // clears it before the early return below.
                            SharedPreferences.Editor editor = getSharedPreferences("JazzeAllValues", 0).edit();
                            Gson gson = new Gson();
                            String json = gson.toJson(list);
                            editor.putString("sliderNavigationList", json);
                            editor.apply();
                        } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError r) {
                            r.printStackTrace();
                        }
                        // Nothing to show when the slider node has no usable entries
                        if (list.isEmpty()) {
                            return;
                        }
                        // Same display and click wiring as the cached phase, now applied to the
                        // fresh first entry.
                        JustAddedMessages singleList = list.get(0);
                        if (singleList.getImageUrlHorizontal() != null) {
                            try {
                                Glide.with(PlayerActivity.this).load(singleList.getDriveImageUrlHorizontal())
                                        .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                                        .listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                try {
                                                    Picasso.get().load(singleList.getImageUrlHorizontal()).error(R.drawable.banner_hoirzontal_image)
                                                            .resize(400, 400).placeholder(R.drawable.banner_hoirzontal_image)
                                                            .into(poster);
                                                }catch (IllegalArgumentException | NullPointerException ex){
                                                    ex.printStackTrace();
                                                }
                                                return true;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                return false;
                                            }
                                        }).into(poster);
                            } catch (IllegalArgumentException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                        String finalIndustry = singleList.getIndustry();
                        String finalHorizontalImage = singleList.getImageUrlHorizontal();
                        String finalDriveHorizontalImage = singleList.getDriveImageUrlHorizontal();
                        String finalKey = singleList.getKey();
                        String finalPath = singleList.getPath();
                        String finalMovieUrl = singleList.getVideoUrl();
                        String finalMovieUrlSecond = singleList.getVideoUrlSecond();
                        String finaldownloadUrlFirst = singleList.getDownloadUrlFirst();
                        String finaldownloadUrlSecond = singleList.getDownloadUrlSecond();
                        String finalDirectUrlFirst = singleList.getDirectLinkFirst();
                        String finalDirectUrlSecond = singleList.getDirectLinkSecond();
                        String finalActivity = singleList.getActivity();
                        String finalMovieName = singleList.getMovieName();
                        String finalImbd = singleList.getImbd();
                        String finalVerticalImage = singleList.getImageUrlVertical();
                        String finalDriveVerticalImage = singleList.getDriveImageUrlVertical();
                        String finalCatergory = singleList.getCatergory();
                        String finalHtmlFile = singleList.getHtmlFile();
                        String finalRating = singleList.getRating();
                        String finalEpisode = singleList.getLatest();
                        String finalLatestCatergory = singleList.getLatestCatergory();
                        // setOnClickListener replaces the handler set from the cache, so taps open
                        // the newest first entry.
                        poster.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try{
                                    if (finalIndustry!=null){
                                        if (finalIndustry.equalsIgnoreCase("webSeries")) {
                                            Intent in = new Intent(PlayerActivity.this, WebDetailActivity.class);
                                            in.putExtra("url", finalHorizontalImage);
                                            in.putExtra("DriveUrl", finalDriveHorizontalImage);
                                            in.putExtra("verticalImage", finalVerticalImage);
                                            in.putExtra("driveVerticalImage", finalDriveVerticalImage);
                                            in.putExtra("key", finalKey);
                                            in.putExtra("episodeNo", finalEpisode);
                                            in.putExtra("flag", "1");
                                            in.putExtra("season", finalPath);
                                            in.putExtra("videoUrl", finalMovieUrl);
                                            in.putExtra("urlSecond", finalMovieUrlSecond);
                                            in.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                            in.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                            in.putExtra("directLinkFirst", finalDirectUrlFirst);
                                            in.putExtra("directLinkSecond", finalDirectUrlSecond);
                                            in.putExtra("activity", finalActivity);
                                            in.putExtra("fullName", finalMovieName);
                                            in.putExtra("recentBackFlag",3);
                                            startActivity(in);
                                            finish();
                                        } else {
                                            Intent in = new Intent(PlayerActivity.this, DetailActivity.class);
                                            in.putExtra("url", finalMovieUrl);
                                            in.putExtra("urlSecond", finalMovieUrlSecond);
                                            in.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                            in.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                            in.putExtra("directLinkFirst", finalDirectUrlFirst);
                                            in.putExtra("directLinkSecond", finalDirectUrlSecond);
                                            in.putExtra("movieName", finalMovieName);
                                            in.putExtra("imbd", finalImbd);
                                            in.putExtra("imageHorizontalPoster", finalHorizontalImage);
                                            in.putExtra("imageVericalPoster", finalVerticalImage);
                                            in.putExtra("driveImageHorizontalPoster", finalDriveHorizontalImage);
                                            in.putExtra("driveImageVerticalPoster", finalDriveVerticalImage);
                                            in.putExtra("Catergory", finalCatergory);
                                            in.putExtra("activity", finalActivity);
                                            in.putExtra("shareUrl", finalHtmlFile);
                                            in.putExtra("rating", finalRating);
                                            in.putExtra("Industry", finalIndustry);
                                            in.putExtra("latest", finalEpisode);
                                            in.putExtra("key", finalKey);
                                            in.putExtra("path", finalPath);
                                            in.putExtra("latestCatergory", finalLatestCatergory);
                                            startActivity(in);
                                        }
                                    }
                                }catch (NullPointerException ex){
                                    ex.printStackTrace();
                                }

                            }
                        });
                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                });
            }
        }
    }

    private ImageView poster;

    // Shows the cached slider poster first, then refreshes it from the server.
    private void getNavigationSliderPosterURLfromDatabase() {


        // Same two phases as getNavigationSliderPosterURL, except that the refresh comes from the
        // server's sliderPoster.php instead of Firebase. Both write the same cache key.
        List<JustAddedMessages> justAddedMessagesList = new ArrayList<>();

        try {
            SharedPreferences sharedPreferencesMixApp = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);


            Gson gson = new Gson();

            String json = sharedPreferencesMixApp.getString("sliderNavigationList", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            try {
                if (json != null) {
                    justAddedMessagesList = gson.fromJson(json, type);
                }
            } catch (NullPointerException | IllegalArgumentException |
                     JsonSyntaxException e) {
                e.printStackTrace();
            }
        } catch (NullPointerException | IncompatibleClassChangeError e) {
            e.printStackTrace();
        }

        if (justAddedMessagesList == null) {
            justAddedMessagesList = new ArrayList<>();
        }


        if (justAddedMessagesList.size() > 0) {


            final JustAddedMessages justAddedMessages = justAddedMessagesList.get(0);

            final String industry = justAddedMessages.getIndustry();
            // As in the Firebase variant, Glide tries the drive URL first, and Picasso loads the
            // regular URL at 400 x 400 when that fails.
            if (justAddedMessages.getImageUrlHorizontal() != null) {
                try {
                    Glide.with(this)
                            .load(justAddedMessages.getDriveImageUrlHorizontal())
                            .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Fall back to the non-drive image
                                    try {
                                        Picasso.get()
                                                .load(justAddedMessages.getImageUrlHorizontal())
                                                .error(R.drawable.banner_hoirzontal_image)
                                                .resize(400, 400)
                                                .placeholder(R.drawable.banner_hoirzontal_image)
                                                .into(poster);
                                    } catch (IllegalArgumentException | NullPointerException e1) {
                                        e1.printStackTrace();
                                    }
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                    return false;
                                }
                            })
                            .into(poster);
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }
            }


            final String finalIndustry = industry;
            final String finalHorizontalImage = justAddedMessages.getImageUrlHorizontal();
            final String finalDriveHorizontalImage = justAddedMessages.getDriveImageUrlHorizontal();
            final String finalKey = justAddedMessages.getKey();
            final String finalPath = justAddedMessages.getPath();
            final String finalMovieUrl = justAddedMessages.getVideoUrl();
            final String finalMovieUrlSecond = justAddedMessages.getVideoUrlSecond();
            final String finaldownloadUrlFirst = justAddedMessages.getDownloadUrlFirst();
            final String finaldownloadUrlSecond = justAddedMessages.getDownloadUrlSecond();
            final String finalDirectUrlFirst = justAddedMessages.getDirectLinkFirst();
            final String finalDirectUrlSecond = justAddedMessages.getDirectLinkSecond();
            final String finalActivity = justAddedMessages.getActivity();
            final String finalMovieName = justAddedMessages.getMovieName();
            final String finalImbd = justAddedMessages.getImbd();
            final String finalVerticalImage = justAddedMessages.getImageUrlVertical();
            final String finalDriveVerticalImage = justAddedMessages.getDriveImageUrlVertical();

            final String finalCatergory = justAddedMessages.getCatergory();
            final String finalHtmlFile = justAddedMessages.getHtmlFile();
            final String finalRating = justAddedMessages.getRating();

            final String finalEpisode = justAddedMessages.getLatest();

            final String finalLatestCatergory = justAddedMessages.getLatestCatergory();


            poster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        if (finalIndustry != null) {
                            // Same routing as the Firebase variant: web series go to
                            // WebDetailActivity and this screen finishes; anything else goes to
                            // DetailActivity.
                            if (finalIndustry.equalsIgnoreCase("webSeries")) {


                                Intent intent = new Intent(PlayerActivity.this, WebDetailActivity.class);
                                intent.putExtra("url", finalHorizontalImage);
                                intent.putExtra("DriveUrl", finalDriveHorizontalImage);
                                intent.putExtra("verticalImage", finalVerticalImage);
                                intent.putExtra("driveVerticalImage", finalDriveVerticalImage);
                                intent.putExtra("key", finalKey);
                                intent.putExtra("episodeNo", finalEpisode);
                                intent.putExtra("flag", "1");
                                intent.putExtra("season", finalPath);
                                intent.putExtra("videoUrl", finalMovieUrl);
                                intent.putExtra("urlSecond", finalMovieUrlSecond);
                                intent.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                intent.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                intent.putExtra("directLinkFirst", finalDirectUrlFirst);
                                intent.putExtra("directLinkSecond", finalDirectUrlSecond);
                                intent.putExtra("activity", finalActivity);
                                intent.putExtra("fullName", finalMovieName);
                                intent.putExtra("recentBackFlag", 3);

                                startActivity(intent);
                                finish();

                            } else {

                                Intent detailIntent = new Intent(PlayerActivity.this, DetailActivity.class);
                                detailIntent.putExtra("url", finalMovieUrl);
                                detailIntent.putExtra("urlSecond", finalMovieUrlSecond);
                                detailIntent.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                detailIntent.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                detailIntent.putExtra("directLinkFirst", finalDirectUrlFirst);
                                detailIntent.putExtra("directLinkSecond", finalDirectUrlSecond);
                                detailIntent.putExtra("movieName", finalMovieName);
                                detailIntent.putExtra("imbd", finalImbd);
                                detailIntent.putExtra("imageHorizontalPoster", finalHorizontalImage);
                                detailIntent.putExtra("imageVericalPoster", finalVerticalImage);
                                detailIntent.putExtra("driveImageHorizontalPoster", finalDriveHorizontalImage);
                                detailIntent.putExtra("driveImageVerticalPoster", finalDriveVerticalImage);
                                detailIntent.putExtra("Catergory", finalCatergory);
                                detailIntent.putExtra("activity", finalActivity);
                                detailIntent.putExtra("shareUrl", finalHtmlFile);
                                detailIntent.putExtra("rating", finalRating);
                                detailIntent.putExtra("Industry", finalIndustry);
                                detailIntent.putExtra("latest", finalEpisode);
                                detailIntent.putExtra("key", finalKey);
                                detailIntent.putExtra("path", finalPath);
                                detailIntent.putExtra("latestCatergory", finalLatestCatergory);

                                startActivity(detailIntent);

                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                }
            });


        }

        SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        // Server base from "urlPath". With the default "false" or a null value, the task returns
        // null and only the cached poster remains.
        final String path = sharedPreferences.getString("urlPath", "false");
        try {
            // Local AsyncTask run on the thread pool. doInBackground makes the HTTP POST off the
            // main thread, and onPostExecute parses the reply and updates the views on the main
            // thread.
            class loginUser extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... params) {

                    String send = params[0];
                    if (path != null) {

                        if (send.equals("getAllMovieData")) {

                            if (!path.equalsIgnoreCase("false")) {
                                String urlPath = path + "PhpFile/sliderPoster.php";
                                HttpURLConnection httpURLConnection = null;
                                try {
                                    URL url = new URL(urlPath);
                                    httpURLConnection = (HttpURLConnection) url.openConnection();
                                    httpURLConnection.setRequestMethod("POST");
                                    httpURLConnection.setDoOutput(true);
                                    httpURLConnection.setDoInput(true);
                                    httpURLConnection.setReadTimeout(5000);
                                    httpURLConnection.setConnectTimeout(5000);


                                    OutputStream outputStream = httpURLConnection.getOutputStream();
                                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                    // Same form body and timeouts as the other server calls:
                                    // referNo=false and 5000 ms for each timeout.
                                    String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                    bufferedWriter.write(post_data);
                                    bufferedWriter.flush();
                                    bufferedWriter.close();
                                    outputStream.close();

                                    InputStream inputStream = httpURLConnection.getInputStream();
                                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                    StringBuilder stringBuilder = new StringBuilder();
                                    String line = "";
                                    while ((line = bufferedReader.readLine()) != null) {

                                        stringBuilder.append(line);

                                    }


                                    bufferedReader.close();
                                    inputStream.close();

                                    httpURLConnection.disconnect();


                                    // The finally block still runs after this return and
                                    // disconnects the connection.
                                    return stringBuilder.toString();

                                } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                    e.printStackTrace();
                                } finally {
                                    if (httpURLConnection != null) httpURLConnection.disconnect();
                                }

                            }
                        }
                    }
                    // Reached when there is no server path, the task argument differs or the
                    // request failed.
                    return null;
                }


                @Override
                protected void onPostExecute(String s) {
                    if (s != null) {

                        try {

                            JSONObject objRequest = new JSONObject(s);
                            // Entries come from the "sliderPosterList" array. A missing array, or
                            // a missing field in any entry, raises JSONException, which leaves the
                            // loop and skips saving the whole response.
                            JSONArray packageArray = objRequest.getJSONArray("sliderPosterList");

                            List<JustAddedMessages> justAddedMessagesList = new ArrayList<>();
                            try {
                                for (int i = 0; i < packageArray.length(); i++) {
                                    JSONObject fill = packageArray.getJSONObject(i);

                                    try {
                                        justAddedMessagesList.add(new JustAddedMessages(
                                                fill.getString("activity"),
                                                fill.getString("ImageUrlHorizontal"),
                                                fill.getString("ImageUrlVertical"),
                                                fill.getString("videoUrl"),
                                                fill.getString("videoUrlSecond"),
                                                fill.getString("downloadUrlOne"),
                                                fill.getString("downloadUrlSecond"),
                                                fill.getString("directOne"),
                                                fill.getString("directSecond"),
                                                fill.getString("movieName"),
                                                fill.getString("imbd"),
                                                fill.getString("catergory"),
                                                fill.getString("rating"),
                                                fill.getString("htmlFile"),
                                                fill.getString("Industry"),
                                                fill.getString("latest"),
                                                fill.getString("latestCatergory"),
                                                fill.getString("keyName"),
                                                fill.getString("pathName"),
                                                fill.getString("driveImageUrlHorizontal"),
                                                fill.getString("driveImageUrlVertical")));
                                    } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                                        e.printStackTrace();
                                    }

                                }

                                try {
                                    SharedPreferences sharedPreferencesMixApp = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);

                                    SharedPreferences.Editor editorMixApp = sharedPreferencesMixApp.edit();
                                    Gson gson = new Gson();
                                    String json = gson.toJson(justAddedMessagesList);

                                    // Written under the same key as the Firebase path, so the next
                                    // start displays the result of whichever source ran last.
                                    editorMixApp.putString("sliderNavigationList", json);


                                    editorMixApp.apply();
                                } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError e) {
                                    e.printStackTrace();

                                }

                                // An empty array clears the cache above but keeps the poster and
                                // click handler that are already set.
                                if (justAddedMessagesList.isEmpty()) {
                                    return;
                                }

                                final JustAddedMessages justAddedMessages = justAddedMessagesList.get(0);

                                final String industry = justAddedMessages.getIndustry();
                                if (justAddedMessages.getImageUrlHorizontal() != null) {
                                    try {
                                        Glide.with(PlayerActivity.this)
                                                .load(justAddedMessages.getDriveImageUrlHorizontal())
                                                .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                                                .listener(new RequestListener<Drawable>() {
                                                    @Override
                                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                        // Fall back to the non-drive image
                                                        try {
                                                            Picasso.get()
                                                                    .load(justAddedMessages.getImageUrlHorizontal())
                                                                    .error(R.drawable.banner_hoirzontal_image)
                                                                    .resize(400, 400)
                                                                    .placeholder(R.drawable.banner_hoirzontal_image)
                                                                    .into(poster);
                                                        } catch (IllegalArgumentException | NullPointerException e1) {
                                                            e1.printStackTrace();
                                                        }
                                                        return true;
                                                    }

                                                    @Override
                                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                                        return false;
                                                    }

                                                })
                                                .into(poster);
                                    } catch (IllegalArgumentException | NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }

                                final String finalIndustry = industry;
                                final String finalHorizontalImage = justAddedMessages.getImageUrlHorizontal();
                                final String finalDriveHorizontalImage = justAddedMessages.getDriveImageUrlHorizontal();
                                final String finalKey = justAddedMessages.getKey();
                                final String finalPath = justAddedMessages.getPath();
                                final String finalMovieUrl = justAddedMessages.getVideoUrl();
                                final String finalMovieUrlSecond = justAddedMessages.getVideoUrlSecond();
                                final String finaldownloadUrlFirst = justAddedMessages.getDownloadUrlFirst();
                                final String finaldownloadUrlSecond = justAddedMessages.getDownloadUrlSecond();
                                final String finalDirectUrlFirst = justAddedMessages.getDirectLinkFirst();
                                final String finalDirectUrlSecond = justAddedMessages.getDirectLinkSecond();
                                final String finalActivity = justAddedMessages.getActivity();
                                final String finalMovieName = justAddedMessages.getMovieName();
                                final String finalImbd = justAddedMessages.getImbd();
                                final String finalVerticalImage = justAddedMessages.getImageUrlVertical();
                                final String finalDriveVerticalImage = justAddedMessages.getDriveImageUrlVertical();

                                final String finalCatergory = justAddedMessages.getCatergory();
                                final String finalHtmlFile = justAddedMessages.getHtmlFile();
                                final String finalRating = justAddedMessages.getRating();

                                final String finalEpisode = justAddedMessages.getLatest();

                                final String finalLatestCatergory = justAddedMessages.getLatestCatergory();


                                poster.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        try {
                                            if (finalIndustry != null) {
                                                if (finalIndustry.equalsIgnoreCase("webSeries")) {


                                                    Intent intent = new Intent(PlayerActivity.this, WebDetailActivity.class);
                                                    intent.putExtra("url", finalHorizontalImage);
                                                    intent.putExtra("DriveUrl", finalDriveHorizontalImage);
                                                    intent.putExtra("verticalImage", finalVerticalImage);
                                                    intent.putExtra("driveVerticalImage", finalDriveVerticalImage);
                                                    intent.putExtra("key", finalKey);
                                                    intent.putExtra("episodeNo", finalEpisode);
                                                    intent.putExtra("flag", "1");
                                                    intent.putExtra("season", finalPath);
                                                    intent.putExtra("videoUrl", finalMovieUrl);
                                                    intent.putExtra("urlSecond", finalMovieUrlSecond);
                                                    intent.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                                    intent.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                                    intent.putExtra("directLinkFirst", finalDirectUrlFirst);
                                                    intent.putExtra("directLinkSecond", finalDirectUrlSecond);
                                                    intent.putExtra("activity", finalActivity);
                                                    intent.putExtra("fullName", finalMovieName);
                                                    intent.putExtra("recentBackFlag", 3);

                                                    startActivity(intent);
                                                    finish();

                                                } else {

                                                    Intent detailIntent = new Intent(PlayerActivity.this, DetailActivity.class);
                                                    detailIntent.putExtra("url", finalMovieUrl);
                                                    detailIntent.putExtra("urlSecond", finalMovieUrlSecond);
                                                    detailIntent.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                                    detailIntent.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                                    detailIntent.putExtra("directLinkFirst", finalDirectUrlFirst);
                                                    detailIntent.putExtra("directLinkSecond", finalDirectUrlSecond);
                                                    detailIntent.putExtra("movieName", finalMovieName);
                                                    detailIntent.putExtra("imbd", finalImbd);
                                                    detailIntent.putExtra("imageHorizontalPoster", finalHorizontalImage);
                                                    detailIntent.putExtra("imageVericalPoster", finalVerticalImage);
                                                    detailIntent.putExtra("driveImageHorizontalPoster", finalDriveHorizontalImage);
                                                    detailIntent.putExtra("driveImageVerticalPoster", finalDriveVerticalImage);
                                                    detailIntent.putExtra("Catergory", finalCatergory);
                                                    detailIntent.putExtra("activity", finalActivity);
                                                    detailIntent.putExtra("shareUrl", finalHtmlFile);
                                                    detailIntent.putExtra("rating", finalRating);
                                                    detailIntent.putExtra("Industry", finalIndustry);
                                                    detailIntent.putExtra("latest", finalEpisode);
                                                    detailIntent.putExtra("key", finalKey);
                                                    detailIntent.putExtra("path", finalPath);
                                                    detailIntent.putExtra("latestCatergory", finalLatestCatergory);

                                                    startActivity(detailIntent);

                                                }
                                            }
                                        } catch (NullPointerException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });

                            } catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }


                    }


                }
            }
            loginUser loginUser = new loginUser();
            // Running on the thread pool lets this request proceed alongside the other load tasks.
            loginUser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


    }


    /**
     * Reference and listener of the current app-close subscription. They are kept so that
     * removeAppCloseListener can detach the listener in onStop, or before appClose attaches a new
     * one.
     */
    private Firebase appCloseRef;
    private ValueEventListener appCloseListener;

    private void removeAppCloseListener() {
        // Detaches only when both parts exist. The listener field is cleared in every case, while
        // the reference is kept.
        if (appCloseRef != null && appCloseListener != null) {
            appCloseRef.removeEventListener(appCloseListener);
        }
        appCloseListener = null;
    }

    private void appClose() {
        String path = "false";
        try {
            SharedPreferences sharedPreferencesMixApp = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
            path = sharedPreferencesMixApp.getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // A default "false" or a null base means there is no remote switch, and no listener is
        // attached.
        if (path != null && !path.equalsIgnoreCase("false")) {

            removeAppCloseListener();
            ref = new Firebase(path + "jazzeappClose");
            ref.keepSynced(true);
            appCloseRef = ref;

            // The listener fires once with the current data and again on every change, so the
            // dialog can reappear each time the node changes. It stays attached until onStop
            // removes it or this method runs again.
            appCloseListener = ref.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Every child whose "value" is "true" opens its own dialog with that child's
                    // text and image. appCloseDialog keeps only the last one, so onPause cancels
                    // only that one. Children missing value, text or imageUrl are skipped.
                    for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                        try {
                            String flagValue = dataSnapshot1.child("value").getValue().toString();
                            if (flagValue.equals("true")) {
                                String text = dataSnapshot1.child("text").getValue().toString();
                                String urlImage = dataSnapshot1.child("imageUrl").getValue().toString();
                                showDialogBoxAppClose(text, urlImage);
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }
    }

    private void appCloseMySql() {
        try {

            // Same rule, with values from SplashActivity.mixList. A null flag value throws
            // NullPointerException, which is caught below, and no dialog appears.
            String flagValue = SplashActivity.mixList.getAppCloseValue();
            String text = SplashActivity.mixList.getAppCloseText();
            String urlImage = SplashActivity.mixList.getAdmobAppCloseImageUrl();
            if (flagValue.equals("true")) {
                showDialogBoxAppClose(text, urlImage);
            }


        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void showDialogBoxAppClose(String text, String imageUrl) {

        // Full-screen dialog that back and outside taps cannot dismiss. The Exit button is the
        // only way out, and it finishes this activity.
        View inflate = LayoutInflater.from(PlayerActivity.this).inflate(R.layout.appcloselayout, null);
        appCloseDialog = new Dialog(PlayerActivity.this, R.style.CustomAlertDialog);
        appCloseDialog.setContentView(inflate);

        // Starts from MATCH_PARENT in both directions, copies the dialog window's current
        // attributes into it and applies the result to the window. Both version checks test API
        // 19.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (Build.VERSION.SDK_INT >= 19) {
            wmlp.copyFrom(
                    Objects.requireNonNull(appCloseDialog.getWindow()).getAttributes());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(appCloseDialog.getWindow()).setAttributes(wmlp);
        }

        appCloseDialog.setCancelable(false);
        appCloseDialog.setCanceledOnTouchOutside(false);

        try {
            // Shown before the image arrives, so the text is visible at once. If the window token
            // is gone, the failure is logged and the dialog does not appear.
            appCloseDialog.show();
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
            e.printStackTrace();
        }

        TextView textView = inflate.findViewById(R.id.text);
        final ImageView imageView = inflate.findViewById(R.id.imageView);

        textView.setText(text);
        try {
            Glide.with(this).load(imageUrl).apply(new RequestOptions().placeholder(R.drawable.posterround).error(R.drawable.posterround)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false leaves the failure to Glide, which then shows the
                    // posterround error image.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                    try {
                        // Showing a dialog that is already visible only keeps it visible;
                        // otherwise this is a second attempt, made once the image is ready.
                        appCloseDialog.show();
                    } catch (WindowManager.BadTokenException e) {
                        e.printStackTrace();
                    }

                    return false;
                }
            }).into(imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
        // Exit cancels the dialog, then finishes this activity.
        Button exit = (Button) inflate.findViewById(R.id.exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appCloseDialog.cancel();
                finish();
            }
        });

    }

    private void appUpdateCode() {

        String value;
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", 0);
            // A default "false" or a null base stops here, and no listener is attached.
            value = sharedPreferences.getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
            value = "false";
        }

        if (value == null || value.equalsIgnoreCase("false")) {
            return;
        }

        ref = new Firebase(value + "jazzeappVersion");
        ref.keepSynced(true);
        ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                try {
                    // Each child of jazzeappVersion is one update record and is checked on its
                    // own. A child without "value" or "showDialogBoxOrNot" throws
                    // NullPointerException out to the outer catch, which ends the loop for the
                    // remaining children.
                    for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {

                        String show = "false";
                        int firebaseMatch = 0, currentMatch = 0;

                        try {
                            // The remote "value" must be an integer, and the installed versionName
                            // must parse as a double, which is then truncated. For example,
                            // versionName "3.7" gives 3: a remote 4 differs, so the dialog is
                            // offered, while a remote 3 matches and nothing appears. A versionName
                            // like "3.7.1" fails to parse and leaves 0. The test is inequality, so
                            // a remote number lower than the installed one also triggers the
                            // dialog.
                            firebaseMatch = Integer.parseInt(dataSnapshot1.child("value").getValue().toString());
                            show = dataSnapshot1.child("showDialogBoxOrNot").getValue().toString();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        try {
                            // getting package manager object
                            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                            try {
                                currentMatch = (int) Double.parseDouble(packageInfo.versionName);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        try {
                            // Also needs showDialogBoxOrNot to be "true". A missing text, flag,
                            // url, size, appName, backButtonPress, playstoreUpdateShow or imageUrl
                            // child skips only this record.
                            if (show.equalsIgnoreCase("true")) {
                                //showing dialogbox
                                if (firebaseMatch != currentMatch) {
                                    updateDialogBox(dataSnapshot1.child("text").getValue().toString(),
                                            dataSnapshot1.child("flag").getValue().toString(),
                                            dataSnapshot1.child("url").getValue().toString(),
                                            Long.parseLong(dataSnapshot1.child("size").getValue().toString()),
                                            dataSnapshot1.child("appName").getValue().toString(),
                                            dataSnapshot1.child("backButtonPress").getValue().toString(),
                                            dataSnapshot1.child("playstoreUpdateShow").getValue().toString(),
                                            dataSnapshot1.child("imageUrl").getValue().toString());
                                }
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }


                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    private void mysqlappUpdateCode() {


        String show = "false";
        int firebaseMatch = 0, currentMatch = 0;


        try {
            // Same comparison as appUpdateCode, with values from SplashActivity.mixList. A null
            // version value makes parseInt throw NumberFormatException, leaving 0. A null
            // showDialogBoxOrNot throws NullPointerException at the check below, which its catch
            // absorbs.
            firebaseMatch = Integer.parseInt(SplashActivity.mixList.getAppVersionValue());
            show = SplashActivity.mixList.getAppVersionShowDialogBoxOrNot();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            // getting package manager object
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            try {
                currentMatch = (int) Double.parseDouble(packageInfo.versionName);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try {
            if (show.equalsIgnoreCase("true")) {
                //showing dialogbox
                if (firebaseMatch != currentMatch) {
                    updateDialogBox(SplashActivity.mixList.getAppVersionText(),
                            SplashActivity.mixList.getAppVersionFlag(),
                            SplashActivity.mixList.getAppVersionUrl(),
                            Long.parseLong(SplashActivity.mixList.getAppVersionSize()),
                            SplashActivity.mixList.getAppVersionAppName(),
                            SplashActivity.mixList.getAppVersionBackButtonPress(),
                            SplashActivity.mixList.getAppVersionPlayStoreUpdateShow(),
                            SplashActivity.mixList.getAppVersionImageUrl());
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    private void updateDialogBox(String text, final String flag, final String link, long sizeInByte, String appName, String backButtonPress, String playStoreApi, String imageUrl) {

        View inflate = LayoutInflater.from(PlayerActivity.this).inflate(R.layout.updatelayout, null);

        // Replaces any earlier dialog object in the field; onPause cancels whichever dialog the
        // field holds.
        updatDialog = new Dialog(PlayerActivity.this, R.style.CustomAlertDialog);
        updatDialog.setContentView(inflate);

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (Build.VERSION.SDK_INT >= 19) {
            wmlp.copyFrom(
                    Objects.requireNonNull(updatDialog.getWindow()).getAttributes());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(updatDialog.getWindow()).setAttributes(wmlp);
        }

        // A backButtonPress of "true" makes the prompt mandatory: back and outside taps do
        // nothing, and only Update closes it.
        if (backButtonPress.equalsIgnoreCase("true")) {
            updatDialog.setCancelable(false);
            updatDialog.setCanceledOnTouchOutside(false);
        } else {
            updatDialog.setCancelable(true);
            updatDialog.setCanceledOnTouchOutside(true);
        }

        // A BadTokenException or IllegalStateException, for example while the activity is
        // finishing, is logged and the dialog does not appear.
        try {
            if (updatDialog != null) {
                if (updatDialog.isShowing()) {
                    updatDialog.cancel();
                }

                updatDialog.show();
            }
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
            e.printStackTrace();
        }

        // The link and name are stored in fields so that the permission callback can start the
        // same download later.
        appDownloadLink = link;
        apkFileName = appName;
        APP_NAME = "";
        // APP_NAME is appName up to, but not including, the first dot: "App.apk" gives "App",
        // "my.app.apk" gives "my", and a name without dots is kept whole.
        for (int i = 0; i < appName.length(); i++) {
            char letter = appName.charAt(i);
            if (letter == '.') {
                break;
            }
            APP_NAME += letter;
        }

        TextView textView = inflate.findViewById(R.id.text);
        final ImageView imageView = inflate.findViewById(R.id.imageView);

        textView.setText(text);

        try {
            Glide.with(this).load(imageUrl).apply(new RequestOptions().placeholder(R.drawable.bannerimage)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning true marks the failure as handled, so the bannerimage placeholder
                    // stays in place.
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into((imageView));
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }

        Button update = (Button) inflate.findViewById(R.id.update);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatDialog.cancel();

                // A null flag makes Update only close the dialog. A playstoreUpdateShow of "true"
                // starts the in-app flexible update. Otherwise, flag "1" opens the link, and any
                // other flag downloads the APK through DownloadSongService.
                if (flag != null) {
                    if (playStoreApi.equalsIgnoreCase("true")) {

                        updateAppThroughtPlayStoreApi();

                    } else {

                        if (flag.equalsIgnoreCase("1")) { // then update through google play store

                            goUpdateThroughPlayStore(link);
                        } else { // then app update through apk file

                            // From API 23, storage access is a runtime permission. If it is
                            // missing, it is requested, and onRequestPermissionsResult then starts
                            // the download using appDownloadLink and APP_NAME.
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (checkPermission()) {

                                    // Code for above or equal 23 API Oriented Device
                                    // Your Permission granted already .Do next code

                                    Toast.makeText(PlayerActivity.this, "Downloading start", Toast.LENGTH_LONG).show();
                                    // Passes the link, the folder string DownloadManager/ and
                                    // APP_NAME to DownloadSongService's intent factory and starts
                                    // the returned service.
                                    startService(DownloadSongService.getDownloadService(PlayerActivity.this, link, "DownloadManager" + "/", APP_NAME));

                                } else {
                                    requestPermission(); // Code for permission
                                }
                            } else {

                                // Code for Below 23 API Oriented Device
                                // Do next code

                                Toast.makeText(PlayerActivity.this, "Downloading start", Toast.LENGTH_LONG).show();
                                startService(DownloadSongService.getDownloadService(PlayerActivity.this, link, "DownloadManager" + "/", APP_NAME));
                            }

                        }
                    }


                }
            }
        });

    }

    private void goUpdateThroughPlayStore(String link) {

        // Opens the link with whatever app handles it; if none does, the exception is only logged.
        try {
            Uri uri = Uri.parse(link);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

    private boolean checkPermission() {
        // True only when WRITE_EXTERNAL_STORAGE is granted to this app.
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // Both branches send the same request with code 1. When the user has denied the permission
        // before, a toast explaining the need comes first.
        if (ActivityCompat.shouldShowRequestPermissionRationale(PlayerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "Write External Storage permission allows us to do store Apk. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions(PlayerActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            ActivityCompat.requestPermissions(PlayerActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1:
                // Case 1 is the storage request. There is one result per requested permission, so
                // this single request yields one result: -1, which is PERMISSION_DENIED, shows two
                // failure toasts, and any other value starts the APK download. An empty result
                // array, as when the request is interrupted, does nothing.
                if (grantResults.length > 0) {
                    for (int g : grantResults) {
                        if (g == -1) {

                            Toast.makeText(PlayerActivity.this, "Permission Denied", Toast.LENGTH_LONG).show();
                            Toast.makeText(PlayerActivity.this, "Downloading Failed", Toast.LENGTH_LONG).show();


                        } else {

                            Toast.makeText(PlayerActivity.this, "Downloading start", Toast.LENGTH_LONG).show();
                            startService(DownloadSongService.getDownloadService(PlayerActivity.this, appDownloadLink, "DownloadManager" + "/", APP_NAME));
                        }

                    }

                }
                break;
        }

    }

    /**
     * Keeps only ASCII letters, digits, spaces and parentheses (codes 97–122, 65–90, 48–57, 32, 40
     * and 41), in their original order. For example, "Alpha-Beta: Part 2 (Hd!)" becomes "AlphaBeta
     * Part 2 (Hd)". Accented letters and all other symbols are dropped, and a null argument throws
     * NullPointerException.
     */
    public static String validMovieName(String originalString) {

        char ch; //declare a character
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < originalString.length(); i++) {

            ch = originalString.charAt(i); //extracts each character

            if ((ch >= 97 && ch <= 122) || (ch >= 65 && ch <= 90) || (ch >= 48 && ch <= 57) || ch == 32 || ch == 40 || ch == 41) {

                stringBuilder.append(ch);
            }
        }

        return stringBuilder.toString(); //returns a string of characters
    }


    private void getAdmobId() {

        try {
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        String value;
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", 0);
            value = sharedPreferences.getString("mixData", "false");
        } catch (NullPointerException | StackOverflowError e) {
            e.printStackTrace();
            value = "false";
        }

        // A default "false" or a null base skips ad setup; adFlag stays true, so the next start
        // tries again.
        if (value == null || value.equalsIgnoreCase("false")) {
            return;
        }

        Firebase firebase = new Firebase(value + "jazzeadmob");

        firebase.keepSynced(true);

        // The listener persists: each change to jazzeadmob saves the IDs again and builds and
        // loads a new interstitial.
        firebase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                try {
                    // Child keys are read exactly as spelled here. Any missing child throws
                    // NullPointerException before anything is saved, which leaves the earlier IDs
                    // and adFlag unchanged.
                    String admobInterstitialId = dataSnapshot.child("interstitialld").getValue().toString();
                    String admobVideoId = dataSnapshot.child("videold").getValue().toString();
                    String admobAppodealId = dataSnapshot.child("appodealld").getValue().toString();
                    String admobBannerId = dataSnapshot.child("bannerid").getValue().toString();
                    String admobNativeId = dataSnapshot.child("nativeid").getValue().toString();

                    SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", 0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Saved so that other screens can read the IDs from JazzeAllValues; the banner
                    // ID is also published through SplashActivity.ADMOB_BANNER_ID.
                    editor.putString("admobinterstitialId", admobInterstitialId);
                    editor.putString("admobvideoId", admobVideoId);
                    editor.putString("appodealld", admobAppodealId);
                    editor.putString("bannerId", admobBannerId);
                    editor.putString("nativeId", admobNativeId);
                    editor.apply();

                    SplashActivity.ADMOB_BANNER_ID = admobBannerId;

                    // From here on, GetWebSeriesPath skips the ad and share-link fetch for the
                    // rest of the process.
                    adFlag = false;

                    FirstInterstitialAd = new InterstitialAd(PlayerActivity.this);
                    FirstInterstitialAd.setAdUnitId(admobInterstitialId);
                    AdRequest adRequestad = new AdRequest.Builder().build();
                    FirstInterstitialAd.loadAd(adRequestad);

                    // loadAd is asynchronous, so isLoaded right after it is normally false, and
                    // the ad is usually shown by adlister's onAdLoaded instead.
                    if (FirstInterstitialAd.isLoaded()) {
                        FirstInterstitialAd.show();
                    }

                    // The listener is attached after loadAd. Load callbacks arrive later on the
                    // main thread, so the first onAdLoaded still reaches it.
                    adlister();

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    private void getMysqlAdmobId() {

        try {
            // Same steps as getAdmobId, with IDs from SplashActivity.mixList, done once per call
            // without a listener.
            String admobInterstitialId = SplashActivity.mixList.getAdmobInterstitialid();
            String admobVideoId = SplashActivity.mixList.getAdmobVideoid();
            String admobAppodealId = SplashActivity.mixList.getAdmobAppodealid();
            String admobBannerId = SplashActivity.mixList.getAdmobBannerid();
            String admobNativeId = SplashActivity.mixList.getAdmobNativeid();

            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("admobinterstitialId", admobInterstitialId);
            editor.putString("admobvideoId", admobVideoId);
            editor.putString("appodealld", admobAppodealId);
            editor.putString("bannerId", admobBannerId);
            editor.putString("nativeId", admobNativeId);
            editor.apply();

            SplashActivity.ADMOB_BANNER_ID = admobBannerId;

            adFlag = false;

            FirstInterstitialAd = new InterstitialAd(PlayerActivity.this);
            FirstInterstitialAd.setAdUnitId(admobInterstitialId);
            AdRequest adRequestad = new AdRequest.Builder().build();
            FirstInterstitialAd.loadAd(adRequestad);

            if (FirstInterstitialAd.isLoaded()) {
                FirstInterstitialAd.show();
            }

            adlister();

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    private void adlister() {

        // Replaces any listener on the current interstitial.
        FirstInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // Shows only the first ad that loads on this screen.
                if (!firstInterstitialShown) {
                    firstInterstitialShown = true;
                    FirstInterstitialAd.show();
                }
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Loads a fresh ad after one is closed. Because firstInterstitialShown is already
                // true, that ad is not shown automatically.
                FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // After a failed load, an earlier ad that is already loaded and waiting is still
                // shown.
                if (FirstInterstitialAd != null) {
                    if (FirstInterstitialAd.isLoaded()) {
                        FirstInterstitialAd.show();
                    }
                }
            }

        });
    }

    private boolean checkSystemWritePermission() {
        boolean retVal = true;
        try {
            // Returns false below API 23. From API 23 it returns whether the user has allowed this
            // app to modify system settings.
            retVal = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(this);
        } catch (ActivityNotFoundException exception) {
            exception.printStackTrace();
            retVal = false;
        }
        return retVal;
    }

    @SuppressWarnings("SameParameterValue")
    private static void setAutoOrientationEnabled(Context context) {
        // Writes 0 to the accelerometer-rotation system setting. This needs the
        // modify-system-settings grant that checkSystemWritePermission checks; without it the
        // platform throws SecurityException.
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
    }

    private void openAndroidPermissionsMenu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Opens the system screen where the user can let this package modify system
                // settings; that screen exists from API 23.
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                exception.printStackTrace();
            }
        }
    }


    /**
     * Runs from onStart, from getReferNumber when no user-detail URL is stored, and from
     * getWebSeries when no movie base exists, so on a first launch it can run during onCreate and
     * again in onStart.
     */
    private void GetWebSeriesPath() {

        // While adFlag is true, "firebaseUseOrNot" (default "true") picks Firebase or
        // SplashActivity.mixList as the source of the ad IDs. While shortLinkMovieFlag is also
        // true, it picks the source of the share download link the same way.
        if (adFlag) {
            try {
                SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", 0);

                String useFirebase = sharedPreferences.getString("firebaseUseOrNot", "true");

                if (useFirebase != null) {
                    if (useFirebase.equalsIgnoreCase("true")) {

                        getAdmobId();
                        if (shortLinkMovieFlag) {
                            downloadFromOtherWebSite();
                        }

                    } else {

                        getMysqlAdmobId();
                        if (shortLinkMovieFlag) {
                            mysqlDownloadFromOtherWebSite();
                        }
                    }
                }
            } catch (NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }

        }

        SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", 0);

        // The slider poster follows "databaseUseOrNot" instead: "false" in any letter case uses
        // Firebase, and anything else uses the server.
        String useDatabase = sharedPreferences.getString("databaseUseOrNot", "false");

        if (useDatabase != null) {

            if (useDatabase.equalsIgnoreCase("false")) {

                getNavigationSliderPosterURL();

            } else {

                getNavigationSliderPosterURLfromDatabase();
            }
        }


        try {
            // The update, app-close, share and rating prompts again follow "firebaseUseOrNot". A
            // NullPointerException in any of them skips the calls that come after it in this list.
            SharedPreferences sharedPreferences2 = getSharedPreferences("JazzeAllValues", 0);
            String useFirebase2 = sharedPreferences2.getString("firebaseUseOrNot", "true");
            if (useFirebase2 != null) {
                if (useFirebase2.equalsIgnoreCase("true")) {

                    appUpdateCode();
                    appClose();
                    getShareApplication();
                    showRatingBox();
                } else {

                    mysqlappUpdateCode();
                    appCloseMySql();
                    mysqlgetShareApplication();
                    mysqlShowRatingBox();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the share dialog is in text-invitation mode and false in APK mode. The two radio
     * buttons set it, and it is read when a target is tapped.
     */
    private boolean whichFileShare = false;

    /**
     * Static invitation link appended to the share text. It is set from the download-link record,
     * either as given or after ShortLink shortens it.
     */
    private static String shareUrlLink;





     private void getReferNumber() {
        // The device record holds the formatted time, the messaging token, the version name, the
        // fixed app name and the ANDROID_ID, stored under the key macAddress.
        String macAddress=checkMacStatus();
        String getDateTxt=Date();
        String versionName = "0";
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            versionName=packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        final String token=FirebaseInstanceId.getInstance().getToken();


        final HashMap<String,String> map = new HashMap<String, String>();
        map.put("Date",getDateTxt);
        map.put("token",token);
        map.put("version",versionName);
        map.put("appName","Jazze");
        map.put("macAddress",macAddress);

        boolean getFirebaseData=false;
        String userDetail="false";
        SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        try {
            // "userDetail" holds a database URL. Its default "false" means no upload, and
            // GetWebSeriesPath runs right away instead.
            userDetail = sharedPreferences.getString("userDetail", "false");
            if (userDetail != null) {
                if (userDetail.equalsIgnoreCase("false")) {
                    getFirebaseData = false;
                    GetWebSeriesPath();
                } else {
                    getFirebaseData = true;
                }
            } else {
                getFirebaseData = true;
            }
        }catch (NullPointerException e){
            e.printStackTrace();
            getFirebaseData = true;
        }

        if (getFirebaseData) {
            if (!userDetail.equalsIgnoreCase("false")) {
                StringBuilder sb=new StringBuilder(userDetail);
                // The last character is dropped before the URL is used; for example, a trailing
                // '/' is removed.
                sb.deleteCharAt(userDetail.length()-1);

                DatabaseReference firebaseDatabase = FirebaseDatabase.getInstance(sb.toString()).getReference();
                // push() generates a new unique key on the client. That key names this record and,
                // once the write succeeds, becomes the device's "myRefer" id.
                final String pushId = firebaseDatabase.push().getKey();
                if (pushId != null) {

                    firebaseDatabase
                            .child("userDetail")
                            .child(pushId)
                            .setValue(map).addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            try {
                                SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                // Setting "activityFetchData" false stops onCreate from uploading
                                // again, and "myRefer" then addresses this device's chat thread in
                                // getAllChatMessage. A failed upload changes nothing, so it is
                                // tried again on the next creation.
                                editor.putBoolean("activityFetchData", false);
                                editor.putString("myRefer", pushId);
                                editor.apply();
                            } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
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






    private String Date(){
        // Local time in the default time zone, formatted as dd-MM-yyyy HH:mm:ss on a 24-hour
        // clock.
        Calendar calendar = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        return  dateFormat.format(calendar.getTime());
    }
    private String checkMacStatus(){
        // Returns the Settings.Secure ANDROID_ID string, not a hardware address.
        return android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }
    private void getShareApplication(){
       String  mixData="false";
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
            mixData = sharedPreferences.getString("mixData", "false");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        if(mixData!=null) {
            if (!mixData.equalsIgnoreCase("false")) {
                // Watches jazzeShareBox under the "mixData" base; each change checks again whether
                // to show the share dialog.
                Firebase firebase = new Firebase(mixData + "jazzeShareBox");
                firebase.keepSynced(true);
                firebase.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        try {
                            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            boolean shareApkBox = sharedPreferences.getBoolean("shareApkBox", false);
                            boolean playVideoFirstTime = sharedPreferences.getBoolean("playVideoFirstTime", false);
                            String flagOne = dataSnapshot.child("value").getValue().toString();
                            // This local shadows the static apkFileName field.
                            String apkFileName = dataSnapshot.child("apkFileName").getValue().toString();
                            // The dialog is shown only when the node is on, "shareApkBox" is still
                            // false (the dialog has not been dismissed or used) and
                            // "playVideoFirstTime" is true. When the node is off, "shareApkBox" is
                            // reset to false, so switching the node on later shows the dialog
                            // again. Missing value or apkFileName children are logged, and nothing
                            // else happens.
                            if (flagOne.equalsIgnoreCase("true")) {
                                if (!shareApkBox) {
                                    if(playVideoFirstTime) {
                                        showShareDailogBox(apkFileName);
                                    }
                                }
                            } else {
                                editor.putBoolean("shareApkBox",false);
                                editor.apply();
                            }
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
    }
    private void mysqlgetShareApplication(){
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            boolean shareApkBox = sharedPreferences.getBoolean("shareApkBox", false);
            boolean playVideoFirstTime = sharedPreferences.getBoolean("playVideoFirstTime", false);

            // Same rules, with values from SplashActivity.mixList. A null value throws
            // NullPointerException, which is caught below.
            String shareBoxValue = SplashActivity.mixList.getShareBoxValue();
            String shareBoxApkFileName = SplashActivity.mixList.getShareBoxApkFileName();
            if (shareBoxValue.equalsIgnoreCase("true")) {
                if (!shareApkBox) {
                    if (playVideoFirstTime) {
                        showShareDailogBox(shareBoxApkFileName);
                    }
                }
            } else {
                editor.putBoolean("shareApkBox", false);
                editor.apply();
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }



    private void showShareDailogBox(String apkName) {
        // Each call builds a fresh target list and dialog, and the dialog field then refers to the
        // new dialog for onPause.
        list = new ArrayList<>();
        LayoutInflater inflaterSecond = LayoutInflater.from(this);
        View layoutSecond = inflaterSecond.inflate(R.layout.sharelayout, null);
        dialog = new Dialog(this, R.style.CustomAlertDialog);
        try {
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        }catch (NullPointerException n){
            n.printStackTrace();
        }



        dialog.setContentView(layoutSecond);
        // Starts with MATCH_PARENT width and a 78 dp height; the window's current attributes are
        // then copied over these values before they are applied.
        @SuppressLint("WrongConstant") final WindowManager.LayoutParams layoutParamsTwo = new WindowManager.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, dpToPx(78));
        if (Build.VERSION.SDK_INT >= 19) {
            layoutParamsTwo.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
        }
        if (Build.VERSION.SDK_INT >= 19) {
            Objects.requireNonNull(dialog.getWindow()).setAttributes(layoutParamsTwo);
        }

        // Back cancels the dialog but outside taps do not. Any cancel writes "shareApkBox" true,
        // so the prompt is not offered again.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("shareApkBox", true);
                editor.apply();

            }
        });

        // These views come from the dialog's content, so the lookups have to run after
        // setContentView.
        final RecyclerView recyclerView = dialog.findViewById(R.id.shareIconList);
        final RadioButton radioButton2 = dialog.findViewById(R.id.button_2);
        final RadioButton radioButton1 = dialog.findViewById(R.id.button_1);
        final ImageView crossButton = dialog.findViewById(R.id.crossButton);

        ArrayList<JustAddedMessages> data = new ArrayList<>();
        // The dialog opens in APK mode: the targets are the apps accepting the package-archive
        // type, shown in a three-column grid, with the APK radio button checked.
        list = getPlanTextList(data, "application/vnd.android.package-archive");
        recyclerView.setLayoutManager(new GridLayoutManager(PlayerActivity.this, 3));
        adapter = new ShareAdapter(PlayerActivity.this, list);
        recyclerView.setAdapter(adapter);
        radioButton2.setChecked(true);

        // The cross button cancels the dialog, which triggers the cancel listener and marks the
        // prompt as handled.
        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.cancel();
                }catch (WindowManager.BadTokenException | IllegalStateException e){
                    e.printStackTrace();
                }
            }
        });

        radioButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching mode rebuilds the target list for the new mime type and swaps in a new
                // adapter, keeping the list and the adapter in step for the position lookup.
                whichFileShare = true;
                ArrayList<JustAddedMessages> data = new ArrayList<>();
                list = getPlanTextList(data, "text/plain");
                adapter = new ShareAdapter(PlayerActivity.this, list);
                recyclerView.setAdapter(adapter);
            }
        });
        radioButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichFileShare = false;
                ArrayList<JustAddedMessages> data = new ArrayList<>();
                list = getPlanTextList(data, "application/vnd.android.package-archive");
                adapter = new ShareAdapter(PlayerActivity.this, list);
                recyclerView.setAdapter(adapter);
            }
        });

        recyclerView.addOnItemTouchListener(new MyTouchListener(PlayerActivity.this, recyclerView, new MyTouchListener.OnTouchActionListener() {

            @Override
            public void onLeftSwipe(View view, final int position) {



            }

            @Override
            public void onRightSwipe(final View view, int position) {


            }

            @Override
            public void onClick(View view, final int position) {
                // Negative positions from the touch helper are ignored. A tap cancels the dialog
                // (also marking it as done), takes the tapped app's package and sends either the
                // text invitation or the APK, depending on whichFileShare. A null package shows an
                // error toast.
                if (position >= 0) {
                    try{
                        try {
                            dialog.cancel();
                            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean("shareApkBox", true);
                            editor.apply();
                        }catch (WindowManager.BadTokenException | IllegalStateException e){
                            e.printStackTrace();
                        }

                        JustAddedMessages welcome = null;
                        try {
                            // An out-of-range position leaves welcome null, which leads to the
                            // error toast.
                            welcome = list.get(position);
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }

                        String packageName = null;

                        try{
                            if (welcome != null) {
                                packageName = welcome.getPackageName();
                            }
                            try{
                                if (packageName != null) {
                                    if (whichFileShare) {
                                        sendInvitation(packageName);
                                    } else {
                                        shareApkFile(packageName, apkName);
                                    }
                                } else {
                                    Toast.makeText(PlayerActivity.this, "Something is Wrong please try again", Toast.LENGTH_LONG).show();
                                }
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }
                        }catch (NullPointerException | ArrayIndexOutOfBoundsException e){
                            e.printStackTrace();
                        }
                    }catch (NullPointerException | ArrayIndexOutOfBoundsException exception){
                        exception.printStackTrace();
                    }
                }
            }
        }));

        try {
            dialog.show();
        }catch (WindowManager.BadTokenException | IllegalStateException e){
            e.printStackTrace();
        }

    }

    /**
     * Lists every activity that accepts ACTION_SEND for the given mime type, one entry per
     * activity with its app icon, app label and package. An app with two matching activities
     * therefore appears twice with the same package. Entries are appended to data, and data is
     * returned.
     */
    private List<JustAddedMessages> getPlanTextList(List<JustAddedMessages> data, String mimeType) {
        PackageManager pm = this.getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_SEND, null);
        sendIntent.setType(mimeType);
        List<ResolveInfo> packageAppList = pm.queryIntentActivities(sendIntent, 0);
        for (ResolveInfo ri : packageAppList) {
            ApplicationInfo ai = ri.activityInfo.applicationInfo;
            Drawable appIcon = ai.loadIcon(pm);
            String appName = ai.loadLabel(pm).toString();
            final String packageName = ai.packageName;
            JustAddedMessages sct = new JustAddedMessages(appIcon, appName, packageName);
            data.add(sct);
        }
        return data;
    }

    private void shareApkFile(String packageName, String apkName) {
        // sourceDir is the path of this app's installed APK.
        String sourceDir = getApplicationContext().getApplicationInfo().sourceDir;
        final File originalApk = new File(sourceDir);
        try {
            // The copy goes to ExtractedApk/<apkName>.apk under the external cache directory. If
            // the folder or the file cannot be created, the method returns without sharing.
            File tempFile = new File(getExternalCacheDir() + "/ExtractedApk");
            //Make dir ExtractedApk in cache folder
            if (!tempFile.isDirectory())
                if (!tempFile.mkdirs())
                    return;
            tempFile = new File(tempFile.getPath() + "/" + apkName + ".apk");
            //If file doesn't exists. Create file
            if (!tempFile.exists()) {
                if (!tempFile.createNewFile()) {
                    return;
                }
            }
            //Copy file to path
            InputStream in = new FileInputStream(originalApk);
            OutputStream out = null;
            try {
                // FileOutputStream truncates any existing copy, so each share rewrites the file in
                // 1024-byte chunks until read reports the end.
                out = new FileOutputStream(tempFile);

                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                // The nested finally blocks close the input first and then the output, and the
                // output is closed even if closing the input throws.
                try {
                    in.close();
                } finally {
                    if (out != null) {
                        out.close();
                    }
                }
            }
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setPackage(packageName);
                intent.setType("application/vnd.android.package-archive");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(tempFile));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void sendInvitation(String packageName) {
        // The text ends with shareUrlLink as it stands at the time of the tap, and it is sent as
        // both plain and HTML text to the chosen package.
        String textMsg = "Install this Amazing App to Watch Movies & WebSeries and Much More \n" + shareUrlLink;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "Install Amazing Jazze App");
        share.putExtra(Intent.EXTRA_TEXT, textMsg);
        share.putExtra(Intent.EXTRA_HTML_TEXT, textMsg); //Html Text
        share.setPackage(packageName);
        startActivity(share);
    }

    private void downloadFromOtherWebSite(){
        try {
            Firebase.setAndroidContext(this);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        String mixData="false";
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
             mixData = sharedPreferences.getString("mixData", "false");
        }catch (NullPointerException e){
            e.printStackTrace();

        }
        if(mixData!=null) {
            if (!mixData.equalsIgnoreCase("false")) {
                // Reads jazzeappDownloadLink under the "mixData" base on each change.
                Firebase firebase = new Firebase(mixData + "jazzeappDownloadLink");
                firebase.keepSynced(true);
                firebase.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        try {
                            String showOrNot = dataSnapshot.child("showOrNot").getValue().toString();
                            String link = dataSnapshot.child("link").getValue().toString();
                            // A showOrNot of "false" in any letter case wraps the link into a long
                            // dynamic link for this package and asks ShortLink to shorten it; any
                            // other value uses the link as it is.
                            if (showOrNot.equalsIgnoreCase("false")) {
                                String linkAddress = "https://links.example/?link=" + Uri.encode(link) + "&apn=player.limitedtech.jazze&amv=1";
                                ShortLink(linkAddress);
                            } else {
                                shareUrlLink = link;
                            }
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

    }
    private void mysqlDownloadFromOtherWebSite(){
        try {
            String appDownloadLinkShowOrNot = SplashActivity.mixList.getAppDownloadLinkShowOrNot();
            String appDownloadLinklink = SplashActivity.mixList.getAppDownloadLinklink();
            // Same choice, with values from SplashActivity.mixList.
            if (appDownloadLinkShowOrNot.equalsIgnoreCase("false")) {
                String linkAddress = "https://links.example/?link=" + Uri.encode(appDownloadLinklink) + "&apn=player.limitedtech.jazze&amv=1";
                ShortLink(linkAddress);
            } else {
                shareUrlLink = appDownloadLinklink;
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    private void ShortLink(String drawable){
                // The flag is cleared before the request, so GetWebSeriesPath does not ask again
                // in this process even if shortening fails.
                shortLinkMovieFlag = false;
                FirebaseDynamicLinks.getInstance().createDynamicLink()
                        .setLongLink(Uri.parse(drawable))
                        .setDomainUriPrefix("links.example")
                        .buildShortDynamicLink().addOnCompleteListener(PlayerActivity.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull com.google.android.gms.tasks.Task<ShortDynamicLink> task) {
                        Uri shortLink = null;
                        Uri previewLink;
                        // On success, the short link becomes the shared invitation link; on
                        // failure, shareUrlLink keeps its previous value. The completion listener
                        // is bound to this activity and is removed when the activity stops.
                        if (task.isSuccessful()) {
                            // Short link created
                            if (Build.VERSION.SDK_INT >= 19) {
                                shortLink = Objects.requireNonNull(task.getResult()).getShortLink();
                            }
                            if (Build.VERSION.SDK_INT >= 19) {
                                previewLink = Objects.requireNonNull(task.getResult()).getPreviewLink();
                            }
                            if (shortLink != null) {
                                shareUrlLink = shortLink.toString();
                            }
                        }
                    }
                });
            }

    /**
     * Reads the Firebase base from the "all" preference and listens on its "allMovie" node. Each
     * snapshot is saved as the full movie list plus a name array for search; the first one also
     * starts the latest-list load.
     */
    private void getDataFromFirebaseBase() {
        try {
            Firebase.setAndroidContext(PlayerActivity.this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // i becomes 1 when no Firebase base URL is stored
        int i = 0;
        String allData = "false";
        try {
            // "all" holds the Firebase base. The default "false" returns without attaching a
            // listener, and the loader shown by FirstTimeLoaderLayout stays visible.
            allData = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).getString("all", "false");
            if (allData.equalsIgnoreCase("false")) {
                i = 1;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            i = 1;
        }
        if (i != 0) {
            if (allData.equalsIgnoreCase("false")) {
                return;
            }
        }
        // Created once per call and shared by every onDataChange of this listener, which clears
        // it before each snapshot is read.
        final List<JustAddedMessages> list = new ArrayList<>();
        Firebase reference = new Firebase(allData + "allMovie");
        reference.keepSynced(true);
        // A value listener fires once with the current data and again on every change. It is not
        // removed here, so the save repeats on each change; the latest-list load starts only once.
        reference.addValueEventListener(new ValueEventListener() {
            private boolean latestStarted = false;

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                list.clear();
                int countItem = 0;
                // The name array is sized for all children but filled only for children that have
                // a movieName, packed from index 0. For 5 children where the third lacks
                // movieName, names fill slots 0 to 3, and slot 4 stays null in the saved JSON. A
                // child with a movieName but another missing field adds a name without a list
                // entry, so the two saved arrays can differ in length.
                String dataArr[] = new String[(int) dataSnapshot.getChildrenCount()];

                for (DataSnapshot dataValues : dataSnapshot.getChildren()) {
                    try {
                        dataArr[countItem] = dataValues.child("movieName").getValue().toString();
                        countItem++;
                        list.add(new JustAddedMessages(dataValues.child("activity").getValue().toString(), dataValues
                                .child("ImageUrlHorizontal").getValue().toString(), dataValues.child("ImageUrlVertical")
                                .getValue().toString(), dataValues.child("videoUrl").getValue().toString(), dataValues
                                .child("videoUrlSecond").getValue().toString(), dataValues.child("downloadUrlOne")
                                .getValue().toString(), dataValues.child("downloadUrlSecond").getValue().toString(),
                                dataValues.child("directOne").getValue().toString(), dataValues.child("directSecond")
                                .getValue().toString(), dataValues.child("movieName").getValue().toString(), dataValues
                                .child("imbd").getValue().toString(), dataValues.child("catergory").getValue()
                                .toString(), dataValues.child("rating").getValue().toString(), dataValues
                                .child("htmlFile").getValue().toString(), dataValues.child("Industry").getValue()
                                .toString(), dataValues.child("latest").getValue().toString(), dataValues
                                .child("latestCatergory").getValue().toString(), dataValues.child("keyName").getValue()
                                .toString(), dataValues.child("pathName").getValue().toString(), dataValues
                                .child("driveImageUrlHorizontal").getValue().toString(), dataValues
                                .child("driveImageUrlVertical").getValue().toString()));
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    SharedPreferences.Editor editor = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).edit();

                    Gson gson = new Gson();
                    String json = gson.toJson(list);
                    String StringArr = gson.toJson(dataArr);
                    // "AllListMovieData" holds the full entries and "searchNameList" holds the
                    // names. The static WebDetailActivity flag records that online movie data is
                    // now stored.
                    editor.putString("AllListMovieData", json);
                    editor.putString("searchNameList", StringArr);
                    editor.apply();
                    WebDetailActivity.MovieDataOnlineLoadFirstTime = false;
                } catch (NullPointerException | NoSuchMethodError |
                        OutOfMemoryError | JsonSyntaxException | ClassCastException exception) {
                    exception.printStackTrace();
                }

                String database = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).getString("databaseUseOrNot",
                        "false");

                if (latestStarted) {
                    return;
                }
                latestStarted = true;
                // The next step follows "databaseUseOrNot", read at this point rather than when
                // the method started.
                if (database.equalsIgnoreCase("false")) {
                    LatestList();
                } else {
                    LatestListFromOwnDatabse();
                }
            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {

            }
        });
    }

    private void getAllDataFromDatabase() {
        // Server variant of the catalogue load, used when "databaseUseOrNot" is not "false". It
        // POSTs referNo=false to allData.php.
        String prifrence = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).getString("urlPath",
                "false");
        String refer = "false";
        try {
            @SuppressLint("StaticFieldLeak")
            class loginUser extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {

                }

                @Override
                protected String doInBackground(String... params) {

                    String referNo = params[0];
                    String url = null;

                    // Runs only with a real server path and the fixed task argument; otherwise it
                    // returns null and the loader stays on screen.
                    if (prifrence != null && referNo.equals("getAllMovieData")) {
                        if (!prifrence.equalsIgnoreCase("false")) {
                            url = prifrence + "PhpFile/allData.php";

                            HttpURLConnection con = null;
                            try {

                                URL object = new URL(url);
                                con = (HttpURLConnection) object.openConnection();
                                con.setRequestMethod("POST");
                                con.setDoOutput(true);
                                con.setDoInput(true);
                                con.setReadTimeout(5000);
                                con.setConnectTimeout(5000);
                                OutputStream iStream = con.getOutputStream();
                                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(iStream,
                                        StandardCharsets.UTF_8));
                                String writerData = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode(refer, "UTF-8");
                                writer.write(writerData);

                                writer.flush();
                                writer.close();
                                iStream.close();

                                InputStream answer = con.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(answer, StandardCharsets.ISO_8859_1));
                                StringBuilder sb = new StringBuilder();
                                String line = "";
                                while ((line = reader.readLine()) != null) {
                                    sb.append(line);
                                }

                                reader.close();
                                answer.close();
                                con.disconnect();
                                return sb.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException exception) {
                                exception.printStackTrace();
                                return null;
                            } finally {
                                if (con != null) con.disconnect();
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
                            // Here the name array is indexed by position, so a skipped entry
                            // leaves a null at its own index rather than at the end.
                            int i = 0;
                            String dataArr[] = new String[jsonArray.length()];
                            final List<JustAddedMessages> list = new ArrayList<>();
                            try {
                                while (i < jsonArray.length()) {
                                    jsonObject = jsonArray.getJSONObject(i);
                                    try {
                                        dataArr[i] = jsonObject.getString("movieName");
                                        // This constructor takes the server's extra "id" first,
                                        // ahead of the 21 fields that the Firebase path reads.
                                        list.add(new JustAddedMessages(jsonObject.getString("id"),
                                                jsonObject.getString("activity"), jsonObject.getString("ImageUrlHorizontal"),
                                                jsonObject.getString("ImageUrlVertical"), jsonObject.getString("videoUrl"),
                                                jsonObject.getString("videoUrlSecond"), jsonObject.getString("downloadUrlOne"),
                                                jsonObject.getString("downloadUrlSecond"), jsonObject.getString("directOne"),
                                                jsonObject.getString("directSecond"), jsonObject.getString("movieName"),
                                                jsonObject.getString("imbd"), jsonObject.getString("catergory"), jsonObject.getString(
                                                "rating"), jsonObject.getString("htmlFile"), jsonObject.getString("Industry"),
                                                jsonObject.getString("latest"), jsonObject.getString("latestCatergory"),
                                                jsonObject.getString("keyName"), jsonObject.getString("pathName"), jsonObject.getString(
                                                "driveImageUrlHorizontal"), jsonObject.getString("driveImageUrlVertical")));
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                    i++;
                                }

                                try {
                                    SharedPreferences.Editor editor = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).edit();

                                    Gson gson = new Gson();
                                    String json = gson.toJson(list);
                                    String StringArr = gson.toJson(dataArr);
                                    editor.putString("AllListMovieData", json);
                                    editor.putString("searchNameList", StringArr);
                                    editor.apply();
                                    WebDetailActivity.MovieDataOnlineLoadFirstTime = false;
                                } catch (NullPointerException | NoSuchMethodError |
                                        OutOfMemoryError | JsonSyntaxException | ClassCastException exception) {
                                    exception.printStackTrace();
                                }

                                String database = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE)
                                        .getString("databaseUseOrNot", "false");

                                // Chooses the latest-list step. Because this method runs only when
                                // the setting is not "false", the server path normally continues
                                // to LatestListFromOwnDatabse.
                                if (database.equalsIgnoreCase("false")) {
                                    LatestList();
                                } else {
                                    LatestListFromOwnDatabse();
                                }

                            } catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            loginUser loginUserObj = new loginUser();

            // Started on the thread pool like the other server loaders; onPostExecute then drives
            // the next step from the result.
            loginUserObj.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void LatestList() {
        try {
            Firebase.setAndroidContext(PlayerActivity.this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        int i = 0;
        String allData = "false";
        try {
            // Reads the "movie" base. The default "false" stops the chain here, and the loader
            // stays up.
            allData = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE)
                    .getString("movie", "false");
            if (allData.equalsIgnoreCase("false")) {
                i = 1;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            i = 1;
        }
        if (i != 0) {
            if (allData.equalsIgnoreCase("false")) {
                return;
            }
        }
        final List<JustAddedMessages> movieMessageList = new ArrayList<>();
        // Entries come from the latestTab node; children missing any field are skipped.
        Firebase reference = new Firebase(allData + "latestTab");
        reference.keepSynced(true);
        reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                for (DataSnapshot dataValues : dataSnapshot.getChildren()) {

                    try {
                        String activity = dataValues.child("activity").getValue().toString();
                        String HorizontalImageUrl = dataValues.child("ImageUrlHorizontal").getValue().toString();
                        String VerticalImageUrl = dataValues.child("ImageUrlVertical").getValue().toString();
                        String videoUrl = dataValues.child("videoUrl").getValue().toString();
                        String videoSecondUrl = dataValues.child("videoUrlSecond").getValue().toString();
                        String downloadUrlOne = dataValues.child("downloadUrlOne").getValue().toString();
                        String downloadUrlSecond = dataValues.child("downloadUrlSecond").getValue().toString();
                        String downOne = dataValues.child("directOne").getValue().toString();
                        String downSecond = dataValues.child("directSecond").getValue().toString();
                        String name = dataValues.child("movieName").getValue().toString();
                        String imdb = dataValues.child("imbd").getValue().toString();
                        String Catergory = dataValues.child("catergory").getValue().toString();
                        String rating = dataValues.child("rating").getValue().toString();
                        String htmlFile = dataValues.child("htmlFile").getValue().toString();
                        String industry = dataValues.child("Industry").getValue().toString();
                        String latestV = dataValues.child("latest").getValue().toString();
                        String latestCatergory = dataValues.child("latestCatergory").getValue().toString();
                        String gdKeyNumber = dataValues.child("keyName").getValue().toString();
                        String gdPathNumber = dataValues.child("pathName").getValue().toString();
                        String driveHorizontalImage = dataValues.child("driveImageUrlHorizontal").getValue().toString();
                        String driveVerticalImage = dataValues.child("driveImageUrlVertical").getValue().toString();
                        movieMessageList.add(new JustAddedMessages(activity, HorizontalImageUrl, VerticalImageUrl, videoUrl,
                                videoSecondUrl, downloadUrlOne, downloadUrlSecond, downOne, downSecond, name, imdb, Catergory,
                                rating, htmlFile, industry, latestV, latestCatergory, gdKeyNumber, gdPathNumber, driveHorizontalImage,
                                driveVerticalImage));
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    SharedPreferences.Editor editor = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE)
                            .edit();
                    Gson gson = new Gson();
                    editor.putString("latestListShow", gson.toJson(movieMessageList));
                    // Saving "latestListShow" and setting "movieFirstTimeLoadDataComplete" false
                    // marks the first load as done, so later FirstTimeLoaderLayout calls skip the
                    // loader.
                    editor.putBoolean("movieFirstTimeLoadDataComplete", false);
                    editor.apply();
                    // The views are shown inside the same try as the save, so an exception while
                    // serialising skips showing them and the loader stays.
                    silderLinear.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    searchButton.setVisibility(View.VISIBLE);
                    downloadListButton.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);

                } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError |
                        JsonSyntaxException exception) {
                    exception.printStackTrace();
                }

                String database = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).getString("databaseUseOrNot",
                        "false");

                if (database != null) {
                    if (database.equalsIgnoreCase("false")) {
                        // Next step: the movie banner, from Firebase or from the server.
                        getBannerUrl();
                    } else {
                        getBannerUrlFromOwnDatabase();
                    }
                }

            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {

            }
        });
    }

    private void LatestListFromOwnDatabse() {
        // Server variant: latest.php with referNo=false. The reply's "latestList" array is saved
        // and handled in the same way as LatestList's result.
        String prifrence = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).getString("urlPath", "false");
        String refer = "false";
        try {
            @SuppressLint("StaticFieldLeak")
            class loginUser extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {

                }

                @Override
                protected String doInBackground(String... params) {

                    String referNo = params[0];
                    String url = null;

                    if (prifrence != null && referNo.equals("getAllMovieData")) {
                        if (!prifrence.equalsIgnoreCase("false")) {
                            url = prifrence + "PhpFile/latest.php";

                            HttpURLConnection con = null;
                            try {

                                URL object = new URL(url);
                                con = (HttpURLConnection) object.openConnection();
                                con.setRequestMethod("POST");
                                con.setDoOutput(true);
                                con.setDoInput(true);
                                con.setReadTimeout(5000);
                                con.setConnectTimeout(5000);
                                OutputStream iStream = con.getOutputStream();
                                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(iStream,
                                        StandardCharsets.UTF_8));
                                String writerData = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode(refer, "UTF-8");
                                writer.write(writerData);

                                writer.flush();
                                writer.close();
                                iStream.close();

                                InputStream answer = con.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(answer, StandardCharsets.ISO_8859_1));
                                StringBuilder sb = new StringBuilder();
                                String line = "";
                                while ((line = reader.readLine()) != null) {
                                    sb.append(line);
                                }

                                reader.close();
                                answer.close();
                                con.disconnect();
                                return sb.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException exception) {
                                exception.printStackTrace();
                                return null;
                            } finally {
                                if (con != null) con.disconnect();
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
                            JSONArray jsonArray = jsonObject.getJSONArray("latestList");
                            int i = 0;
                            final List<JustAddedMessages> list = new ArrayList<>();
                            try {
                                while (i < jsonArray.length()) {
                                    jsonObject = jsonArray.getJSONObject(i);
                                    try {
                                        list.add(new JustAddedMessages(jsonObject.getString("activity"),
                                                jsonObject.getString("ImageUrlHorizontal"), jsonObject.getString("ImageUrlVertical"),
                                                jsonObject.getString("videoUrl"), jsonObject.getString("videoUrlSecond"),
                                                jsonObject.getString("downloadUrlOne"), jsonObject.getString("downloadUrlSecond"),
                                                jsonObject.getString("directOne"), jsonObject.getString("directSecond"),
                                                jsonObject.getString("movieName"), jsonObject.getString("imbd"),
                                                jsonObject.getString("catergory"), jsonObject.getString("rating"),
                                                jsonObject.getString("htmlFile"), jsonObject.getString("Industry"),
                                                jsonObject.getString("latest"), jsonObject.getString("latestCatergory"),
                                                jsonObject.getString("keyName"), jsonObject.getString("pathName"),
                                                jsonObject.getString("driveImageUrlHorizontal"), jsonObject.getString("driveImageUrlVertical")));
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                    i++;
                                }

                                try {
                                    SharedPreferences.Editor editor = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).edit();
                                    Gson gson = new Gson();
                                    editor.putString("latestListShow", gson.toJson(list));
                                    editor.putBoolean("movieFirstTimeLoadDataComplete", false);
                                    editor.apply();
                                    silderLinear.setVisibility(View.VISIBLE);
                                    viewPager.setVisibility(View.VISIBLE);
                                    searchButton.setVisibility(View.VISIBLE);
                                    downloadListButton.setVisibility(View.VISIBLE);
                                    backButton.setVisibility(View.VISIBLE);
                                    loadingLayout.setVisibility(View.GONE);

                                } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError |
                                        JsonSyntaxException exception) {
                                    exception.printStackTrace();
                                }

                                String database = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE)
                                        .getString("databaseUseOrNot", "false");

                                if (database != null) {
                                    if (database.equalsIgnoreCase("false")) {
                                        getBannerUrl();
                                    } else {
                                        getBannerUrlFromOwnDatabase();
                                    }
                                }

                            } catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            loginUser loginUserObj = new loginUser();

            loginUserObj.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared Firebase reference field. Several loaders assign it in turn, so it holds whichever
     * reference was set last, while their listeners stay attached independently.
     */
    private Firebase ref;

    // Loads the movie top banner from Firebase, stores it and then loads the just-added list.
    private void getBannerUrl()
    {

        // Created once per call, filled by the listener below and saved under "MovieHomePoster".
        List<JustAddedMessages> listMessage = new ArrayList<>();
        try {
            Firebase.setAndroidContext(PlayerActivity.this);
        } catch (NullPointerException p) {
            p.printStackTrace();
        }
        String path = "false";
        boolean useDefaultDatabase = false;
        try {
            // The "movie" base; with "false" the chain ends here.
            path = getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString("movie", "false");
            if (path == null || !path.equalsIgnoreCase("false")) {
                useDefaultDatabase = true;
            }
        } catch (NullPointerException n) {
            n.printStackTrace();
            useDefaultDatabase = true;
        }
        if (useDefaultDatabase) {
            if (!path.equalsIgnoreCase("false")) {
                // Entries come from the movieBanner node; children missing any of the 21 fields
                // are skipped.
                Firebase refFirebases = new Firebase(path + "movieBanner");
                refFirebases.keepSynced(true);
                refFirebases.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        for (DataSnapshot child : dataSnapshot.getChildren()) {
                            try {
                                String activity = child.child("activity").getValue().toString();
                                String ImageUrlHorizontal = child.child("ImageUrlHorizontal").getValue().toString();
                                String ImageUrlVertical = child.child("ImageUrlVertical").getValue().toString();
                                String videoUrl = child.child("videoUrl").getValue().toString();
                                String videoUrlSecond = child.child("videoUrlSecond").getValue().toString();
                                String downloadUrlOne = child.child("downloadUrlOne").getValue().toString();
                                String downloadUrlSecond = child.child("downloadUrlSecond").getValue().toString();
                                String directOne = child.child("directOne").getValue().toString();
                                String directSecond = child.child("directSecond").getValue().toString();
                                String movieName = child.child("movieName").getValue().toString();
                                String imbd = child.child("imbd").getValue().toString();
                                String catergory = child.child("catergory").getValue().toString();
                                String rating = child.child("rating").getValue().toString();
                                String htmlFile = child.child("htmlFile").getValue().toString();
                                String Industry = child.child("Industry").getValue().toString();

                                String latest = child.child("latest").getValue().toString();
                                String latestCatergory = child.child("latestCatergory").getValue().toString();
                                String keyName = child.child("keyName").getValue().toString();
                                String pathName = child.child("pathName").getValue().toString();
                                String driveImageUrlHorizontal = child.child("driveImageUrlHorizontal").getValue().toString();
                                String driveImageUrlVertical = child.child("driveImageUrlVertical").getValue().toString();

                                listMessage.add(new JustAddedMessages(activity, ImageUrlHorizontal, ImageUrlVertical, videoUrl,
                                        videoUrlSecond, downloadUrlOne, downloadUrlSecond, directOne,
                                        directSecond, movieName, imbd, catergory, rating, htmlFile, Industry,
                                        latest, latestCatergory, keyName, pathName, driveImageUrlHorizontal, driveImageUrlVertical));
                            } catch (NullPointerException n) {
                                n.printStackTrace();
                            }
                        }
                        try {
                            SharedPreferences pre = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
                            SharedPreferences.Editor ff = pre.edit();
                            Gson gSon = new Gson();
                            ff.putString("MovieHomePoster", gSon.toJson(listMessage));
                            ff.apply();
                        } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        String databaseOwn = getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString("databaseUseOrNot", "false");
                        if (databaseOwn != null) {
                            if (databaseOwn.equalsIgnoreCase("false")) {
                                // Next step: the just-added list.
                                getJustAddedData();
                            } else {
                                getJustAddedDataFromOwnDatabase();
                            }
                        }
                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                });
            }
        }

    }

    private void getBannerUrlFromOwnDatabase()
    {
        SharedPreferences shared = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
        // Server variant: movieTopBanner.php with the array "movieTopBannerList". It uses the same
        // cache key and the same next step as getBannerUrl.
        final String path = shared.getString("urlPath", "false");
        try {
            class loginUser extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... param) {
                    String type = param[0];
                    if(path!=null) {

                        // Both conditions are needed: the fixed task argument and a real server
                        // path.
                        if (type.equals("getAllMovieData") && !path.equalsIgnoreCase("false")) {
                            String url_1 = path + "PhpFile/movieTopBanner.php";
                            URL url = null;
                            HttpURLConnection httpURLConnection = null;
                            try {
                                url = new URL(url_1);

                                httpURLConnection = (HttpURLConnection) url.openConnection();
                                httpURLConnection.setRequestMethod("POST");
                                httpURLConnection.setDoOutput(true);
                                httpURLConnection.setDoInput(true);
                                httpURLConnection.setReadTimeout(5000);
                                httpURLConnection.setConnectTimeout(5000);


                                OutputStream outputStream = httpURLConnection.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                bufferedWriter.write(post_data);

                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();

                                InputStream inputStream = httpURLConnection.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                String line;
                                StringBuilder result = new StringBuilder();
                                while ((line = bufferedReader.readLine()) != null) {

                                    result.append(line);
                                }
                                bufferedReader.close();
                                inputStream.close();
                                httpURLConnection.disconnect();
                                return result.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException ex) {
                                ex.printStackTrace();
                            } finally {
                                if (httpURLConnection != null) httpURLConnection.disconnect();
                            }

                            return null;

                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String json) {
                    if (json != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // A missing array, or a missing field in any entry, raises
                            // JSONException, which is caught after the loop; nothing is saved and
                            // the chain stops.
                            JSONArray jsonArray = jsonObject.getJSONArray("movieTopBannerList");
                            try {
                                List<JustAddedMessages> listMessage = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    try {
                                        String activity = object.getString("activity");
                                        String ImageUrlHorizontal = object.getString("ImageUrlHorizontal");
                                        String ImageUrlVertical = object.getString("ImageUrlVertical");
                                        String videoUrl = object.getString("videoUrl");
                                        String videoUrlSecond = object.getString("videoUrlSecond");
                                        String downloadUrlOne = object.getString("downloadUrlOne");
                                        String downloadUrlSecond = object.getString("downloadUrlSecond");
                                        String directOne = object.getString("directOne");
                                        String directSecond = object.getString("directSecond");
                                        String movieName = object.getString("movieName");
                                        String imbd = object.getString("imbd");
                                        String catergory = object.getString("catergory");
                                        String rating = object.getString("rating");
                                        String htmlFile = object.getString("htmlFile");
                                        String Industry = object.getString("Industry");

                                        String latest = object.getString("latest");
                                        String latestCatergory = object.getString("latestCatergory");
                                        String keyName = object.getString("keyName");
                                        String pathName = object.getString("pathName");
                                        String driveImageUrlHorizontal = object.getString("driveImageUrlHorizontal");
                                        String driveImageUrlVertical = object.getString("driveImageUrlVertical");

                                        listMessage.add(new JustAddedMessages(activity, ImageUrlHorizontal, ImageUrlVertical, videoUrl,
                                                videoUrlSecond, downloadUrlOne, downloadUrlSecond, directOne,
                                                directSecond, movieName, imbd, catergory, rating, htmlFile, Industry, latest, latestCatergory, keyName, pathName, driveImageUrlHorizontal, driveImageUrlVertical));
                                    }catch (NullPointerException n){
                                        n.printStackTrace();
                                    }
                                }
                                try {
                                    SharedPreferences pre = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
                                    SharedPreferences.Editor ff = pre.edit();
                                    Gson gSon = new Gson();
                                    ff.putString("MovieHomePoster", gSon.toJson(listMessage));
                                    ff.apply();
                                } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                                    e.printStackTrace();
                                }
                                String databaseOwn = getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString("databaseUseOrNot", "false");
                                if (databaseOwn != null) {
                                    if (databaseOwn.equalsIgnoreCase("false")) {
                                        getJustAddedData();
                                    } else {
                                        getJustAddedDataFromOwnDatabase();
                                    }
                                }
                            }catch (JSONException | NullPointerException j){
                                j.printStackTrace();
                            }

                        } catch (JSONException | NullPointerException j) {
                            j.printStackTrace();
                        }
                    }
                }
            }
            loginUser loginUserss = new loginUser();
            loginUserss.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        }catch (NullPointerException n){
            n.printStackTrace();
        }
    }

    // Loads the just-added movies from Firebase, stores them and then loads the web series list.
    private void getJustAddedData()
    {

        // Entries from the "latest" node under the movie base are saved as "justAdded".
        List<JustAddedMessages> listMessage = new ArrayList<>();
        String path = "false";
        boolean useDefaultDatabase = false;
        try {
            path = getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString("movie", "false");
            if (path == null || !path.equalsIgnoreCase("false")) {
                useDefaultDatabase = true;
            }
        } catch (NullPointerException n) {
            n.printStackTrace();
            useDefaultDatabase = true;
        }
        if (path != null) {
            if (useDefaultDatabase) {
                if (!path.equalsIgnoreCase("false")) {
                    Firebase refFirebases = new Firebase(path + "latest");
                    refFirebases.keepSynced(true);
                    refFirebases.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            for (DataSnapshot child : dataSnapshot.getChildren()) {
                                try {
                                    String activity = child.child("activity").getValue().toString();
                                    String ImageUrlHorizontal = child.child("ImageUrlHorizontal").getValue().toString();
                                    String ImageUrlVertical = child.child("ImageUrlVertical").getValue().toString();
                                    String videoUrl = child.child("videoUrl").getValue().toString();
                                    String videoUrlSecond = child.child("videoUrlSecond").getValue().toString();
                                    String downloadUrlOne = child.child("downloadUrlOne").getValue().toString();
                                    String downloadUrlSecond = child.child("downloadUrlSecond").getValue().toString();
                                    String directOne = child.child("directOne").getValue().toString();
                                    String directSecond = child.child("directSecond").getValue().toString();
                                    String movieName = child.child("movieName").getValue().toString();
                                    String imbd = child.child("imbd").getValue().toString();
                                    String catergory = child.child("catergory").getValue().toString();
                                    String rating = child.child("rating").getValue().toString();
                                    String htmlFile = child.child("htmlFile").getValue().toString();
                                    String Industry = child.child("Industry").getValue().toString();

                                    String latest = child.child("latest").getValue().toString();
                                    String latestCatergory = child.child("latestCatergory").getValue().toString();
                                    String keyName = child.child("keyName").getValue().toString();
                                    String pathName = child.child("pathName").getValue().toString();
                                    String driveImageUrlHorizontal = child.child("driveImageUrlHorizontal").getValue().toString();
                                    String driveImageUrlVertical = child.child("driveImageUrlVertical").getValue().toString();

                                    listMessage.add(new JustAddedMessages(activity, ImageUrlHorizontal, ImageUrlVertical, videoUrl,
                                            videoUrlSecond, downloadUrlOne, downloadUrlSecond, directOne,
                                            directSecond, movieName, imbd, catergory, rating, htmlFile, Industry,
                                            latest, latestCatergory, keyName, pathName, driveImageUrlHorizontal, driveImageUrlVertical));
                                } catch (NullPointerException n) {
                                    n.printStackTrace();
                                }
                            }
                            try {
                                SharedPreferences pre = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
                                SharedPreferences.Editor ff = pre.edit();
                                Gson gSon = new Gson();
                                ff.putString("justAdded", gSon.toJson(listMessage));
                                ff.apply();
                            } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            // Chooses the web-series step according to "databaseUseOrNot".
                            String databaseOwn = getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString("databaseUseOrNot", "false");
                            if (databaseOwn.equalsIgnoreCase("false")) {
                                getWebSeries();
                            } else {
                                WebSeriesListFromOwnDatabase();
                            }
                        }

                        @Override
                        public void onCancelled(FirebaseError firebaseError) {

                        }
                    });
                }
            }
        }
    }

    private void getJustAddedDataFromOwnDatabase()
    {
        SharedPreferences shared = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
        // Server variant: justAdded.php with the array "justAddedList", saved under "justAdded",
        // followed by the web-series step.
        final String path = shared.getString("urlPath", "false");
        try {
            class loginUser extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... param) {
                    String type = param[0];

                    // A null or "false" path, or any other task argument, returns null and the
                    // chain stops.
                    if (path != null && type.equals("getAllMovieData") && !path.equalsIgnoreCase("false")) {
                        String url_1 = path + "PhpFile/justAdded.php";
                        URL url = null;
                        HttpURLConnection httpURLConnection = null;
                        try {
                            url = new URL(url_1);

                            httpURLConnection = (HttpURLConnection) url.openConnection();
                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.setReadTimeout(5000);
                            httpURLConnection.setConnectTimeout(5000);


                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            bufferedWriter.write(post_data);

                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();

                            InputStream inputStream = httpURLConnection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                            String line;
                            StringBuilder result = new StringBuilder();
                            while ((line = bufferedReader.readLine()) != null) {

                                result.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();
                            return result.toString();
                        } catch (IOException | NullPointerException | IllegalArgumentException ex) {
                            ex.printStackTrace();
                        } finally {
                            if (httpURLConnection != null) httpURLConnection.disconnect();
                        }

                        return null;
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String json) {
                    if (json != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            JSONArray jsonArray = jsonObject.getJSONArray("justAddedList");
                            List<JustAddedMessages> listMessage = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                try {

                                    String activity = object.getString("activity");
                                    String ImageUrlHorizontal = object.getString("ImageUrlHorizontal");
                                    String ImageUrlVertical = object.getString("ImageUrlVertical");
                                    String videoUrl = object.getString("videoUrl");
                                    String videoUrlSecond = object.getString("videoUrlSecond");
                                    String downloadUrlOne = object.getString("downloadUrlOne");
                                    String downloadUrlSecond = object.getString("downloadUrlSecond");
                                    String directOne = object.getString("directOne");
                                    String directSecond = object.getString("directSecond");
                                    String movieName = object.getString("movieName");
                                    String imbd = object.getString("imbd");
                                    String catergory = object.getString("catergory");
                                    String rating = object.getString("rating");
                                    String htmlFile = object.getString("htmlFile");
                                    String Industry = object.getString("Industry");

                                    String latest = object.getString("latest");
                                    String latestCatergory = object.getString("latestCatergory");
                                    String keyName = object.getString("keyName");
                                    String pathName = object.getString("pathName");
                                    String driveImageUrlHorizontal = object.getString("driveImageUrlHorizontal");
                                    String driveImageUrlVertical = object.getString("driveImageUrlVertical");

                                    listMessage.add(new JustAddedMessages(activity, ImageUrlHorizontal, ImageUrlVertical, videoUrl,
                                            videoUrlSecond, downloadUrlOne, downloadUrlSecond, directOne,
                                            directSecond, movieName, imbd, catergory, rating, htmlFile, Industry, latest, latestCatergory, keyName, pathName, driveImageUrlHorizontal, driveImageUrlVertical));
                                }catch (NullPointerException n){
                                    n.printStackTrace();
                                }
                            }
                            try {
                                SharedPreferences pre = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
                                SharedPreferences.Editor ff = pre.edit();
                                Gson gSon = new Gson();
                                ff.putString("justAdded", gSon.toJson(listMessage));
                                ff.apply();
                            } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            String databaseOwn = getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString("databaseUseOrNot", "false");
                            if (databaseOwn != null) {
                                if (databaseOwn.equalsIgnoreCase("false")) {
                                    getWebSeries();
                                } else {
                                    WebSeriesListFromOwnDatabase();
                                }
                            }
                        } catch (JSONException | NullPointerException j) {
                            j.printStackTrace();
                        }
                    }
                }
            }
            loginUser loginUserss = new loginUser();
            loginUserss.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        }catch (NullPointerException n){
            n.printStackTrace();
        }
    }

    // Loads the web series list from Firebase, or asks for the database path first when none is stored.
    private void getWebSeries()
    {

        try {
            Firebase.setAndroidContext(PlayerActivity.this);
        } catch (NullPointerException p) {
            p.printStackTrace();
        }
        String path = "false";
        boolean useDefaultDatabase = false;
        try {
            // When the movie base is "false", GetWebSeriesPath runs instead and no web-series
            // listener is attached.
            path = getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString("movie", "false");
            if (path != null && path.equalsIgnoreCase("false")) {
                GetWebSeriesPath();
            } else {
                useDefaultDatabase = true;
            }
        } catch (NullPointerException n) {
            n.printStackTrace();
            useDefaultDatabase = true;
        }
        if (useDefaultDatabase) {
            if (!path.equalsIgnoreCase("false")) {
                // Declared final so the listener can fill it. It is created once and cleared at
                // the start of every change.
                final List<JustAddedMessages> tempList = new ArrayList<>();
                ref = new Firebase(path + "webSeries");
                ref.keepSynced(true);
                ref.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        tempList.clear();
                        for (DataSnapshot child : dataSnapshot.getChildren()) {
                            try {
                                String activity = child.child("activity").getValue().toString();
                                String ImageUrlHorizontal = child.child("ImageUrlHorizontal").getValue().toString();
                                String ImageUrlVertical = child.child("ImageUrlVertical").getValue().toString();
                                String videoUrl = child.child("videoUrl").getValue().toString();
                                String videoUrlSecond = child.child("videoUrlSecond").getValue().toString();
                                String downloadUrlOne = child.child("downloadUrlOne").getValue().toString();
                                String downloadUrlSecond = child.child("downloadUrlSecond").getValue().toString();
                                String directOne = child.child("directOne").getValue().toString();
                                String directSecond = child.child("directSecond").getValue().toString();
                                String movieName = child.child("movieName").getValue().toString();
                                String imbd = child.child("imbd").getValue().toString();
                                String catergory = child.child("catergory").getValue().toString();
                                String rating = child.child("rating").getValue().toString();
                                String htmlFile = child.child("htmlFile").getValue().toString();
                                String Industry = child.child("Industry").getValue().toString();

                                String latest = child.child("latest").getValue().toString();
                                String latestCatergory = child.child("latestCatergory").getValue().toString();
                                String keyName = child.child("keyName").getValue().toString();
                                String pathName = child.child("pathName").getValue().toString();
                                String driveImageUrlHorizontal = child.child("driveImageUrlHorizontal").getValue().toString();
                                String driveImageUrlVertical = child.child("driveImageUrlVertical").getValue().toString();

                                tempList.add(new JustAddedMessages(activity, ImageUrlHorizontal, ImageUrlVertical, videoUrl,
                                        videoUrlSecond, downloadUrlOne, downloadUrlSecond, directOne,
                                        directSecond, movieName, imbd, catergory, rating, htmlFile, Industry,
                                        latest, latestCatergory, keyName, pathName, driveImageUrlHorizontal, driveImageUrlVertical));
                            } catch (NullPointerException n) {
                                n.printStackTrace();
                            }
                        }
                        try {
                            // An empty snapshot saves nothing and does not continue to the
                            // top-poster step, so the previous "webSeriesList" stays.
                            if (tempList.size() > 0) {
                                SharedPreferences pre = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
                                SharedPreferences.Editor ff = pre.edit();
                                Gson gSon = new Gson();
                                try {
                                    ff.putString("webSeriesList", gSon.toJson(tempList));
                                    ff.apply();
                                    // Records for WebDetailActivity that web-series data is now
                                    // stored online.
                                    WebDetailActivity.webSeriesDataOnlineLoadFirsTime = false;
                                } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                                    e.printStackTrace();
                                }

                                String databaseOwn = pre.getString("databaseUseOrNot", "false");
                                if (databaseOwn.equalsIgnoreCase("false")) {
                                    homeBannerAndName();
                                } else {
                                    webSeriesTopBannerFromOwnDatabase();
                                }
                            }
                        } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException | ClassCastException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                });

            }
        }
    }

    private void WebSeriesListFromOwnDatabase()
    {
        SharedPreferences prefs = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
        // Server variant: webSeriesNew.php with the array "webSeriesList". As in getWebSeries, an
        // empty result saves nothing and stops the chain.
        String path = prefs.getString("urlPath","false");

        try
        {
            class loginUser extends AsyncTask<String, Void, String>
            {
                @Override
                protected void onPreExecute() {}

                @Override
                protected void onPostExecute(String url)
                {
                    if (url != null)
                    {
                        try {
                            JSONObject jsonObject = new JSONObject(url);
                            JSONArray jsonArray = jsonObject.getJSONArray("webSeriesList");

                            List<JustAddedMessages> webSeries = new ArrayList<>();

                            try {
                                for (int i = 0; i < jsonArray.length(); i++)
                                {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    try {
                                        String Activity = object.getString("activity");
                                        String ImageURLHorizontal = object.getString("ImageUrlHorizontal");
                                        String ImageURLVertical = object.getString("ImageUrlVertical");
                                        String VideoURL = object.getString("videoUrl");
                                        String VideoURLSecond = object.getString("videoUrlSecond");
                                        String DownloadUrlOne = object.getString("downloadUrlOne");
                                        String DownloadUrlSecond = object.getString("downloadUrlSecond");
                                        String DirectOne = object.getString("directOne");
                                        String DirectSecond = object.getString("directSecond");
                                        String MovieName = object.getString("movieName");
                                        String Imbd = object.getString("imbd");
                                        String Catergory = object.getString("catergory");
                                        String Rating = object.getString("rating");
                                        String HTMLFile = object.getString("htmlFile");
                                        String Industry = object.getString("Industry");
                                        String Latest = object.getString("latest");
                                        String LatestCatergory = object.getString("latestCatergory");
                                        String keyName = object.getString("keyName");
                                        String pathName = object.getString("pathName");
                                        String driveLinkHorizontal = object.getString("driveImageUrlHorizontal");
                                        String driveLinkVertical = object.getString("driveImageUrlVertical");
                                        JustAddedMessages messages = new JustAddedMessages(Activity,ImageURLHorizontal,ImageURLVertical
                                                ,VideoURL,VideoURLSecond,DownloadUrlOne,DownloadUrlSecond,DirectOne,DirectSecond,MovieName,
                                                Imbd,Catergory,Rating,HTMLFile,Industry,Latest,LatestCatergory,keyName,pathName,driveLinkHorizontal,driveLinkVertical);

                                        webSeries.add(messages);
                                    }
                                    catch (NullPointerException e){
                                        e.printStackTrace();
                                    }
                                }

                                try {
                                    if (webSeries.size() > 0) {
                                        SharedPreferences allValues = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
                                        SharedPreferences.Editor editor = allValues.edit();
                                        Gson gson = new Gson();
                                        try {
                                            String jsonSearch = gson.toJson(webSeries);
                                            editor.putString("webSeriesList", jsonSearch);
                                            editor.apply();
                                            WebDetailActivity.webSeriesDataOnlineLoadFirsTime = false;
                                        }
                                        catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                                            e.printStackTrace();
                                        }

                                        String databaseUseOrNot = allValues.getString("databaseUseOrNot","false");
                                        if (databaseUseOrNot.equalsIgnoreCase("false"))
                                        {
                                            homeBannerAndName();
                                        }
                                        else {
                                            webSeriesTopBannerFromOwnDatabase();
                                        }
                                    }
                                }catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException | ClassCastException e) {
                                    e.printStackTrace();
                                }
                            }
                            catch(JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                        catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                protected String doInBackground(String... params)
                {
                    String all_data_url = params[0];
                    // Only the fixed task argument proceeds; a "false" path returns null.
                    if (all_data_url.equals("getAllMovieData"))
                    {
                        if (!path.equalsIgnoreCase("false")) {
                            String url = path+"PhpFile/webSeriesNew.php";
                            HttpURLConnection myUrlConnect = null;
                            try {
                                URL myUrl = new URL(url);
                                myUrlConnect = (HttpURLConnection) myUrl.openConnection();
                                myUrlConnect.setRequestMethod("POST");
                                myUrlConnect.setDoOutput(true);
                                myUrlConnect.setDoInput(true);
                                myUrlConnect.setReadTimeout(5000);
                                myUrlConnect.setConnectTimeout(5000);
                                OutputStream outputStream = myUrlConnect.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new
                                        OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");

                                bufferedWriter.write(post_data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();

                                InputStream inputStream = myUrlConnect.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                StringBuilder result = new StringBuilder();
                                String line ;

                                while ((line = bufferedReader.readLine()) != null) {
                                    result.append(line);
                                }

                                bufferedReader.close();
                                inputStream.close();
                                myUrlConnect.disconnect();

                                return result.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                e.printStackTrace();
                            } finally {
                                if (myUrlConnect != null) myUrlConnect.disconnect();
                            }
                        }
                    }
                    return null;
                }
            }
            loginUser loginUser = new loginUser();
            loginUser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void homeBannerAndName() {
        // Last step of the chain on the Firebase side. It saves the webSeriesTopPoster node under
        // the same key and dismisses pDialog if it is showing.
        List<JustAddedMessages> list = new ArrayList<>();
        boolean firebaseUrl = false;
        String path = null;

        try {
            SharedPreferences allValues = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
            // Stops when the movie base is "false" or null.
            path = allValues.getString("movie", "false");
            if (path != null) {
                if (!path.equalsIgnoreCase("false")) {
                    firebaseUrl = true;
                }
            }

        } catch (NullPointerException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        if (path != null && firebaseUrl) {
            if (!path.equalsIgnoreCase("false")) {
                Firebase event_db = new Firebase(path + "webSeriesTopPoster");
                event_db.keepSynced(true);
                event_db.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        for (DataSnapshot messageSnapshot : dataSnapshot.getChildren())
                        {
                            try {
                                String activity = messageSnapshot.child("activity").getValue().toString();
                                String imagePath = messageSnapshot.child("ImageUrlHorizontal").getValue().toString();
                                String imageUrlVertical = messageSnapshot.child("ImageUrlVertical").getValue().toString();
                                String VideoUrlOne = messageSnapshot.child("videoUrl").getValue().toString();
                                String VideoUrlSecond = messageSnapshot.child("videoUrlSecond").getValue().toString();
                                String DownloadUrlOne = messageSnapshot.child("downloadUrlOne").getValue().toString();
                                String DownloadUrlSecond = messageSnapshot.child("downloadUrlSecond").getValue().toString();
                                String DirectOne = messageSnapshot.child("directOne").getValue().toString();
                                String DirectSecond = messageSnapshot.child("directSecond").getValue().toString();
                                String movieName = messageSnapshot.child("movieName").getValue().toString();
                                String imbd = messageSnapshot.child("imbd").getValue().toString();
                                String catergory = messageSnapshot.child("catergory").getValue().toString();
                                String rating = messageSnapshot.child("rating").getValue().toString();
                                String HTMLFile = messageSnapshot.child("htmlFile").getValue().toString();
                                String Industry = messageSnapshot.child("Industry").getValue().toString();
                                String Latest = messageSnapshot.child("latest").getValue().toString();
                                String LatestCatergory = messageSnapshot.child("latestCatergory").getValue().toString();
                                String keyName = messageSnapshot.child("keyName").getValue().toString();
                                String pathName = messageSnapshot.child("pathName").getValue().toString();
                                String driveLinkHorizontal = messageSnapshot.child("driveImageUrlHorizontal").getValue().toString();
                                String driveLinkVertical = messageSnapshot.child("driveImageUrlVertical").getValue().toString();
                                // Children missing a field are skipped; IllegalStateException is
                                // also caught here.
                                list.add(new JustAddedMessages(activity, imagePath,imageUrlVertical, VideoUrlOne,VideoUrlSecond,DownloadUrlOne,DownloadUrlSecond,DirectOne,DirectSecond, movieName,imbd,catergory,rating,HTMLFile,Industry,Latest,LatestCatergory,keyName,pathName,driveLinkHorizontal,driveLinkVertical));
                            } catch (IllegalStateException| NullPointerException e) {
                                e.printStackTrace();
                            }
                        }

                        try {
                            SharedPreferences allValues = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
                            SharedPreferences.Editor editor = allValues.edit();
                            Gson gson = new Gson();
                            try {
                                String jsonSearch = gson.toJson(list);
                                editor.putString("webSeriesTopPoster", jsonSearch);
                                editor.apply();
                            } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                        try {
                            // The success toast appears only when pDialog exists and is showing.
                            if (pDialog != null) {
                                if (pDialog.isShowing()) {
                                    pDialog.cancel();
                                    Toast.makeText(PlayerActivity.this, "Your Data Load Successfully!!!", Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (IllegalArgumentException | IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelled(FirebaseError databaseError) {}
                });
            }
        }
    }

    private void webSeriesTopBannerFromOwnDatabase()
    {
        SharedPreferences prefs = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
        // Server variant of the last step: webSeriesTopBanner.php with the array
        // "webSeriesTopBannerList", saved under "webSeriesTopPoster".
        String path = prefs.getString("urlPath","false");

        try
        {
            class loginUser extends AsyncTask<String, Void, String>
            {
                @Override
                protected void onPreExecute() {}

                @Override
                protected void onPostExecute(String url)
                {
                    if (url != null)
                    {
                        try {
                            JSONObject jsonObject = new JSONObject(url);
                            JSONArray jsonArray = jsonObject.getJSONArray("webSeriesTopBannerList");

                            List<JustAddedMessages> webSeries = new ArrayList<>();

                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    try {
                                        String Activity = object.getString("activity");
                                        String ImageURLHorizontal = object.getString("ImageUrlHorizontal");
                                        String ImageURLVertical = object.getString("ImageUrlVertical");
                                        String VideoURL = object.getString("videoUrl");
                                        String VideoURLSecond = object.getString("videoUrlSecond");
                                        String DownloadUrlOne = object.getString("downloadUrlOne");
                                        String DownloadUrlSecond = object.getString("downloadUrlSecond");
                                        String DirectOne = object.getString("directOne");
                                        String DirectSecond = object.getString("directSecond");
                                        String MovieName = object.getString("movieName");
                                        String Imbd = object.getString("imbd");
                                        String Catergory = object.getString("catergory");
                                        String Rating = object.getString("rating");
                                        String HTMLFile = object.getString("htmlFile");
                                        String Industry = object.getString("Industry");
                                        String Latest = object.getString("latest");
                                        String LatestCatergory = object.getString("latestCatergory");
                                        String keyName = object.getString("keyName");
                                        String pathName = object.getString("pathName");
                                        String driveLinkHorizontal = object.getString("driveImageUrlHorizontal");
                                        String driveLinkVertical = object.getString("driveImageUrlVertical");
                                        JustAddedMessages messages = new JustAddedMessages(Activity, ImageURLHorizontal,ImageURLVertical
                                                ,VideoURL,VideoURLSecond,DownloadUrlOne,DownloadUrlSecond,DirectOne,DirectSecond,MovieName,Imbd,
                                                Catergory,Rating,HTMLFile,Industry,Latest,LatestCatergory,keyName,pathName,driveLinkHorizontal,driveLinkVertical);
                                        webSeries.add(messages);
                                    } catch (NullPointerException e){
                                        e.printStackTrace();
                                    }

                                    // The list is stored again after every item read
                                    try {
                                        SharedPreferences allValues = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
                                        SharedPreferences.Editor editor = allValues.edit();
                                        Gson gson = new Gson();
                                        try {
                                            String jsonSearch = gson.toJson(webSeries);
                                            editor.putString("webSeriesTopPoster", jsonSearch);
                                            editor.apply();
                                        } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                                            e.printStackTrace();
                                        }
                                    } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                                        e.printStackTrace();
                                    }

                                    // This check is inside the loop, so pDialog is cancelled after
                                    // the first entry and later passes find it no longer showing.
                                    // With an empty array, neither the save nor the cancel
                                    // happens.
                                    try {
                                        if (pDialog != null) {
                                            if (pDialog.isShowing()) {
                                                pDialog.cancel();
                                                Toast.makeText(PlayerActivity.this, "Your Data Load Successfully!!!", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (IllegalArgumentException | IllegalStateException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            catch(JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                        catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                protected String doInBackground(String... params)
                {
                    String all_data_url = params[0];
                    if (path != null)
                    {
                        if (all_data_url.equals("getAllMovieData"))
                        {
                            if (!path.equalsIgnoreCase("false")) {
                                String url = path+"PhpFile/webSeriesTopBanner.php";
                                HttpURLConnection myUrlConnect = null;
                                try {
                                    URL myUrl = new URL(url);
                                    myUrlConnect = (HttpURLConnection) myUrl.openConnection();
                                    myUrlConnect.setRequestMethod("POST");
                                    myUrlConnect.setDoOutput(true);
                                    myUrlConnect.setDoInput(true);
                                    myUrlConnect.setReadTimeout(5000);
                                    myUrlConnect.setConnectTimeout(5000);
                                    OutputStream outputStream = myUrlConnect.getOutputStream();
                                    BufferedWriter bufferedWriter = new BufferedWriter(new
                                            OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                    String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                    bufferedWriter.write(post_data);
                                    bufferedWriter.flush();
                                    bufferedWriter.close();
                                    outputStream.close();
                                    InputStream inputStream = myUrlConnect.getInputStream();
                                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                    StringBuilder result = new StringBuilder();
                                    String line ;

                                    while ((line = bufferedReader.readLine()) != null) {
                                        result.append(line);
                                    }
                                    bufferedReader.close();
                                    inputStream.close();
                                    myUrlConnect.disconnect();

                                    return result.toString();
                                } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                    e.printStackTrace();
                                } finally {
                                    if (myUrlConnect != null) myUrlConnect.disconnect();
                                }
                            }
                        }
                    }
                    return null;
                }
            }
            loginUser loginUser = new loginUser();
            loginUser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void appPermissionDialogBox()
    {
        // If modifying system settings is allowed, it writes 0 to accelerometer rotation and
        // clears any fixed orientation request of this activity; otherwise it shows a toast asking
        // to turn the setting on. Any exception, such as a SecurityException from the write, shows
        // a failure toast.
        try {
            if (checkSystemWritePermission())
            {
                PlayerActivity.setAutoOrientationEnabled(PlayerActivity.this);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
            else
            {
                Toast.makeText(PlayerActivity.this, "Allow modify system settings ==> ON ", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ignored) {
            Toast.makeText(PlayerActivity.this, "Permission NOT Granted", Toast.LENGTH_SHORT).show();
        }
    }

    private void CallDailogBoxWhenPermissionNotGranted() {
        // Allow closes the dialog and opens the system modify-settings screen for this package
        // (API 23 and up); Deny only closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Allow Permission");
        builder.setMessage("Press Allow Button to Granted Screen Rotation Sensor Permission Which Help us to Rotation Screen Automatically when you see the Movie, If You Press Cancel So do Manually.");
        builder.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                try {
                    dialog.cancel();
                    openAndroidPermissionsMenu();
                }
                catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("Deny", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                try {
                    dialog.cancel();
                }
                catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });
        builder.show();
    }


    /**
     * Builds all four fragments up front in tab order, so getItem returns the same instance for a
     * given position every time. getCount returns the count passed in, which must not exceed four,
     * or getItem would index past the list.
     */
    static class PagerAdapter extends FragmentPagerAdapter
    {
        int mNumOfTabs;
        private final List<Fragment> fragments;
        PagerAdapter(FragmentManager fm,int mNumOfTabs)
        {
            super(fm);
            this.mNumOfTabs = mNumOfTabs;
            fragments = new ArrayList<>();
            // The order matches the tabs added in onCreate.
            fragments.add(new JustAddedActivity());
            fragments.add(new MovieFragment());
            fragments.add(new WebSeriesActivity());
            fragments.add(new ShortMoviesActivity());
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }

}
