/*
 * Builds a web-series screen inside a fragment. It has a top poster slider that moves on every
 * five seconds, and a list below it. The list is either a three-column grid of the latest series,
 * paged 51 at a time, or a vertical list of category rows. A stored mode flag, read through the
 * com.firebase.client library or from the own server, chooses the layout. The chosen loader then
 * fetches records from a Firebase database or a PHP endpoint, caches them as JSON in the
 * JazzeAllValues preferences and passes them to the adapters. Static lists and flags carry the
 * paging state between callbacks, and the lifecycle methods detach listeners and stop the timers
 * and the slider.
 */
package player.limitedtech.jazze.Movies.WebSeries;

import static android.content.Context.MODE_PRIVATE;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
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
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import player.limitedtech.jazze.Adapter.CatergoryAdapter;
import player.limitedtech.jazze.Adapter.ShortListAdapter;
import player.limitedtech.jazze.Movies.Extra.FilterActivity;
import player.limitedtech.jazze.Movies.Movie.Home.ViewPagerAdapter;
import player.limitedtech.jazze.Movies.Movie.JustAdded.InfinitePagerAdapter;
import player.limitedtech.jazze.Movies.Movie.JustAdded.InfiniteViewPager;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.R;
import player.limitedtech.jazze.SplashActivity;

