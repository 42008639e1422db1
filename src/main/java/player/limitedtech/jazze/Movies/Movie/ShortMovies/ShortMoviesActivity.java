/*
 * Shows a vertically scrolling list of short movies inside a fragment, with a shuffled first page
 * of up to 30 entries and further entries appended in ascending index order as the user nears the
 * end of the list. Entries come from a Gson list cached in SharedPreferences or, when that cache
 * is empty, from a Firebase location or a PHP endpoint chosen by a stored flag; both network paths
 * rewrite the cache. Loaded entries live in seven static parallel arrays read at the same index
 * and counted by the static offset, so they outlive the view and a recreated view can replay the
 * same first page from oldNumberSave without loading again. The dublicated array and randomOffset
 * record which indexes are already in the list and are shared by the random draw and the
 * page-append scan. The static startFlag chooses between a full load and that replay.
 */
package player.limitedtech.jazze.Movies.Movie.ShortMovies;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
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
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.R;

/**
 * A fragment whose rows are JustAddedMessages objects: rows built with true are the ad entries
 * placed by the "Add Ad" steps, and the others carry the seven movie fields plus three "false"
 * strings.
 */
public class ShortMoviesActivity extends Fragment {
    /**
     * rootLayout is made visible once an adapter has been attached; scrollUpImage is the
     * back-to-top button, shown while scrolling down and hidden while scrolling up.
     */
    private RelativeLayout rootLayout, scrollUpImage;
    private RecyclerView.Adapter adapter;
    private RecyclerView list;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout refreshPage;
    /**
     * The Firebase reference and listener registered by this fragment, kept as a pair so
     * detachBooksListener removes exactly that listener.
     */
    private Firebase mBooksRef;
    private ValueEventListener booksListener;
    // loadmoreData
    private static boolean loadmore;
    /**
     * Number of entries the list is taken to cover, compared with offset to decide whether an
     * appended page is announced to the adapter; starts at 30, is reset to 30 on pull-to-refresh,
     * is set to lastDataPage by the replay path and grows by 30 for each scroll-triggered page.
     */
    private int lastVisiableItemCount = 30;

    //Reset all List (When user open the app for the first time)
    private static boolean startFlag = true;

    //View all Shorts Activity
    private static List<JustAddedMessages> messagesList;
    // Long Array For all Data Starts Here
    private static String[] MoreCatergory, Moreactivity, MoreImageUrlHorizontal, MoreDriveImageUrlHorizontal, MoreVideoUrl, MoreMovieName, MoreShareUrl;
    // Long Array For all Data Ends Here
    //Offset for all data
    private static int offset;
    // Long Array for Random Number Same Number Check
    private int randomOffset = 0;
    /**
     * First-page indexes in the order they were drawn; static, so a later onCreateView can replay
     * the same page through moreData with firstImageLoad 1 using arrays filled by an earlier view.
     */
    private static final int[] oldNumberSave = new int[30];
    /**
     * Holds indexes already drawn or appended, which getSerialWiseNumber skips. Each appended page
     * adds up to 30 entries; getSerialWiseNumber grows the array when its slots run out.
     */
    private int[] dublicated = new int[500];

