/*
 * Shows a library screen with two Firebase-backed lists for the current user: recently watched
 * titles in a horizontal row, and a vertical watch-later list whose items can be swiped away. The
 * base URL comes from the "recent" preference and the user key from "myRefer"; a stored "false"
 * means no URL is set, and then nothing loads. getRecentList rebuilds the recent row, then calls
 * getWatchLaterList with whether that row has entries. That chain ends in GoneLayout, which stops
 * the spinner, timer and refresh and picks the visible sections. A swipe calls deleteSaveListNode,
 * which removes the node and reloads the watch-later list.
 */
package player.limitedtech.jazze.Movies.Recent;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import player.limitedtech.jazze.Adapter.MoreListAdapter;
import player.limitedtech.jazze.Lib.SwipeController;
import player.limitedtech.jazze.Lib.SwipeControllerActions;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.Network.NetworkError;
import player.limitedtech.jazze.R;

public class RecentActivity extends AppCompatActivity {
    /**
     * Shows a connectivity dialog from onStart, which onPause cancels and onStop tears down.
     */
    private NetworkError internetCheck = new NetworkError();
    /**
     * recyclerView is the horizontal recent row; watchLaterView is the vertical watch-later list
     * that gets the swipe handling.
     */
    private RecyclerView recyclerView, watchLaterView;
    private NestedScrollView nestedScrollView;
    private RecyclerView.Adapter adapter;
    private ProgressBar bar;
    private LinearLayout EmptyLayout;
    private RelativeLayout instructionLayout;
    private TextView recentTextWritten, watchLaterTextWritten;
    private SwipeRefreshLayout refreshList;
    /**
     * Started in onStart. If no data arrives within 30 seconds it shows a slow-connection toast;
     * GoneLayout and onStop cancel it before then.
     */
    private CountDownTimer countDownTimer;
    private RelativeLayout scrollUpImage, seeMoreText;
    /**
     * Static, so these lists are shared by every instance of this activity. After each snapshot
     * recentList holds the full deduplicated recent list, newest first.
     */
    private static List<JustAddedMessages> recentList, watchLaterListAdapter;
    /**
     * ref and refListener hold the most recent delete lookup made by deleteSaveListNode; its
     * callback removes itself once it runs.
     */
    private Firebase ref;
    private ValueEventListener refListener;
    private MoreListAdapter watchLaterAdapter;
    /**
     * Stays null until setupRecyclerView first runs; onStart checks it so the touch helper and
     * decoration are attached only once.
     */
    private SwipeController swipeController = null;
    /**
     * Watch-later items in display order (newest first), set only by the per-user listener. The
     * swipe callbacks index it by adapter position, so it must match the adapter's order. It is
     * null until the first watch-later snapshot arrives.
     */
    private List<JustAddedMessages> tempList;
    /**
     * Each ref is paired with the listener in the same position on the next line. Keeping both
     * lets a reload or onDestroy detach exactly the listener that was attached.
     */
    private Firebase recentRef, watchLaterRef, userRef;
    private ValueEventListener recentListener, watchLaterListener, userListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent);
        TextView title = findViewById(R.id.textWritten);
        title.setText("Watch Your Favourite Movies & Web Series");
        RelativeLayout backButton = (RelativeLayout) findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        TextView textTitle = findViewById(R.id.title);
        textTitle.setText("Library");

        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.recent1));

        nestedScrollView = (NestedScrollView) findViewById(R.id.scrollView);

        instructionLayout = (RelativeLayout) findViewById(R.id.ScrollInstruction);
        // Every optional section starts hidden. The snapshot callbacks and GoneLayout reveal them
        // once data is known, while the progress bar stays visible until then.
        instructionLayout.setVisibility(View.GONE);

        recentTextWritten = (TextView) findViewById(R.id.recentTextWriten);
        watchLaterTextWritten = (TextView) findViewById(R.id.watchWritten);
        recentTextWritten.setVisibility(View.GONE);
        watchLaterTextWritten.setVisibility(View.GONE);
        seeMoreText = (RelativeLayout) findViewById(R.id.seeMoreText);
        seeMoreText.setVisibility(View.GONE);
        refreshList = (SwipeRefreshLayout) findViewById(R.id.refreshList);
        scrollUpImage = (RelativeLayout) findViewById(R.id.scrollUpImage);
        scrollUpImage.setVisibility(View.GONE);

        EmptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        EmptyLayout.setVisibility(View.GONE);
        LinearLayout RootLayout = (LinearLayout) findViewById(R.id.rootLayout);
        RootLayout.setVisibility(View.VISIBLE);

        bar = (ProgressBar) findViewById(R.id.progress_bar);
        bar.setVisibility(View.VISIBLE);

        // Opens WatchLaterActivity and finishes this screen, so back navigation from there does
        // not return here.
        seeMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RecentActivity.this, WatchLaterActivity.class);
                startActivity(intent);
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recentlist);
        RecyclerView.LayoutManager horizontalLayoutManager = new LinearLayoutManager(RecentActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayoutManager);
        recyclerView.setHasFixedSize(false);
        // Nested scrolling is turned off on both lists, so the enclosing NestedScrollView does the
        // vertical scrolling. The cache of 20 keeps that many off-screen item views without
        // rebinding them.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(20);

        watchLaterView = (RecyclerView) findViewById(R.id.watchlaterlist);
        RecyclerView.LayoutManager verticalLayoutManager = new LinearLayoutManager(RecentActivity.this, LinearLayoutManager.VERTICAL, false);
        watchLaterView.setLayoutManager(verticalLayoutManager);
        watchLaterView.setHasFixedSize(false);
        watchLaterView.setNestedScrollingEnabled(false);
        watchLaterView.setItemViewCacheSize(20);

        refreshList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList.setRefreshing(true);
                // The reload starts 2 seconds after the pull. getRecentList then replaces its
                // listener, and GoneLayout ends the refreshing indicator once the watch-later step
                // finishes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getRecentList();
                    }
                }, 2000);
            }
        });
        refreshList.setColorScheme(R.color.holo_light_primary);

        // Hides the button, brings the recent row back to its first item and scrolls the whole
        // page to the top.
        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollUpImage.setVisibility(View.GONE);
                recyclerView.smoothScrollToPosition(0);
                recyclerView.scrollToPosition(0);
                nestedScrollView.scrollTo(0, 0);
            }
        });
        // Scrolling the watch-later list down (dy > 0) shows the scroll-up button and scrolling up
        // hides it. With dy == 0 the button keeps its current visibility.
        watchLaterView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0) {
                    scrollUpImage.setVisibility(View.GONE);
                } else if (dy > 0) {
                    scrollUpImage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Runs on every start. The recent listener is re-attached each time, but setupRecyclerView
     * runs only while swipeController is still null.
     */
    @Override
    protected void onStart() {
        super.onStart();
        internetCheck.checkInternet(RecentActivity.this);
        if (swipeController == null) {
            setupRecyclerView();
        }
        // getRecentList runs before the timer is created, so the cancel in GoneLayout can only
        // stop a timer that already exists when the data arrives.
        getRecentList();
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Toast.makeText(RecentActivity.this, "Your internet connection is very slow please check it and try again", Toast.LENGTH_LONG).show();
                bar.setVisibility(View.GONE);
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    /**
     * Dismisses the connectivity dialog while the screen is not in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
    }

    @Override
    protected void onStop() {
        internetCheck.ondestory(RecentActivity.this);
        try {
            super.onStop();
        } catch (IllegalArgumentException pause) {
            super.onStop();
        }
        // Cancelling the timer here keeps the slow-connection toast from appearing after the
        // screen is no longer visible.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Detaches the recent, playlist and per-user listeners so their callbacks stop touching this
     * activity's views after it is gone.
     */
    @Override
    public void onDestroy() {
        if (recentListener != null) {
            recentRef.removeEventListener(recentListener);
        }
        if (watchLaterListener != null) {
            watchLaterRef.removeEventListener(watchLaterListener);
        }
        if (userListener != null) {
            userRef.removeEventListener(userListener);
        }
        try {
            super.onDestroy();
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Writes the movieHomeBack flag to the JazzeAllValues preferences before the activity
            // closes.
            editor.putBoolean("movieHomeBack", true);
            editor.apply();
        } catch (NullPointerException err) {
            err.printStackTrace();
        }
        super.onBackPressed();
        // The slide-down transition is the reverse of the slide-up transition applied in onResume.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The toolbar home button behaves like the back button; the call to super still runs
     * afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Attaches a value listener on jazzeRecentWatch/<user key> under the base URL and rebuilds the
     * recent row on every change. It chains to getWatchLaterList from inside the callback, so the
     * watch-later list always loads after the recent list. When no URL is set, it only stops the
     * refresh indicator.
     */
    private void getRecentList() {
        boolean validUrl = true;
        SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
        String referCode = sharedPreferences.getString("myRefer", "PRI98036");
        try {
            Firebase.setAndroidContext(RecentActivity.this);
        } catch (NullPointerException error) {
            error.printStackTrace();
        }
        // Starts at the "false" marker so that a getString failure leaves the "not set" value in
        // place.
        String baseUrl = "false";
        try {
            baseUrl = sharedPreferences.getString("recent", "false");
            if (baseUrl != null) {
                validUrl = !baseUrl.equalsIgnoreCase("false");
            }
        } catch (NullPointerException err) {
            err.printStackTrace();
        }
        if (baseUrl != null && !baseUrl.equalsIgnoreCase("false") && validUrl) {
            // Removing the old listener first keeps repeated onStart or refresh calls from
            // stacking callbacks on the same node.
            if (recentListener != null) {
                recentRef.removeEventListener(recentListener);
            }
            Firebase refData = new Firebase(baseUrl + "jazzeRecentWatch/" + referCode);
            recentRef = refData;
            // keepSynced keeps this node cached locally, so later snapshots can be served from the
            // local copy.
            refData.keepSynced(true);
            recentListener = refData.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Rebuilt from scratch on each snapshot, so entries removed on the server
                    // disappear here too.
                    recentList = new ArrayList<>();
                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                        try {
                            // Each entry needs all 21 fields. If a child lacks one, getValue()
                            // returns null, toString throws, and the catch skips that entry.
                            recentList.add(new JustAddedMessages(child.child("activity").getValue().toString(), child.child("ImageUrlHorizontal").getValue().toString(), child.child("ImageUrlVertical").getValue().toString(), child.child("videoUrl").getValue().toString(), child.child("videoUrlSecond").getValue().toString(), child.child("downloadUrlOne").getValue().toString(), child.child("downloadUrlSecond").getValue().toString(), child.child("directOne").getValue().toString(), child.child("directSecond").getValue().toString(), child.child("movieName").getValue().toString(), child.child("imbd").getValue().toString(), child.child("catergory").getValue().toString(), child.child("rating").getValue().toString(), child.child("htmlFile").getValue().toString(), child.child("Industry").getValue().toString(), child.child("latest").getValue().toString(), child.child("latestCatergory").getValue().toString(), child.child("keyName").getValue().toString(), child.child("pathName").getValue().toString(), child.child("driveImageUrlHorizontal").getValue().toString(), child.child("driveImageUrlVertical").getValue().toString()));
                            // Runs only after the add succeeded. It sets the playback position
                            // fields from the raw currentTime and totalTime values, without
                            // converting them to strings.
                            recentList.get(recentList.size() - 1).setTimes(child.child("currentTime").getValue(), child.child("totalTime").getValue());
                        } catch (NullPointerException err) {
                            err.printStackTrace();
                        }
                    }
                    try {
                        if (recentList.size() > 0) {
                            recentTextWritten.setVisibility(View.VISIBLE);

                            // A banner ad is loaded each time a snapshot has at least one recent
                            // entry.
                            AdRequest adRequest = new AdRequest.Builder().build();
                            AdView mAdView = (AdView) findViewById(R.id.ad1);
                            mAdView.loadAd(adRequest);

                            // Drop earlier entries of a movie that appears again later in the list
                            for (int i = 0; i < recentList.size(); i++) {
                                // Works on htmlFile, compared case-insensitively. For the order A,
                                // B, a: index 0 matches index 2 and is removed, i steps back to -1
                                // and then to 0, B has no later match, and B, a remains.
                                JustAddedMessages movieObject = recentList.get(i);
                                for (int j = i + 1; j < recentList.size(); j++) {
                                    JustAddedMessages movieObject2 = recentList.get(j);
                                    if (movieObject.getHtmlFile().equalsIgnoreCase(movieObject2.getHtmlFile())) {
                                        recentList.remove(i);
                                        i--;
                                        break;
                                    }
                                }
                            }
                            // This count is taken after duplicates are removed; the horizontal
                            // list shows at most nine.
                            if (recentList.size() > 9) {
                                // With 12 entries after deduplication, the link shows and three
                                // entries are left out of the row.
                                seeMoreText.setVisibility(View.VISIBLE);
                            }
                            // The full deduplicated list is saved under recentAllList before it is
                            // reversed, so the stored JSON keeps snapshot order, oldest first.
                            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            Gson gson = new Gson();
                            String jsonText = gson.toJson(recentList);
                            editor.putString("recentAllList", jsonText);
                            editor.apply();

                            int count = 0;

                            // Newest first; only the first nine go into the horizontal list
                            List<JustAddedMessages> tempList = new ArrayList<>();
                            // The local tempList above hides the field of the same name, so the
                            // swipe callbacks do not see this list. tempList2 gets only the first
                            // nine items. With 12 entries, i runs 11 to 0, and count 1 to 9 copies
                            // indices 11 down to 3.
                            List<JustAddedMessages> tempList2 = new ArrayList<>();
                            for (int i = recentList.size() - 1; i >= 0; i--) {
                                tempList.add(recentList.get(i));
                                count = count + 1;
                                if (count < 10) {
                                    tempList2.add(recentList.get(i));
                                }
                            }
                            // recentList now holds every entry newest first; deleteSaveListNode
                            // later checks whether it is empty.
                            recentList = tempList;
                            try {
                                adapter = new RecentListAdapter(RecentActivity.this, tempList2);
                                recyclerView.setAdapter(adapter);
                                EmptyLayout.setVisibility(View.GONE);

                                // Passes true so that GoneLayout keeps the empty layout hidden
                                // even when the watch-later list is empty.
                                getWatchLaterList(true);
                            } catch (NullPointerException error) {
                                error.printStackTrace();
                            }
                        } else {
                            recentTextWritten.setVisibility(View.GONE);
                            // Passes false, so the empty layout shows unless the watch-later list
                            // has entries.
                            getWatchLaterList(false);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // When the read fails, GoneLayout(false, false) shows the empty layout and stops
                // the spinner, alongside the error toast.
                @Override
                public void onCancelled(FirebaseError firebaseError) {
                    GoneLayout(false, false);
                    Toast.makeText(RecentActivity.this, firebaseError.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // The spinner stays up here; the 30-second timer hides it and shows its toast.
            refreshList.setRefreshing(false);
        }
    }

    /**
     * value tells whether the recent row has entries and is passed straight through to GoneLayout.
     * The method listens on the whole jazzePlaylist node to see whether the user's key exists,
     * then listens on that user's child. So any change under jazzePlaylist re-runs the check and
     * re-attaches the per-user listener.
     */
    private void getWatchLaterList(boolean value) {
        boolean validUrl = true;
        SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
        String referCode = sharedPreferences.getString("myRefer", "PRI98036");
        try {
            Firebase.setAndroidContext(RecentActivity.this);
        } catch (NullPointerException error) {
            error.printStackTrace();
        }
        String baseUrl = "false";
        try {
            baseUrl = sharedPreferences.getString("recent", "false");
            if (baseUrl != null) {
                validUrl = !baseUrl.equalsIgnoreCase("false");
            }
        } catch (NullPointerException err) {
            err.printStackTrace();
        }
        // When no URL is set, nothing is attached and GoneLayout is not called from here.
        if (baseUrl != null && !baseUrl.equalsIgnoreCase("false") && validUrl) {
            if (watchLaterListener != null) {
                watchLaterRef.removeEventListener(watchLaterListener);
            }
            Firebase refWatchLater = new Firebase(baseUrl + "jazzePlaylist");
            watchLaterRef = refWatchLater;
            refWatchLater.keepSynced(true);
            // A separate variable is needed because baseUrl is reassigned above, and the anonymous
            // listener can only capture an effectively final value.
            String finalPath = baseUrl;
            watchLaterListener = refWatchLater.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(final DataSnapshot dataSnapshot) {
                    // Matches the user key exactly (case-sensitive) against the top-level playlist
                    // keys and stops at the first hit.
                    boolean userExists = false;
                    Iterator<DataSnapshot> iterator = dataSnapshot.getChildren().iterator();
                    while (iterator.hasNext()) {
                        DataSnapshot findUser = iterator.next();
                        if (findUser.getKey().equals(referCode)) {
                            userExists = true;
                            break;
                        }
                    }
                    // Removed before both branches, so at most one per-user listener exists, and a
                    // user whose key disappears stops receiving updates.
                    if (userListener != null) {
                        userRef.removeEventListener(userListener);
                    }
                    if (userExists) {
                        // keepSynced keeps the user's playlist node cached locally, like the
                        // recent node.
                        Firebase watchRef = new Firebase(finalPath + "jazzePlaylist/" + referCode);
                        userRef = watchRef;
                        watchRef.keepSynced(true);
                        userListener = watchRef.addValueEventListener(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                // Both lists are rebuilt on every snapshot. Children missing any
                                // field are skipped as in the recent list, and tempList receives
                                // them in reverse order, newest first.
                                watchLaterListAdapter = new ArrayList<>();
                                tempList = new ArrayList<>();
                                for (DataSnapshot child : dataSnapshot.getChildren()) {
                                    try {
                                        watchLaterListAdapter.add(new JustAddedMessages(child.child("activity").getValue().toString(), child.child("ImageUrlHorizontal").getValue().toString(), child.child("ImageUrlVertical").getValue().toString(), child.child("videoUrl").getValue().toString(), child.child("videoUrlSecond").getValue().toString(), child.child("downloadUrlOne").getValue().toString(), child.child("downloadUrlSecond").getValue().toString(), child.child("directOne").getValue().toString(), child.child("directSecond").getValue().toString(), child.child("movieName").getValue().toString(), child.child("imbd").getValue().toString(), child.child("catergory").getValue().toString(), child.child("rating").getValue().toString(), child.child("htmlFile").getValue().toString(), child.child("Industry").getValue().toString(), child.child("latest").getValue().toString(), child.child("latestCatergory").getValue().toString(), child.child("keyName").getValue().toString(), child.child("pathName").getValue().toString(), child.child("driveImageUrlHorizontal").getValue().toString(), child.child("driveImageUrlVertical").getValue().toString()));
                                    } catch (NullPointerException err) {
                                        err.printStackTrace();
                                    }
                                }
                                if (watchLaterListAdapter != null) {
                                    if (watchLaterListAdapter.size() > 0) {
                                        for (int i = watchLaterListAdapter.size() - 1; i >= 0; i--) {
                                            try {
                                                tempList.add(watchLaterListAdapter.get(i));
                                            } catch (OutOfMemoryError err) {
                                                err.printStackTrace();
                                            }
                                        }
                                        try {
                                            // A new adapter over tempList replaces the old one on
                                            // each snapshot. This keeps the adapter's positions in
                                            // step with tempList for the swipe callbacks.
                                            watchLaterAdapter = new MoreListAdapter(RecentActivity.this, tempList, 0);
                                            watchLaterView.setAdapter(watchLaterAdapter);
                                            // true marks the watch-later section as having
                                            // entries, which shows its header and possibly the
                                            // scroll instruction.
                                            GoneLayout(value, true);
                                        } catch (NullPointerException error) {
                                            error.printStackTrace();
                                        }
                                    } else {
                                        GoneLayout(value, false);
                                    }
                                } else {
                                    GoneLayout(value, false);
                                }
                            }

                            @Override
                            public void onCancelled(FirebaseError firebaseError) {
                            }
                        });
                    } else {
                        // A user with no playlist node is treated like an empty playlist.
                        GoneLayout(value, false);
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {
                }
            });
        }
    }

    /**
     * Ends the loading state (spinner, timer and refresh) and then chooses the visible sections.
     * The empty layout shows only when both flags are false. With recentValue true and
     * watchLaterValue false, the empty layout is hidden and the watch-later header is left as it
     * was.
     */
    private void GoneLayout(boolean recentValue, boolean watchLaterValue) {
        bar.setVisibility(View.GONE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (refreshList != null) {
            refreshList.setRefreshing(false);
        }
        if (recentValue || watchLaterValue) {
            if (watchLaterValue) {
                SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
                // The instruction shows by default until the watchLaterScrollInstruction
                // preference is set to false.
                boolean showScrollInstruction = sharedPreferences.getBoolean("watchLaterScrollInstruction", true);
                if (showScrollInstruction) {
                    instructionLayout.setVisibility(View.VISIBLE);
                } else {
                    instructionLayout.setVisibility(View.GONE);
                }
                watchLaterTextWritten.setVisibility(View.VISIBLE);
            }
            EmptyLayout.setVisibility(View.GONE);
        } else {
            EmptyLayout.setVisibility(View.VISIBLE);
            watchLaterTextWritten.setVisibility(View.GONE);
        }
    }

    /**
     * Wires swipe handling onto the watch-later list. Left and right actions do the same thing:
     * delete the swiped item on the server and remove it from the adapter right away, before the
     * reload arrives.
     */
    private void setupRecyclerView() {
        swipeController = new SwipeController(new SwipeControllerActions() {
            @Override
            public void onLeftClicked(int position) {
                try {
                    // tempList.get(position) only finds the right item while tempList is in
                    // adapter order. Before the first load tempList is null, and the catch absorbs
                    // the NullPointerException.
                    JustAddedMessages movieObject = tempList.get(position);
                    deleteSaveListNode(movieObject.getHtmlFile());
                    // notifyItemRemoved animates the removal, and the range change rebinds every
                    // later row so their positions are current.
                    watchLaterAdapter.productList.remove(position);
                    watchLaterAdapter.notifyItemRemoved(position);
                    watchLaterAdapter.notifyItemRangeChanged(position, watchLaterAdapter.getItemCount());
                } catch (NullPointerException err) {
                    err.printStackTrace();
                }
            }

            @Override
            public void onRightClicked(int position) {
                try {
                    JustAddedMessages movieObject = tempList.get(position);
                    deleteSaveListNode(movieObject.getHtmlFile());
                    watchLaterAdapter.productList.remove(position);
                    watchLaterAdapter.notifyItemRemoved(position);
                    watchLaterAdapter.notifyItemRangeChanged(position, watchLaterAdapter.getItemCount());
                } catch (NullPointerException err) {
                    err.printStackTrace();
                }
            }
        }, RecentActivity.this, instructionLayout);

        // The touch helper feeds swipe gestures to the controller.
        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeController);
        itemTouchhelper.attachToRecyclerView(watchLaterView);
        // This decoration calls the controller's onDraw with the list's canvas on each draw pass.
        watchLaterView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                swipeController.onDraw(c);
            }
        });
    }

    /**
     * Looks up the user's playlist once and removes the first child whose htmlFile equals
     * movieFilePath. The match here is case-sensitive, unlike the case-insensitive deduplication
     * of the recent list. It then reloads the watch-later list.
     */
    private void deleteSaveListNode(final String movieFilePath) {
        try {
            Firebase.setAndroidContext(RecentActivity.this);
        } catch (NullPointerException error) {
            error.printStackTrace();
        }
        boolean validUrl = true;
        SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
        String referCode = sharedPreferences.getString("myRefer", "PRI98036");
        String rootPath = "false";
        try {
            rootPath = sharedPreferences.getString("recent", "false");
            if (rootPath != null) {
                validUrl = !rootPath.equalsIgnoreCase("false");
            }
        } catch (NullPointerException err) {
            err.printStackTrace();
        }
        // Only the "false" marker is checked here; the user key falls back to its default if it is
        // not stored.
        if (validUrl) {
            // ref and refListener hold the latest request; each callback detaches itself.
            final Firebase listRef = new Firebase(rootPath + "jazzePlaylist/" + referCode);
            ref = listRef;
            refListener = listRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // The break stops the loop after one removal, so a duplicate entry for the
                    // same htmlFile stays on the server.
                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                        try {
                            String path = child.child("htmlFile").getValue().toString();
                            if (path.equals(movieFilePath)) {
                                String key = child.getKey();
                                listRef.child(key).removeValue();
                                break;
                            }
                        } catch (NullPointerException error) {
                            error.printStackTrace();
                        }

                    }
                    // Detaching inside the callback makes it run once, so removeValue changing
                    // this node does not re-enter this loop.
                    listRef.removeEventListener(this);
                    // The flag is recomputed from the current recentList, so the empty layout
                    // appears only if both lists are now empty.
                    getWatchLaterList(recentList != null && !recentList.isEmpty());
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {
                }
            });
        }
    }
}
