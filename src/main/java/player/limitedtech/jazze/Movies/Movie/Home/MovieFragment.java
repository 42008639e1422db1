/*
 * Builds and feeds the movie home screen: a swipeable, auto-advancing banner carousel on top and,
 * below it, either a paged three-column grid of the latest titles or a vertical list of category
 * rows, plus an optional announcement panel and an optional download prompt. Each data set comes
 * from one of two sources picked by stored preferences, live Firebase listeners or POST requests
 * to PHP endpoints, and is first shown from a JSON copy cached in SharedPreferences, then replaced
 * and re-cached when fresh data arrives. Static fields hold the full list, the visible slice, the
 * carousel position and a first-load flag that decides whether a callback builds the screen or
 * only swaps its adapter. Several timers settle the loading state when data is slow.
 */
package player.limitedtech.jazze.Movies.Movie.Home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Display;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AudienceNetworkAds;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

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
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import player.limitedtech.jazze.Adapter.CatergoryAdapter;
import player.limitedtech.jazze.Adapter.ExpandableListAdapter;
import player.limitedtech.jazze.Adapter.MixList;
import player.limitedtech.jazze.Adapter.ShortListAdapter;
import player.limitedtech.jazze.Lib.DownloadSongService;
import player.limitedtech.jazze.Movies.Extra.FilterActivity;
import player.limitedtech.jazze.Movies.Extra.MoreActivity;
import player.limitedtech.jazze.Movies.Movie.JustAdded.InfinitePagerAdapter;
import player.limitedtech.jazze.Movies.Movie.JustAdded.InfiniteViewPager;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.PlayerActivity;
import player.limitedtech.jazze.R;
import player.limitedtech.jazze.SplashActivity;

/**
 * The preference file "JazzeAllValues", opened in private mode (0) throughout, holds both the
 * switches that choose data sources and the cached JSON copies of the banner and list data.
 */
public class MovieFragment extends Fragment {

    /**
     * Full latest list that the grid pages through. It is replaced whole when a non-empty fresh
     * list arrives, and in category mode it is rebuilt to hold the header entries instead. Being
     * static, it outlives the view and is shared by every instance of this fragment.
     */
    private static List<JustAddedMessages> movieMessageList;
    /**
     * Growing slice of movieMessageList that ShortListAdapter actually shows;
     * moreData(int,int,int) appends up to 51 entries per call, and every fresh load starts it over
     * as a new empty list.
     */
    static List<JustAddedMessages> tempMessagesList;

    /**
     * Shown while the first list is awaited; hidden by moreData, AddRecylcerView and the
     * twenty-second timeout.
     */
    private AVLoadingIndicatorView movieProgressBar;
    /**
     * Holds whichever adapter was last stored in the field: the short-list adapter of the grid,
     * the category adapter from moreData(), or the expandable adapter of the announcement panel.
     * moreData(int,int,int) notifies whatever it holds at that moment.
     */
    RecyclerView.Adapter adapter;

    /**
     * Infinite wrapper around the banner ViewPagerAdapter; the auto-scroll task wraps the page
     * index by comparing it with this adapter's count.
     */
    private PagerAdapter pageAdapter;
    /**
     * Handler and repeating task of the banner auto-scroll; AutoStopScroll needs both to be
     * non-null before it clears the queue.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Current banner page. Being static, a rebuilt carousel resumes at the same index;
     * onPageSelected writes it, the auto-scroll task advances it and AutoStopScroll steps it back.
     */
    private static int imagePosition=0;
    private RelativeLayout betweenLayout;
    private RelativeLayout moreListLayout;
    /**
     * Twenty-second guard started when the first list build begins. If no list is shown before it
     * fires, it warns about a slow connection and hides the progress bar; every successful display
     * path cancels it.
     */
    CountDownTimer countDownTimer;
    private RelativeLayout downLayout;
    private RelativeLayout scrollInstructionLayout;


    private LinearLayoutManager layoutManager;
    /**
     * False for one collapse after the scroll-up button is tapped, so the button does not show
     * again on that collapse; the next collapse event sets it back to true.
     */
    private boolean scrollImageView=true;
    private SwipeRefreshLayout refreshPage;
    /**
     * Index one past the last entry loaded into the grid. It starts at 51 to match the first page,
     * grows by 51 on each scroll page and is set to the requested end on a full load. Example:
     * after pages 0 to 51 and 51 to 102 it is 102.
     */
    private int lastVisiableItemCount=51;
    /**
     * Set when the grid scroll listener requests a page, so further scroll events do not request
     * the same page again; moreData clears it on entry.
     */
    private static boolean loadmorelatest;
    /**
     * False in category mode until moreData() adds the extra genre rows; set true in grid mode and
     * by moreData().
     */
    private static boolean loadmore;
    /**
     * True until the first list has been shown. The Firebase mode listener and the mix-list branch
     * use it to choose between building the whole layout and only swapping the adapter. Static, so
     * any other instance shares it.
     */
    static boolean startFlag=true;
    /**
     * Pull-to-refresh guard that stops the spinner after 10 s in grid mode or 15 s in category
     * mode if no data arrives; cancelled when data is shown.
     */
    private CountDownTimer loadDataTimer;
    /**
     * Five-second timer started in onStart that reveals the host activity's controls even when no
     * list has loaded.
     */
    private CountDownTimer layoutTimerCounter;
    private RelativeLayout scrollUpImage;
    /**
     * Last Firebase reference created; getBannerUrl and both LatestList variants overwrite it.
     */
    private Firebase ref;
    /**
     * Reference and listener of the banner node, kept so the listener can be detached in onStop
     * and before a new one is attached.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    /**
     * Kept so showImageAdapter can remove the previous page listener before adding another;
     * without that, each banner refresh would add one more listener driving the auto-scroll.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private InfiniteViewPager viewPager;
    /**
     * Names of the category rows currently shown: 4 after AddRecylcerView and 21 after moreData().
     * A length below 5 tells the collapse handler that the extra rows are not added yet.
     */
    static String[] staticCatergoryList;
    /**
     * Latest entries used by the category adapters; set when either boolean LatestList variant
     * receives a non-empty list.
     */
    static List<JustAddedMessages> latestList;
    RecyclerView recentList;

