/*
 * Shows a grid of catalogue items, first from a JSON cache in shared preferences, and from one of
 * two remote sources when that cache is empty or the user pulls to refresh. A stored setting picks
 * the source. Both fetch paths read the same named fields from each record in FIELDS order, build
 * a JustAddedMessages with message(), and pass the whole list to saveAndShow. saveAndShow caches a
 * non-empty result and draws it, or falls back to the cache. showList is the one place that stops
 * the spinner and sets a new adapter. Both methods return early unless the fragment is still
 * added, because answers can arrive after it has left its activity.
 */
package player.limitedtech.jazze.Movies.Movie.JustAdded;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import player.limitedtech.jazze.Adapter.ShortListAdapter;
import player.limitedtech.jazze.R;

/**
 * Home screen's first tab: the just-added list cached under "justAdded", in a three-column grid.
 * Pull-to-refresh reloads it from Firebase <movie>latest or PhpFile/justAdded.php.
 */
public class JustAddedActivity extends Fragment {
    /**
     * message() passes these values by index to the 21-argument constructor, so reordering or
     * adding a key here changes which parameter each value lands in. The same names are read as
     * Firebase child keys and as JSON object keys.
     */
    private static final String[] FIELDS = {"activity", "ImageUrlHorizontal", "ImageUrlVertical", "videoUrl",
            "videoUrlSecond", "downloadUrlOne", "downloadUrlSecond", "directOne", "directSecond", "movieName", "imbd",
            "catergory", "rating", "htmlFile", "Industry", "latest", "latestCatergory", "keyName", "pathName",
            "driveImageUrlHorizontal", "driveImageUrlVertical"};
    private RecyclerView list;
    private SwipeRefreshLayout refreshPage;
    private TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_just_added, container, false);
        list = rootView.findViewById(R.id.justAddedRecyclerView);
        list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        emptyText = rootView.findViewById(R.id.emptyText);
        refreshPage = rootView.findViewById(R.id.refreshPage);
        refreshPage.setColorSchemeResources(R.color.holo_light_primary);
        refreshPage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onlineDataShow();
            }
        });
        // Cached items show at once with no network call; a fetch starts only when the cache is
        // empty, and the spinner is turned on by hand for it.
        List<JustAddedMessages> saved = offlineData();
        if (saved.size() > 0) {
            showList(saved);
        } else {
            refreshPage.setRefreshing(true);
            onlineDataShow();
        }
        return rootView;
    }

    private List<JustAddedMessages> offlineData() {
        List<JustAddedMessages> saved = null;
        try {
            // requireActivity throws IllegalStateException once detached; that and malformed JSON
            // both end in the empty list below.
            String json = requireActivity().getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).getString("justAdded", null);
            if (json != null) {
                saved = new Gson().fromJson(json, new TypeToken<List<JustAddedMessages>>() {}.getType());
            }
        } catch (IllegalStateException | JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Never returns null, so callers can check size or emptiness directly.
        return saved == null ? new ArrayList<JustAddedMessages>() : saved;
    }

    private void showList(List<JustAddedMessages> messages) {
        // A late fetch result after detaching would make requireActivity throw, so the result is
        // dropped.
        if (!isAdded()) return;
        refreshPage.setRefreshing(false);
        emptyText.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        list.setAdapter(new ShortListAdapter(requireActivity(), messages, 1));
    }

    /** Fetched lists replace the "justAdded" cache; a failed fetch shows the cache again. */
    private void saveAndShow(List<JustAddedMessages> messages) {
        if (!isAdded()) return;
        // An empty list stands for every failure: no source path, a cancelled read, a network
        // error, bad JSON, or every record skipped. A genuinely empty remote list also leaves the
        // old cache in place instead of overwriting it.
        if (messages.isEmpty()) {
            showList(offlineData());
            return;
        }
        SharedPreferences.Editor editor = requireActivity().getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).edit();
        editor.putString("justAdded", new Gson().toJson(messages));
        // apply writes in the background, so showList does not wait on disk.
        editor.apply();
        showList(messages);
    }

    private static JustAddedMessages message(String[] v) {
        // v must hold at least 21 values; both callers size it by FIELDS.length.
        return new JustAddedMessages(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12],
                v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20]);
    }

    private void onlineDataShow() {
        // Like the other tabs, the spinner stops after 15 s even if no answer came.
        refreshPage.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If an answer already arrived, the spinner is off and this skips the redraw;
                // otherwise the cache is shown, which also stops the spinner. Each refresh posts
                // its own timer, so quick repeated pulls leave several pending.
                if (isAdded() && refreshPage.isRefreshing()) showList(offlineData());
            }
        }, 15000);
        SharedPreferences pref = requireActivity().getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        // The setting defaults to "false", so Firebase is used unless databaseUseOrNot holds some
        // other value, in any letter case.
        if ("false".equalsIgnoreCase(pref.getString("databaseUseOrNot", "false"))) {
            getJustAddedFromFirebase(pref.getString("movie", "false"));
        } else {
            getJustAddedFromDatabase(pref.getString("urlPath", "false"));
        }
    }

    private void getJustAddedFromFirebase(String path) {
        // A missing source setting defaults to "false"; it leads to an empty list, so the cache is
        // shown again.
        if (path == null || path.equalsIgnoreCase("false")) {
            saveAndShow(new ArrayList<JustAddedMessages>());
            return;
        }
        Firebase.setAndroidContext(requireActivity());
        // "latest" is appended with no separator, so the stored path must already end where a
        // child name can follow.
        new Firebase(path + "latest").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<JustAddedMessages> messages = new ArrayList<>();
                // Each child becomes one item. A child missing any field gives a null value, and
                // the resulting NullPointerException skips just that child while the rest are
                // kept.
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    try {
                        String[] v = new String[FIELDS.length];
                        for (int i = 0; i < FIELDS.length; i++) {
                            v[i] = child.child(FIELDS[i]).getValue().toString();
                        }
                        messages.add(message(v));
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                saveAndShow(messages);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
                saveAndShow(new ArrayList<JustAddedMessages>());
            }
        });
    }

    private void getJustAddedFromDatabase(final String path) {
        class loginUser extends AsyncTask<String, Void, String> {
            @Override
            protected String doInBackground(String... params) {
                // The path check runs on the background thread; returning null leads onPostExecute
                // to an empty list, so the cache is shown.
                if (path == null || path.equalsIgnoreCase("false")) return null;
                HttpURLConnection connection = null;
                try {
                    // A malformed URL throws MalformedURLException, an IOException, so it ends in
                    // the same null result as a network error.
                    connection = (HttpURLConnection) new URL(path + "PhpFile/justAdded.php").openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    // Connect and read each get their own 5 s limit, well inside the 15 s spinner
                    // timer.
                    connection.setReadTimeout(5000);
                    connection.setConnectTimeout(5000);
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8));
                    writer.write("referNo=false");
                    // Closing the writer completes the fixed form body before the response is
                    // read.
                    writer.close();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
                    StringBuilder result = new StringBuilder();
                    String line;
                    try {
                        while ((line = reader.readLine()) != null) {
                            // readLine strips line breaks, so the lines are joined with nothing
                            // between them; this does not affect the JSON parse.
                            result.append(line);
                        }
                    } finally {
                        reader.close();
                    }
                    return result.toString();
                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    if (connection != null) connection.disconnect();
                }
            }

            @Override
            protected void onPostExecute(String json) {
                // Runs on the main thread. The response must be an object holding a
                // "justAddedList" array. A record missing any field throws and is skipped, while a
                // bad top-level shape leaves the list empty.
                List<JustAddedMessages> messages = new ArrayList<>();
                if (json != null) {
                    try {
                        JSONArray array = new JSONObject(json).getJSONArray("justAddedList");
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject object = array.getJSONObject(i);
                                String[] v = new String[FIELDS.length];
                                for (int j = 0; j < FIELDS.length; j++) {
                                    v[j] = object.getString(FIELDS[j]);
                                }
                                messages.add(message(v));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                saveAndShow(messages);
            }
        }
        // The thread-pool executor runs this alongside other AsyncTasks instead of queuing behind
        // them on the serial default; doInBackground never reads the string argument.
        new loginUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
    }
}
