package player.limitedtech.jazze;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.Movies.WebSeries.WebDetailActivity;

/**
 * Loads the movie catalogue, then the latest list, then the banner, from either Firebase or the
 * server at "urlPath". The static views are shown and loadingLayout is hidden only after the
 * latest list is saved, so they must be assigned before that callback runs.
 */
public class PlayerActivity extends AppCompatActivity implements InstallStateUpdatedListener {
    public static LinearLayout loadingLayout;
    public ViewPager viewPager;
    public static RelativeLayout searchButton, silderLinear, downloadListButton;
    public static ImageView backButton;

    private List<JustAddedMessages> list;

    /**
     * Reads the Firebase base from the "all" preference and listens on its "allMovie" node. Each
     * snapshot is saved as the full movie list plus a name array for search, and then the
     * latest-list load starts.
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
            allData = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).getString("all", "false");
            if (allData.equalsIgnoreCase("false")) {
                i = 1;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            i = 1;
        }
        // When the stored value is still the "false" default, no base is known and nothing is
        // fetched. No listener is added, so the latest list and banner are never loaded on this
        // path.
        if (i != 0) {
            if (allData.equalsIgnoreCase("false")) {
                return;
            }
        }
        // Created once per call and shared by every onDataChange of this listener, so entries from
        // earlier snapshots stay in it.
        final List<JustAddedMessages> list = new ArrayList<>();
        // The stored base is joined directly to the node name, so it has to end with a path
        // separator.
        Firebase reference = new Firebase(allData + "allMovie");
        // Keeps this node's local copy synced, so later snapshots can come from the cache as well
        // as the network.
        reference.keepSynced(true);
        // A value listener fires once with the current data and again on every change. It is not
        // removed here, so the save and the latest-list load repeat on each change.
        reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                int countItem = 0;
                // Sized to the child count before any child is read. A child without "movieName"
                // fails before the counter moves and leaves a trailing null slot. For example, 5
                // children with one name missing give 4 names and 1 null.
                String dataArr[] = new String[(int) dataSnapshot.getChildrenCount()];

                for (DataSnapshot dataValues : dataSnapshot.getChildren()) {
                    try {
                        // The name is stored and counted before the other fields are read. A child
                        // missing another field therefore still adds a search name but no list
                        // entry, so the two arrays can differ in length.
                        dataArr[countItem] = dataValues.child("movieName").getValue().toString();
                        countItem++;
                        // Every field must be present. getValue() returns null for an absent
                        // child, and toString() then throws; the catch below skips that child.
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
                    // apply() writes in the background. Readers in this process see the new values
                    // at once, but the disk write may finish later.
                    SharedPreferences.Editor editor = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).edit();

                    Gson gson = new Gson();
                    String json = gson.toJson(list);
                    String StringArr = gson.toJson(dataArr);
                    editor.putString("AllListMovieData", json);
                    editor.putString("searchNameList", StringArr);
                    editor.apply();
                    // Cleared only after both values are put. If serialisation throws, the flag
                    // keeps its old value.
                    WebDetailActivity.MovieDataOnlineLoadFirstTime = false;
                } catch (NullPointerException | NoSuchMethodError |
                        OutOfMemoryError | JsonSyntaxException | ClassCastException exception) {
                    exception.printStackTrace();
                }

                // Any stored value other than "false" (in any case) sends the latest-list load to
                // the own server instead of Firebase.
                String database = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).getString("databaseUseOrNot",
                        "false");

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

    /**
     * Server version of the movie load. It posts to "PhpFile/allData.php" under the "urlPath"
     * preference and expects a JSON object with a "movieList" array.
     */
    private void getAllDataFromDatabase() {
        String prifrence = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).getString("urlPath",
                "false");
        String refer = "false";
        try {
            // The local task holds an implicit reference to this activity. The annotation only
            // silences the lint warning about that.
            @SuppressLint("StaticFieldLeak")
            class loginUser extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {

                }

                @Override
                protected String doInBackground(String... params) {

                    String referNo = params[0];
                    String url = null;

                    // The task only works for the "getAllMovieData" token. Any other token, or a
                    // stored path still at "false", returns null, and onPostExecute then does
                    // nothing.
                    if (prifrence != null && referNo.equals("getAllMovieData")) {
                        if (!prifrence.equalsIgnoreCase("false")) {
                            url = prifrence + "PhpFile/allData.php";

                            try {

                                URL object = new URL(url);
                                HttpURLConnection con = (HttpURLConnection) object.openConnection();
                                con.setRequestMethod("POST");
                                con.setDoOutput(true);
                                con.setDoInput(true);
                                // Both limits are 5000 ms. A slow server ends in an IOException,
                                // which is caught below and returns null.
                                con.setReadTimeout(5000);
                                con.setConnectTimeout(5000);
                                OutputStream iStream = con.getOutputStream();
                                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(iStream,
                                        StandardCharsets.UTF_8));
                                // The request body is always "referNo=false", because refer is
                                // never changed in this method.
                                String writerData = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode(refer, "UTF-8");
                                writer.write(writerData);

                                writer.flush();
                                // The body has to be fully written and the stream closed before
                                // getInputStream(), which sends the request and waits for the
                                // reply.
                                writer.close();
                                iStream.close();

                                InputStream answer = con.getInputStream();
                                // The reply is decoded as ISO-8859-1, one char per byte.
                                // readLine() drops line breaks, which does not matter for JSON.
                                BufferedReader reader = new BufferedReader(new InputStreamReader(answer, StandardCharsets.ISO_8859_1));
                                StringBuilder sb = new StringBuilder();
                                String line = "";
                                while ((line = reader.readLine()) != null) {
                                    sb.append(line);
                                }

                                reader.close();
                                answer.close();
                                con.disconnect();
                                // An empty reply returns "", not null. The JSONObject constructor
                                // then throws, and the outer catch swallows it.
                                return sb.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException exception) {
                                exception.printStackTrace();
                                return null;
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    // Runs on the main thread, so the preference writes and the latest-list load
                    // below start from there.
                    if (result != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray jsonArray = jsonObject.getJSONArray("movieList");
                            int i = 0;
                            // One slot per array element, so dataArr and list line up by index
                            // only when every element parses.
                            String dataArr[] = new String[jsonArray.length()];
                            final List<JustAddedMessages> list = new ArrayList<>();
                            try {
                                while (i < jsonArray.length()) {
                                    jsonObject = jsonArray.getJSONObject(i);
                                    // getString throws JSONException, not NullPointerException,
                                    // for a missing key. That exception skips this catch and
                                    // reaches the one after the loop, so nothing is saved and the
                                    // latest list is not loaded.
                                    try {
                                        dataArr[i] = jsonObject.getString("movieName");
                                        // This overload takes "id" first, ahead of the 21 fields
                                        // used by the Firebase path.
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

                                // Same switch as in the Firebase path. It is read after the save,
                                // so both sources continue the same chain.
                                String database = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE)
                                        .getString("databaseUseOrNot", "false");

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

            // Runs on the shared pool rather than the serial default, so it does not wait behind
            // other AsyncTasks.
            loginUserObj.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the "movie" preference as the Firebase base and listens on its "latestTab" node. Each
     * snapshot is saved under "latestListShow", the main views are revealed, and the banner load
     * starts.
     */
    private void LatestList() {
        try {
            Firebase.setAndroidContext(PlayerActivity.this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        int i = 0;
        String allData = "false";
        try {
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
        // Kept outside the listener, so each later change adds to the entries already collected by
        // this call.
        final List<JustAddedMessages> movieMessageList = new ArrayList<>();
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
                    // Marks the first load as done by writing false, then reveals the views.
                    editor.putBoolean("movieFirstTimeLoadDataComplete", false);
                    editor.apply();
                    // If any static view is still null, the NullPointerException is caught here.
                    // The list has already been put, but loadingLayout stays visible.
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

                // The banner source follows the same "databaseUseOrNot" switch as the latest list.
                String database = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).getString("databaseUseOrNot",
                        "false");

                if (database != null) {
                    if (database.equalsIgnoreCase("false")) {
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

    /**
     * Server version of the latest list. It posts to "PhpFile/latest.php" and expects a
     * "latestList" array, then shows the views and starts the banner load like the Firebase path.
     */
    private void LatestListFromOwnDatabse() {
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

                    // Checks the same "getAllMovieData" token that the execute call below passes;
                    // any other token returns null.
                    if (prifrence != null && referNo.equals("getAllMovieData")) {
                        if (!prifrence.equalsIgnoreCase("false")) {
                            url = prifrence + "PhpFile/latest.php";

                            try {

                                URL object = new URL(url);
                                HttpURLConnection con = (HttpURLConnection) object.openConnection();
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
                                    // A missing key throws JSONException to the outer catch, which
                                    // drops the whole list, skips the view updates and skips the
                                    // banner load.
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

            // The token must match the check in doInBackground, or the task returns null without a
            // request.
            loginUserObj.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
