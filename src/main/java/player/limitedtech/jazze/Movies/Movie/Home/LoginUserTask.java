/*
 * Fetches a remote configuration record over HTTP POST on a background thread, saves selected
 * values to SharedPreferences and static fields, then sets up the fragment's list. doInBackground
 * posts a fixed form field to a script under the base URL in path[0] and returns the whole body,
 * or null on failure. On null, onPostExecute rebuilds the base from the next entry of urlPath and
 * starts a new task that shares the same array and list, so hosts are tried in order until one
 * answers or the list is empty. On a response it parses the first record into a MixList, publishes
 * it through SplashActivity, and chooses the latest-only list or the category list.
 */
package player.limitedtech.jazze.Movies.Movie.Home;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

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

class LoginUserTask extends AsyncTask<String, Void, String> {
    /**
     * Receives the results: its activity supplies SharedPreferences, and its recentList, adapter
     * and countDownTimer are used after parsing.
     */
    final MovieFragment fragment;
    /**
     * Single-element array used as a mutable holder for the base URL; every task in a retry chain
     * shares it, so the caller's array also sees each rewritten base.
     */
    final String[] path;
    final View view;
    /**
     * Host suffixes consumed from the front, one per retry; the chain stops when it is empty, so
     * the number of retries is at most its starting size.
     */
    final List urlPath;
    /**
     * Passed as the execute parameter of each retry task, so it must equal the action string
     * doInBackground checks or every retry returns null at once.
     */
    final String type;

    LoginUserTask(MovieFragment fragment, String[] path, View view, List urlPath, String type) {
        this.fragment = fragment;
        this.path = path;
        this.view = view;
        this.urlPath = urlPath;
        this.type = type;
    }

