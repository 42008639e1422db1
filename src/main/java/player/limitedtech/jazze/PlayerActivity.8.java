package player.limitedtech.jazze;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;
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
 * Activity whose data loaders run as a chain: movie banner, then just-added movies, then web
 * series. Each step stores its list as Gson JSON in the "JazzeAllValues" preferences and then
 * starts the next step. The "databaseUseOrNot" value decides whether a step reads from Firebase or
 * from the own server.
 */
public class PlayerActivity extends AppCompatActivity implements InstallStateUpdatedListener {
    /**
     * Holds the web series Firebase reference that getWebSeries attaches its listener to; the
     * other loaders keep theirs in locals.
     */
    private Firebase ref;
    private List<JustAddedMessages> list;

    // Loads the movie top banner from Firebase, stores it and then loads the just-added list.
    private void getBannerUrl()
    {

        // Created once, outside the listener, and filled by every onDataChange call; the stored
        // JSON is built from this list.
        List<JustAddedMessages> listMessage = new ArrayList<>();
        // The Firebase client needs an Android context before any Firebase reference below is
        // created.
        try {
            Firebase.setAndroidContext(PlayerActivity.this);
        } catch (NullPointerException p) {
            p.printStackTrace();
        }
        // "false" is the stored marker for "no database path"; it is also the fallback when the
        // key is absent.
        String path = "false";
        boolean useDefaultDatabase = false;
        try {
            path = getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString("movie", "false");
            // A null path or any value other than "false" (in any letter case) selects the
            // Firebase source.
            if (path == null || !path.equalsIgnoreCase("false")) {
                useDefaultDatabase = true;
            }
        } catch (NullPointerException n) {
            n.printStackTrace();
            useDefaultDatabase = true;
        }
        if (useDefaultDatabase) {
            if (!path.equalsIgnoreCase("false")) {
                // The child name is appended with no separator, so the stored path must already
                // end with one.
                Firebase refFirebases = new Firebase(path + "movieBanner");
                // Keeps a local copy of this node in sync, so later reads can be answered from the
                // cache.
                refFirebases.keepSynced(true);
                // A value listener fires once with the current data and again on every later
                // change, so each change reruns the store and the rest of the chain.
                refFirebases.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        for (DataSnapshot child : dataSnapshot.getChildren()) {
                            // A child missing any of these fields gives a null value, so toString
                            // throws; the catch below skips only that child and keeps the others.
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
                            // Replaces the whole stored banner list. apply() updates the in-memory
                            // preferences at once and writes to disk later, so the next step
                            // already sees it.
                            SharedPreferences pre = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
                            SharedPreferences.Editor ff = pre.edit();
                            Gson gSon = new Gson();
                            ff.putString("MovieHomePoster", gSon.toJson(listMessage));
                            ff.apply();
                        } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // The default "false" keeps the chain on Firebase; any other stored value
                        // switches the next step to the own server.
                        String databaseOwn = getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString("databaseUseOrNot", "false");
                        if (databaseOwn != null) {
                            if (databaseOwn.equalsIgnoreCase("false")) {
                                getJustAddedData();
                            } else {
                                getJustAddedDataFromOwnDatabase();
                            }
                        }
                    }

                    // Left empty: on a cancelled read nothing is stored and the next steps are not
                    // started.
                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                });
            }
        }

    }

    /**
     * Loads the movie top banner from the own server, stores it under "MovieHomePoster" and then
     * loads the just-added list, the same as getBannerUrl.
     */
    private void getBannerUrlFromOwnDatabase()
    {
        SharedPreferences shared = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
        // Base address of the own server; "false" means none is stored, and then no request is
        // made.
        final String path = shared.getString("urlPath", "false");
        try {
            // The request runs in doInBackground off the main thread. onPostExecute runs on the
            // main thread and does the parsing, storing and next step.
            class loginUser extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... param) {
                    // Only the "getAllMovieData" type sends a request; any other type returns
                    // null.
                    String type = param[0];
                    if(path!=null) {

                        if (type.equals("getAllMovieData") && !path.equalsIgnoreCase("false")) {
                            // The stored path must end with a separator, because "PhpFile/..." is
                            // appended directly.
                            String url_1 = path + "PhpFile/movieTopBanner.php";
                            URL url = null;
                            try {
                                url = new URL(url_1);

                                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                                // The server expects a form POST. The connection gets 5000 ms to
                                // connect and 5000 ms for each read before an IOException.
                                httpURLConnection.setRequestMethod("POST");
                                httpURLConnection.setDoOutput(true);
                                httpURLConnection.setDoInput(true);
                                httpURLConnection.setReadTimeout(5000);
                                httpURLConnection.setConnectTimeout(5000);


                                OutputStream outputStream = httpURLConnection.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                // The body is always the single form field "referNo=false".
                                String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                bufferedWriter.write(post_data);

                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();

                                InputStream inputStream = httpURLConnection.getInputStream();
                                // ISO-8859-1 maps every byte to one char, so decoding never fails
                                // on any byte sequence.
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                String line;
                                StringBuilder result = new StringBuilder();
                                // readLine drops line breaks, so the lines are joined with nothing
                                // between them. JSON still parses because breaks outside strings
                                // are only whitespace.
                                while ((line = bufferedReader.readLine()) != null) {

                                    result.append(line);
                                }
                                bufferedReader.close();
                                inputStream.close();
                                httpURLConnection.disconnect();
                                return result.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException ex) {
                                ex.printStackTrace();
                            }

                            // A null result means no response. onPostExecute then stores nothing,
                            // and the chain stops here.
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
                            // The response must be an object with a "movieTopBannerList" array;
                            // otherwise a JSONException ends parsing before anything is stored.
                            JSONArray jsonArray = jsonObject.getJSONArray("movieTopBannerList");
                            try {
                                List<JustAddedMessages> listMessage = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    // getString throws JSONException, not NullPointerException,
                                    // for a missing key. That leaves this loop through the outer
                                    // catch, so one incomplete item means nothing is stored and
                                    // the next step is not started.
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
                                    // Same key as the Firebase source, so the later reader does
                                    // not depend on which source filled it.
                                    ff.putString("MovieHomePoster", gSon.toJson(listMessage));
                                    ff.apply();
                                } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                                    e.printStackTrace();
                                }
                                // Same next-step choice as in getBannerUrl.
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
            // Runs on the shared thread pool instead of the default serial executor, so it does
            // not wait behind other queued AsyncTasks.
            loginUserss.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        }catch (NullPointerException n){
            n.printStackTrace();
        }
    }

    // Loads the just-added movies from Firebase, stores them and then loads the web series list.
    private void getJustAddedData()
    {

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
                    // Reads the "latest" node under the same stored path; the path must end with a
                    // separator.
                    Firebase refFirebases = new Firebase(path + "latest");
                    refFirebases.keepSynced(true);
                    // Like the banner listener, this one fires again on every change and reruns
                    // the store and the web series step.
                    refFirebases.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            for (DataSnapshot child : dataSnapshot.getChildren()) {
                                // An item with any missing field is skipped on its own; the rest
                                // are still stored.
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
                                // Replaces the whole stored just-added list. The own-server loader
                                // writes the same key.
                                ff.putString("justAdded", gSon.toJson(listMessage));
                                ff.apply();
                            } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            // "false" keeps the web series step on Firebase; any other value uses
                            // the own server.
                            String databaseOwn = getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString("databaseUseOrNot", "false");
                            if (databaseOwn.equalsIgnoreCase("false")) {
                                getWebSeries();
                            } else {
                                WebSeriesListFromOwnDatabase();
                            }
                        }

                        // Empty: on a cancelled read nothing is stored and the web series step is
                        // never started.
                        @Override
                        public void onCancelled(FirebaseError firebaseError) {

                        }
                    });
                }
            }
        }
    }

    /**
     * Loads the just-added movies from the own server, stores them under "justAdded" and then
     * loads the web series list.
     */
    private void getJustAddedDataFromOwnDatabase()
    {
        SharedPreferences shared = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
        final String path = shared.getString("urlPath", "false");
        try {
            class loginUser extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... param) {
                    String type = param[0];

                    // A request is made only when a server path is stored and the type is
                    // "getAllMovieData". In every other case the result is null and the chain
                    // stops.
                    if (path != null && type.equals("getAllMovieData") && !path.equalsIgnoreCase("false")) {
                        // The stored path must end with a separator.
                        String url_1 = path + "PhpFile/justAdded.php";
                        URL url = null;
                        try {
                            url = new URL(url_1);

                            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                            // Same form POST and 5000 ms connect and read timeouts as the banner
                            // request.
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
                            // Decoded byte-for-byte as ISO-8859-1, with line breaks dropped
                            // between the joined lines.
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
                        }

                        // Any failure above gives null, so onPostExecute does nothing.
                        return null;
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String json) {
                    if (json != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // The response must hold a "justAddedList" array; without it nothing
                            // is stored and the chain stops.
                            JSONArray jsonArray = jsonObject.getJSONArray("justAddedList");
                            List<JustAddedMessages> listMessage = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                // A missing key throws JSONException, which this catch does not
                                // take. It aborts the whole list at the outer catch, so the
                                // previous stored "justAdded" value stays.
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
                                // Overwrites the same "justAdded" key the Firebase loader writes.
                                ff.putString("justAdded", gSon.toJson(listMessage));
                                ff.apply();
                            } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            // Chooses the web series source the same way as the Firebase path
                            // does.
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
            // Runs on the shared thread pool, in parallel with other AsyncTasks.
            loginUserss.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        }catch (NullPointerException n){
            n.printStackTrace();
        }
    }

    // Loads the web series list from Firebase, or asks for the database path first when none is stored.
    private void getWebSeries()
    {

        try {
            // Must run before the Firebase reference below is created.
            Firebase.setAndroidContext(PlayerActivity.this);
        } catch (NullPointerException p) {
            p.printStackTrace();
        }
        String path = "false";
        boolean useDefaultDatabase = false;
        try {
            path = getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString("movie", "false");
            // With the "false" marker stored, this call only asks for the path and loads nothing.
            // useDefaultDatabase stays false.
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
                // Declared final so the listener can fill it. It is created once, so every later
                // change adds to the same list.
                final List<JustAddedMessages> tempList = new ArrayList<>();
                // Kept in the field instead of a local, unlike the movie loaders.
                ref = new Firebase(path + "webSeries");
                ref.keepSynced(true);
                // Fires with the current data and again on each change; each call repeats the
                // store and the next step.
                ref.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        for (DataSnapshot child : dataSnapshot.getChildren()) {
                            // An item missing any field is skipped; the others are kept.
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
                            // An empty snapshot leaves the stored "webSeriesList" as it was and
                            // does not start the next step.
                            if (tempList.size() > 0) {
                                SharedPreferences pre = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
                                SharedPreferences.Editor ff = pre.edit();
                                Gson gSon = new Gson();
                                try {
                                    // Replaces the whole stored web series list.
                                    ff.putString("webSeriesList", gSon.toJson(tempList));
                                    ff.apply();
                                    // Cleared only after the list was handed to the editor. If
                                    // toJson throws first, the flag keeps its value.
                                    WebDetailActivity.webSeriesDataOnlineLoadFirsTime = false;
                                } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                                    e.printStackTrace();
                                }

                                // Read from the same preferences object. "false" continues with
                                // homeBannerAndName; any other value continues with the own-server
                                // banner.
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

                    // Empty: on a cancelled read nothing is stored and the chain stops at this
                    // step.
                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                });

            }
        }
    }

}