public class WebSeriesActivity extends Fragment {
    RecyclerView recyclerView;
    /**
     * Items currently shown by the grid adapter. moreData appends slices of movieMessageList to
     * it. The field is static, so every instance of the fragment shares it and it outlives the
     * view.
     */
    static List<JustAddedMessages> tempMessagesList;
    /**
     * The grid adapter over tempMessagesList. moreData creates it with flag 1 and notifies it when
     * later pages are appended with flag 0.
     */
    RecyclerView.Adapter adapter;
    /**
     * Set to true once moreData() has built the shuffled category rows. The app bar listener
     * rebuilds those rows only while this is false, or while staticCatergoryList holds fewer than
     * three titles.
     */
    private static boolean loadmore;
    private AVLoadingIndicatorView loadingBar;
    private Runnable runnable;
    private SwipeRefreshLayout refreshPage;
    private AppBarLayout appBarLayout;
    private RelativeLayout scrollUpImage;
    private boolean scrollImageView= true;
    static List<JustAddedMessages> latestList;
    LinearLayoutManager layoutManager;
    /**
     * The full latest list from the last fetch, in display order. Each page of the grid is an
     * index range copied out of this list.
     */
    static List<JustAddedMessages> movieMessageList;
    /**
     * Exclusive end index of the slice copied so far, and the start of the next page. It starts at
     * 51 to match the first page of 51 items and normally grows by 51 for each later page.
     */
    private int lastVisiableItemCount= 51;
    /**
     * Set to true by the scroll listener just before it calls moreData, and cleared again when
     * moreData starts.
     */
    private static boolean loadmorelatest;
    private Handler handler;
    CountDownTimer countDownTimer;
    /**
     * Category titles handed to CatergoryAdapter. AddRecylcerView sets two of them, Latest and
     * Popular. moreData() sets fifteen: those two, then thirteen genre names in a shuffled order.
     */
    static String[] staticCatergoryList;
    private CountDownTimer loadDataTimer;
    /**
     * True while the first load of the current mode is still pending. It becomes false once a list
     * has been shown, which happens in moreData with flag 1, in AddRecylcerView, in moreData(), or
     * in offlineDataShow when the cache is not empty.
     */
    static boolean startFlag=true;
    private PagerAdapter pageAdapter;
    /**
     * Poster items for the slider, taken from the cache or from a live fetch. Each loader replaces
     * the whole list before it rebuilds the slider.
     */
    private List<JustAddedMessages> list;
    private InfiniteViewPager mSlideViewPager;
    /**
     * True in the grid mode and false in the category-row mode. The scroll listener and the app
     * bar listener read it to decide which loader to call.
     */
    boolean whichListShow = false;
    /**
     * Index of the slider page. The page listener and the auto-scroll runnable update it, and
     * showImageAdapter applies it again after the adapter is rebuilt. It is static, so a new view
     * opens on the same slide.
     */
    private static int imagePosition;
    /**
     * Reference and listener for the layout flag. They are kept so the listener can be removed
     * before a new one is added, and again in onDestroyView.
     */
    private Firebase modeRef;
    private com.firebase.client.ValueEventListener modeListener;
    /**
     * Reference and listener for the live top posters. onStop removes the listener; onStart
     * attaches a new one.
     */
    private Firebase posterRef;
    private com.firebase.client.ValueEventListener posterListener;
    /**
     * Kept so showImageAdapter can remove the previous listener before it adds a new one. Without
     * this, every rebuild of the slider would add one more listener.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Inflates the layout, sets up pull-to-refresh, sizes the banner, sets up the list, the slider
     * and the listeners, and then makes the first mode choice. Most getActivity() calls are
     * wrapped in Objects.requireNonNull, so a detached fragment throws NullPointerException, and
     * the surrounding catch prints it and carries on.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webseries, container, false);
        loadingBar = view.findViewById(R.id.loadingBar);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshPage = view.findViewById(R.id.refreshPage);
        appBarLayout = view.findViewById(R.id.appBarLayout);
        // Shows the spinner during the first load. moreData with flag 1, AddRecylcerView and
        // moreData() turn it off again.
        refreshPage.setRefreshing(true);
        refreshPage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshPage.setRefreshing(true);
                // Turns the spinner off after 15 seconds unless a load cancels this timer first,
                // so a fetch that never returns does not leave the spinner running.
                loadDataTimer = new CountDownTimer(15000, 1000) {
                    // 1000 = 1 second interval
                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {
                        refreshPage.setRefreshing(false);
                    }
                };
                // start the timer
                loadDataTimer.start();
                // The reload starts 2 seconds after the pull. firebaseUseOrNot, which defaults to
                // "true", picks the com.firebase.client mode listener; any other value picks the
                // own-server mode choice. This is the same choice made at the end of onCreateView.
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String useFirebase = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString("firebaseUseOrNot", "true");
                            if (useFirebase != null) {
                                if (useFirebase.equalsIgnoreCase("true")) {
                                    whichListLoadOnlyLatestOrOther();
                                } else {
                                    mysqlWhichListLoadOnlyLatestOrOther();
                                }
                            }

                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }


                    }
                },2000);


            }
        });
        refreshPage.setColorScheme( R.color.holo_light_primary );
        try {
            // The com.firebase.client library needs an Android context before any Firebase
            // reference is built. That is why this call comes before the mode listener and the
            // poster listener are created.
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        LinearLayout topBannerLayout = view.findViewById(R.id.topBannerLayout);
        // getWidth and getHeight give the display size in pixels.
        Display display = Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay();

        //get the height and width of screen
        int width = display.getWidth();
        int height = display.getHeight();

        //convert the height into dp
        int widthDp = pxToDp(height);
        // widthDp holds the screen height in dp. The banner is 200 dp tall for every 640 dp of
        // that height. Example: a screen 1920 px tall at density 3 is 640 dp, so newHeight is 640
        // / 640 * 200 = 200 dp, and dpToPx turns that into 600 px. The division is done in float,
        // and the result is then cut to an int.
        int newHeight = (int) (((float) widthDp / 640) * 200);
        // The banner spans the full display width in pixels.
        topBannerLayout.setLayoutParams(new LinearLayout.LayoutParams(width, dpToPx(newHeight)));

        try {
            // The list starts as a vertical list. The mode choice later replaces this manager with
            // a three-column grid or with a new vertical manager.
            layoutManager = new LinearLayoutManager(Objects.requireNonNull(getActivity()), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        // The list keeps a fixed size as its items change, and up to 20 off-screen item views stay
        // cached for reuse.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setItemViewCacheSize(20);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);

        // Shows the slow-connection toast after 20 seconds. The mode choice starts this timer
        // before a fetch. Every path that shows data cancels it, and so does onStop.
        countDownTimer = new CountDownTimer(20000, 1000) {
            // 1000 = 1 second interval
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                try {
                    Toast.makeText(Objects.requireNonNull(getActivity()), "Your internet connection is very slow please check it and try again", Toast.LENGTH_LONG).show();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }
        };

        mSlideViewPager = view.findViewById(R.id.sliderView);

        // With 40 px of padding on each side and clipToPadding turned off, the neighbouring
        // posters show at the edges, with 20 px of margin between pages.
        mSlideViewPager.setClipToPadding(false);
        mSlideViewPager.setPageMargin(20);
        mSlideViewPager.setPadding(40,0,40,0);
        mSlideViewPager.setScrollDurationFactor(3);
        scrollUpImage = view.findViewById(R.id.scrollUpImage);
        scrollUpImage.setVisibility(View.GONE);
        // Goes back to the top: hides the button, scrolls the list to position 0 and expands the
        // app bar again.
        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollUpImage.setVisibility(View.GONE);
                recyclerView.smoothScrollToPosition(0);
                recyclerView.scrollToPosition(0);
                appBarLayout.setExpanded(true,true);

            }
        });
        // From API 21 (Lollipop) on, the app bar itself does not take part in nested scrolling.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){ // Lollipop
            appBarLayout.setNestedScrollingEnabled(false);
        }

        // Only onScrolled does any work; scroll-state changes are passed on to the default
        // handling.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            // Only the grid mode loads pages on scroll. When the last visible item is within 5 of
            // the end, the next 51 items are copied. Example: with 51 items loaded and item 46
            // visible, 51 <= 46 + 5 holds, so moreData(51, 102, 0) appends items 51 to 101 and
            // lastVisiableItemCount becomes 102.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (whichListShow) {
                    int lastVisiableItem = layoutManager.findLastVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();
                    if (!loadmorelatest) {
                        if (totalItemCount <= (lastVisiableItem + 5)) {
                            loadmorelatest = true;
                            moreData(lastVisiableItemCount, lastVisiableItemCount + 51, 0);
                        }
                    }
                }
            }
        });
        // The offset is negative or zero. When its absolute value equals the total scroll range,
        // the bar is fully collapsed. The button then appears. In the category mode, moreData()
        // rebuilds the rows when it has not run yet, or when staticCatergoryList holds fewer than
        // three titles, as it does after AddRecylcerView.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int position) {
                if (Math.abs(position) - appBarLayout.getTotalScrollRange() == 0) {
                    if (scrollImageView) {
                        scrollUpImage.setVisibility(View.VISIBLE);
                        if (!whichListShow){
                            if (!loadmore || staticCatergoryList.length<3) {
                                moreData();
                            }
                        }

                        scrollImageView = true;
                    }
                } else {
                    // At any other offset the app bar is not fully collapsed, so the button is
                    // hidden.
                    scrollUpImage.setVisibility(View.GONE);
                }

            }
        });

        // Opens FilterActivity with the extras name "webSeries" and flagName 1.
        RelativeLayout filterImage = view.findViewById(R.id.filterImage);
        filterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FilterActivity.class);
                intent.putExtra("name","webSeries");
                intent.putExtra("flagName", 1);
                startActivity(intent);
            }
        });

        // First mode choice for this view. If the preference is missing it defaults to "true",
        // which selects the com.firebase.client flag listener.
        try {
            String useFirebase = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString("firebaseUseOrNot", "true");
            if (useFirebase != null) {
                if (useFirebase.equalsIgnoreCase("true")) {
                    whichListLoadOnlyLatestOrOther();
                } else {
                    mysqlWhichListLoadOnlyLatestOrOther();
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }



        return view;

    }

    /**
     * Uses the system display density, not this fragment's context. The product is cut to an int:
     * 100 dp at density 2.75 gives 275 px, and 10 dp gives 27 px instead of 27.5.
     */
    private int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * The reverse of dpToPx, with the same cutting to an int: 1000 px at density 3 gives 333 dp.
     */
    private int pxToDp(int px) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (px / density);
    }

    /**
     * Shows the cached posters first so the slider is filled at once, then starts a live poster
     * load. databaseUseOrNot defaults to "false"; "false" selects the Firebase listener, and any
     * other value selects the own server.
     */
    @Override
    public void onStart() {
        super.onStart();
        topPosterOfflineShow();
        String databaseUseOrNot = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString("databaseUseOrNot", "false");
        if (databaseUseOrNot != null) {
            if (databaseUseOrNot.equalsIgnoreCase("false")) {
                homeBannerAndName();
            } else {
                topPosterFromOwnDatabase();
            }
        }
    }

    /**
     * Stops auto-scroll, the slow-connection toast and live poster updates. The mode listener
     * stays attached here until onDestroyView. onStart attaches a new poster listener each time,
     * so removing it here keeps only one attached at a time.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            AutoStopScroll();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (posterRef != null && posterListener != null) {
                posterRef.removeEventListener(posterListener);
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }

    /**
     * Removes the mode listener, so a flag change after the view is gone does not rebuild the old
     * list.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (modeRef != null && modeListener != null) {
            modeRef.removeEventListener(modeListener);
        }
    }

    /**
     * Chooses the layout from a flag in a Firebase database. The mixData preference is used as the
     * base URL. The flag lives under its child jazzeonlyLatestListWebSeries, and a "value" child
     * equal to "true" (in any case) selects the grid mode; any other value selects the category
     * rows.
     */
    private void whichListLoadOnlyLatestOrOther() {

        try {
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        // If mixData is "false" or missing, no listener is attached and this method loads nothing.
        String mixData = "false";
        try {
            mixData = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString("mixData", "false");
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        if (mixData!=null && !mixData.equalsIgnoreCase("false")) {
            // Pull-to-refresh calls this method again, so the earlier listener is removed first.
            // Otherwise each refresh would add another listener, and every change to the flag
            // would reload the list several times.
            if (modeRef != null && modeListener != null) {
                modeRef.removeEventListener(modeListener);
            }
            Firebase mRef = new Firebase(mixData + "jazzeonlyLatestListWebSeries");
            // keepSynced tells the client to keep this path synchronized locally even while no
            // query is active.
            mRef.keepSynced(true);
            modeRef = mRef;
            // The listener stays attached until it is replaced or the view is destroyed, so every
            // change to the flag runs the layout choice again.
            modeListener = mRef.addValueEventListener(new com.firebase.client.ValueEventListener() {
                @Override
                public void onDataChange(@NonNull com.firebase.client.DataSnapshot snapshot) {
                    // Each change to the flag is treated as a first load again, so the branches
                    // below fetch fresh data instead of reusing earlier lists.
                    startFlag = true;
                    try {

                        // If the value child is missing, getValue() returns null and toString
                        // throws NullPointerException. The catch below handles it, and the layout
                        // stays as it was.
                        String latest = snapshot.child("value").getValue().toString();
                        if (latest.equalsIgnoreCase("true")) {
                            whichListShow = true;

                            // Grid mode: three columns, and both page lists are made new so that
                            // items from an earlier load do not mix with the new fetch.
                            layoutManager = new GridLayoutManager(Objects.requireNonNull(getActivity()), 3);
                            recyclerView.setLayoutManager(layoutManager);
                            tempMessagesList = new ArrayList<>();
                            movieMessageList = new ArrayList<>();

                            if (startFlag) {
                                // Starts the slow-connection timer, then fetches the latest list.
                                // databaseUseOrNot equal to "false" selects the Firebase loader;
                                // any other value selects the own server.
                                countDownTimer.start();
                                String databaseUseOrNot = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString("databaseUseOrNot", "false");
                                if (databaseUseOrNot != null) {
                                    if (databaseUseOrNot.equalsIgnoreCase("false")) {
                                        WebSeriesOnlyLatestListFromFirebaseDatabase();
                                    } else {
                                        WebSeriesOnlyLatestListFromOwnDatabase();
                                    }
                                }

                            } else {
                                tempMessagesList = new ArrayList<>();
                                try {
                                    adapter = new ShortListAdapter(Objects.requireNonNull(getActivity()), tempMessagesList, 1);
                                    recyclerView.setAdapter(adapter);
                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }
                                moreData(0, 51, 1);
                            }

                        } else {
                            // Category mode: vertical rows. offlineDataShow fills them from the
                            // cache first and then refreshes them from the network.
                            whichListShow = false;
                            try {
                                layoutManager = new LinearLayoutManager(Objects.requireNonNull(getActivity()), LinearLayoutManager.VERTICAL, false);
                                recyclerView.setLayoutManager(layoutManager);
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }

                            if (startFlag) {
                                countDownTimer.start();
                                offlineDataShow();
                            } else {
                                CatergoryAdapter adapter = new CatergoryAdapter(Objects.requireNonNull(getActivity()), staticCatergoryList, latestList, 0,true);
                                recyclerView.setAdapter(adapter);
                            }

                        }

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(@NonNull FirebaseError firebaseError) {

                }
            });
        }
    }

    /**
     * Own-server variant of the mode choice. It uses SplashActivity.mixList when that is already
     * set, and otherwise fetches the settings through LoginUserTask.
     */
    private void mysqlWhichListLoadOnlyLatestOrOther(){
        // Marks this as a first load, so the branch chosen below fetches fresh data.
        startFlag = true;

        // When SplashActivity holds no mix settings yet, the server path comes from the
        // mysqlPathForAllPath preference and is handed to LoginUserTask with the task name
        // getAppMixData.
        if (SplashActivity.mixList==null){

            String urlPath = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString("mysqlPathForAllPath", "false");
            // A one-element array, so the local class and LoginUserTask, which both receive it,
            // use the same array.
            final String[] path1 = new String[]{urlPath};
            // Builds the list dev, net, org, info and removes the first entry found anywhere in
            // the path, then stops. Example: a path containing "org" leaves dev, net and info. The
            // match is on substrings, so "net" anywhere in the path removes "net". A null path
            // leaves all four.
            List<String> domainList = new ArrayList<>();
            domainList.add("dev");
            domainList.add("net");
            domainList.add("org");
            domainList.add("info");
            for (int i = 0; i < domainList.size(); i++) {
                if (path1[0] != null && path1[0].contains(domainList.get(i))) {
                    domainList.remove(i);
                    break;
                }
            }
            class loginUser extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... params) {
                    String url = null;
                    HttpURLConnection httpURLConnection = null;
                    try {
                        url = path1[0] + "PhpFile/Mixdata.php";
                        URL object = new URL(url);

                        httpURLConnection = (HttpURLConnection) object.openConnection();
                        httpURLConnection.setRequestMethod("POST");
                        httpURLConnection.setDoOutput(true);
                        httpURLConnection.setDoInput(true);

                        httpURLConnection.setReadTimeout(5000);
                        httpURLConnection.setConnectTimeout(5000);

                        OutputStream stream = httpURLConnection.getOutputStream();
                        BufferedWriter streamWriter = new BufferedWriter(new OutputStreamWriter(stream, StandardCharsets.UTF_8));
                        String data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");

                        streamWriter.write(data);
                        streamWriter.flush();
                        streamWriter.close();
                        stream.close();

                        InputStream inputStream = httpURLConnection.getInputStream();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                        StringBuilder stringBuilder = new StringBuilder();
                        String data2 = null;
                        while ((data2 = bufferedReader.readLine()) != null) {
                            stringBuilder.append(data2);
                        }
                        bufferedReader.close();
                        inputStream.close();
                        httpURLConnection.disconnect();
                        return stringBuilder.toString();
                    } catch (IOException | NullPointerException | IllegalArgumentException e) {

                        e.printStackTrace();
                    } finally {
                        if (httpURLConnection != null) {
                            httpURLConnection.disconnect();
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {

                    if (result != null) {

                        try {
                            JSONObject object = new JSONObject(result);
                            JSONArray array;
                            int i = 0;
                            array = object.getJSONArray("MixDataList");
                            String onlyLatestListWebSeries = array.getJSONObject(i).getString("onlyLatestListWebSeries");

                            if (onlyLatestListWebSeries.equalsIgnoreCase("true")) {
                                whichListShow = true;
                                try {
                                    layoutManager = new GridLayoutManager(Objects.requireNonNull(getActivity()), 3);
                                    recyclerView.setLayoutManager(layoutManager);
                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }

                                tempMessagesList = new ArrayList<>();
                                movieMessageList = new ArrayList<>();

                                if (startFlag) {
                                    countDownTimer.start();
                                    try {
                                         String databaseUseOrNot = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString("databaseUseOrNot", "false");
                                        if (databaseUseOrNot != null) {
                                            if (databaseUseOrNot.equalsIgnoreCase("false")) {
                                                WebSeriesOnlyLatestListFromFirebaseDatabase();
                                            } else {
                                                WebSeriesOnlyLatestListFromOwnDatabase();
                                            }
                                        }
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }


                                } else {
                                    tempMessagesList = new ArrayList<>();
                                    try {
                                        adapter = new ShortListAdapter(Objects.requireNonNull(getActivity()), tempMessagesList, 1);
                                        recyclerView.setAdapter(adapter);
                                    }catch (NullPointerException e){
                                        e.printStackTrace();
                                    }
                                    moreData(0, 51, 1);
                                }

                            } else {
                                whichListShow = false;
                                try {
                                    layoutManager = new LinearLayoutManager(Objects.requireNonNull(getActivity()), LinearLayoutManager.VERTICAL, false);
                                    recyclerView.setLayoutManager(layoutManager);
                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }

                                if (startFlag) {
                                    countDownTimer.start();
                                    offlineDataShow();
                                } else {
                                    CatergoryAdapter adapter = new CatergoryAdapter(Objects.requireNonNull(getActivity()), staticCatergoryList, latestList, 0,true);
                                    recyclerView.setAdapter(adapter);
                                }


                            }

                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }

                    }

                }

            }

            try {
                // Runs on the shared thread pool, so it does not wait behind other AsyncTasks run
                // one after another. The fragment itself is passed as the first argument.
                new LoginUserTask(this, path1, domainList, "getAppMixData").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAppMixData");
            } catch (NullPointerException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }else{
            try {
                // Uses mix settings already held by SplashActivity and makes the same choice
                // between grid and category rows as the Firebase flag path. A null value throws at
                // equalsIgnoreCase, and the catch leaves the layout unchanged.
                String onlyLatestListWebSeries = SplashActivity.mixList.getOnlyLatestListWebSeriesValue();

                if (onlyLatestListWebSeries.equalsIgnoreCase("true")) {
                    whichListShow = true;
                    try {
                        layoutManager = new GridLayoutManager(Objects.requireNonNull(getActivity()), 3);
                        recyclerView.setLayoutManager(layoutManager);
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }

                    tempMessagesList = new ArrayList<>();
                    movieMessageList = new ArrayList<>();

                    if (startFlag) {
                        countDownTimer.start();
                        try {
                             String databaseUseOrNot = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString("databaseUseOrNot", "false");
                            if (databaseUseOrNot != null) {
                                if (databaseUseOrNot.equalsIgnoreCase("false")) {
                                    WebSeriesOnlyLatestListFromFirebaseDatabase();
                                } else {
                                    WebSeriesOnlyLatestListFromOwnDatabase();
                                }
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }


                    } else {
                        tempMessagesList = new ArrayList<>();
                        try {
                            adapter = new ShortListAdapter(Objects.requireNonNull(getActivity()), tempMessagesList, 1);
                            recyclerView.setAdapter(adapter);
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }
                        moreData(0, 51, 1);
                    }

                } else {
                    whichListShow = false;
                    try {
                        layoutManager = new LinearLayoutManager(Objects.requireNonNull(getActivity()), LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(layoutManager);
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }

                    if (startFlag) {
                        countDownTimer.start();
                        offlineDataShow();
                    } else {
                        CatergoryAdapter adapter = new CatergoryAdapter(Objects.requireNonNull(getActivity()), staticCatergoryList, latestList, 0,true);
                        recyclerView.setAdapter(adapter);
                    }


                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the web-series records once from the Firebase database whose URL is stored in the
     * "movie" preference. It keeps those whose activity is "FALSE", caches them and shows the
     * first grid page. When "movie" is "false" or null nothing is fetched, and only the
     * slow-connection timer fires later.
     */
    final void WebSeriesOnlyLatestListFromFirebaseDatabase() {

        try {
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        String url = "false";
        Boolean flag = true;
        try {
            url = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString("movie", "false");
            if (url!=null) {
                if(url.equalsIgnoreCase("false")){
                    flag = false;
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        if (url != null && flag && !url.equalsIgnoreCase("false")) {
            movieMessageList = new ArrayList<>();

            try {
                // The stored URL loses its last character before FirebaseDatabase.getInstance;
                // homeBannerAndName appends path names straight onto the untrimmed value. A value
                // too short to trim throws StringIndexOutOfBoundsException, which is caught below,
                // and nothing loads.
                StringBuilder string = new StringBuilder(url);
                int length = url.length() - 1;
                string.deleteCharAt(length);
                FirebaseDatabase movieData = FirebaseDatabase.getInstance(string.toString());
                DatabaseReference movieRef = movieData.getReference().child("webSeries");

                // Filters on the server: only children whose activity field equals the string
                // "FALSE" are returned. The data is read once; no listener stays attached.
                Query query = movieRef.orderByChild("activity").equalTo("FALSE");
                query.addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull com.google.firebase.database.DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            for (com.google.firebase.database.DataSnapshot dataSnapshot : snapshot.getChildren()) {
                                try {
                                    // Every field must be present. Objects.requireNonNull throws
                                    // for a missing one, the catch skips that record and the
                                    // others are kept. Each value goes through toString, so
                                    // numbers arrive as text.
                                    movieMessageList.add(new JustAddedMessages(Objects.requireNonNull(dataSnapshot.child("activity").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("ImageUrlHorizontal").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("ImageUrlVertical").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("videoUrl").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("videoUrlSecond").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("downloadUrlOne").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("downloadUrlSecond").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("directOne").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("directSecond").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("movieName").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("imbd").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("catergory").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("rating").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("htmlFile").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("Industry").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("latest").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("latestCatergory").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("keyName").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("pathName").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("driveImageUrlHorizontal").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("driveImageUrlVertical").getValue()).toString()));


                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }

                            try {
                                // The list is shown in the reverse of the order the query
                                // delivered it.
                                Collections.reverse(movieMessageList);
                                if (movieMessageList.size() > 0) {
                                    // The whole list is cached under webSeriesList, the same key
                                    // offlineDataShow reads, so the category mode can show it
                                    // before its own fetch finishes.
                                    SharedPreferences.Editor editor3 = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", MODE_PRIVATE).edit();
                                    Gson gson = new Gson();
                                    String json = null;
                                    try {
                                        json = gson.toJson(movieMessageList);
                                        editor3.putString("webSeriesList", json);
                                        editor3.apply();
                                    } catch (ClassCastException | NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                    // A static flag on WebDetailActivity, cleared once records
                                    // have been loaded here.
                                    WebDetailActivity.webSeriesDataOnlineLoadFirsTime = false;

                                    // The first page holds at most 51 items. With 120 records it
                                    // copies items 0 to 50; with 30 records it copies all 30.
                                    // moreData with flag 1 then creates the grid adapter.
                                    int listCount;
                                    if (movieMessageList.size() > 51) {
                                        listCount = 51;
                                    } else {
                                        listCount = movieMessageList.size();
                                    }

                                    moreData(0, listCount, 1);
                                }
                            } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException | ClassCastException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
            }catch (StringIndexOutOfBoundsException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Gives the same result as the Firebase loader, but from urlPath + PhpFile/webSeriesNew.php.
     * It sends a POST of referNo=false, and the JSON reply holds the records in webSeriesList.
     * onPostExecute parses them on the main thread, then reverses, caches and pages them.
     */
    final void WebSeriesOnlyLatestListFromOwnDatabase(){

        String urlPath = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString("urlPath", "false");

        class loginUser extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected String doInBackground(String... params) {
                // Returns null when urlPath is null or "false", when the message is not
                // getAllMovieData, or on any I/O, URL or null error. onPostExecute then does
                // nothing, and only the timers end the loading state.
                String message = params[0];
                String url = null;
                HttpURLConnection httpURLConnection = null;

                if (urlPath != null) {
                    if (message.equals("getAllMovieData")) {

                        if (!urlPath.equalsIgnoreCase("false")) {
                            try {
                                url = urlPath + "PhpFile/webSeriesNew.php";
                                URL object = new URL(url);

                                httpURLConnection = (HttpURLConnection) object.openConnection();
                                httpURLConnection.setRequestMethod("POST");
                                httpURLConnection.setDoOutput(true);
                                httpURLConnection.setDoInput(true);

                                // Five-second connect and read timeouts. A server that does not
                                // answer in time raises SocketTimeoutException, which is an
                                // IOException, and the result is null.
                                httpURLConnection.setReadTimeout(5000);
                                httpURLConnection.setConnectTimeout(5000);
                                OutputStream stream = httpURLConnection.getOutputStream();
                                BufferedWriter streamWriter = new BufferedWriter(new OutputStreamWriter(stream, StandardCharsets.UTF_8));
                                // The request body is the single URL-encoded pair referNo=false.
                                String data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                streamWriter.write(data);
                                streamWriter.flush();
                                streamWriter.close();
                                stream.close();

                                InputStream inputStream = httpURLConnection.getInputStream();
                                // The reply lines are joined without line breaks before parsing;
                                // JSON parsing does not depend on them.
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                StringBuilder stringBuilder = new StringBuilder();
                                String data2 = null;
                                while ((data2 = bufferedReader.readLine()) != null) {
                                    stringBuilder.append(data2);
                                }
                                bufferedReader.close();
                                inputStream.close();
                                httpURLConnection.disconnect();
                                return stringBuilder.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                e.printStackTrace();
                            } finally {
                                if (httpURLConnection != null) {
                                    httpURLConnection.disconnect();
                                }
                            }
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {

                if (result != null) {
                    try {
                        JSONObject object = new JSONObject(result);
                        JSONArray array = object.getJSONArray("webSeriesList");

                        // Both lists are made new here as well, because this can run after an
                        // earlier load has filled them. moreData with flag 1 builds a new adapter
                        // over the new tempMessagesList.
                        movieMessageList = new ArrayList<>();
                        tempMessagesList = new ArrayList<>();
                        try {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object1 = array.getJSONObject(i);
                                try {
                                    // getString throws JSONException for a missing field. That
                                    // record is skipped, and the other records are kept.
                                    movieMessageList.add(new JustAddedMessages(object1.getString("activity"),
                                            object1.getString("ImageUrlHorizontal"),
                                            object1.getString("ImageUrlVertical"),
                                            object1.getString("videoUrl"),
                                            object1.getString("videoUrlSecond"),
                                            object1.getString("downloadUrlOne"),
                                            object1.getString("downloadUrlSecond"),
                                            object1.getString("directOne"),
                                            object1.getString("directSecond"),
                                            object1.getString("movieName"),
                                            object1.getString("imbd"),
                                            object1.getString("catergory"),
                                            object1.getString("rating"),
                                            object1.getString("htmlFile"),
                                            object1.getString("Industry"),
                                            object1.getString("latest"),
                                            object1.getString("latestCatergory"),
                                            object1.getString("keyName"),
                                            object1.getString("pathName"),
                                            object1.getString("driveImageUrlHorizontal"),
                                            object1.getString("driveImageUrlVertical")));


                                } catch (JSONException | NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }

                            try {
                                // Reversed, cached under webSeriesList and paged in the same way
                                // as in the Firebase loader.
                                Collections.reverse(movieMessageList);
                                if (movieMessageList.size() > 0) {
                                    SharedPreferences.Editor editor3 = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", MODE_PRIVATE).edit();
                                    Gson gson = new Gson();
                                    String json = null;
                                    try {
                                        json = gson.toJson(movieMessageList);
                                        editor3.putString("webSeriesList", json);
                                        editor3.apply();
                                    } catch (ClassCastException | NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                    WebDetailActivity.webSeriesDataOnlineLoadFirsTime = false;

                                    int listCount;
                                    if (movieMessageList.size() > 51) {
                                        listCount = 51;
                                    } else {
                                        listCount = movieMessageList.size();
                                    }

                                    moreData(0, listCount, 1);
                                }
                            } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException | ClassCastException e) {
                                e.printStackTrace();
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
        // getAllMovieData is the only message doInBackground acts on. The thread pool lets this
        // run alongside the poster task.
        try {
            loginUser task4 = new loginUser();
            task4.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        }catch (NullPointerException e){
            e.printStackTrace();
        }


    }

    /**
     * Copies items from lastVisible up to listCount (exclusive) out of movieMessageList into
     * tempMessagesList, with the end capped at the list size. Flag 1 marks a first page: it
     * creates the adapter and ends the loading state. Flag 0 marks a later page: it only notifies
     * the current adapter and moves the page end on by 51.
     */
    final void moreData(int lastVisible, int listCount, int flag) {

        // Clearing the guard lets the scroll listener ask for the next page later.
        loadmorelatest = false;
        int b;
        // Example: with 120 items, moreData(102, 153, 0) sets b to 120 and copies items 102 to 119
        // only. When the start is at or past b, nothing is copied.
        if (listCount > movieMessageList.size()) {
            b = movieMessageList.size();
        }else {
            b = listCount;
        }
        for (int j = lastVisible; j < b; j++) {
            tempMessagesList.add(movieMessageList.get(j));
        }
        // The adapter is notified only while the page end is below the list size. For flag 0 the
        // value is read before it grows below. Example: 120 items and a page end of 102 gives 102
        // < 120, so the adapter refreshes after items 102 to 119 are added.
        if (lastVisiableItemCount < movieMessageList.size()) {
            if (adapter != null) {
                try {
                    adapter.notifyDataSetChanged();
                } catch (NullPointerException | IllegalArgumentException | IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }

        // A later page moves the end on by 51 from its old value, not to b. After the last partial
        // page the end can pass the list size: 102 becomes 153 for 120 items, and later scrolls
        // then copy nothing.
        if (flag==0){
            lastVisiableItemCount = lastVisiableItemCount +51;
        }else{
            try {
                // A first page sets the end to listCount itself, so the next scroll page starts
                // right after it. If nothing was copied, the copy is run again with flag 0, which
                // does not call itself again, and the adapter is left as it was.
                lastVisiableItemCount = listCount;
                try {
                    if(tempMessagesList.isEmpty()){
                      moreData(lastVisible, listCount, 0);
                    }else {
                        // The adapter wraps tempMessagesList itself, so pages that flag 0 appends
                        // later show up after notifyDataSetChanged.
                        adapter = new ShortListAdapter(Objects.requireNonNull(getActivity()), tempMessagesList,1);
                        recyclerView.setAdapter(adapter);
                    }
                }catch (NullPointerException e){
                    e.printStackTrace();
                }

                // Ends the first-load state. It hides the spinner and the loading bar, shows the
                // list, sets startFlag to false and cancels both timers, so neither the spinner
                // stop nor the slow-connection toast fires later.
                refreshPage.setRefreshing(false);
                recyclerView.setVisibility(View.VISIBLE);

                loadingBar.setVisibility(View.GONE);
                startFlag=false;
                if (loadDataTimer != null) {
                    loadDataTimer.cancel();
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Starts the category mode. If webSeriesList is cached, the rows show at once. After 500 ms it
     * fetches fresh records, which rewrite the cache and rebuild the rows. A parse failure, or a
     * stored JSON null, leaves an empty list, so only the fetch runs.
     */
    final void offlineDataShow(){
        List<JustAddedMessages> messagesList = new ArrayList<>();
        try {
            SharedPreferences appSharedPrefs = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
            Gson gson = new Gson();
            String json = appSharedPrefs.getString("webSeriesList", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            // getString returns null when nothing was ever cached, and the list then stays empty.
            if (json != null) {
                messagesList = gson.fromJson(json, type);
            }
        }catch ( JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e){
            e.printStackTrace();
            messagesList = new ArrayList<>();
        }


        try {

            // Gson returns null for the JSON text null, so the list is replaced with an empty one
            // before its size is read.
            if (messagesList==null){
                messagesList = new ArrayList<>();
            }
            // A non-empty cache counts as a finished first load, so the rows are built before any
            // network reply arrives.
            if (messagesList.size() > 0) {
                startFlag = false;
                AddRecylcerView();
            }

            // The fetch runs even when the cache was used. The variable named useFirebase holds
            // databaseUseOrNot, where "false" selects the Firebase loader and any other value the
            // own server.
            new Handler().postDelayed(() -> {
                try {
                         String useFirebase = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString("databaseUseOrNot", "false");
                        if (useFirebase!=null) {
                            if (useFirebase.equalsIgnoreCase("false")) {
                                WebSeriesListFromFirebaseDatabase();
                            } else {
                                WebSeriesListFromOwnDatabase();
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                },500);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Runs the same query as WebSeriesOnlyLatestListFromFirebaseDatabase. The records go into a
     * local list, which is cached in query order without being reversed, and the screen is then
     * rebuilt as category rows by AddRecylcerView.
     */
    private void WebSeriesListFromFirebaseDatabase() {
        try {
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        String url = "false";
        Boolean flag = true;
        try {
            url = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString("movie", "false");
            if (url!=null) {
                if(url.equalsIgnoreCase("false")){
                    flag = false;
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        if (url != null && flag && !url.equalsIgnoreCase("false")) {

            // A local list rather than movieMessageList, so the grid's paging state is not
            // touched.
            List<JustAddedMessages> tempList = new ArrayList<>();
            try {

                StringBuilder string = new StringBuilder(url);
                int length = url.length() - 1;
                string.deleteCharAt(length);
                FirebaseDatabase movieData = FirebaseDatabase.getInstance(string.toString());
                DatabaseReference movieRef = movieData.getReference().child("webSeries");



                Query query = movieRef.orderByChild("activity").equalTo("FALSE");
                query.addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull com.google.firebase.database.DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            for (com.google.firebase.database.DataSnapshot dataSnapshot : snapshot.getChildren()) {
                                try {
                                    tempList.add(new JustAddedMessages(Objects.requireNonNull(dataSnapshot.child("activity").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("ImageUrlHorizontal").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("ImageUrlVertical").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("videoUrl").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("videoUrlSecond").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("downloadUrlOne").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("downloadUrlSecond").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("directOne").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("directSecond").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("movieName").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("imbd").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("catergory").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("rating").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("htmlFile").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("Industry").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("latest").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("latestCatergory").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("keyName").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("pathName").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("driveImageUrlHorizontal").getValue()).toString(),
                                            Objects.requireNonNull(dataSnapshot.child("driveImageUrlVertical").getValue()).toString()));


                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }

                            try {
                                // With no records, neither the cache nor the rows change, and this
                                // path does not stop the spinner or the timers.
                                if (tempList.size() > 0) {
                                    SharedPreferences.Editor editor3 = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", MODE_PRIVATE).edit();
                                    Gson gson = new Gson();
                                    String json = null;
                                    try {
                                        json = gson.toJson(tempList);
                                        editor3.putString("webSeriesList", json);
                                        editor3.apply();
                                    } catch (ClassCastException | NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                    WebDetailActivity.webSeriesDataOnlineLoadFirsTime = false;
                                    refreshPage.setRefreshing(false);
                                    AddRecylcerView();
                                }
                            } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException | ClassCastException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
            }catch (StringIndexOutOfBoundsException e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Own-server counterpart of WebSeriesListFromFirebaseDatabase. It sends the same
     * webSeriesNew.php request as the grid loader, caches the records in reply order and rebuilds
     * the category rows.
     */
    private void WebSeriesListFromOwnDatabase(){

        String urlPath = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString("urlPath", "false");

        class loginUser extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected String doInBackground(String... params) {

                // Only the message getAllMovieData with a urlPath other than null or "false" leads
                // to a request; every other case returns null.
                String message = params[0];
                String url = null;
                HttpURLConnection httpURLConnection = null;
                if (urlPath != null) {
                    if (message.equals("getAllMovieData")) {

                        if (!urlPath.equalsIgnoreCase("false")) {
                            try {
                                url = urlPath + "PhpFile/webSeriesNew.php";
                                URL object = new URL(url);

                                httpURLConnection = (HttpURLConnection) object.openConnection();
                                httpURLConnection.setRequestMethod("POST");
                                httpURLConnection.setDoOutput(true);
                                httpURLConnection.setDoInput(true);

                                httpURLConnection.setReadTimeout(5000);
                                httpURLConnection.setConnectTimeout(5000);
                                OutputStream stream = httpURLConnection.getOutputStream();
                                BufferedWriter streamWriter = new BufferedWriter(new OutputStreamWriter(stream, StandardCharsets.UTF_8));
                                String data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                streamWriter.write(data);
                                streamWriter.flush();
                                streamWriter.close();
                                stream.close();

                                InputStream inputStream = httpURLConnection.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                StringBuilder stringBuilder = new StringBuilder();
                                String data2 = null;
                                while ((data2 = bufferedReader.readLine()) != null) {
                                    stringBuilder.append(data2);
                                }
                                bufferedReader.close();
                                inputStream.close();
                                httpURLConnection.disconnect();
                                return stringBuilder.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                e.printStackTrace();
                            } finally {
                                if (httpURLConnection != null) {
                                    httpURLConnection.disconnect();
                                }
                            }
                        }
                    }
                }
                return null;

            }

            @Override
            protected void onPostExecute(String result) {

                if (result != null) {
                    try {
                        JSONObject object = new JSONObject(result);
                        JSONArray array = object.getJSONArray("webSeriesList");

                        List<JustAddedMessages> tempList = new ArrayList<>();
                        try {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object1 = array.getJSONObject(i);
                                try {
                                    tempList.add(new JustAddedMessages(object1.getString("activity"),
                                            object1.getString("ImageUrlHorizontal"),
                                            object1.getString("ImageUrlVertical"),
                                            object1.getString("videoUrl"),
                                            object1.getString("videoUrlSecond"),
                                            object1.getString("downloadUrlOne"),
                                            object1.getString("downloadUrlSecond"),
                                            object1.getString("directOne"),
                                            object1.getString("directSecond"),
                                            object1.getString("movieName"),
                                            object1.getString("imbd"),
                                            object1.getString("catergory"),
                                            object1.getString("rating"),
                                            object1.getString("htmlFile"),
                                            object1.getString("Industry"),
                                            object1.getString("latest"),
                                            object1.getString("latestCatergory"),
                                            object1.getString("keyName"),
                                            object1.getString("pathName"),
                                            object1.getString("driveImageUrlHorizontal"),
                                            object1.getString("driveImageUrlVertical")));


                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }

                            try {
                                if (tempList.size() > 0) {
                                    SharedPreferences.Editor editor3 = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", MODE_PRIVATE).edit();
                                    Gson gson = new Gson();
                                    String json = null;
                                    try {
                                        json = gson.toJson(tempList);
                                        editor3.putString("webSeriesList", json);
                                        editor3.apply();
                                    } catch (ClassCastException | NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                    WebDetailActivity.webSeriesDataOnlineLoadFirsTime = false;
                                    refreshPage.setRefreshing(false);
                                    AddRecylcerView();
                                }
                            } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException | ClassCastException e) {
                                e.printStackTrace();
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
        try {
            loginUser task4 = new loginUser();
            task4.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }

    /**
     * Shows the two fixed rows, Latest and Popular, and ends the loading state: startFlag becomes
     * false, the loading bar and spinner are hidden, and both timers are cancelled. The adapter is
     * built from the titles alone, with no message list.
     */
    private void AddRecylcerView(){

        startFlag=false;
        // Two titles are fewer than three, so when the app bar next collapses fully it calls
        // moreData() to build the longer list.
        staticCatergoryList = new String[]{"Latest", "Popular"};
        loadingBar.setVisibility(View.GONE);
        refreshPage.setRefreshing(false);
        if (loadDataTimer != null) {
            loadDataTimer.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        CatergoryAdapter adapter = new CatergoryAdapter(Objects.requireNonNull(getActivity()), staticCatergoryList,0, false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the full category list: Latest and Popular first, then the thirteen genre names in a
     * random order, fifteen titles in all. It shows them the same way AddRecylcerView does.
     * Setting loadmore keeps the app bar listener from rebuilding the list while it already has
     * fifteen titles.
     */
    private void moreData() {
        loadmore = true;
        String[] list = new String[]{"Latest", "Popular"};
        String[] list2 = new String[]{"Thriller", "Action", "Facebook", "Mystery", "Crime", "Drama",
                "Romance", "Hot", "Horror", "Animated", "Facebook", "Fantasy", "Comedy"};

        String[] list3 = new String[13];
        String[] list4 = new String[15];

        // Thirteen distinct values from 0 to 12 cover each index of list2 exactly once, so list3
        // holds all thirteen names in a shuffled order. Example: the draws 4, 0, 12 and so on put
        // list2[4], list2[0] and list2[12] first.
        ArrayList<Integer> arrayList = getRandomNonRepeatingIntegers(13, 12);
        for (int i = 0; i < arrayList.size(); i++) {
            int k = arrayList.get(i);
            if (k>=13){
                k =13;
            }
            try {
                list3[i] = list2[k];
            }catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }

        }
        // Copies the two fixed titles into slots 0 and 1. The loop then fills slots 2 to 14 from
        // list3 slots 0 to 12.
        System.arraycopy(list, 0, list4, 0, 2);
        int d = 0;
        for (int i = 2; i < 15; i++) {
            int j = d++;
            try {
                list4[i] = list3[j];
            }catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }
        }

        // The shuffle is kept in a static field, so it stays the same until the list is built
        // again.
        staticCatergoryList = list4;

        refreshPage.setRefreshing(false);
        startFlag=false;
        if (loadDataTimer != null) {
            loadDataTimer.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        CatergoryAdapter adapter = new CatergoryAdapter(Objects.requireNonNull(getActivity()), staticCatergoryList,0, false);
        recyclerView.setAdapter(adapter);



    }

    /**
     * Draws until it has size distinct values. The values run from 0 to max, so size must not be
     * greater than max + 1, or the loop never ends. With size 13 and max 12 the result is a random
     * order of 0 to 12. Later draws mostly repeat earlier values, so this takes about 41 draws on
     * average.
     */
    private static ArrayList<Integer> getRandomNonRepeatingIntegers(int size, int max) {
        ArrayList<Integer> numbers = new ArrayList<Integer>();
        while (numbers.size() < size) {
            int random = getRandomInt(max);
            if (!numbers.contains(random)) {
                numbers.add(random);
            }
        }

        return numbers;
    }

    /**
     * nextInt excludes its bound, so max + 1 lets max itself be drawn: max 12 gives 0 to 12. A new
     * Random is made on each call.
     */
    private static int getRandomInt(int max) {
        Random ran = new Random();
        return ran.nextInt(max + 1);
    }

    /**
     * Reads the webSeriesTopPoster JSON cached by the poster loaders and fills the slider with it
     * when it holds any items, before the live load. Bad JSON or a stored null leaves an empty
     * list, and the slider is not touched.
     */
    private void topPosterOfflineShow(){

        list = new ArrayList<>();
            try {
                SharedPreferences appSharedPrefs = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
                Gson gson = new Gson();
                String json = appSharedPrefs.getString("webSeriesTopPoster", null);
                Type type = new TypeToken<List<JustAddedMessages>>() {
                }.getType();

                if (json != null) {
                    try {
                        list = gson.fromJson(json, type);
                    }catch ( NullPointerException | IllegalArgumentException | JsonSyntaxException e){
                        e.printStackTrace();
                    }

                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }


        if (list==null){
            list = new ArrayList<>();
        }

        if (list.size() > 0) {
            showImageAdapter(list.size(),list);
        }
    }

    /**
     * Live poster source that uses the com.firebase.client library. It reads the URL from the
     * "movie" preference and listens at its webSeriesTopPoster child. If "movie" is "false" or
     * null, nothing is attached.
     */
    private void homeBannerAndName() {

        String url = "false";
        Boolean flag = true;
        try {
            url = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString("movie", "false");
            if (url!=null) {
                if(url.equalsIgnoreCase("false")){
                    flag = false;
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        if (url != null && flag && !url.equalsIgnoreCase("false")) {
            // The path is appended straight onto the untrimmed URL, unlike the FirebaseDatabase
            // loaders, which drop its last character first.
            Firebase mRef = new Firebase(url + "webSeriesTopPoster");
            mRef.keepSynced(true);
            posterRef = mRef;
            // The listener stays attached until onStop and runs on every change under
            // webSeriesTopPoster. Each run rebuilds the slider and overwrites the cached copy.
            posterListener = mRef.addValueEventListener(new com.firebase.client.ValueEventListener() {
                @Override
                public void onDataChange(@NonNull com.firebase.client.DataSnapshot snapshot) {
                        list = new ArrayList<>();
                    // Every fifth slot gets an extra JustAddedMessages built with true. k counts
                    // the added records from 1, so the extra item comes before records 5, 10, 15
                    // and so on: r1 r2 r3 r4 extra r5 r6 r7 r8 r9 extra r10.
                    int k = 1;
                        for (DataSnapshot ds1 : snapshot.getChildren()) {

                            if (k % 5 == 0) {
                                list.add(new JustAddedMessages(true));
                            }
                            try {
                                // A record missing any field throws NullPointerException at
                                // getValue().toString(). That record is skipped and does not
                                // advance k.
                                list.add(new JustAddedMessages(ds1.child("activity").getValue().toString(),
                                        ds1.child("ImageUrlHorizontal").getValue().toString(),
                                        ds1.child("ImageUrlVertical").getValue().toString(),
                                        ds1.child("videoUrl").getValue().toString(),
                                        ds1.child("videoUrlSecond").getValue().toString(),
                                        ds1.child("downloadUrlOne").getValue().toString(),
                                        ds1.child("downloadUrlSecond").getValue().toString(),
                                        ds1.child("directOne").getValue().toString(),
                                        ds1.child("directSecond").getValue().toString(),
                                        ds1.child("movieName").getValue().toString(),
                                        ds1.child("imbd").getValue().toString(),
                                        ds1.child("catergory").getValue().toString(),
                                        ds1.child("rating").getValue().toString(),
                                        ds1.child("htmlFile").getValue().toString(),
                                        ds1.child("Industry").getValue().toString(),
                                        ds1.child("latest").getValue().toString(),
                                        ds1.child("latestCatergory").getValue().toString(),
                                        ds1.child("keyName").getValue().toString(),
                                        ds1.child("pathName").getValue().toString(),
                                        ds1.child("driveImageUrlHorizontal").getValue().toString(),
                                        ds1.child("driveImageUrlVertical").getValue().toString()));
                                k++;
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }


                        }

                        try {
                            // The new list replaces the cached copy that topPosterOfflineShow
                            // reads, and the slider adapter is rebuilt from it.
                            SharedPreferences.Editor editor3 = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", MODE_PRIVATE).edit();
                            Gson gson = new Gson();
                            String json = null;
                            try {
                                json = gson.toJson(list);
                                editor3.putString("webSeriesTopPoster", json);
                                editor3.apply();

                                showImageAdapter(list.size(),list);
                            } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException | ClassCastException e) {
                                e.printStackTrace();
                            }


                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }


                }

                @Override
                public void onCancelled(@NonNull FirebaseError firebaseError) {

                }
            });
        }
    }

    /**
     * Poster source on the own server. It sends a POST of referNo=false to
     * PhpFile/webSeriesTopBanner.php and reads the webSeriesTopBannerList array. It is a single
     * request each time onStart runs; no listener stays attached.
     */
    private void topPosterFromOwnDatabase(){

        String urlPath = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString("urlPath", "false");


        class loginUser extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected String doInBackground(String... params) {

                String message = params[0];
                String url = null;
                HttpURLConnection httpURLConnection = null;

                if (urlPath != null) {
                    if (message.equals("getAllMovieData")) {

                        if (!urlPath.equalsIgnoreCase("false")) {
                            try {
                                url = urlPath + "PhpFile/webSeriesTopBanner.php";
                                URL object = new URL(url);

                                httpURLConnection = (HttpURLConnection) object.openConnection();
                                httpURLConnection.setRequestMethod("POST");
                                httpURLConnection.setDoOutput(true);
                                httpURLConnection.setDoInput(true);

                                httpURLConnection.setReadTimeout(5000);
                                httpURLConnection.setConnectTimeout(5000);
                                OutputStream stream = httpURLConnection.getOutputStream();
                                BufferedWriter streamWriter = new BufferedWriter(new OutputStreamWriter(stream, StandardCharsets.UTF_8));
                                String data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                streamWriter.write(data);
                                streamWriter.flush();
                                streamWriter.close();
                                stream.close();

                                InputStream inputStream = httpURLConnection.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                StringBuilder stringBuilder = new StringBuilder();
                                String data2 = null;
                                while ((data2 = bufferedReader.readLine()) != null) {
                                    stringBuilder.append(data2);
                                }
                                bufferedReader.close();
                                inputStream.close();
                                httpURLConnection.disconnect();
                                return stringBuilder.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                e.printStackTrace();
                            } finally {
                                if (httpURLConnection != null) {
                                    httpURLConnection.disconnect();
                                }
                            }
                        }
                    }
                }
                return null;

            }

            @Override
            protected void onPostExecute(String result) {

                if (result != null) {
                    try {
                        JSONObject object = new JSONObject(result);
                        JSONArray array = object.getJSONArray("webSeriesTopBannerList");

                         // The slider list is built from scratch for each reply.
                         list = new ArrayList<>();
                        try {
                            // The same counter as in homeBannerAndName: k counts added records
                            // from 1, and the extra JustAddedMessages(true) item goes in before
                            // records 5, 10, 15 and so on.
                            int k = 1;

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object1 = array.getJSONObject(i);

                                if (k % 5 == 0) {
                                    list.add(new JustAddedMessages(true));
                                }
                                try {
                                    list.add(new JustAddedMessages(object1.getString("activity"),
                                            object1.getString("ImageUrlHorizontal"),
                                            object1.getString("ImageUrlVertical"),
                                            object1.getString("videoUrl"),
                                            object1.getString("videoUrlSecond"),
                                            object1.getString("downloadUrlOne"),
                                            object1.getString("downloadUrlSecond"),
                                            object1.getString("directOne"),
                                            object1.getString("directSecond"),
                                            object1.getString("movieName"),
                                            object1.getString("imbd"),
                                            object1.getString("catergory"),
                                            object1.getString("rating"),
                                            object1.getString("htmlFile"),
                                            object1.getString("Industry"),
                                            object1.getString("latest"),
                                            object1.getString("latestCatergory"),
                                            object1.getString("keyName"),
                                            object1.getString("pathName"),
                                            object1.getString("driveImageUrlHorizontal"),
                                            object1.getString("driveImageUrlVertical")));
                                    k++;
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }

                                try {


                                    try {
                                        SharedPreferences.Editor editor3 = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", MODE_PRIVATE).edit();
                                        Gson gson = new Gson();
                                        String json = null;
                                        json = gson.toJson(list);
                                        editor3.putString("webSeriesTopPoster", json);
                                        editor3.apply();

                                        showImageAdapter(list.size(),list);
                                    } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException | ClassCastException e) {
                                        e.printStackTrace();
                                    }


                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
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
        // Runs on the thread pool with getAllMovieData, the only message doInBackground answers.
        try {
            loginUser task4 = new loginUser();
            task4.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }

    /**
     * Wraps the poster list in ViewPagerAdapter and then InfinitePagerAdapter, shows the slide
     * last seen, replaces the page listener and restarts auto-scroll. Dragging stops auto-scroll,
     * and the settling after a swipe or an animated page change starts it again, so the
     * five-second wait counts from the last movement.
     */
    private void showImageAdapter(int size,List<JustAddedMessages> list){
        try {
            pageAdapter = new InfinitePagerAdapter(new ViewPagerAdapter(getActivity(), list,1));
            mSlideViewPager.setAdapter(pageAdapter);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        try {
            // imagePosition is static, so a new view or a rebuilt list opens on the slide shown
            // before.
            mSlideViewPager.setCurrentItem(imagePosition);
        }catch (NullPointerException | ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
        }
        // The old listener is removed so that repeated rebuilds do not stack listeners that each
        // restart the timer.
        if (pageChangeListener != null) {
            mSlideViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                imagePosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    AutoStopScroll();
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    AutoStartScroll();
                }
            }

        };
        mSlideViewPager.addOnPageChangeListener(pageChangeListener);
        AutoStartScroll();
    }
    /**
     * Cancels any pending step first, so only one runnable is active. Then it moves on one page
     * every 5000 ms. The runnable posts itself again after each step until AutoStopScroll removes
     * it.
     */
    private void AutoStartScroll() {
        AutoStopScroll();
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // When the index reaches getCount() it goes back to 0; otherwise it grows by
                    // one. Example: with a count of 6, the index runs 4, 5, 6 and then 0.
                    if (pageAdapter.getCount() == imagePosition) {
                        imagePosition = 0;
                    } else {
                        imagePosition = imagePosition + 1;
                    }

                    mSlideViewPager.setCurrentItem(imagePosition);

                } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                // Posting again at the end keeps the cycle going even when the step above threw
                // and the exception was caught.
                handler.postDelayed(this, 5000);
            }
        };
// start it with:
        handler.postDelayed(runnable, 5000);

    }

    /**
     * Moves the stored index back by one, but not below 0. It then removes every pending callback
     * and message on the current handler; the call with null clears everything posted to that
     * handler. Both AutoStartScroll and onStop call this.
     */
    private void AutoStopScroll() {
        imagePosition = imagePosition - 1;
        if (imagePosition < 0) {
            imagePosition = 0;
        }
        try {
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(runnable);
                handler.removeCallbacksAndMessages(null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
