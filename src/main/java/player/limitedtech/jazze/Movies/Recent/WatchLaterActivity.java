/*
 * Shows a two-column grid of the user's recently watched entries. It prefers the JSON copy cached
 * in shared preferences and falls back to a live Firebase listener when that cache is empty.
 * onStart runs getRecentListData, which reads and parses the cache; only an empty or unreadable
 * cache leads to getRecentList, as does a swipe-to-refresh after a two-second delay. Both paths
 * drop entries whose htmlFile repeats (ignoring case), reverse the remaining order and hand the
 * result to a new RecentListAdapter. The Firebase path also rewrites the cache once it holds more
 * than 10 entries, and recentRef/recentListener track the one attached listener so it can be
 * swapped on refresh and removed in onDestroy.
 */
package player.limitedtech.jazze.Movies.Recent;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.Network.NetworkError;
import player.limitedtech.jazze.R;

public class WatchLaterActivity extends AppCompatActivity {

    private NetworkError internetCheck = new NetworkError();
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RelativeLayout scrollUpImage;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Location and listener registered by the latest getRecentList call, kept as a pair so a later
     * call or onDestroy can detach exactly that listener.
     */
    private Firebase recentRef;
    private ValueEventListener recentListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_later);

        RelativeLayout backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        // Two columns per row, filled left to right.
        GridLayoutManager layoutManager = new GridLayoutManager(WatchLaterActivity.this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(20);

        scrollUpImage = findViewById(R.id.scrollUpImage);
        // Hidden at start; in this class it is only ever hidden again, by its own click handler.
        scrollUpImage.setVisibility(View.GONE);

        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollUpImage.setVisibility(View.GONE);
                recyclerView.smoothScrollToPosition(0);
                recyclerView.scrollToPosition(0);
            }
        });

        refreshLayout = findViewById(R.id.refreshList);
        refreshLayout.setColorScheme(R.color.holo_light_primary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the listener in getRecentList clears this spinner, once it has at least one
                // entry to show or the read fails.
                refreshLayout.setRefreshing(true);
                Handler handler = new Handler();
                // getRecentList runs 2000 ms after the pull; because it detaches the earlier
                // listener first, repeated pulls still leave a single listener attached.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getRecentList();
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        internetCheck.checkInternet(WatchLaterActivity.this);
        // Runs on every start, so coming back to this screen reloads from the cache and reaches
        // Firebase only when the cache is empty.
        getRecentListData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
    }

    @Override
    public void onBackPressed() {
        // Back always opens RecentActivity and finishes this one instead of popping the stack;
        // both the on-screen back button and the system back key take this path.
        startActivity(new Intent(WatchLaterActivity.this, RecentActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    @Override
    protected void onStop() {
        internetCheck.ondestory(this);
        try {
            super.onStop();
        } catch (IllegalArgumentException e) {
            super.onStop();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Detaching here stops onDataChange from touching views of a destroyed activity; both
            // fields stay null when no listener was attached (cache hit, or "recent" missing or
            // "false").
            if (recentRef != null && recentListener != null) {
                recentRef.removeEventListener(recentListener);
            }
            super.onDestroy();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the list cached under "recentAllList". A parse failure leaves MessageList as the empty
     * list created first, so a bad cache behaves like an empty one and falls through to
     * getRecentList.
     */
    private void getRecentListData() {
        List<JustAddedMessages> MessageList = new ArrayList<>();
        try {
            SharedPreferences pref = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
            Gson gson = new Gson();
            String json = pref.getString("recentAllList", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            if (json != null) {
                try {
                    MessageList = gson.fromJson(json, type);
                } catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException | NoSuchMethodError e) {
            e.printStackTrace();
        }
        // Gson can return null for stored text such as "null"; an empty list is used instead so
        // the size check below is safe to call.
        if (MessageList == null) {
            MessageList = new ArrayList<>();
        }
        if (MessageList.size() > 0) {
            // Pairwise pass that keeps the first entry of each htmlFile (case-insensitive) and
            // removes later ones in place; j-- re-checks the index the removal shifted down.
            // Example: htmlFile values a, B, A, c lose the A at index 2 and become a, B, c.
            for (int i = 0; i < MessageList.size(); i++) {
                JustAddedMessages message = MessageList.get(i);
                for (int j = i + 1; j < MessageList.size(); j++) {
                    JustAddedMessages movieMessage = MessageList.get(j);
                    if (message.getHtmlFile().equalsIgnoreCase(movieMessage.getHtmlFile())) {
                        MessageList.remove(j);
                        j--;
                    }
                }
            }
            // Copied in reverse so the last stored entry shows first; the example above is
            // displayed as c, B, a.
            List<JustAddedMessages> messages = new ArrayList<>();
            for (int i = MessageList.size() - 1; i >= 0; i--) {
                messages.add(MessageList.get(i));
            }
            adapter = new RecentListAdapter(WatchLaterActivity.this, messages);
            recyclerView.setAdapter(adapter);
        } else {
            // No cached entries (none saved, unreadable, or an empty array), so the grid is filled
            // from Firebase instead.
            getRecentList();
        }
    }

    /**
     * Attaches a value listener to the user's recent-watch node. The base URL comes from the
     * "recent" preference and the node key from "myRefer", with a fixed default key when that is
     * unset. Nothing is attached when "recent" is absent or equals "false" in any letter case.
     */
    private void getRecentList() {
        boolean check = false;
        SharedPreferences pref = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
        String emailId = pref.getString("myRefer", "PRI98036");
        try {
            Firebase.setAndroidContext(WatchLaterActivity.this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        String movieLink = "false";
        try {
            movieLink = pref.getString("recent", "false");
            check = true;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if ((movieLink != null) && check && (!movieLink.equalsIgnoreCase("false"))) {
            // The base and path are joined as is, with no separator inserted between them.
            Firebase firebaseUrl = new Firebase(movieLink + "jazzeRecentWatch/" + emailId);
            // Asks the Firebase client to keep this node synced in its local cache.
            firebaseUrl.keepSynced(true);
            // Replaces the listener from an earlier call so a refresh does not leave two listeners
            // feeding the grid.
            if (recentRef != null && recentListener != null) {
                recentRef.removeEventListener(recentListener);
            }
            recentRef = firebaseUrl;
            recentListener = firebaseUrl.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Rebuilt from scratch on each change event, so the grid reflects the whole
                    // node as of the latest snapshot.
                    List<JustAddedMessages> MessageList = new ArrayList<>();
                    for (DataSnapshot messageSnapshot : dataSnapshot.getChildren()) {
                        try {
                            // Every field goes through getValue().toString(), so a child missing
                            // any one of these keys throws NullPointerException and is skipped
                            // while the other children still load.
                            String activity = messageSnapshot.child("activity").getValue().toString();
                            String ImageUrl = messageSnapshot.child("ImageUrlHorizontal").getValue().toString();
                            String ImageVerticalUrl = messageSnapshot.child("ImageUrlVertical").getValue().toString();
                            String videoUrl = messageSnapshot.child("videoUrl").getValue().toString();
                            String videoUrlSecond = messageSnapshot.child("videoUrlSecond").getValue().toString();
                            String downloadUrlOne = messageSnapshot.child("downloadUrlOne").getValue().toString();
                            String downloadUrlSecond = messageSnapshot.child("downloadUrlSecond").getValue().toString();
                            String directOne = messageSnapshot.child("directOne").getValue().toString();
                            String directSecond = messageSnapshot.child("directSecond").getValue().toString();
                            String movieName = messageSnapshot.child("movieName").getValue().toString();
                            String imbd = messageSnapshot.child("imbd").getValue().toString();
                            String category = messageSnapshot.child("catergory").getValue().toString();
                            String rating = messageSnapshot.child("rating").getValue().toString();
                            String htmlFile = messageSnapshot.child("htmlFile").getValue().toString();
                            String industry = messageSnapshot.child("Industry").getValue().toString();
                            String latest = messageSnapshot.child("latest").getValue().toString();
                            String latestCategory = messageSnapshot.child("latestCatergory").getValue().toString();
                            String keyName = messageSnapshot.child("keyName").getValue().toString();
                            String pathName = messageSnapshot.child("pathName").getValue().toString();
                            String driveImageUrl = messageSnapshot.child("driveImageUrlHorizontal").getValue().toString();
                            String driveImageVerticalUrl = messageSnapshot.child("driveImageUrlVertical").getValue().toString();
                            MessageList.add(new JustAddedMessages(activity, ImageUrl,
                                    ImageVerticalUrl, videoUrl, videoUrlSecond, downloadUrlOne,
                                    downloadUrlSecond, directOne, directSecond, movieName, imbd, category,
                                    rating, htmlFile, industry, latest, latestCategory, keyName, pathName,
                                    driveImageUrl, driveImageVerticalUrl));
                            // currentTime and totalTime are passed as raw snapshot values, which
                            // are null when those keys are absent.
                            MessageList.get(MessageList.size() - 1).setTimes(messageSnapshot.child("currentTime").getValue(), messageSnapshot.child("totalTime").getValue());
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        // This block sits inside the per-child loop, so after each child the list
                        // is deduplicated, reversed and given a new adapter; with 5 children the
                        // grid is rebuilt 5 times and the last pass shows them all. A skipped
                        // child still triggers a rebuild from the entries gathered so far.
                        try {
                            if (MessageList.size() > 0) {
                                // The cache is written only while the list holds more than 10
                                // entries, and before deduplication, so repeats are stored as
                                // well; with 10 or fewer entries any older cached value is left
                                // untouched.
                                if (MessageList.size() > 10) {
                                    SharedPreferences sharedPrefs = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPrefs.edit();
                                    Gson gson = new Gson();
                                    String json = gson.toJson(MessageList);
                                    editor.putString("recentAllList", json);
                                    editor.apply();
                                }
                                // Same keep-first htmlFile deduplication as in getRecentListData;
                                // it edits MessageList itself, so later children are compared
                                // against the already reduced list.
                                for (int i = 0; i < MessageList.size(); i++) {
                                    JustAddedMessages newsDetails = MessageList.get(i);
                                    for (int j = i + 1; j < MessageList.size(); j++) {
                                        JustAddedMessages messages = MessageList.get(j);
                                        if (newsDetails.getHtmlFile().equalsIgnoreCase(messages.getHtmlFile())) {
                                            MessageList.remove(j);
                                            j--;
                                        }
                                    }
                                }
                                List<JustAddedMessages> messages = new ArrayList<>();
                                for (int i = MessageList.size() - 1; i >= 0; i--) {
                                    messages.add(MessageList.get(i));
                                }
                                try {
                                    adapter = new RecentListAdapter(WatchLaterActivity.this, messages);
                                    recyclerView.setAdapter(adapter);
                                    refreshLayout.setRefreshing(false);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Errors leave the grid as it is and stop the spinner.
                @Override
                public void onCancelled(FirebaseError firebaseError) {
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }
}
