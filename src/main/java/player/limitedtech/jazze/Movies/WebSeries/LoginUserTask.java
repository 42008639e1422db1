/*
 * Fetches a remote configuration record over HTTP on a background thread, then on the main thread
 * turns it into app settings and the first list setup of the web series screen. doInBackground
 * posts one form field to a PHP endpoint under the base URL in path[0] and returns the raw body,
 * or null on any failure. onPostExecute parses the first entry of the returned array into a
 * MixList, saves part of it to shared preferences, publishes it through static SplashActivity
 * fields, then chooses a grid or linear layout and a data source for the activity's RecyclerView.
 * A null body instead rewrites path[0] from the next entry of urlPath and launches a fresh task,
 * so one array and one list are mutated across the whole chain of retries.
 */
package player.limitedtech.jazze.Movies.WebSeries;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import player.limitedtech.jazze.Adapter.CatergoryAdapter;
import player.limitedtech.jazze.Adapter.MixList;
import player.limitedtech.jazze.Adapter.ShortListAdapter;
import player.limitedtech.jazze.SplashActivity;

/**
 * The String result is the raw server response; the lint suppression covers the held
 * WebSeriesActivity reference, whose fields this task reads and writes from onPostExecute on the
 * main thread.
 */
@SuppressLint("StaticFieldLeak")
class LoginUserTask extends AsyncTask<String, Void, String> {
    /**
     * Supplies getActivity() for context and preferences, and owns the recyclerView,
     * layoutManager, adapter, countDownTimer and loader methods that onPostExecute drives.
     */
    final WebSeriesActivity webSeriesActivity;
    /**
     * The same array instance is passed to every retry, so the caller sees each base URL written
     * into path[0], including the last one tried when the chain stops.
     */
    final String[] path;
    /**
     * Raw List consumed from the front, one element per retry; because the same instance is passed
     * on, each removal shortens it for all later tasks, and the number of retries is bounded by
     * its starting size.
     */
    final List urlPath;
    final String type;

    /**
     * path is a one-element array used as a mutable holder for the base URL. urlPath lists the
     * remaining domain parts that retries consume. type is resent as the command on each retry.
     */
    LoginUserTask(WebSeriesActivity webSeriesActivity, String[] path, List urlPath, String type) {
        this.webSeriesActivity = webSeriesActivity;
        this.path = path;
        this.urlPath = urlPath;
        this.type = type;
    }


    /**
     * Nothing happens on the main thread before the request starts, so no loading state is shown
     * here.
     */
    @Override
    protected void onPreExecute() {
    }

