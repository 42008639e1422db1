/*
 * Shows the detail page of one web-series episode and lets the user play, download, save or share
 * it. onCreate reads the series key, season path, episode number and images from the intent.
 * getInnerKey then loads every row, either from the Firebase database (kept in the static
 * allEpisodeList) or from an HTTP endpoint with a 3 s retry timer. Both sources end in
 * getDataFromAllDataAndWebSeries, which filters the rows by key and path, copies the chosen
 * episode's links into fields and fills the texts, lists and posters. playVideo, the download
 * screen, the playlist methods and the share link all read those fields. recommenderList adds
 * suggestions, an ad carousel or a native ad beneath.
 */
package player.limitedtech.jazze.Movies.WebSeries;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import player.limitedtech.jazze.Adapter.AdlayoutPageAdapter;
import player.limitedtech.jazze.Adapter.ShortListAdapter;
import player.limitedtech.jazze.Lib.MyTouchListener;
import player.limitedtech.jazze.Lib.RoundRectCornerImageView;
import player.limitedtech.jazze.Movies.Download.InnerDownloadActivity;
import player.limitedtech.jazze.Movies.Movie.Home.DetailActivity;
import player.limitedtech.jazze.Movies.Movie.JustAdded.InfinitePagerAdapter;
import player.limitedtech.jazze.Movies.Movie.JustAdded.InfiniteViewPager;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.Movies.Player.DrivePlayer;
import player.limitedtech.jazze.Movies.Player.TrailerPlayer;
import player.limitedtech.jazze.Movies.Player.VideoPlayer;
import player.limitedtech.jazze.Movies.Player.Youtube;
import player.limitedtech.jazze.Network.NetworkError;
import player.limitedtech.jazze.PlayerActivity;
import player.limitedtech.jazze.R;
import player.limitedtech.jazze.SplashActivity;

/**
 * Every button in the layout is registered with this activity as its click listener, so onClick
 * near the end of the class is the single place that routes taps by view id.
 */
public class WebDetailActivity extends AppCompatActivity implements View.OnClickListener
{
    //ad layout pager auto scroll
    private PagerAdapter pageAdapter;
    /**
     * Current page index of the ad carousel. It is static, so every instance of this activity in
     * the process shares it, and it keeps its value when the screen is recreated. The page
     * listener, AutoStartScroll and AutoStopScroll all change it.
     */
    private static int imagePosition;
    /**
     * Handler of the carousel auto-scroll loop. AutoStartScroll replaces it and the runnable
     * together, after first calling AutoStopScroll on the old pair.
     */
    private Handler handler;
    private Runnable runnable;

    /**
     * Set to false by getDataFromAllDataAndWebSeries once a list has been shown. It is static, so
     * a later instance of this screen starts with the value an earlier one left.
     */
    public static boolean firstTimeLoadData = true;
    /**
     * Connectivity helper tied to the lifecycle: onStart checks the connection, onPause dismisses
     * its dialog and onStop releases it.
     */
    private NetworkError internetCheck = new NetworkError();
    /**
     * Ten-second timer created by a swipe refresh that turns the refresh spinner off. Each
     * successful load cancels it early. It stays null until the first swipe, which is why every
     * cancel checks for null.
     */
    private CountDownTimer loadDataTimer;
    public static boolean MovieDataOnlineLoadFirstTime = true;
    public static boolean webSeriesDataOnlineLoadFirsTime = true;
    /**
     * True until the web-series node has been read from the Firebase database once. After that,
     * getInnerKey reuses allEpisodeList instead of querying again. A swipe refresh still queries
     * directly and refills the list.
     */
    public static boolean allEpisodeListFlag = true;
    /**
     * Every parsed row of the web-series node, covering all series and seasons. It is static, so
     * later screens in the same process can filter it by key and season without a new read.
     */
    private static List<JustAddedMessages> allEpisodeList;

    /**
     * Set when the download icon is tapped and cleared on every onStart. The AdMob interstitial's
     * close callback opens the download screen only while this is true, so closing an ad that was
     * not triggered by a download tap opens nothing.
     */
    private boolean downloadActivityFlag = false;

