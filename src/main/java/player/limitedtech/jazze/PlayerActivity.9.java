package player.limitedtech.jazze;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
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
import player.limitedtech.jazze.Movies.Movie.Home.MovieFragment;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedActivity;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.Movies.Movie.ShortMovies.ShortMoviesActivity;
import player.limitedtech.jazze.Movies.WebSeries.WebDetailActivity;
import player.limitedtech.jazze.Movies.WebSeries.WebSeriesActivity;

/**
 * Hosts the tab pager and loads web series lists into the "JazzeAllValues" preferences. Both list
 * and banner data come either from Firebase or from the server at "urlPath".
 */
public class PlayerActivity extends AppCompatActivity implements InstallStateUpdatedListener
{
    private List<JustAddedMessages> list;
    
    private ProgressDialog pDialog;

    /**
     * Fetches the web series list from the server at "urlPath" on a pool thread and stores it as
     * JSON under "webSeriesList". The banner list is then loaded from the source that
     * "databaseUseOrNot" selects. A failed request, bad JSON or an empty array stores nothing.
     */
    private void WebSeriesListFromOwnDatabase()
    {
        SharedPreferences prefs = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
        // "false" marks an unset base URL. The background step then sends no request and returns
        // null.
        String path = prefs.getString("urlPath","false");

        try
        {
            class loginUser extends AsyncTask<String, Void, String>
            {
                @Override
                protected void onPreExecute() {}

                @Override
                protected void onPostExecute(String url)
                {
                    // Null means the request was skipped or failed, and the task then ends without
                    // changes.
                    if (url != null)
                    {
                        try {
                            JSONObject jsonObject = new JSONObject(url);
                            JSONArray jsonArray = jsonObject.getJSONArray("webSeriesList");

                            List<JustAddedMessages> webSeries = new ArrayList<>();

                            try {
                                for (int i = 0; i < jsonArray.length(); i++)
                                {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    try {
                                        // A missing key throws JSONException, not
                                        // NullPointerException, so it escapes this catch and is
                                        // taken by the one outside the loop. The remaining items
                                        // are then skipped and nothing from this response is
                                        // stored.
                                        String Activity = object.getString("activity");
                                        String ImageURLHorizontal = object.getString("ImageUrlHorizontal");
                                        String ImageURLVertical = object.getString("ImageUrlVertical");
                                        String VideoURL = object.getString("videoUrl");
                                        String VideoURLSecond = object.getString("videoUrlSecond");
                                        String DownloadUrlOne = object.getString("downloadUrlOne");
                                        String DownloadUrlSecond = object.getString("downloadUrlSecond");
                                        String DirectOne = object.getString("directOne");
                                        String DirectSecond = object.getString("directSecond");
                                        String MovieName = object.getString("movieName");
                                        String Imbd = object.getString("imbd");
                                        String Catergory = object.getString("catergory");
                                        String Rating = object.getString("rating");
                                        String HTMLFile = object.getString("htmlFile");
                                        String Industry = object.getString("Industry");
                                        String Latest = object.getString("latest");
                                        String LatestCatergory = object.getString("latestCatergory");
                                        String keyName = object.getString("keyName");
                                        String pathName = object.getString("pathName");
                                        String driveLinkHorizontal = object.getString("driveImageUrlHorizontal");
                                        String driveLinkVertical = object.getString("driveImageUrlVertical");
                                        JustAddedMessages messages = new JustAddedMessages(Activity,ImageURLHorizontal,ImageURLVertical
                                                ,VideoURL,VideoURLSecond,DownloadUrlOne,DownloadUrlSecond,DirectOne,DirectSecond,MovieName,
                                                Imbd,Catergory,Rating,HTMLFile,Industry,Latest,LatestCatergory,keyName,pathName,driveLinkHorizontal,driveLinkVertical);

                                        webSeries.add(messages);
                                    }
                                    catch (NullPointerException e){
                                        e.printStackTrace();
                                    }
                                }

                                try {
                                    // An empty array keeps whatever list was stored before. It
                                    // also leaves the load flag unchanged and starts no banner
                                    // load.
                                    if (webSeries.size() > 0) {
                                        SharedPreferences allValues = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
                                        SharedPreferences.Editor editor = allValues.edit();
                                        Gson gson = new Gson();
                                        try {
                                            String jsonSearch = gson.toJson(webSeries);
                                            editor.putString("webSeriesList", jsonSearch);
                                            editor.apply();
                                            // Cleared only after the list was serialized and
                                            // handed to the editor. If toJson throws, the flag
                                            // keeps its old value.
                                            WebDetailActivity.webSeriesDataOnlineLoadFirsTime = false;
                                        }
                                        catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                                            e.printStackTrace();
                                        }

                                        // apply() updates the in-memory map at once, so this read
                                        // sees current values even while the disk write is
                                        // pending. An absent key counts as "false" and selects the
                                        // Firebase banner source.
                                        String databaseUseOrNot = allValues.getString("databaseUseOrNot","false");
                                        if (databaseUseOrNot.equalsIgnoreCase("false"))
                                        {
                                            homeBannerAndName();
                                        }
                                        else {
                                            webSeriesTopBannerFromOwnDatabase();
                                        }
                                    }
                                }catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException | ClassCastException e) {
                                    e.printStackTrace();
                                }
                            }
                            catch(JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                        catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                protected String doInBackground(String... params)
                {
                    String all_data_url = params[0];
                    if (all_data_url.equals("getAllMovieData"))
                    {
                        if (!path.equalsIgnoreCase("false")) {
                            String url = path+"PhpFile/webSeriesNew.php";
                            try {
                                URL myUrl = new URL(url);
                                HttpURLConnection myUrlConnect = (HttpURLConnection) myUrl.openConnection();
                                myUrlConnect.setRequestMethod("POST");
                                myUrlConnect.setDoOutput(true);
                                myUrlConnect.setDoInput(true);
                                // Connect and read each give up after 5000 ms. The IOException is
                                // caught below and the task yields null.
                                myUrlConnect.setReadTimeout(5000);
                                myUrlConnect.setConnectTimeout(5000);
                                OutputStream outputStream = myUrlConnect.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new
                                        OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                // Form-encoded body "referNo=false". The same body is sent to both
                                // server scripts.
                                String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");

                                bufferedWriter.write(post_data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();

                                InputStream inputStream = myUrlConnect.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                StringBuilder result = new StringBuilder();
                                String line ;

                                // readLine drops line breaks, so the lines are joined with nothing
                                // between them. JSON parsing does not depend on them.
                                while ((line = bufferedReader.readLine()) != null) {
                                    result.append(line);
                                }

                                bufferedReader.close();
                                inputStream.close();
                                myUrlConnect.disconnect();

                                return result.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                // Falls through to the final return, so any failure reaches
                                // onPostExecute as null.
                                e.printStackTrace();
                            }
                        }
                    }
                    return null;
                }
            }
            loginUser loginUser = new loginUser();
            // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
            // waiting on the default serial executor.
            loginUser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the banner list from the Firebase node at the "movie" base path. It stores the list
     * under "webSeriesTopPoster" and closes the progress dialog. If "movie" is absent or "false",
     * no listener is added.
     */
    private void homeBannerAndName() {
        // The list is created once per call, outside the listener. Every later onDataChange
        // appends to the items already held and stores the whole list again.
        List<JustAddedMessages> list = new ArrayList<>();
        boolean firebaseUrl = false;
        String path = null;

        try {
            SharedPreferences allValues = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
            path = allValues.getString("movie", "false");
            if (path != null) {
                if (!path.equalsIgnoreCase("false")) {
                    firebaseUrl = true;
                }
            }

        } catch (NullPointerException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        if (path != null && firebaseUrl) {
            if (!path.equalsIgnoreCase("false")) {
                // keepSynced keeps a local copy of this node current, so later reads can be
                // answered without a new fetch.
                Firebase event_db = new Firebase(path + "webSeriesTopPoster");
                event_db.keepSynced(true);
                // addValueEventListener keeps the listener registered, so onDataChange runs on the
                // first load and again on every later change to the node.
                event_db.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // With no children the loop is skipped and an empty JSON array is stored.
                        for (DataSnapshot messageSnapshot : dataSnapshot.getChildren())
                        {
                            try {
                                // A child absent from the snapshot gives a null value, and
                                // toString() then throws NullPointerException. The catch below
                                // skips only that item.
                                String activity = messageSnapshot.child("activity").getValue().toString();
                                String imagePath = messageSnapshot.child("ImageUrlHorizontal").getValue().toString();
                                String imageUrlVertical = messageSnapshot.child("ImageUrlVertical").getValue().toString();
                                String VideoUrlOne = messageSnapshot.child("videoUrl").getValue().toString();
                                String VideoUrlSecond = messageSnapshot.child("videoUrlSecond").getValue().toString();
                                String DownloadUrlOne = messageSnapshot.child("downloadUrlOne").getValue().toString();
                                String DownloadUrlSecond = messageSnapshot.child("downloadUrlSecond").getValue().toString();
                                String DirectOne = messageSnapshot.child("directOne").getValue().toString();
                                String DirectSecond = messageSnapshot.child("directSecond").getValue().toString();
                                String movieName = messageSnapshot.child("movieName").getValue().toString();
                                String imbd = messageSnapshot.child("imbd").getValue().toString();
                                String catergory = messageSnapshot.child("catergory").getValue().toString();
                                String rating = messageSnapshot.child("rating").getValue().toString();
                                String HTMLFile = messageSnapshot.child("htmlFile").getValue().toString();
                                String Industry = messageSnapshot.child("Industry").getValue().toString();
                                String Latest = messageSnapshot.child("latest").getValue().toString();
                                String LatestCatergory = messageSnapshot.child("latestCatergory").getValue().toString();
                                String keyName = messageSnapshot.child("keyName").getValue().toString();
                                String pathName = messageSnapshot.child("pathName").getValue().toString();
                                String driveLinkHorizontal = messageSnapshot.child("driveImageUrlHorizontal").getValue().toString();
                                String driveLinkVertical = messageSnapshot.child("driveImageUrlVertical").getValue().toString();
                                list.add(new JustAddedMessages(activity, imagePath,imageUrlVertical, VideoUrlOne,VideoUrlSecond,DownloadUrlOne,DownloadUrlSecond,DirectOne,DirectSecond, movieName,imbd,catergory,rating,HTMLFile,Industry,Latest,LatestCatergory,keyName,pathName,driveLinkHorizontal,driveLinkVertical));
                            } catch (IllegalStateException| NullPointerException e) {
                                e.printStackTrace();
                            }
                        }

                        try {
                            SharedPreferences allValues = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
                            SharedPreferences.Editor editor = allValues.edit();
                            Gson gson = new Gson();
                            try {
                                String jsonSearch = gson.toJson(list);
                                // The own-server banner load writes this same key, so whichever
                                // source answers last decides the stored banner list.
                                editor.putString("webSeriesTopPoster", jsonSearch);
                                editor.apply();
                            } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                        try {
                            // The dialog is cancelled only while showing, so the toast appears
                            // only when a dialog was open. Repeated data changes show no further
                            // toast.
                            if (pDialog != null) {
                                if (pDialog.isShowing()) {
                                    pDialog.cancel();
                                    Toast.makeText(PlayerActivity.this, "Your Data Load Successfully!!!", Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (IllegalArgumentException | IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelled(FirebaseError databaseError) {}
                });
            }
        }
    }

    /**
     * Own-server counterpart of homeBannerAndName. It reads "webSeriesTopBannerList" from the
     * server at "urlPath" and stores it under "webSeriesTopPoster".
     */
    private void webSeriesTopBannerFromOwnDatabase()
    {
        SharedPreferences prefs = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
        String path = prefs.getString("urlPath","false");

        try
        {
            class loginUser extends AsyncTask<String, Void, String>
            {
                @Override
                protected void onPreExecute() {}

                @Override
                protected void onPostExecute(String url)
                {
                    if (url != null)
                    {
                        try {
                            JSONObject jsonObject = new JSONObject(url);
                            JSONArray jsonArray = jsonObject.getJSONArray("webSeriesTopBannerList");

                            List<JustAddedMessages> webSeries = new ArrayList<>();

                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    try {
                                        // A missing key throws JSONException, not
                                        // NullPointerException, so it escapes the inner catch and
                                        // ends the loop. Items read before it have already been
                                        // stored by the earlier passes, but the rest are dropped.
                                        String Activity = object.getString("activity");
                                        String ImageURLHorizontal = object.getString("ImageUrlHorizontal");
                                        String ImageURLVertical = object.getString("ImageUrlVertical");
                                        String VideoURL = object.getString("videoUrl");
                                        String VideoURLSecond = object.getString("videoUrlSecond");
                                        String DownloadUrlOne = object.getString("downloadUrlOne");
                                        String DownloadUrlSecond = object.getString("downloadUrlSecond");
                                        String DirectOne = object.getString("directOne");
                                        String DirectSecond = object.getString("directSecond");
                                        String MovieName = object.getString("movieName");
                                        String Imbd = object.getString("imbd");
                                        String Catergory = object.getString("catergory");
                                        String Rating = object.getString("rating");
                                        String HTMLFile = object.getString("htmlFile");
                                        String Industry = object.getString("Industry");
                                        String Latest = object.getString("latest");
                                        String LatestCatergory = object.getString("latestCatergory");
                                        String keyName = object.getString("keyName");
                                        String pathName = object.getString("pathName");
                                        String driveLinkHorizontal = object.getString("driveImageUrlHorizontal");
                                        String driveLinkVertical = object.getString("driveImageUrlVertical");
                                        JustAddedMessages messages = new JustAddedMessages(Activity, ImageURLHorizontal,ImageURLVertical
                                                ,VideoURL,VideoURLSecond,DownloadUrlOne,DownloadUrlSecond,DirectOne,DirectSecond,MovieName,Imbd,
                                                Catergory,Rating,HTMLFile,Industry,Latest,LatestCatergory,keyName,pathName,driveLinkHorizontal,driveLinkVertical);
                                        webSeries.add(messages);
                                    } catch (NullPointerException e){
                                        e.printStackTrace();
                                    }

                                    // The list is stored again after every item read
                                    try {
                                        SharedPreferences allValues = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
                                        SharedPreferences.Editor editor = allValues.edit();
                                        Gson gson = new Gson();
                                        try {
                                            String jsonSearch = gson.toJson(webSeries);
                                            // Shares the "webSeriesTopPoster" key with the
                                            // Firebase banner load. The last writer wins.
                                            editor.putString("webSeriesTopPoster", jsonSearch);
                                            editor.apply();
                                        } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                                            e.printStackTrace();
                                        }
                                    } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                                        e.printStackTrace();
                                    }

                                    // This check runs inside the loop, so the dialog is cancelled
                                    // and the toast shown after the first item. Later passes find
                                    // it no longer showing and do nothing. With an empty array the
                                    // loop never runs, nothing is stored and a showing dialog
                                    // stays up.
                                    try {
                                        if (pDialog != null) {
                                            if (pDialog.isShowing()) {
                                                pDialog.cancel();
                                                Toast.makeText(PlayerActivity.this, "Your Data Load Successfully!!!", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (IllegalArgumentException | IllegalStateException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            catch(JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                        catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                protected String doInBackground(String... params)
                {
                    String all_data_url = params[0];
                    // Only this task checks path for null. The string "false" is handled by the
                    // check below.
                    if (path != null)
                    {
                        if (all_data_url.equals("getAllMovieData"))
                        {
                            if (!path.equalsIgnoreCase("false")) {
                                String url = path+"PhpFile/webSeriesTopBanner.php";
                                try {
                                    URL myUrl = new URL(url);
                                    HttpURLConnection myUrlConnect = (HttpURLConnection) myUrl.openConnection();
                                    myUrlConnect.setRequestMethod("POST");
                                    myUrlConnect.setDoOutput(true);
                                    myUrlConnect.setDoInput(true);
                                    myUrlConnect.setReadTimeout(5000);
                                    myUrlConnect.setConnectTimeout(5000);
                                    OutputStream outputStream = myUrlConnect.getOutputStream();
                                    BufferedWriter bufferedWriter = new BufferedWriter(new
                                            OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                    String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                    bufferedWriter.write(post_data);
                                    bufferedWriter.flush();
                                    bufferedWriter.close();
                                    outputStream.close();
                                    InputStream inputStream = myUrlConnect.getInputStream();
                                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                    StringBuilder result = new StringBuilder();
                                    String line ;

                                    while ((line = bufferedReader.readLine()) != null) {
                                        result.append(line);
                                    }
                                    bufferedReader.close();
                                    inputStream.close();
                                    myUrlConnect.disconnect();

                                    return result.toString();
                                } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    return null;
                }
            }
            loginUser loginUser = new loginUser();
            loginUser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * If the check passes, the activity may follow the sensor in any orientation. Otherwise a
     * toast asks the user to turn the setting on. Any exception from the calls ends in the
     * "Permission NOT Granted" toast.
     */
    private void appPermissionDialogBox()
    {
        try {
            if (checkSystemWritePermission())
            {
                PlayerActivity.setAutoOrientationEnabled(PlayerActivity.this);
                // UNSPECIFIED hands the choice of orientation back to the system.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
            else
            {
                Toast.makeText(PlayerActivity.this, "Allow modify system settings ==> ON ", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ignored) {
            Toast.makeText(PlayerActivity.this, "Permission NOT Granted", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Allow closes the dialog before opening the permission screen. Deny only closes it and leaves
     * rotation to the user.
     */
    private void CallDailogBoxWhenPermissionNotGranted() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Allow Permission");
        builder.setMessage("Press Allow Button to Granted Screen Rotation Sensor Permission Which Help us to Rotation Screen Automatically when you see the Movie, If You Press Cancel So do Manually.");
        builder.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                try {
                    dialog.cancel();
                    openAndroidPermissionsMenu();
                }
                catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("Deny", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                try {
                    dialog.cancel();
                }
                catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });
        builder.show();
    }


    /**
     * All four tab fragments are built once in the constructor and kept for the adapter's
     * lifetime. getItem returns the same instance for a position every time.
     */
    static class PagerAdapter extends FragmentPagerAdapter
    {
        int mNumOfTabs;
        private final List<Fragment> fragments;
        /**
         * mNumOfTabs must be between 0 and 4. A larger count makes getItem throw
         * IndexOutOfBoundsException for positions past the list.
         */
        PagerAdapter(FragmentManager fm,int mNumOfTabs)
        {
            super(fm);
            this.mNumOfTabs = mNumOfTabs;
            fragments = new ArrayList<>();
            // Insertion order is tab order: 0 just added, 1 movies, 2 web series, 3 short movies.
            fragments.add(new JustAddedActivity());
            fragments.add(new MovieFragment());
            fragments.add(new WebSeriesActivity());
            fragments.add(new ShortMoviesActivity());
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The pager shows mNumOfTabs tabs, not the size of the fragment list. With 3, the
            // short movies fragment is never shown.
            return mNumOfTabs;
        }
    }

}
