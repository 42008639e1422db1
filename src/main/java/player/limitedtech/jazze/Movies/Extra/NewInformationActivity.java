/*
 * Shows one news item, made of a title, a message and an image, on a screen whose toolbar has an
 * up button. On create it reads the preference "firebaseUseOrNot" and loads the item either
 * through a live Firebase value listener or through a POST to a PHP endpoint whose JSON also
 * carries app-wide settings. The MySQL branch writes sixteen of those settings back to the same
 * preferences file and to static fields of SplashActivity. After a failed request it retries
 * against fallback hosts built from a list of domain suffixes. A progress dialog covers the load,
 * and the Firebase reference and listener are kept in fields so that onDestroy can detach them.
 */
package player.limitedtech.jazze.Movies.Extra;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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

import player.limitedtech.jazze.Adapter.MixList;
import player.limitedtech.jazze.Network.NetworkError;
import player.limitedtech.jazze.R;
import player.limitedtech.jazze.SplashActivity;

public class NewInformationActivity extends AppCompatActivity {

    /**
     * Shown in onCreate and cancelled from the Firebase or HTTP callbacks, so it must be created
     * before either load method runs.
     */
    private ProgressDialog progressDialog;
    private TextView title,message;
    private ImageView imageView;
    private final NetworkError internetCheck=new NetworkError();
    /**
     * Set only when the Firebase branch attaches a listener. In the MySQL branch both fields stay
     * null, so onDestroy skips the removal.
     */
    private Firebase newInformationRef;
    private ValueEventListener newInformationListener;

