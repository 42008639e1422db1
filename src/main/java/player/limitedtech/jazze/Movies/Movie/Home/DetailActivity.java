/*
 * Shows the detail page for one movie whose fields arrive as Intent extras, and sends the user on
 * to playback, download, trailer, share and a saved playlist. onCreate binds the views and fills
 * the movie fields through setJazzeAllValues. It then picks one of three lower panels from flags
 * in a shared preferences file: a recommended list, a carousel of ads served by the app's own
 * server, or a Facebook native ad. Catalogue data comes from JSON cached in those preferences,
 * from Firebase Realtime Database listeners, or from PHP endpoints under the stored urlPath,
 * chosen by databaseUseOrNot and related flags. Network replies land in callbacks that write the
 * shared fields and then call recommendedList, getRandomList or the parts builders, so most state
 * lives in instance fields and in the preferences file. AdMob and Facebook interstitials run
 * alongside, paced by a static counter.
 */
package player.limitedtech.jazze.Movies.Movie.Home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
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
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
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
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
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
import player.limitedtech.jazze.Adapter.MoreListAdapter;
import player.limitedtech.jazze.Adapter.ShortListAdapter;
import player.limitedtech.jazze.Lib.RoundRectCornerImageView;
import player.limitedtech.jazze.Movies.Download.InnerDownloadActivity;
import player.limitedtech.jazze.Movies.Movie.JustAdded.InfinitePagerAdapter;
import player.limitedtech.jazze.Movies.Movie.JustAdded.InfiniteViewPager;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.Movies.Player.DrivePlayer;
import player.limitedtech.jazze.Movies.Player.TrailerPlayer;
import player.limitedtech.jazze.Movies.Player.VideoPlayer;
import player.limitedtech.jazze.Movies.Player.Youtube;
import player.limitedtech.jazze.Movies.WebSeries.WebDetailActivity;
import player.limitedtech.jazze.Network.NetworkError;
import player.limitedtech.jazze.PlayerActivity;
import player.limitedtech.jazze.R;
import player.limitedtech.jazze.SplashActivity;

/**
 * Implements View.OnClickListener itself, so one onClick switch handles every button bound in
 * onCreate. Most members are view references and copies of the movie's Intent extras. Those copies
 * are overwritten when the PHP endpoint returns fresher data for the same htmlFile, so any method
 * reading them may see either the Intent values or the server values depending on timing.
 */