    /**
     * Inflates the layout, wires the views and starts data loading. If inflation fails, the
     * InflateException is only logged and null is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=null;
        try{
            view = inflater.inflate(R.layout.fragment_movie,container,false);
            try{
                // A failed ads initialisation is logged and does not stop the screen from being
                // built.
                AudienceNetworkAds.initialize(Objects.requireNonNull(getActivity()));
            }catch (NullPointerException | IllegalArgumentException e){
                e.printStackTrace();
            }
            betweenLayout=view.findViewById(R.id.betweenLayout);

            // The strip between banner and list stays hidden until grid mode shows it; category
            // mode keeps it hidden.
            betweenLayout.setVisibility(View.GONE);
            moreListLayout=view.findViewById(R.id.moreListLayout);
            recentList =view.findViewById(R.id.recentList);
            viewPager= view.findViewById(R.id.viewPager);
            movieProgressBar = view.findViewById(R.id.loadingBar);
            downLayout= view.findViewById(R.id.downLayout);

            scrollUpImage=view.findViewById(R.id.scrollUpImage);
            ImageView handImage=view.findViewById(R.id.handImage);
            Animation transition_animation;
            // Slides the hand hint from 0 to 200 px downward in one second, restarting endlessly,
            // to illustrate the scroll gesture.
            transition_animation=new TranslateAnimation(
                    Animation.ABSOLUTE,0f,
                    Animation.ABSOLUTE,0f,
                    Animation.ABSOLUTE,0f,
                    Animation.ABSOLUTE,200f);
            transition_animation.setDuration(1000L);
            transition_animation.setRepeatCount(Animation.INFINITE);
            transition_animation.setRepeatMode(Animation.RESTART);
            transition_animation.setInterpolator(new LinearInterpolator());
            handImage.startAnimation(transition_animation);


            LinearLayout topPosterLayout=view.findViewById(R.id.topPosterLayout);

            // The deprecated Display size calls give the default display's width and height in
            // pixels.
            Display display = Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay();// getting width and height of a device
            int width = display.getWidth();   // deprecated
            int height = display.getHeight();

            // Scales the banner height with screen height, at 200 dp for a 640 dp tall screen.
            // Example: 1920 px at density 3 is 640 dp, which gives 200 dp, and dpToPx turns that
            // back into 600 px; a 1280 px screen at density 2 also gives 640 dp and 400 px.
            int myHeight=pxToDp(height);
            int fpx=(int) (myHeight/640f * 200f);
            int after_fpx=dpToPx(fpx);
            topPosterLayout.setLayoutParams(new LinearLayout.LayoutParams(width,after_fpx));
            // With clipping off and 40 px side padding, the neighbouring banner pages show at both
            // edges, 20 px apart; the duration factor 3 is handed to InfiniteViewPager.
            viewPager.setClipToPadding(false);
            viewPager.setPageMargin(20);
            viewPager.setPadding(40,0,40,0);
            viewPager.setScrollDurationFactor(3);
            // Progress bar and scroll-up button start hidden; the mode setup shows the bar when a
            // load begins.
            movieProgressBar.setVisibility(View.GONE);
            scrollUpImage.setVisibility(View.GONE);
            // Created here only; whichListLoadOnlyLatestOrOther and the mix-list branch start it
            // when the first list build begins.
            countDownTimer=new CountDownTimer(20000, 1000) {
                public void onTick(long millisUntilFinished) {}
                public void onFinish() {
                    try{
                        // getActivity() is null once the fragment is detached; that exception is
                        // caught so the progress bar is still hidden.
                        Toast.makeText(Objects.requireNonNull(getActivity()),
                                "Your internet connection is very slow please check it and try again",
                                Toast.LENGTH_LONG).show();
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }

                    movieProgressBar.setVisibility(View.GONE);
                }
            };

            try{
                // The "firebaseUseOrNot" switch (default "true") chooses the source of the list
                // mode, the download prompt and the announcement panel. Banner and list content
                // follow the separate "databaseUseOrNot" switch read in onStart and further down.
                String firebaseUseOrNot=Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", 0).getString("firebaseUseOrNot","true");
                if(firebaseUseOrNot != null){
                    if (firebaseUseOrNot.equalsIgnoreCase("true")){
                        // Reset so the first Firebase callback builds the layout instead of only
                        // swapping adapters.
                        startFlag=true;
                        whichListLoadOnlyLatestOrOther(view);
                        CheckNewAppAvailableorNot(view);
                        messagesListDataShowOnTop(view);
                    }else {
                        //load mysql
                        mysqlWhichListLoadOnlyLatestOrOther(view);
                        // Both server variants read SplashActivity.mixList. When the call above
                        // had to start a background fetch, they run before it finishes; their
                        // NullPointerException is caught and their panels stay hidden.
                        mysqlCheckNewAppAvailableorNot(view);
                        mysqlMessageListDataShowOnTop(view);
                    }
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }

            // The category tiles are wired whatever source is in use.
            catergoryLayoutButtonChange(view);


            // An empty carousel is set at once so the pager has an adapter before any banner data
            // arrives; showImageAdapter replaces it.
            ArrayList<JustAddedMessages> list=new ArrayList<>();
            InfinitePagerAdapter emptyAdapter=new InfinitePagerAdapter(new ViewPagerAdapter(getActivity(),list,0));

            viewPager.setAdapter(emptyAdapter);

        }catch (InflateException e){
            e.printStackTrace();
        }

        return view;

    }

    /**
     * On Android 10 and later, requests fine, coarse and background location plus phone state
     * under request code 100; on older versions nothing is requested.
     */
    private void permissionMonedata() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.READ_PHONE_STATE};
            ActivityCompat.requestPermissions(Objects.requireNonNull(getActivity()),permissions,100);
        }

    }


    /**
     * Permission results are accepted and ignored; nothing here reacts to a grant or a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions,  int[] grantResults) {
    }

    /**
     * Each start arms the five-second reveal timer, shows the cached banner at once, then attaches
     * the live banner source chosen by "databaseUseOrNot" (default "false", meaning Firebase).
     */
    @Override
    public void onStart() {
        super.onStart();
        layoutTimerCounter=new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {}
            public void onFinish() {
               goneLayoutWhenDataLoad();
            }
        };
        layoutTimerCounter.start();

        // The cached banner goes up first so the carousel is not empty while the live source
        // loads.
        loadOfflineDataTopPoster();
       String databaseUseOrNot=Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", 0).getString("databaseUseOrNot","false");
        if(databaseUseOrNot != null){
            if(databaseUseOrNot.equalsIgnoreCase("false")){ //Firebase

                getBannerUrl();
            }else {
                getBannerUrlFromOwnDatabase();
            }
        }
    }

    /**
     * Uses the system density, not the activity's, and truncates. Example: 200 dp at density 2.75
     * gives 550 px.
     */
    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
    /**
     * Inverse of dpToPx, also truncating. Example: 1080 px at density 2.75 is 392.7 dp, returned
     * as 392.
     */
    private int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Pauses auto-scroll, detaches the banner listener so it no longer updates a stopped screen,
     * and cancels the slow-connection timer; the latest-list listeners stay attached.
     */
    @Override
    public void onStop() {
        super.onStop();
        try{
            AutoStopScroll();
            if (bannerRef != null && bannerListener != null){
                bannerRef.removeEventListener(bannerListener);
                // Cleared so the next getBannerUrl call does not try to remove it a second time.
                bannerListener = null;
            }
            if (countDownTimer!=null){
                countDownTimer.cancel();
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Wires the six category tiles. Each opens FilterActivity with a "name" extra that follows its
     * layout id, except the hollywoodHindi tile, which sends "hollywood".
     */
    private void catergoryLayoutButtonChange(View view) {
        RelativeLayout hindi=view.findViewById(R.id.bollywood);
        RelativeLayout englishho=view.findViewById(R.id.hollywoodHindi);
        RelativeLayout chinese=view.findViewById(R.id.hollywoodEnglish);
        RelativeLayout korean=view.findViewById(R.id.south);
        RelativeLayout japanese=view.findViewById(R.id.punjabi);
        RelativeLayout adult=view.findViewById(R.id.adult);

        hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(getActivity(),FilterActivity.class);
                intent.putExtra("name","bollywood");
                startActivity(intent);
            }
        });

        englishho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(getActivity(),FilterActivity.class);
                intent.putExtra("name","hollywood");
                startActivity(intent);

            }
        });
        chinese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(getActivity(), FilterActivity.class);
                intent.putExtra("name","hollywoodEnglish");
                startActivity(intent);

            }
        });
        korean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(getActivity(),FilterActivity.class);
                intent.putExtra("name","south");
                startActivity(intent);

            }
        });

        japanese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(getActivity(),FilterActivity.class);
                intent.putExtra("name","punjabi");
                startActivity(intent);

            }
        });

        adult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(getActivity(),FilterActivity.class);
                intent.putExtra("name","adult");
                startActivity(intent);

            }
        });
    }

    /**
     * Firebase mode selector. It listens on "<mixData>jazzeonlyLatestList" and shows the paged
     * latest grid while the "value" child is "true", otherwise the category list. It does nothing
     * when "mixData" is unset or "false". The listener stays attached, so every change on that
     * node runs the choice again.
     */
    private void whichListLoadOnlyLatestOrOther(final View view) {


        try {
            // Firebase needs the Android context before any reference is created; a detached
            // fragment only logs the failure.
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        String mixData;

        try {
            mixData = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", 0).getString("mixData","false");
        } catch (NullPointerException e) {
            mixData="false";
            e.printStackTrace();
        }
        if (mixData != null) {
            if(!mixData.equalsIgnoreCase("false")){
                Firebase ref=new Firebase(mixData +"jazzeonlyLatestList");
                ref.keepSynced(true);
                ref.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {

                        try{
                            // A missing "value" child makes getValue() null and the call throws;
                            // the catch leaves the screen as it is.
                            if(snapshot.child("value").getValue().toString().equalsIgnoreCase("true")) {

                                // First callback: start the twenty-second guard and build the grid
                                // from the cache, then from the network. Later callbacks find the
                                // grid already wired, so they only set a fresh adapter over an
                                // empty slice and load the first 51 entries again.
                                if(startFlag){

                                    countDownTimer.start();
                                    onlyLatestCatergoryOfflineShow(view);
                                }else {

                                    tempMessagesList=new ArrayList<>()   ;
                                    try{
                                        adapter = new ShortListAdapter(Objects.requireNonNull(getActivity()),tempMessagesList,1);

                                        recentList.setAdapter(adapter);
                                    }catch (NullPointerException e){
                                        e.printStackTrace();
                                    }


                                    // Flag 1 resets lastVisiableItemCount to 51 and installs an
                                    // adapter over the new slice. Example: with 120 entries this
                                    // shows entries 0 to 50.
                                    moreData(0,51,1);
                                }
                            } else {
                                if(startFlag){

                                    countDownTimer.start();
                                    alllistOfflineDataShow(view);
                                }else {
                                    // Later callbacks in category mode rebuild the adapter from
                                    // the rows and latest list already held in static fields,
                                    // without fetching again.
                                    CatergoryAdapter adapter = new CatergoryAdapter(Objects.requireNonNull(getActivity()), staticCatergoryList, latestList,0,true);
                                    recentList.setAdapter(adapter);
                                }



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

    /**
     * Server-mode selector that chooses grid or category mode from SplashActivity.mixList. When
     * the mix list is still null it only starts a background fetch for it; otherwise it branches
     * on getOnlyLatestListValue() the way the Firebase listener branches on its node.
     */
    private void mysqlWhichListLoadOnlyLatestOrOther(final View view) {
        // Set here so the check further down takes the first-build path, which starts the timer
        // and builds the full layout.
        startFlag=true;

        if(SplashActivity.mixList==null){
            // Base address of the server endpoints, default "false". It sits in a one-element
            // array so the nested task can swap it for another mirror.
            String pathData= Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", 0).getString("mysqlPathForAllPath","false");
            final String[] testingPath={pathData};
            // Candidate domain endings for fallback mirrors, tried in list order.
            final List<String> pathList=new ArrayList<>();
            pathList.add("dev");
            pathList.add("net");
            pathList.add("org");
            pathList.add("info");
            // drop the domain ending already used by the stored path
            for(int i=0;i< pathList.size();i++){
                if(testingPath[0] != null){
                    // Only the first ending found as a substring is removed and the loop stops at
                    // once, so removing while indexing cannot skip an entry.
                    if( testingPath[0].contains(pathList.get(i))){
                        pathList.remove(i);
                        break;
                    }
                }
            }

            // Posts to "<path>PhpFile/mixList.php" and parses the "mixList0" object into
            // SplashActivity.mixList; when a reply arrives but cannot be parsed, it moves on to
            // the next mirror ending.
            class loginUser extends AsyncTask<String,Void,String> {

                @Override
                protected String doInBackground(String... param) {
                    String task = param[0];

                    String actualPath=testingPath[0];
                    if(actualPath != null){
                        // Any other task name falls through and returns null, which onPostExecute
                        // ignores.
                        if (task.equals("getAppMixData")) {

                                String finalPath = actualPath + "PhpFile/mixList.php";

                                try {
                                    URL url = new URL(finalPath);
                                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                                    httpURLConnection.setRequestMethod("POST");
                                    httpURLConnection.setDoOutput(true);
                                    httpURLConnection.setDoInput(true);
                                    // Five-second connect and read timeouts; a timeout surfaces as
                                    // an IOException and the task returns null.
                                    httpURLConnection.setReadTimeout(5000);
                                    httpURLConnection.setConnectTimeout(5000);
                                    OutputStream outputStream = httpURLConnection.getOutputStream();
                                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                    // The body is the single form field referNo=false,
                                    // URL-encoded.
                                    String msgbody = URLEncoder.encode("referNo", "UTF-8") + "=" +
                                            URLEncoder.encode("false", "UTF-8");
                                    bufferedWriter.write(msgbody);
                                    bufferedWriter.flush();
                                    bufferedWriter.close();
                                    outputStream.close();
                                    InputStream inputstream = httpURLConnection.getInputStream();
                                    // The reply is decoded as ISO-8859-1 and its lines are joined
                                    // without separators, so the string has no line breaks; JSON
                                    // parsing is unaffected by that.
                                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputstream, StandardCharsets.ISO_8859_1));
                                    StringBuilder stringBuilder = new StringBuilder();
                                    String line = null;
                                    while ((line = bufferedReader.readLine()) != null) {
                                        stringBuilder.append(line);
                                    }
                                    bufferedReader.close();
                                    inputstream.close();
                                    httpURLConnection.disconnect();
                                    return stringBuilder.toString();
                                } catch(IOException | NullPointerException | IllegalArgumentException e){
                                    e.printStackTrace();
                                }
                        }
                    }


                    return null;
                }

                @Override
                protected void onPreExecute() { }

                @Override
                protected void onPostExecute(String res) {
                    MixList mixList1=null;
                    if(res != null){
                        // The shared mix list is cleared before parsing, so a failed parse leaves
                        // it null rather than holding the previous value.
                        SplashActivity.mixList=null;
                        try {
                            JSONObject obj = new JSONObject(res);
                            try{
                                JSONObject obj1 = obj.getJSONObject("mixList0");
                                try{
                                    // getString throws JSONException for any missing key, and the
                                    // middle catch handles it, so a partly filled object is never
                                    // stored.
                                    mixList1=new MixList(obj1.getString("onlyLatestListValue"),
                                    obj1.getString("appColorValue"),
                                    obj1.getString("glideImageLoadValue"),
                                    obj1.getString("loadImageWithColorName"),
                                    obj1.getString("appUseOrNotValue"),
                                    obj1.getString("appText"),
                                    obj1.getString("appMessage"),
                                    obj1.getString("downloadOtherApkFileValue"),
                                    obj1.getString("downloadOtherApkFileApkUrl"),
                                    obj1.getString("downloadOtherApkFileText"),
                                    obj1.getString("downloadOtherApkFileAppName"),
                                    obj1.getString("topMessageValue"),
                                    obj1.getString("topMessageText"),
                                    obj1.getString("topMessagesMessage"));
                                    SplashActivity.mixList=mixList1;
                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }
                            }catch (JSONException | NullPointerException e){
                                e.printStackTrace();
                            }

                        }catch (JSONException | NullPointerException e){
                            e.printStackTrace();
                        }
                        // try the next mirror when nothing could be read
                        if(mixList1==null){
                            // Each retry uses up one ending, so there are at most as many retries
                            // as endings remain. A null reply is not retried, because this block
                            // runs only when a reply string was received.
                            if (pathList.size() > 0){
                                // The next address is built from the first remaining ending, and
                                // that ending is removed before the retry starts.
                                testingPath[0]="https://mirror-"+ pathList.get(0) +".example/";
                                pathList.remove(0);
                                new loginUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAppMixData");

                            }

                        }
                    }

                }
            }

            try{
                // The first fetch is handed to LoginUserTask together with this fragment, the
                // shared path holder, the view and the remaining endings, run on the thread pool
                // under the same task name.
                new LoginUserTask(this, testingPath, view, pathList, "getAppMixData").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAppMixData");

            }catch (NullPointerException | IllegalArgumentException e){
                e.printStackTrace();
            }



        }else {
            try {
                // A null mix list or value throws and is caught, which leaves the screen without a
                // list.
                if(SplashActivity.mixList.getOnlyLatestListValue().equalsIgnoreCase("true")) {

                    if(startFlag){

                        countDownTimer.start();
                        onlyLatestCatergoryOfflineShow(view);
                    }else {

                        tempMessagesList=new ArrayList<>()   ;
                        try{
                            adapter = new ShortListAdapter(Objects.requireNonNull(getActivity()),tempMessagesList,1);

                            recentList.setAdapter(adapter);
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }
                        moreData(0,51,1);
                    }

                } else{


                    if(startFlag){

                        countDownTimer.start();
                        alllistOfflineDataShow(view);
                    }else {
                        CatergoryAdapter adapter = new CatergoryAdapter(Objects.requireNonNull(getActivity()), staticCatergoryList, latestList,0,true);
                        recentList.setAdapter(adapter);
                    }

                }

            }catch (NullPointerException e){
                e.printStackTrace();
            }

        }

    }

//-------------------------------for banner-----------------

    private void loadOfflineDataTopPoster() {
        // Restores the banner list cached under "MovieHomePoster" and shows it. An absent,
        // unreadable or empty cache shows nothing and leaves the empty carousel from onCreateView
        // in place.
        List<JustAddedMessages> poster_messages=new ArrayList<>();
        try{
            SharedPreferences sharedPreferences =
                    Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", 0);
            Gson gson = new Gson();
            String json = sharedPreferences.getString("MovieHomePoster", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {}.getType();
            if(json != null){
                try{
                    // Gson returns null for the JSON literal null, and the check below turns that
                    // into an empty list.
                    poster_messages = gson.fromJson(json, type);
                }catch (NullPointerException | IllegalArgumentException | JsonSyntaxException | NoSuchMethodError e){
                    e.printStackTrace();
                }
            }
        }catch (NullPointerException | IncompatibleClassChangeError e ){
            e.printStackTrace();
        }


        if(poster_messages==null){
            poster_messages=new ArrayList<>();
        }
        if(poster_messages.size() > 0){
            showImageAdapter(poster_messages.size(),poster_messages);
        }


    }

    /**
     * Firebase banner source: listens on "<movie>movieBanner", rebuilds the carousel on every
     * change and caches it. Nothing is attached when the "movie" preference is unset or "false".
     */
    private void getBannerUrl() {
        boolean flag1=true;
        String movie="false";
        try {
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        try {
            movie = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", 0).getString("movie","false");
        } catch (NullPointerException e) {
            flag1=false;
            e.printStackTrace();
        }
        if (movie != null) {
            if (flag1 && !movie.equalsIgnoreCase("false")) {
                // The previous banner listener is detached before a new one is attached, so
                // repeated onStart calls keep one live listener.
                if (bannerRef != null && bannerListener != null){
                    bannerRef.removeEventListener(bannerListener);
                }
                ref=new Firebase(movie +"movieBanner");
                bannerRef=ref;
                ref.keepSynced(true);
                bannerListener=ref.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        List<JustAddedMessages> poster_messages=new ArrayList<>();
                        // numberList counts parsed entries from 1, and before each entry whose
                        // count is a multiple of 5 a placeholder built with
                        // JustAddedMessages(true) is inserted. Example: 12 valid children give 4
                        // entries, a placeholder, 5 entries, a placeholder and 3 entries, 14 items
                        // in all.
                        int numberList=1;
                        for (DataSnapshot data : snapshot.getChildren()) {
                            if (numberList % 5 == 0) {
                                poster_messages.add(new JustAddedMessages(true));
                            }

                            try{
                                // All 21 children must exist; a missing one throws on
                                // getValue().toString(), the entry is skipped and numberList does
                                // not advance.
                                JustAddedMessages postData=new JustAddedMessages(
                                        data.child("activity").getValue().toString(),
                                        data.child("ImageUrlHorizontal").getValue().toString(),
                                        data.child("ImageUrlVertical").getValue().toString(),
                                        data.child("videoUrl").getValue().toString(),
                                        data.child("videoUrlSecond").getValue().toString(),
                                        data.child("downloadUrlOne").getValue().toString(),
                                        data.child("downloadUrlSecond").getValue().toString(),
                                        data.child("directOne").getValue().toString(),
                                        data.child("directSecond").getValue().toString(),
                                        data.child("movieName").getValue().toString(),
                                        data.child("imbd").getValue().toString(),
                                        data.child("catergory").getValue().toString(),
                                        data.child("rating").getValue().toString(),
                                        data.child("htmlFile").getValue().toString(),
                                        data.child("Industry").getValue().toString(),
                                        data.child("latest").getValue().toString(),
                                        data.child("latestCatergory").getValue().toString(),
                                        data.child("keyName").getValue().toString(),
                                        data.child("pathName").getValue().toString(),
                                        data.child("driveImageUrlHorizontal").getValue().toString(),
                                        data.child("driveImageUrlVertical").getValue().toString());


                                numberList++;
                                poster_messages.add(postData);
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }

                        }
                        // The fresh list is cached as JSON for the next start and then shown; an
                        // empty snapshot caches and shows an empty carousel.
                        try{
                            SharedPreferences sharedPreferences =
                                    Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", 0);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            Gson gson = new Gson();
                            String json = gson.toJson(poster_messages);
                            editor.putString("MovieHomePoster", json);
                            editor.apply();
                            showImageAdapter(poster_messages.size(),poster_messages);

                        } catch ( OutOfMemoryError | JsonSyntaxException | ClassCastException |
                                NoSuchMethodError | NullPointerException e){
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





    /**
     * Server banner source: posts to "<urlPath>PhpFile/movieTopBanner.php", reads the
     * "movieTopBannerList" array and builds the same list as getBannerUrl, placeholders included,
     * then caches and shows it. No request is made while "urlPath" is "false".
     */
    private void getBannerUrlFromOwnDatabase() {
        String pathData=Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", 0).getString("urlPath","false");

        try{

            class loginUser extends AsyncTask<String,Void,String> {

                @Override
                protected String doInBackground(String... param) {
                    String task = param[0];

                    String actualPath=pathData;
                    if(actualPath != null){
                        if (task.equals("getAllMovieData")) {
                            if (!actualPath.equalsIgnoreCase("false")) {
                                String finalPath = actualPath + "PhpFile/movieTopBanner.php";

                                HttpURLConnection httpURLConnection = null;
                                try {
                                    URL url = new URL(finalPath);
                                    httpURLConnection = (HttpURLConnection) url.openConnection();
                                    httpURLConnection.setRequestMethod("POST");
                                    httpURLConnection.setDoOutput(true);
                                    httpURLConnection.setDoInput(true);
                                    httpURLConnection.setReadTimeout(5000);
                                    httpURLConnection.setConnectTimeout(5000);
                                    OutputStream outputStream = httpURLConnection.getOutputStream();
                                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                    String msgbody = URLEncoder.encode("referNo", "UTF-8") + "=" +
                                            URLEncoder.encode("false", "UTF-8");
                                    bufferedWriter.write(msgbody);
                                    bufferedWriter.flush();
                                    bufferedWriter.close();
                                    outputStream.close();
                                    InputStream inputstream = httpURLConnection.getInputStream();
                                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputstream, StandardCharsets.ISO_8859_1));
                                    StringBuilder stringBuilder = new StringBuilder();
                                    String line = null;
                                    while ((line = bufferedReader.readLine()) != null) {
                                        stringBuilder.append(line);
                                    }
                                    bufferedReader.close();
                                    inputstream.close();
                                    httpURLConnection.disconnect();
                                    return stringBuilder.toString();
                                } catch(IOException | NullPointerException | IllegalArgumentException e){
                                    e.printStackTrace();
                                } finally {
                                    // The finally block disconnects on every exit path; after a
                                    // successful read the connection has already been disconnected
                                    // once.
                                    if (httpURLConnection != null) httpURLConnection.disconnect();
                                }
                            }
                        }
                    }

                    return null;
                }

                @Override
                protected void onPreExecute() {

                }

                @Override
                protected void onPostExecute(String s) {
                    if(s != null){

                        try {
                            JSONObject obj = new JSONObject(s);
                            try{
                                JSONArray userArray = obj.getJSONArray("movieTopBannerList");
                                try{
                                    List<JustAddedMessages> poster_messages=new ArrayList<>();

                                    int numberList=1;
                                    // Same placeholder rule as getBannerUrl: a placeholder goes in
                                    // before each entry whose parsed count is a multiple of 5.
                                    for(int n = 0; n < userArray.length(); n++)
                                    {
                                        JSONObject object = userArray.getJSONObject(n);

                                        if (numberList % 5 == 0) {
                                            poster_messages.add(new JustAddedMessages(true));
                                        }
                                        try{
                                            // A missing key throws JSONException, which the
                                            // per-entry catch does not handle, so it ends the
                                            // whole loop and nothing from this reply is cached or
                                            // shown.
                                            JustAddedMessages postData=new JustAddedMessages(
                                                    object.getString("activity"),
                                                    object.getString("ImageUrlHorizontal"),
                                                    object.getString("ImageUrlVertical"),
                                                    object.getString("videoUrl"),
                                                    object.getString("videoUrlSecond"),
                                                    object.getString("downloadUrlOne"),
                                                    object.getString("downloadUrlSecond"),
                                                    object.getString("directOne"),
                                                    object.getString("directSecond"),
                                                    object.getString("movieName"),
                                                    object.getString("imbd"),
                                                    object.getString("catergory"),
                                                    object.getString("rating"),
                                                    object.getString("htmlFile"),
                                                    object.getString("Industry"),
                                                    object.getString("latest"),
                                                    object.getString("latestCatergory"),
                                                    object.getString("keyName"),
                                                    object.getString("pathName"),
                                                    object.getString("driveImageUrlHorizontal"),
                                                    object.getString("driveImageUrlVertical"));




                                            numberList++;
                                            poster_messages.add(postData);

                                        }catch (NullPointerException e){
                                            e.printStackTrace();
                                        }
                                    }



                                    try{
                                        SharedPreferences sharedPreferences =
                                                Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", 0);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        Gson gson = new Gson();
                                        String json = gson.toJson(poster_messages);
                                        editor.putString("MovieHomePoster", json);
                                        editor.apply();
                                        showImageAdapter(poster_messages.size(),poster_messages);

                                    } catch ( OutOfMemoryError | JsonSyntaxException | ClassCastException |
                                            NullPointerException | NoSuchMethodError e){
                                        e.printStackTrace();
                                    }
                                }catch(JSONException | NullPointerException e){
                                    e.printStackTrace();
                                }

                            }catch (JSONException | NullPointerException e){
                                e.printStackTrace();
                            }

                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }

                    }

                }
            }

            new loginUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }

    /**
     * Replaces the carousel adapter with one for the given list, restores the saved page,
     * registers a single page listener and restarts auto-scroll.
     */
    private void showImageAdapter(int listSize,List<JustAddedMessages> poster_messages) {
        try{
            pageAdapter=new InfinitePagerAdapter(new ViewPagerAdapter(getActivity(),poster_messages,0));
            viewPager.setAdapter(pageAdapter);
        }catch (NullPointerException e){
            e.printStackTrace();
        }


        try{
            // Restores the page held in the static imagePosition, so the carousel resumes where it
            // was before the rebuild.
            viewPager.setCurrentItem(imagePosition);
        }catch (NullPointerException | ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
        }

        if(viewPager != null){
            try{
                if(pageChangeListener != null){
                    viewPager.removeOnPageChangeListener(pageChangeListener);
                }
                pageChangeListener=new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Manual and automatic page changes both update the shared index that the
                        // auto-scroll continues from.
                        imagePosition=position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                        // Dragging pauses auto-scroll; settling, after a drag or a programmatic
                        // move, restarts it, which also resets its five-second delay.
                        if (state == ViewPager.SCROLL_STATE_DRAGGING) {

                            AutoStopScroll();
                        }else if (state == ViewPager.SCROLL_STATE_SETTLING) {

                            AutoStartScroll() ;
                        }


                    }
                };
                viewPager.addOnPageChangeListener(pageChangeListener);
            }catch (NullPointerException e){
                e.printStackTrace();
            }

        }

        AutoStartScroll();

    }







    /**
     * Starts the five-second carousel timer on a new Handler for the calling thread's looper,
     * after clearing any previous one. Each tick moves one page forward and wraps to 0 once the
     * index equals the adapter count. Example: with a count of 10 the index runs 8, 9, 10, then 0.
     */
    private void AutoStartScroll() {
        // Clearing first keeps only one repeating task alive; otherwise each call would add
        // another task and pages would change more often.
        AutoStopScroll();
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (pageAdapter.getCount()== imagePosition) {
                        imagePosition = 0;
                    } else {
                        imagePosition++;
                    }
                    viewPager.setCurrentItem(imagePosition);
                }catch (NullPointerException | ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }
                // The task posts itself again, so it repeats until AutoStopScroll removes it.
                handler.postDelayed(this, 5000);
            }
        };
        handler.postDelayed(runnable, 5000);
    }

    /**
     * Moves the saved index back by one, never below 0, then removes pending work from the current
     * handler. Example: at page 3 it leaves 2; at 0 it stays 0. Because AutoStartScroll calls this
     * first, each restart also steps the index back by one.
     */
    public void AutoStopScroll() {
        imagePosition--;
        if(imagePosition<0){
            imagePosition=0;
        }
        try{
            if (handler !=null && runnable!=null) {
                handler.removeCallbacks(runnable);
                // removeCallbacksAndMessages(null) clears everything queued on this handler; the
                // calls before it remove the same task by reference.
                handler.removeCallbacksAndMessages(runnable);
                handler.removeCallbacks(null);
                handler.removeCallbacksAndMessages(null);
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Grid mode: sets up a three-column grid with scroll paging, pull-to-refresh, the scroll-up
     * button and the "more" link, shows the cached latest list at once, then starts the banner and
     * latest-list sources chosen by "databaseUseOrNot".
     */
    final void onlyLatestCatergoryOfflineShow(final  View view) {
        loadmore = true;
        final AppBarLayout appBar= view.findViewById(R.id.appBarLayout);
        scrollInstructionLayout=view.findViewById(R.id.ScrollInstruction);
        scrollInstructionLayout.setVisibility(View.GONE);
        refreshPage=view.findViewById(R.id.refreshPage);
        refreshPage.setColorScheme(R.color.holo_light_primary);
        try{
            // A new view pool replaces any earlier one, so views recycled in the other mode are
            // not reused by this grid.
            layoutManager =new GridLayoutManager(Objects.requireNonNull(getActivity()),3);

            recentList.setLayoutManager(layoutManager);
            recentList.setHasFixedSize(true);
            recentList.setNestedScrollingEnabled(true);
            recentList.setItemViewCacheSize(20);
            layoutManager.setSmoothScrollbarEnabled(true);
            recentList.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        }catch (NullPointerException e){
            e.printStackTrace();
        }



        // The "more" link opens MoreActivity with the name "latestList".
        moreListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(getActivity(),MoreActivity.class);
                intent.putExtra("name","latestList");
                startActivity(intent);

            }
        });


        // The strip between banner and list is shown only in grid mode.
        betweenLayout.setVisibility(View.VISIBLE);
        movieProgressBar.setVisibility(View.VISIBLE);

        recentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pages in 51 more entries when the last visible item is within 5 of the end.
                // Example: with 51 items loaded, reaching position 46 requests entries 51 to 101,
                // and loadmorelatest blocks further requests until moreData runs.
                int totalItem=layoutManager.getItemCount();
                int currentItems=layoutManager.findLastVisibleItemPosition();


                if(!loadmorelatest){
                    if((currentItems + 5) >= totalItem ){
                        loadmorelatest=true;

                        moreData(lastVisiableItemCount,lastVisiableItemCount + 51,0);

                    }
                }
            }
        });


        // The spinner runs from the start and is stopped by moreData or by the refresh timer.
        refreshPage.setRefreshing(true);
        refreshPage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshPage.setRefreshing(true);



                    SharedPreferences    sharedPreferences =
                            Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", 0);
                    SharedPreferences.Editor editor=sharedPreferences.edit();

                    // The scroll hint is retired on the first pull: the dimmed area is restored,
                    // the hint hidden and the flag stored as false, so the hint is not shown
                    // again.
                    if(sharedPreferences.getBoolean("scrollDownInstruction", true)){
                        downLayout.setAlpha(1f);
                        scrollInstructionLayout.setVisibility(View.GONE);
                        editor.putBoolean("scrollDownInstruction", false);
                        editor.apply();
                    }


                    // Ten-second cap on the spinner when no data arrives.
                    loadDataTimer=new CountDownTimer(10000, 1000) {
                        public void onTick(long millisUntilFinished) {}
                        public void onFinish() {
                            refreshPage.setRefreshing(false);

                        }
                    };
                    loadDataTimer.start();
                    try{
                        // A refresh runs the same source choice as onCreateView, so the mode can
                        // switch between grid and category.
                        String firebaseUseOrNot=sharedPreferences.getString("firebaseUseOrNot","true");
                        if(firebaseUseOrNot != null){
                            if (firebaseUseOrNot.equalsIgnoreCase("true")){
                                whichListLoadOnlyLatestOrOther(view);
                            }else {
                                //load mysql
                                mysqlWhichListLoadOnlyLatestOrOther(view);
                            }
                        }
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }

                }


        });



        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

                // Collapsed exactly when the offset equals the full scroll range, for example an
                // offset of -300 with a range of 300; any other offset counts as expanded and
                // hides the button.
                if ((Math.abs(offset) - appBarLayout.getTotalScrollRange()) == 0) {
                    //Collapsed
                    if (scrollImageView) {
                        scrollUpImage.setVisibility(View.VISIBLE);

                    }
                    // Re-armed on each collapse, so only the collapse right after a tap is
                    // skipped.
                    scrollImageView = true;
                } else {

                    //Expanded
                    scrollUpImage.setVisibility(View.GONE);
                }

            }
        });
        // Scrolls the list to the top and expands the app bar; clearing scrollImageView keeps the
        // button from showing on the next collapse event.
        scrollUpImage.setOnClickListener(view1 -> {
            scrollImageView = false;
            scrollUpImage.setVisibility(View.GONE);
            recentList.smoothScrollToPosition(0);
            recentList.scrollToPosition(0);
            appBar.setExpanded(true, true);
        });

        // Both lists start empty, and the adapter is bound to the empty full list until moreData
        // installs one over the slice.
        tempMessagesList =new ArrayList<>();
        movieMessageList =new ArrayList<>();

        try {
            adapter = new ShortListAdapter(Objects.requireNonNull(getActivity()), movieMessageList,1);
            recentList.setAdapter(adapter);
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        try{
            SharedPreferences sharedPreferences =
                    Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", 0);
            Gson gson = new Gson();
            // Cached grid list from the last successful load.
            String json = sharedPreferences.getString("latestList", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {}.getType();
            if(json != null){
                try{
                    movieMessageList = gson.fromJson(json, type);
                }catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e){
                    e.printStackTrace();
                }
            }
        }catch (NullPointerException | NoSuchMethodError e ){
            e.printStackTrace();
        }


        if(movieMessageList == null){
            movieMessageList = new ArrayList<>();
        }


        // With a cache, the list is also stored as "randomAllList", startFlag and the timeout are
        // cleared, and the first page of up to 51 entries is shown before any network reply.
        // Example: a cached list of 30 shows all 30; one of 200 shows 51.
        if(movieMessageList.size()>0){

            try{
                SharedPreferences sharedPreferences =
                        Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                Gson gson = new Gson();
                String json = gson.toJson(movieMessageList);
                editor.putString("randomAllList", json);
                editor.apply();
            } catch ( OutOfMemoryError | NullPointerException | NoSuchMethodError e){
                e.printStackTrace();
            }
            startFlag=false;

            if(countDownTimer!= null){
                countDownTimer.cancel();
            }

            moreData(0,
                movieMessageList.size() <= 51 ?
                    movieMessageList.size() : 51,
                1);
        }

        // Banner and latest sources follow "databaseUseOrNot": "false" means Firebase, any other
        // value means the server endpoints.
        String databaseUseOrNot=Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", 0).getString("databaseUseOrNot","false");
        if(databaseUseOrNot != null){
            if(databaseUseOrNot.equalsIgnoreCase("false")){ //Firebase

                getBannerUrl();
                LatestList();
            }else {
                getBannerUrlFromOwnDatabase();
                LatestListFromOwnDatabse();
            }
        }


    }


    /**
     * Firebase grid source: listens on "<movie>latestTab". Each non-empty snapshot replaces the
     * full list, is cached under both "randomAllList" and "latestList", and is shown from its
     * first page; an empty snapshot leaves the current grid on screen.
     */
    private void LatestList() {
        boolean flag1=true;
        String movie="false";
        try {
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        try {
            movie = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", 0).getString("movie","false");
        } catch (NullPointerException e) {
            flag1=false;
            e.printStackTrace();
        }
        if (movie != null) {
            if (flag1 && !movie.equalsIgnoreCase("false")) {

                ref=new Firebase(movie +"latestTab");
                ref.keepSynced(true);
                ref.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        List<JustAddedMessages> tempList =new ArrayList<>();
                        for (DataSnapshot data : snapshot.getChildren()) {

                            try{
                                JustAddedMessages post = new JustAddedMessages(
                                        data.child("activity").getValue().toString(), data.child("ImageUrlHorizontal").getValue().toString(), data.child("ImageUrlVertical").getValue().toString(),
                                        data.child("videoUrl").getValue().toString(), data.child("videoUrlSecond").getValue().toString(), data.child("downloadUrlOne").getValue().toString(),
                                        data.child("downloadUrlSecond").getValue().toString(), data.child("directOne").getValue().toString(), data.child("directSecond").getValue().toString(),
                                        data.child("movieName").getValue().toString(), data.child("imbd").getValue().toString(), data.child("catergory").getValue().toString(),
                                        data.child("rating").getValue().toString(), data.child("htmlFile").getValue().toString(), data.child("Industry").getValue().toString(),
                                        data.child("latest").getValue().toString(), data.child("latestCatergory").getValue().toString(),
                                        data.child("keyName").getValue().toString(), data.child("pathName").getValue().toString(),
                                        data.child("driveImageUrlHorizontal").getValue().toString(),data.child("driveImageUrlVertical").getValue().toString());


                                tempList.add(post);
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }

                        }

                        // The slice starts over so moreData rebuilds it from entry 0 of the new
                        // list.
                        tempMessagesList =new ArrayList<>();

                        try{
                            if(movieMessageList == null){
                                movieMessageList = new ArrayList<>();
                            }
                            if(tempList.size()>0){
                                movieMessageList=tempList;


                                SharedPreferences sharedPreferences =
                                        Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", 0);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                Gson gson = new Gson();
                                try{
                                    String json = gson.toJson(tempList);
                                    editor.putString("randomAllList", json);
                                    editor.putString("latestList", json);
                                    // "firstTimeLoadDataComplete" is stored as false whenever
                                    // fresh data is cached.
                                    editor.putBoolean("firstTimeLoadDataComplete", false);
                                    editor.apply();
                                }catch (ClassCastException e){
                                    e.printStackTrace();
                                }


                                // Until the user has pulled to refresh once, a fresh load dims the
                                // lower area to 30 % and shows the scroll hint.
                                if(sharedPreferences.getBoolean("scrollDownInstruction", true)){
                                    downLayout.setAlpha(0.3f);

                                    scrollInstructionLayout.setVisibility(View.VISIBLE);

                                }
                                startFlag=false;
                                // Data has arrived, so the host activity's controls are revealed
                                // and the five-second fallback is cancelled.
                                goneLayoutWhenDataLoad();

                                int sizeOfList;
                                // The first page is the list size capped at 51: 40 entries give
                                // 40, 300 give 51.
                                if(movieMessageList.size() <= 51 ){
                                    sizeOfList=movieMessageList.size();
                                }else {
                                    sizeOfList=51;
                                }

                                moreData(0, sizeOfList,1);

                            }
                        }catch ( OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException | ClassCastException e){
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


    /**
     * Server counterpart of LatestList(): posts to "<urlPath>PhpFile/latest.php", parses the
     * "latestList" array, then follows the same replace, cache and first-page steps.
     */
    private void LatestListFromOwnDatabse() {
        String pathData=Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", 0).getString("urlPath","false");

        try{

            class loginUser extends AsyncTask<String,Void,String> {

                @Override
                protected String doInBackground(String... param) {
                    String task = param[0];

                    String actualPath=pathData;
                    if(actualPath != null){
                        if (task.equals("getAllMovieData")) {
                            // "false" is the unset default, so no request is made and null is
                            // returned.
                            if (!actualPath.equalsIgnoreCase("false")) {
                                String finalPath = actualPath + "PhpFile/latest.php";

                                HttpURLConnection httpURLConnection = null;
                                try {
                                    URL url = new URL(finalPath);
                                    httpURLConnection = (HttpURLConnection) url.openConnection();
                                    httpURLConnection.setRequestMethod("POST");
                                    httpURLConnection.setDoOutput(true);
                                    httpURLConnection.setDoInput(true);
                                    httpURLConnection.setReadTimeout(5000);
                                    httpURLConnection.setConnectTimeout(5000);
                                    OutputStream outputStream = httpURLConnection.getOutputStream();
                                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                    String msgbody = URLEncoder.encode("referNo", "UTF-8") + "=" +
                                            URLEncoder.encode("false", "UTF-8");
                                    bufferedWriter.write(msgbody);
                                    bufferedWriter.flush();
                                    bufferedWriter.close();
                                    outputStream.close();
                                    InputStream inputstream = httpURLConnection.getInputStream();
                                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputstream, StandardCharsets.ISO_8859_1));
                                    StringBuilder stringBuilder = new StringBuilder();
                                    String line = null;
                                    while ((line = bufferedReader.readLine()) != null) {
                                        stringBuilder.append(line);
                                    }
                                    bufferedReader.close();
                                    inputstream.close();
                                    httpURLConnection.disconnect();
                                    return stringBuilder.toString();
                                } catch(IOException | NullPointerException | IllegalArgumentException e){
                                    e.printStackTrace();
                                } finally {
                                    if (httpURLConnection != null) httpURLConnection.disconnect();
                                }
                            }
                        }
                    }

                    return null;
                }

                @Override
                protected void onPreExecute() {

                }

                @Override
                protected void onPostExecute(String s) {
                    if(s != null){

                        try {
                            JSONObject obj = new JSONObject(s);
                            try{
                                JSONArray userArray = obj.getJSONArray("latestList");
                                try{

                                    List<JustAddedMessages> tempList=new ArrayList<>();


                                    for(int n = 0; n < userArray.length(); n++)
                                    {
                                        JSONObject object = userArray.getJSONObject(n);
                                        try{
                                            // A missing key throws JSONException, which the
                                            // per-entry catch does not handle; it ends the whole
                                            // parse through an outer catch, so nothing from that
                                            // reply is shown.
                                            JustAddedMessages post = new JustAddedMessages(
                                                    object.getString("activity"),
                                                    object.getString("ImageUrlHorizontal"),
                                                    object.getString("ImageUrlVertical"),
                                                    object.getString("videoUrl"),
                                                    object.getString("videoUrlSecond"),
                                                    object.getString("downloadUrlOne"),
                                                    object.getString("downloadUrlSecond"),
                                                    object.getString("directOne"),
                                                    object.getString("directSecond"),
                                                    object.getString("movieName"),
                                                    object.getString("imbd"),
                                                    object.getString("catergory"),
                                                    object.getString("rating"),
                                                    object.getString("htmlFile"),
                                                    object.getString("Industry"),
                                                    object.getString("latest"),
                                                    object.getString("latestCatergory"),
                                                    object.getString("keyName"),
                                                    object.getString("pathName"),
                                                    object.getString("driveImageUrlHorizontal"),
                                                    object.getString("driveImageUrlVertical"));


                                            tempList.add(post);
                                        }catch (NullPointerException e){
                                            e.printStackTrace();
                                        }
                                    }



                                        tempMessagesList =new ArrayList<>();

                                    try{
                                        if(movieMessageList == null){
                                            movieMessageList = new ArrayList<>();
                                        }
                                        if(tempList.size()>0){
                                            movieMessageList=tempList;


                                            SharedPreferences sharedPreferences =
                                                    Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", 0);
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            Gson gson = new Gson();
                                            try{
                                                String json = gson.toJson(tempList);
                                                editor.putString("randomAllList", json);
                                                editor.putString("latestList", json);
                                                editor.putBoolean("firstTimeLoadDataComplete", false);
                                                editor.apply();
                                            }catch (ClassCastException e){
                                                e.printStackTrace();
                                            }


                                            if(sharedPreferences.getBoolean("scrollDownInstruction", true)){
                                                downLayout.setAlpha(0.3f);

                                                scrollInstructionLayout.setVisibility(View.VISIBLE);

                                            }
                                            startFlag=false;
                                            goneLayoutWhenDataLoad();

                                            int sizeOfList;
                                            if(movieMessageList.size() <= 51 ){
                                                sizeOfList=movieMessageList.size();
                                            }else {
                                                sizeOfList=51;
                                            }

                                            moreData(0, sizeOfList,1);

                                        }
                                    }catch ( OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException | ClassCastException e){
                                        e.printStackTrace();
                                    }

                                }catch(JSONException | NullPointerException e){
                                    e.printStackTrace();
                                }

                            }catch (JSONException | NullPointerException e){
                                e.printStackTrace();
                            }

                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }

                    }

                }
            }

            new loginUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }




    /**
     * Appends movieMessageList entries from startIndex up to min(lastIndex, size) to the visible
     * slice. Flag 0 is a scroll page: the current adapter is notified and lastVisiableItemCount
     * grows by 51. Any other flag is a full load: the counter is set to lastIndex, a fresh
     * ShortListAdapter is installed over the slice, and the spinner, "more" link and timers are
     * settled. Example with 120 entries: (0, 51, 1) shows 0 to 50, then scrolling requests (51,
     * 102, 0) and (102, 153, 0), the last adding only 102 to 119.
     */
    final void moreData(int startIndex, int lastIndex, int flag) {


        // Cleared first so the scroll listener can request the next page as soon as this one is
        // added.
        loadmorelatest = false;

        movieProgressBar.setVisibility(View.GONE);
        int lastIndexView;
        // Clamping the end keeps the copy inside the list; a start at or past the size copies
        // nothing.
        if (lastIndex > movieMessageList.size()){
            lastIndexView=movieMessageList.size();
        }else {
            lastIndexView=lastIndex;
        }

        for (int i = startIndex; i < lastIndexView; i++) {
            tempMessagesList.add(movieMessageList.get(i));
        }
        // The adapter is only notified while the counter is below the list size. Example: with 120
        // entries the call adding 102 to 119 notifies (102 < 120), and later calls with the
        // counter at 153 do not.
        if(lastVisiableItemCount < movieMessageList.size()){
            if(adapter != null){
                try{
                    adapter.notifyDataSetChanged();
                }catch (NullPointerException | IllegalArgumentException | IllegalStateException e){
                    e.printStackTrace();
                }

            }
        }
        if(flag == 0){
            lastVisiableItemCount +=51;
        }else {
            try{
                lastVisiableItemCount = lastIndex;

                try{
                    // An empty slice after a full load, as with an empty list, goes once through
                    // the scroll path, which adds 51 to the counter, and no new adapter is
                    // installed. Example: (0, 0, 1) on an empty list leaves the counter at 51.
                    if(tempMessagesList.isEmpty()){
                        moreData(startIndex,lastIndex,0);
                    }else{
                        adapter = new ShortListAdapter(Objects.requireNonNull(getActivity()),tempMessagesList,1);
                        recentList.setAdapter(adapter);

                    }
                }catch (NullPointerException e){
                    e.printStackTrace();
                }


                refreshPage.setRefreshing(false);

                // The "more" link appears once a page is shown, and startFlag goes false so later
                // mode callbacks only swap adapters.
                moreListLayout.setVisibility(View.VISIBLE);
                startFlag=false;
                if(loadDataTimer != null){
                    loadDataTimer.cancel();
                }
                if(countDownTimer!= null){
                    countDownTimer.cancel();
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }

        }


    }


    /**
     * Category mode: a vertical list driven by CatergoryAdapter. It shows the rows cached under
     * "latestListShow" at once and then loads fresh rows; the first time the app bar collapses
     * while not refreshing, moreData() adds 17 shuffled genre rows.
     */
    final void alllistOfflineDataShow(final View view) {
        loadmore=false;
        final AppBarLayout appBar= view.findViewById(R.id.appBarLayout);
        scrollInstructionLayout=view.findViewById(R.id.ScrollInstruction);
        scrollInstructionLayout.setVisibility(View.GONE);
        refreshPage=view.findViewById(R.id.refreshPage);
        refreshPage.setColorScheme(R.color.holo_light_primary);
        try{
            // Vertical list of category rows in place of the grid; a new view pool keeps the
            // grid's recycled views out.
            layoutManager =new LinearLayoutManager(Objects.requireNonNull(getActivity()),LinearLayoutManager.VERTICAL,false);
            recentList.setLayoutManager(layoutManager);
            recentList.setHasFixedSize(true);
            recentList.setNestedScrollingEnabled(true);
            recentList.setItemViewCacheSize(20);
            layoutManager.setSmoothScrollbarEnabled(true);
            recentList.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        }catch (NullPointerException e){
            e.printStackTrace();
        }



        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

                if ((Math.abs(offset) - appBarLayout.getTotalScrollRange()) == 0) {
                    //Collapsed
                    if (scrollImageView) {
                        scrollUpImage.setVisibility(View.VISIBLE);

                        if(!refreshPage.isRefreshing()){
                            // Runs while the extra rows are missing, that is loadmore false or
                            // only the four base rows present. After moreData() there are 21 rows
                            // and loadmore is true, so later collapses do nothing here.
                            if(!loadmore || staticCatergoryList.length < 5){
                                moreData();
                            }

                        }

                    }
                    scrollImageView = true;
                } else {

                    //Expanded
                    scrollUpImage.setVisibility(View.GONE);
                }

            }
        });
        scrollUpImage.setOnClickListener(view1 -> {
            scrollImageView = false;
            scrollUpImage.setVisibility(View.GONE);
            recentList.smoothScrollToPosition(0);
            recentList.scrollToPosition(0);
            appBar.setExpanded(true, true);
        });




        // A pull retires the scroll hint as in grid mode, then reloads the rows from the source
        // chosen by "databaseUseOrNot".
        refreshPage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshPage.setRefreshing(true);



                    SharedPreferences    sharedPreferences =
                            Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", 0);
                    SharedPreferences.Editor editor=sharedPreferences.edit();

                    if(sharedPreferences.getBoolean("scrollDownInstruction", true)){
                        downLayout.setAlpha(1f);
                        scrollInstructionLayout.setVisibility(View.GONE);
                        editor.putBoolean("scrollDownInstruction", false);
                        editor.apply();
                    }


                    // Fifteen-second cap on the spinner in this mode.
                    loadDataTimer=new CountDownTimer(15000, 1000) {
                        public void onTick(long millisUntilFinished) {}
                        public void onFinish() {
                            refreshPage.setRefreshing(false);

                        }
                    };
                    loadDataTimer.start();



                    String databaseUseOrNot=Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", 0).getString("databaseUseOrNot","false");
                    if(databaseUseOrNot != null){
                        if(databaseUseOrNot.equalsIgnoreCase("false")){
                            // The reload passes reLoadData false, so the rows are rebuilt through
                            // AddRecylcerView when data arrives.
                            LatestList(false);
                        }else {
                            LatestListFromOwnDatabse(false);
                        }
                    }



                }


        });


        // The strip between banner and list stays hidden in this mode.
        betweenLayout.setVisibility(View.GONE);
        movieProgressBar.setVisibility(View.VISIBLE);
        // The full list is emptied here; AddRecylcerView later puts a single header entry in it.
        movieMessageList =new ArrayList<>();
        try{
            SharedPreferences sharedPreferences =
                    Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", 0);
            Gson gson = new Gson();
            String json = sharedPreferences.getString("latestListShow", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {}.getType();
            if(json != null){
                try{
                    movieMessageList = gson.fromJson(json, type);
                }catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e){
                    e.printStackTrace();
                }
            }
        }catch (NullPointerException | NoSuchMethodError e ){
            e.printStackTrace();
        }


        if(movieMessageList == null){
            movieMessageList = new ArrayList<>();
        }

        // Cached rows are drawn at once when present; otherwise only the spinner shows until a
        // source answers.
        if(movieMessageList.size()>0){

            AddRecylcerView(movieMessageList);

        }

        String databaseUseOrNot=Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", 0).getString("databaseUseOrNot","false");
        if(databaseUseOrNot != null){
            if(databaseUseOrNot.equalsIgnoreCase("false")){ //firebase
                LatestList(false);

            }else {
                LatestListFromOwnDatabse(false);

            }
        }


    }

    /**
     * Firebase source for category mode: listens on "<movie>latestTab" and stores a non-empty
     * result in latestList and under "latestListShow". It then either rebuilds the rows
     * (reLoadData false) or only stops the refresh spinner and its timer (true).
     */
    private void LatestList(boolean reLoadData) {
        boolean flag1=true;
        String movie="false";
        try {
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        try {
            movie = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", 0).getString("movie","false");
        } catch (NullPointerException e) {
            flag1=false;
            e.printStackTrace();
        }
        if (movie != null) {
            if (flag1 && !movie.equalsIgnoreCase("false")) {

                ref=new Firebase(movie +"latestTab");
                ref.keepSynced(true);
                ref.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        List<JustAddedMessages> tempList =new ArrayList<>();
                        for (DataSnapshot data : snapshot.getChildren()) {

                            try{
                                JustAddedMessages post = new JustAddedMessages(
                                        data.child("activity").getValue().toString(), data.child("ImageUrlHorizontal").getValue().toString(), data.child("ImageUrlVertical").getValue().toString(),
                                        data.child("videoUrl").getValue().toString(), data.child("videoUrlSecond").getValue().toString(), data.child("downloadUrlOne").getValue().toString(),
                                        data.child("downloadUrlSecond").getValue().toString(), data.child("directOne").getValue().toString(), data.child("directSecond").getValue().toString(),
                                        data.child("movieName").getValue().toString(), data.child("imbd").getValue().toString(), data.child("catergory").getValue().toString(),
                                        data.child("rating").getValue().toString(), data.child("htmlFile").getValue().toString(), data.child("Industry").getValue().toString(),
                                        data.child("latest").getValue().toString(), data.child("latestCatergory").getValue().toString(),
                                        data.child("keyName").getValue().toString(), data.child("pathName").getValue().toString(),
                                        data.child("driveImageUrlHorizontal").getValue().toString(),data.child("driveImageUrlVertical").getValue().toString());
                                tempList.add(post);
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }

                        }

                        try{

                            if(tempList.size()>0){
                                // The static latestList is what later category adapters read,
                                // including the one built by moreData().
                                latestList=tempList;



                                SharedPreferences    sharedPreferences =
                                        Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", 0);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                Gson gson = new Gson();
                                try{
                                    String json = gson.toJson(tempList);
                                    editor.putString("latestListShow", json);
                                    editor.putBoolean("firstTimeLoadDataComplete", false);
                                    editor.apply();
                                }catch (ClassCastException e){
                                    e.printStackTrace();
                                }

                                if(sharedPreferences.getBoolean("scrollDownInstruction", true)){
                                    downLayout.setAlpha(0.3f);

                                    scrollInstructionLayout.setVisibility(View.VISIBLE);

                                }


                                goneLayoutWhenDataLoad();

                                // With reLoadData true the new data is stored but the rows are not
                                // rebuilt; only the spinner and its timer stop.
                                if(!reLoadData){

                                    AddRecylcerView(tempList);
                                }else {
                                    if(loadDataTimer!=null) {
                                        loadDataTimer.cancel();
                                    }
                                    refreshPage.setRefreshing(false);
                                }



                            }
                        }catch ( OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException | ClassCastException e){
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

    /**
     * Server counterpart of LatestList(boolean): posts to "<urlPath>PhpFile/latest.php", parses
     * "latestList" and applies the same store, reveal and rebuild-or-stop steps.
     */
    private void LatestListFromOwnDatabse(boolean reLoadData) {
        String pathData=Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", 0).getString("urlPath","false");

        try{

            class loginUser extends AsyncTask<String,Void,String> {

                @Override
                protected String doInBackground(String... param) {
                    String task = param[0];

                    String actualPath=pathData;
                    if(actualPath != null){
                        if (task.equals("getAllMovieData")) {
                            if (!actualPath.equalsIgnoreCase("false")) {
                                String finalPath = actualPath + "PhpFile/latest.php";

                                HttpURLConnection httpURLConnection = null;
                                try {
                                    URL url = new URL(finalPath);
                                    httpURLConnection = (HttpURLConnection) url.openConnection();
                                    httpURLConnection.setRequestMethod("POST");
                                    httpURLConnection.setDoOutput(true);
                                    httpURLConnection.setDoInput(true);
                                    httpURLConnection.setReadTimeout(5000);
                                    httpURLConnection.setConnectTimeout(5000);
                                    OutputStream outputStream = httpURLConnection.getOutputStream();
                                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                    String msgbody = URLEncoder.encode("referNo", "UTF-8") + "=" +
                                            URLEncoder.encode("false", "UTF-8");
                                    bufferedWriter.write(msgbody);
                                    bufferedWriter.flush();
                                    bufferedWriter.close();
                                    outputStream.close();
                                    InputStream inputstream = httpURLConnection.getInputStream();
                                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputstream, StandardCharsets.ISO_8859_1));
                                    StringBuilder stringBuilder = new StringBuilder();
                                    String line = null;
                                    while ((line = bufferedReader.readLine()) != null) {
                                        stringBuilder.append(line);
                                    }
                                    bufferedReader.close();
                                    inputstream.close();
                                    httpURLConnection.disconnect();
                                    return stringBuilder.toString();
                                } catch(IOException | NullPointerException | IllegalArgumentException e){
                                    e.printStackTrace();
                                } finally {
                                    if (httpURLConnection != null) httpURLConnection.disconnect();
                                }
                            }
                        }
                    }

                    return null;
                }

                @Override
                protected void onPreExecute() {

                }

                @Override
                protected void onPostExecute(String s) {
                    if(s != null){

                        try {
                            JSONObject obj = new JSONObject(s);
                            try{
                                JSONArray userArray = obj.getJSONArray("latestList");
                                try{
                                    List<JustAddedMessages> tempList=new ArrayList<>();


                                    for(int n = 0; n < userArray.length(); n++)
                                    {
                                        JSONObject object = userArray.getJSONObject(n);
                                        try{
                                            JustAddedMessages post = new JustAddedMessages(
                                                    object.getString("activity"),
                                                    object.getString("ImageUrlHorizontal"),
                                                    object.getString("ImageUrlVertical"),
                                                    object.getString("videoUrl"),
                                                    object.getString("videoUrlSecond"),
                                                    object.getString("downloadUrlOne"),
                                                    object.getString("downloadUrlSecond"),
                                                    object.getString("directOne"),
                                                    object.getString("directSecond"),
                                                    object.getString("movieName"),
                                                    object.getString("imbd"),
                                                    object.getString("catergory"),
                                                    object.getString("rating"),
                                                    object.getString("htmlFile"),
                                                    object.getString("Industry"),
                                                    object.getString("latest"),
                                                    object.getString("latestCatergory"),
                                                    object.getString("keyName"),
                                                    object.getString("pathName"),
                                                    object.getString("driveImageUrlHorizontal"),
                                                    object.getString("driveImageUrlVertical"));
                                            tempList.add(post);
                                        }catch (NullPointerException e){
                                            e.printStackTrace();
                                        }
                                    }

                                try{

                                    if(tempList.size()>0){
                                        latestList=tempList;



                                        SharedPreferences    sharedPreferences =
                                                Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", 0);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        Gson gson = new Gson();
                                        try{
                                            String json = gson.toJson(tempList);
                                            editor.putString("latestListShow", json);
                                            editor.putBoolean("firstTimeLoadDataComplete", false);
                                            editor.apply();
                                        }catch (ClassCastException e){
                                            e.printStackTrace();
                                        }

                                        if(sharedPreferences.getBoolean("scrollDownInstruction", true)){
                                            downLayout.setAlpha(0.3f);

                                            scrollInstructionLayout.setVisibility(View.VISIBLE);

                                        }


                                        goneLayoutWhenDataLoad();

                                        if(!reLoadData){

                                            AddRecylcerView(tempList);
                                        }else {
                                            if(loadDataTimer!=null) {
                                                loadDataTimer.cancel();
                                            }
                                            refreshPage.setRefreshing(false);
                                        }



                                    }
                                }catch ( OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException | ClassCastException e){
                                    e.printStackTrace();
                                }

                                }catch(JSONException | NullPointerException e){
                                    e.printStackTrace();
                                }

                            }catch (JSONException | NullPointerException e){
                                e.printStackTrace();
                            }

                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }

                    }

                }
            }

            new loginUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }

    /**
     * Shows the four base category rows with the given latest entries and settles the loading
     * state: the spinner and refresh stop, startFlag goes false and both timers are cancelled.
     */
    private void AddRecylcerView(List<JustAddedMessages> tempList) {

        // The full list is reset to one header entry built from the row names; moreData() later
        // appends a second one.
        movieMessageList =new ArrayList<>();
        String[] catergoryList= {"Latest","Popular","Latest HD Print","All HD Print"};
        // Recording the four names lets the collapse handler see that the extra rows are still
        // missing (length below 5).
        staticCatergoryList=catergoryList;
        movieMessageList.add(new JustAddedMessages(catergoryList));

        movieProgressBar.setVisibility(View.GONE);
        refreshPage.setRefreshing(false);
        startFlag=false;
        if(loadDataTimer!=null) {
            loadDataTimer.cancel();
        }
        if(countDownTimer!= null){
            countDownTimer.cancel();
        }



        // This adapter is local, so the adapter field keeps whatever it held before.
        CatergoryAdapter adapter = new CatergoryAdapter(Objects.requireNonNull(getActivity()), catergoryList, tempList, 0,true);
        recentList.setAdapter(adapter);


    }

    /**
     * Extends the category rows to 21, the four fixed rows followed by the 17 genre names in
     * random order, then rebinds the list with latestList. Setting loadmore keeps the collapse
     * handler from running it again.
     */
    private void moreData() {
        loadmore=true;
        String[] catergoryList= {"Latest","Popular","Latest HD Print","All HD Print"};

        // Seventeen names indexed 0 to 16, matching the range of the shuffle below.
        String[] createList_bollywood_hollywoodHindi={"Bollywood","Facebook","Action","Comedy","Drama","Horror","Motivational","Romance","Thriller","Animated","Facebook","Fantasy","Hollywood in Hindi","Adult","Hollywood in English","Punjabi","South"};

        String[] random_catergory_list=new String[17];

        String[] AllCatergoryList=new String[21];


        // Asking for 17 distinct integers from 0 to 16 yields all of them, so every index appears
        // exactly once, in random order.
        ArrayList<Integer> list = getRandomNonRepeatingIntegers(17, 0, 16);
        for(int i=0;i<list.size();i++){
            int upper_bollywood_hollywood=Integer.parseInt(String.valueOf(list.get(i)));
            if(upper_bollywood_hollywood >= 17){
                 upper_bollywood_hollywood=17;
            }
            try{
                 random_catergory_list[i]=createList_bollywood_hollywoodHindi[upper_bollywood_hollywood];
            }catch (ArrayIndexOutOfBoundsException e){

                e.printStackTrace();
            }

        }

        // Positions 0 to 3 hold the fixed rows and 4 to 20 the shuffled names: 4 + 17 = 21.
        System.arraycopy(catergoryList, 0, AllCatergoryList, 0, 4);

        int i=0;
        for (int k=4; k < 21; k++, i++){
            try{
                AllCatergoryList[k]=random_catergory_list[i];
            }catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }


        }



        staticCatergoryList=AllCatergoryList;
        // A second header entry holding all 21 names is appended to the full list.
        movieMessageList.add(new JustAddedMessages(AllCatergoryList));

        movieProgressBar.setVisibility(View.GONE);
        refreshPage.setRefreshing(false);
        startFlag=false;
        if(loadDataTimer!=null){
            loadDataTimer.cancel();
        }
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }



        // Unlike AddRecylcerView, this adapter is stored in the field.
        adapter = new CatergoryAdapter(Objects.requireNonNull(getActivity()), AllCatergoryList, latestList,0,true);
        recentList.setAdapter(adapter);


    }




    /**
     * Reveals the host activity's slider, search, download-list and back controls and hides its
     * loading layout through static views on PlayerActivity. It runs both when a list arrives and
     * when the five-second fallback fires, and each call cancels the fallback.
     */
    private void goneLayoutWhenDataLoad() {

        if(layoutTimerCounter != null){
            layoutTimerCounter.cancel();
        }

        PlayerActivity.silderLinear.setVisibility(View.VISIBLE);
        PlayerActivity.searchButton.setVisibility(View.VISIBLE);
        PlayerActivity.downloadListButton.setVisibility(View.VISIBLE);
        PlayerActivity.backButton.setVisibility(View.VISIBLE);
        PlayerActivity.loadingLayout.setVisibility(View.GONE);
    }


    /**
     * Firebase download prompt: listens on "<mixData>jazzedownloadOtherApkFile". When "value" is
     * "true" the prompt shows the "text" child and its button starts DownloadSongService with the
     * "apkUrl" and "appName" children and the "DownloadManager/" folder; otherwise the prompt is
     * hidden.
     */
    private void CheckNewAppAvailableorNot(final View view) {
        final RelativeLayout downloadLayout=view.findViewById(R.id.apkDownloadLayout);
        final RelativeLayout downloadButton=view.findViewById(R.id.downloadButton);
        final TextView textView = view.findViewById(R.id.textView);

        // Hidden until the node says otherwise.
        downloadLayout.setVisibility(View.GONE);
        try {
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        String mixData;

        try {
            mixData = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", 0).getString("mixData","false");
        } catch (NullPointerException e) {
            mixData="false";
            e.printStackTrace();
        }
        if (mixData != null) {
            if(!mixData.equalsIgnoreCase("false")) {


                Firebase ref= new Firebase(mixData +"jazzedownloadOtherApkFile");
                ref.keepSynced(true);
                ref.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {

                        try{
                            // All four children are read before the check; if any is missing, the
                            // exception is caught and the prompt keeps its current visibility.
                            String valuelistt=snapshot.child("value").getValue().toString();
                            final String url=snapshot.child("apkUrl").getValue().toString();
                            String textt = snapshot.child("text").getValue().toString();
                            final String appNamee=snapshot.child("appName").getValue().toString();

                            if(valuelistt.equalsIgnoreCase("true")){
                                downloadLayout.setVisibility(View.VISIBLE);
                                textView.setText(textt);
                                downloadButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        try{
                                            Toast.makeText(Objects.requireNonNull(getActivity()),"Downloading start",Toast.LENGTH_LONG).show();

                                            // Each "true" update replaces the click listener, so a
                                            // tap uses the URL and name from the latest update.
                                            Objects.requireNonNull(getActivity()).startService(DownloadSongService.getDownloadService(Objects.requireNonNull(getActivity()), url, "DownloadManager" + "/", appNamee));
                                        }catch (NullPointerException e){
                                            e.printStackTrace();
                                        }


                                    }
                                });



                            }else {

                                downloadLayout.setVisibility(View.GONE);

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


    /**
     * Server-mode download prompt with the same display and download steps, taking the four values
     * once from SplashActivity.mixList. A null mix list or value throws, is caught and leaves the
     * prompt hidden.
     */
    void mysqlCheckNewAppAvailableorNot(final View view) {
        final RelativeLayout downloadLayout=view.findViewById(R.id.apkDownloadLayout);
        final RelativeLayout downloadButton=view.findViewById(R.id.downloadButton);
        final TextView textView = view.findViewById(R.id.textView);

        downloadLayout.setVisibility(View.GONE);

        try{
            String valuelistt=SplashActivity.mixList.getDownloadOtherApkFileValue();
            final String url=SplashActivity.mixList.getDownloadOtherApkFileApkUrl();
            String textt = SplashActivity.mixList.getDownloadOtherApkFileText();
            final String appNamee=SplashActivity.mixList.getDownloadOtherApkFileAppName();

            if(valuelistt.equalsIgnoreCase("true")){
                downloadLayout.setVisibility(View.VISIBLE);
                textView.setText(textt);
                downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            Toast.makeText(Objects.requireNonNull(getActivity()),"Downloading start",Toast.LENGTH_LONG).show();
                            Objects.requireNonNull(getActivity()).startService(DownloadSongService.getDownloadService(Objects.requireNonNull(getActivity()), url, "DownloadManager" + "/", appNamee));

                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }


                    }
                });
            }else {
                downloadLayout.setVisibility(View.GONE);

            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }


    }


    /**
     * Firebase announcement panel: listens on "<mixData>jazzeTopMessages". When "value" is "true"
     * it shows the "text" child as the title and splits "message" into rows of an expandable list,
     * open by default; the header and the arrows open and close it. Any other value hides the
     * panel.
     */
    private void messagesListDataShowOnTop(final View view) {
        final LinearLayout messagesListView=view.findViewById(R.id.messagesLayout);
        final TextView topText=view.findViewById(R.id.topTextTopic);
        final RelativeLayout messageLayout=view.findViewById(R.id.messegesLayout);
        final ImageView downButton=view.findViewById(R.id.downArrowButton);
        final ImageView upButton=view.findViewById(R.id.upperArrowButton);
        //list layout
        final RecyclerView messageListView=view.findViewById(R.id.recyclerViewList);

        topText.setSelected(true);
        // Makes the title selectable so the user can copy it.
        topText.setTextIsSelectable(true);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        messageListView.setLayoutManager(layoutManager);


        // Initial state: panel and list hidden, down arrow showing.
        messagesListView.setVisibility(View.GONE);
        messageLayout.setVisibility(View.GONE);
        upButton.setVisibility(View.GONE);
        downButton.setVisibility(View.VISIBLE);
        topText.setVisibility(View.VISIBLE);

        try {
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        String mixData;
        try {
            mixData = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", 0).getString("mixData","false");
        } catch (NullPointerException e) {
            mixData="false";
            e.printStackTrace();
        }
        if (mixData != null) {
            if(!mixData.equalsIgnoreCase("false")){
                Firebase ref=new Firebase(mixData +"jazzeTopMessages");
                ref.keepSynced(true);
                ref.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {

                        try{
                            String valuelistt=snapshot.child("value").getValue().toString();
                            String listTopics = snapshot.child("text").getValue().toString();
                            String listMessages=snapshot.child("message").getValue().toString();

                            if(valuelistt.equalsIgnoreCase("true")){
                                messageLayout.setVisibility(View.VISIBLE);
                                upButton.setVisibility(View.VISIBLE);
                                downButton.setVisibility(View.GONE);
                                topText.setVisibility(View.VISIBLE);
                                topText.setText(listTopics);
                                messagesListView.setVisibility(View.VISIBLE);
                                ArrayList<String> listData=new ArrayList<String>();
                                StringBuilder s1 = new StringBuilder();
                                try{

                                    // An empty message gives no rows, so no adapter is set and the
                                    // list stays as it was.
                                    if(listMessages.equalsIgnoreCase("") ||listMessages.length() <= 0 ){

                                    }else {
                                        // split the message into lines
                                        for(int i=0;i<listMessages.length();i++) {
                                            char ch = listMessages.charAt(i);
                                            // Each newline closes a row, so consecutive newlines
                                            // give empty rows, and a remainder after the last
                                            // newline becomes the final row. Example: "a\n\nb"
                                            // gives "a", "" and "b"; "a\n" gives only "a".
                                            if(ch=='\n'){
                                                listData.add(s1.toString());
                                                s1=new StringBuilder();

                                            }else {
                                                s1.append(ch);
                                            }
                                        }
                                        if(s1.length()>0) listData.add(s1.toString());

                                    }

                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }
                                try{
                                    if(listData.size()>0){
                                        // This assigns the shared adapter field as well as the
                                        // message list.
                                        adapter=new ExpandableListAdapter(listData,Objects.requireNonNull(getActivity()),0);
                                        messageListView.setAdapter(adapter);
                                    }
                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }

                                messageLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Tapping the header flips the list and swaps the visible
                                        // arrow; the arrows themselves only open or close it.
                                        if(messagesListView.getVisibility() == View.VISIBLE){
                                            messagesListView.setVisibility(View.GONE);
                                            upButton.setVisibility(View.GONE);
                                            downButton.setVisibility(View.VISIBLE);
                                        }else{
                                            upButton.setVisibility(View.VISIBLE);
                                            downButton.setVisibility(View.GONE);
                                            messagesListView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });

                                downButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        upButton.setVisibility(View.VISIBLE);
                                        downButton.setVisibility(View.GONE);
                                        messagesListView.setVisibility(View.VISIBLE);
                                    }
                                });


                                upButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        upButton.setVisibility(View.GONE);
                                        downButton.setVisibility(View.VISIBLE);
                                        messagesListView.setVisibility(View.GONE);
                                    }
                                });

                            }else {


                                messageLayout.setVisibility(View.GONE);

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


    /**
     * Server-mode announcement panel with the same layout, row split and toggles, reading the
     * switch, title and message once from SplashActivity.mixList; a null mix list leaves the panel
     * hidden.
     */
    void mysqlMessageListDataShowOnTop(final View view) {

        final LinearLayout messagesListView=view.findViewById(R.id.messagesLayout);
        final TextView topText=view.findViewById(R.id.topTextTopic);
        final RelativeLayout messageLayout=view.findViewById(R.id.messegesLayout);
        final ImageView downButton=view.findViewById(R.id.downArrowButton);
        final ImageView upButton=view.findViewById(R.id.upperArrowButton);
        //list layout
        final RecyclerView messageListView=view.findViewById(R.id.recyclerViewList);


        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        messageListView.setLayoutManager(layoutManager);


        messagesListView.setVisibility(View.GONE);
        messageLayout.setVisibility(View.GONE);
        upButton.setVisibility(View.GONE);
        downButton.setVisibility(View.VISIBLE);
        topText.setVisibility(View.VISIBLE);

        try {

            String valuelistt=SplashActivity.mixList.getTopMessageValue();
            String listTopics = SplashActivity.mixList.getTopMessageText();
            String listMessages=SplashActivity.mixList.getTopMessagesMessage();

            if(valuelistt.equalsIgnoreCase("true")){
                messageLayout.setVisibility(View.VISIBLE);
                upButton.setVisibility(View.VISIBLE);
                downButton.setVisibility(View.GONE);
                topText.setVisibility(View.VISIBLE);
                topText.setText(listTopics);
                messagesListView.setVisibility(View.VISIBLE);
                ArrayList<String> listData=new ArrayList<String>();
                StringBuilder s1 = new StringBuilder();
                try{
                    if(listMessages.equalsIgnoreCase("") ||listMessages.length() <= 0 ){

                    }else {
                        // split the message into lines
                        for(int i=0;i<listMessages.length();i++) {
                            char ch = listMessages.charAt(i);
                            // Same row split as the Firebase version: "a\n\nb" gives "a", "" and
                            // "b".
                            if(ch=='\n'){
                                listData.add(s1.toString());
                                s1=new StringBuilder();

                            }else {
                                s1.append(ch);
                            }
                        }
                        if(s1.length()>0) listData.add(s1.toString());

                    }
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                try{
                    if(listData.size()>0){
                        adapter=new ExpandableListAdapter(listData,Objects.requireNonNull(getActivity()),0);
                        messageListView.setAdapter(adapter);
                    }
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                messageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(messagesListView.getVisibility() == View.VISIBLE){
                            messagesListView.setVisibility(View.GONE);
                            upButton.setVisibility(View.GONE);
                            downButton.setVisibility(View.VISIBLE);
                        }else{
                            upButton.setVisibility(View.VISIBLE);
                            downButton.setVisibility(View.GONE);
                            messagesListView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                downButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        upButton.setVisibility(View.VISIBLE);
                        downButton.setVisibility(View.GONE);
                        messagesListView.setVisibility(View.VISIBLE);
                    }
                });
                upButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        upButton.setVisibility(View.GONE);
                        downButton.setVisibility(View.VISIBLE);
                        messagesListView.setVisibility(View.GONE);
                    }
                });

            }else {
                messageLayout.setVisibility(View.GONE);
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }


    }


    //    create random number start

    private static int getRandomInt(int min, int max)
    {
        // Returns a value in [min, max] inclusive, since nextInt(max - min + 1) covers 0 to max -
        // min and min is then added. Example: (0, 16) gives 0 to 16. max must be at least min, as
        // nextInt rejects a bound of 0 or less.
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }


    /**
     * Draws until size distinct values are collected, so the result is a random order of the whole
     * range when size equals max - min + 1. size must not exceed that count, or the loop cannot
     * finish.
     */
    public static ArrayList<Integer> getRandomNonRepeatingIntegers(int size, int min,
                                                                   int max) {
        ArrayList<Integer> numbers = new ArrayList<>();
        int num;
        int i = 0;
        while (i < size) {
            num = getRandomInt(min, max);
            // Repeats are dropped without advancing i, so the number of draws varies and only new
            // values count.
            if (!numbers.contains(num)) {
                numbers.add(num);
                i++;
            }
        }
        return numbers;
    }

}