    @Override
    protected String doInBackground(String... params) {
        // A base of "false" (any case) or a different action skips the network and returns null,
        // which sends onPostExecute straight to the next host.
        if (params[0].equals("getAppMixData") && !this.path[0].equalsIgnoreCase("false")) {
            String baseUrl = this.path[0];
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(baseUrl);
            urlBuilder.append("PhpFile/getAllMixData.php");
            // The script path is appended with no separator, so the base must end with a slash;
            // the retry branch builds it that way.
            String scriptUrl = urlBuilder.toString();

            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(scriptUrl).openConnection();
                connection.setRequestMethod("POST");
                // Enabling output makes this request carry a body; it is written below before the
                // response is read.
                connection.setDoOutput(true);
                connection.setDoInput(true);
                // Both limits are 5000 ms, so a host that does not answer fails within seconds and
                // the chain moves on.
                connection.setReadTimeout(5000);
                connection.setConnectTimeout(5000);
                OutputStream outputStream = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                // The body is a single url-encoded form pair, key movieName with the fixed value
                // shown, in key=value form.
                String encodedKey = URLEncoder.encode("movieName", "UTF-8");
                StringBuilder postData = new StringBuilder();
                postData.append(encodedKey);
                postData.append("=");
                String encodedValue = URLEncoder.encode("jazze", "UTF-8");
                postData.append(encodedValue);
                writer.write(postData.toString());
                writer.flush();
                // The writer is flushed and closed before getInputStream, so the whole body has
                // been written before the response is read.
                writer.close();
                outputStream.close();
                InputStream inputStream = connection.getInputStream();
                // Response bytes are decoded as ISO-8859-1, one byte per char; non-ASCII text in
                // the JSON is not decoded as UTF-8.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                StringBuilder response = new StringBuilder();

                // The loop ends only by returning at end of stream or by an exception; readLine
                // drops line breaks, so lines are joined into one string, which is harmless for
                // JSON.
                while(true) {
                    String line = reader.readLine();
                    if (line == null) {
                        reader.close();
                        inputStream.close();
                        connection.disconnect();
                        return response.toString();
                    }

                    response.append(line);
                }
            } catch (IllegalArgumentException | NullPointerException | IOException e) {
                e.printStackTrace();
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        if (result == null) {
            // No response: retry with the next host suffix from the list
            if (!this.urlPath.isEmpty()) {
                StringBuilder hostBuilder = new StringBuilder();
                hostBuilder.append("https://appserver.");
                hostBuilder.append(this.urlPath.get(0));
                hostBuilder.append("/");
                this.path[0] = hostBuilder.toString();
                this.urlPath.remove(0);
                new LoginUserTask(this.fragment, this.path, this.view, this.urlPath, this.type).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this.type);
            }
        } else {
            try {
                // Only the first element of allMixDataList is used; an empty array, a missing key
                // or a non-JSON body throws JSONException, caught below, so nothing is stored or
                // shown.
                JSONArray jsonArray = new JSONObject(result).getJSONArray("allMixDataList");
                JSONObject jsonObject = jsonArray.getJSONObject(0);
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
                // Arguments are positional and must stay in the exact order of the MixList
                // constructor parameters; a swap would compile, since all are Strings, yet store
                // values under the wrong getters.
                MixList mixList = new MixList(id, appName, appSize, appSizeUrl, finalAppCloseAnyText, finalAppCloseAppName, finalAppCloseButtonText, finalAppCloseContact, finalAppCloseDownloadLink, finalAppCloseDownloadLocation, finalAppCloseDownloadThroughButtonLink, finalAppCloseFlag, finalAppCloseSubTitle, finalAppCloseTitle, shareBoxApkFileName, shareBoxValue, topMessagesMessage, topMessageText, topMessageValue, admobAdLayout, admobAppClose, admobAppodealid, admobBannerid, admobDatabaseUse, admobDownloadButtonShowOrNot, admobForPathFirebaseUseOrNot, admobInterstitialid, admobMovieParts, admobNativeid, admobPathUrl, admobPlayerSuggestionList, appMobSuggestionList, admobUrlPath, admobVideoid, admobWebSeriesSeason, appCloseImageUrl, appCloseText, appCloseValue, appDownloadLinklink, appDownloadLinkShowOrNot, appVersionAppName, appVersionBackButtonPress, appVersionFlag, appVersionImageUrl, appVersionPlayStoreUpdateShow, appVersionShowDialogBoxOrNot, appVersionSize, appVersionText, appVersionUrl, appVersionValue, downloadOtherApkFileApkUrl, downloadOtherApkFileAppName, downloadOtherApkFileText, downloadOtherApkFileValue, navigationSliderPosterImageUrl, newInstructionDialogBoxImageUrl, newInstructionDialogBoxText, newInstructionDialogBoxValue, onlyLatestListValue, onlyLatestListWebSeriesValue, shareImageImageUrl, shareImageShareText, showRatingBoxValue, newInformationTitle, newInformationMessage, newInformationImageUrl, newInfoShowIconOrNot);

                String interstitialId = mixList.getAdmobInterstitialid();
                String videoId = mixList.getAdmobVideoid();
                String appodealId = mixList.getAdmobAppodealid();
                String bannerId = mixList.getAdmobBannerid();
                String nativeId = mixList.getAdmobNativeid();
                String urlPathValue = mixList.getAdmobUrlPath();
                String databaseUse = mixList.getAdmobDatabaseUse();
                String pathUrl = mixList.getAdmobPathUrl();
                String firebaseUseOrNot = mixList.getAdmobForPathFirebaseUseOrNot();
                String suggestionList = mixList.getAppMobSuggestionList();
                String playerSuggestionList = mixList.getAdmobPlayerSuggestionList();
                String adLayout = mixList.getAdmobAdLayout();
                String downloadButtonShowOrNot = mixList.getAdmobDownloadButtonShowOrNot();
                String webSeriesSeason = mixList.getAdmobWebSeriesSeason();
                String movieParts = mixList.getAdmobMovieParts();
                String newInfoShowIconOrNotValue = mixList.getNewInfoShowIconOrNotValue();
                FragmentActivity activity = this.fragment.getActivity();
                // If the fragment is detached, getActivity returns null and this throws
                // NullPointerException; the outer catch takes it, so no preferences are written
                // and no list is set up.
                Objects.requireNonNull(activity);
                // Mode 0 is Context.MODE_PRIVATE; the file name must match wherever these values
                // are read back.
                SharedPreferences preferences = activity.getSharedPreferences("JazzeAllValues", 0);
                SharedPreferences.Editor editor = preferences.edit();
                // Each key is a literal string; changing one stores the value under a new name,
                // and any reader using the old spelling would no longer find it.
                editor.putString("admobinterstitialId", interstitialId);
                editor.putString("admobvideoId", videoId);
                editor.putString("appodealld", appodealId);
                editor.putString("bannerId", bannerId);
                editor.putString("nativeId", nativeId);
                editor.putString("urlPath", urlPathValue);
                editor.putString("databaseUseOrNot", databaseUse);
                editor.putString("mysqlPathForAllPath", pathUrl);
                editor.putString("firebaseUseOrNot", firebaseUseOrNot);
                editor.putString("suggestionListShowOrNot", suggestionList);
                editor.putString("playerSugggestionList", playerSuggestionList);
                editor.putString("adLayoutShowOrNot", adLayout);
                editor.putString("downloadButtonShowOrNot", downloadButtonShowOrNot);
                editor.putString("webSeriesSeasonShowOrNot", webSeriesSeason);
                editor.putString("movieSuggesionPartsShowOrNot", movieParts);
                editor.putString("newInfoShowIconOrNot", newInfoShowIconOrNotValue);
                // apply writes to disk asynchronously, but the in-memory preferences already hold
                // the new values when it returns.
                editor.apply();
                // The static copies are set before the branches below, which read
                // SplashActivity.mixList, as do the other-app banner and the announcement, which
                // found it unset when the tab was created.
                SplashActivity.ADMOB_BANNER_ID = bannerId;
                SplashActivity.mixList = mixList;
                this.fragment.mysqlCheckNewAppAvailableorNot(this.view);
                this.fragment.mysqlMessageListDataShowOnTop(this.view);

                // The flag is compared case-insensitively, so "TRUE" also selects the latest-only
                // path; any other value, including an empty one, falls through to the category
                // list.
                if (SplashActivity.mixList.getOnlyLatestListValue().equalsIgnoreCase("true")) {
                    // When MovieFragment.startFlag is set, the timer is started and the offline
                    // latest-only view is used instead of building a new adapter.
                    if (MovieFragment.startFlag) {
                        this.fragment.countDownTimer.start();
                        this.fragment.onlyLatestCatergoryOfflineShow(this.view);
                        return;
                    }

                    // A new list replaces the static one before the adapter is built, so the
                    // adapter and MovieFragment.tempMessagesList refer to the same list object.
                    MovieFragment.tempMessagesList = new ArrayList();

                    try {
                        FragmentActivity fragmentActivity = this.fragment.getActivity();
                        Objects.requireNonNull(fragmentActivity);
                        this.fragment.adapter = new ShortListAdapter(fragmentActivity, MovieFragment.tempMessagesList, 1);
                        this.fragment.recentList.setAdapter(this.fragment.adapter);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    this.fragment.moreData(0, 51, 1);
                    return;
                }

                // The same startFlag check as above, here choosing the offline all-list view over
                // the category adapter.
                if (MovieFragment.startFlag) {
                    this.fragment.countDownTimer.start();
                    this.fragment.alllistOfflineDataShow(this.view);
                    return;
                }

                FragmentActivity fragmentActivity = this.fragment.getActivity();
                Objects.requireNonNull(fragmentActivity);
                // The adapter is built over the static category and latest lists, so it shows
                // whatever they hold at this moment.
                CatergoryAdapter catergoryAdapter = new CatergoryAdapter(fragmentActivity, MovieFragment.staticCatergoryList, MovieFragment.latestList, 0, true);
                this.fragment.recentList.setAdapter(catergoryAdapter);
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the UI thread before doInBackground and does nothing, so the request starts with no
     * visible change.
     */
    @Override
    protected void onPreExecute() {
    }
}