    /**
     * Only the command "getAppMixData" does any work, and strings must hold at least one element
     * or strings[0] throws; any other command falls through to null, which onPostExecute treats
     * like a network failure and so triggers a retry.
     */
    @Override
    protected String doInBackground(String... strings) {

        if (strings[0].equals("getAppMixData")) {
            // The value "false", in any letter case, marks a missing base URL; the request is
            // skipped but the null result still lets the retry branch replace path[0] with the
            // next candidate.
            if (!path[0].equalsIgnoreCase("false")) {

                String sever_URL = path[0] + "PhpFile/getAllMixData.php";

                HttpURLConnection httpURLConnection = null;
                try {
                    URL url = new URL(sever_URL);
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setDoInput(true);
                    // Both limits are 5000 ms: connecting to an unreachable host, or waiting on a
                    // silent server, fails within about five seconds and ends in the catch below
                    // with a null result.
                    httpURLConnection.setReadTimeout(5000);
                    httpURLConnection.setConnectTimeout(5000);
                    // The body has to be written and closed before getInputStream is called, since
                    // reading the response ends the request phase of the connection.
                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));

                    // The request body is the single form pair movieName=jazze, with name and
                    // value each URL-encoded as UTF-8.
                    String post_data = URLEncoder.encode("movieName", "UTF-8") + "=" + URLEncoder.encode("jazze", "UTF-8");

                    bufferedWriter.write(post_data);
                    bufferedWriter.flush();
                    bufferedWriter.close();
                    outputStream.close();
                    InputStream inputStream = httpURLConnection.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                    String line = "";
                    StringBuilder stringBuilder = new StringBuilder();
                    // readLine strips line terminators and lines are joined with no separator, so
                    // a multi-line body becomes one string; JSON parsing still works because line
                    // breaks between tokens are only whitespace.
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }

                    bufferedReader.close();
                    inputStream.close();
                    // The body is returned from inside the try; the finally block still runs after
                    // this and disconnects a second time.
                    httpURLConnection.disconnect();
                    return stringBuilder.toString();

                } catch (IllegalArgumentException | NullPointerException | IOException e) {
                    e.printStackTrace();
                } finally {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
            }
        }
        // null is the only failure signal, so onPostExecute cannot tell a network error from an
        // unknown command or a skipped request.
        return null;
    }


    /**
     * Runs on the main thread; a non-null body is parsed and applied, while null starts the retry
     * branch, and a body that fails to parse is only logged and is never retried.
     */
    @Override
    protected void onPostExecute(String result) {

        if (result != null) {


            JSONArray jsonArray;
            try {


                // Expected shape: an object whose "allMixDataList" key holds an array; only its
                // first element is read and any further elements are ignored.
                JSONObject jsonObject = new JSONObject(result);
                jsonArray = jsonObject.getJSONArray("allMixDataList");
                MixList mixList;
                try {
                    // An empty array makes index 0 throw a JSONException, caught by the inner
                    // handler, which leaves preferences, static fields and the RecyclerView
                    // untouched.
                    jsonObject = jsonArray.getJSONObject(0);
                    // Each getString throws a JSONException when its key is absent, so one missing
                    // field abandons the whole record; present values that are not strings are
                    // coerced to their string form.
                    String id = jsonObject.getString("id");
                    String appName = jsonObject.getString("AppName");
                    String appSize = jsonObject.getString("AppSize");
                    String appSizeUrl = jsonObject.getString("AppSizeUrl");
                    String finalAppCloseAnyText = jsonObject.getString("FinalAppCloseAnyText");
                    String finalAppCloseAppName = jsonObject.getString("FinalAppCloseAppName");
                    String finalAppCloseButtonText = jsonObject.getString("FinalAppCloseButtonText");
                    String finalAppCloseContact = jsonObject.getString("FinalAppCloseContact");
                    String finalAppCloseDownloadLink = jsonObject.getString("FinalAppCloseDownloadLink");
                    String finalAppCloseDownloadLocation = jsonObject.getString("FinalAppCloseDownloadLocation");
                    String finalAppCloseDownloadThroughButtonLink = jsonObject.getString("FinalAppCloseDownloadThroughButtonLink");
                    String finalAppCloseFlag = jsonObject.getString("FinalAppCloseFlag");
                    String finalAppCloseSubTitle = jsonObject.getString("FinalAppCloseSubTitle");
                    String finalAppCloseTitle = jsonObject.getString("FinalAppCloseTitle");
                    String shareBoxApkFileName = jsonObject.getString("ShareBoxApkFileName");
                    String shareBoxValue = jsonObject.getString("ShareBoxValue");
                    String topMessagesMessage = jsonObject.getString("TopMessagesMessage");
                    String topMessageText = jsonObject.getString("TopMessageText");
                    String topMessageValue = jsonObject.getString("TopMessageValue");

                    String admobAdLayout = jsonObject.getString("AdmobAdLayout");
                    String admobAppClose = jsonObject.getString("AdmobAppClose");
                    String admobAppodealid = jsonObject.getString("AdmobAppodealid");
                    String admobBannerid = jsonObject.getString("AdmobBannerid");
                    String admobDatabaseUse = jsonObject.getString("AdmobDatabaseUse");
                    String admobDownloadButtonShowOrNot = jsonObject.getString("AdmobDownloadButtonShowOrNot");
                    String admobForPathFirebaseUseOrNot = jsonObject.getString("AdmobForPathFirebaseUseOrNot");
                    String admobInterstitialid = jsonObject.getString("AdmobInterstitialid");
                    String admobMovieParts = jsonObject.getString("AdmobMovieParts");
                    String admobNativeid = jsonObject.getString("AdmobNativeid");
                    String admobPathUrl = jsonObject.getString("AdmobPathUrl");
                    String admobPlayerSuggestionList = jsonObject.getString("AdmobPlayerSuggestionList");
                    String appMobSuggestionList = jsonObject.getString("AppMobSuggestionList");
                    String admobUrlPath = jsonObject.getString("AdmobUrlPath");
                    String admobVideoid = jsonObject.getString("AdmobVideoid");
                    String admobWebSeriesSeason = jsonObject.getString("AdmobWebSeriesSeason");
                    String appCloseImageUrl = jsonObject.getString("AppCloseImageUrl");
                    String appCloseText = jsonObject.getString("AppCloseText");
                    String appCloseValue = jsonObject.getString("AppCloseValue");
                    String appDownloadLinklink = jsonObject.getString("AppDownloadLinklink");
                    String appDownloadLinkShowOrNot = jsonObject.getString("AppDownloadLinkShowOrNot");
                    String appVersionAppName = jsonObject.getString("AppVersionAppName");
                    String appVersionBackButtonPress = jsonObject.getString("AppVersionBackButtonPress");
                    String appVersionFlag = jsonObject.getString("AppVersionFlag");
                    String appVersionImageUrl = jsonObject.getString("AppVersionImageUrl");
                    String appVersionPlayStoreUpdateShow = jsonObject.getString("AppVersionPlayStoreUpdateShow");
                    String appVersionShowDialogBoxOrNot = jsonObject.getString("AppVersionShowDialogBoxOrNot");
                    String appVersionSize = jsonObject.getString("AppVersionSize");
                    String appVersionText = jsonObject.getString("AppVersionText");
                    String appVersionUrl = jsonObject.getString("AppVersionUrl");
                    String appVersionValue = jsonObject.getString("AppVersionValue");
                    String downloadOtherApkFileApkUrl = jsonObject.getString("DownloadOtherApkFileApkUrl");
                    String downloadOtherApkFileAppName = jsonObject.getString("DownloadOtherApkFileAppName");
                    String downloadOtherApkFileText = jsonObject.getString("DownloadOtherApkFileText");
                    String downloadOtherApkFileValue = jsonObject.getString("DownloadOtherApkFileValue");
                    String navigationSliderPosterImageUrl = jsonObject.getString("NavigationSliderPosterImageUrl");
                    String newInstructionDialogBoxImageUrl = jsonObject.getString("NewInstructionDialogBoxImageUrl");
                    String newInstructionDialogBoxText = jsonObject.getString("NewInstructionDialogBoxText");
                    String newInstructionDialogBoxValue = jsonObject.getString("NewInstructionDialogBoxValue");
                    String onlyLatestListValue = jsonObject.getString("OnlyLatestListValue");
                    String onlyLatestListWebSeriesValue = jsonObject.getString("OnlyLatestListWebSeriesValue");
                    String shareImageImageUrl = jsonObject.getString("ShareImageImageUrl");
                    String shareImageShareText = jsonObject.getString("ShareImageShareText");
                    String showRatingBoxValue = jsonObject.getString("ShowRatingBoxValue");
                    String newInformationTitle = jsonObject.getString("NewInformationTitle");
                    String newInformationMessage = jsonObject.getString("NewInformationMessage");
                    String newInformationImageUrl = jsonObject.getString("NewInformationImageUrl");
                    String newInfoShowIconOrNot = jsonObject.getString("NewInfoShowIconOrNot");

                    // Arguments are positional and must follow the constructor's parameter order
                    // exactly; swapping two of them still compiles but stores values behind the
                    // wrong getters.
                    mixList = new MixList(id,
                            appName,
                            appSize,
                            appSizeUrl,
                            finalAppCloseAnyText,
                            finalAppCloseAppName,
                            finalAppCloseButtonText,
                            finalAppCloseContact,
                            finalAppCloseDownloadLink,
                            finalAppCloseDownloadLocation,
                            finalAppCloseDownloadThroughButtonLink,
                            finalAppCloseFlag,
                            finalAppCloseSubTitle,
                            finalAppCloseTitle,
                            shareBoxApkFileName,
                            shareBoxValue,
                            topMessagesMessage,
                            topMessageText,
                            topMessageValue,
                            admobAdLayout,
                            admobAppClose,
                            admobAppodealid,
                            admobBannerid,
                            admobDatabaseUse,
                            admobDownloadButtonShowOrNot,
                            admobForPathFirebaseUseOrNot,
                            admobInterstitialid,
                            admobMovieParts,
                            admobNativeid,
                            admobPathUrl,
                            admobPlayerSuggestionList,
                            appMobSuggestionList,
                            admobUrlPath,
                            admobVideoid,
                            admobWebSeriesSeason,
                            appCloseImageUrl,
                            appCloseText,
                            appCloseValue,
                            appDownloadLinklink,
                            appDownloadLinkShowOrNot,
                            appVersionAppName,
                            appVersionBackButtonPress,
                            appVersionFlag,
                            appVersionImageUrl,
                            appVersionPlayStoreUpdateShow,
                            appVersionShowDialogBoxOrNot,
                            appVersionSize,
                            appVersionText,
                            appVersionUrl,
                            appVersionValue,
                            downloadOtherApkFileApkUrl,
                            downloadOtherApkFileAppName,
                            downloadOtherApkFileText,
                            downloadOtherApkFileValue,
                            navigationSliderPosterImageUrl,
                            newInstructionDialogBoxImageUrl,
                            newInstructionDialogBoxText,
                            newInstructionDialogBoxValue,
                            onlyLatestListValue,
                            onlyLatestListWebSeriesValue,
                            shareImageImageUrl,
                            shareImageShareText,
                            showRatingBoxValue,
                            newInformationTitle,
                            newInformationMessage,
                            newInformationImageUrl,
                            newInfoShowIconOrNot);


                    // Only these fifteen settings plus newInfoShowIconOrNot go to preferences;
                    // every other parsed field is reachable only through SplashActivity.mixList
                    // once it is set below.
                    try {
                        String admobInterstitialId = mixList.getAdmobInterstitialid();
                        String admobvideoId = mixList.getAdmobVideoid();
                        String appodealId = mixList.getAdmobAppodealid();
                        String bannerId = mixList.getAdmobBannerid();
                        String nativeId = mixList.getAdmobNativeid();
                        String urlPath = mixList.getAdmobUrlPath();
                        String databaseUseOrNot = mixList.getAdmobDatabaseUse();
                        String mysqlPathForAllPath = mixList.getAdmobPathUrl();
                        String firebaseUseOrNot = mixList.getAdmobForPathFirebaseUseOrNot();
                        String suggestionListShowOrNot = mixList.getAppMobSuggestionList();
                        String playerSugggestionList = mixList.getAdmobPlayerSuggestionList();
                        String adLayoutShowOrNot = mixList.getAdmobAdLayout();
                        String downloadButtonShowOrNot = mixList.getAdmobDownloadButtonShowOrNot();
                        String webSeriesSeasonShowOrNot = mixList.getAdmobWebSeriesSeason();
                        String movieSuggesionPartsShowOrNot = mixList.getAdmobMovieParts();
                        // The local parsed from JSON is overwritten with the value read back from
                        // mixList, and that value is the one saved.
                        newInfoShowIconOrNot=mixList.getNewInfoShowIconOrNotValue();

                        // If getActivity() returns null, requireNonNull throws here; the outer
                        // NullPointerException handler catches it and skips both persistence and
                        // the layout setup.
                        SharedPreferences sharedPreferences = Objects.requireNonNull(webSeriesActivity.getActivity()).getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // Preference keys differ from the JSON keys and are spelled as they stand
                        // (for example "appodealld" and "playerSugggestionList"); any reader must
                        // use these exact strings.
                        editor.putString("admobinterstitialId", admobInterstitialId);
                        editor.putString("admobvideoId", admobvideoId);
                        editor.putString("appodealld", appodealId);
                        editor.putString("bannerId", bannerId);
                        editor.putString("nativeId", nativeId);
                        editor.putString("urlPath", urlPath);
                        editor.putString("databaseUseOrNot", databaseUseOrNot);
                        editor.putString("mysqlPathForAllPath", mysqlPathForAllPath);
                        editor.putString("firebaseUseOrNot", firebaseUseOrNot);
                        editor.putString("suggestionListShowOrNot", suggestionListShowOrNot);
                        editor.putString("playerSugggestionList", playerSugggestionList);
                        editor.putString("adLayoutShowOrNot", adLayoutShowOrNot);
                        editor.putString("downloadButtonShowOrNot", downloadButtonShowOrNot);
                        editor.putString("webSeriesSeasonShowOrNot", webSeriesSeasonShowOrNot);
                        editor.putString("movieSuggesionPartsShowOrNot", movieSuggesionPartsShowOrNot);
                        editor.putString("newInfoShowIconOrNot",newInfoShowIconOrNot);
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so the read of "databaseUseOrNot" further down already
                        // sees the new value.
                        editor.apply();

                        // These static fields are replaced on every successful response, giving
                        // other screens the latest record without going through preferences.
                        SplashActivity.ADMOB_BANNER_ID = bannerId;
                        SplashActivity.mixList = mixList;

                        try {
                            // "true" in any letter case selects the three-column grid of latest
                            // web series; any other value selects the vertical category list, and
                            // a null value throws, caught by the handler just below.
                            if (SplashActivity.mixList.getOnlyLatestListWebSeriesValue().equalsIgnoreCase("true")) {
                                webSeriesActivity.whichListShow = true;
                                try {
                                    // If getActivity() is null here only the layout manager change
                                    // is skipped; the list reset and loading below still run.
                                    webSeriesActivity.layoutManager = new GridLayoutManager(Objects.requireNonNull(webSeriesActivity.getActivity()), 3);
                                    webSeriesActivity.recyclerView.setLayoutManager(webSeriesActivity.layoutManager);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                                // Both static lists are replaced with new empty lists, so entries
                                // from an earlier load do not mix into this one.
                                WebSeriesActivity.tempMessagesList = new ArrayList<>();
                                WebSeriesActivity.movieMessageList = new ArrayList<>();
                                if (WebSeriesActivity.startFlag) {
                                    webSeriesActivity.countDownTimer.start();
                                    try {
                                        // The value was just saved from the response, so "false"
                                        // in any letter case loads from Firebase and anything else
                                        // from the app's own database; if a null was saved,
                                        // putString removed the key and the default "false" picks
                                        // Firebase.
                                        String databaseUseOrNotValue = sharedPreferences.getString("databaseUseOrNot", "false");
                                        if (databaseUseOrNotValue != null) {
                                            if (databaseUseOrNotValue.equalsIgnoreCase("false")) {
                                                webSeriesActivity.WebSeriesOnlyLatestListFromFirebaseDatabase();
                                            } else {
                                                webSeriesActivity.WebSeriesOnlyLatestListFromOwnDatabase();
                                            }
                                        }
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }

                                } else {

                                    WebSeriesActivity.tempMessagesList = new ArrayList<>();
                                    try {
                                        // The adapter is built on the list instance that
                                        // tempMessagesList holds at this moment, with a last
                                        // argument of 1.
                                        webSeriesActivity.adapter = new ShortListAdapter(Objects.requireNonNull(webSeriesActivity.getActivity()), WebSeriesActivity.tempMessagesList, 1);
                                        webSeriesActivity.recyclerView.setAdapter(webSeriesActivity.adapter);
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();

                                    }

                                    webSeriesActivity.moreData(0, 51, 1);
                                }

                            } else {
                                // whichListShow records which layout was chosen: true for the grid
                                // above, false for this vertical list.
                                webSeriesActivity.whichListShow = false;
                                try {
                                    webSeriesActivity.layoutManager = new LinearLayoutManager(Objects.requireNonNull(webSeriesActivity.getActivity()),
                                            RecyclerView.VERTICAL,
                                            false);
                                    webSeriesActivity.recyclerView.setLayoutManager(webSeriesActivity.layoutManager);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                                // On a first start the timer runs and offlineDataShow fills the
                                // list; otherwise CatergoryAdapter is built from the
                                // staticCatergoryList and latestList that WebSeriesActivity
                                // already holds, with no new fetch in this method.
                                if (WebSeriesActivity.startFlag) {
                                    webSeriesActivity.countDownTimer.start();
                                    webSeriesActivity.offlineDataShow();
                                } else {
                                    // A null getActivity() here throws, caught by the handler
                                    // below, and the RecyclerView keeps whatever adapter it had.
                                    CatergoryAdapter catergoryAdapter = new CatergoryAdapter(Objects.requireNonNull(webSeriesActivity.getActivity()), WebSeriesActivity.staticCatergoryList, WebSeriesActivity.latestList, 0, true);
                                    webSeriesActivity.recyclerView.setAdapter(catergoryAdapter);

                                }
                            }

                        } catch (NullPointerException e) {
                            e.printStackTrace();

                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                }

            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }


        } else {

            // no response: retry with the next domain suffix
            if (!urlPath.isEmpty()) {
                path[0] = "https://streamhost." + urlPath.get(0) + ".example/";
                // With a raw List the int literal 0 calls remove(int index), dropping the entry
                // just used, and the removal happens before the next task is launched, so that
                // task sees the shorter list.
                urlPath.remove(0);
                // The retry runs on the parallel THREAD_POOL_EXECUTOR rather than the default
                // serial executor, and it is started from this main-thread callback with the same
                // command string.
                new LoginUserTask(webSeriesActivity, path, urlPath, type).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, type);
            }
        }


    }

}