    /**
     * Builds the view and wires refresh, infinite scroll and the back-to-top button, then either
     * runs a full load (startFlag true, the first time in the process) or replays the earlier
     * first page from the static arrays with moreData(0, 30, 1). The Firebase context is set
     * before either path runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_short_movies, container, false);
        //Initializations Starts here
        list = (RecyclerView) rootView.findViewById(R.id.shortMovieRecyclerView);
        list.setNestedScrollingEnabled(false);
        try
        {
            // requireNonNull turns a detached fragment into a NullPointerException, which the
            // catch only logs.
            layoutManager = new LinearLayoutManager(Objects.requireNonNull(getActivity()), RecyclerView.VERTICAL, false);
            list.setLayoutManager(layoutManager);
            list.setHasFixedSize(true);
            list.setNestedScrollingEnabled(true);
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }
        layoutManager.setAutoMeasureEnabled(false);
        refreshPage = rootView.findViewById(R.id.refreshPage);
        refreshPage.setRefreshing(true);
        // Pull-to-refresh resets the page counter and reruns offlineDataShow, so with a non-empty
        // cache it reshuffles a new first page from the cached entries without any network
        // request; only an empty cache leads to the delayed online fetch.
        refreshPage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //Refreshing layout
                lastVisiableItemCount = 30;
                offlineDataShow();
            }
        });
        rootLayout = rootView.findViewById(R.id.latestFirstLayout);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Loads another page when the last visible row is within 5 of the end. Example: 35
                // rows with last visible position 30 gives 35 <= 35, so moreData is called.
                int total = layoutManager.getItemCount();
                int lastVisibleiItem = layoutManager.findLastVisibleItemPosition();

                // moreData clears loadmore as its first step and runs synchronously, so the flag
                // blocks re-entry only during that call; each later scroll event near the end asks
                // for another page, which adds nothing once every index has been used.
                if (!loadmore) {
                    if ((total <= (lastVisibleiItem + 5))) {
                        loadmore = true;
                        moreData(lastVisiableItemCount, (lastVisiableItemCount + 50),0);
                    }
                }

                // dy below 0 is an upward scroll and hides the button, dy above 0 shows it, and dy
                // 0 leaves it as it is.
                if (dy < 0) {
                    scrollUpImage.setVisibility(View.GONE);
                } else if (dy > 0) {
                    scrollUpImage.setVisibility(View.VISIBLE);
                }
            }
        });
        scrollUpImage = rootView.findViewById(R.id.scrollUpImage);
        scrollUpImage.setVisibility(View.GONE);
        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // smoothScrollToPosition starts an animated scroll, and scrollToPosition then
                // jumps straight to the top.
                list.smoothScrollToPosition(0);
                list.scrollToPosition(0);
            }
        });
        //Initializations Ends here

        //Firebase intialization Starts Here
        try
        {
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }
        //Firebase intialization Ends Here

        //Start All Work Here


        if (startFlag) //First Complete List Reset when oepn this activity, then false 
        {
            // Full load from the cache or the network; startFlag becomes false once a list has
            // been attached.
            offlineDataShow();
        }
        else //Another time other function work only
        {
            // Later views start a new shared list and replay rows from oldNumberSave and the
            // static arrays, which relies on those statics having been filled by an earlier load.
            messagesList = new ArrayList<>();
            moreData(0, 30,1);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Removing the Firebase listener here stops later data changes from rebuilding the list
        // for a view that is gone.
        detachBooksListener();
        super.onDestroyView();
    }

    /**
     * Removes the listener only when both references exist, then clears both, so a second call or
     * a call before any registration removes nothing.
     */
    private void detachBooksListener() {
        if (mBooksRef != null && booksListener != null) {
            mBooksRef.removeEventListener(booksListener);
        }
        mBooksRef = null;
        booksListener = null;
    }

    //ShortMovie List Reset when user first open the app functions Start Here

