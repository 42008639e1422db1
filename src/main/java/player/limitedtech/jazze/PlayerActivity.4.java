package player.limitedtech.jazze;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.play.core.install.InstallStateUpdatedListener;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import player.limitedtech.jazze.Movies.Movie.Home.DetailActivity;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.Movies.WebSeries.WebDetailActivity;

/**
 * Screen that shows a slider poster linking to movie or web-series detail screens, plus an
 * app-close notice read from Firebase or from SplashActivity.mixList.
 */
public class PlayerActivity extends AppCompatActivity implements InstallStateUpdatedListener {

    /**
     * Firebase reference for the app-close node; each appClose call replaces it.
     */
    private Firebase ref;

    /**
     * Target of both image loads and of the slider click listener.
     */
    private ImageView poster;

    // Shows the cached slider poster first, then refreshes it from the server.
    private void getNavigationSliderPosterURLfromDatabase() {


        // Stays an empty list unless cached JSON parses to a list.
        List<JustAddedMessages> justAddedMessagesList = new ArrayList<>();

        try {
            SharedPreferences sharedPreferencesMixApp = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);


            Gson gson = new Gson();

            String json = sharedPreferencesMixApp.getString("sliderNavigationList", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            try {
                if (json != null) {
                    // The cached JSON was written by gson.toJson with this same list type, so the
                    // field names of JustAddedMessages are the storage format. Renaming a field
                    // leaves that value null when older cached data is read.
                    justAddedMessagesList = gson.fromJson(json, type);
                }
            } catch (NullPointerException | IllegalArgumentException |
                     JsonSyntaxException e) {
                e.printStackTrace();
            }
        } catch (NullPointerException | IncompatibleClassChangeError e) {
            e.printStackTrace();
        }

        // A stored "null" or empty string gives null here. An empty list means nothing is shown or
        // clickable until the server responds.
        if (justAddedMessagesList == null) {
            justAddedMessagesList = new ArrayList<>();
        }


        if (justAddedMessagesList.size() > 0) {


            // Only the first entry drives the poster and click target; later entries are stored
            // but not shown here.
            final JustAddedMessages justAddedMessages = justAddedMessagesList.get(0);

            final String industry = justAddedMessages.getIndustry();
            if (justAddedMessages.getImageUrlHorizontal() != null) {
                try {
                    // Glide tries the drive horizontal URL first; Picasso loads the plain
                    // horizontal URL at 400x400 only if that fails. The null check above is on the
                    // plain URL, so an entry without one gets no image even if it has a drive URL.
                    Glide.with(this)
                            .load(justAddedMessages.getDriveImageUrlHorizontal())
                            .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Fall back to the non-drive image
                                    try {
                                        Picasso.get()
                                                .load(justAddedMessages.getImageUrlHorizontal())
                                                .error(R.drawable.banner_hoirzontal_image)
                                                .resize(400, 400)
                                                .placeholder(R.drawable.banner_hoirzontal_image)
                                                .into(poster);
                                    } catch (IllegalArgumentException | NullPointerException e1) {
                                        e1.printStackTrace();
                                    }
                                    // Returning true marks the failure as handled, so Glide does
                                    // not apply its own error state to the view while Picasso
                                    // loads.
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                    // Returning false lets Glide set the loaded drawable on poster
                                    // itself.
                                    return false;
                                }
                            })
                            .into(poster);
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }
            }


            // The anonymous listener can only capture final locals, so every field is copied here.
            // The values are fixed at bind time and change only through a later
            // setOnClickListener.
            final String finalIndustry = industry;
            final String finalHorizontalImage = justAddedMessages.getImageUrlHorizontal();
            final String finalDriveHorizontalImage = justAddedMessages.getDriveImageUrlHorizontal();
            final String finalKey = justAddedMessages.getKey();
            final String finalPath = justAddedMessages.getPath();
            final String finalMovieUrl = justAddedMessages.getVideoUrl();
            final String finalMovieUrlSecond = justAddedMessages.getVideoUrlSecond();
            final String finaldownloadUrlFirst = justAddedMessages.getDownloadUrlFirst();
            final String finaldownloadUrlSecond = justAddedMessages.getDownloadUrlSecond();
            final String finalDirectUrlFirst = justAddedMessages.getDirectLinkFirst();
            final String finalDirectUrlSecond = justAddedMessages.getDirectLinkSecond();
            final String finalActivity = justAddedMessages.getActivity();
            final String finalMovieName = justAddedMessages.getMovieName();
            final String finalImbd = justAddedMessages.getImbd();
            final String finalVerticalImage = justAddedMessages.getImageUrlVertical();
            final String finalDriveVerticalImage = justAddedMessages.getDriveImageUrlVertical();

            final String finalCatergory = justAddedMessages.getCatergory();
            final String finalHtmlFile = justAddedMessages.getHtmlFile();
            final String finalRating = justAddedMessages.getRating();

            final String finalEpisode = justAddedMessages.getLatest();

            final String finalLatestCatergory = justAddedMessages.getLatestCatergory();


            // poster must be assigned before this method runs, because this call is outside any
            // try block.
            poster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        // A null industry makes the click do nothing.
                        if (finalIndustry != null) {
                            // Matching is case-insensitive. Web series open WebDetailActivity and
                            // finish this screen, so Back does not return here; everything else
                            // opens DetailActivity and keeps this screen. The two targets use
                            // different extra names, and "url" carries the horizontal image here
                            // but the video URL in the other branch.
                            if (finalIndustry.equalsIgnoreCase("webSeries")) {


                                Intent intent = new Intent(PlayerActivity.this, WebDetailActivity.class);
                                intent.putExtra("url", finalHorizontalImage);
                                intent.putExtra("DriveUrl", finalDriveHorizontalImage);
                                intent.putExtra("verticalImage", finalVerticalImage);
                                intent.putExtra("driveVerticalImage", finalDriveVerticalImage);
                                intent.putExtra("key", finalKey);
                                intent.putExtra("episodeNo", finalEpisode);
                                intent.putExtra("flag", "1");
                                // The entry's path is sent as "season" for web series and as
                                // "path" for the other branch.
                                intent.putExtra("season", finalPath);
                                intent.putExtra("videoUrl", finalMovieUrl);
                                intent.putExtra("urlSecond", finalMovieUrlSecond);
                                intent.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                intent.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                intent.putExtra("directLinkFirst", finalDirectUrlFirst);
                                intent.putExtra("directLinkSecond", finalDirectUrlSecond);
                                intent.putExtra("activity", finalActivity);
                                intent.putExtra("fullName", finalMovieName);
                                intent.putExtra("recentBackFlag", 3);

                                startActivity(intent);
                                finish();

                            } else {

                                Intent detailIntent = new Intent(PlayerActivity.this, DetailActivity.class);
                                detailIntent.putExtra("url", finalMovieUrl);
                                detailIntent.putExtra("urlSecond", finalMovieUrlSecond);
                                detailIntent.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                detailIntent.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                detailIntent.putExtra("directLinkFirst", finalDirectUrlFirst);
                                detailIntent.putExtra("directLinkSecond", finalDirectUrlSecond);
                                detailIntent.putExtra("movieName", finalMovieName);
                                detailIntent.putExtra("imbd", finalImbd);
                                detailIntent.putExtra("imageHorizontalPoster", finalHorizontalImage);
                                detailIntent.putExtra("imageVericalPoster", finalVerticalImage);
                                detailIntent.putExtra("driveImageHorizontalPoster", finalDriveHorizontalImage);
                                detailIntent.putExtra("driveImageVerticalPoster", finalDriveVerticalImage);
                                detailIntent.putExtra("Catergory", finalCatergory);
                                detailIntent.putExtra("activity", finalActivity);
                                detailIntent.putExtra("shareUrl", finalHtmlFile);
                                detailIntent.putExtra("rating", finalRating);
                                detailIntent.putExtra("Industry", finalIndustry);
                                detailIntent.putExtra("latest", finalEpisode);
                                detailIntent.putExtra("key", finalKey);
                                detailIntent.putExtra("path", finalPath);
                                detailIntent.putExtra("latestCatergory", finalLatestCatergory);

                                startActivity(detailIntent);

                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                }
            });


        }

        SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        // "false", whether stored or defaulted, means no server base is set and no request is
        // made.
        final String path = sharedPreferences.getString("urlPath", "false");
        try {
            class loginUser extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... params) {

                    // Only the "getAllMovieData" command triggers the request. Any other command,
                    // a missing base path or any caught failure returns null.
                    String send = params[0];
                    if (path != null) {

                        if (send.equals("getAllMovieData")) {

                            if (!path.equalsIgnoreCase("false")) {
                                // The base is joined by plain concatenation, so it must end with a
                                // slash for the script path to land under it.
                                String urlPath = path + "PhpFile/sliderPoster.php";
                                try {
                                    URL url = new URL(urlPath);
                                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                                    httpURLConnection.setRequestMethod("POST");
                                    httpURLConnection.setDoOutput(true);
                                    httpURLConnection.setDoInput(true);
                                    // Connect and read each time out after 5 seconds. A timeout is
                                    // an IOException, so the task returns null and the cached
                                    // poster stays.
                                    httpURLConnection.setReadTimeout(5000);
                                    httpURLConnection.setConnectTimeout(5000);


                                    OutputStream outputStream = httpURLConnection.getOutputStream();
                                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                    // The body is the single form field referNo=false, URL-encoded
                                    // as UTF-8.
                                    String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                    bufferedWriter.write(post_data);
                                    bufferedWriter.flush();
                                    // The body is fully written and closed before getInputStream,
                                    // which is where the request completes and the response status
                                    // is read.
                                    bufferedWriter.close();
                                    outputStream.close();

                                    // For HTTP error statuses getInputStream throws an
                                    // IOException, caught below, so only successful responses
                                    // reach parsing.
                                    InputStream inputStream = httpURLConnection.getInputStream();
                                    // Response bytes are decoded as ISO-8859-1, one character per
                                    // byte. Text sent as UTF-8 reaches the parser as several
                                    // characters for each non-ASCII letter.
                                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                    StringBuilder stringBuilder = new StringBuilder();
                                    String line = "";
                                    // readLine drops line breaks, and the JSON still parses
                                    // because they only separate tokens.
                                    while ((line = bufferedReader.readLine()) != null) {

                                        stringBuilder.append(line);

                                    }


                                    bufferedReader.close();
                                    inputStream.close();

                                    httpURLConnection.disconnect();


                                    return stringBuilder.toString();

                                } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                    return null;
                }


                @Override
                protected void onPostExecute(String s) {
                    // Null means no request was made or it failed, so nothing changes and the
                    // cached poster stays.
                    if (s != null) {

                        try {

                            // Expects an object whose "sliderPosterList" holds an array of
                            // entries. A missing key or malformed body throws JSONException,
                            // caught at the end.
                            JSONObject objRequest = new JSONObject(s);
                            JSONArray packageArray = objRequest.getJSONArray("sliderPosterList");

                            List<JustAddedMessages> justAddedMessagesList = new ArrayList<>();
                            try {
                                for (int i = 0; i < packageArray.length(); i++) {
                                    JSONObject fill = packageArray.getJSONObject(i);

                                    try {
                                        // Every field is read with getString, which throws
                                        // JSONException when a key is missing. That exception is
                                        // not caught here; it escapes to the catch below the loop,
                                        // so one incomplete entry drops the whole response. The
                                        // cache is then not rewritten and the poster keeps its
                                        // cached binding. Arguments are positional and must follow
                                        // the JustAddedMessages constructor order.
                                        justAddedMessagesList.add(new JustAddedMessages(
                                                fill.getString("activity"),
                                                fill.getString("ImageUrlHorizontal"),
                                                fill.getString("ImageUrlVertical"),
                                                fill.getString("videoUrl"),
                                                fill.getString("videoUrlSecond"),
                                                fill.getString("downloadUrlOne"),
                                                fill.getString("downloadUrlSecond"),
                                                fill.getString("directOne"),
                                                fill.getString("directSecond"),
                                                fill.getString("movieName"),
                                                fill.getString("imbd"),
                                                fill.getString("catergory"),
                                                fill.getString("rating"),
                                                fill.getString("htmlFile"),
                                                fill.getString("Industry"),
                                                fill.getString("latest"),
                                                fill.getString("latestCatergory"),
                                                fill.getString("keyName"),
                                                fill.getString("pathName"),
                                                fill.getString("driveImageUrlHorizontal"),
                                                fill.getString("driveImageUrlVertical")));
                                    } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                                        e.printStackTrace();
                                    }

                                }

                                // The cache is rewritten before the empty check, so an empty
                                // server list stores "[]". The next call then shows no cached
                                // poster, while this session keeps whatever the cached list bound.
                                try {
                                    SharedPreferences sharedPreferencesMixApp = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);

                                    SharedPreferences.Editor editorMixApp = sharedPreferencesMixApp.edit();
                                    Gson gson = new Gson();
                                    String json = gson.toJson(justAddedMessagesList);

                                    editorMixApp.putString("sliderNavigationList", json);


                                    // apply writes to disk in the background, but the new list is
                                    // visible to getString in this process at once.
                                    editorMixApp.apply();
                                } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError e) {
                                    e.printStackTrace();

                                }

                                // An empty list leaves the poster and click listener from the
                                // cached step untouched.
                                if (justAddedMessagesList.isEmpty()) {
                                    return;
                                }

                                final JustAddedMessages justAddedMessages = justAddedMessagesList.get(0);

                                final String industry = justAddedMessages.getIndustry();
                                if (justAddedMessages.getImageUrlHorizontal() != null) {
                                    try {
                                        // If the activity is destroyed before the response
                                        // arrives, Glide.with throws IllegalArgumentException,
                                        // which the catch below absorbs. The click listener is
                                        // still replaced.
                                        Glide.with(PlayerActivity.this)
                                                .load(justAddedMessages.getDriveImageUrlHorizontal())
                                                .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                                                .listener(new RequestListener<Drawable>() {
                                                    @Override
                                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                        // Fall back to the non-drive image
                                                        try {
                                                            Picasso.get()
                                                                    .load(justAddedMessages.getImageUrlHorizontal())
                                                                    .error(R.drawable.banner_hoirzontal_image)
                                                                    .resize(400, 400)
                                                                    .placeholder(R.drawable.banner_hoirzontal_image)
                                                                    .into(poster);
                                                        } catch (IllegalArgumentException | NullPointerException e1) {
                                                            e1.printStackTrace();
                                                        }
                                                        return true;
                                                    }

                                                    @Override
                                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                                        return false;
                                                    }

                                                })
                                                .into(poster);
                                    } catch (IllegalArgumentException | NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }

                                final String finalIndustry = industry;
                                final String finalHorizontalImage = justAddedMessages.getImageUrlHorizontal();
                                final String finalDriveHorizontalImage = justAddedMessages.getDriveImageUrlHorizontal();
                                final String finalKey = justAddedMessages.getKey();
                                final String finalPath = justAddedMessages.getPath();
                                final String finalMovieUrl = justAddedMessages.getVideoUrl();
                                final String finalMovieUrlSecond = justAddedMessages.getVideoUrlSecond();
                                final String finaldownloadUrlFirst = justAddedMessages.getDownloadUrlFirst();
                                final String finaldownloadUrlSecond = justAddedMessages.getDownloadUrlSecond();
                                final String finalDirectUrlFirst = justAddedMessages.getDirectLinkFirst();
                                final String finalDirectUrlSecond = justAddedMessages.getDirectLinkSecond();
                                final String finalActivity = justAddedMessages.getActivity();
                                final String finalMovieName = justAddedMessages.getMovieName();
                                final String finalImbd = justAddedMessages.getImbd();
                                final String finalVerticalImage = justAddedMessages.getImageUrlVertical();
                                final String finalDriveVerticalImage = justAddedMessages.getDriveImageUrlVertical();

                                final String finalCatergory = justAddedMessages.getCatergory();
                                final String finalHtmlFile = justAddedMessages.getHtmlFile();
                                final String finalRating = justAddedMessages.getRating();

                                final String finalEpisode = justAddedMessages.getLatest();

                                final String finalLatestCatergory = justAddedMessages.getLatestCatergory();


                                // Replaces the listener bound from the cached entry with one for
                                // the fresh first entry.
                                poster.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        try {
                                            if (finalIndustry != null) {
                                                if (finalIndustry.equalsIgnoreCase("webSeries")) {


                                                    Intent intent = new Intent(PlayerActivity.this, WebDetailActivity.class);
                                                    intent.putExtra("url", finalHorizontalImage);
                                                    intent.putExtra("DriveUrl", finalDriveHorizontalImage);
                                                    intent.putExtra("verticalImage", finalVerticalImage);
                                                    intent.putExtra("driveVerticalImage", finalDriveVerticalImage);
                                                    intent.putExtra("key", finalKey);
                                                    intent.putExtra("episodeNo", finalEpisode);
                                                    intent.putExtra("flag", "1");
                                                    intent.putExtra("season", finalPath);
                                                    intent.putExtra("videoUrl", finalMovieUrl);
                                                    intent.putExtra("urlSecond", finalMovieUrlSecond);
                                                    intent.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                                    intent.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                                    intent.putExtra("directLinkFirst", finalDirectUrlFirst);
                                                    intent.putExtra("directLinkSecond", finalDirectUrlSecond);
                                                    intent.putExtra("activity", finalActivity);
                                                    intent.putExtra("fullName", finalMovieName);
                                                    intent.putExtra("recentBackFlag", 3);

                                                    startActivity(intent);
                                                    finish();

                                                } else {

                                                    Intent detailIntent = new Intent(PlayerActivity.this, DetailActivity.class);
                                                    detailIntent.putExtra("url", finalMovieUrl);
                                                    detailIntent.putExtra("urlSecond", finalMovieUrlSecond);
                                                    detailIntent.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                                    detailIntent.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                                    detailIntent.putExtra("directLinkFirst", finalDirectUrlFirst);
                                                    detailIntent.putExtra("directLinkSecond", finalDirectUrlSecond);
                                                    detailIntent.putExtra("movieName", finalMovieName);
                                                    detailIntent.putExtra("imbd", finalImbd);
                                                    detailIntent.putExtra("imageHorizontalPoster", finalHorizontalImage);
                                                    detailIntent.putExtra("imageVericalPoster", finalVerticalImage);
                                                    detailIntent.putExtra("driveImageHorizontalPoster", finalDriveHorizontalImage);
                                                    detailIntent.putExtra("driveImageVerticalPoster", finalDriveVerticalImage);
                                                    detailIntent.putExtra("Catergory", finalCatergory);
                                                    detailIntent.putExtra("activity", finalActivity);
                                                    detailIntent.putExtra("shareUrl", finalHtmlFile);
                                                    detailIntent.putExtra("rating", finalRating);
                                                    detailIntent.putExtra("Industry", finalIndustry);
                                                    detailIntent.putExtra("latest", finalEpisode);
                                                    detailIntent.putExtra("key", finalKey);
                                                    detailIntent.putExtra("path", finalPath);
                                                    detailIntent.putExtra("latestCatergory", finalLatestCatergory);

                                                    startActivity(detailIntent);

                                                }
                                            }
                                        } catch (NullPointerException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });

                            } catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }


                    }


                }
            }
            // Runs on the shared thread pool instead of the default serial executor, so it does
            // not queue behind other AsyncTasks. The task keeps a reference to this activity until
            // it finishes.
            loginUser loginUser = new loginUser();
            loginUser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


    }


    private void appClose() {
        // "false" as the default, as the stored value or after a failed read means no Firebase
        // base is set and nothing is subscribed.
        String path = "false";
        try {
            SharedPreferences sharedPreferencesMixApp = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
            path = sharedPreferencesMixApp.getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (path != null && !path.equalsIgnoreCase("false")) {

            // "jazzeappClose" is appended directly, so the stored base needs a trailing slash.
            ref = new Firebase(path + "jazzeappClose");
            // keepSynced keeps this node cached locally and refreshed even while no listener is
            // active.
            ref.keepSynced(true);

            // The listener fires once with the current data and again on every change, so the
            // dialog can reappear each time the node changes. It stays attached after this method
            // returns.
            ref.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Every child whose value is "true" shows its own dialog, so several such
                    // children give several dialogs.
                    for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                        try {
                            // A missing value, text or imageUrl child makes getValue null, and the
                            // NullPointerException skips only that child. The comparison with
                            // "true" is case-sensitive.
                            String flagValue = dataSnapshot1.child("value").getValue().toString();
                            if (flagValue.equals("true")) {
                                String text = dataSnapshot1.child("text").getValue().toString();
                                String urlImage = dataSnapshot1.child("imageUrl").getValue().toString();
                                showDialogBoxAppClose(text, urlImage);
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                    }
                }

                // Cancellation is ignored and no dialog is shown.
                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }
    }

    /**
     * Same close notice, taken from the values already held in SplashActivity.mixList instead of
     * Firebase.
     */
    private void appCloseMySql() {
        try {

            String flagValue = SplashActivity.mixList.getAppCloseValue();
            String text = SplashActivity.mixList.getAppCloseText();
            String urlImage = SplashActivity.mixList.getAdmobAppCloseImageUrl();
            // Case-sensitive. A null mixList or flag ends in the catch below with no dialog.
            if (flagValue.equals("true")) {
                showDialogBoxAppClose(text, urlImage);
            }


        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