public class DetailActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Movie fields read from the Intent in setJazzeAllValues and replaced together by
     * UpdateVideoUrlFromSearchActivity. Several are shown under other labels: rating fills the
     * print text, directLinkFirst the language text, and directLinkSecond is the trailer URL. A
     * value may be an empty string or the text FALSE, and the checks below treat both as absent.
     * key groups the parts of one movie, and path holds the part number that the parts sorters
     * parse.
     */
    private String videoUrl, videoUrlSecond, downloadUrlFirst, downloadUrlSecond, directLinkFirst, directLinkSecond, imbdRating, movieName, horizontalImage,
            verticalImage, path, driveHorizontalImage, driveVerticalImage, catergory, activity,rating,Industry,htmlFile,key;
    /**
     * Network helper: onStart calls its checkInternet, onPause its cancelDailogBox and onStop its
     * ondestory, passing this activity where a context is taken.
     */
    private final NetworkError internetCheck = new NetworkError();
    private RoundRectCornerImageView verticalImageView;
    /**
     * Catalogue the suggestion list is drawn from. recommendedList fills it from cached JSON, and
     * the two just-added loaders replace it with fresh lists before running the category filter.
     * When the cached JSON is missing, recommendedList keeps whatever an earlier pass left here,
     * so a refresh can reuse the previous catalogue.
     */
    private List<JustAddedMessages> productList;
    /**
     * Stored so the delete pass can detach its listener after reading one snapshot.
     */
    private ValueEventListener refDeleteListener;
    private LinearLayout videoPlayLayout;
    /**
     * Written by both saveVideotoDatabase and checkVideoSaveAlreadyORNot. The save pass removes
     * the listener it stored here at the end of its single snapshot, while the check pass leaves
     * its listener attached so later playlist changes are still seen.
     */
    private ValueEventListener refListener;
    /**
     * Node and listener for the AdMob id lookup, kept together so onDestroy can detach the
     * listener from the node it was added to.
     */
    private Firebase admobIdBase;
    private ValueEventListener admobIdListener;
    private ProgressDialog progressBar;
    /**
     * loadDataTimer caps the pull-to-refresh spinner at ten seconds. videoUrlTimer shows the play
     * buttons after three seconds if no URL reply has come. partsDataTimer reruns the parts
     * request every three seconds until a reply arrives. Each is cancelled once its reply is
     * handled, and onDestroy also cancels the parts timer.
     */
    private CountDownTimer loadDataTimer, videoUrlTimer, partsDataTimer;
    private SwipeRefreshLayout refreshLayout;
    private ImageView likeGrey, likeBlue, saveGrey, saveBlue, NewPrintImage, downloadButton;
    private TextView movieNameText, printNameText, languageNameText, IndustryNameText, catergoryNameText, imbdNameText, loadDataText, partText, upperPartText;
    private RecyclerView recyclerView, partsRecyclerView;
    /**
     * catergoryListAdapter holds the catalogue entries that match the current category, and
     * randomList the sample built from them that is bound to the recycler view and cached in
     * preferences.
     */
    private List<JustAddedMessages> catergoryListAdapter, randomList;
    private RelativeLayout playButton, scrollUpImage, trailerButton, loadBarLayout, backButton;
    private ImageView blurImageView;
    /**
     * Panel with the two server buttons. The poster and the play button open it. The root touch
     * listener, the lower panel, scrolling, and most buttons close it. Opening hides the back and
     * play buttons, and closing shows them again, so the three views always change together.
     */
    private RelativeLayout playerServerLayout;
    /**
     * handler and runnable drive the ad carousel's five-second auto advance; AutoStopScroll
     * removes the pending callbacks and AutoStartScroll replaces both.
     */
    private Handler handler;
    private Runnable runnable;
    private PagerAdapter pageAdapter;
    private InfiniteViewPager viewPager;
    /**
     * Static, so the carousel position outlives this instance and a new detail screen resumes on
     * the same page. onPageSelected writes it, the auto-scroll runnable advances it, and
     * AutoStopScroll steps it back by one.
     */
    private static int imagePosition;
    /**
     * Cleared by the scroll-up arrow so the next fully collapsed offset callback does not show the
     * arrow again while the bar starts expanding; that callback sets it back to true.
     */
    private boolean scrollImageView = true;
    private AppBarLayout appBarLayout;
    /**
     * Static counter shared by every instance of this screen. adCountLogic raises it and requests
     * a Facebook interstitial each time it reaches three, then resets it to 0.
     */
    public static int AdCounter = 0;
    private TableRow partsTextRow;
    /**
     * partsProgressBar covers the parts request and videoUrlProgressBar the URL refresh. onClick
     * reads the latter's visibility to tell whether a URL reply is still pending before asking
     * again.
     */
    private ProgressBar partsProgressBar, videoUrlProgressBar;
    //firstInterstitialAd
    private InterstitialAd FirstInterstitialAd;
    //FacebookInterstitialAd
    private com.facebook.ads.InterstitialAd interstitialAd;
    private InterstitialAdListener interstitialAdListener;
    /**
     * Read from the backFlag extra. A value of 5 makes onBackPressed start PlayerActivity instead
     * of going back normally, and the value is also handed to MoreListAdapter for the suggestion
     * items.
     */
    private int backFlag = 0;
    /**
     * Set when the download icon is pressed and cleared in onStart. While true, closing the AdMob
     * interstitial opens the download screen with this movie's extras.
     */
    private boolean downloadActivityFlag = false;

    /**
     * Builds the screen in a fixed order: window and layout, view binding and listeners, movie
     * fields from the Intent, the save-state check, the lower panel chosen from preferences, and
     * finally the ad ids and listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is in force for the window and for
        // every view inflated below.
        setTheme(R.style.moveInformation);
        super.onCreate(savedInstanceState);
        //make activity activity full screen
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Like the title request above it, the fullscreen flag is set before setContentView, since
        // window features have to be requested before the content is inflated.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Inflation errors, out-of-memory included, are printed instead of thrown. Every
        // findViewById call after this point assumes the layout did inflate.
        try{
            setContentView(R.layout.activity_detail);
        }
        catch (OutOfMemoryError | RuntimeException error){
            error.printStackTrace();
        }
        try{
            // The URL spinner starts visible and the play buttons hidden. They swap once a URL
            // reply arrives, when videoUrlTimer fires, or when the server panel is opened while
            // databaseUseOrNot is not true.
            videoUrlProgressBar = findViewById(R.id.videoUrlProgressBar);
            videoUrlProgressBar.setVisibility(View.VISIBLE);
            int colorGreen = getResources().getColor(R.color.white_light);
            videoUrlProgressBar.getIndeterminateDrawable().setColorFilter(colorGreen, PorterDuff.Mode.MULTIPLY);
            videoPlayLayout = findViewById(R.id.videoPlayLayout);
            videoPlayLayout.setVisibility(View.GONE);
            loadBarLayout = findViewById(R.id.loadingBarLayout);
            loadBarLayout.setVisibility(View.GONE);
            refreshLayout = findViewById(R.id.refreshPage);
            loadDataText = findViewById(R.id.dataLoadText);
            loadDataText.setVisibility(View.GONE);
            blurImageView = findViewById(R.id.BlurImageView);
            playButton = findViewById(R.id.playLayout);
            likeGrey = findViewById(R.id.likegrey);
            likeBlue = findViewById(R.id.likeblue);
            saveGrey = findViewById(R.id.savegrey);
            saveBlue = findViewById(R.id.saveblue);
            ImageView share = findViewById(R.id.shareButton);
            RelativeLayout likeLayout = findViewById(R.id.likelayout);
            LinearLayout shareLayout = findViewById(R.id.shareLayout);
            appBarLayout = findViewById(R.id.appBarLayout);
            backButton = findViewById(R.id.crossButton);
            downloadButton = findViewById(R.id.downloadIcon);
            verticalImageView = findViewById(R.id.verticalPoster);
            partText = findViewById(R.id.partText);
            // The parts label starts hidden and its spinner visible; the parts builders show the
            // label only when at least one part has a numeric path, and hide the spinner when a
            // reply has been handled.
            partText.setVisibility(View.GONE);
            partsProgressBar = findViewById(R.id.partsProgressBar);
            partsProgressBar.setVisibility(View.VISIBLE);

            trailerButton = findViewById(R.id.trailerButton);
            // The trailer button starts hidden; setJazzeAllValues shows it when directLinkSecond
            // is present and not FALSE.
            trailerButton.setVisibility(View.GONE);
            LinearLayout downloadLayout = findViewById(R.id.downloadLayout);
            partsTextRow = findViewById(R.id.row7);
            // Row for the part label; setJazzeAllValues shows it with the path text when path is
            // not FALSE.
            partsTextRow.setVisibility(View.GONE);
            upperPartText = findViewById(R.id.partTxt);
            partsRecyclerView = findViewById(R.id.partsRecyclerView);
            // Horizontal strip for the other parts of a multi-part movie. Nested scrolling is off
            // so the outer NestedScrollView keeps handling vertical drags, and a fixed size tells
            // RecyclerView that adapter changes do not alter the strip's own size.
            partsRecyclerView.setHasFixedSize(true);
            partsRecyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            partsRecyclerView.setLayoutManager(horizontalLayoutManager);
            horizontalLayoutManager.setAutoMeasureEnabled(false);
            horizontalLayoutManager.setSmoothScrollbarEnabled(true);
            //call all text and image here
            NewPrintImage = findViewById(R.id.newImage);
            movieNameText = findViewById(R.id.nameText);
            printNameText = findViewById(R.id.printText);
            languageNameText = findViewById(R.id.languageText);
            IndustryNameText = findViewById(R.id.IndustryText);
            catergoryNameText = findViewById(R.id.catergoryText);
            imbdNameText = findViewById(R.id.ratingText);
            // Like and save each use a grey and a blue icon with exactly one visible. Both pairs
            // start grey; checkVideoSaveAlreadyORNot may later switch save to blue when the movie
            // is already in the playlist.
            likeGrey.setVisibility(View.VISIBLE);
            likeBlue.setVisibility(View.GONE);
            saveGrey.setVisibility(View.VISIBLE);
            saveBlue.setVisibility(View.GONE);

            // Every listener set here is this activity, so all these views reach the single
            // onClick switch below, keyed on the view id.
            downloadButton.setOnClickListener(this);
            playButton.setOnClickListener(this);
            likeGrey.setOnClickListener(this);
            likeBlue.setOnClickListener(this);
            saveGrey.setOnClickListener(this);
            saveBlue.setOnClickListener(this);
            share.setOnClickListener(this);
            backButton.setOnClickListener(this);
            likeLayout.setOnClickListener(this);
            shareLayout.setOnClickListener(this);
            blurImageView.setOnClickListener(this);
            trailerButton.setOnClickListener(this);
        }
        catch (RuntimeException error){
            error.printStackTrace();
        }
        // Touching the empty root area closes the server panel and restores the back and play
        // buttons. Returning true consumes the event, so the root does not pass it further.
        CoordinatorLayout firstRootLayout = findViewById(R.id.firstRootLayout);
        firstRootLayout.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        //all layout call are here ##player ##serverLayout
        viewPager = findViewById(R.id.viewPager);
        // Carousel for the app's own ads, filled by adShowinLayout when that panel is chosen.
        // Margin and side padding are 5 pixels, and 3 is passed as the custom pager's scroll
        // duration factor.
        viewPager.setClipToPadding(true);
        viewPager.setPageMargin(5);
        viewPager.setPadding(5, 0,5,0);
        viewPager.setScrollDurationFactor(3);

        playerServerLayout = findViewById(R.id.playerServerLayout);
        // The server panel starts hidden; button1 plays videoUrl and button2 plays videoUrlSecond
        // through onClick.
        playerServerLayout.setVisibility(View.GONE);
        Button button1 = findViewById(R.id.button1);
        Button button2 = findViewById(R.id.button2);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);

        scrollUpImage = findViewById(R.id.scrollUpImage);
        // Arrow that jumps back to the top. Only the app bar offset listener shows it, and only
        // when the suggestion list layout is active.
        scrollUpImage.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(verticalLayoutManager);
        verticalLayoutManager.setAutoMeasureEnabled(false);
        verticalLayoutManager.setSmoothScrollbarEnabled(true);
        LinearLayout bottomLayout = findViewById(R.id.bottomLayout);
        final NestedScrollView nestedScrollView =  findViewById(R.id.nestedScrollView);
        // The focus request and both scroll calls put the page at its top when it first opens, so
        // the poster header is what the user sees first.
        nestedScrollView.getParent().requestChildFocus(nestedScrollView, nestedScrollView);
        nestedScrollView.setNestedScrollingEnabled(true);
        nestedScrollView.setSmoothScrollingEnabled(true);
        nestedScrollView.fullScroll(ScrollView.FOCUS_UP);
        nestedScrollView.scrollTo(0,0);
        // Any scroll of the content closes the server panel, the same rule the touch listeners
        // apply.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if(playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
            }
        });
        scrollUpImage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Clearing scrollImageView first keeps the arrow from reappearing on a
                // collapsed-offset callback while the app bar expands. Both scroll calls return
                // the content to the top, and the bar is expanded with animation.
                scrollImageView = false;
                nestedScrollView.scrollTo(0,0);
                nestedScrollView.smoothScrollTo(0,0);
                appBarLayout.setExpanded(true,true);
                scrollUpImage.setVisibility(View.GONE);
            }
        });

        // The arrow follows the app bar only when suggestionListShowOrNot is exactly true; in the
        // two ad layouts it stays hidden. The flag is read from preferences again on every offset
        // change.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                SharedPreferences sharedPref = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                String mixData = sharedPref.getString("suggestionListShowOrNot", "");
                if(mixData != null){
                    if(mixData.equals("true")){
                        // Fully collapsed means the offset's absolute value equals the total
                        // scroll range: with a range of 400 pixels an offset of -400 gives 0 and
                        // shows the arrow, while -399 gives -1 and hides it.
                        if(Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                            if(scrollImageView) scrollUpImage.setVisibility(View.VISIBLE);
                            scrollImageView = true;
                        } else {
                            scrollUpImage.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        // Touches on the lower panel close the server panel as well, and the event is consumed
        // here.
        bottomLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        // The app bar starts expanded, so the arrow, which appears only at full collapse, is
        // hidden when the screen opens.
        appBarLayout.setExpanded(true);
        //intilize Firebase
        try{
            // The legacy Firebase client needs the Android context before any Firebase reference
            // is created; a failure here is only printed, and each loader below sets the context
            // again.
            Firebase.setAndroidContext(this);
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }
        refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Pull to refresh only stops the spinner unless one of the two suggestion
                        // flags is true, compared ignoring case, unlike the exact match in the
                        // layout choice further down.
                        refreshLayout.setRefreshing(true);
                        SharedPreferences sharedPref = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                        Objects.requireNonNull(sharedPref);
                        String suggestionListShowOrNot = sharedPref.getString("suggestionListShowOrNot", "");
                        String playerSugggestionList = sharedPref.getString("playerSugggestionList", "");
                        if(suggestionListShowOrNot != null){
                            if(!suggestionListShowOrNot.equalsIgnoreCase("true") && !playerSugggestionList.equalsIgnoreCase("true")){
                                refreshLayout.setRefreshing(false);
                            }
                            else{
                                // While WebDetailActivity.MovieDataOnlineLoadFirstTime is true the
                                // full catalogue has not been downloaded yet, so it is fetched and
                                // the loader's callback rebuilds the list. Both loaders clear that
                                // flag, so later refreshes take the cached branch.
                                if(WebDetailActivity.MovieDataOnlineLoadFirstTime){
                                    // Ten-second cap on the spinner; ticks are ignored and only
                                    // onFinish acts. The loaders and getRandomList cancel it when
                                    // their data arrives first.
                                    loadDataTimer = new CountDownTimer(10000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                        }
                                        @Override
                                        public void onFinish() {
                                            refreshLayout.setRefreshing(false);
                                        }
                                    };
                                    loadDataTimer.start();
                                    // A missing databaseUseOrNot defaults to false, which selects
                                    // the Firebase catalogue; any other value selects the
                                    // allData.php endpoint.
                                    String databaseUseOrNot = sharedPref.getString("databaseUseOrNot", "false");
                                    if(databaseUseOrNot != null){
                                        if(databaseUseOrNot.equalsIgnoreCase("false")){
                                            getDataFromFirebaseBase(false);
                                        }
                                        else{
                                            getAllDataFromDatabase();
                                        }
                                    }
                                    // Returning here leaves the spinner running; the loader
                                    // callback or the timer turns it off.
                                    return;
                                }
                                else {
                                    // With the catalogue already cached, the list is rebuilt at
                                    // once from preferences, and getRandomList stops the spinner
                                    // when done.
                                    recommendedList();
                                }
                            }
                        }
                    }
                });
        // Spinner colour for pull to refresh, from a resource id.
        refreshLayout.setColorScheme(R.color.holo_light_primary);

        //third party ad is here
        interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        // Both banner containers start hidden; the panel choice below shows at most one of them.
        final RelativeLayout bannerContainer = findViewById(R.id.banner_container_layout);
        final RelativeLayout ownBannerLayout = findViewById(R.id.ownBannerLayout);
        bannerContainer.setVisibility(View.GONE);
        ownBannerLayout.setVisibility(View.GONE);
        final TextView recemenderListText = findViewById(R.id.recemenderListText);
        //fill values from intent
        setJazzeAllValues();
        checkVideoSaveAlreadyORNot();
        SharedPreferences sharedPref = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        Objects.requireNonNull(sharedPref);
        // Three layouts for the lower panel. With suggestionListShowOrNot exactly true the
        // recommended list and pull to refresh are shown. Otherwise refresh is disabled;
        // adLayoutShowOrNot true selects the own-ad carousel, and any other value selects a
        // Facebook native ad. The layout fixed here stays for the life of the screen.
        String suggestionListShowOrNot = sharedPref.getString("suggestionListShowOrNot", "");
        if(suggestionListShowOrNot != null){
            if(suggestionListShowOrNot.equals("true")){
                bannerContainer.setVisibility(View.GONE);
                recemenderListText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);//recommended list
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.setEnabled(true);
                recommendedList();
            }
            else{
                // Even in the ad layouts, playerSugggestionList true builds the recommended list,
                // which is then cached in preferences though its recycler view is hidden below.
                String playerSugggestionList = sharedPref.getString("playerSugggestionList", "");
                String adLayoutShowOrNot = sharedPref.getString("adLayoutShowOrNot", "");
                if(playerSugggestionList != null){
                    if(playerSugggestionList.equals("true")) recommendedList();
                }
                if(adLayoutShowOrNot != null){
                    // Own-ad carousel layout: the recommended list and loading bar are hidden, any
                    // refresh timer is cancelled, and adShowinLayout fills the pager from cache or
                    // from the server.
                    if(adLayoutShowOrNot.equalsIgnoreCase("true")){
                        bannerContainer.setVisibility(View.GONE);
                        ownBannerLayout.setVisibility(View.VISIBLE);
                        recemenderListText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        loadBarLayout.setVisibility(View.GONE);
                        if(loadDataTimer != null) loadDataTimer.cancel();
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setEnabled(false);
                        adShowinLayout();
                    }
                    else{
                        ownBannerLayout.setVisibility(View.GONE);
                        bannerContainer.setVisibility(View.VISIBLE);
                        //change Weight wrap_content ----> match_parent
                        LinearLayout.LayoutParams bannerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx());
                        bannerLayoutParams.setMargins(0, 30, 0, 0);
                        bannerContainer.setLayoutParams(bannerLayoutParams);
                        recemenderListText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        loadBarLayout.setVisibility(View.GONE);
                        if(loadDataTimer != null) loadDataTimer.cancel();
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setEnabled(false);
                        //Facebook Native ad
                        final RelativeLayout facebooklayout =  findViewById(R.id.banner_container);
                        // The native ad is requested once. On success it is rendered with a fixed
                        // template of colours and added at 1000 pixels tall; errors, clicks and
                        // impressions are ignored, so a failed load leaves the container empty.
                        NativeAd nativeAd = new NativeAd(this, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
                        NativeAdListener nativeAdListener = new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {

                            }
                            @Override
                            public void onError(Ad ad, AdError error) {

                            }
                            @Override
                            public void onAdLoaded(Ad ad) {
                                NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                                        .setBackgroundColor(Color.LTGRAY)
                                        .setTitleTextColor(Color.BLACK)
                                        .setDescriptionTextColor(Color.BLACK)
                                        .setButtonColor(Color.YELLOW)
                                        .setButtonTextColor(Color.BLACK);
                                View adView = NativeAdView.render(DetailActivity.this, nativeAd, viewAttributes);
                                facebooklayout.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000));
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }
                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        };
                        try{
                            // An invalid load configuration is printed and also leaves the banner
                            // empty.
                            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
                        }
                        catch (IllegalArgumentException e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // getting the stored interstitial ad id
        String admobinterstitialId = sharedPref.getString("admobinterstitialId", null);
        //initialize Mobile ads
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        // With a cached id the AdMob interstitial is built from it at once. Without one the id is
        // fetched first: from Firebase when firebaseUseOrNot is true, which is also its default,
        // otherwise from the list SplashActivity loaded. Both fetch paths cache the ids for later
        // screens and then load the ad.
        if(admobinterstitialId != null) {
            //initialize first advertisement id
            FirstInterstitialAd = new InterstitialAd(this);
            // The ad unit id has to be set before any load request is made on this object.
            FirstInterstitialAd.setAdUnitId(admobinterstitialId);
        }
        else{
            try{
                String mixData = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).getString("firebaseUseOrNot", "true");
                if(mixData != null){
                    if(mixData.equalsIgnoreCase("true")){getAdmobId();} else{getMysqlAdmobId();}
                }
            }
            catch (NullPointerException e){
                e.printStackTrace();
            }
        }
        // FirstadManage attaches listeners to whichever ad objects exist at this moment, so it has
        // to run after the id branch above. The synchronous MySQL path has already replaced
        // FirstInterstitialAd by now, while the Firebase path replaces it later, from its
        // callback.
        FirstadManage();
    }
    /**
     * Each start, including a return from a player or the download screen, rechecks the network,
     * clears the pending-download flag so a later ad close does not reopen the download screen,
     * closes the server panel and counts toward the next Facebook interstitial.
     */
    @Override
    protected void onStart() {
        super.onStart();
        internetCheck.checkInternet(this);
        downloadActivityFlag = false;
        if(playerServerLayout.getVisibility() == View.VISIBLE){
            playerServerLayout.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
        }
        //Ad logic for detailAcitvity
        adCountLogic();
    }
    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }
    //for alert dialog box----------
    @Override
    protected void onPause() {
        super.onPause();
        // The network dialog is cancelled while the screen is not in the foreground.
        internetCheck.cancelDailogBox();
    }
    /**
     * The carousel is stopped before super.onStop. super.onStop is called on both paths because
     * the framework requires it; an IllegalArgumentException from the stop only moves the call
     * into the catch block.
     */
    @Override
    protected void onStop() {
        internetCheck.ondestory(this);
        try{
            AutoStopScroll();
            super.onStop();
        }
        catch (IllegalArgumentException e){
            super.onStop();
        }
    }
    @Override
    protected void onDestroy() {
        // Releases the Facebook interstitial, stops the parts retry timer so it cannot fire a
        // request after the screen is gone, and detaches the AdMob id listener from its node.
        super.onDestroy();
        if(interstitialAd != null) interstitialAd.destroy();
        if(partsDataTimer != null) partsDataTimer.cancel();
        if(admobIdBase != null && admobIdListener != null) admobIdBase.removeEventListener(admobIdListener);
    }
    /**
     * With backFlag 5 the back action starts PlayerActivity with FLAG_ACTIVITY_CLEAR_TOP, which
     * finishes any activities above an existing instance of it, and then finishes this one. Any
     * other value uses the default back behaviour. The slide-down animation is applied after
     * either path.
     */
    @Override
    public void onBackPressed() {
        if(backFlag == 5){
            Intent intent = new Intent(this, PlayerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        else{
            super.onBackPressed();
        }
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    /**
     * Paces the Facebook interstitial. The static counter climbs on each call, from onStart and
     * from the two AdMob id loaders, and the third call resets it to 0 and requests an ad. Trace:
     * starting from 0, three onStart calls make it 1, 2 and 3, and the third loads the ad and
     * resets it. Load errors are printed and do not stop the screen.
     */
    private void adCountLogic(){
        AdCounter++;
        if(AdCounter == 3){
            AdCounter = 0;
            if(interstitialAd != null){
                try { interstitialAd.loadAd(); }
                catch (IllegalArgumentException | IllegalStateException e) {  e.printStackTrace(); }
            }
        }
    }

    /**
     * Reads the AdMob ad unit ids from the jazzeadmob node under the Firebase base URL stored as
     * mixData. When mixData is missing or the text false, nothing is requested and
     * FirstInterstitialAd stays as onCreate left it.
     */
    private void getAdmobId() {
        try{
            Firebase.setAndroidContext(this);
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }
        String mixData = "false";
        try{
            SharedPreferences sharedPref = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
            mixData = sharedPref.getString("mixData", "false");
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }
        if(mixData != null && !mixData.equalsIgnoreCase("false")) {
            // keepSynced asks the client to keep this node's data synchronised locally even while
            // no listener is attached, so later reads can be served from the local copy.
            Firebase curBase = new Firebase(mixData + "jazzeadmob");
            curBase.keepSynced(true);
            // The listener is stored so onDestroy can detach it. Until then every change to the
            // node runs the callback again, which rebuilds and reloads the interstitial and counts
            // toward adCountLogic.
            admobIdBase = curBase;
            admobIdListener = curBase.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    try{
                        // Every one of the five ids is required. If any child is missing,
                        // requireNonNull throws before anything is written, the exception is
                        // printed, and the cached ids and the current ad stay as they were.
                        String admobinterstitialId = Objects.requireNonNull(snapshot.child("interstitialld").getValue()).toString();
                        String admobVideoId = Objects.requireNonNull(snapshot.child("videold").getValue()).toString();
                        String admobAppodealId = Objects.requireNonNull(snapshot.child("appodealld").getValue()).toString();
                        String admobBannerId = Objects.requireNonNull(snapshot.child("bannerid").getValue()).toString();
                        String admobNativeId = Objects.requireNonNull(snapshot.child("nativeid").getValue()).toString();
                        // The ids are cached in preferences, so the next onCreate finds
                        // admobinterstitialId and skips this lookup. The banner id is also written
                        // to a static field on SplashActivity.
                        SharedPreferences sharedPref = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("admobinterstitialId", admobinterstitialId);
                        editor.putString("admobvideoId", admobVideoId);
                        editor.putString("appodealld", admobAppodealId);
                        editor.putString("bannerId", admobBannerId);
                        editor.putString("nativeId", admobNativeId);
                        editor.apply();
                        SplashActivity.ADMOB_BANNER_ID = admobBannerId;
                        //initialize first advertisement id
                        FirstInterstitialAd = new InterstitialAd(DetailActivity.this);
                        FirstInterstitialAd.setAdUnitId(admobinterstitialId);
                        FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
                        adCountLogic();
                    }
                    catch (NullPointerException e){e.printStackTrace();}
                }
                @Override
                public void onCancelled(FirebaseError error) { }
            });
        }
    }

    /**
     * Same steps as getAdmobId, but synchronous, with the ids read from the static mixList on
     * SplashActivity. If mixList is null the NullPointerException is printed and nothing is cached
     * or loaded. Because this finishes before onCreate reaches FirstadManage, the ad created here
     * receives that method's listeners.
     */
    private void getMysqlAdmobId() {
        try{
            String admobinterstitialId = SplashActivity.mixList.getAdmobInterstitialid();
            String admobVideoId = SplashActivity.mixList.getAdmobVideoid();
            String admobAppodealId = SplashActivity.mixList.getAdmobAppodealid();
            String admobBannerId = SplashActivity.mixList.getAdmobBannerid();
            String admobNativeId = SplashActivity.mixList.getAdmobNativeid();
            SharedPreferences sharedPref = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("admobinterstitialId", admobinterstitialId);
            editor.putString("admobvideoId", admobVideoId);
            editor.putString("appodealld", admobAppodealId);
            editor.putString("bannerId", admobBannerId);
            editor.putString("nativeId", admobNativeId);
            editor.apply();
            SplashActivity.ADMOB_BANNER_ID = admobBannerId;
            //initialize first advertisement id
            FirstInterstitialAd = new InterstitialAd(DetailActivity.this);
            FirstInterstitialAd.setAdUnitId(admobinterstitialId);
            FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
            adCountLogic();
        }
        catch (NullPointerException e){ e.printStackTrace(); }
    }

    /**
     * Attaches the show-on-load listeners. The Facebook listener is only built here and is passed
     * in only when the AdMob ad fails to load, which makes Facebook the fallback for that path.
     * The AdMob listener shows its ad as soon as it loads, and on close opens the download screen
     * when the download icon started this round.
     */
    private void FirstadManage(){
        //interstitial ad listener in Facebook
        if(interstitialAd != null) {
            interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) { }
                @Override
                public void onAdLoaded(Ad ad) { interstitialAd.show(); }
                @Override
                public void onAdClicked(Ad ad) { }
                @Override
                public void onLoggingImpression(Ad ad) { }
                @Override
                public void onInterstitialDisplayed(Ad ad) { }
                @Override
                public void onInterstitialDismissed (Ad ad){ }
            };
        }
        //interstital ad listener AdMob
        if(FirstInterstitialAd != null) {
            try{
                // The listener goes on the AdMob object that exists now; an ad created later by
                // getAdmobId is a new object and does not carry it.
                FirstInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() { FirstInterstitialAd.show(); }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // On an AdMob failure the Facebook ad is requested with the listener built
                        // above, so that request also shows as soon as it loads.
                        if (interstitialAd != null) { interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build()); }
                    }
                    @Override
                    public void onAdOpened() { }
                    @Override
                    public void onAdLeftApplication() { }
                    @Override
                    public void onAdClosed() {
                        // downloadActivityFlag is set only by the download icon and cleared in
                        // onStart, so this branch opens InnerDownloadActivity with the same extras
                        // as the icon's own launch. key, path, episode and the two latest flags
                        // are sent as the text false.
                        if(downloadActivityFlag){
                            Intent intent = new Intent(DetailActivity.this, InnerDownloadActivity.class);
                            intent.putExtra("videoUrl", videoUrl);
                            intent.putExtra("movieName", movieName);
                            intent.putExtra("key", "false");
                            intent.putExtra("path", "false");
                            intent.putExtra("episode", "false");
                            intent.putExtra("imageHorizontalPoster", horizontalImage);
                            intent.putExtra("imageVericalPoster", verticalImage);

                            intent.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            intent.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            intent.putExtra("Catergory", catergory);
                            intent.putExtra("rating", rating);
                            intent.putExtra("Industry", Industry);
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
            catch (NullPointerException e){e.printStackTrace();}
        }
    }


    //Load Ads layout in Side ##PrivateAds
    private void adsLayout(){
        // Downloads the app's own ad list from nativeAdLayout.php under the stored urlPath, caches
        // it as JSON under nativeAdLayoutList and shows it through adShowinLayout. adShowinLayout
        // calls this method when the cache is empty, and this method calls adShowinLayout after
        // storing a reply. With urlPath missing or the text false the task returns null and
        // nothing changes.
        String path = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).getString("urlPath", "false");
        try{
            // Local AsyncTask: doInBackground does the HTTP exchange off the main thread and
            // onPostExecute parses on the main thread. It runs on the thread pool executor so it
            // does not queue behind other tasks on the default serial executor.
            class loginUser extends AsyncTask<String,Void,String> {
                @Override
                protected void onPreExecute() {
                }
                @Override
                protected String doInBackground(String... strings) {
                    // The only caller passes getAllMovieData, so this check passes; the request
                    // also needs a configured path.
                    String behaviour = strings[0];
                    if(path != null){
                        if(behaviour.equals("getAllMovieData") && !path.equalsIgnoreCase("false")){
                            String mixAdresss = path + "PhpFile/nativeAdLayout.php";
                            HttpURLConnection httpURLConnection = null;
                            try {
                                URL url = new URL(mixAdresss);
                                httpURLConnection = (HttpURLConnection) url.openConnection();
                                // Posts referNo=false as a URL-encoded form body with five-second
                                // connect and read timeouts. The reply is decoded as ISO-8859-1
                                // and its lines are joined without separators before JSON parsing.
                                httpURLConnection.setRequestMethod("POST");
                                httpURLConnection.setDoOutput(true);
                                httpURLConnection.setDoInput(true);
                                httpURLConnection.setReadTimeout(5000);
                                httpURLConnection.setConnectTimeout(5000);
                                OutputStream outputStream = httpURLConnection.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                String data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                bufferedWriter.write(data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();
                                InputStream inputStream = httpURLConnection.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                StringBuilder list = new StringBuilder();
                                String line = "";
                                while ((line = bufferedReader.readLine()) != null) { list.append(line); }
                                bufferedReader.close();
                                inputStream.close();
                                httpURLConnection.disconnect();
                                return list.toString();

                            }
                            catch (IOException | NullPointerException | IllegalArgumentException e){e.printStackTrace();}
                            finally { if (httpURLConnection != null) httpURLConnection.disconnect(); }
                        }
                    }
                    // Any I/O or URL failure, or a missing path, returns null, which onPostExecute
                    // ignores, leaving the carousel as it was.
                    return null;
                }
                @Override
                protected void onPostExecute(String s) {
                    if(s != null) {
                        try {
                            // Expects an object with a nativeAdList array of imageUrl and
                            // advertismentUrl pairs. getString throws JSONException for a missing
                            // field, and only NullPointerException is caught per entry, so one
                            // incomplete entry ends the parse for the whole reply.
                            JSONArray list = new JSONObject(s).getJSONArray("nativeAdList");
                            List<JustAddedMessages> nativeAdLayoutList = new ArrayList<>();
                            try {
                                for (int i = 0; i < list.length(); i++) {
                                    JSONObject mixList = list.getJSONObject(i);
                                    try {
                                        String imageUrl = mixList.getString("imageUrl");
                                        String url = mixList.getString("advertismentUrl");
                                        nativeAdLayoutList.add(new JustAddedMessages(imageUrl, url));
                                    } catch (NullPointerException e) {e.printStackTrace();}
                                }
                                try {
                                    SharedPreferences sharedPref = DetailActivity.this.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPref.edit();
                                    Gson gson = new Gson();
                                    // The whole list replaces the stored one, then adShowinLayout
                                    // reads it back from preferences and binds it.
                                    String nativeAdLayoutVale = gson.toJson(nativeAdLayoutList);
                                    editor.putString("nativeAdLayoutList", nativeAdLayoutVale);
                                    editor.apply();
                                    adShowinLayout();
                                }
                                catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException | ClassCastException  e){e.printStackTrace();}
                            }
                            catch (JSONException | NullPointerException e) {e.printStackTrace();}
                        }
                        catch (JSONException | NullPointerException e){e.printStackTrace();}
                    }
                }
            }
            // Started on the thread pool; the same call shape is used by every PHP request in this
            // class.
            new loginUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");
        }
        catch (NullPointerException e){e.printStackTrace();}
    }

    //ad sho in layout using adapter
    private void adShowinLayout(){
        // An empty adapter is attached first so the pager always has an adapter, even if nothing
        // is stored. The stored JSON is then decoded with Gson; a non-empty list goes to
        // showImageAdapter, while an empty, missing or unreadable one triggers a download through
        // adsLayout.
        List<JustAddedMessages> imageList = new ArrayList<>();
        AdlayoutPageAdapter pageAdapter1 = new AdlayoutPageAdapter(this, imageList);
        InfinitePagerAdapter pageAdapter = new InfinitePagerAdapter(pageAdapter1);
        viewPager.setAdapter(pageAdapter);
        try{
            SharedPreferences prfs = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = prfs.getString("nativeAdLayoutList", null);
            // The TypeToken keeps the generic element type, which Gson needs to build
            // JustAddedMessages objects instead of plain maps.
            Type type = new TypeToken<List<JustAddedMessages>>(){}.getType();
            if(json != null) { imageList  = gson.fromJson(json, type); }
        }
        catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e){
            e.printStackTrace();
        }
        // Gson can return null, for example for stored JSON text null, so the list is normalised
        // before its size is read.
        if(imageList == null){ imageList = new ArrayList<>(); }
        if(imageList.size() > 0) { showImageAdapter(imageList.size(), imageList); }
        else{ adsLayout(); }
    }


    /**
     * Binds the ads to the pager through InfinitePagerAdapter, stores that adapter in the
     * pageAdapter field the auto-scroll runnable reads its count from, resumes at the static
     * imagePosition and starts auto scroll. A finger drag stops the timer and the settling phase
     * restarts it, so the five-second wait begins again after each manual swipe.
     */
    private void showImageAdapter(final int size, final List<JustAddedMessages> imagesList){
        try{
            pageAdapter = new InfinitePagerAdapter(new AdlayoutPageAdapter(this, imagesList));
            viewPager.setAdapter(pageAdapter);
        }
        catch (NullPointerException e){e.printStackTrace();}

        try {
            // An out-of-range position from an earlier, longer list is caught and printed rather
            // than thrown.
            viewPager.setCurrentItem(imagePosition);
        } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                  @Override
                  public void onPageScrolled(int i, float v, int i1) { }
                  @Override
                  public void onPageSelected(int selectedPosition) { imagePosition = selectedPosition; }
                  @Override
                  public void onPageScrollStateChanged(int i) { if (i == ViewPager.SCROLL_STATE_DRAGGING) {  AutoStopScroll(); } else if (i == ViewPager.SCROLL_STATE_SETTLING) {AutoStartScroll();}}
        });
        AutoStartScroll();
    }

    // Auto start of viewpager
    private void AutoStartScroll() {
        // Clears any pending callbacks first, so an older runnable does not keep ticking alongside
        // the new one. Each tick, every 5000 ms, moves to the next position, wraps to 0 once the
        // position equals the adapter count, and then reposts itself.
        AutoStopScroll();
        // new Handler() binds to the calling thread's looper. Every caller here runs on the main
        // thread, so the pager is always touched from the UI thread.
        handler = new Handler();
        runnable = new Runnable(){
            @Override
            public void run() {
                try {
                    int count = pageAdapter.getCount();
                    // Wrap rule: when imagePosition already equals the count the next tick goes to
                    // 0; otherwise it moves up by one.
                    if(count == imagePosition) { imagePosition = 0; }
                    else { imagePosition = imagePosition + 1; }
                    viewPager.setCurrentItem(imagePosition);
                } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {e.printStackTrace();}
                // Reposting from inside run keeps the loop going until AutoStopScroll removes it.
                handler.postDelayed(this, 5000);
            }
        };
        handler.postDelayed(runnable, 5000);
    }

    //Auto Stop Of Viewpager
    public void AutoStopScroll() {
        // Steps the position back by one, never below 0, because the next tick of AutoStartScroll
        // adds one before showing a page. AutoStartScroll calls this method first, so a restart at
        // position 3 steps to 2 and its first tick shows 3 again rather than skipping to 4.
        imagePosition = imagePosition - 1;
        if(imagePosition < 0){imagePosition = 0;}
        try{
            if(handler != null){
                if(runnable != null){
                    handler.removeCallbacks(runnable);
                    handler.removeCallbacksAndMessages(runnable);
                    // The null form removes every pending callback and message on this handler,
                    // not only the stored runnable.
                    handler.removeCallbacksAndMessages(null);
                }
            }

        }catch (NullPointerException e) {e.printStackTrace(); }
    }

    /**
     * The like, share, save and download branches first close the server panel if it is open,
     * matching the touch and scroll listeners. The poster and play branches toggle the panel, and
     * the server, trailer and cross branches leave it as it is.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The poster toggles the server panel like the play button. On opening in database
            // mode the URL is requested again only while its spinner still shows, meaning no reply
            // has arrived and the timer has not fired, and the user gets a toast on success. In
            // any other mode the Intent URLs are used and the buttons are shown at once.
            case R.id.BlurImageView: {
                if(playerServerLayout.getVisibility() == View.GONE){
                    playerServerLayout.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);
                    SharedPreferences sharedPref = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                    String databaseUseOrNot = sharedPref.getString("databaseUseOrNot", "false");
                    if(databaseUseOrNot != null){
                        if(databaseUseOrNot.equalsIgnoreCase("true")){
                            if(videoUrlProgressBar.getVisibility() == View.VISIBLE){
                                UpdateVideoUrlFromSearchActivity(true);
                            }
                        }
                        else{
                            videoUrlProgressBar.setVisibility(View.GONE);
                            videoPlayLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                else{
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.button1:
            {
                // FALSE in any case marks a server with no video and gets a toast pointing to the
                // other server. A null URL still goes to playVideo, which passes it on to the
                // player as it is.
                if(videoUrl != null){
                    if(videoUrl.equalsIgnoreCase("FALSE")){
                        Toast.makeText(this, "Try On Server 2 to Play Video", Toast.LENGTH_SHORT).show();
                    }
                    else{playVideo(videoUrl);}
                }
                else{ playVideo(videoUrl);}
                break;
            }
            case R.id.button2: {
               // Mirror of server 1 for videoUrlSecond, with the toast pointing back to server 1.
               if(videoUrlSecond != null){
                   if(videoUrlSecond.equalsIgnoreCase("FALSE")){
                       Toast.makeText(this, "Try On Server 1 to Play Video", Toast.LENGTH_SHORT).show();
                   }
                   else{playVideo(videoUrlSecond);}
               }
               else{playVideo(videoUrlSecond);}
                break;
            }
            case R.id.likelayout: case R.id.likegrey: case R.id.likeblue:{
                 if(playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                // Like only swaps the two icons; nothing is stored, so the like state resets
                // whenever the screen is rebuilt.
                if(likeGrey.getVisibility()== View.VISIBLE){
                    likeGrey.setVisibility(View.GONE);
                    likeBlue.setVisibility(View.VISIBLE);
                }
                else{
                    likeGrey.setVisibility(View.VISIBLE);
                    likeBlue.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.shareButton:{
                if(playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                // Share shows a progress dialog that cannot be dismissed by an outside touch, then
                // shortens a link built from htmlFile. sendInvitation or the failure branch of
                // ShortLink cancels the dialog.
                progressBar = new ProgressDialog(this);
                progressBar.setMessage("Please Wait...");
                progressBar.setCanceledOnTouchOutside(false);
                progressBar.show();
                ShortLink(htmlFile);
                break;
            }
            case R.id.playLayout:{
                if(playerServerLayout.getVisibility() == View.GONE){
                    playerServerLayout.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);
                    SharedPreferences sharedPref = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                    String databaseUseOrNot = sharedPref.getString("databaseUseOrNot", "false");
                    if(databaseUseOrNot != null){
                        if(databaseUseOrNot.equalsIgnoreCase("true")){
                            if(videoUrlProgressBar.getVisibility() == View.VISIBLE){
                                UpdateVideoUrlFromSearchActivity(true);
                            }
                        }
                        else{
                            videoUrlProgressBar.setVisibility(View.GONE);
                            videoPlayLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                else{
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.shareLayout: {
                if(playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                progressBar = new ProgressDialog(this);
                progressBar.setMessage("Please Wait...");
                progressBar.setCanceledOnTouchOutside(false);
                progressBar.show();
                ShortLink(htmlFile);
                break;
            }
            // Swaps the grey and blue save icons and adds the movie to, or removes it from, the
            // watch-later playlist.
            case R.id.savegrey:
            case R.id.saveblue:{
                if(playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                // The icon is swapped before the Firebase call, so the screen does not wait for
                // the network. A failed delete only shows a toast and leaves the icon as swapped.
                if(saveGrey.getVisibility() == View.VISIBLE){
                    saveBlue.setVisibility(View.VISIBLE);
                    saveGrey.setVisibility(View.GONE);
                    saveVideotoDatabase();
                }
                else{
                    saveBlue.setVisibility(View.GONE);
                    saveGrey.setVisibility(View.VISIBLE);
                    deleteVideoToDatabase(catergory);
                }
                break;
            }
            case R.id.crossButton:
                // The cross button takes the same path as the system back key, backFlag rule
                // included.
                onBackPressed();
                break;
            case R.id.downloadIcon:{
                if(playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                // The flag is set even when this branch does not open the download screen, so a
                // later AdMob close can still open it until onStart clears the flag. Only
                // downloadButtonShowOrNot 1 or 2 opens the screen directly; any other value, empty
                // included, does nothing here.
                downloadActivityFlag = true;
                SharedPreferences sharedPref = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                Objects.requireNonNull(sharedPref);
                String DownloadButtonShowOrNot = sharedPref.getString("downloadButtonShowOrNot", "");
                if(DownloadButtonShowOrNot != null){
                    if(!DownloadButtonShowOrNot.equals("")){
                        if(DownloadButtonShowOrNot.equalsIgnoreCase("1") || DownloadButtonShowOrNot.equalsIgnoreCase("2")){
                            Intent intent = new Intent(DetailActivity.this, InnerDownloadActivity.class);
                            intent.putExtra("videoUrl", videoUrl);
                            intent.putExtra("movieName", movieName);
                            intent.putExtra("key", "false");
                            intent.putExtra("path", "false");
                            intent.putExtra("episode", "false");
                            intent.putExtra("imageHorizontalPoster", horizontalImage);
                            intent.putExtra("imageVericalPoster", verticalImage);

                            intent.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            intent.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            intent.putExtra("Catergory", catergory);
                            intent.putExtra("rating", rating);
                            intent.putExtra("Industry", Industry);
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
            }
            case R.id.trailerButton:{
                // The trailer player gets directLinkSecond as its url; setJazzeAllValues shows
                // this button only when that field is present and not FALSE.
                Intent intent = new Intent(DetailActivity.this, TrailerPlayer.class);
                intent.putExtra("url", directLinkSecond);
                startActivity(intent);
                break;
            }
        }
    }
    //all setter method are declare here on onCreate() activity
    private void setJazzeAllValues(){
        // Copies the Intent extras into the movie fields, sets up the URL refresh and the parts
        // strip according to the data source, then fills the text views, the download icon and
        // both posters. Missing string extras become empty strings, except key and path, which
        // become FALSE.
        NewPrintImage.setVisibility(View.GONE);
        String latest = "";
        //last Activity Data Here
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            try{
                // Extra names differ from field names here: url, urlSecond and shareUrl fill
                // videoUrl, videoUrlSecond and htmlFile.
                videoUrl = extras.getString("url", "");
                videoUrlSecond = extras.getString("urlSecond", "");
                downloadUrlFirst = extras.getString("downloadUrlFirst", "");
                downloadUrlSecond = extras.getString("downloadUrlSecond", "");
                directLinkFirst = extras.getString("directLinkFirst", "");
                directLinkSecond = extras.getString("directLinkSecond", "");
                movieName = extras.getString("movieName", "");
                imbdRating = extras.getString("imbd", "");
                horizontalImage = extras.getString("imageHorizontalPoster", "");
                verticalImage = extras.getString("imageVericalPoster", "");

                driveHorizontalImage = extras.getString("driveImageHorizontalPoster", "");
                driveVerticalImage = extras.getString("driveImageVerticalPoster", "");
                catergory = extras.getString("Catergory", "");
                activity = extras.getString("activity", "");
                rating = extras.getString("rating", "");
                Industry = extras.getString("Industry", "");
                htmlFile = extras.getString("shareUrl","");
                latest = extras.getString("latest", "");
                // backFlag is the only integer extra; it defaults to 0, which keeps normal back
                // behaviour.
                backFlag = extras.getInt("backFlag", 0);

                key = extras.getString("key", "FALSE");
                path = extras.getString("path", "FALSE");

                SharedPreferences sharedPref = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                String databaseUseOrNot = sharedPref.getString("databaseUseOrNot", "false");
                if(databaseUseOrNot != null){
                    // Database mode: the play buttons stay hidden until notificationMovie.php
                    // returns fresh URLs for htmlFile, or for at most the three seconds of
                    // videoUrlTimer, which UpdateVideoUrlFromSearchActivity starts. The request
                    // runs in the background, so the path and key checks that follow still see the
                    // Intent values.
                    if(databaseUseOrNot.equalsIgnoreCase("true")){
                        videoUrlProgressBar.setVisibility(View.VISIBLE);
                        videoPlayLayout.setVisibility(View.GONE);
                        // Ticks are ignored; only onFinish acts, swapping the spinner for the play
                        // buttons so the user is never stuck without them.
                        videoUrlTimer = new CountDownTimer(3000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }
                            @Override
                            public void onFinish() {
                                videoUrlProgressBar.setVisibility(View.GONE);
                                videoPlayLayout.setVisibility(View.VISIBLE);
                            }
                        };
                        UpdateVideoUrlFromSearchActivity(false);

                        // The part row shows the path text, so a path of 2 shows 2, and hides for
                        // FALSE in any case or for null.
                        if(path != null){
                            if(!path.equalsIgnoreCase("FALSE")){
                                partsTextRow.setVisibility(View.VISIBLE);
                                upperPartText.setText(path);
                            }
                            else{
                                partsTextRow.setVisibility(View.GONE);
                            }
                        }
                        else{ partsTextRow.setVisibility(View.GONE); }

                        String movieSuggesionPartsShowOrNot = sharedPref.getString("movieSuggesionPartsShowOrNot", "");
                        if(movieSuggesionPartsShowOrNot != null){
                            // Parts load only when movieSuggesionPartsShowOrNot is true and the
                            // movie has a key other than FALSE. In database mode partsDataTimer
                            // makes getVideoPartsForDataBase run again every three seconds: each
                            // call restarts the timer and only a non-null reply cancels it.
                            if(movieSuggesionPartsShowOrNot.equalsIgnoreCase("true")){
                                if(!key.equalsIgnoreCase("FALSE")){
                                    partsDataTimer = new CountDownTimer(3000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                        }
                                        @Override
                                        public void onFinish() {
                                            getVideoPartsForDataBase();
                                        }
                                    };
                                    getVideoPartsForDataBase();
                                }
                                else{
                                    // A movie with no key has no parts group, so only the spinner
                                    // is hidden and the label stays hidden from onCreate.
                                    partsProgressBar.setVisibility(View.GONE);
                                }
                            }
                            else{
                                // With the parts feature off, label, spinner and strip are all
                                // hidden.
                                partText.setVisibility(View.GONE);
                                partsProgressBar.setVisibility(View.GONE);
                                partsRecyclerView.setVisibility(View.GONE);
                            }
                        }
                        else{
                            partText.setVisibility(View.GONE);
                            partsProgressBar.setVisibility(View.GONE);
                            partsRecyclerView.setVisibility(View.GONE);
                        }
                    }
                    else{

                        // Firebase mode uses the cached catalogue instead, after a 500 ms delay on
                        // the main thread. getVideoPartsForFirebaseOffline may first download the
                        // catalogue and come back here through its callback.
                        if(path != null){
                            if(!path.equalsIgnoreCase("FALSE")){
                                partsTextRow.setVisibility(View.VISIBLE);
                                upperPartText.setText(path);
                            }
                            else{
                                partsTextRow.setVisibility(View.GONE);
                            }
                        }
                        else{ partsTextRow.setVisibility(View.GONE); }

                        String movieSuggesionPartsShowOrNot = sharedPref.getString("movieSuggesionPartsShowOrNot", "");
                        if(movieSuggesionPartsShowOrNot != null){
                            if(movieSuggesionPartsShowOrNot.equalsIgnoreCase("true")){
                                if(!key.equalsIgnoreCase("FALSE")){
                                    new android.os.Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            getVideoPartsForFirebaseOffline();
                                        }
                                    }, 500);
                                }
                                else{
                                    partsProgressBar.setVisibility(View.GONE);
                                }
                            }
                            else{
                                partText.setVisibility(View.GONE);
                                partsProgressBar.setVisibility(View.GONE);
                                partsRecyclerView.setVisibility(View.GONE);
                            }
                        }
                        else{
                            partText.setVisibility(View.GONE);
                            partsProgressBar.setVisibility(View.GONE);
                            partsRecyclerView.setVisibility(View.GONE);
                        }

                    }
                }
            }
            catch (NullPointerException e){
                e.printStackTrace();
            }
        }
        // latest equal to yes in any case shows the new-print badge, which starts hidden at the
        // top of this method.
        if(!latest.equalsIgnoreCase("")){
            if(latest.equalsIgnoreCase("yes")){
                NewPrintImage.setVisibility(View.VISIBLE);
            }
        }
        // Names over 55 characters are cut to their first 50 plus an ellipsis: a 60-character name
        // becomes 53 characters, while one of exactly 55 is shown whole. An empty name shows N/A.
        if(!movieName.equalsIgnoreCase("")){
            String Name = movieName;
            if(Name.length() > 55){
                StringBuilder reducedText = new StringBuilder();
                for(int i = 0; i < 50; i++){
                    reducedText.append(Name.charAt(i));
                }
                reducedText.append("...");
                Name = reducedText.toString();
            }
            movieNameText.setText(Name);
        }
        else{movieNameText.setText("N/A");}
        // rating fills the print label, and FALSE, English and Hindi all display as HD 720p.
        if(!rating.equalsIgnoreCase("")){
            if(rating.equalsIgnoreCase("FALSE") || rating.equalsIgnoreCase("English") || rating.equalsIgnoreCase("Hindi")){
                printNameText.setText("HD 720p");
            }
            else{
                printNameText.setText(rating);
            }
        }
        else{printNameText.setText("N/A");}
        // directLinkFirst is shown in the language label; FALSE or empty shows N/A.
        if(!directLinkFirst.equalsIgnoreCase("")){
            if(directLinkFirst.equalsIgnoreCase("FALSE")){languageNameText.setText("N/A");}
            else{ languageNameText.setText(directLinkFirst);}
        }
        else{languageNameText.setText("N/A");}
        // HollywoodEnglish is shortened to Hollywood; any other industry is shown as stored.
        if(!Industry.equalsIgnoreCase("")){
            if(Industry.equalsIgnoreCase("HollywoodEnglish")){IndustryNameText.setText("Hollywood");}
            else{ IndustryNameText.setText(Industry);}
        }
        else{IndustryNameText.setText("N/A");}
        if(!catergory.equalsIgnoreCase("")){
            if(!catergory.equalsIgnoreCase("FALSE")){
                // The copy has to happen here, before the poster requests at the end of this
                // method read the vertical fields.
                if(catergory.equalsIgnoreCase("short movie")){ //use the horizontal posters as the vertical ones
                    driveVerticalImage = driveHorizontalImage;
                    verticalImage = horizontalImage;
                }
                catergoryNameText.setText(catergory);
            }
            else{catergoryNameText.setText("N/A");}
        }
        else{catergoryNameText.setText("N/A");}
        // A rating such as 7.4 shows as 7.4/10; FALSE and NA show N/A, and an empty rating leaves
        // the label's layout text unchanged.
        if(!imbdRating.equalsIgnoreCase("")){
            if(!imbdRating.equalsIgnoreCase("FALSE") && !imbdRating.equalsIgnoreCase("NA")){
                String text = imbdRating+"/10";
                imbdNameText.setText(text);
            }
            else{imbdNameText.setText("N/A");}
        }
        // The trailer button needs directLinkSecond to be present and not FALSE; an empty string
        // still shows it.
        if(directLinkSecond != null){
            if(!directLinkSecond.equalsIgnoreCase("FALSE")){
                trailerButton.setVisibility(View.VISIBLE);
            }
            else{
                trailerButton.setVisibility(View.GONE);
            }
        }
        else{
            trailerButton.setVisibility(View.GONE);
        }

        SharedPreferences sharedPref = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        Objects.requireNonNull(sharedPref);
        // downloadButtonShowOrNot 3 hides the download icon. Any other non-empty value hides it
        // only for activity 2, the Youtube branch of playVideo, and shows it otherwise. An empty
        // flag or an empty activity leaves the icon as the layout sets it.
        String DownloadButtonShowOrNot = sharedPref.getString("downloadButtonShowOrNot", "");
        if(DownloadButtonShowOrNot != null){
            if(!DownloadButtonShowOrNot.equals("")) {
                if(DownloadButtonShowOrNot.equalsIgnoreCase("3")){
                    downloadButton.setVisibility(View.GONE);
                }
                else {
                    try {
                        if (!activity.equalsIgnoreCase("")) {
                            if (activity.equalsIgnoreCase("2")) {
                                downloadButton.setVisibility(View.GONE);
                            } else {
                                downloadButton.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // now call image using Glide Library
        try {
            // The drive poster URL is tried first with Glide. On failure Picasso loads the plain
            // horizontal URL into the same view at 400 by 400 with a banner placeholder; returning
            // true tells Glide the failure is handled, so it does not apply its own error
            // drawable. onResourceReady returns false so Glide sets the loaded image itself.
            Glide.with(this).load(driveHorizontalImage).apply(new RequestOptions()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // An empty plain URL skips the Picasso fallback, leaving the view as Glide's
                    // failed request left it.
                    if(!horizontalImage.isEmpty()) {
                        try {
                            Picasso.get().load(horizontalImage).error(R.drawable.banner_hoirzontal_image).resize(400,400).placeholder(R.drawable.banner_hoirzontal_image).into(blurImageView);
                        }
                        catch (IllegalArgumentException | NullPointerException error){
                            error.printStackTrace();
                        }
                    }
                    return true;
                }
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(blurImageView);
        }
        catch (IllegalArgumentException | NullPointerException error){
            error.printStackTrace();
        }
        try {
            // Same fallback for the vertical poster, with a 200 by 200 Picasso resize and its own
            // placeholder.
            Glide.with(this).load(driveVerticalImage).apply(new RequestOptions()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if(!verticalImage.isEmpty()){
                        try {
                            Picasso.get().load(verticalImage).error(R.drawable.bannerimage).resize(200, 200).placeholder(R.drawable.bannerimage).into(verticalImageView);
                        }
                        catch (IllegalArgumentException | NullPointerException error){
                            error.printStackTrace();
                        }
                    }
                    return true;
                }
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(verticalImageView);
        }
        catch (IllegalArgumentException | NullPointerException e1){
            e1.printStackTrace();
        }
    }

    /**
     * Asks getMovieParts.php for the parts that share this movie's key, sorts them by part number,
     * caches them under movieParts and binds them to the parts strip. Starting the timer on each
     * call is what makes the retry repeat until a reply arrives.
     */
    private void getVideoPartsForDataBase(){
        if(partsDataTimer != null) partsDataTimer.start();
        String path = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).getString("urlPath", "false");
        try{
            class loginUser extends AsyncTask<String,Void,String> {
                @Override
                protected void onPreExecute() {
                }
                @Override
                protected String doInBackground(String... strings) {
                    String behaviour = strings[0];
                    if(path != null){
                        if(behaviour.equals("getAllMovieData") && !path.equalsIgnoreCase("false")){
                            String mixAdresss = path + "PhpFile/getMovieParts.php";
                            HttpURLConnection httpURLConnection = null;
                            try {
                                URL url = new URL(mixAdresss);
                                httpURLConnection = (HttpURLConnection) url.openConnection();
                                httpURLConnection.setRequestMethod("POST");
                                httpURLConnection.setDoOutput(true);
                                httpURLConnection.setDoInput(true);
                                httpURLConnection.setReadTimeout(5000);
                                httpURLConnection.setConnectTimeout(5000);
                                OutputStream outputStream = httpURLConnection.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                // Sends htmlFile and the key as partName, both URL-encoded; the
                                // reply is read the same way as in the other requests.
                                String data = URLEncoder.encode("htmlFile", "UTF-8") + "=" + URLEncoder.encode(htmlFile, "UTF-8") + "&"
                                        + URLEncoder.encode("partName", "UTF-8") + "=" + URLEncoder.encode(key, "UTF-8");
                                bufferedWriter.write(data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();
                                InputStream inputStream = httpURLConnection.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                StringBuilder list = new StringBuilder();
                                String line = "";
                                while ((line = bufferedReader.readLine()) != null) { list.append(line); }
                                bufferedReader.close();
                                inputStream.close();
                                httpURLConnection.disconnect();
                                return list.toString();

                            }
                            catch (IOException | NullPointerException | IllegalArgumentException e){e.printStackTrace();}
                            finally { if (httpURLConnection != null) httpURLConnection.disconnect(); }
                        }
                    }
                    return null;
                }
                @Override
                protected void onPostExecute(String result) {
                    // Only a non-null reply stops the retry. A null one, from a failed request,
                    // lets the timer fire and call again.
                    if(result != null){
                        if(partsDataTimer != null) partsDataTimer.cancel();
                        try {
                            // Each entry of partsList needs all 21 string fields; a missing one
                            // throws JSONException, caught below, and then the spinner stays
                            // visible until a later reply is handled.
                            JSONArray list = new JSONObject(result).getJSONArray("partsList");
                            try {
                                if(list.length() >= 0){
                                    List<JustAddedMessages> messagesList = new ArrayList<>();
                                    for (int i = 0; i < list.length(); i++) {
                                        JSONObject mixList = list.getJSONObject(i);
                                        try {
                                            messagesList.add(new JustAddedMessages(mixList.getString("activity"),mixList.getString("ImageUrlHorizontal"),mixList.getString("ImageUrlVertical"),mixList.getString("videoUrl"), mixList.getString("videoUrlSecond"),mixList.getString("downloadUrlOne"), mixList.getString("downloadUrlSecond"),mixList.getString("directOne"), mixList.getString("directSecond"), mixList.getString("movieName"), mixList.getString("imbd"), mixList.getString("catergory"), mixList.getString("rating"), mixList.getString("htmlFile"), mixList.getString("Industry"), mixList.getString("latest"), mixList.getString("latestCatergory"), mixList.getString("keyName"), mixList.getString("pathName"), mixList.getString("driveImageUrlHorizontal"), mixList.getString("driveImageUrlVertical")));
                                        } catch (NullPointerException e) {e.printStackTrace();}
                                    }
                                    if(messagesList.size() > 0){
                                        // Room for at least 20 parsed part numbers. Slots that are
                                        // never filled keep the value 0.
                                        int[] numArray = new int[Math.max(20, messagesList.size())];
                                        // Paths that are not integers are skipped without
                                        // advancing count, so the parsed numbers stay packed at
                                        // the front. Example: paths 3, 1 and x give slots 3, 1, 0
                                        // and more zeros; the exchange sort over the first three
                                        // slots gives 0, 1, 3; the walk below then yields parts 1
                                        // and 3, and part x is left out.
                                        int count = 0;
                                        for(int i = 0; i < messagesList.size(); i++){
                                            try{
                                                // String.valueOf turns a null path into the text
                                                // null, which fails to parse and is skipped like any
                                                // other non-number.
                                                int num =  Integer.parseInt(String.valueOf(messagesList.get(i).getPath()));
                                                numArray[count] = num;
                                                count++;
                                            }
                                            catch (NumberFormatException e){ e.printStackTrace(); }
                                        }
                                        // With no numeric path at all, no adapter is set and the
                                        // label is hidden.
                                        if(count > 0) {
                                            List<JustAddedMessages> assendingList = new ArrayList<>();
                                            for (int i = 0; i < messagesList.size(); i++) {
                                                int temp;
                                                // Exchange sort, ascending, over the first
                                                // messagesList.size() slots only; the unfilled slots
                                                // beyond that stay 0 and are not moved.
                                                for (int j = i + 1; j < messagesList.size(); j++) {
                                                    if (numArray[i] > numArray[j]) {
                                                        temp = numArray[i];
                                                        numArray[i] = numArray[j];
                                                        numArray[j] = temp;
                                                    }
                                                }
                                            }
                                            // Walks all slots and, for each number, appends the
                                            // first part whose path text equals it. Matching is on
                                            // the text, so a path "03" parses to 3 but is never
                                            // matched by "3". A slot holding 0 only matches a part
                                            // whose path is exactly "0".
                                            for (int i = 0; i < numArray.length; i++) {
                                                // Duplicate numbers both match the first part with
                                                // that text: two parts with path 2 put the first one
                                                // in the list twice and the second one never.
                                                String playNum = String.valueOf(numArray[i]);
                                                for (int j = 0; j < messagesList.size(); j++) {
                                                    if (playNum.equalsIgnoreCase(messagesList.get(j).getPath())) {
                                                        assendingList.add(messagesList.get(j));
                                                        break;
                                                    }
                                                }
                                            }
                                            try{
                                                SharedPreferences sharedPref = DetailActivity.this.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = sharedPref.edit();
                                                Gson gson1 = new Gson();
                                                // The sorted parts are cached under movieParts,
                                                // replacing whatever was stored for the previous
                                                // movie.
                                                editor.putString("movieParts", gson1.toJson(assendingList));
                                                editor.apply();
                                            }
                                            catch (OutOfMemoryError | NullPointerException | NoSuchMethodError e){e.printStackTrace();}

                                            // The strip is bound with the sorted list; the label
                                            // appears only once an adapter has been set.
                                            ShortListAdapter listAdapter = new ShortListAdapter(DetailActivity.this, assendingList, 1, false,true);
                                            partsRecyclerView.setAdapter(listAdapter);
                                            partText.setVisibility(View.VISIBLE);
                                        }
                                        else{
                                            partText.setVisibility(View.GONE);
                                        }
                                    }
                                    // The spinner is hidden for any parsed reply, an empty
                                    // partsList included.
                                    partsProgressBar.setVisibility(View.GONE);
                                }
                            }
                            catch (JSONException | NullPointerException e) {e.printStackTrace();}
                        }
                        catch (JSONException | NullPointerException e){e.printStackTrace();}
                    }
                }
            }

            new loginUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");
        }
        catch (NullPointerException e){e.printStackTrace();}
    }

    /**
     * Refreshes every movie field from notificationMovie.php by htmlFile. logic is true for the
     * user-started calls from onClick, which get a success toast, and false for the silent call
     * from setJazzeAllValues. The three-second videoUrlTimer runs alongside and shows the play
     * buttons if no reply arrives.
     */
    private void UpdateVideoUrlFromSearchActivity(final boolean logic){
        if(videoUrlTimer != null) videoUrlTimer.start();
        String finalpath = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).getString("urlPath", "false");
        try{
            class loginUser extends AsyncTask<String,Void,String> {
                @Override
                protected void onPreExecute() {
                }
                @Override
                protected String doInBackground(String... strings) {
                    String behaviour = strings[0];
                    if(finalpath != null){
                        if(behaviour.equals("getAllMovieData") && !finalpath.equalsIgnoreCase("false")){
                            String mixAdresss = finalpath + "PhpFile/notificationMovie.php";
                            HttpURLConnection httpURLConnection = null;
                            try {
                                URL url = new URL(mixAdresss);
                                httpURLConnection = (HttpURLConnection) url.openConnection();
                                httpURLConnection.setRequestMethod("POST");
                                httpURLConnection.setDoOutput(true);
                                httpURLConnection.setDoInput(true);
                                httpURLConnection.setReadTimeout(5000);
                                httpURLConnection.setConnectTimeout(5000);
                                OutputStream outputStream = httpURLConnection.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                // Only htmlFile is sent; it is the lookup key for the movie on the
                                // server.
                                String data = URLEncoder.encode("htmlFile", "UTF-8") + "=" + URLEncoder.encode(htmlFile, "UTF-8");
                                bufferedWriter.write(data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();
                                InputStream inputStream = httpURLConnection.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                StringBuilder list = new StringBuilder();
                                String line = "";
                                while ((line = bufferedReader.readLine()) != null) { list.append(line); }
                                bufferedReader.close();
                                inputStream.close();
                                httpURLConnection.disconnect();
                                return list.toString();

                            }
                            catch (IOException | NullPointerException | IllegalArgumentException e){e.printStackTrace();}
                            finally { if (httpURLConnection != null) httpURLConnection.disconnect(); }
                        }
                    }
                    return null;
                }
                @Override
                protected void onPostExecute(String result) {
                    // A non-null reply cancels the timer even if it then fails to parse, so the
                    // buttons stay hidden until a later request succeeds.
                    if(result != null){
                        if(videoUrlTimer != null) videoUrlTimer.cancel();
                        try {
                            JSONArray list = new JSONObject(result).getJSONArray("movieList");
                            try {
                                // Only the first movieList entry is used, and it replaces all the
                                // movie fields, htmlFile, key and path included. The text views
                                // and posters filled earlier are not redrawn, so the new values
                                // affect play, download, share and save.
                                if(list.length() > 0){
                                    JSONObject mixList = list.getJSONObject(0);
                                    activity = mixList.getString("activity");
                                    videoUrl = mixList.getString("videoUrl");
                                    videoUrlSecond = mixList.getString("videoUrlSecond");
                                    downloadUrlFirst = mixList.getString("downloadUrlOne");
                                    downloadUrlSecond = mixList.getString("downloadUrlSecond");
                                    directLinkFirst = mixList.getString("directOne");
                                    directLinkSecond = mixList.getString("directSecond");
                                    movieName = mixList.getString("movieName");
                                    imbdRating = mixList.getString("imbd");
                                    catergory = mixList.getString("catergory");
                                    horizontalImage = mixList.getString("ImageUrlHorizontal");
                                    verticalImage = mixList.getString("ImageUrlVertical");
                                    rating = mixList.getString("rating");
                                    htmlFile = mixList.getString("htmlFile");
                                    Industry = mixList.getString("Industry");

                                    driveHorizontalImage = mixList.getString("driveImageUrlHorizontal");
                                    driveVerticalImage = mixList.getString("driveImageUrlVertical");
                                    key = mixList.getString("keyName");
                                    path = mixList.getString("pathName");
                                    // FALSE as a name becomes empty, matching the empty default
                                    // from the Intent.
                                    if(movieName.equalsIgnoreCase("FALSE")){ movieName = ""; }
                                    if(logic) Toast.makeText(DetailActivity.this, "Your Video is Ready Go and Play", Toast.LENGTH_SHORT).show();
                                    videoUrlProgressBar.setVisibility(View.GONE);
                                    videoPlayLayout.setVisibility(View.VISIBLE);
                                }
                            } catch (JSONException | NullPointerException e) {e.printStackTrace();}

                        }
                        catch (JSONException | NullPointerException e){e.printStackTrace();}
                    }
                }
            }

            // A RejectedExecutionException from the executor is caught and printed, leaving the
            // spinner to the timer.
            new loginUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");
        }
        catch (NullPointerException | RejectedExecutionException e) {e.printStackTrace();}
    }

    /**
     * Builds the parts strip from the cached catalogue. While the catalogue has not been
     * downloaded, it downloads it first; getDataFromFirebaseBase(true) clears the flag and calls
     * back here, so the second pass takes the cached branch.
     */
    private void getVideoPartsForFirebaseOffline(){
        if(WebDetailActivity.MovieDataOnlineLoadFirstTime){
            getDataFromFirebaseBase(true);
        }
        else{
            List<JustAddedMessages> messagesList = new ArrayList<>();
            try{
                SharedPreferences sharedPref = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                Gson gson = new Gson();
                String json = sharedPref.getString("AllListMovieData", null);
                Type type = new TypeToken<List<JustAddedMessages>>(){}.getType();
                // A missing or unreadable AllListMovieData leaves the list empty, which hides the
                // whole strip below.
                if(json != null) {
                    messagesList = gson.fromJson(json, type);
                }
            }
            catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError  e){
                e.printStackTrace();
            }
            if(messagesList == null){
                messagesList = new ArrayList<JustAddedMessages>();
            }
            if(messagesList.size() > 0){
                List<JustAddedMessages> keyList =  new ArrayList<>();
                for(int i = 0; i < messagesList.size(); i++){
                    // Parts are the catalogue entries with the same key, ignoring case, minus the
                    // movie on screen, which is recognised by its htmlFile. The sort and match
                    // that follow work the same way as in getVideoPartsForDataBase.
                    if(messagesList.get(i).getKey().equalsIgnoreCase(key)){
                        if(!messagesList.get(i).getHtmlFile().equalsIgnoreCase(htmlFile)){
                            keyList.add(messagesList.get(i));
                        }
                    }
                }

                if(keyList.size() > 0){
                    // At least 20 slots, more when the group is larger; unfilled slots hold 0.
                    int[] numArray = new int[Math.max(20, keyList.size())];
                    int count = 0;
                    for(int i = 0; i < keyList.size(); i++){
                        try{
                            int num =  Integer.parseInt(String.valueOf(keyList.get(i).getPath()));
                            numArray[count] = num;
                            count++;
                        }
                        catch (NumberFormatException e){ e.printStackTrace(); }
                    }

                    if(count > 0) {
                        List<JustAddedMessages> assendingList = new ArrayList<>();
                        for (int i = 0; i < keyList.size(); i++) {
                            int temp;
                            for (int j = i + 1; j < keyList.size(); j++) {
                                if (numArray[i] > numArray[j]) {
                                    temp = numArray[i];
                                    numArray[i] = numArray[j];
                                    numArray[j] = temp;
                                }
                            }
                        }
                        // Each of the sorted numbers picks the first part whose path text
                        // equals it. For example, keys with paths "2" and "1" come out as part 1,
                        // then part 2.
                        for (int i = 0; i < numArray.length; i++) {
                            String playNum = String.valueOf(numArray[i]);
                            for (int j = 0; j < keyList.size(); j++) {
                                if (playNum.equalsIgnoreCase(keyList.get(j).getPath())) {
                                    assendingList.add(keyList.get(j));
                                    break;
                                }
                            }
                        }
                        try{
                            SharedPreferences sharedPref = DetailActivity.this.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            Gson gson1 = new Gson();
                            editor.putString("movieParts", gson1.toJson(assendingList));
                            editor.apply();
                        }
                        catch (OutOfMemoryError | NullPointerException | NoSuchMethodError e){e.printStackTrace();}
                        ShortListAdapter listAdapter = new ShortListAdapter(DetailActivity.this, assendingList, 1, false,true);
                        partsRecyclerView.setAdapter(listAdapter);
                        partText.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        partText.setVisibility(View.GONE);
                    }
                    // The spinner hides whether or not a numeric part was found.
                    partsProgressBar.setVisibility(View.GONE);
                }
                else{
                    // An empty catalogue or no other entry with this key hides the whole parts
                    // strip.
                    partText.setVisibility(View.GONE);
                    partsProgressBar.setVisibility(View.GONE);
                    partsRecyclerView.setVisibility(View.GONE);
                }
            }
        }

    }

    //all logic have been implemented here
    private void recommendedList(){
        // Builds the suggestion list from cached catalogue JSON, trying AllListMovieData, then
        // latestListShow, then justAdded. If all three are empty it hands off to an online
        // just-added loader, which runs the category step itself when its data arrives. Otherwise
        // the switch below sends the listed categories to checkCatergory and short movie to
        // checkIndustry.
        loadDataText.setVisibility(View.GONE);
        try{
            SharedPreferences sharedPref = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = sharedPref.getString("AllListMovieData", null);
            Type type = new TypeToken<List<JustAddedMessages>>(){}.getType();
            if(json != null) {
                // A null json leaves productList untouched, so a list from an earlier pass is
                // reused instead of being cleared.
                productList = gson.fromJson(json, type);
            }
        }
        catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError  e){
            e.printStackTrace();
        }
        if(productList == null){
            productList = new ArrayList<>();
        }

        // LatestRequestBehaviour ends up false only when an online loader takes over; the category
        // step then waits for that loader's callback.
        boolean LatestRequestBehaviour = true;
        if(productList.size() < 1){
            //fall back to the latest list
            try {
                SharedPreferences sharedPref = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                Gson gson = new Gson();
                String json = sharedPref.getString("latestListShow", null);
                Type type = new TypeToken<List<JustAddedMessages>>(){}.getType();
                if(json != null) { productList = gson.fromJson(json, type); }
            }
            catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e){e.printStackTrace();}
            if(productList == null){ productList = new ArrayList<>(); }
            if(productList.size() < 1){
                try {
                    SharedPreferences sharedPref = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                    Gson gson = new Gson();
                    String json = sharedPref.getString("justAdded", null);
                    Type type = new TypeToken<List<JustAddedMessages>>(){}.getType();
                    if(json != null) { productList = gson.fromJson(json, type); }
                }
                catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e){e.printStackTrace();}
            }
            if(productList == null){productList = new ArrayList<>();}
            // The loader is chosen by databaseUseOrNot, false selecting Firebase, just as in pull
            // to refresh.
            if(productList.size() < 1){ //nothing stored, load the just added list online
                LatestRequestBehaviour = false;
                loadDataText.setVisibility(View.GONE);
                String databaseUseOrNot = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).getString("databaseUseOrNot", "false");
                if(databaseUseOrNot != null){
                    if(databaseUseOrNot.equalsIgnoreCase("false")){ getJustAddedData(); }
                    else{ getJustAddedDataFromOwnDatabase();}
                }
            }
            else{ LatestRequestBehaviour = true; }
        }
        else{ LatestRequestBehaviour = true;}
        //here check which catergory name is found on intent. random list show according to catergory on AllListdatabase
        if(LatestRequestBehaviour){
            // The switch matches exact text, so only the capitalised or all-lowercase names listed
            // here build a list; any other category builds no list and leaves the loading
            // indicators untouched. Inside checkCatergory the match ignores case, so both forms of
            // a name select the same entries.
            switch (catergory){
                case "Adult":
                    checkCatergory("Adult");
                    break;
                case "Action":
                    checkCatergory("Action");
                    break;
                case "Drama":
                    checkCatergory("Drama");
                    break;
                case "Comedy":
                    checkCatergory("Comedy");
                    break;
                case "Romance":
                    checkCatergory("Romance");
                    break;
                case "Thriller":
                    checkCatergory("Thriller");
                    break;
                case "Horror":
                    checkCatergory("Horror");
                    break;
                case "Motivational":
                    checkCatergory("Motivational");
                    break;
                case "Animation":
                    checkCatergory("Animation");
                    break;
                case "Animated":
                    checkCatergory("Animated");
                    break;
                case "Fantacy":
                    checkCatergory("Fantacy");
                    break;
                case "Fantasy":
                    checkCatergory("Fantasy");
                    break;
                case "Punjabi":
                    checkCatergory("Punjabi");
                    break;
                case "South":
                    checkCatergory("South");
                    break;


                case "comedy":
                    checkCatergory("comedy");
                    break;
                case "romance":
                    checkCatergory("romance");
                    break;
                case "thriller":
                    checkCatergory("thriller");
                    break;
                case "horror":
                    checkCatergory("horror");
                    break;
                case "drama":
                    checkCatergory("drama");
                    break;
                case "action":
                    checkCatergory("action");
                    break;
                case "animation":
                    checkCatergory("animation");
                    break;
                case "fantacy":
                    checkCatergory("fantacy");
                    break;
                case "fantasy":
                    checkCatergory("fantasy");
                    break;
                case "punjabi":
                    checkCatergory("punjabi");
                    break;
                case "south":
                    checkCatergory("south");
                    break;
                case "motivational":
                    checkCatergory("motivational");
                    break;
                // short movie is matched on the entries' Industry value rather than their
                // category, through checkIndustry.
                case "short movie":
                    checkIndustry();
                    break;
            }
        }

    }

    /**
     * Online fallback for an empty cache: listens on the latest node under the Firebase base URL
     * stored as movie, replaces productList with its children and runs the category dispatch.
     */
    private void getJustAddedData() {
        try{
            Firebase.setAndroidContext(this);
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }

        boolean myactivity =false;
        String MIX_DATABASE_URL = "false";
        try{
            SharedPreferences sharedPref = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
            MIX_DATABASE_URL = sharedPref.getString("movie", "false");
            // The text false, which is also the default, means no base URL is set and nothing is
            // requested.
            if(MIX_DATABASE_URL != null){ if(MIX_DATABASE_URL.equalsIgnoreCase("false")){ myactivity = false; }else{ myactivity = true; } }
            else{ myactivity = true; }
        }
        catch (NullPointerException e){e.printStackTrace(); myactivity = true; }

        if(MIX_DATABASE_URL != null && myactivity){
            if(!MIX_DATABASE_URL.equalsIgnoreCase("false")) {
                // keepSynced keeps this node's data synchronised locally. The listener is not
                // stored in a field, so it stays attached, and every later change to the node
                // rebuilds productList and the suggestions.
                Firebase curBase = new Firebase(MIX_DATABASE_URL + "latest");
                curBase.keepSynced(true);
                //Retrive  JAVA Data here
                curBase.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // Each snapshot starts a fresh list. A child missing any of the 21 fields
                        // throws inside requireNonNull and is skipped on its own.
                        productList = new ArrayList<>();
                        for(DataSnapshot postSnapShot : snapshot.getChildren()) {
                            try{
                                productList.add(new JustAddedMessages(Objects.requireNonNull(postSnapShot.child("activity").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("ImageUrlHorizontal").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("ImageUrlVertical").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("videoUrl").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("videoUrlSecond").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("downloadUrlOne").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("downloadUrlSecond").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("directOne").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("directSecond").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("movieName").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("imbd").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("catergory").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("rating").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("htmlFile").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("Industry").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("latest").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("latestCatergory").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("keyName").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("pathName").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("driveImageUrlHorizontal").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("driveImageUrlVertical").getValue()).toString()));
                            }
                            catch (NullPointerException e) { e.printStackTrace(); }
                        }
                        try{
                            // Same category dispatch as recommendedList, run here because
                            // recommendedList skipped it while this request was pending.
                            switch (catergory){
                                case "Action":
                                    checkCatergory("Action");
                                    break;
                                case "Drama":
                                    checkCatergory("Drama");
                                    break;
                                case "Comedy":
                                    checkCatergory("Comedy");
                                    break;
                                case "Romance":
                                    checkCatergory("Romance");
                                    break;
                                case "Thriller":
                                    checkCatergory("Thriller");
                                    break;
                                case "Horror":
                                    checkCatergory("Horror");
                                    break;
                                case "Motivational":
                                    checkCatergory("Motivational");
                                    break;
                                case "Animation":
                                    checkCatergory("Animation");
                                    break;
                                case "Animated":
                                    checkCatergory("Animated");
                                    break;
                                case "Punjabi":
                                    checkCatergory("Punjabi");
                                    break;
                                case "Fantacy":
                                    checkCatergory("Fantacy");
                                    break;
                                case "Fantasy":
                                    checkCatergory("Fantasy");
                                    break;
                                case "Adult":
                                    checkCatergory("Adult");
                                    break;
                                case "South":
                                    checkCatergory("South");
                                    break;

                                case "comedy":
                                    checkCatergory("comedy");
                                    break;
                                case "romance":
                                    checkCatergory("romance");
                                    break;
                                case "thriller":
                                    checkCatergory("thriller");
                                    break;
                                case "horror":
                                    checkCatergory("horror");
                                    break;
                                case "drama":
                                    checkCatergory("drama");
                                    break;
                                case "action":
                                    checkCatergory("action");
                                    break;
                                case "animation":
                                    checkCatergory("animation");
                                    break;
                                case "fantacy":
                                    checkCatergory("fantacy");
                                    break;
                                case "fantasy":
                                    checkCatergory("fantasy");
                                    break;
                                case "punjabi":
                                    checkCatergory("punjabi");
                                    break;
                                case "south":
                                    checkCatergory("south");
                                    break;
                                case "motivational":
                                    checkCatergory("motivational");
                                    break;
                                case "short movie":
                                    checkIndustry();
                                    break;
                            }
                        }
                        catch (NullPointerException e){e.printStackTrace();}
                    }
                    @Override
                    public void onCancelled(FirebaseError firebaseError) { }
                });
            }
        }
    }

    /**
     * PHP counterpart of getJustAddedData: posts referNo=false to justAdded.php, rebuilds
     * productList from justAddedList and runs the same category dispatch. A failed request returns
     * null and leaves the list unbuilt.
     */
    private void getJustAddedDataFromOwnDatabase(){
        String path = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).getString("urlPath", "false");
        try{
            class loginUser extends AsyncTask<String,Void,String> {
                @Override
                protected void onPreExecute() {
                }
                @Override
                protected String doInBackground(String... strings) {
                    String behaviour = strings[0];
                    if(path != null){
                        if(behaviour.equals("getAllMovieData") && !path.equalsIgnoreCase("false")){
                            String mixAdresss = path + "PhpFile/justAdded.php";
                            HttpURLConnection httpURLConnection = null;
                            try {
                                URL url = new URL(mixAdresss);
                                httpURLConnection = (HttpURLConnection) url.openConnection();
                                httpURLConnection.setRequestMethod("POST");
                                httpURLConnection.setDoOutput(true);
                                httpURLConnection.setDoInput(true);
                                httpURLConnection.setReadTimeout(5000);
                                httpURLConnection.setConnectTimeout(5000);
                                OutputStream outputStream = httpURLConnection.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                String data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                bufferedWriter.write(data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();
                                InputStream inputStream = httpURLConnection.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                StringBuilder list = new StringBuilder();
                                String line = "";
                                while ((line = bufferedReader.readLine()) != null) { list.append(line); }
                                bufferedReader.close();
                                inputStream.close();
                                httpURLConnection.disconnect();
                                return list.toString();

                            }
                            catch (IOException | NullPointerException | IllegalArgumentException e){e.printStackTrace();}
                            finally { if (httpURLConnection != null) httpURLConnection.disconnect(); }
                        }
                    }
                    return null;
                }
                @Override
                protected void onPostExecute(String s) {
                    if(s != null){
                        try {
                            // Unlike the Firebase loader, a missing field raises JSONException,
                            // which only the outer catch handles, so one incomplete entry ends the
                            // parse and skips the dispatch for that reply.
                            JSONArray list = new JSONObject(s).getJSONArray("justAddedList");
                            productList = new ArrayList<>();
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject mixList = list.getJSONObject(i);
                                try {
                                    productList.add(new JustAddedMessages(mixList.getString("activity"),mixList.getString("ImageUrlHorizontal"),mixList.getString("ImageUrlVertical"),mixList.getString("videoUrl"), mixList.getString("videoUrlSecond"),mixList.getString("downloadUrlOne"), mixList.getString("downloadUrlSecond"),mixList.getString("directOne"), mixList.getString("directSecond"), mixList.getString("movieName"), mixList.getString("imbd"), mixList.getString("catergory"), mixList.getString("rating"), mixList.getString("htmlFile"), mixList.getString("Industry"), mixList.getString("latest"), mixList.getString("latestCatergory"), mixList.getString("keyName"), mixList.getString("pathName"), mixList.getString("driveImageUrlHorizontal"), mixList.getString("driveImageUrlVertical")));
                                } catch (NullPointerException e) {e.printStackTrace();}
                            }
                            try{
                                // Same category dispatch as recommendedList, now run on the
                                // freshly parsed list.
                                switch (catergory){
                                    case "Action":
                                        checkCatergory("Action");
                                        break;
                                    case "Drama":
                                        checkCatergory("Drama");
                                        break;
                                    case "Comedy":
                                        checkCatergory("Comedy");
                                        break;
                                    case "Romance":
                                        checkCatergory("Romance");
                                        break;
                                    case "Thriller":
                                        checkCatergory("Thriller");
                                        break;
                                    case "Horror":
                                        checkCatergory("Horror");
                                        break;
                                    case "Motivational":
                                        checkCatergory("Motivational");
                                        break;
                                    case "Animation":
                                        checkCatergory("Animation");
                                        break;
                                    case "Animated":
                                        checkCatergory("Animated");
                                        break;
                                    case "Punjabi":
                                        checkCatergory("Punjabi");
                                        break;
                                    case "Fantacy":
                                        checkCatergory("Fantacy");
                                        break;
                                    case "Fantasy":
                                        checkCatergory("Fantasy");
                                        break;
                                    case "Adult":
                                        checkCatergory("Adult");
                                        break;
                                    case "South":
                                        checkCatergory("South");
                                        break;

                                    case "comedy":
                                        checkCatergory("comedy");
                                        break;
                                    case "romance":
                                        checkCatergory("romance");
                                        break;
                                    case "thriller":
                                        checkCatergory("thriller");
                                        break;
                                    case "horror":
                                        checkCatergory("horror");
                                        break;
                                    case "drama":
                                        checkCatergory("drama");
                                        break;
                                    case "action":
                                        checkCatergory("action");
                                        break;
                                    case "animation":
                                        checkCatergory("animation");
                                        break;
                                    case "fantacy":
                                        checkCatergory("fantacy");
                                        break;
                                    case "fantasy":
                                        checkCatergory("fantasy");
                                        break;
                                    case "punjabi":
                                        checkCatergory("punjabi");
                                        break;
                                    case "south":
                                        checkCatergory("south");
                                        break;
                                    case "motivational":
                                        checkCatergory("motivational");
                                        break;
                                    case "short movie":
                                        checkIndustry();
                                        break;
                                }
                            }
                            catch (NullPointerException e){e.printStackTrace();}
                        }
                        catch (JSONException | NullPointerException e){e.printStackTrace();}

                    }
                }
            }

            new loginUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");
        }
        catch (NullPointerException e){e.printStackTrace();}
    }

    /**
     * Collects the catalogue entries whose category equals the given name, ignoring case, and
     * leaves out entries carrying this movie's name, then samples them in getRandomList. The
     * parameter shadows the catergory field.
     */
    private void checkCatergory(String catergory) {
        //add products to catergoryListadapter
        catergoryListAdapter = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            JustAddedMessages simpleDatabase = productList.get(i);
            if(catergory.equalsIgnoreCase(simpleDatabase.getCatergory())){
                // Name comparison also ignores case, so another entry whose name differs only in
                // case from this movie's is left out as well.
                if(!movieName.equalsIgnoreCase(simpleDatabase.getMovieName())){ catergoryListAdapter.add(simpleDatabase); }
            }
        }
        getRandomList();
    }

    /**
     * Used for the short movie category, but it tests each entry's Industry value, not its
     * category, against short movie. Entries with this movie's name are left out, as in
     * checkCatergory.
     */
    private void checkIndustry() {
        catergoryListAdapter = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            JustAddedMessages simpleDatabase = productList.get(i);
            if("short movie".equalsIgnoreCase(simpleDatabase.getIndustry())){
                if(!movieName.equalsIgnoreCase(simpleDatabase.getMovieName())){
                    catergoryListAdapter.add(simpleDatabase);
                }
            }
        }
        getRandomList();
    }

    /**
     * Builds the suggestion list from catergoryListAdapter. Small lists are shown whole, and
     * larger ones are sampled at random. Results go into a new randomList. The list is then
     * persisted and bound to the recycler view. This is
     * also the only place that clears the refresh spinner and hides the loading bar after a
     * category pass.
     */
    private void getRandomList(){
        // productList is normalised here too, though the loops below only read
        // catergoryListAdapter, which the two category filters always set before calling.
        if(productList == null){ productList = new ArrayList<>();}
        randomList = new ArrayList<>();
        int listSize = catergoryListAdapter.size();
        // Sizes: above 40 matches, 40 draws; from 21 to 39, 30 draws; anything else, exactly 20
        // and exactly 40 included, is shown whole. So 40 matches show all 40, while 41 are
        // sampled.
        if(listSize > 40){
            int arraySize = 40;
            int[] veriticalArray = new int[arraySize];
            int count = 0;
            for(int i = 0; i < arraySize; i++){
                // Indexes run from 0 to size minus 1, so every match can be drawn.
                int min = 0; int max = catergoryListAdapter.size() - 1;
                // nextInt((max - min) + 1) + min yields a value from min to max inclusive. For a
                // list of 45 entries, max is 44, so indexes 0 to 44 can be drawn.
                Random r = new Random(); int randValue = r.nextInt((max - min) + 1) + min; veriticalArray[count] = randValue; count++;
                // The first draw needs no duplicate check; like every draw it is skipped if it
                // carries this movie's name.
                if (i == 0 && !catergoryListAdapter.get(randValue).getMovieName().equalsIgnoreCase(movieName)) { randomList.add(catergoryListAdapter.get(randValue)); }
                if (i > 0) {
                    // A repeated index is dropped and count is stepped back, so the next draw
                    // overwrites its slot. Trace: draws 5, 9, 5 leave count at 3 after the third
                    // draw; the scan of slots 0 and 1 finds 5 and count returns to 2, so the list
                    // keeps entries 5 and 9. The sample can therefore hold fewer entries than the
                    // number of draws.
                    int loopcount = 0; boolean duplication = false;
                    while (loopcount < (count - 1)) {
                        int withData = veriticalArray[loopcount];
                        if(withData == randValue){ duplication = true; count = count - 1; break; }
                        loopcount+=1;
                    }
                    if(!duplication){
                        JustAddedMessages simpleDatabase = catergoryListAdapter.get(randValue);
                        if (!simpleDatabase.getMovieName().equalsIgnoreCase(movieName)) { randomList.add(simpleDatabase); }
                    }
                }
            }
        }
        else{
            // Same sampling with 30 draws; with 25 matches the indexes run from 0 to 24.
            if(listSize > 20 && listSize <40){
                int arraySize = 30;
                int[] veriticalArray = new int[arraySize];
                int count = 0;
                for(int i = 0; i < arraySize; i++){
                    int min = 0; int max = catergoryListAdapter.size() - 1;
                    Random r = new Random(); int randValue = (r.nextInt((max - min) + 1) + min); veriticalArray[count] = randValue; count++;
                    if (i == 0 && !catergoryListAdapter.get(randValue).getMovieName().equalsIgnoreCase(movieName)) { randomList.add(catergoryListAdapter.get(randValue)); }
                    if (i > 0) {
                        int loopcount = 0; boolean duplication = false;
                        while (loopcount < (count - 1)) {
                            int withData = veriticalArray[loopcount];
                            if(withData == randValue){ duplication = true; count = count - 1; break; }
                            loopcount+=1;
                        }
                        if(!duplication){
                            JustAddedMessages simpleDatabase = catergoryListAdapter.get(randValue);
                            if (!simpleDatabase.getMovieName().equalsIgnoreCase(movieName)) { randomList.add(simpleDatabase); }
                        }
                    }
                }
            }
            else{
                // Whole list, still dropping any entry with this movie's name.
                for(int i = 0; i < listSize; i++){
                    JustAddedMessages simpleDatabase = catergoryListAdapter.get(i);
                    if (!simpleDatabase.getMovieName().equalsIgnoreCase(movieName)) { randomList.add(simpleDatabase); }
                }
            }
        }
        try{
            SharedPreferences sharedPref = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            Gson gson = new Gson();
            String json = gson.toJson(randomList);
            // The sample is cached under playerSuggestionList and bound through MoreListAdapter,
            // which also receives backFlag.
            editor.putString("playerSuggestionList", json);
            editor.apply();
            MoreListAdapter adaptar = new MoreListAdapter(this,randomList, backFlag, true);
            recyclerView.setAdapter(adaptar);
        }
        catch (NullPointerException e) { e.printStackTrace(); }
        loadBarLayout.setVisibility(View.GONE);
        if(loadDataTimer != null) loadDataTimer.cancel();
        refreshLayout.setRefreshing(false);
    }

    /**
     * Chooses the player from activity: 1 opens VideoPlayer, which also gets key, path and
     * directLinkSecond; 2 opens the Youtube screen; any other non-empty value opens DrivePlayer.
     * An empty or null activity does nothing. The url parameter shadows the field, so each player
     * receives the server the user picked, not always videoUrl.
     */
    private void playVideo(String videoUrl)
    {
        try{
            if(activity != null){
                if(!activity.equalsIgnoreCase("")){
                    switch (activity){
                        case "1": {
                            Intent intent = new Intent(DetailActivity.this, VideoPlayer.class);
                            intent.putExtra("url", videoUrl);
                            intent.putExtra("movieName", movieName);
                            intent.putExtra("imageHorizontalPoster", horizontalImage);
                            intent.putExtra("imageVericalPoster", verticalImage);

                            intent.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            intent.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            intent.putExtra("Catergory", catergory);
                            intent.putExtra("activity", activity);
                            intent.putExtra("rating", rating);
                            intent.putExtra("Industry", Industry);
                            intent.putExtra("catergoryFlag", 0);
                            intent.putExtra("htmlFile", htmlFile);
                            intent.putExtra("key", key);
                            intent.putExtra("path", path);
                            intent.putExtra("directLinkSecond", directLinkSecond);
                            // flag 0 is sent to all three players alongside the movie fields.
                            intent.putExtra("flag", 0);
                            startActivity(intent);
                            break;
                        }
                        case "2": {
                            Intent intent = new Intent(DetailActivity.this, Youtube.class);
                            intent.putExtra("url", videoUrl);
                            intent.putExtra("movieName", movieName);
                            intent.putExtra("imageHorizontalPoster", horizontalImage);
                            intent.putExtra("imageVericalPoster", verticalImage);

                            intent.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            intent.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            intent.putExtra("Catergory", catergory);
                            intent.putExtra("activity", activity);
                            intent.putExtra("rating", rating);
                            intent.putExtra("Industry", Industry);
                            intent.putExtra("htmlFile", htmlFile);
                            intent.putExtra("flag", 0);
                            startActivity(intent);
                            break;
                        }
                        default: {
                            Intent intent = new Intent(DetailActivity.this, DrivePlayer.class);
                            intent.putExtra("url", videoUrl);
                            intent.putExtra("movieName", movieName);
                            intent.putExtra("imageHorizontalPoster", horizontalImage);
                            intent.putExtra("imageVericalPoster", verticalImage);

                            intent.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            intent.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            intent.putExtra("Catergory", catergory);
                            intent.putExtra("activity", activity);
                            intent.putExtra("rating", rating);
                            intent.putExtra("Industry", Industry);
                            intent.putExtra("htmlFile", htmlFile);
                            intent.putExtra("flag", 0);
                            startActivity(intent);
                            break;
                        }
                    }
                }
            }
        }
        catch (NullPointerException e){ e.printStackTrace(); }
    }

    /**
     * Closes the share dialog, then offers the movie name and short link as plain text and as HTML
     * extras through a system chooser, so the user picks the target app.
     */
    private void sendInvitation(String shortLink) {
        if(progressBar != null){ if(progressBar.isShowing()){progressBar.cancel();} }
        String sharedtext = "Watch Amazing Movies & WebSeries from Jazze App \n\nMovie Name : "+movieName+"\nLink : "+shortLink+" \n\nUse this Link to Watch -"+movieName;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Watch Amazing Movies & WebSeries from Jazze App");
        intent.putExtra(Intent.EXTRA_TEXT, sharedtext);
        intent.putExtra(Intent.EXTRA_HTML_TEXT,sharedtext);
        startActivity(Intent.createChooser(intent , "Share With"));
    }

    /**
     * The long link carries htmlFile as its link parameter along with the app's package name, and
     * Firebase Dynamic Links shortens it. The listener is registered with this activity, so the
     * Tasks API drops it if the activity stops before the task completes.
     */
    private void ShortLink(String link) {
        String shareFullLink =  "https://share.example/?link="+link+"&apn=player.limitedtech.jazze&amv=1&efr=1";
        FirebaseDynamicLinks.getInstance().createDynamicLink().setLongLink(Uri.parse(shareFullLink)).setDomainUriPrefix("share.example").buildShortDynamicLink().addOnCompleteListener(DetailActivity.this, new OnCompleteListener<ShortDynamicLink>() {
            @Override
            public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                // On success the short link goes to sendInvitation on KitKat and later; a failed
                // task closes the dialog and shows a toast.
                if (task.isSuccessful()) {
                    Uri multipleLink = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { multipleLink = Objects.requireNonNull(task.getResult()).getShortLink(); }
                    else { multipleLink = null; }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { Objects.requireNonNull(task.getResult()).getPreviewLink(); }
                    if(multipleLink != null) sendInvitation(multipleLink.toString());
                }
                else {
                    if(progressBar != null){ if(progressBar.isShowing()){progressBar.cancel();} }
                    Toast.makeText(DetailActivity.this, "Something Wrong Please try Again", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Downloads the full catalogue from the allMovie node under the base URL stored as all, caches
     * it as AllListMovieData plus a name array under searchNameList, and marks the catalogue as
     * loaded. loadStartLogic picks what runs next: true goes on to the parts strip, false to the
     * suggestion list.
     */
    private void getDataFromFirebaseBase(final boolean loadStartLogic){
        try{
            Firebase.setAndroidContext(this);
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }
        String MIX_DATABASE_URL = "false";
        try{
            SharedPreferences sharedPref = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
            MIX_DATABASE_URL = sharedPref.getString("all", "false");

        }
        catch (NullPointerException e){
            e.printStackTrace();
        }
        if(MIX_DATABASE_URL != null){
            if(!MIX_DATABASE_URL.equalsIgnoreCase("false")) {
                Firebase curBase = new Firebase(MIX_DATABASE_URL + "allMovie");
                curBase.keepSynced(true);
                //Retrive  JAVA Data here
                curBase.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // nameArray is sized by the child count and indexed by position, not by
                        // successful parse. A child with no movieName leaves a null slot, and a
                        // child with a name but another missing field keeps its name while its
                        // entry is left out of simpleList.
                        String[] nameArray = new String[(int) snapshot.getChildrenCount()];
                        List<JustAddedMessages> simpleList = new ArrayList<>();
                        int digit = 0;
                        for (DataSnapshot postSnapShot : snapshot.getChildren()) {
                            int count = digit + 1;
                            try {
                                nameArray[digit] = Objects.requireNonNull(postSnapShot.child("movieName").getValue()).toString();
                                simpleList.add(new JustAddedMessages(Objects.requireNonNull(postSnapShot.child("activity").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("ImageUrlHorizontal").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("ImageUrlVertical").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("videoUrl").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("videoUrlSecond").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("downloadUrlOne").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("downloadUrlSecond").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("directOne").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("directSecond").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("movieName").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("imbd").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("catergory").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("rating").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("htmlFile").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("Industry").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("latest").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("latestCatergory").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("keyName").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("pathName").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("driveImageUrlHorizontal").getValue()).toString(), Objects.requireNonNull(postSnapShot.child("driveImageUrlVertical").getValue()).toString()));
                            } catch (NullPointerException e) { e.printStackTrace(); }
                            digit = count;
                        }
                        try {
                            SharedPreferences sharedPref = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();

                            Gson gson = new Gson();
                            String json = gson.toJson(simpleList);
                            editor.putString("AllListMovieData", json);
                            String nameJson = gson.toJson(nameArray);
                            editor.putString("searchNameList", nameJson);
                            editor.apply();
                            // Clearing the static flag makes later refreshes and parts lookups use
                            // the cache instead of downloading again. The listener stays attached,
                            // so a later change to the node runs this whole callback again,
                            // follow-up step included.
                            WebDetailActivity.MovieDataOnlineLoadFirstTime = false;
                            if(loadDataTimer != null) loadDataTimer.cancel();
                            if(refreshLayout != null) refreshLayout.setRefreshing(false);
                            if(loadStartLogic){
                                getVideoPartsForFirebaseOffline();
                            }
                            else{ recommendedList(); }
                        } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException e) {e.printStackTrace();}
                    }
                    @Override
                    public void onCancelled(FirebaseError firebaseError) { }
                });
            }
        }
    }
    //get all data from php file and show recycler view
    private void getAllDataFromDatabase(){
        String path = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).getString("urlPath", "false");
        try{
            class loginUser extends AsyncTask<String,Void,String> {
                @Override
                protected void onPreExecute() {
                }
                @Override
                protected String doInBackground(String... strings) {
                    String behaviour = strings[0];
                    if(path != null){
                        if(behaviour.equals("getAllMovieData") && !path.equalsIgnoreCase("false")){
                            String mixAdresss = path + "PhpFile/allData.php";
                            HttpURLConnection httpURLConnection = null;
                            try {
                                URL url = new URL(mixAdresss);
                                httpURLConnection = (HttpURLConnection) url.openConnection();
                                httpURLConnection.setRequestMethod("POST");
                                httpURLConnection.setDoOutput(true);
                                OutputStream outputStream = httpURLConnection.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                String data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                bufferedWriter.write(data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();
                                InputStream inputStream = httpURLConnection.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                StringBuilder list = new StringBuilder();
                                String line = "";
                                while ((line = bufferedReader.readLine()) != null) { list.append(line); }
                                bufferedReader.close();
                                inputStream.close();
                                httpURLConnection.disconnect();
                                return list.toString();
                            }
                            catch (IOException | NullPointerException | IllegalArgumentException e){e.printStackTrace();}
                            finally { if (httpURLConnection != null) httpURLConnection.disconnect(); }
                        }
                    }
                    return null;
                }
                @Override
                protected void onPostExecute(String s) {
                    if(s != null){
                        try {
                            JSONArray list = new JSONObject(s).getJSONArray("movieList");
                            // As in the Firebase loader, nameArray follows the reply's order, but
                            // here a missing field throws JSONException and ends the parse, so
                            // nothing is cached for that reply.
                            String[] nameArray = new String[list.length()];
                            List<JustAddedMessages> simpleList = new ArrayList<>();
                            try {
                                int digit = 0;
                                for (int i = 0; i < list.length(); i++) {
                                    JSONObject mixList = list.getJSONObject(i);
                                    int count = digit + 1;
                                    try {
                                        nameArray[digit] = mixList.getString("movieName");
                                        // These entries also carry an id, passed as the first
                                        // constructor argument; the other loaders use the
                                        // constructor without it.
                                        simpleList.add(new JustAddedMessages(mixList.getString("id"),mixList.getString("activity"),mixList.getString("ImageUrlHorizontal"),mixList.getString("ImageUrlVertical"),mixList.getString("videoUrl"), mixList.getString("videoUrlSecond"),mixList.getString("downloadUrlOne"), mixList.getString("downloadUrlSecond"),mixList.getString("directOne"), mixList.getString("directSecond"), mixList.getString("movieName"), mixList.getString("imbd"), mixList.getString("catergory"), mixList.getString("rating"), mixList.getString("htmlFile"), mixList.getString("Industry"), mixList.getString("latest"), mixList.getString("latestCatergory"), mixList.getString("keyName"), mixList.getString("pathName"), mixList.getString("driveImageUrlHorizontal"), mixList.getString("driveImageUrlVertical")));
                                    } catch (NullPointerException e) {e.printStackTrace();}
                                    digit = count;
                                }
                                try {
                                    SharedPreferences sharedPref = DetailActivity.this.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPref.edit();
                                    Gson gson = new Gson();
                                    String json = gson.toJson(simpleList);
                                    editor.putString("AllListMovieData", json);
                                    String nameJson = gson.toJson(nameArray);
                                    editor.putString("searchNameList", nameJson);
                                    editor.apply();
                                    // Same completion steps as the Firebase loader: clear the
                                    // static flag, stop the timer and spinner, rebuild the
                                    // suggestions.
                                    WebDetailActivity.MovieDataOnlineLoadFirstTime = false;
                                    if(loadDataTimer != null) loadDataTimer.cancel();
                                    refreshLayout.setRefreshing(false);
                                    recommendedList();
                                } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException e) {e.printStackTrace();}
                            }
                            catch (JSONException | NullPointerException e) {e.printStackTrace();}
                        }
                        catch (JSONException | NullPointerException e){e.printStackTrace();}
                    }
                }
            }
            new loginUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        }
        catch (NullPointerException e){e.printStackTrace();}
    }

    // Converting dp to pixel
    private int dpToPx() {
        // Converts a fixed 500 dp with the system display density: at density 2.0 it returns 1000
        // pixels, and the cast drops any fraction.
        Resources r = Resources.getSystem();
        return (int) (500 * r.getDisplayMetrics().density);}
    private int pxToDp(int px) {
        // Inverse conversion, also truncated: 301 px at density 2.0 gives 150 dp.
        Resources r = Resources.getSystem();
        return (int) (px / r.getDisplayMetrics().density);}

    //call tapTarget views
    private void firstTimeShowTapTarget(){
        // Shows a one-time, non-cancelable highlight on the download icon while
        // movieDownloadTarget is true, which is also its default. Tapping the target stores false,
        // so the highlight is not shown again.
        final SharedPreferences sharedPref = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        boolean tapTimeTarget = sharedPref.getBoolean("movieDownloadTarget", true);
        if(tapTimeTarget){
            TapTargetView.showFor(this, TapTarget.forView(findViewById(R.id.downloadIcon), "Download", "One Click to Download Any Movies & WebSeries").outerCircleColor(R.color.colorPrimaryDark).outerCircleAlpha(0.96f).targetCircleColor(R.color.white_light).titleTextSize(25).titleTextColor(R.color.white_light).descriptionTextSize(18).descriptionTextColor(R.color.light_gray).textColor(R.color.white_light).textTypeface(Typeface.SANS_SERIF).dimColor(R.color.colorPrimaryDark).drawShadow(true).cancelable(false).tintTarget(true).transparentTarget(false).targetRadius(60), new TapTargetView.Listener() {// The listener can listen for regular clicks, long clicks or cancels
                boolean doubleTapFlag = true;
                @Override
                public void onTargetClick(TapTargetView view) {
                    super.onTargetClick(view);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("movieDownloadTarget",  false);
                    editor.apply();
                }
            });
        }
    }
    //this helper function to let first letter capital and rest small
    private String firstLetterCaps(String data){
        // Capitalises each space-separated word and lowercases the rest, so hELLO wORLD becomes
        // Hello World. It splits on single spaces, and if the first piece is empty, as for an
        // empty string or one starting with a space, it returns an empty string.
        String firstLetter;
        String remainingLetters;
        String[] editupComment = data.split(" ");
        StringBuilder upoComment = new StringBuilder();
        if(editupComment[0].length()>0){
            firstLetter= (Character.toUpperCase(editupComment[0].charAt(0))) + "";
            remainingLetters=editupComment[0].subSequence(1, editupComment[0].length()).toString().toLowerCase();
            upoComment.append(firstLetter);
            upoComment.append(remainingLetters);
            for(int i=1; i<editupComment.length; i++){
                firstLetter= (Character.toUpperCase(editupComment[i].charAt(0))) + "";
                remainingLetters=editupComment[i].subSequence(1, editupComment[i].length()).toString().toLowerCase();
                upoComment.append(" ").append(firstLetter).append(remainingLetters);
            }
        }
        return upoComment.toString();
    }

    /**
     * Appends this movie to the playlist under jazzePlaylist followed by the refer id, below the
     * base URL stored as recent; the refer id is read from myRefer, with a fixed default. The
     * icons are made clickable at the start and again when the write succeeds or fails. Nothing
     * happens while recent is the text false.
     */
    private void saveVideotoDatabase(){
        saveGrey.setClickable(true);
        saveBlue.setClickable(true);
        SharedPreferences sharedPref = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        String Refer = sharedPref.getString("myRefer", "PRI98036");
        String recent = "false";
        boolean behaviour = true;
        try {
            recent = sharedPref.getString("recent", "false");
            if (recent != null) {
                if (recent.equalsIgnoreCase("false")) {
                    behaviour = false;
                } else {
                    behaviour = true;
                }
            } else {
                behaviour = true;
            }
        } catch (NullPointerException e) { e.printStackTrace();}

        if(recent != null && behaviour){
            if(!recent.equalsIgnoreCase("false")) {
                String urlAdress = recent + "jazzePlaylist/" + Refer;
                Firebase curBAse = new Firebase(urlAdress);
                String finalRecent = recent;
                refListener = curBAse.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // The listener reads one snapshot and removes itself at the end. Children
                        // arrive in key order, and Firebase orders integer-like keys numerically,
                        // so the last key seen is the highest number.
                        int dataSize = (int) snapshot.getChildrenCount();
                        // Above 50 entries the oldest key is removed and the new entry is written
                        // at the highest key plus one, so each save at this size replaces one
                        // entry. Trace: keys 0 to 50 are 51 children; key 0 is removed and the
                        // movie is written at 51.
                        if(dataSize > 50){
                            String[] secureKey = new String[dataSize];
                            int count = 0;
                            String keyToStore = "false";
                            for (DataSnapshot data: snapshot.getChildren()){
                                keyToStore = data.getKey();
                                secureKey[count] = keyToStore;
                                try {
                                    // Only the last pass's value survives, so keyToStore ends as
                                    // the last key plus one; a non-numeric key is kept unchanged.
                                    keyToStore = Integer.toString(Integer.parseInt(keyToStore) + 1);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                count = count + 1;
                            }
                            // The written map mirrors the catalogue fields, with latest,
                            // latestCatergory, keyName and pathName stored empty.
                            Map<String, String> map = new HashMap<>();
                            map.put("catergory", catergory);
                            map.put("activity", activity);
                            map.put("htmlFile", htmlFile);
                            map.put("ImageUrlHorizontal", horizontalImage);
                            map.put("ImageUrlVertical", verticalImage);

                            map.put("driveImageUrlHorizontal", driveHorizontalImage);
                            map.put("driveImageUrlVertical", driveVerticalImage);
                            map.put("movieName", movieName);
                            map.put("rating", rating);
                            map.put("videoUrl", videoUrl);
                            map.put("videoUrlSecond", videoUrlSecond);
                            map.put("Industry", Industry);
                            map.put("latest", "");
                            map.put("latestCatergory", "");
                            map.put("keyName", "");
                            map.put("pathName", "");
                            map.put("downloadUrlOne", downloadUrlFirst);
                            map.put("downloadUrlSecond", downloadUrlSecond);
                            map.put("directOne", directLinkFirst);
                            map.put("directSecond", directLinkSecond);
                            map.put("imbd", imbdRating);
                            //drop the trailing '/' of the database url
                            StringBuilder builder = new StringBuilder(finalRecent);
                            builder.deleteCharAt(finalRecent.length() - 1);
                            // Writes go through the newer Firebase Database client, opened on the
                            // same base URL, while reads in this class use the legacy Firebase
                            // client.
                            DatabaseReference dref = FirebaseDatabase.getInstance(builder.toString()).getReference();
                            dref.child("jazzePlaylist").child(Refer).child(secureKey[0]).removeValue(); //remove first Index
                            dref.child("jazzePlaylist").child(Refer).child(keyToStore).setValue(map).addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    saveGrey.setClickable(true);
                                    saveBlue.setClickable(true);
                                }
                            }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    saveGrey.setClickable(true);
                                    saveBlue.setClickable(true);
                                }
                            });
                        }
                        else{
                            // Up to 50 entries the new key is the last key plus one, so an empty
                            // playlist gets 1, which is 0 plus one. If the last key is not numeric
                            // it stays as it is and the write replaces that entry.
                            String keyToStore = "0";
                            for (DataSnapshot data:snapshot.getChildren()){
                                keyToStore = data.getKey();
                            }
                            try{ keyToStore = Integer.toString(Integer.parseInt(keyToStore) + 1); }
                            catch(NumberFormatException e){e.printStackTrace();}

                            Map<String, String> map = new HashMap<>();
                            map.put("catergory", catergory);
                            map.put("activity", activity);
                            map.put("htmlFile", htmlFile);
                            map.put("ImageUrlHorizontal", horizontalImage);
                            map.put("ImageUrlVertical", verticalImage);

                            map.put("driveImageUrlHorizontal", driveHorizontalImage);
                            map.put("driveImageUrlVertical", driveVerticalImage);
                            map.put("movieName", movieName);
                            map.put("rating", rating);
                            map.put("videoUrl", videoUrl);
                            map.put("videoUrlSecond", videoUrlSecond);
                            map.put("Industry", Industry);
                            map.put("latest", "");
                            map.put("latestCatergory", "");
                            map.put("keyName", "");
                            map.put("pathName", "");
                            map.put("downloadUrlOne", downloadUrlFirst);
                            map.put("downloadUrlSecond", downloadUrlSecond);
                            map.put("directOne", directLinkFirst);
                            map.put("directSecond", directLinkSecond);
                            map.put("imbd", imbdRating);
                            //drop the trailing '/' of the database url
                            StringBuilder builder = new StringBuilder(finalRecent);
                            builder.deleteCharAt(finalRecent.length() - 1);
                            DatabaseReference dref = FirebaseDatabase.getInstance(builder.toString()).getReference();
                            if (Refer != null){
                                dref.child("jazzePlaylist").child(Refer).child(keyToStore).setValue(map).addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void unused) {
                                        saveGrey.setClickable(true);
                                        saveBlue.setClickable(true);
                                    }
                                }).addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        saveGrey.setClickable(true);
                                        saveBlue.setClickable(true);
                                    }
                                });
                            }
                        }
                        // The listener is removed in the same callback, so the write above does
                        // not bring this callback back with a new snapshot.
                        curBAse.removeEventListener(refListener);
                    }
                    @Override
                    public void onCancelled(FirebaseError error) { }
                });
            }
        }
    }

    /**
     * Finds the first playlist entry whose htmlFile equals this movie's and removes it by key; the
     * listener detaches after one snapshot. A failed removal shows a toast but leaves the icons as
     * the click set them.
     */
    private void deleteVideoToDatabase(String catergoryLatest)
    {
        boolean behaviour = true;
        SharedPreferences sharedPref = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        String Refer = sharedPref.getString("myRefer", "PRI98036");
        String recent = "false";
        try {
            recent = sharedPref.getString("recent", "false");
            if (recent != null) {
                if (recent.equalsIgnoreCase("false")) {
                    behaviour = false;
                } else {
                    behaviour = true;
                }
            } else {
                behaviour = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if(behaviour && !recent.equalsIgnoreCase("false")) {
            String urlAdress = recent + "jazzePlaylist/" + Refer;
            Firebase curBAse = new Firebase(urlAdress);
            String finalRecent = recent;
            refDeleteListener = curBAse.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    for(DataSnapshot postSnapShot : dataSnapshot.getChildren()) {
                        try{
                            String HtmlFile = Objects.requireNonNull(postSnapShot.child("htmlFile").getValue()).toString();
                            if(!HtmlFile.equalsIgnoreCase("")){
                                // htmlFile is compared exactly here, and an empty stored htmlFile
                                // never matches.
                                if(HtmlFile.equals(htmlFile)){
                                    String key = postSnapShot.getKey();
                                    //drop the trailing '/' of the database url
                                    StringBuilder builder = new StringBuilder(finalRecent);
                                    builder.deleteCharAt(finalRecent.length() - 1);
                                    DatabaseReference dref = FirebaseDatabase.getInstance(builder.toString()).getReference();
                                    Objects.requireNonNull(Refer);
                                    dref.child("jazzePlaylist").child(Refer).child(key).removeValue().addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void unused) {
                                            saveGrey.setClickable(true);
                                            saveBlue.setClickable(true);
                                        }
                                    }).addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(@NonNull Exception e) {
                                            saveGrey.setClickable(true);
                                            saveBlue.setClickable(true);
                                            Toast.makeText(DetailActivity.this, "Something Wrong Please try Again", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                    // The loop stops after the first match, so any further entry
                                    // with the same htmlFile stays in the playlist.
                                    break;
                                }
                            }
                        }
                        catch (NullPointerException e){e.printStackTrace();}
                    }
                    dataSnapshot.exists();
                    curBAse.removeEventListener(refDeleteListener);
                }
                @Override
                public void onCancelled(FirebaseError firebaseError) { }
            });
        }
    }

    /**
     * Marks the save icon blue when any playlist entry has this movie's htmlFile. It only ever
     * turns the icon blue, never back to grey, and its listener stays attached, so an entry added
     * later also turns it blue.
     */
    private void checkVideoSaveAlreadyORNot(){
        boolean behaviour = true;
        SharedPreferences sharedPref = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        String Refer = sharedPref.getString("myRefer", "PRI98036");
        String recent = "false";
        try{
            recent = sharedPref.getString("recent", "false");
            if(recent != null) {  if(recent.equalsIgnoreCase("false")){behaviour = false; }else{behaviour = true;} }
            else{behaviour = true;}
        }
        catch (NullPointerException e){e.printStackTrace();}
        if(recent != null && behaviour){
            if(!recent.equalsIgnoreCase("false")) {
                String urlAdress = recent+"jazzePlaylist/"+Refer;
                Firebase curBAse = new Firebase(urlAdress);
                refListener = curBAse.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        for(DataSnapshot postSnapShot : dataSnapshot.getChildren()) {
                            try{
                                // Entries missing htmlFile are skipped through the caught
                                // NullPointerException, and empty ones are ignored.
                                String HtmlFile = Objects.requireNonNull(postSnapShot.child("htmlFile").getValue()).toString();
                                if(!HtmlFile.equalsIgnoreCase("")){
                                    if(HtmlFile.equals(htmlFile)){
                                        saveBlue.setVisibility(View.VISIBLE);
                                        saveGrey.setVisibility(View.GONE);
                                    }
                                }
                            }
                            catch (NullPointerException e){e.printStackTrace();}
                        }
                    }
                    @Override
                    public void onCancelled(FirebaseError firebaseError) { }
                });
            }
        }
    }
}