    //Sorting Offline and Fast Data Starts
    private void offlineDataShow() {
        // Starts a new shared list, then tries the JSON cache under "shortMovieList". A non-empty
        // cache fills the static arrays and shows a shuffled page of up to 30 movies with ad rows;
        // a missing, empty or unparsable cache schedules an online fetch after 2 seconds.
        messagesList = new ArrayList<>();
        List<JustAddedMessages> savedList = new ArrayList<>();
        try {
            // Every read and write of settings and cache in this class goes through the
            // preferences file "JazzeAllValues".
            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            // The null default marks that no list was ever cached, which leaves savedList empty.
            String json = sharedPreferences.getString("shortMovieList", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            if (json != null) {
                try {
                    // A parse failure is only logged, so savedList stays the empty list and the
                    // online fetch runs.
                    savedList = gson.fromJson(json, type);
                } catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e) {
                    try {
                        e.printStackTrace();
                    } catch (IllegalArgumentException | NullPointerException ee) {
                        try {
                            ee.printStackTrace();
                        } catch (NullPointerException eee) {
                            eee.printStackTrace();
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Gson returns null for the JSON literal null; this keeps the size check below from
        // throwing.
        if (savedList == null) {
            savedList = new ArrayList<>();
        }
        if (savedList.size() > 0) {
            int countData = savedList.size();
            MoreCatergory = new String[countData];
            Moreactivity = new String[countData];
            MoreImageUrlHorizontal = new String[countData];
            MoreDriveImageUrlHorizontal = new String[countData];
            MoreMovieName = new String[countData];
            MoreVideoUrl = new String[countData];
            MoreShareUrl = new String[countData];
            // Cache entries are copied in order, so offset ends equal to the cache size and every
            // array slot is filled.
            offset = 0;
            for (int i = 0; i < savedList.size(); i++) {
                JustAddedMessages j = savedList.get(i);
                MoreCatergory[offset] = j.getIndustry();
                Moreactivity[offset] = j.getActivity();
                MoreImageUrlHorizontal[offset] = j.getImageUrlHorizontal();
                MoreDriveImageUrlHorizontal[offset] = j.getDriveImageUrlHorizontal();
                MoreMovieName[offset] = j.getMovieName();
                MoreVideoUrl[offset] = j.getVideoUrl();
                MoreShareUrl[offset] = j.getHtmlFile();
                offset++;
            }

            try {
                // counter is the movie number that gets an ad row before it. When counting reaches
                // 6 an ad goes before the 6th movie and counter moves to 12; 30 movies give 5 ads
                // and 35 rows.
                int counter = 6;
                int counting = 0;
                int maximum = Math.min(offset, 30);
                // A new used-index record for this draw; getRandomNumber writes into it, and
                // moreData and getSerialWiseNumber extend it later.
                dublicated = new int[500];
                randomOffset = 0;
                // Draws maximum distinct indexes in 0..offset-1. A repeat returns -1 and i--
                // repeats the step; because maximum is at most offset, enough unused indexes
                // remain for the loop to finish.
                for (int i = 0; i < maximum; i++) {
                    int oldSingleNumber = getRandomNumber();
                    if (oldSingleNumber != -1) {
                        try {
                            // Saves the draw position so moreData can replay this page later;
                            // maximum is capped at 30, the array's length.
                            oldNumberSave[i] = oldSingleNumber;
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                        counting++;

                        //Add Ad After 6 List
                        if (counter == counting) {
                            counter = counter + 6;
                            messagesList.add(new JustAddedMessages(true));
                        }

                        messagesList.add(new JustAddedMessages(MoreCatergory[oldSingleNumber]
                                , Moreactivity[oldSingleNumber]
                                , MoreImageUrlHorizontal[oldSingleNumber],
                                "false"
                                , MoreMovieName[oldSingleNumber]
                                , "false"
                                , MoreVideoUrl[oldSingleNumber]
                                , MoreShareUrl[oldSingleNumber]
                                , MoreDriveImageUrlHorizontal[oldSingleNumber],
                                "false"));
                    } else {
                        //when there is double value
                        i--;
                    }
                }
            } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            //Set the adapter
            try {
                adapter = new ShortMovieAdapter(Objects.requireNonNull(getActivity()), messagesList, 21);
                list.setAdapter(adapter);
                rootLayout.setVisibility(View.VISIBLE);
                refreshPage.setRefreshing(false);
                // startFlag is cleared only after the adapter is attached, so a failure above
                // leaves the next view doing a full load again.
                startFlag = false;
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else { //data are not found offline
            try {
                //Fetch Online Data
                new Handler().postDelayed(() -> {
                    try {
                        SharedPreferences sharedPreferences2 = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                        // A missing flag defaults to "false", which selects Firebase; any other
                        // value selects the PHP endpoint.
                        String databaseUse = sharedPreferences2.getString("databaseUseOrNot", "false");
                        if (databaseUse != null) {
                            if (databaseUse.equalsIgnoreCase("false")) {
                                //Start firebase
                                getShortListFromFirebaseBase();
                            } else {
                                //php file call
                                getShortListFromDatabase();
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }, 2000);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
    //Sorting Offline and Fast Data Ends

    //Geting Firebase data
    private void getShortListFromFirebaseBase() {
        //Firebase intialization Starts Here
        try {
            // Reads the Firebase base path stored under "movie", attaches a value listener to its
            // "shortMovie" child and, on each data change, rebuilds the arrays, a shuffled page
            // without ad rows, and the cache. The Firebase context is set again before any
            // reference is made.
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        //Firebase intialization Ends Here

        String urlPath = "false";
        boolean check = true;
        try {
            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
            urlPath = sharedPreferences.getString("movie", "false");
            if (urlPath != null && urlPath.equalsIgnoreCase("false")) {
                check = false;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            check = true;
        }
        // Goes on only when a base path other than "false" (in any case) was read; otherwise it
        // returns and leaves the spinner as it is.
        if (!(urlPath != null && check && !urlPath.equalsIgnoreCase("false"))) {
            return;
        }
        // The stored value is used as a plain prefix, with nothing inserted before "shortMovie".
        Firebase mBooks = new Firebase(urlPath + "shortMovie");
        // keepSynced(true) asks the client to keep this location's data synced locally even while
        // no listener is attached.
        mBooks.keepSynced(true);
        // Any listener from an earlier call is removed first, so this fragment holds at most one
        // listener.
        detachBooksListener();
        mBooksRef = mBooks;
        // addValueEventListener calls onDataChange with the current data and again after each
        // change, so the arrays, list, cache and adapter are rebuilt on every update.
        booksListener = mBooks.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The arrays are sized to the child count; children skipped below leave unused
                // slots past offset, which the draw and the page scan do not read because both
                // stay below offset.
                int countData = (int) dataSnapshot.getChildrenCount();
                MoreCatergory = new String[countData];
                Moreactivity = new String[countData];
                MoreImageUrlHorizontal = new String[countData];
                MoreDriveImageUrlHorizontal = new String[countData];
                MoreMovieName = new String[countData];
                MoreVideoUrl = new String[countData];
                MoreShareUrl = new String[countData];
                offset = 0;
                messagesList = new ArrayList<>();
                List<JustAddedMessages> savedList = new ArrayList<>();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    //Get the movie data
                    try {
                        // A missing field makes getValue() null and toString() throw; the child is
                        // skipped without advancing offset, so the next child overwrites the
                        // partly written slot.
                        MoreCatergory[offset] = snapshot.child("Industry").getValue().toString();
                        Moreactivity[offset] = snapshot.child("activity").getValue().toString();
                        MoreImageUrlHorizontal[offset] = snapshot.child("ImageUrlHorizontal").getValue().toString();
                        MoreDriveImageUrlHorizontal[offset] = snapshot.child("driveImageUrlHorizontal").getValue().toString();
                        MoreMovieName[offset] = snapshot.child("movieName").getValue().toString();
                        MoreVideoUrl[offset] = snapshot.child("videoUrl").getValue().toString();
                        MoreShareUrl[offset] = snapshot.child("htmlFile").getValue().toString();
                        //Add to List
                        savedList.add(new JustAddedMessages(MoreCatergory[offset]
                                , Moreactivity[offset]
                                , MoreImageUrlHorizontal[offset],
                                "false"
                                , MoreMovieName[offset]
                                , "false"
                                , MoreVideoUrl[offset]
                                , MoreShareUrl[offset],
                                MoreDriveImageUrlHorizontal[offset],"false"));
                        // offset counts only complete children, so it can end below countData.
                        offset++;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // The same distinct random draw as in offlineDataShow, but this path inserts
                    // no ad rows.
                    int maximum = Math.min(offset, 30);
                    dublicated = new int[500];
                    randomOffset = 0;
                    for (int i = 0; i < maximum; i++) {
                        int oldSingleNumber = getRandomNumber();
                        if (oldSingleNumber != -1) {
                            try {
                                oldNumberSave[i] = oldSingleNumber;
                            } catch (ArrayIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }

                            messagesList.add(new JustAddedMessages(MoreCatergory[oldSingleNumber]
                                    , Moreactivity[oldSingleNumber]
                                    , MoreImageUrlHorizontal[oldSingleNumber],
                                    "false"
                                    , MoreMovieName[oldSingleNumber]
                                    , "false"
                                    , MoreVideoUrl[oldSingleNumber]
                                    , MoreShareUrl[oldSingleNumber]
                                    , MoreDriveImageUrlHorizontal[oldSingleNumber],
                                    "false"));
                        } else {
                            //when there is double value
                            i--;
                        }
                    }

                    //Save the file Here
                    try {
                        // apply() writes to disk in the background, while reads in this process
                        // see the new value at once.
                        SharedPreferences sharedPreferences2 = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                        Gson gson2 = new Gson();
                        // Caches every parsed entry, not only the 30 shown, so a later
                        // offlineDataShow can reshuffle from them without the network.
                        String json2 = gson2.toJson(savedList);
                        editor2.putString("shortMovieList", json2);
                        editor2.apply();
                    } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException e) {
                        e.printStackTrace();
                    }

                    //Set the adapter
                    try {
                        // A new adapter is built and attached on each data change, replacing the
                        // previous one.
                        adapter = new ShortMovieAdapter(Objects.requireNonNull(getActivity()), messagesList, 21);
                        list.setAdapter(adapter);
                        rootLayout.setVisibility(View.VISIBLE);
                        refreshPage.setRefreshing(false);
                        // From here on the next onCreateView replays from the statics instead of
                        // loading again.
                        startFlag = false;
                    } catch (NullPointerException | ClassCastException e) {
                        e.printStackTrace();
                    }
                } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            // Cancellation is ignored, which leaves the list and the spinner as they were.
            @Override
            public void onCancelled(FirebaseError e) {
            }
        });
    }
    //Geting Firebase data Ends

    //Geting Database data
    private void getShortListFromDatabase() {
        // Fetches the list from the PHP endpoint under the base path stored as "urlPath", a
        // different key from Firebase's "movie", on a background thread. It then parses the result
        // on the main thread and fills the arrays, a shuffled page and the cache as the Firebase
        // path does. The fragment must be attached here, since this requireNonNull sits outside
        // the try.
        SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        String urlPath = sharedPreferences.getString("urlPath", "false");
        try {
            // A local class so it can read urlPath; it posts one form field and hands the response
            // body to onPostExecute.
            class loginUser extends AsyncTask<String, Void, String>
            {
                @Override
                protected void onPreExecute() {}
                @Override
                protected String doInBackground(String... params) {
                    // The single argument is the method name passed by executeOnExecutor below.
                    String method = params[0];
                    // Runs only for this method name and when a base URL other than "false" is
                    // stored under "urlPath". Otherwise null reaches onPostExecute, which then
                    // only stops the refresh spinner.
                    if (urlPath!=null && method.equals("getAllMovieData") && !urlPath.equalsIgnoreCase("false")) {
                        String code, line, url;
                        url = urlPath + "PhpFile/shortMovie.php";
                        HttpURLConnection con = null;
                        try {
                            // POST with 5-second connect and read timeouts; a timeout is an
                            // IOException and makes the task return null.
                            URL url_con= new URL(url);
                            con = (HttpURLConnection) url_con.openConnection();
                            con.setRequestMethod("POST");
                            con.setDoOutput(true);
                            con.setDoInput(true);
                            con.setReadTimeout(5000);
                            con.setConnectTimeout(5000);

                            OutputStream os = con.getOutputStream();
                            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                            // Form-encoded body holding the one field referNo set to "false".
                            String data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            bw.write(data);
                            bw.flush();
                            bw.close();
                            os.close();

                            InputStream is = con.getInputStream();
                            // The body is decoded as ISO-8859-1 and its lines are joined without
                            // separators; JSON still parses because line breaks only separate
                            // tokens.
                            BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.ISO_8859_1));
                            StringBuilder ss = new StringBuilder();
                            while ((line = br.readLine()) != null) {
                                ss.append(line);
                            }

                            br.close();
                            is.close();
                            con.disconnect();
                            code = ss.toString();
                        } catch (IOException | NullPointerException | IllegalArgumentException e) {
                            e.printStackTrace();
                            return null;
                        } finally {
                            // Also reached after the return in the catch, so the connection is
                            // closed when the request fails too.
                            if (con != null) con.disconnect();
                        }
                        return code;
                    }
                    else {return null;}
                }
                @Override
                protected void onPostExecute(String result) {
                    // Null means the request was not made or failed; the else branch stops the
                    // spinner and keeps the current list.
                    if (result != null) {
                        try {
                            // Expects an object whose "shortMovieList" array holds objects with
                            // the seven keys read below; without that array JSONException is
                            // thrown before the arrays or the list are touched.
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray jsonArray = jsonObject.getJSONArray("shortMovieList");
                            int countData = jsonArray.length();
                            MoreCatergory = new String[countData];
                            Moreactivity = new String[countData];
                            MoreImageUrlHorizontal = new String[countData];
                            MoreDriveImageUrlHorizontal = new String[countData];
                            MoreMovieName = new String[countData];
                            MoreVideoUrl = new String[countData];
                            MoreShareUrl = new String[countData];
                            offset = 0;
                            messagesList = new ArrayList<>();
                            List<JustAddedMessages> savedList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject snapshot = jsonArray.getJSONObject(i);
                                try {
                                    // getString throws JSONException for a missing key. An
                                    // incomplete entry is skipped without advancing offset.
                                    MoreCatergory[offset] = snapshot.getString("Industry");
                                    Moreactivity[offset] = snapshot.getString("activity");
                                    MoreImageUrlHorizontal[offset] = snapshot.getString("ImageUrlHorizontal");
                                    MoreDriveImageUrlHorizontal[offset] = snapshot.getString("driveImageUrlHorizontal");
                                    MoreMovieName[offset] = snapshot.getString("movieName");
                                    MoreVideoUrl[offset] = snapshot.getString("videoUrl");
                                    MoreShareUrl[offset] = snapshot.getString("htmlFile");
                                    //Add to List
                                    savedList.add(new JustAddedMessages(MoreCatergory[offset]
                                            , Moreactivity[offset]
                                            , MoreImageUrlHorizontal[offset],
                                            "false"
                                            , MoreMovieName[offset]
                                            , "false"
                                            , MoreVideoUrl[offset]
                                            , MoreShareUrl[offset],
                                            MoreDriveImageUrlHorizontal[offset],"false"));
                                    // offset counts only complete entries, so it can end below
                                    // countData.
                                    offset++;
                                } catch (NullPointerException | JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            try {
                                // The same distinct random draw as on the other paths, again
                                // without ad rows.
                                int maximum = Math.min(offset, 30);
                                dublicated = new int[500];
                                randomOffset = 0;
                                for (int i = 0; i < maximum; i++) {
                                    int oldSingleNumber = getRandomNumber();
                                    if (oldSingleNumber != -1) {
                                        try {
                                            oldNumberSave[i] = oldSingleNumber;
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            e.printStackTrace();
                                        }

                                        messagesList.add(new JustAddedMessages(MoreCatergory[oldSingleNumber]
                                                , Moreactivity[oldSingleNumber]
                                                , MoreImageUrlHorizontal[oldSingleNumber],
                                                "false"
                                                , MoreMovieName[oldSingleNumber]
                                                , "false"
                                                , MoreVideoUrl[oldSingleNumber]
                                                , MoreShareUrl[oldSingleNumber]
                                                , MoreDriveImageUrlHorizontal[oldSingleNumber],
                                                "false"));
                                    } else {
                                        //when there is double value
                                        i--;
                                    }
                                }

                                //Save the file Here
                                try {
                                    SharedPreferences sharedPreferences2 = Objects.requireNonNull(getActivity()).getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                                    Gson gson2 = new Gson();
                                    String json2 = gson2.toJson(savedList);
                                    // Overwrites the cache with every parsed entry, which is what
                                    // offlineDataShow reads next.
                                    editor2.putString("shortMovieList", json2);
                                    editor2.apply();
                                } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException e) {
                                    e.printStackTrace();
                                }

                                //Set the adapter
                                try {
                                    adapter = new ShortMovieAdapter(Objects.requireNonNull(getActivity()), messagesList, 21);
                                    list.setAdapter(adapter);
                                    rootLayout.setVisibility(View.VISIBLE);
                                    refreshPage.setRefreshing(false);
                                    startFlag = false;
                                } catch (NullPointerException | ClassCastException e) {
                                    e.printStackTrace();
                                }
                            } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    } else {
                        refreshPage.setRefreshing(false);
                    }
                }
            }
            loginUser u = new loginUser();
            // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
            // waiting in the default serial executor.
            u.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        }catch (NullPointerException e) {e.printStackTrace();}
    }
    //Geting Database data Ends
    //ShortMovie List Reset when user first open the app functions Ends Here

    //ShortMovie after the List reset()
    //Add on The Last List Starts Here
    private void moreData(int singleCount, int lastDataPage, int firstImageLoad) {
        // Appends rows to messagesList. With firstImageLoad 1 it replays the saved first page from
        // oldNumberSave and attaches a new adapter; otherwise it appends the next unused indexes
        // from getSerialWiseNumber and notifies the current adapter. Clearing loadmore first
        // re-arms the scroll trigger.
        loadmore = false;
        try {
            if (firstImageLoad == 1) {
                int counter = 6;
                int counting = 0;
                // Rebuilds the saved first page from oldNumberSave, reading the slots filled by the
                // last draw (at most 30) in the order they were drawn.
                for (int i = 0; i < Math.min(offset, 30); i++) {
                    //Add Ad After 6 List
                    counting++;
                    if (counter == counting) {
                        counter = counter + 6;
                        messagesList.add(new JustAddedMessages(true));
                    }

                    // Replayed indexes are added to the used record, so the next scroll page does
                    // not repeat them.
                    dublicated[randomOffset++] = oldNumberSave[i];
                    messagesList.add(new JustAddedMessages(MoreCatergory[oldNumberSave[i]]
                            , Moreactivity[oldNumberSave[i]]
                            , MoreImageUrlHorizontal[oldNumberSave[i]],
                            "false"
                            , MoreMovieName[oldNumberSave[i]]
                            , "false"
                            , MoreVideoUrl[oldNumberSave[i]]
                            , MoreShareUrl[oldNumberSave[i]]
                            , MoreDriveImageUrlHorizontal[oldNumberSave[i]],
                            "false"));
                }
            } else {
                //Next indexes not shown yet
                int[] newList = getSerialWiseNumber();
                // The ad counter restarts for each page, so ads come before the 6th, 12th and
                // later appended movies of that page.
                int counter = 6;
                int counting = 0;
                for (int i = 0; i < 30; i++) {
                    // -1 marks an empty slot from getSerialWiseNumber.
                    if (newList[i] != -1) {
                        //Add Ad After 6 List
                        counting++;
                        if (counter == counting) {
                            counter = counter + 6;
                            messagesList.add(new JustAddedMessages(true));
                        }

                        messagesList.add(new JustAddedMessages(MoreCatergory[newList[i]]
                                , Moreactivity[newList[i]]
                                , MoreImageUrlHorizontal[newList[i]],
                                "false"
                                , MoreMovieName[newList[i]]
                                , "false"
                                , MoreVideoUrl[newList[i]]
                                , MoreShareUrl[newList[i]]
                                , MoreDriveImageUrlHorizontal[newList[i]],
                            "false"));
                    }
                }
            }
            // Example: offset 40 and a first page of 30. The first scroll page appends the 10
            // remaining indexes, 30 < 40 triggers the notify, and the count becomes 60; later
            // pages find no unused index and 60 < 40 skips the notify.
            if (lastVisiableItemCount < offset) {
                if (firstImageLoad == 0) {
                    try {
                        adapter.notifyDataSetChanged();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (firstImageLoad == 0) {lastVisiableItemCount = lastVisiableItemCount + 30;}
            else {
                // The replay path takes the count from lastDataPage, 30 in the call from
                // onCreateView, and attaches a new adapter over the rebuilt list.
                lastVisiableItemCount = lastDataPage;
                //Set the adapter
                try {
                    adapter = new ShortMovieAdapter(Objects.requireNonNull(getActivity()), messagesList, 21);
                    list.setAdapter(adapter);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                rootLayout.setVisibility(View.VISIBLE);
                refreshPage.setRefreshing(false);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            // An index past the arrays ends the append, and messagesList is replaced by a new
            // empty list.
            messagesList = new ArrayList<>();
        }
    }
    //Add on The Last List Ends Here

    //Generate Random Number Starts
    private int getRandomNumber() {
        // Draws one index and records it in dublicated, returning the index when it is new or -1
        // when it matches an earlier entry.
        int n = offset;
        int min = 1;
        int max = n;
        int range = max - min + 1;
        // With min 1 and max offset, the bound passed to nextInt is offset, so draws fall in
        // 0..offset-1. For offset 40 that is nextInt(40), giving 0 to 39. nextInt needs a positive
        // bound, so offset must be at least 1 when this runs.
        int rand = new Random().nextInt(range) + min - 1;
        // The draw is written at randomOffset before the check, so the scan below compares it only
        // with the entries before it.
        dublicated[randomOffset] = rand;
        randomOffset++;
        if (randomOffset > 0) {
            boolean check = false;
            for (int i = 0; i < (randomOffset - 1); i++) {
                if (dublicated[i] == rand) {
                    check = true;
                    break;
                }
            }
            // On a repeat the new entry is dropped; the caller gets -1 and asks again.
            if (check) {
                // Dropping the repeat keeps this draw's entries in dublicated free of duplicates.
                randomOffset--;
                return -1;
            } else {
                return rand;
            }
        } else {
            return rand;
        }
    }
    //Generate Random Number Ends

    //Collects up to 30 indexes not used yet, in order, and marks them as used
    private int[] getSerialWiseNumber() {
        // Only the first 30 slots are ever filled. Unused slots stay -1, which moreData reads as
        // empty.
        int[] singleNumber = new int[100];
        java.util.Arrays.fill(singleNumber, -1);
        int singleOffset = 0;
        // Scans indexes 0..offset-1 in ascending order, skips any recorded in dublicated below
        // randomOffset, and stops after 30 finds. Example: with offset 40 after a 30-entry random
        // first page, it returns the 10 indexes not drawn, in ascending order, with slot 10 onward
        // left at -1.
        for (int i = 0; i < offset; i++) {
            boolean checkOldValue = false;
            for (int j = 0; j < randomOffset; j++) {
                if (dublicated[j] == i) {
                    checkOldValue = true;
                    break;
                }
            }
            if (!checkOldValue) {
                singleNumber[singleOffset] = i;
                singleOffset++;
            }
            if (singleOffset >= 30) {
                break;
            }
        }
        // Grows dublicated to exactly the size needed, so the loop below cannot write past its
        // end.
        if (randomOffset + singleOffset > dublicated.length) {
            dublicated = java.util.Arrays.copyOf(dublicated, randomOffset + singleOffset);
        }
        // Marking the returned indexes as used makes later calls skip them, so each index is
        // appended once until the next load resets the record.
        for (int i = 0; i < singleOffset; i++) {
            dublicated[randomOffset] = singleNumber[i];
            randomOffset++;
        }
        return singleNumber;
    }
}