    private RelativeLayout scrollUpImage;
    //scroll Image Logic
    private boolean scrollImageView = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before any content view is set, which is why this
        // comes before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // onCreate already runs on the UI thread, so runOnUiThread runs this block at once and
            // the layout exists for the findViewById calls that follow. An OutOfMemoryError during
            // inflation is only logged.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setContentView(R.layout.activity_web_detail);
                }
            });
        }
        catch (OutOfMemoryError outOfMemoryError)
        {
            outOfMemoryError.printStackTrace();
        }
        try
        {
            // The loading overlay stays visible until the chosen recommendation mode hides it,
            // either in recommenderList or in getRandomList.
            loadingLayout = (RelativeLayout) findViewById(R.id.loadingBarLayout);
            loadingLayout.setVisibility(View.VISIBLE);

            likeLayout = (RelativeLayout)findViewById(R.id.likelayout);
            crossButton = (RelativeLayout)findViewById(R.id.crossButton);
        }
        catch (NullPointerException nullPointerException)
        {
            nullPointerException.printStackTrace();
        }
        trailerButton = (RelativeLayout)findViewById(R.id.trailerButton);
        refreshLayout= (SwipeRefreshLayout)findViewById(R.id.refreshPage);

        buttonLayout = (LinearLayout) findViewById(R.id.buttonLayout);
        imageView = (ImageView)findViewById(R.id.BlurImageView);
        playButton = (RelativeLayout) findViewById(R.id.playLayout);
        movieText = (TextView) findViewById(R.id.nameText);
        episodeText = (TextView) findViewById(R.id.episodeTxt);
        seasonText = (TextView) findViewById(R.id.seasonTxt);
        episodeNameText = (TextView) findViewById(R.id.episodeText);
        seasonNameText = (TextView)findViewById(R.id.seasonText);
        languageText = (TextView)findViewById(R.id.languageText);
        ratingText = (TextView)findViewById(R.id.ratingText);
        catergoryText = (TextView)findViewById(R.id.catergoryText);
        verticalImageView = (RoundRectCornerImageView) findViewById(R.id.verticalPoster);
        downloadButton = (ImageView) findViewById(R.id.downloadIcon);

        detailListLayout = (TableLayout)findViewById(R.id.detailListLayout);

        movieProgressBar = (ProgressBar)findViewById(R.id.movieNameProgresBar);
        movieProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white_light), PorterDuff.Mode.MULTIPLY);

        // The spinner shows, and every control that depends on the loaded episode stays hidden,
        // until getDataFromAllDataAndWebSeries turns them back on. A tap on play or download
        // before that would read empty fields.
        movieProgressBar.setVisibility(View.VISIBLE);
        downloadButton.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        trailerButton.setVisibility(View.GONE);
        detailListLayout.setVisibility(View.GONE);
        episodeText.setVisibility(View.GONE);
        seasonText.setVisibility(View.GONE);

        LinearLayout downLoadLayout = (LinearLayout)findViewById(R.id.downloadLayout);

        saveGreyButton = (ImageView) findViewById(R.id.savegrey);
        saveBlueButton = (ImageView) findViewById(R.id.saveblue);
        ImageView shareButton = (ImageView)findViewById(R.id.shareButton);

        likeGreyButton = (ImageView)findViewById(R.id.likegrey);
        likeBlueButton = (ImageView)findViewById(R.id.likeblue);

        // Each of these views is handled by onClick in this class, which switches on the view id.
        saveGreyButton.setOnClickListener(this);
        saveBlueButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        likeGreyButton.setOnClickListener(this);
        likeBlueButton.setOnClickListener(this);
        imageView.setOnClickListener(this);
        playButton.setOnClickListener(this);
        crossButton.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        trailerButton.setOnClickListener(this);

        // All Recycler view Setup
        episodeList = (RecyclerView) findViewById(R.id.episodeList);
        // The three lists sit inside a nested scroll view. Their own nested scrolling is turned
        // off so the outer view does all the vertical scrolling.
        episodeList.setHasFixedSize(true);
        episodeList.setNestedScrollingEnabled(false);
        // The episode strip scrolls sideways. Its manager is kept in a field because
        // getDataFromAllDataAndWebSeries scrolls it to the current episode.
        episodeLayoutManager = new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false);
        episodeList.setLayoutManager(episodeLayoutManager);
        episodeLayoutManager.setAutoMeasureEnabled(false);
        episodeLayoutManager.setSmoothScrollbarEnabled(true);

        seasonList = (RecyclerView) findViewById(R.id.seasonList);
        seasonList.setHasFixedSize(true);
        seasonList.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager seasonLayoutManager = new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false);
        seasonList.setLayoutManager(seasonLayoutManager);
        ((LinearLayoutManager) seasonLayoutManager).setAutoMeasureEnabled(false);
        ((LinearLayoutManager) seasonLayoutManager).setSmoothScrollbarEnabled(true);

        // Recommendations are laid out as a grid of three columns.
        recomendedList = (RecyclerView) findViewById(R.id.recommenderList);
        recomendedList.setHasFixedSize(true);
        recomendedList.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager recommerderManager = new GridLayoutManager(this,3);
        recomendedList.setLayoutManager(recommerderManager);
        ((GridLayoutManager) recommerderManager).setAutoMeasureEnabled(false);
        ((GridLayoutManager) recommerderManager).setSmoothScrollbarEnabled(true);
        //end

        facebookBannerLayout = (RelativeLayout) findViewById(R.id.banner_container_layout);
        // The native ad block stays hidden unless recommenderList chooses the native ad mode,
        // which also gives it a fixed height.
        facebookBannerLayout.setVisibility(View.GONE);

        // Pager for the image ad carousel. adShowinLayout fills it and AutoStartScroll advances
        // it.
        viewPager = (InfiniteViewPager) findViewById(R.id.viewPager);
        viewPager.setClipToPadding(true);
        viewPager.setPageMargin(5);
        viewPager.setPadding(5,0,5,0);
        viewPager.setScrollDurationFactor(3);

        // The AdMob banner is requested once each time this screen is created.
        AdRequest adRequestAdMob = new AdRequest.Builder().build();
        AdView mAdView = (AdView)findViewById(R.id.adView);
        mAdView.loadAd(adRequestAdMob);

        try
        {
            // The legacy Firebase client needs an Android context before any Firebase reference is
            // built. getAdmobId and the playlist methods build such references later.
            Firebase.setAndroidContext(this);
        }
        catch (NullPointerException nullPointerException)
        {
            nullPointerException.printStackTrace();
        }
        //end

        // Refresh Listner added
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh()
            {
                // Swipe refresh shows the spinner and starts the ten-second timer, which hides it
                // even if nothing arrives. It then re-reads the episode data from the source
                // chosen in preferences.
                refreshLayout.setRefreshing(true);
                    loadDataTimer = new CountDownTimer(10000, 1000) //stop the refresh indicator after 10 seconds
                    {
                        @Override
                        public void onTick(long millisUntilFinished)
                        {
                        }

                        @Override
                        public void onFinish()
                        {
                            refreshLayout.setRefreshing(false);
                        }
                    };
                    loadDataTimer.start();
                    SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
                    // A missing databaseUseOrNot value defaults to "false", which selects the
                    // Firebase database. Any other value selects the HTTP endpoint.
                    String checkDatabase = sharedPreferences.getString("databaseUseOrNot", "false");
                    if (checkDatabase != null) {
                        if (checkDatabase.equalsIgnoreCase("false")) {
                            // This path queries Firebase directly whatever allEpisodeListFlag
                            // holds, so a refresh always gets fresh rows and replaces the static
                            // list.
                            getWebSeriesListFromFirebase();
                        } else {
                            // Retry loop. getWebSeriesEpisodeList starts this timer before each
                            // request, onFinish sends the request again, and only a non-null reply
                            // cancels it. A request that fails at 0 s is sent again at about 3 s,
                            // then about 6 s, and so on.
                            webSeriesEpisodeCountTimer = new CountDownTimer(3000, 1000)  //retry the request if no data is loaded within 3s
                            {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    getWebSeriesEpisodeList();
                                }
                            };
                            getWebSeriesEpisodeList();
                        }
                    }
            }
        });
        //end

        refreshLayout.setColorScheme( R.color.holo_light_primary);

        //Facebook ads initialized
        interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");

        //Admob initize
        SharedPreferences admobID = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
        // A cached interstitial unit id lets the AdMob ad load at once. Without one, the ids are
        // fetched first: from the Firebase database when firebaseUseOrNot is "true" or missing,
        // otherwise from the list SplashActivity loaded. Both fetchers then load the ad
        // themselves.
        String adsID = admobID.getString("admobinterstitialId", null);
        MobileAds.initialize(this,"YOUR_ADMOB_APP_ID");
        if(adsID!=null) {
            FirstInterstitialAd = new InterstitialAd(this);
            FirstInterstitialAd.setAdUnitId(adsID);
            FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
        else
        {
            try {
                SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
                String checkDatabase = sharedPreferences.getString("firebaseUseOrNot", "true");
                if (checkDatabase != null) {
                    if (checkDatabase.equalsIgnoreCase("true")) {
                        getAdmobId();
                    } else {
                        getMysqlAdmobId();
                    }
                }
            } catch (NullPointerException nullPointerException) {
                nullPointerException.printStackTrace();
            }
        }
        //end

        //Set Player layout select list hide when click on any Touch
        CoordinatorLayout firstRootLayout = (CoordinatorLayout) findViewById(R.id.firstRootLayout);
        // A touch anywhere on the root closes the server picker and brings back the close and play
        // buttons; returning true consumes the touch. The listener reads playerServerLayout, which
        // is assigned a few lines below. This works because no touch can arrive before onCreate
        // returns.
        firstRootLayout.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                if(playerServerLayout.getVisibility() == View.VISIBLE)
                {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        //end

        playerServerLayout = (RelativeLayout) findViewById(R.id.playerServerLayout);
        // Server picker: button1 plays videoUrl and button2 plays videoUrlSecond. Opening it hides
        // the close and play buttons. The touch and scroll listeners here, and most taps in
        // onClick, close it again.
        playerServerLayout.setVisibility(View.GONE);
        Button apiServer = (Button) findViewById(R.id.button1);
        Button nodeServer = (Button) findViewById(R.id.button2);
        apiServer.setOnClickListener(this);
        nodeServer.setOnClickListener(this);

        scrollUpImage = (RelativeLayout) findViewById(R.id.scrollUpImage);
        scrollUpImage.setVisibility(View.GONE);
        // Asks the parent to focus the scroll view and moves it to the top, so the screen opens at
        // the poster and not at a child that took focus.
        NestedScrollView nestedScrollView = findViewById(R.id.nestedScrollView);
        nestedScrollView.getParent().requestChildFocus(nestedScrollView, nestedScrollView);
        nestedScrollView.setNestedScrollingEnabled(true);
        nestedScrollView.setSmoothScrollingEnabled(true);
        nestedScrollView.fullScroll(View.FOCUS_UP);
        nestedScrollView.scrollTo(0, 0);

        // Any scroll closes an open server picker, the same way a touch does.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener()
        {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
            {
                //set Player layout select list hide when click on any scroll
                if(playerServerLayout.getVisibility() == View.VISIBLE)
                {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                //end
            }
        });

        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        // The bottom part holding the lists is shown only once episode data has been processed.
        bottomLayout = (LinearLayout)findViewById(R.id.bottomLayout);
        bottomLayout.setVisibility(View.GONE);

        // The scroll-up button jumps the scroll view to the top, expands the app bar with
        // animation and hides itself.
        scrollUpImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clearing scrollImageView stops the next fully collapsed offset callback from
                // showing the button again at once. That callback sets the flag back to true, so
                // only one showing is skipped.
                scrollImageView = false;
                nestedScrollView.scrollTo(0,0);
                nestedScrollView.smoothScrollTo(0, 0);
                appBarLayout.setExpanded(true, true);
                scrollUpImage.setVisibility(View.GONE);
            }
        });

        // The scroll-up button is managed only when suggestionListShowOrNot is "true". The bar is
        // fully collapsed when the offset's size equals its total scroll range. With a range of
        // 600 px, an offset of -600 gives 600 - 600 = 0 and shows the button, while -300 hides it.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener()
        {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
            {
                SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
                Objects.requireNonNull(sharedPreferences);
                String suggestionList = sharedPreferences.getString("suggestionListShowOrNot","");
                if(suggestionList.equals("true")) {
                    // app bar fully collapsed
                    if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                        if(scrollImageView)
                            scrollUpImage.setVisibility(View.VISIBLE);
                        scrollImageView = true;
                    }
                    else {
                        scrollUpImage.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Touches on the bottom part also close the server picker and are consumed.
        bottomLayout.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                if(playerServerLayout.getVisibility() == View.VISIBLE)
                {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        appBarLayout.setExpanded(true);

        // The "flag" extra says how the caller described the episode. If flag is missing,
        // requireNonNull throws, and the catch at the end of this block skips both the data load
        // and the poster loads.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            try
            {
                String activityFlag = bundle.getString("flag");
                Objects.requireNonNull(activityFlag);
                // Flag "0" means the caller passes the episode's own video, download and direct
                // links, the season in "path" and an activity code. Playback can then work before
                // the episode list arrives.
                if(activityFlag.equalsIgnoreCase("0"))
                {
                    horizontalPoster = bundle.getString("url","");
                    driveHorizontalPoster = bundle.getString("DriveUrl","");
                    verticalImage = bundle.getString("verticalImage","");
                    driveVerticalImage = bundle.getString("driveVerticalImage","");
                    key = bundle.getString("key","");
                    episodeNo = bundle.getString("episodeNo","");
                    activity = bundle.getString("activity","");
                    videoUrl = bundle.getString("videoUrl","");
                    videoUrlSecond = bundle.getString("urlSecond","");
                    downloadUrlFirst = bundle.getString("downloadUrlFirst","");
                    downloadUrlSecond = bundle.getString("downloadUrlSecond","");
                    directLinkFirst = bundle.getString("directLinkFirst","");
                    directLinkSecond = bundle.getString("directLinkSecond","");
                    homeBackFlag  = bundle.getInt("recentBackFlag",1);
                    path = bundle.getString("path","");
                    //Data load only 0.1 second after for smoother activity load
                    Handler data = new Handler();
                    data.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if(firstTimeLoadData)
                            {
                                getInnerKey();
                                recommenderList();
                            }
                            else
                            {
                                getInnerKey();
                                recommenderList();
                            }
                        }
                        //end
                    },100);
                    //end
                }
                else
                {
                    // Any other flag clears the video links and reads only the series key, the
                    // season (from the "season" extra) and the episode number.
                    // getDataFromAllDataAndWebSeries later fills the playback fields from the
                    // matching episode row.
                    videoUrl = "";
                    videoUrlSecond = "";
                    horizontalPoster = bundle.getString("url","");
                    driveHorizontalPoster = bundle.getString("DriveUrl","");
                    verticalImage = bundle.getString("verticalImage","");
                    driveVerticalImage = bundle.getString("driveVerticalImage","");
                    key = bundle.getString("key","");
                    episodeNo = bundle.getString("episodeNo","");
                    path = bundle.getString("season","");
                    homeBackFlag  = bundle.getInt("recentBackFlag",1);
                    //Data load only 0.1 second after for smoother activity load
                    Handler data = new Handler();
                    data.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if(firstTimeLoadData)
                            {
                                getInnerKey();
                                recommenderList();
                            }
                            else
                            {
                                getInnerKey();
                                recommenderList();
                            }
                        }
                        //end
                    },100);
                }
                //Horizontal Image Set
                try
                {

                    // Header poster: Glide tries the drive URL first. If that fails, the listener
                    // loads the plain URL with Picasso at 400 by 400 with a placeholder and error
                    // image. It returns true so Glide does not also place its own failure result
                    // into the view.
                    Glide.with(this)
                            .load(driveHorizontalPoster)
                            .apply(new RequestOptions())
                            .listener(new RequestListener<Drawable>()
                            {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                                {
                                    // Picasso rejects an empty path with an
                                    // IllegalArgumentException, so an empty plain URL leaves the
                                    // view as it is.
                                    if (!horizontalPoster.isEmpty())
                                    {
                                        try
                                        {
                                            Picasso.get().load(horizontalPoster).error(R.drawable.banner_hoirzontal_image).resize(400, 400).placeholder(R.drawable.banner_hoirzontal_image).into(imageView);
                                        }
                                        catch (IllegalArgumentException | NullPointerException error)
                                        {
                                            error.printStackTrace();
                                        }
                                    }
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                                {
                                    // Returning false lets Glide place the loaded image into the
                                    // view as usual.
                                    return false;
                                }
                            })
                            .into(imageView);
                }
                catch (IllegalArgumentException | NullPointerException e)
                {
                    e.printStackTrace();
                }

                //end

                //vertical Image Get if not not exit not change setted image
                try
                {

                    // Portrait poster, with the same drive-then-plain fallback, sized 200 by 200
                    // into the rounded image view.
                    Glide.with(this)
                            .load(driveVerticalImage)
                            .apply(new RequestOptions())
                            .listener(new RequestListener<Drawable>()
                            {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                                {
                                    if(!verticalImage.isEmpty())
                                    {
                                        try
                                        {
                                            Picasso.get().load(verticalImage).error(R.drawable.bannerimage).resize(200,200).placeholder(R.drawable.bannerimage).into(verticalImageView);
                                        }
                                        catch (IllegalArgumentException | NullPointerException error)
                                        {
                                            error.printStackTrace();
                                        }
                                    }
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                                {
                                    return false;
                                }
                            })
                            .into(verticalImageView);
                }
                catch (IllegalArgumentException | NullPointerException e)
                {
                    e.printStackTrace();
                }
                //end
            }
            catch (NullPointerException error)
            {
                error.printStackTrace();
            }
        }
        // end
    }

    @Override
    protected void onStart()
    {
        // Runs on every return to this screen: it checks the connection, clears any pending
        // download request and closes an open server picker.
        super.onStart();
        internetCheck.checkInternet(this);
        downloadActivityFlag = false;

        if(playerServerLayout.getVisibility() == View.VISIBLE)
        {
            playerServerLayout.setVisibility(View.GONE);
            crossButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
        }
        // FirstadManage must run before adCountLogic. The count may load the Facebook
        // interstitial, and that load passes the listener FirstadManage has just built.
        FirstadManage();
        adCountLogic();
        // Taps in the episode strip load another episode of the same season in place. Position 0
        // is episode "1" and position 4 is episode "5".
        episodeList.addOnItemTouchListener(new MyTouchListener(this, episodeList, new MyTouchListener.OnTouchActionListener()
        {
            @Override
            public void onClick(View view, int position)
            {
                if (position >= 0)
                {
                    try
                    {
                        int currentEpisodeNo = 0;
                        try
                        {
                            // episodeNo holds the current episode as text. A non-number such as
                            // "Complete" or "" leaves 0, and the strip then ignores taps.
                            currentEpisodeNo = Integer.parseInt(episodeNo);
                        }
                        catch (NumberFormatException | StringIndexOutOfBoundsException exception)
                        {
                            exception.printStackTrace();
                        }
                            if (currentEpisodeNo > 0) {
                                // Tapping the episode already shown does nothing. With episodeNo
                                // "3", a tap at position 2 is ignored and a tap at position 4
                                // starts episode "5".
                                if (currentEpisodeNo != position + 1) {
                                    JustAddedMessages clickItem = episodeMessage.get(position);
                                    if (clickItem != null) {
                                        // The tapped row's posters, series key and season path
                                        // replace the current ones before the data is reloaded.
                                        startEpisodeList(clickItem.getImageUrlHorizontal(), clickItem.getDriveImageUrlHorizontal(), clickItem.getKey(), clickItem.getPath(), Integer.toString(position + 1));
                                    }
                                }
                            }
                    }
                    //end
                    catch (NullPointerException | ArrayIndexOutOfBoundsException e)
                    {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLeftSwipe(View view, int position) {
            }

            @Override
            public void onRightSwipe(View view, int position)
            {
            }
        }));
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // Slide-up animation as the screen comes to the front. onBackPressed uses the matching
        // slide-down.
        overridePendingTransition(R.anim.slide_in_up,R.anim.slide_out_up);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        internetCheck.cancelDailogBox();
    }

    @Override
    protected void onStop()
    {
        // Releases the connection helper and stops the ad carousel before the screen leaves view.
        // super.onStop must run in every case, so the catch for IllegalArgumentException calls it
        // too.
        internetCheck.ondestory(WebDetailActivity.this);
        try
        {
            AutoStopScroll();
            super.onStop();
        }
        catch (IllegalArgumentException e)
        {
            super.onStop();
        }
    }

    @Override
    protected void onDestroy()
    {
        // Destroys the Facebook interstitial and cancels the retry timer, so no further episode
        // request starts after the screen is gone.
        super.onDestroy();
        if(interstitialAd!=null)
            interstitialAd.destroy();
        if(webSeriesEpisodeCountTimer!=null)
            webSeriesEpisodeCountTimer.cancel();
    }

    @Override
    public void onBackPressed()
    {
        // A recentBackFlag of 5 (default 1) sends back navigation to PlayerActivity and closes
        // this screen. FLAG_ACTIVITY_CLEAR_TOP closes the activities above PlayerActivity if it is
        // already in the task. Any other value uses the normal back behaviour.
        if(homeBackFlag == 5)
        {
            Intent intent = new Intent(this, PlayerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        else
        {
            super.onBackPressed();
        }
        overridePendingTransition(R.anim.slide_in_down,R.anim.slide_out_down);
    }
    
    //Initialize Facebook and Admob Interstitial Ads
    private void FirstadManage()
    {
        // The AdMob interstitial exists only when a unit id was known. It is shown as soon as it
        // loads. If the user closes it after tapping download, the download screen opens with this
        // episode's data.
        if(FirstInterstitialAd!=null)
        {
            try {
                FirstInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        FirstInterstitialAd.show();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdClosed()
                    {
                        if(downloadActivityFlag) // downloadActivityFlag = true if download icon clicked
                        {
                            // These are the same extras as the direct download path in onClick, so
                            // the download screen gets the same data whichever way it opens.
                            Intent intent = new Intent(WebDetailActivity.this,InnerDownloadActivity.class);
                            intent.putExtra("activity", activity);
                            intent.putExtra("videoUrl",videoUrl);
                            intent.putExtra("movieName",saveMovieName);
                            intent.putExtra("key", key);
                            intent.putExtra("path", path);
                            intent.putExtra("imageHorizontalPoster", horizontalImage);
                            intent.putExtra("imageVericalPoster", verticalImage);
                            intent.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            intent.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            intent.putExtra("Catergory", catergory);
                            intent.putExtra("rating", "false");
                            intent.putExtra("Industry", "webSeries");
                            intent.putExtra("latestCatergory", "false");
                            intent.putExtra("latest", "false");
                            intent.putExtra("htmlFile", htmlFile);
                            intent.putExtra("videoUrlSecond",videoUrlSecond);
                            intent.putExtra("downloadUrlFirst",downloadUrlFirst);
                            intent.putExtra("downloadUrlSecond",downloadUrlSecond);
                            intent.putExtra("directLinkFirst",directLinkFirst);
                            intent.putExtra("directLinkSecond",directLinkSecond);
                            intent.putExtra("activity",activity);
                            startActivity(intent);
                        }
                    }
                });
            }
            catch (NullPointerException nullPointerException)
            {
                nullPointerException.printStackTrace();
            }
        }
        if(interstitialAd!=null)
        {
            // The Facebook interstitial is created in onCreate, and its listener is built here.
            // The listener shows the ad once it has loaded. The load itself is started only by
            // adCountLogic.
            interstitialAdListener = new InterstitialAdListener()
            {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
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

    //get available Admob Ads Slot Id from Firebase SharedPreferences is used to avoid multiple calls
    private void getAdmobId()
    {
        // Fetches ad unit ids from the Firebase database under the mixData base address, with a
        // fixed child name appended. A missing or "false" base address does nothing.
        try
        {
            Firebase.setAndroidContext(this);
        }
        catch (NullPointerException nullPointerException)
        {
            nullPointerException.printStackTrace();
        }
        String employeekey = "";
        try
        {
            SharedPreferences Key = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
            employeekey = Key.getString("mixData", "false");
        }catch (NullPointerException e)
        {
            e.printStackTrace();
            employeekey = "false";
        }
        if(employeekey!=null)
        {
            if(!employeekey.equalsIgnoreCase("false"))
            {
                String jazzeAdmob = employeekey + "jazzeadmob";
                Firebase data = new Firebase(jazzeAdmob);
                // keepSynced keeps a local copy of this node, so later reads can be served from
                // the device.
                data.keepSynced(true);
                data.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot)
                    {
                        try
                        {
                            // A missing child makes getValue() return null, so toString throws.
                            // The catch then skips caching and loading for the whole set.
                            String interstitialId = snapshot.child("interstitialld").getValue().toString();
                            String videoId = snapshot.child("videold").getValue().toString();
                            String appodealId = snapshot.child("appodealld").getValue().toString();
                            String bannerId = snapshot.child("bannerid").getValue().toString();
                            String nativeId = snapshot.child("nativeid").getValue().toString();
                            // Caches all five ids, so later screens find admobinterstitialId and
                            // skip this fetch. The banner id is also placed in SplashActivity's
                            // static field.
                            SharedPreferences.Editor editor = getSharedPreferences("JazzeAllValues", MODE_PRIVATE).edit();
                            editor.putString("admobinterstitialId", interstitialId);
                            editor.putString("admobvideoId", videoId);
                            editor.putString("appodealld", appodealId);
                            editor.putString("bannerId", bannerId);
                            editor.putString("nativeId", nativeId);
                            editor.apply();
                            SplashActivity.ADMOB_BANNER_ID = bannerId;
                            FirstInterstitialAd = new InterstitialAd(WebDetailActivity.this);
                            FirstInterstitialAd.setAdUnitId(interstitialId);
                            AdRequest adRequest = new AdRequest.Builder().build();
                            FirstInterstitialAd.loadAd(adRequest);
                            // Counts one more ad event, on top of the count already made in
                            // onStart.
                            adCountLogic();
                        }
                        catch (NullPointerException nullPointerException) {
                            nullPointerException.printStackTrace();
                        }
                    }
                    @Override
                    public void onCancelled(FirebaseError firebaseError) {
                    }
                });
            }
        }
    }

    //get available Admob Ads Slot Id from Mysql SharedPreferences is used to avoid multiple calls
    private void getMysqlAdmobId()
    {
        try
        {
            // Same caching as getAdmobId, but the ids come from the list SplashActivity loaded. If
            // that list is null, the NullPointerException is logged and nothing is cached.
            String interstitial = SplashActivity.mixList.getAdmobInterstitialid();
            String video = SplashActivity.mixList.getAdmobVideoid();
            String appodealId = SplashActivity.mixList.getAdmobAppodealid();
            String bannerId = SplashActivity.mixList.getAdmobBannerid();
            String nativeId = SplashActivity.mixList.getAdmobNativeid();
            SharedPreferences.Editor editor = getSharedPreferences("JazzeAllValues", MODE_PRIVATE).edit();
            editor.putString("admobinterstitialId", interstitial);
            editor.putString("admobvideoId", video);
            editor.putString("appodealld", appodealId);
            editor.putString("bannerId", bannerId);
            editor.putString("nativeId", nativeId);
            editor.apply();
            SplashActivity.ADMOB_BANNER_ID = bannerId;
            FirstInterstitialAd = new InterstitialAd(WebDetailActivity.this);
            FirstInterstitialAd.setAdUnitId(interstitial);
            AdRequest adRequest = new AdRequest.Builder().build();
            FirstInterstitialAd.loadAd(adRequest);
            adCountLogic();
        }
        catch (NullPointerException nullPointerException)
        {
            nullPointerException.printStackTrace();
        }
    }

    //end

    //Check Interstitial Ads display Counting avoid to much refresh Ad Counting
    private void adCountLogic()
    {
        // The counter is static in DetailActivity, so it is shared with that screen. Each call
        // adds one, and the third call resets it to 0 and loads the Facebook interstitial. Counts
        // 1 and 2 do nothing, 3 loads, then the cycle repeats.
        DetailActivity.AdCounter++;
        if(DetailActivity.AdCounter == 3){
            DetailActivity.AdCounter = 0;
            if(interstitialAd != null)
            {
                try
                {
                    // Loading with the listener built in FirstadManage makes the ad show as soon
                    // as it arrives.
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                }
                catch (IllegalArgumentException | IllegalStateException error)
                {
                    error.printStackTrace();
                }
            }
        }
    }
    //end

    private void startEpisodeList(String mainImage,String driveImageUrl,String key,String path,String episodeNo)
    {
        // Switches to another episode in place. The new header image shows at once. getInnerKey
        // and recommenderList then use the new key, path and episode number 200 ms later.
        movieProgressBar.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        // horizontalImage is passed to the players and the playlist, while horizontalPoster is
        // what the header shows. Both take the tapped row's image here.
        horizontalImage = mainImage;
        horizontalPoster = mainImage;
        driveHorizontalPoster = driveImageUrl;
        this.key = key;
        this.path = path;
        this.episodeNo = episodeNo;
        //Horizontal Image Set

        try
        {

            Glide.with(this)
                    .load(driveHorizontalPoster)
                    .apply(new RequestOptions())
                    .listener(new RequestListener<Drawable>()
                    {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                        {
                            if (!horizontalPoster.isEmpty()) {
                                try
                                {
                                    Picasso.get().load(horizontalPoster).error(R.drawable.banner_hoirzontal_image).resize(400, 400).placeholder(R.drawable.banner_hoirzontal_image).into(imageView);
                                }
                                catch (IllegalArgumentException | NullPointerException error)
                                {
                                    error.printStackTrace();
                                }
                            }
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                        {
                            return false;
                        }
                    })
                    .into(imageView);
        }
        catch (IllegalArgumentException | NullPointerException error)
        {
            error.printStackTrace();
        }

        if(firstTimeLoadData)
        {
                                new Handler().postDelayed(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        getInnerKey();
                                        recommenderList();
                                    }
                                },200);
        }
        else {
                 new Handler().postDelayed(new Runnable() {
                     @Override
                     public void run() {
                         getInnerKey();
                         recommenderList();
                     }
                 }, 200);
        }
    }

    //Program for suggestion list means popular List Webseries or others Use Random Function for find Same List Not find Always
    private void recommenderList()
    {
        // Chooses one of three blocks to show under the episode data, from preferences:
        // suggestions when suggestionListShowOrNot is "true", otherwise the image carousel when
        // adLayoutShowOrNot is "true", otherwise a Facebook native ad.
        RelativeLayout ownBannerLayout = (RelativeLayout) findViewById(R.id.ownBannerLayout);
        ownBannerLayout.setVisibility(View.GONE);
        TextView suggestionText = (TextView)findViewById(R.id.recemenderListText);
        List<JustAddedMessages> detailList;
        SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
        SharedPreferences sharedPreference = sharedPreferences;
        Objects.requireNonNull(sharedPreference);
        String suggestionListShowOrNot = sharedPreference.getString("suggestionListShowOrNot","");
        if (suggestionListShowOrNot != null)
        {
            if (suggestionListShowOrNot.equals("true"))
            {
                facebookBannerLayout.setVisibility(View.GONE);
                suggestionText.setVisibility(View.VISIBLE);
                recomendedList.setVisibility(View.VISIBLE);
                SharedPreferences pref = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
                SharedPreferences preference = pref;
                Objects.requireNonNull(preference);
                Gson gson = new Gson();
                // Suggestions come from the web-series list cached as JSON under webSeriesList,
                // not from a network call. If that text is missing, gson returns null and the
                // loading overlay stays.
                String optionList = preference.getString("webSeriesList", null);
                Type type = new TypeToken<List<JustAddedMessages>>() {
                }.getType();
                detailList = gson.fromJson(optionList, type);
                if (detailList != null) {
                    try {
                        if (detailList.size() > 0) {
                            List<JustAddedMessages> detailListNoAdsList = new ArrayList<>();
                            int allListDataCount = 0;
                            // Copies rows from the start of the list while their activity is
                            // "FALSE" and stops at the first row that is not. Rows after that
                            // point are never offered, even if they are "FALSE". For FALSE, FALSE,
                            // 1, FALSE, two rows are kept.
                            while (allListDataCount < detailList.size() && detailList.get(allListDataCount).getActivity().equalsIgnoreCase("FALSE")) {  //now i am removing native Ads
                                detailListNoAdsList.add(detailList.get(allListDataCount));
                                allListDataCount++;
                            }
                            getRandomList(detailListNoAdsList);
                        }
                    } catch (NullPointerException nullPointerException) {
                        nullPointerException.printStackTrace();
                    }
                }
            }
            else
            {
                String layoutAdShowOrNot = sharedPreference.getString("adLayoutShowOrNot", "");
                if(layoutAdShowOrNot!=null)
                {
                    if (layoutAdShowOrNot.equalsIgnoreCase("true"))
                    {
                        facebookBannerLayout.setVisibility(View.GONE);
                        // In carousel mode the loading overlay and refresh timer are cleared here,
                        // because adShowinLayout does not clear them.
                        ownBannerLayout.setVisibility(View.VISIBLE);
                        suggestionText.setVisibility(View.GONE);
                        recomendedList.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.GONE);
                        if(loadDataTimer!=null)
                            loadDataTimer.cancel();
                        adShowinLayout();
                    }
                    else
                    {
                        try {
                            ownBannerLayout.setVisibility(View.GONE);
                            facebookBannerLayout.setVisibility(View.VISIBLE);
                            suggestionText.setVisibility(View.GONE);
                            recomendedList.setVisibility(View.GONE);
                            //done verticle height at app and play nativve add
                            try
                            {
                                // In native ad mode the ad block gets a height of 500 dp (see
                                // dpToPx) and a 30 px top margin.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                                        (ViewGroup.LayoutParams.MATCH_PARENT, dpToPx());
                                params.setMargins(0, 30, 0, 0);
                                facebookBannerLayout.setLayoutParams(params);
                            }
                            catch (ClassCastException e)
                            {
                                e.printStackTrace();
                            }
                            loadingLayout.setVisibility(View.GONE);
                            if(loadDataTimer!=null)
                                loadDataTimer.cancel();
                            RelativeLayout adContainer = (RelativeLayout)findViewById(R.id.banner_container);
                            NativeAd nativeAd = new NativeAd(WebDetailActivity.this, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
                            NativeAdListener nativeAdListener = new NativeAdListener()
                            {
                                @Override
                                public void onMediaDownloaded(Ad ad)
                                {
                                }

                                @Override
                                public void onError(Ad ad, AdError adError)
                                {
                                }

                                @Override
                                public void onAdLoaded(Ad ad)
                                {
                                    // The loaded ad is drawn with the SDK's template in these
                                    // colours and added to the container at full width and 1000 px
                                    // high.
                                    NativeAdViewAttributes nativeAdViewAttributes = new NativeAdViewAttributes()
                                            .setBackgroundColor(Color.LTGRAY)
                                            .setTitleTextColor(Color.BLACK)
                                            .setDescriptionTextColor(Color.BLACK)
                                            .setButtonColor(Color.YELLOW)
                                            .setButtonTextColor(Color.BLACK);
                                    View adView = NativeAdView.render(WebDetailActivity.this, nativeAd, nativeAdViewAttributes);
                                    adContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000));
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                }

                                @Override
                                public void onLoggingImpression(Ad ad)
                                {
                                }
                            };
                            try
                            {
                                // Loads with the listener above. An IllegalArgumentException from
                                // the SDK is only logged, and no ad appears.
                                NativeAdBase.NativeLoadAdConfig nativeAdBaseConfig = nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
                                                nativeAd.loadAd(nativeAdBaseConfig);
                            }
                            catch (IllegalArgumentException error)
                            {
                                error.printStackTrace();
                            }
                        }
                        catch (ClassCastException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the carousel entries from nativeAdLayout.php under the urlPath base address and
     * caches them as JSON under nativeAdLayoutList. It then calls adShowinLayout, which now finds
     * them in the cache.
     */
    private void adsLayout()
    {
        SharedPreferences queryPath = getSharedPreferences("JazzeAllValues",MODE_PRIVATE);
        String urlPath = queryPath.getString("urlPath","false");

        try
        {
            class loginUser extends AsyncTask<String,Void,String>
            {
                @Override
                protected String doInBackground(String... params)
                {
                    String method = params[0];
                    // Works only for the "getAllMovieData" method and a configured base address.
                    // Otherwise the task returns null and onPostExecute does nothing.
                    if (urlPath != null && method.equals("getAllMovieData") && !urlPath.equalsIgnoreCase("false")) {
                        String addLayoutUrrl = urlPath + "PhpFile/nativeAdLayout.php";
                        HttpURLConnection connection = null;
                        try {
                            URL url = new URL(addLayoutUrrl);
                            connection = (HttpURLConnection) url.openConnection();
                            connection.setRequestMethod("POST");
                            connection.setDoOutput(true);
                            connection.setDoInput(true);
                            connection.setReadTimeout(5000);
                            connection.setConnectTimeout(5000);
                            OutputStream outputStream = connection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            // The form body sends a single field, referNo, set to false.
                            String query_params = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            bufferedWriter.write(query_params);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();
                            InputStream inputStream = connection.getInputStream();
                            // Lines are joined without line breaks, which is enough for a JSON
                            // reply. Any I/O failure returns null, and the finally block closes
                            // the connection.
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                            String result = "";
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                result += line;
                            }
                            bufferedReader.close();
                            inputStream.close();
                            connection.disconnect();
                            return result;
                        } catch (IOException | NullPointerException | IllegalArgumentException exception) {
                            exception.printStackTrace();
                            return null;
                        } finally {
                            if (connection != null) connection.disconnect();
                        }
                    }
                    return null;
                }

                @Override
                protected void onPreExecute() {
                }

                @Override
                protected void onPostExecute(String result)
                {
                    if (result != null) {
                        JSONObject allList;
                        try {
                            // Expects an object with a nativeAdList array whose entries have
                            // imageUrl and advertismentUrl. A missing name throws JSONException,
                            // and nothing is cached.
                            allList = new JSONObject(result);
                            JSONArray array = allList.getJSONArray("nativeAdList");
                            List<JustAddedMessages> moviesList = new ArrayList<>();
                            try {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject detailOne = array.getJSONObject(i);
                                    JustAddedMessages oneNews;
                                    try {
                                        String imageUrl = detailOne.getString("imageUrl");
                                        String url = detailOne.getString("advertismentUrl");
                                        oneNews = new JustAddedMessages(imageUrl, url);
                                        moviesList.add(oneNews);
                                    } catch (NullPointerException nullPointerException) {
                                        nullPointerException.printStackTrace();
                                    }
                                }
                                try {
                                    SharedPreferences.Editor editor = getSharedPreferences("JazzeAllValues", MODE_PRIVATE).edit();
                                    Gson gson = new Gson();
                                    String jsonForSave = gson.toJson(moviesList);
                                    editor.putString("nativeAdLayoutList", jsonForSave);
                                    editor.apply();
                                    //maintain Array
                                    adShowinLayout();
                                } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException | ClassCastException nullPointerException) {
                                    nullPointerException.printStackTrace();
                                }
                            } catch (JSONException | NullPointerException ex) {
                                ex.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }
                }
            }
            loginUser loginUser = new loginUser();
            // THREAD_POOL_EXECUTOR lets this request run alongside other AsyncTasks instead of
            // waiting on the default serial executor.
            loginUser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        }
        catch (NullPointerException nullPointerException)
        {
            nullPointerException.printStackTrace();
        }
    }

    /**
     * Builds the carousel from cached entries, or fetches them from the server when there are
     * none.
     */
    private void adShowinLayout()
    {
        // The pager gets an empty adapter first, so it has one even while no entries are cached.
        List<JustAddedMessages> nativeAdLayout = new ArrayList<>();
        InfinitePagerAdapter infinitePagerAdapter = new InfinitePagerAdapter(new AdlayoutPageAdapter(WebDetailActivity.this, nativeAdLayout));
        viewPager.setAdapter(infinitePagerAdapter);

        try
        {
            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
            Gson gson = new Gson();
            String jsonText = sharedPreferences.getString("nativeAdLayoutList", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {}.getType();
            if (jsonText != null)
                nativeAdLayout = gson.fromJson(jsonText, type);
        }
        catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError ex)
        {
            ex.printStackTrace();
        }

        // A cached "null" text makes gson return null, and a parse failure leaves the empty list.
        // Both count as having no entries.
        if (nativeAdLayout == null)
            nativeAdLayout = new ArrayList<>();

        // With cached entries the carousel is built from them. With none, adsLayout fetches them,
        // and once it has saved them it calls back here.
        if (nativeAdLayout.size() > 0)
            showImageAdapter(nativeAdLayout.size(), nativeAdLayout);
        else
            adsLayout();
    }

    /**
     * Installs the carousel adapter, returns to the last page seen, keeps imagePosition up to
     * date, and pauses auto-scroll while the user drags.
     */
    private void showImageAdapter(int total, List<JustAddedMessages> nativeAdLayout)
    {
        try
        {
            // The ad adapter is wrapped in InfinitePagerAdapter. The wrapper is kept in
            // pageAdapter because the auto-scroll reads its count.
            pageAdapter = new InfinitePagerAdapter(new AdlayoutPageAdapter(WebDetailActivity.this,nativeAdLayout));
            viewPager.setAdapter(pageAdapter);
        }
        catch (NullPointerException nullPointerException)
        {
            nullPointerException.printStackTrace();
        }
        try
        {
            viewPager.setCurrentItem(imagePosition);
        }
        catch (NullPointerException | ArrayIndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                imagePosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag stops the auto-scroll and settling restarts it, so the page does not
                // change under the user's finger.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    AutoStopScroll();
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    AutoStartScroll();
                }
            }
        });
        AutoStartScroll();
    }
    /**
     * Starts a five-second loop. After each delay the carousel moves to the next page, or back to
     * page 0, and the runnable then posts itself again.
     */
    private void AutoStartScroll()
    {
        // Removing the previous loop first keeps two loops from advancing the pager at once.
        AutoStopScroll();
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run()
            {
                try //in case if activity is closed and still handler.postDelayed(this, 5000); is called
                {
                    // When the index equals the adapter's count it goes back to 0; otherwise it
                    // grows by one. With a count of 4 the index runs 1, 2, 3, 4, then 0.
                    if (pageAdapter.getCount() == imagePosition) {
                        imagePosition = 0;
                    } else {
                        imagePosition++;
                    }
                    viewPager.setCurrentItem(imagePosition);
                }
                catch (NullPointerException | ArrayIndexOutOfBoundsException ex)
                {
                    ex.printStackTrace();
                }
                // Re-posting from inside run keeps the loop going until AutoStopScroll removes it.
                // The catch above keeps the loop alive if one step throws.
                handler.postDelayed(this, 5000);
            }
        };
        handler.postDelayed(runnable, 5000);
    }
    /**
     * Stops the loop and steps the stored index back by one, floored at 0: 3 becomes 2 and 0 stays
     * 0. AutoStartScroll calls this first, so each restart also steps the index back.
     */
    public void AutoStopScroll()
    {
        imagePosition--;
        if(imagePosition < 0)
        {
            imagePosition = 0;
        }
        try
        {
            if(handler!=null && runnable!=null)
            {
                // removeCallbacksAndMessages(null) clears everything still queued on this handler,
                // including the runnable's next post.
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(runnable);
                handler.removeCallbacks(null);
                handler.removeCallbacksAndMessages(null);
            }
        }
        catch (NullPointerException nullPointerException)
        {
            nullPointerException.printStackTrace();
        }
    }

    /**
     * Turns 500 dp into pixels with the system display density. At density 2.0 this is 1000 px,
     * and at 3.0 it is 1500 px.
     */
    private int  dpToPx() {
        int height = 500;
        return (int) (height * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Fills the suggestion grid. Lists of 31 rows or fewer are shown whole, current series
     * included. Longer lists give up to 30 random rows, skipping the current key.
     */
    private void getRandomList(List<JustAddedMessages> detailList)
    {
        List<JustAddedMessages> randomList = new ArrayList<>();
        ArrayList<Integer> random = new ArrayList<>();
        // dataSize is one less than the row count, so the random branch starts at 32 rows: 32
        // gives 31, which is above 30.
        int dataSize = detailList.size() - 1;
        if(dataSize > 30) // i decide no more than 30 item show in suggestion List
        {
            try
            {
                // digits holds the candidate indices 0 to dataSize - 1. Each pick removes its
                // index, so no row is offered twice.
                ArrayList<Integer> digits = new ArrayList<> (dataSize);
                for(int digitCount=0;digitCount< dataSize;digitCount++)
                    digits.add(digitCount);
                Random numberObject = new Random();
                int numberCount = 0;
                // Stops after 30 accepted rows or when one candidate is left. A row of the current
                // series uses up its index without being counted.
                while(digits.size()>1 && numberCount!=30)
                {
                    int allotedNumber = numberObject.nextInt(digits.size());  //decide size of digit list
                    // A draw that lands on the last candidate is skipped and the loop draws again,
                    // so that value stays in the list until the end. With 40 rows, digits is 0 to
                    // 38 and 38 is never taken.
                    if((digits.size() - 1) > allotedNumber)  //here last number is not show
                    {
                        int desideNumber = digits.remove(allotedNumber);
                        try
                        {
                            if (!detailList.get(desideNumber).getKey().equals(key)) {
                                randomList.add(detailList.get(desideNumber));
                                numberCount++;
                            }
                        }
                        catch (ArrayIndexOutOfBoundsException exception)
                        {
                            exception.printStackTrace();
                        }
                    }
                }
            }
            catch (ArrayIndexOutOfBoundsException | NullPointerException nullPointerException)
            {
                nullPointerException.printStackTrace();
            }
            try {
                adapter = new ShortListAdapter(WebDetailActivity.this, randomList, 0);
                recomendedList.setAdapter(adapter);
            }
            catch (NullPointerException | ArrayIndexOutOfBoundsException nullPointerException)
            {
                nullPointerException.printStackTrace();
            }
        }
        else
        {
            try {
                adapter = new ShortListAdapter(WebDetailActivity.this,detailList,0);
                recomendedList.setAdapter(adapter);
            }
            catch (NullPointerException | ArrayIndexOutOfBoundsException nullPointerException)
            {
                nullPointerException.printStackTrace();
            }
        }

        // The suggestion block is in place, so the loading overlay is hidden and the refresh timer
        // is cancelled.
        loadingLayout.setVisibility(View.GONE);
        if(loadDataTimer!=null)
            loadDataTimer.cancel();
    }

    /**
     * Chooses where the episode rows come from. With databaseUseOrNot "false" or missing, the
     * Firebase database is read the first time, and later calls reuse the static copy after 200
     * ms. Otherwise the HTTP endpoint is called with the 3 s retry timer.
     */
    private void getInnerKey()
    {
        SharedPreferences db = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
        String dbUseOrNot = db.getString("databaseUseOrNot","false");
        if(dbUseOrNot!=null)
        {
            if(dbUseOrNot.equalsIgnoreCase("false"))
            {
                if(allEpisodeListFlag)
                   getWebSeriesListFromFirebase();
                else
                {
                    Handler data = new Handler();
                    data.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Reads the path field when the runnable runs, so a path set by
                            // startEpisodeList in the meantime is the one used.
                            getDataFromAllDataAndWebSeries(path,allEpisodeList);

                        }
                    },200);
                }
            }
            else
            {
                webSeriesEpisodeCountTimer = new CountDownTimer(3000, 1000) //retry the request if no data is loaded within 3s
                {
                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                    }

                    @Override
                    public void onFinish()
                    {
                        getWebSeriesEpisodeList();
                    }
                };
                getWebSeriesEpisodeList();
            }
        }
    }

    //get episode list from the server
    private CountDownTimer webSeriesEpisodeCountTimer;

    /**
     * Posts the current key and season to webSeriesEpisodeList.php under the urlPath base address
     * and parses the reply into rows. It hands the rows, with the current path, to
     * getDataFromAllDataAndWebSeries. The retry timer field above is restarted before each request
     * and cancelled by the first non-null reply.
     */
    private void getWebSeriesEpisodeList()
    {
        if(webSeriesEpisodeCountTimer!=null)
        webSeriesEpisodeCountTimer.start();
        SharedPreferences queryPath = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
        String urlPath = queryPath.getString("urlPath", "false");
        try {
            try
            {
                    class loginUser extends AsyncTask<String, Void, String> {
                        @Override
                        protected String doInBackground(String... params)
                        {
                            String method = params[0];
                            if (urlPath != null && method.equals("getAllMovieData") && !urlPath.equalsIgnoreCase("false")) {
                                String getFillList = urlPath+"PhpFile/webSeriesEpisodeList.php";
                                URL url = null;
                                HttpURLConnection httpURLConnection = null;
                                try {
                                    url = new URL(getFillList);
                                    // key and path are read on the worker thread when the request
                                    // runs, so they reflect the latest episode switch. A null
                                    // value makes URLEncoder throw a NullPointerException, which
                                    // the catch turns into a null result.
                                    String keyData = key;
                                    String pathNo = path;
                                    httpURLConnection = (HttpURLConnection) url.openConnection();
                                    httpURLConnection.setRequestMethod("POST");
                                    httpURLConnection.setDoOutput(true);
                                    httpURLConnection.setDoInput(true);
                                    httpURLConnection.setReadTimeout(5000);
                                    httpURLConnection.setConnectTimeout(5000);
                                    OutputStream outputStream = httpURLConnection.getOutputStream();
                                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                    // Form body with two fields. For key K and path S2 it reads
                                    // key=K&season=S2.
                                    String data = URLEncoder.encode("key", "UTF-8") + "=" + URLEncoder.encode(keyData, "UTF-8") + "&"
                                            + URLEncoder.encode("season", "UTF-8") + "=" + URLEncoder.encode(pathNo, "UTF-8");
                                    bufferedWriter.write(data);
                                    bufferedWriter.flush();
                                    bufferedWriter.close();
                                    outputStream.close();
                                    InputStream inputStream = httpURLConnection.getInputStream();
                                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                    String result = "";
                                    String line;
                                    while ((line = bufferedReader.readLine()) != null) {
                                        result += line;
                                    }
                                    bufferedReader.close();
                                    inputStream.close();
                                    httpURLConnection.disconnect();
                                    return result;
                                } catch (IOException | NullPointerException |IllegalArgumentException exception) {
                                    exception.printStackTrace();
                                    if (httpURLConnection != null)
                                        httpURLConnection.disconnect();
                                    return null;
                                }
                            }
                            return null;

                        }

                        @Override
                        protected void onPreExecute() {
                        }

                        @Override
                        protected void onPostExecute(String result) {

                            // A null result leaves the retry timer running, so the request is sent
                            // again when the timer finishes.
                            if (result != null) {
                                if (webSeriesEpisodeCountTimer != null)
                                    webSeriesEpisodeCountTimer.cancel();
                                JSONObject movieJsonList;
                                try {
                                    movieJsonList = new JSONObject(result);
                                    // Expects an object whose webSeriesEpisodeList array holds one
                                    // object per row, each with all 21 names read below.
                                    JSONArray moviesArray = movieJsonList.getJSONArray("webSeriesEpisodeList");
                                    List<JustAddedMessages> moviesList = new ArrayList<>();
                                    try {
                                        for (int i = 0; i < moviesArray.length(); i++) {
                                            JSONObject detailOne = moviesArray.getJSONObject(i);
                                            JustAddedMessages oneNews;
                                            try {
                                                // getString throws JSONException for a missing name,
                                                // and the NullPointerException catch here does not
                                                // take it. The exception reaches the outer catch, so
                                                // one incomplete row drops the whole reply.
                                                String activity = detailOne.getString("activity");
                                                String horizontalPoster = detailOne.getString("ImageUrlHorizontal");
                                                String verticalPoster = detailOne.getString("ImageUrlVertical");
                                                String videoUrlFirst = detailOne.getString("videoUrl");
                                                String videoUrlSecond = detailOne.getString("videoUrlSecond");
                                                String downloadUrlFirst = detailOne.getString("downloadUrlOne");
                                                String downloadUrlSecond = detailOne.getString("downloadUrlSecond");
                                                String directUrlFirst = detailOne.getString("directOne");
                                                String directUrlSecond = detailOne.getString("directSecond");
                                                String movieName = detailOne.getString("movieName");
                                                String imbd = detailOne.getString("imbd");
                                                String catergory = detailOne.getString("catergory");
                                                String rating = detailOne.getString("rating");
                                                String htmlFile = detailOne.getString("htmlFile");
                                                String Industry = detailOne.getString("Industry");
                                                String latest = detailOne.getString("latest");
                                                String latestCatergory = detailOne.getString("latestCatergory");
                                                String keyName = detailOne.getString("keyName");
                                                String pathName = detailOne.getString("pathName");
                                                String driveImageUrlHorizontal = detailOne.getString("driveImageUrlHorizontal");
                                                String driveImageUrlVertical = detailOne.getString("driveImageUrlVertical");

                                                oneNews = new JustAddedMessages(activity,horizontalPoster,verticalPoster, videoUrlFirst, videoUrlSecond,
                                                        downloadUrlFirst, downloadUrlSecond, directUrlFirst, directUrlSecond, movieName, imbd, catergory, rating,
                                                        htmlFile, Industry, latest, latestCatergory, keyName, pathName,driveImageUrlHorizontal, driveImageUrlVertical);
                                                moviesList.add(oneNews);
                                            }
                                            catch (NullPointerException nullPointerException)
                                            {
                                                nullPointerException.printStackTrace();
                                            }
                                        }

                                        try
                                        {
                                            // Data has arrived, so the refresh timer and spinner
                                            // are cleared before the rows are processed.
                                            if(loadDataTimer!=null)
                                            loadDataTimer.cancel();
                                            if(refreshLayout.isRefreshing())
                                                refreshLayout.setRefreshing(false);
                                            getDataFromAllDataAndWebSeries(path,moviesList);
                                        }
                                        catch (OutOfMemoryError  | NullPointerException | NoSuchMethodError | JsonSyntaxException exception)
                                        {
                                            exception.printStackTrace();
                                        }
                                    }
                                    catch (JSONException | NullPointerException ex)
                                    {
                                        ex.printStackTrace();
                                    }
                                }
                                catch (JSONException | NullPointerException jsonException)
                                {
                                    jsonException.printStackTrace();
                                }
                            }

                        }
                    }

                    loginUser loginUser = new loginUser();
                    // If the executor refuses the task, the RejectedExecutionException is logged
                    // below. The retry timer, already started, sends the request again.
                    loginUser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");

            }
            catch (RejectedExecutionException e)
            {
                e.printStackTrace();
            }
        }
        catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        }
    }

    /**
     * Reads the whole web-series node once with the newer Firebase database client and keeps every
     * complete row in allEpisodeList. The database address is the one stored under "movie", minus
     * its last character.
     */
    private void getWebSeriesListFromFirebase()
    {
        try
        {
            Firebase.setAndroidContext(this);
        }
        catch (NullPointerException nullPointerException)
        {
            nullPointerException.printStackTrace();
        }
        String addressFirst = "false";
        boolean addressSecondTestFlag = true;
        try
        {
            SharedPreferences Key = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
            addressFirst = Key.getString("movie", "false");
            // A missing or "false" address does nothing. An empty one makes deleteCharAt(-1)
            // throw, and the catch below logs it.
            if(addressFirst == null || addressFirst.equalsIgnoreCase("false"))
                addressSecondTestFlag = true;
            else
                addressSecondTestFlag = false;
        }catch (NullPointerException e)
        {
            e.printStackTrace();
            addressSecondTestFlag = true;
        }
        if((addressFirst!=null) && !(addressSecondTestFlag) && !(addressFirst.equalsIgnoreCase("false")))
        {
            try {
                StringBuilder str = new StringBuilder(addressFirst);
                str.deleteCharAt(addressFirst.length() - 1);
                String completeAddress = str.toString();
                FirebaseDatabase mFirebaseDatabase = FirebaseDatabase.getInstance(completeAddress);
                DatabaseReference mFirebaseDatabaseRef = mFirebaseDatabase.getReference().child("webSeries");
                mFirebaseDatabaseRef.addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener()
                {
                    @Override
                    public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot)
                    {
                        // The list is replaced before the existence check. An empty node therefore
                        // leaves an empty list, with allEpisodeListFlag still true and nothing
                        // shown.
                        allEpisodeList = new ArrayList<>();
                        if (dataSnapshot.exists())
                        {
                            for (com.google.firebase.database.DataSnapshot ds : dataSnapshot.getChildren())
                            {
                                try {
                                    // A child missing any of these names returns null from
                                    // getValue, so toString throws. That row is skipped and the
                                    // rest are kept.
                                    String activity = ds.child("activity").getValue().toString();
                                    String imageUrlHorizontal = ds.child("ImageUrlHorizontal").getValue().toString();
                                    String imageUrlVertical = ds.child("ImageUrlVertical").getValue().toString();
                                    String videoUrl_first = ds.child("videoUrl").getValue().toString();
                                    String videoUrlSecond = ds.child("videoUrlSecond").getValue().toString();
                                    String downloadUrlFirst = ds.child("downloadUrlOne").getValue().toString();
                                    String downloadUrlSecond = ds.child("downloadUrlSecond").getValue().toString();
                                    String directLinkFirst = ds.child("directOne").getValue().toString();
                                    String directLinkSecond = ds.child("directSecond").getValue().toString();
                                    String movieName = ds.child("movieName").getValue().toString();
                                    String imbd = ds.child("imbd").getValue().toString();
                                    String catergory = ds.child("catergory").getValue().toString();
                                    String rating = ds.child("rating").getValue().toString();
                                    String htmlFile = ds.child("htmlFile").getValue().toString();
                                    String Industry = ds.child("Industry").getValue().toString();
                                    String latest = ds.child("latest").getValue().toString();
                                    String latestCatergory = ds.child("latestCatergory").getValue().toString();
                                    String key = ds.child("keyName").getValue().toString();
                                    String path = ds.child("pathName").getValue().toString();
                                    String driveHorizontalImage = ds.child("driveImageUrlHorizontal").getValue().toString();
                                    String driveVerticalImage = ds.child("driveImageUrlVertical").getValue().toString();
                                    allEpisodeList.add(new JustAddedMessages(activity,imageUrlHorizontal, imageUrlVertical, videoUrl_first, videoUrlSecond, downloadUrlFirst, downloadUrlSecond,
                                            directLinkFirst, directLinkSecond, movieName, imbd, catergory, rating, htmlFile, Industry, latest, latestCatergory, key, path
                                            ,driveHorizontalImage,driveVerticalImage));
                                }
                                catch (NullPointerException nullPointerException)
                                {
                                    nullPointerException.printStackTrace();
                                }
                            }

                            if(loadDataTimer!=null)
                                loadDataTimer.cancel();
                            if(refreshLayout.isRefreshing())
                                refreshLayout.setRefreshing(false);
                            // From now on getInnerKey filters this list instead of reading the
                            // node again.
                            allEpisodeListFlag = false;
                            getDataFromAllDataAndWebSeries(path,allEpisodeList);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError)
                    {

                    }
                });
            }
            catch (StringIndexOutOfBoundsException e)
            {
                e.printStackTrace();
            }

        }
    }

    /**
     * Interstitial from the AdMob SDK. It stays null until a unit id is known.
     */
    private com.google.android.gms.ads.InterstitialAd FirstInterstitialAd;

    private RoundRectCornerImageView verticalImageView;
    /**
     * Season path of the rows last processed. It is passed to the players and written to the
     * playlist as pathName.
     */
    private String savePath;
    /**
     * Rows for the other seasons of the same series. Rebuilt on each processing pass and ordered
     * by sortSeasonList.
     */
    private List<JustAddedMessages> seasonMessage;
    private RelativeLayout facebookBannerLayout;
    private RelativeLayout likeLayout;
    private RelativeLayout loadingLayout;
    private RelativeLayout crossButton;
    private RelativeLayout playButton;
    private RelativeLayout playerServerLayout;
    private LinearLayout buttonLayout;
    private TableLayout detailListLayout;
    private LinearLayout bottomLayout;
    private ImageView downloadButton;
    private ImageView imageView;
    private ImageView saveGreyButton;
    private ImageView saveBlueButton;
    private ImageView likeGreyButton;
    private ImageView likeBlueButton;
    /**
     * Episode rows of the current season in list order. Position 0 is episode "1", which the strip
     * tap handler relies on.
     */
    private List<JustAddedMessages> episodeMessage;
    private RecyclerView recomendedList;
    /**
     * Shared adapter field, reassigned in turn for suggestions, seasons and episodes. Each list
     * keeps the adapter it was given.
     */
    private RecyclerView.Adapter adapter;
    private RecyclerView episodeList;
    private LinearLayoutManager episodeLayoutManager;
    private RecyclerView seasonList;
    private RelativeLayout trailerButton;
    private TextView movieText;
    private TextView episodeText;
    private TextView seasonText;
    private TextView episodeNameText;
    private TextView seasonNameText;
    private TextView languageText;
    private TextView ratingText;
    private TextView catergoryText;
    private SwipeRefreshLayout refreshLayout;
    private ProgressBar movieProgressBar;
    //AddLayout I Used ViewPager
    private InfiniteViewPager viewPager;
    private com.facebook.ads.InterstitialAd interstitialAd;
    private InterstitialAdListener interstitialAdListener;
    private String videoUrlSecond;
    private String driveHorizontalPoster;
    private String activity;
    private String videoUrl;
    private String saveMovieName;
    private String key;
    private String catergory;
    /**
     * Header image URL as passed in or set by an episode tap. The Glide failure listeners read it
     * when the drive image fails.
     */
    private String horizontalPoster;
    private String driveVerticalImage;
    /**
     * Drive poster URL of the chosen episode row. It goes into the player and download extras and
     * into the playlist entry.
     */
    private String driveHorizontalImage;
    private String verticalImage;
    private String htmlFile;
    private String downloadUrlFirst;
    /**
     * Episode number as 1-based text. "" means the first episode, and "Complete" means a
     * whole-season entry.
     */
    private String episodeNo;
    private String downloadUrlSecond;
    private String directLinkFirst;
    private String directLinkSecond;
    /**
     * Back-navigation mode from the recentBackFlag extra; see onBackPressed.
     */
    private int homeBackFlag;
    /**
     * Season path such as "S2", used to match rows. With flag "0" it comes from the "path" extra,
     * otherwise from "season".
     */
    private String path;
    /**
     * Listener of the playlist write. It is kept so the callback can remove itself after its first
     * run.
     */
    private ValueEventListener refListener;
    /**
     * Dialog shown while a share link is being built. sendInvitation and the failure branch
     * dismiss it.
     */
    private ProgressDialog progressBar;
    private String horizontalImage;
    /**
     * Listener of the playlist delete, kept for the same self-removal as refListener.
     */
    private ValueEventListener refDeleteListener;

    /**
     * Dismisses the waiting dialog and opens the system share chooser. The message names the
     * series and carries the link, as plain text and as the HTML text extra.
     */
    private void sendInvitation(String myLinkCode)
    {
        if(progressBar!=null)
            if(progressBar.isShowing())
                progressBar.cancel();
        String sharename = "Watch Amazing Movies & WebSeries from Jazze App \n"
                +"\nWebSeries Name : "+saveMovieName + "\nLink : " + myLinkCode+" \n" +"\nUse this Link to Watch -"+saveMovieName;

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Watch Amazing Movies & WebSeries from Jazze App");
        sendIntent.putExtra(Intent.EXTRA_TEXT,sharename );
        sendIntent.putExtra(Intent.EXTRA_HTML_TEXT,sharename );
        startActivity(Intent.createChooser(sendIntent, "Share With"));
    }

    /**
     * Builds a long dynamic link carrying the given value and this app's package, and asks
     * Firebase Dynamic Links to shorten it. On success the short link is shared. On failure the
     * dialog closes and a toast asks the user to retry.
     */
    private void ShortLink(String dynamiclink)
    {
        String address = "https://share-links.example/?link="+dynamiclink+"&apn=player.limitedtech.jazze&amv=1&efr=1";
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(address))
                .setDomainUriPrefix("share-links.example")
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                Objects.requireNonNull(task.getResult());
                                shortLink = task.getResult().getShortLink();
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                Objects.requireNonNull(task.getResult());
                                task.getResult().getPreviewLink();
                            }
                            // The link is shared only when a short link was obtained. On SDK
                            // levels below KitKat it stays null and nothing is shared.
                            if(shortLink!=null)
                            sendInvitation(shortLink.toString());
                        }
                        else
                        {
                            if(progressBar!=null)
                                if(progressBar.isShowing())
                                    progressBar.cancel();
                            Toast.makeText(WebDetailActivity.this,"Something Wrong Please try Again",Toast.LENGTH_LONG).show();
                        }
                    }
                });

    }
    /**
     * Orders the other-season rows by number and hands them to the season list. Paths S3, S1, S12
     * become 3, 1, 12, are sorted to 1, 3, 12, and are rebuilt as S1, S3, S12. Plain text order
     * would give S1, S12, S3 instead.
     */
    private void sortSeasonList()
    {
        // Holds one slot per season row.
        int season[] = new int[seasonMessage.size()];
        int n;
        List<JustAddedMessages> newList = new ArrayList<>();
        // With one row or none, the list is shown as it is.
        if(seasonMessage.size() > 1) {
            n = seasonMessage.size();
            String[] seasonName = new String[n];

            for (int i = 0; i < seasonMessage.size(); i++) {
                JustAddedMessages obj = seasonMessage.get(i);
                try {
                    // The season number is the text after the first character: "S3" gives 3,
                    // and "S12" gives 12.
                    season[i] = Integer.parseInt(obj.getPath().substring(1));
                } catch (NumberFormatException e) {
                    // An unparsable path leaves 0 in that slot, which becomes "S0".
                    e.printStackTrace();
                }
            }

            // Exchange sort on the numbers alone. Each pass i swaps in any smaller value found
            // later, so season[i] ends as the smallest of those left. For 3, 1, 12, pass 0 swaps 3
            // and 1, giving 1, 3, 12, and later passes change nothing.
            for (int i = 0; i < seasonMessage.size(); i++) {
                for (int j = i + 1; j < seasonMessage.size(); j++) {
                    if (season[i] > season[j]) {
                        int tem_season = season[i];
                        season[i] = season[j];
                        season[j] = tem_season;
                    }
                }
            }

            for (int i = 0; i < seasonMessage.size(); i++) {
                try {
                    seasonName[i] = "S" + season[i];
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }


            // Each rebuilt name takes the first row whose path matches it, ignoring case. A row
            // whose path differs from its rebuilt name, such as "S03", is not added. Two rows with
            // the same number add the first of them twice.
            for (int j = 0; j < n; j++) {
                String numberOne = seasonName[j];

                for (int i = 0; i < seasonMessage.size(); i++) {
                    JustAddedMessages detailOne = seasonMessage.get(i);
                    String numberTwo = detailOne.getPath();
                    if (numberOne.equalsIgnoreCase(numberTwo)) {
                        newList.add(seasonMessage.get(i));
                        break;
                    }
                }
            }
            try {
                // Uses the same adapter arguments as the unsorted branch below.
                adapter = new ShortListAdapter(WebDetailActivity.this, newList, 1, true);
                seasonList.setAdapter(adapter);
            }
            catch (NullPointerException nullPointerException)
                {
                    nullPointerException.printStackTrace();
                }
        }
        else
        {
            try
            {
                adapter = new ShortListAdapter(WebDetailActivity.this,seasonMessage,1,true);
                seasonList.setAdapter(adapter);
            }
            catch (NullPointerException nullPointerException)
            {
                nullPointerException.printStackTrace();
            }
        }
    }

    /**
     * Central step after any load. From all rows it picks the current season's episodes, the other
     * seasons and the chosen episode's links, stores the full list, then fills the texts, lists,
     * posters and buttons. A NullPointerException anywhere stops the rest of the pass, and views
     * already shown stay shown.
     */
    private void getDataFromAllDataAndWebSeries(String pathNo,List<JustAddedMessages> allDataMessage) {
        try
        {
        seasonMessage = new ArrayList<>();
        this.savePath = pathNo;
        episodeMessage = new ArrayList<>();
        movieProgressBar.setVisibility(View.GONE);
        downloadButton.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        trailerButton.setVisibility(View.VISIBLE);
        detailListLayout.setVisibility(View.VISIBLE);
        episodeText.setVisibility(View.VISIBLE);
        seasonText.setVisibility(View.VISIBLE);
            // The full row list is saved as JSON under playerSuggestionList on every pass,
            // replacing the earlier copy.
            SharedPreferences db = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
            SharedPreferences.Editor editor = db.edit();
            Gson gson = new Gson();
            String json = gson.toJson(allDataMessage);
            editor.putString("playerSuggestionList", json);
            editor.apply();
        firstTimeLoadData = false;  //data is loaded now, no need to say true again

        String firstAllDataSeasonName = "false";
        String latestData = "false";
        String firstSeason = "false";
        int episodeCount = 0;
        boolean firstSet = true;
        // With no rows or no key nothing matches, and the screen falls into the single-episode
        // branch below with empty values.
        if(allDataMessage!=null && key!=null) {
            for (int i = 0; i < allDataMessage.size(); i++)
            {
                    JustAddedMessages clickItem = allDataMessage.get(i);
                    // The first row for this key and path whose latest is "FALSE" supplies the
                    // rating and category texts. Only the first counts, because firstSet is
                    // cleared here.
                    if (firstSet && clickItem.getLatest().equalsIgnoreCase("FALSE") && clickItem.getKey().equalsIgnoreCase(key)
                            && clickItem.getPath().equalsIgnoreCase(pathNo))   // FALSE means Not webseries Latest Data pathName is firstWebSeries Path From AllDataList
                    {
                        String imbd = allDataMessage.get(i).getDirectLinkFirst();
                        StringBuilder allCatergory = new StringBuilder();
                        // Copies the text and adds a space after every comma, so "a,b,c" becomes
                        // "a, b, c".
                        for (int catergoryCount = 0; catergoryCount < imbd.length(); catergoryCount++) {
                            char catergoryName = imbd.charAt(catergoryCount);
                            allCatergory.append(catergoryName);
                            if (catergoryName == ',') {
                                allCatergory.append(" ");
                            }
                        }
                        // Rating is shown out of ten: a value of 8.1 gives "8.1/10".
                        ratingText.setText(allDataMessage.get(i).getImbd() + "/10");
                        catergoryText.setText(allCatergory.toString());
                        firstSet = false;
                    }

                    // Rows of this key and path whose latest is anything other than "FALSE" are
                    // the episodes. They are counted in list order, and the count is the episode
                    // number.
                    if (!(clickItem.getLatest().equalsIgnoreCase("FALSE")) && clickItem.getKey().equalsIgnoreCase(key)
                            && clickItem.getPath().equalsIgnoreCase(pathNo)) //FALSE means Not Webseries Data
                    {
                        episodeCount++;
                        episodeCount = (short) episodeCount;
                        try {
                            // Keeps the last episode row's latest value. The single-episode branch
                            // later uses it to detect a whole-season entry named "Complete".
                            firstAllDataSeasonName = clickItem.getLatest();  // i using first name Data
                            episodeMessage.add(allDataMessage.get(i));  //in This EpisodeName  and season Name both are same
                            // An empty episodeNo takes the first episode row; otherwise the row
                            // whose count equals episodeNo is taken. With episodeNo "3", the third
                            // matching row supplies the activity, video, download and direct
                            // links, images and category.
                            if (episodeNo.equalsIgnoreCase("") && episodeCount == 1)   // no episode number given, so the first episode is used
                            {
                                activity = clickItem.getActivity();
                                videoUrl = clickItem.getVideoUrl();
                                videoUrlSecond = clickItem.getVideoUrlSecond();
                                htmlFile = clickItem.getHtmlFile();
                                horizontalImage = clickItem.getImageUrlHorizontal();
                                verticalImage = clickItem.getImageUrlVertical();
                                driveHorizontalImage = clickItem.getDriveImageUrlHorizontal();
                                driveVerticalImage = clickItem.getDriveImageUrlVertical();
                                downloadUrlFirst = clickItem.getDownloadUrlFirst();
                                downloadUrlSecond = clickItem.getDownloadUrlSecond();
                                directLinkFirst = clickItem.getDirectLinkFirst();
                                directLinkSecond = clickItem.getDirectLinkSecond();
                                catergory = clickItem.getCatergory();
                                // The row's rating field is taken as a season label. It is shown
                                // in the language text below when it is not "FALSE" or empty.
                                firstSeason = clickItem.getRating();
                            } else if (episodeNo.equalsIgnoreCase(Integer.toString(episodeCount))) {
                                activity = clickItem.getActivity();
                                videoUrl = clickItem.getVideoUrl();
                                videoUrlSecond = clickItem.getVideoUrlSecond();
                                htmlFile = clickItem.getHtmlFile();
                                horizontalImage = clickItem.getImageUrlHorizontal();
                                verticalImage = clickItem.getImageUrlVertical();
                                driveHorizontalImage = clickItem.getDriveImageUrlHorizontal();
                                driveVerticalImage = clickItem.getDriveImageUrlVertical();
                                downloadUrlFirst = clickItem.getDownloadUrlFirst();
                                downloadUrlSecond = clickItem.getDownloadUrlSecond();
                                directLinkFirst = clickItem.getDirectLinkFirst();
                                directLinkSecond = clickItem.getDirectLinkSecond();
                                catergory = clickItem.getCatergory();
                                firstSeason = clickItem.getRating();
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        latestData = pathNo;
                    }

                    // Rows of the same series for other paths go to the season list. The current
                    // path and the "Complete" path are left out.
                    if ((clickItem.getIndustry().equalsIgnoreCase("webSeries")) && (clickItem.getVideoUrl().equalsIgnoreCase("FALSE")) && clickItem.getKey().equalsIgnoreCase(key)
                            && !(clickItem.getPath().equalsIgnoreCase(pathNo)) && !(clickItem.getPath().equalsIgnoreCase("Complete"))) //extra one this because I donot show Complete webSeries Season in This page
                    {
                        try
                        {
                            seasonMessage.add(allDataMessage.get(i));
                        }
                        catch (NullPointerException e)
                        {
                            e.printStackTrace();
                        }
                    }
            }
        }
            episodeText.setVisibility(View.VISIBLE);
        // Two or more episodes: the title and labels come from episodeNo. With an empty episodeNo
        // episode 1 is used, as in the loop above.
        if (episodeCount >= 2 )
        {
            if (episodeNo.equalsIgnoreCase(""))
                episodeNo = "1";
            if(!episodeNo.equalsIgnoreCase("")) {
                // A key of "GOT" is shown as a fixed full title. Any other key is shown as it is.
                if (key.equalsIgnoreCase("GOT"))
                    movieText.setText("Game of Thrones");
                else
                    movieText.setText(key);
                // Turns a path such as "S2" into "Season-2" by inserting after the first
                // character. The saved name then reads like "K Season-2 Episode 3", and the season
                // number text keeps digits only, "2".
                StringBuilder safe_name = new StringBuilder(pathNo);
                safe_name.insert(1, "eason-");
                String seasonPath = safe_name.toString();
                saveMovieName = key+" "+seasonPath+" Episode "+episodeNo;
                seasonNameText.setText(pathNo.replaceAll("[^0-9]", ""));
                // A whole-season entry hides the episode label and is named "Complete" instead of
                // by number.
                if (episodeNo.equalsIgnoreCase("Complete")) {
                    episodeText.setVisibility(View.GONE);
                    saveMovieName =key+" "+seasonPath+" Complete";
                    episodeNameText.setText("Complete");
                } else {
                    if (!(firstSeason.equalsIgnoreCase("FALSE")) && !(firstSeason.equalsIgnoreCase(""))) {
                        episodeNameText.setText(episodeNo);
                        languageText.setText(firstSeason);  //As Season or Data Level I used rating Section
                    } else {
                        episodeNameText.setText(episodeNo);
                    }
                }
            }
                //list load end at this point
             }
            else
                {
                    // One episode or none: the episode label is hidden and the name is built
                    // either for a whole season or for episode 1.
                    episodeText.setVisibility(View.GONE);
                    if (key.equalsIgnoreCase("GOT"))
                        movieText.setText("Game of Thrones");
                    else
                        movieText.setText(key);
                    // Treated as a whole season when the matched row's latest value is "Complete",
                    // or when the path itself is "Complete" and matched a row.
                    if (firstAllDataSeasonName.equalsIgnoreCase("Complete") || latestData.equalsIgnoreCase("Complete")) {
                        if (pathNo.length() > 0) {
                            try {
                                StringBuilder str = new StringBuilder(pathNo);
                                str.insert(1, "eason-");
                                pathNo = str.toString();
                            }
                            catch (StringIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }

                        }
                        saveMovieName = key+" "+pathNo+" Complete";
                        if (!(firstSeason.equalsIgnoreCase("FALSE")) && !(firstSeason.equalsIgnoreCase(""))) {
                            seasonNameText.setText(pathNo.replaceAll("[^0-9]", ""));
                            episodeNameText.setText("Complete");
                            languageText.setText(firstSeason);  //As Season or Data Level I used rating Section
                        } else {
                            episodeNameText.setText("Complete");
                        }

                    }
                    else
                    {
                        if(pathNo!=null)
                        {
                            if (pathNo.length() > 0) {
                                try {
                                    StringBuilder str = new StringBuilder(pathNo);
                                    str.insert(1, "eason-");
                                    pathNo = str.toString();
                                } catch (StringIndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }

                            }
                            saveMovieName = key + " " + pathNo + " Episode 1";
                            seasonNameText.setText(pathNo.replaceAll("[^0-9]", ""));
                            if (!(firstSeason.equalsIgnoreCase("FALSE")) && !(firstSeason.equalsIgnoreCase(""))) {
                                episodeNameText.setText("Episode-1");
                                languageText.setText(firstSeason);  //As Season or Data Level I used rating Section
                            } else {
                                episodeNameText.setText("Episode-1");
                            }
                        }
                        // Raising the count to 2 makes the episode strip below show this single
                        // row, or nothing if no row matched.
                        episodeCount = 2;
                    }

                }
            //Donwload and Save Option show Here
        downloadButton.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);
        //EpisodeList Show Logic Here
        if(episodeCount >1 && !(episodeNo.equalsIgnoreCase("Complete")))  //i do not show complete html List Here
        {
            try
            {
                // The strip is built only for a count above one, and never for a "Complete" entry.
                adapter = new EpisodeAdapter(WebDetailActivity.this, episodeMessage,episodeNo);
                episodeList.setAdapter(adapter);
            }
            catch (NullPointerException e)
            {
                e.printStackTrace();
            }

            int currentEpisodeNo = 0;
            try
            {
                currentEpisodeNo = Integer.parseInt(episodeNo);
            }
            catch (NumberFormatException exception)
            {
                exception.printStackTrace();
            }
            int scrollTo = 0;
            // Positions are 0-based, so episode n sits at n - 1, and scrolling to n - 2 starts the
            // strip at the previous episode. Episode 7 scrolls to position 5. Episodes 1 to 3 need
            // no scroll.
            if(currentEpisodeNo > 3) //From 1 to 3Data not needed to scroll
                scrollTo = currentEpisodeNo-2 ;
            if(episodeMessage!=null && episodeMessage.size()>0)
            {
                episodeLayoutManager.scrollToPosition(scrollTo);
                // The second call places that position with a pixel offset equal to the number of
                // episodes.
                episodeLayoutManager.scrollToPositionWithOffset(scrollTo, episodeMessage.size());
                episodeLayoutManager.setSmoothScrollbarEnabled(true);
            }
        }
            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
            String webSeriesSeasonShowOrNot = sharedPreferences.getString("webSeriesSeasonShowOrNot", "");
            if(webSeriesSeasonShowOrNot !=null)
            {
                // The season list shows only when webSeriesSeasonShowOrNot is "true" and other
                // seasons exist. Otherwise its heading is hidden.
                if (webSeriesSeasonShowOrNot.equalsIgnoreCase("true"))
                {
                    if(seasonMessage!=null)
                        if(seasonMessage.size() > 0) {
                            seasonText.setVisibility(View.VISIBLE);
                            try {
                                sortSeasonList();
                            } catch (NullPointerException nullPointerException) {
                                nullPointerException.printStackTrace();
                            }
                        }
                        else
                        {
                            seasonText.setVisibility(View.GONE);
                        }
                }
                else
                {
                    seasonText.setVisibility(View.GONE);
                }
            }
            else
            {
                seasonText.setVisibility(View.GONE);
            }

        //Horizontal Image Set
        try {
            // Reloads the header from driveHorizontalPoster, the value passed in or set by an
            // episode tap, not from the chosen row's image.
            Glide.with(this)
                    .load(driveHorizontalPoster)
                    .apply(new RequestOptions())
                    .listener(new RequestListener<Drawable>()
                    {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                        {
                            if (!horizontalPoster.isEmpty()) {
                                try
                                {
                                    Picasso.get().load(horizontalPoster).error(R.drawable.banner_hoirzontal_image).resize(400, 400).placeholder(R.drawable.banner_hoirzontal_image).into(imageView);
                                }
                                catch (IllegalArgumentException | NullPointerException error)
                                {
                                    error.printStackTrace();
                                }
                            }
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                        {
                            return false;
                        }
                    })
                    .into(imageView);
        }
        catch (IllegalArgumentException | NullPointerException error)
        {
            error.printStackTrace();
        }

        //end

        //vertical Image Get if not not exit not change setted image
        try {
            // The portrait poster uses driveVerticalImage, which the chosen episode row may have
            // replaced above. It can therefore differ from the one onCreate showed.
            Glide.with(this)
                    .load(driveVerticalImage)
                    .apply(new RequestOptions())
                    .listener(new RequestListener<Drawable>()
                    {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                        {
                            if(!verticalImage.isEmpty())
                            {
                                try
                                {
                                    Picasso.get().load(verticalImage).error(R.drawable.bannerimage).resize(200,200).placeholder(R.drawable.bannerimage).into(verticalImageView);
                                }
                                catch (IllegalArgumentException | NullPointerException error)
                                {
                                    error.printStackTrace();
                                }
                            }
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                        {
                            return false;
                        }
                    })
                    .into(verticalImageView);
        }
        catch (IllegalArgumentException | NullPointerException e)
        {
            e.printStackTrace();
        }
        //end
        // trailer button visibility
        if(directLinkSecond!=null)
        {
            // directLinkSecond holds the trailer address. A null value, or "FALSE" in any case,
            // hides the trailer button.
            if(!directLinkSecond.equalsIgnoreCase("FALSE"))
            {
                trailerButton.setVisibility(View.VISIBLE);
            }
            else
            {
                trailerButton.setVisibility(View.GONE);
            }
        }
        else
        {
            trailerButton.setVisibility(View.GONE);
        }
        //end

        //Check donwload Button ShowOrNot
        SharedPreferences sharedPreference = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);

        String downloadButtonShowOrNot = sharedPreference.getString("downloadButtonShowOrNot", "");
        if(downloadButtonShowOrNot != null)
        {
            if(!downloadButtonShowOrNot.equals(""))
            {
                // A value of "3" hides the download button. Any other non-empty value shows it,
                // and an empty value leaves it as set above.
                if (downloadButtonShowOrNot.equalsIgnoreCase("3")) //download Button Permanent  DisabaleButton
                {
                    downloadButton.setVisibility(View.GONE);
                }
                else
                {
                    downloadButton.setVisibility(View.VISIBLE);
                }
            }
        }
        // Turns the save icon blue if this episode is already in the playlist.
        checkVideoSaveAlreadyORNot();
        }
        catch (NullPointerException nullPointerException)
        {
            nullPointerException.printStackTrace();
        }
    }
    //Play any Movie Here Open according to it's activity type like drive and Mp4 play
    private void playVideo(String videoUrlFromServerClicked)
    {
        // Opens a player for the given address by activity code: "1" opens VideoPlayer, "2" opens
        // Youtube, and any other non-empty code opens DrivePlayer. A null or empty code does
        // nothing.
        if(activity!=null) {
            try {
                if (!activity.equalsIgnoreCase("")) {
                    switch (activity) {
                        case "1":
                            // Extras describe the whole episode: "latest" carries the episode
                            // number and "path" the season from the last processing pass. Only
                            // this case adds catergoryFlag and directLinkSecond.
                            Intent mp4 = new Intent(WebDetailActivity.this, VideoPlayer.class);
                            mp4.putExtra("url", videoUrlFromServerClicked);
                            mp4.putExtra("movieName", saveMovieName);
                            mp4.putExtra("flag", 0);
                            mp4.putExtra("catergoryFlag", 1);
                            mp4.putExtra("key", key);
                            mp4.putExtra("path", savePath);
                            mp4.putExtra("episode", episodeNo);
                            mp4.putExtra("imageHorizontalPoster", horizontalImage);
                            mp4.putExtra("imageVericalPoster", verticalImage);
                            mp4.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            mp4.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            mp4.putExtra("Catergory", catergory);
                            mp4.putExtra("activity",activity);
                            mp4.putExtra("rating", "false");
                            mp4.putExtra("Industry", "webSeries");
                            mp4.putExtra("latestCatergory", "false");
                            mp4.putExtra("directLinkSecond", directLinkSecond);
                            mp4.putExtra("latest", episodeNo);
                            mp4.putExtra("htmlFile", htmlFile);
                            startActivity(mp4);
                            break;
                        case "2":
                            Intent youTube = new Intent(WebDetailActivity.this, Youtube.class);
                            youTube.putExtra("url", videoUrlFromServerClicked);
                            youTube.putExtra("movieName", saveMovieName);
                            youTube.putExtra("flag", 0);
                            youTube.putExtra("key", key);
                            youTube.putExtra("path", savePath);
                            youTube.putExtra("episode", episodeNo);
                            youTube.putExtra("imageHorizontalPoster", horizontalImage);
                            youTube.putExtra("imageVericalPoster", verticalImage);
                            youTube.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            youTube.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            youTube.putExtra("Catergory", catergory);
                            youTube.putExtra("activity",activity);
                            youTube.putExtra("rating", "false");
                            youTube.putExtra("Industry", "webSeries");
                            youTube.putExtra("latestCatergory", "false");
                            youTube.putExtra("latest", episodeNo);
                            youTube.putExtra("htmlFile", htmlFile);
                            startActivity(youTube);
                            break;
                        default:
                            Intent drive = new Intent(WebDetailActivity.this, DrivePlayer.class);
                            drive.putExtra("url", videoUrlFromServerClicked);
                            drive.putExtra("movieName", saveMovieName);
                            drive.putExtra("flag", 0);
                            drive.putExtra("key", key);
                            drive.putExtra("path", savePath);
                            drive.putExtra("episode", episodeNo);
                            drive.putExtra("imageHorizontalPoster", horizontalImage);
                            drive.putExtra("imageVericalPoster", verticalImage);
                            drive.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            drive.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            drive.putExtra("Catergory", catergory);
                            drive.putExtra("activity",activity);
                            drive.putExtra("rating", "false");
                            drive.putExtra("Industry", "webSeries");
                            drive.putExtra("latestCatergory", "false");
                            drive.putExtra("latest", episodeNo);
                            drive.putExtra("htmlFile", htmlFile);
                            startActivity(drive);
                            break;
                    }
                }
            }
            catch (NullPointerException nullPointerException)
            {
                nullPointerException.printStackTrace();
            }
        }
    }

    /**
     * Adds this episode to the user's playlist in the Firebase database, under the "recent" base
     * address and the myRefer id. Entries have numeric keys, and a new entry takes the last key
     * plus one. Past 50 entries, the first key is also removed.
     */
    private void saveVideotoDatabase()
    {
        SharedPreferences sharedPreference = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
        String myRefer = sharedPreference.getString("myRefer", "PRI98036");
        boolean addLink = true;
        String addAddress = "false";
        try {
            addAddress = sharedPreference.getString("recent", "false");
            if (addAddress == null || addAddress.equalsIgnoreCase("false"))
                addLink = true;
            else
                addLink = false;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if ((addAddress != null) && !(addLink) && !(addAddress.equalsIgnoreCase("false"))) {
            String saveLink = addAddress + "jazzePlaylist/"+myRefer;
            Firebase plsaveRef = new Firebase(saveLink);
            String startingPath = addAddress;
            // addValueEventListener is used, but the listener removes itself at the end of its
            // first callback, so each call reads and writes once.
            refListener = plsaveRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    int childCount = (int) snapshot.getChildrenCount();
                    // With more than 50 entries the first one is dropped. For keys 0 to 51, key
                    // "0" is removed and the new entry is written as "52".
                    if (childCount > 50) {
                        String[] keyArray = new String[childCount];
                        int allKeyCount = 0;
                        String totalItem = "false";
                        for (DataSnapshot ds : snapshot.getChildren()) {
                            totalItem = ds.getKey();
                            keyArray[allKeyCount] = totalItem;
                            allKeyCount++;
                            try {
                                // Each key is parsed and incremented, so after the loop totalItem
                                // holds the last key plus one. A non-numeric key is logged and
                                // kept as it is.
                                int keyNumber = Integer.parseInt(totalItem);
                                keyNumber++;
                                totalItem = Integer.toString(keyNumber);
                            }
                            catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        Map<String, String> newPost = new HashMap<String, String>();
                        newPost.put("catergory", catergory);
                        newPost.put("activity", activity);
                        newPost.put("htmlFile", htmlFile);
                        newPost.put("ImageUrlHorizontal", horizontalImage);
                        newPost.put("ImageUrlVertical", verticalImage);
                        newPost.put("driveImageUrlHorizontal", driveHorizontalImage);
                        newPost.put("driveImageUrlVertical", driveVerticalImage);
                        newPost.put("movieName", saveMovieName);
                        newPost.put("rating", "false");
                        newPost.put("videoUrl", videoUrl);
                        newPost.put("videoUrlSecond", videoUrlSecond);
                        newPost.put("Industry", "webSeries");
                        newPost.put("latest", episodeNo) ;
                        newPost.put("latestCatergory", "");
                        newPost.put("keyName", key);
                        newPost.put("pathName", savePath);
                        newPost.put("downloadUrlOne", downloadUrlFirst);
                        newPost.put("downloadUrlSecond", downloadUrlSecond);
                        newPost.put("directOne", directLinkFirst);
                        newPost.put("directSecond", directLinkSecond);
                        newPost.put("imbd", "false");

                        // Writes go through the newer client, using the base address minus its
                        // last character, as getWebSeriesListFromFirebase does.
                        StringBuilder str = new StringBuilder(startingPath);
                        str.deleteCharAt(startingPath.length() - 1);
                        String completeAddress = str.toString();
                        FirebaseDatabase db = FirebaseDatabase.getInstance(completeAddress);
                        DatabaseReference mainDb = db.getReference();

                        if(myRefer != null)
                            mainDb.child("jazzePlaylist").child(myRefer).child(keyArray[0]).removeValue();

                        if(myRefer != null) {
                            mainDb.child("jazzePlaylist").child(myRefer).child(totalItem).setValue(newPost)
                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            // Both save icons are made clickable again whether the
                                            // write succeeds or fails.
                                            saveGreyButton.setClickable(true);
                                            saveBlueButton.setClickable(true);
                                        }
                                    }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    saveGreyButton.setClickable(true);
                                    saveBlueButton.setClickable(true);
                                }
                            });
                        }
                    }
                    else {
                        // Up to 50 entries, the new key is the last key plus one, so an empty
                        // playlist gets key "1" from the default "0". If the last key is not a
                        // number, the new entry uses that same key and replaces that entry.
                        String totalItem = "0";
                        for (DataSnapshot ds : snapshot.getChildren()) {
                            totalItem = ds.getKey();
                        }
                        try {
                            int keyNumber = Integer.parseInt(totalItem);
                            keyNumber++;
                            totalItem = Integer.toString(keyNumber);
                        }
                        catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        Map<String, String> newPost = new HashMap<String, String>();
                        newPost.put("catergory", catergory);
                        newPost.put("activity", activity);
                        newPost.put("htmlFile", htmlFile);
                        newPost.put("ImageUrlHorizontal", horizontalImage);
                        newPost.put("ImageUrlVertical", verticalImage);
                        newPost.put("driveImageUrlHorizontal", driveHorizontalImage);
                        newPost.put("driveImageUrlVertical", driveVerticalImage);
                        newPost.put("movieName", saveMovieName);
                        newPost.put("rating", "false");
                        newPost.put("videoUrl", videoUrl);
                        newPost.put("videoUrlSecond", videoUrlSecond);
                        newPost.put("Industry", "webSeries");
                        newPost.put("latest", episodeNo) ;
                        newPost.put("latestCatergory", "");
                        newPost.put("keyName", key);
                        newPost.put("pathName", savePath);
                        newPost.put("downloadUrlOne", downloadUrlFirst);
                        newPost.put("downloadUrlSecond", downloadUrlSecond);
                        newPost.put("directOne", directLinkFirst);
                        newPost.put("directSecond", directLinkSecond);
                        newPost.put("imbd", "false");

                        StringBuilder str = new StringBuilder(startingPath);
                        str.deleteCharAt(startingPath.length() - 1);
                        String completeAddress = str.toString();
                        FirebaseDatabase db = FirebaseDatabase.getInstance(completeAddress);
                        DatabaseReference mainDb = db.getReference();
                        if(myRefer != null) {
                            mainDb.child("jazzePlaylist").child(myRefer).child(totalItem).setValue(newPost)
                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            saveGreyButton.setClickable(true);
                                            saveBlueButton.setClickable(true);
                                        }
                                    }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    saveGreyButton.setClickable(true);
                                    saveBlueButton.setClickable(true);
                                }
                            });
                        }
                    }
                    plsaveRef.removeEventListener(refListener);
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {
                }
            });
        }
    }
    /**
     * Removes from the playlist the first entry whose non-empty htmlFile matches this episode's
     * exactly, case included, then removes its own listener. Entries without an htmlFile are
     * skipped.
     */
    private void deleteVideoToDatabase(String loadType)
    {
        SharedPreferences sharedPreference = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
        String myRefer = sharedPreference.getString("myRefer", "PRI98036");
        boolean addLink = true;
        String addAddress = "false";
        try {
            addAddress = sharedPreference.getString("recent", "false");
            if (addAddress == null || addAddress.equalsIgnoreCase("false"))
                addLink = true;
            else
                addLink = false;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if ((addAddress != null) && !(addLink) && !(addAddress.equalsIgnoreCase("false"))) {
            String saveLink = addAddress + "jazzePlaylist/"+myRefer;
            String finalAddAddress = addAddress;
            Firebase plsaveRef = new Firebase(saveLink);
            refDeleteListener = plsaveRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot)
                    {
                        for (DataSnapshot ds : snapshot.getChildren())
                        {
                            try {
                                if (!(ds.child("htmlFile").getValue().toString().equalsIgnoreCase("")) && ds.child("htmlFile").getValue().toString().equals(htmlFile)) {
                                    String totalItem = ds.getKey();
                                    StringBuilder str = new StringBuilder(finalAddAddress);
                                    str.deleteCharAt(finalAddAddress.length() - 1);
                                    String completeAddress = str.toString();
                                    FirebaseDatabase db = FirebaseDatabase.getInstance(completeAddress);
                                    DatabaseReference mainDb = db.getReference();
                                    if(myRefer != null) {
                                        mainDb.child("jazzePlaylist").child(myRefer).child(totalItem).removeValue().addOnSuccessListener(new OnSuccessListener<Void>() {
                                            @Override
                                            public void onSuccess(final Void aVoid) {
                                                saveGreyButton.setClickable(true);
                                                saveBlueButton.setClickable(true);

                                            }
                                        }).addOnFailureListener(new OnFailureListener() {
                                            @Override
                                            public void onFailure(final Exception e) {
                                                saveGreyButton.setClickable(true);
                                                saveBlueButton.setClickable(true);
                                                // Only the delete path shows the user a message when
                                                // the write fails.
                                                Toast.makeText(WebDetailActivity.this,"Something Wrong Please try Again", Toast.LENGTH_LONG).show();
                                            }
                                        });
                                    }
                                    break;
                                }
                            }
                            catch (NullPointerException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        snapshot.exists();
                        plsaveRef.removeEventListener(refDeleteListener);
                }

                @Override
                public void onCancelled(FirebaseError firebaseError)
                {

                }

            });
        }
    }

    /**
     * Shows the blue save icon when the playlist already holds an entry with this htmlFile,
     * ignoring case. The playlist is read once, and this method only ever switches the icon to
     * blue.
     */
    private void checkVideoSaveAlreadyORNot()
    {
        SharedPreferences sharedPreference = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
        String myRefer = sharedPreference.getString("myRefer", "PRI98036");
        boolean addLink = true;
        String addAddress = "false";
        try {
            addAddress = sharedPreference.getString("recent", "false");
            if (addAddress == null || addAddress.equalsIgnoreCase("false"))
                addLink = true;
            else
                addLink = false;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Without a "recent" base address, or with "false", nothing is read and the icon stays as
        // it is.
        if ((addAddress != null) && !(addLink) && !(addAddress.equalsIgnoreCase("false"))) {
            String saveLink = addAddress + "jazzePlaylist/"+myRefer;
            Firebase plsaveRef = new Firebase(saveLink);
            plsaveRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {

                    for (DataSnapshot ds : snapshot.getChildren()) {

                        try {
                            String htmlData = ds.child("htmlFile").getValue().toString();
                            if(!(htmlData.equalsIgnoreCase(""))) {
                                if (htmlData.equalsIgnoreCase(htmlFile)) {
                                    saveBlueButton.setVisibility(View.VISIBLE);
                                    saveGreyButton.setVisibility(View.GONE);
                                }
                            }
                        }
                        catch (NullPointerException e)
                        {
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

    /**
     * Routes every registered tap by view id. Most cases first close an open server picker and
     * restore the close and play buttons.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.savegrey :
                if(playerServerLayout.getVisibility() == View.VISIBLE)
                {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                // Each tap swaps the grey and blue icons and adds the episode to, or removes it
                // from, the watch-later playlist.
                if(saveGreyButton.getVisibility() == View.VISIBLE)
                {
                    saveBlueButton.setVisibility(View.VISIBLE);
                    saveGreyButton.setVisibility(View.GONE);
                    saveVideotoDatabase();
                }
                else
                {
                    saveBlueButton.setVisibility(View.GONE);
                    saveGreyButton.setVisibility(View.VISIBLE);
                    deleteVideoToDatabase(catergory);
                }
                break;
            case R.id.saveblue :
                if(playerServerLayout.getVisibility() == View.VISIBLE)
                {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                if(saveGreyButton.getVisibility() == View.VISIBLE)
                {
                    saveBlueButton.setVisibility(View.VISIBLE);
                    saveGreyButton.setVisibility(View.GONE);
                    saveVideotoDatabase();
                }
                else
                {
                    saveBlueButton.setVisibility(View.GONE);
                    saveGreyButton.setVisibility(View.VISIBLE);
                    deleteVideoToDatabase(catergory);
                }
                break;
            case R.id.shareButton :
                if(playerServerLayout.getVisibility() == View.VISIBLE)
                {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                    // A waiting dialog covers the asynchronous link build. htmlFile is the value
                    // put into the shared link.
                    progressBar = new ProgressDialog(WebDetailActivity.this);
                    progressBar.setMessage("Please Wait...");
                    progressBar.setCanceledOnTouchOutside(false);
                    progressBar.show();
                    ShortLink(htmlFile);
                break;
            case R.id.likegrey :
                if(playerServerLayout.getVisibility() == View.VISIBLE)
                {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                // Like taps only swap the two icons on screen; nothing is stored.
                if(likeGreyButton.getVisibility() == View.VISIBLE)
                {
                    likeGreyButton.setVisibility(View.GONE);
                    likeBlueButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    likeGreyButton.setVisibility(View.VISIBLE);
                    likeBlueButton.setVisibility(View.GONE);
                }
                break;
            case R.id.likeblue :
                if(playerServerLayout.getVisibility() == View.VISIBLE)
                {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                if(likeGreyButton.getVisibility() == View.VISIBLE)
                {
                    likeGreyButton.setVisibility(View.GONE);
                    likeBlueButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    likeGreyButton.setVisibility(View.VISIBLE);
                    likeBlueButton.setVisibility(View.GONE);
                }
                break;
            case R.id.likelayout :
                if(playerServerLayout.getVisibility() == View.VISIBLE)
                {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                if(likeGreyButton.getVisibility() == View.VISIBLE)
                {
                    likeGreyButton.setVisibility(View.GONE);
                    likeBlueButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    likeGreyButton.setVisibility(View.VISIBLE);
                    likeBlueButton.setVisibility(View.GONE);
                }
                break;
            case R.id.BlurImageView:
                // Tapping the poster toggles the server picker, as the play area does, and hides
                // the close and play buttons while the picker is open.
                if(playerServerLayout.getVisibility() == View.GONE)
                {
                    playerServerLayout.setVisibility(View.VISIBLE);
                    crossButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);
                }
                else
                {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.crossButton:
                // The close button behaves like back, including the recentBackFlag handling.
                onBackPressed();
                break;
            case R.id.playLayout:
                if(playerServerLayout.getVisibility() == View.GONE)
                {
                    playerServerLayout.setVisibility(View.VISIBLE);
                    crossButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);
                }
                else
                {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.downloadIcon:
                if(playerServerLayout.getVisibility() == View.VISIBLE)
                {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                //downloadActivityFlag use for view order pending Ad Show or activity
                downloadActivityFlag = true;
                // downloadActivityFlag is set before the mode check. For values other than "1" and
                // "2", the AdMob close callback can then open the download screen.
                SharedPreferences sharedPreference = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
                String downloadButtonShowOrNot = sharedPreference.getString("downloadButtonShowOrNot", "");
                if (downloadButtonShowOrNot != null)
                {
                    if (!downloadButtonShowOrNot.equals(""))
                    {
                        if (downloadButtonShowOrNot.equalsIgnoreCase("1") || downloadButtonShowOrNot.equalsIgnoreCase("2")) //activity show before Ad then Ad Show After
                        {
                            Intent intent = new Intent(this,InnerDownloadActivity.class);
                            intent.putExtra("activity", activity);
                            intent.putExtra("videoUrl",videoUrl);
                            intent.putExtra("movieName",saveMovieName);
                            intent.putExtra("key", key);
                            intent.putExtra("path", path);
                            intent.putExtra("imageHorizontalPoster", horizontalImage);
                            intent.putExtra("imageVericalPoster", verticalImage);
                            intent.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            intent.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            intent.putExtra("Catergory", catergory);
                            intent.putExtra("rating", "false");
                            intent.putExtra("Industry", "webSeries");
                            intent.putExtra("latestCatergory", "false");
                            intent.putExtra("latest", "false");
                            intent.putExtra("htmlFile", htmlFile);
                            intent.putExtra("videoUrlSecond",videoUrlSecond);
                            intent.putExtra("downloadUrlFirst",downloadUrlFirst);
                            intent.putExtra("downloadUrlSecond",downloadUrlSecond);
                            intent.putExtra("directLinkFirst",directLinkFirst);
                            intent.putExtra("directLinkSecond",directLinkSecond);
                            intent.putExtra("activity",activity);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.button1:
                // A link of "FALSE" means this server has no copy, and a toast points to the other
                // one. A null link still goes to playVideo.
                if(videoUrl != null)
                {
                    if(!(videoUrl.equalsIgnoreCase("FALSE")))
                    {
                        playVideo(videoUrl);
                    }
                    else
                    {
                        Toast.makeText(WebDetailActivity.this, "Try On Server 2 to Play Video", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    playVideo(videoUrl);
                }
                break;
            case R.id.trailerButton:
                // The trailer player gets directLinkSecond, the same value that decides whether
                // this button is visible.
                Intent intent = new Intent(this, TrailerPlayer.class);
                intent.putExtra("url",directLinkSecond);
                startActivity(intent);
                break;
            case R.id.button2:
                // Mirror of button1 for the second server address.
                if(videoUrlSecond != null)
                {
                    if(!(videoUrlSecond.equalsIgnoreCase("FALSE")))
                    {
                        playVideo(videoUrlSecond);
                    }
                    else
                    {
                        Toast.makeText(WebDetailActivity.this, "Try On Server 1 to Play Video", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    playVideo(videoUrlSecond);
                }

                break;
            default:
                break;
        }
    }
}