    @Override
    protected void onCreate(Bundle onSavedInstanceState){
        super.onCreate(onSavedInstanceState);
        setContentView(R.layout.activity_new_information);
        // The toolbar must be installed as the support action bar before getSupportActionBar() is
        // used below, or that call returns null.
        Toolbar toolbar=(Toolbar)findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                // The title is passed through Html.fromHtml so the font tag renders the text
                // white. If there is no action bar, requireNonNull throws a NullPointerException,
                // which the catch below only logs.
                Objects.requireNonNull(getSupportActionBar()).setTitle(Html.fromHtml("<font color='#ffffff'>"+"New Information"+"</font>"));
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        // Enables the up arrow, whose clicks arrive in onOptionsItemSelected as android.R.id.home.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before either load starts. A response, a read error or a final
        // failed fallback dismisses it.
        progressDialog.show();
        title=(TextView)findViewById(R.id.title);
        message=(TextView)findViewById(R.id.message);
        imageView=findViewById(R.id.imageView);
        // "JazzeAllValues" is the preferences file that the MySQL branch also writes to, so values
        // saved on one visit steer the branch chosen on the next.
        SharedPreferences prefs=getSharedPreferences("JazzeAllValues",MODE_PRIVATE);
        // With no stored value the default "true" selects Firebase. Any other stored string,
        // compared case-insensitively, selects the MySQL endpoint.
        String firebaseUseOrNot=prefs.getString("firebaseUseOrNot","true");
        if(firebaseUseOrNot!=null) {
            if (firebaseUseOrNot.equalsIgnoreCase("true")) {
                getNewInformationDataFromFirebase();
            } else {
                getNewInformationDataFromMysql();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so a user returning to this screen gets the connectivity check
        // again and not only on first creation.
        internetCheck.checkInternet(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the slide-up transition each time the activity resumes; onBackPressed plays the
        // matching slide-down one.
        overridePendingTransition(R.anim.slide_in_up,R.anim.slide_out_up);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the connectivity dialog while the activity is paused, so it is not left
        // attached to a window that is going away.
        internetCheck.cancelDailogBox();
    }


    @Override
    protected void onStop() {
        internetCheck.ondestory(this);
        try{
            super.onStop();
        }catch (IllegalArgumentException e){
            super.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // Detaching the listener stops later Firebase updates from calling setText and Glide on
        // the views of a destroyed activity.
        if(newInformationRef!=null&&newInformationListener!=null){
            newInformationRef.removeEventListener(newInformationListener);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must come after super.onBackPressed(), because the pending transition applies to the
        // finish that call starts.
        overridePendingTransition(R.anim.slide_in_down,R.anim.slide_out_down);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // Up is handled the same way as the back key, so it finishes this activity instead
                // of navigating to a parent. The call then falls through to the superclass.
                onBackPressed();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    private void getNewInformationDataFromFirebase() {
        try{
            // Firebase needs an Android context before any Firebase reference is created; a
            // NullPointerException here is only logged.
            Firebase.setAndroidContext(NewInformationActivity.this);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        // The "false" sentinel marks a missing path. Both the stored default and this initial
        // value use it, so an absent "movie" preference attaches no listener.
        String moviePath="false";
        boolean moviePathStatus=true;
        try {
            SharedPreferences prefs = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
            moviePath=prefs.getString("movie","false");
            if(moviePath!=null&&moviePath.equalsIgnoreCase("false")) {
                moviePathStatus = false;
            }
        }catch (NullPointerException e){
            moviePathStatus=true;
            e.printStackTrace();
        }
        if(moviePath!=null&&moviePathStatus&&!moviePath.equalsIgnoreCase("false")) {
            // The child key is appended directly to the stored path, with no separator added
            // between them.
            Firebase firebase=new Firebase(moviePath+"jazzeNewInformationTitle");
            newInformationRef=firebase;
            // keepSynced(true) keeps a local copy of this node up to date, so a later visit can
            // fire onDataChange from the cache.
            firebase.keepSynced(true);
            // addValueEventListener returns the listener it was given. Saving it lets onDestroy
            // remove exactly this one. The callback fires once with the current value and again on
            // every change, and each call overwrites the views.
            newInformationListener=firebase.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        // The dialog is cancelled before the fields are read, so a snapshot with a
                        // missing child still dismisses it.
                        progressDialog.cancel();
                        // All three children are read before any view is touched. If "title",
                        // "message" or "imageUrl" is absent, requireNonNull throws, and none of
                        // the three views is updated.
                        String getTitle = Objects.requireNonNull(dataSnapshot.child("title").getValue()).toString();
                        String getMessage = Objects.requireNonNull(dataSnapshot.child("message").getValue()).toString();
                        String getImageUrl= Objects.requireNonNull(dataSnapshot.child("imageUrl").getValue()).toString();
                        title.setText(getTitle);
                        message.setText(getMessage);
                        try{
                            RequestOptions options=new RequestOptions();
                            Glide.with(NewInformationActivity.this).load(getImageUrl).apply(options).listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Returning true tells Glide the failure is handled, so the
                                    // target's onLoadFailed is not called and no error drawable is
                                    // set; the ImageView keeps whatever it already showed.
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Returning false lets Glide deliver the drawable to the
                                    // ImageView as usual.
                                    return false;
                                }

                            }).into(imageView);
                        }catch (IllegalArgumentException | NullPointerException e){
                            e.printStackTrace();
                        }
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {
                    // A read cancelled by the server, for example a permission error, dismisses
                    // the dialog and leaves the views empty.
                    progressDialog.cancel();
                }
            });
        }
    }

    private void getNewInformationDataFromMysql() {
        SharedPreferences prefs = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
        // A one-element array is used so that the local AsyncTask class can change the URL it
        // captured. A captured local variable must be effectively final, but the contents of the
        // array can still change between retries.
        final String[] admobPathMainUrl = {prefs.getString("mysqlPathForAllPath", "false")};
        // Fallback suffixes, tried in list order by onPostExecute, one per failed request.
        List<String> urlPath=new ArrayList<>();
        urlPath.add("dev");
        urlPath.add("net");
        urlPath.add("org");
        urlPath.add("info");

        // drop the domain suffix the stored path already uses from the fallback list
        for(int i=0; i<urlPath.size(); i++){
            if (admobPathMainUrl[0]!=null&&admobPathMainUrl[0].contains(urlPath.get(i))){
                urlPath.remove(i);
                break;
            }
        }

        try {
            // Each instance makes one request; a retry starts a new instance rather than reusing
            // one, since an AsyncTask can be executed only once.
            class loginUser extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected void onPostExecute(String s) {
                    // A null result means doInBackground had no address or hit an I/O or URL
                    // error; it is the only case that triggers the fallback below. An empty body
                    // is a non-null string, so it goes to the parser instead.
                    if(s!=null) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(s);
                            // Only the first element of "allMixDataList" is used; an empty array
                            // throws JSONException at getJSONObject(0), and nothing is saved or
                            // shown.
                            JSONArray jsonArray = jsonObject1.getJSONArray("allMixDataList");
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                // JSONObject.getString throws JSONException for any absent key, so
                                // a response missing even one of these fields skips the whole
                                // block: no preferences are written and the views stay unchanged.
                                MixList mixList1 = new MixList(
                                        jsonObject.getString("id"),
                                        jsonObject.getString("AppName"),
                                        jsonObject.getString("AppSize"),
                                        jsonObject.getString("AppSizeUrl"),
                                        jsonObject.getString("FinalAppCloseAnyText"),
                                        jsonObject.getString("FinalAppCloseAppName"),
                                        jsonObject.getString("FinalAppCloseButtonText"),
                                        jsonObject.getString("FinalAppCloseContact"),
                                        jsonObject.getString("FinalAppCloseDownloadLink"),
                                        jsonObject.getString("FinalAppCloseDownloadLocation"),
                                        jsonObject.getString("FinalAppCloseDownloadThroughButtonLink"),
                                        jsonObject.getString("FinalAppCloseFlag"),
                                        jsonObject.getString("FinalAppCloseSubTitle"),
                                        jsonObject.getString("FinalAppCloseTitle"),
                                        jsonObject.getString("ShareBoxApkFileName"),
                                        jsonObject.getString("ShareBoxValue"),
                                        jsonObject.getString("TopMessagesMessage"),
                                        jsonObject.getString("TopMessageText"),
                                        jsonObject.getString("TopMessageValue"),
                                        jsonObject.getString("AdmobAdLayout"),
                                        jsonObject.getString("AdmobAppClose"),
                                        jsonObject.getString("AdmobAppodealid"),
                                        jsonObject.getString("AdmobBannerid"),
                                        jsonObject.getString("AdmobDatabaseUse"),
                                        jsonObject.getString("AdmobDownloadButtonShowOrNot"),
                                        jsonObject.getString("AdmobForPathFirebaseUseOrNot"),
                                        jsonObject.getString("AdmobInterstitialid"),
                                        jsonObject.getString("AdmobMovieParts"),
                                        jsonObject.getString("AdmobNativeid"),
                                        jsonObject.getString("AdmobPathUrl"),
                                        jsonObject.getString("AdmobPlayerSuggestionList"),
                                        jsonObject.getString("AppMobSuggestionList"),
                                        jsonObject.getString("AdmobUrlPath"),
                                        jsonObject.getString("AdmobVideoid"),
                                        jsonObject.getString("AdmobWebSeriesSeason"),
                                        jsonObject.getString("AppCloseImageUrl"),
                                        jsonObject.getString("AppCloseText"),
                                        jsonObject.getString("AppCloseValue"),
                                        jsonObject.getString("AppDownloadLinklink"),
                                        jsonObject.getString("AppDownloadLinkShowOrNot"),
                                        jsonObject.getString("AppVersionAppName"),
                                        jsonObject.getString("AppVersionBackButtonPress"),
                                        jsonObject.getString("AppVersionFlag"),
                                        jsonObject.getString("AppVersionImageUrl"),
                                        jsonObject.getString("AppVersionPlayStoreUpdateShow"),
                                        jsonObject.getString("AppVersionShowDialogBoxOrNot"),
                                        jsonObject.getString("AppVersionSize"),
                                        jsonObject.getString("AppVersionText"),
                                        jsonObject.getString("AppVersionUrl"),
                                        jsonObject.getString("AppVersionValue"),
                                        jsonObject.getString("DownloadOtherApkFileApkUrl"),
                                        jsonObject.getString("DownloadOtherApkFileAppName"),
                                        jsonObject.getString("DownloadOtherApkFileText"),
                                        jsonObject.getString("DownloadOtherApkFileValue"),
                                        jsonObject.getString("NavigationSliderPosterImageUrl"),
                                        jsonObject.getString("NewInstructionDialogBoxImageUrl"),
                                        jsonObject.getString("NewInstructionDialogBoxText"),
                                        jsonObject.getString("NewInstructionDialogBoxValue"),
                                        jsonObject.getString("OnlyLatestListValue"),
                                        jsonObject.getString("OnlyLatestListWebSeriesValue"),
                                        jsonObject.getString("ShareImageImageUrl"),
                                        jsonObject.getString("ShareImageShareText"),
                                        jsonObject.getString("ShowRatingBoxValue"),
                                        jsonObject.getString("NewInformationTitle"),
                                        jsonObject.getString("NewInformationMessage"),
                                        jsonObject.getString("NewInformationImageUrl"),
                                        jsonObject.getString("NewInfoShowIconOrNot")
                                );
                                String admobInterstitialId=mixList1.getAdmobInterstitialid();
                                String admobVideoId=mixList1.getAdmobVideoid();
                                String admobAppOdealId=mixList1.getAdmobAppodealid();
                                String admobBannerId=mixList1.getAdmobBannerid();
                                String admobNativeId=mixList1.getAdmobNativeid();
                                String admobUrlPath=mixList1.getAdmobUrlPath();
                                String admobDatabaseUse=mixList1.getAdmobDatabaseUse();
                                String admobPathUrl=mixList1.getAdmobPathUrl();
                                String admobForPathFirebaseUseOrNot=mixList1.getAdmobForPathFirebaseUseOrNot();
                                String admobSuggestionList=mixList1.getAppMobSuggestionList();
                                String admobPlayerSuggestionList=mixList1.getAdmobPlayerSuggestionList();
                                String admobAdLayout=mixList1.getAdmobAdLayout();
                                String admobDownloadButtonShowOrNot=mixList1.getAdmobDownloadButtonShowOrNot();
                                String admobWebSeriesSeasonShowOrNot=mixList1.getAdmobWebSeriesSeason();
                                String admobMovieSuggesionPartsShowOrNot=mixList1.getAdmobMovieParts();
                                String newInfoShowIconOrNot=mixList1.getNewInfoShowIconOrNotValue();
                                // Sixteen of the parsed values are persisted for other screens.
                                // The writes include "mysqlPathForAllPath" and "firebaseUseOrNot",
                                // so the server response can change both the host and the branch
                                // used the next time onCreate runs.
                                SharedPreferences.Editor editor = getSharedPreferences("JazzeAllValues", MODE_PRIVATE).edit();
                                editor.putString("admobinterstitialId", admobInterstitialId);
                                editor.putString("admobvideoId", admobVideoId);
                                editor.putString("appodealld", admobAppOdealId);
                                editor.putString("bannerId", admobBannerId);
                                editor.putString("nativeId", admobNativeId);
                                editor.putString("urlPath", admobUrlPath);
                                editor.putString("databaseUseOrNot", admobDatabaseUse);
                                editor.putString("mysqlPathForAllPath", admobPathUrl);
                                editor.putString("firebaseUseOrNot", admobForPathFirebaseUseOrNot);
                                editor.putString("suggestionListShowOrNot",admobSuggestionList);
                                editor.putString("playerSugggestionList",admobPlayerSuggestionList);
                                editor.putString("adLayoutShowOrNot",admobAdLayout);
                                editor.putString("downloadButtonShowOrNot",admobDownloadButtonShowOrNot);
                                editor.putString("webSeriesSeasonShowOrNot",admobWebSeriesSeasonShowOrNot);
                                editor.putString("movieSuggesionPartsShowOrNot",admobMovieSuggesionPartsShowOrNot);
                                editor.putString("newInfoShowIconOrNot",newInfoShowIconOrNot);
                                // apply() commits to memory at once and writes to disk in the
                                // background, so the new values are visible to readers in this
                                // process straight away.
                                editor.apply();
                                // These static fields give other screens the freshest banner id
                                // and the full parsed record without rereading preferences.
                                SplashActivity.ADMOB_BANNER_ID=admobBannerId;
                                SplashActivity.mixList=mixList1;
                                try{
                                    progressDialog.cancel();
                                    String getTitle = mixList1.getNewInformationTitle();
                                    String getMessage = mixList1.getNewInformationMessage();
                                    String getImageUrl= mixList1.getNewInformationImageUrl();
                                    title.setText(getTitle);
                                    message.setText(getMessage);
                                    try{
                                        RequestOptions options=new RequestOptions();
                                        Glide.with(NewInformationActivity.this).load(getImageUrl).apply(options).listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                // As in the Firebase branch, a failed image load is
                                                // marked handled, so the ImageView gets no error
                                                // drawable.
                                                return true;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                return false;
                                            }

                                        }).into(imageView);
                                    }catch (IllegalArgumentException | NullPointerException e){
                                        e.printStackTrace();
                                    }
                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }
                            }catch (JSONException | NullPointerException e){
                                e.printStackTrace();
                            }
                        }catch (JSONException | NullPointerException e){
                            e.printStackTrace();
                        }
                    }
                    else{
                        // request failed: retry with the next fallback domain suffix
                        if(!urlPath.isEmpty()) {
                            admobPathMainUrl[0] = "https://mixdata-"+urlPath.get(0)+".example/";
                            // Removing the suffix before the next attempt bounds the retries by
                            // the list size, three or four, so the chain always ends at the else
                            // branch.
                            urlPath.remove(0);
                            new loginUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAppMixData");
                        } else {
                            // All fallbacks are used up, so the dialog is dismissed and the screen
                            // stays blank.
                            progressDialog.cancel();
                        }
                    }

                }

                @Override
                protected String doInBackground(String... params) {
                    String result = "";
                    String webaddress = "";
                    // Only the "getAppMixData" command builds an address. Any other command, or a
                    // stored path of "false", leaves webaddress empty and returns null, which
                    // onPostExecute treats as a failure to retry.
                    if (params[0].equals("getAppMixData")) {
                        if (!admobPathMainUrl[0].equalsIgnoreCase("false")) {
                            // The base URL is expected to end with "/", since the script path is
                            // appended directly; a fallback host built by onPostExecute always
                            // does.
                            webaddress = admobPathMainUrl[0] +"PhpFile/getAllMixData.php";
                        }
                    }
                    if (webaddress.isEmpty()) {
                        return null;
                    }
                    URL url = null;
                    HttpURLConnection httpURLConnection = null;
                    try {
                        url = new URL(webaddress);
                        httpURLConnection = (HttpURLConnection) url.openConnection();
                        // setDoOutput(true) is needed before getOutputStream() can be called to
                        // send the form body.
                        httpURLConnection.setRequestMethod("POST");
                        httpURLConnection.setDoOutput(true);
                        httpURLConnection.setDoInput(true);
                        // Five-second connect and read timeouts make an unreachable host fail fast
                        // with an IOException, so the fallback chain moves on quickly.
                        httpURLConnection.setReadTimeout(5000);
                        httpURLConnection.setConnectTimeout(5000);

                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                        // The body is form-encoded with a single field, producing movieName=jazze.
                        String postData = URLEncoder.encode("movieName", "UTF-8") + "=" + URLEncoder.encode("jazze", "UTF-8");
                        bufferedWriter.write(postData);
                        bufferedWriter.flush();
                        bufferedWriter.close();
                        outputStream.close();

                        InputStream inputStream = httpURLConnection.getInputStream();
                        // The response is decoded as ISO-8859-1, so non-ASCII UTF-8 text in the
                        // JSON arrives as separate Latin-1 characters per byte.
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                        String readLine = "";
                        StringBuilder stringBuilder = new StringBuilder();
                        // readLine drops line terminators, so the body is concatenated without
                        // newlines. That is harmless for JSON, because newlines between tokens are
                        // only whitespace.
                        while ((readLine = bufferedReader.readLine()) != null) {
                            stringBuilder.append(readLine);
                        }
                        bufferedReader.close();
                        inputStream.close();
                        httpURLConnection.disconnect();
                        result = stringBuilder.toString();

                    } catch (IllegalArgumentException | NullPointerException | IOException e) {
                        e.printStackTrace();
                        // Returning null instead of the empty result is what routes any network or
                        // URL error into the retry path.
                        return null;
                    } finally {
                        // The finally block disconnects on both paths; on success this is a second
                        // call after the disconnect above.
                        if (httpURLConnection != null) {
                            httpURLConnection.disconnect();
                        }
                    }

                    return result;

                }
            }


            loginUser loginUser=new loginUser();
            // THREAD_POOL_EXECUTOR runs the task in parallel instead of queueing it behind other
            // AsyncTasks on the default serial executor. onPostExecute still runs on the main
            // thread, so it can touch the views.
            loginUser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAppMixData");
        }catch (NullPointerException | IllegalArgumentException e){
            e.printStackTrace();
        }

    }

}
