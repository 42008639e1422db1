/*
 * Lets the user share either an invite link to the app or the installed APK file, chosen with two
 * radio buttons and sent through a share chooser. On each start it shows a wait dialog, starts a
 * 20-second timeout and fetches the download link, while firstTimeFlag is set, from either a
 * Firebase database path or values held by SplashActivity.mixList; the "firebaseUseOrNot"
 * preference picks the source. When the link's "showOrNot" value is "false", the link is wrapped
 * and shortened through Firebase Dynamic Links. It also loads a share banner from a URL cached in
 * preferences, then refreshes it from the same source. The link is kept in a static field, so a
 * later instance of the screen shows it at once.
 */
package player.limitedtech.jazze.NavigiationDrawer;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.ClipboardManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import player.limitedtech.jazze.Network.NetworkError;
import player.limitedtech.jazze.R;
import player.limitedtech.jazze.SplashActivity;

public class Invite extends AppCompatActivity {

    private Button copyButton;
    /**
     * Static, so it outlives this activity instance; only a successful short-link creation clears
     * it, after which onStart stops fetching the link and relies on urlLink.
     */
    private static boolean firstTimeFlag = true;
    /**
     * Recreated in every onStart; cancelled when a link or banner result arrives and in onStop,
     * otherwise it fires after 20 s.
     */
    private CountDownTimer countDownTimer;
    private ImageView shareImage;
    /**
     * Static so the link survives between instances; the empty string means no link yet, which
     * makes onCreate show the link spinner.
     */
    private static String urlLink ="";
    private RelativeLayout shareButton;
    /**
     * Helper whose checkInternet runs in onStart and whose cancelDailogBox and ondestory run in
     * onPause and onStop.
     */
    private final NetworkError internetCheck = new NetworkError();
    /**
     * Wait dialog for the initial load; it is cancelled by whichever comes first of a banner
     * result, the timeout, onPause or onStop.
     */
    private ProgressDialog bar;
    private ProgressBar linkBar;
    private TextView shareButtonText,sharelinkText;
    /**
     * Dialog for the share action, created anew on each share-button click and cancelled by the
     * chosen share method.
     */
    private ProgressDialog progressDialog;
    private AdView adView;
    /**
     * Reference and listener of the banner-image node, kept so that onStop can detach the
     * listener.
     */
    private Firebase shareImageRef;
    private ValueEventListener shareImageListener;

    /**
     * True shares the text link and false shares the APK; the radio buttons set it and the share
     * button reads it.
     */
    private boolean whichFileShare = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Invite Friends");
        setSupportActionBar(toolbar);
        // The up arrow in the toolbar is enabled only on API 19 and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        }

        // Banner ad view, added to the layout container and loaded here; onDestroy releases it.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        linkBar = findViewById(R.id.linkProgressBar);
        shareButtonText = findViewById(R.id.shareButtonText);
        RadioButton shareLink = findViewById(R.id.shareLink);
        RadioButton shareApk = findViewById(R.id.shareApk);
        shareImage = findViewById(R.id.shareImage);
        sharelinkText = findViewById(R.id.sharelinkText);
        copyButton = findViewById(R.id.taptoCopy);
        shareButton = findViewById(R.id.shareButton);
        shareButton.setClickable(false);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is shown before sharing; sendInvitation cancels it after starting
                // the chooser, and shareApkFile cancels it after copying the file.
                progressDialog = new ProgressDialog(Invite.this);
                progressDialog.setMessage("Please Wait...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                if(whichFileShare){
                    sendInvitation();
                }else {
                    shareApkFile();
                }
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyShareLink();
            }
        });

        // Dismissed by the first image load that succeeds or fails, by the 20 s timeout, or by onPause/onStop.
        bar  = new ProgressDialog(Invite.this);
        bar.setMessage("Please Wait...");
        bar.setCanceledOnTouchOutside(false);
        bar.show();

        // A link kept from an earlier instance hides the spinner at once; an empty link keeps it
        // visible until a fetch fills urlLink.
        if(urlLink.equalsIgnoreCase("")){
            linkBar.setVisibility(View.VISIBLE);
        }else {
            linkBar.setVisibility(View.GONE);
        }

        sharelinkText.setText(urlLink);
        // Link mode is selected at start to match the initial value of whichFileShare.
        shareLink.setChecked(true);

        shareLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Link mode shows the link text and the copy button and relabels the share button.
                whichFileShare = true;
                sharelinkText.setVisibility(View.VISIBLE);
                copyButton.setVisibility(View.VISIBLE);
                shareButtonText.setText("share invite link");
            }
        });

        shareApk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // APK mode hides the link text and the copy button, since only the file is sent.
                whichFileShare = false;
                sharelinkText.setVisibility(View.GONE);
                copyButton.setVisibility(View.GONE);
                shareButtonText.setText("share Apk");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The internet check runs on every start, not only on the first.
        internetCheck.checkInternet(Invite.this);

        // Ticks are ignored; only the 20 s expiry matters, when it closes the wait dialog and
        // shows a slow-connection toast.
        countDownTimer = new CountDownTimer(20000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                bar.cancel();
                Toast.makeText(Invite.this,"Your internet connection is very slow please check it and try again",Toast.LENGTH_LONG).show();
            }
        }.start();

        // The link is fetched only until a short link has been created; in the branch that uses
        // the stored link directly, the flag stays true, so it is fetched again on each start.
        if(firstTimeFlag){
            try {
                SharedPreferences prefs = this.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                // The default "true" means that a missing key selects the Firebase source.
                String firebaseUseOrNotStatus = prefs.getString("firebaseUseOrNot","true");
                if (firebaseUseOrNotStatus != null) {
                    if(firebaseUseOrNotStatus.equalsIgnoreCase("true")){
                        downloadFromOtherWebSite();
                    }else {
                        mysqlDownloadFromOtherWebSite();
                    }
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
        // The banner image is loaded on every start, whether or not the link was fetched.
        offlineDataShow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the network helper's dialog and the wait dialog so that no dialog stays
        // attached to a paused window.
        internetCheck.cancelDailogBox();
        if (bar != null && bar.isShowing()) {
            bar.cancel();
        }
    }

    @Override
    protected void onStop() {
        internetCheck.ondestory(Invite.this);
        // Detaching the banner listener stops later database changes from calling Glide and the
        // preferences for a stopped activity.
        if (shareImageRef != null && shareImageListener != null) {
            shareImageRef.removeEventListener(shareImageListener);
            shareImageListener = null;
        }
        // If super.onStop throws IllegalArgumentException, it is called a second time; an
        // exception from that second call propagates.
        try {
            super.onStop();
        } catch (IllegalArgumentException ignored) {
            super.onStop();
        }
        // Cancelling the dialog can throw BadTokenException once its window is gone, so it is
        // caught here together with the timer cancel.
        try {
            if (bar != null) {
                bar.cancel();
            }
            if(countDownTimer !=null) {
                countDownTimer.cancel();
            }
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button behaves like Back, including the slide-down animation; the item
        // is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the banner at once from the last cached URL, then asks the chosen source for a fresher
     * one.
     */
    private void offlineDataShow() {
        SharedPreferences prefs = this.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        String ImageUrlShare = prefs.getString("ImageUrlShare", null);
        // With no cached URL, no image request is made here, and the wait dialog depends on the
        // refresh or the timeout.
        if(ImageUrlShare !=null){
            try {
                Glide.with(this).load(ImageUrlShare)
                        .apply(new RequestOptions()
                                .error(R.drawable.banner_hoirzontal_image)
                                .placeholder(R.drawable.banner_hoirzontal_image) )
                        .listener(new RequestListener<Drawable>() {

                            // Returning true marks the failure as handled, so Glide does not apply
                            // the error drawable; the placeholder stays. The wait dialog is
                            // dismissed here as well.
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                if (bar != null) {
                                    bar.cancel();
                                }
                                if(countDownTimer !=null) {
                                    countDownTimer.cancel();
                                }
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                try {
                                    if (bar != null) {
                                        bar.cancel();
                                    }
                                    if(countDownTimer !=null) {
                                        countDownTimer.cancel();
                                    }
                                } catch (WindowManager.BadTokenException e) {
                                    e.printStackTrace();
                                }
                                // Returning false lets Glide put the loaded drawable into the
                                // ImageView as usual.
                                return false;
                            }

                        })
                        .into(shareImage);

            }catch (IllegalArgumentException | NullPointerException e){
                e.printStackTrace();
            }
        }

        // The same source switch as in onStart, defaulting to Firebase when the key is absent.
        try {
            prefs = this.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
            String firebaseUseOrNotStatus = prefs.getString("firebaseUseOrNot","true");
            if (firebaseUseOrNotStatus != null) {
                if(firebaseUseOrNotStatus.equalsIgnoreCase("true")){
                    getImageUrl();
                }else {
                    mysqlGetImageUrl();
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Copies the installed APK from its sourceDir into the app's external cache and shares the
     * copy as a file URI.
     */
    private void shareApkFile(){
        ApplicationInfo app = getApplicationContext().getApplicationInfo();
        String filePath = app.sourceDir;

        Intent intent = new Intent(Intent.ACTION_SEND);
        // MIME of .apk is "application/vnd.android.package-archive".
        intent.setType("application/vnd.android.package-archive");
        // Append file and send Intent
        File originalApk = new File(filePath);
        try {
            //Make new directory in new location
            File tempFile = new File(getExternalCacheDir() + "/ExtractedApk");
            //If directory doesn't exists create new
            if (!tempFile.isDirectory())
                //noinspection ResultOfMethodCallIgnored
                if (!tempFile.mkdirs())
                    return;
            //If file doesn't exists create new
            String tempName = "Jazze.apk";

            // The copy always has the same name, so each share overwrites the previous file,
            // because FileOutputStream truncates it.
            tempFile = new File(tempFile.getPath() + "/" + tempName);
            if (!tempFile.exists()) //noinspection ResultOfMethodCallIgnored
                if (!tempFile.createNewFile()) {
                    return;
                }
            //Copy file to new location
            try (InputStream in = new FileInputStream(originalApk);
                 OutputStream out = new FileOutputStream(tempFile)) {
                byte[] buf = new byte[1024];
                int len;
                // Copies in 1 KB chunks until read returns -1 at end of file; read never returns 0
                // here, because the buffer is not empty.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
            // The wait dialog closes only after the full copy, just before the chooser opens.
            if(progressDialog !=null){
                progressDialog.cancel();
            }
            //Open share dialog
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(tempFile));
            startActivity(Intent.createChooser(intent, "Share app via"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies whatever the link TextView shows, which is empty while no link has been fetched.
     */
    @SuppressLint("ObsoleteSdkInt")
    private void copyShareLink(){
        String linkText = sharelinkText.getText().toString();
        // Below API 11, the legacy text-only clipboard is used; later versions store a labelled
        // ClipData.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(linkText);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("share Link", linkText);
            clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(this,"Link is copy",Toast.LENGTH_LONG).show();
    }

    /**
     * The message is a fixed sentence, a newline and urlLink; with an empty urlLink, it is sent
     * without a link.
     */
    private void sendInvitation() {
        String shareBody = "Install this Amazing App to Watch Movies & WebSeries and Much More \n" +urlLink;
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Install Amazing Jazze App");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        //  Add the following to send as html document
        sharingIntent.putExtra(Intent.EXTRA_HTML_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share With"));
        if(progressDialog !=null){
            progressDialog.cancel();
        }
    }

    /**
     * Needs the "mixData" base path from preferences; the default "false" means it is not known
     * yet, so it is fetched and stored, and no link is loaded on this start.
     */
    private void downloadFromOtherWebSite(){
        try {
            Firebase.setAndroidContext(Invite.this);
        }catch (NullPointerException e) {
            e.printStackTrace();
        }

        SharedPreferences prefs = null;
        String webSeriesPath = "false";
        try {
            prefs = this.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
            webSeriesPath = prefs.getString("mixData", "false");
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        if(webSeriesPath !=null) {
            if (webSeriesPath.equalsIgnoreCase("false")) {
                GetWebSeriesPath();
            } else {
                // The child name is appended directly, so the stored base path must already end
                // with a separator.
                Firebase myFirebaseRef = new Firebase(webSeriesPath + "jazzeappDownloadLink");
                myFirebaseRef.keepSynced(true);
                // The listener stays attached, so each change to the node repeats this logic while
                // the activity runs.
                myFirebaseRef.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        try {
                            // A missing "showOrNot" or "link" child throws NullPointerException,
                            // which is caught, and nothing on screen changes.
                            String showOrnotStatus = Objects.requireNonNull(snapshot.child("showOrNot").getValue()).toString();
                            String link = Objects.requireNonNull(snapshot.child("link").getValue()).toString();
                            // "false" wraps the link in a long dynamic link with the app package
                            // and minimum version 1 and shortens it; any other value uses the link
                            // as it is.
                            if (showOrnotStatus.equalsIgnoreCase("false")) {
                                String nonRefer = "https://share.example/?link=" + Uri.encode(link) +
                                        "&apn=" + "player.limitedtech.jazze" + "&amv=" + 1;
                                ShortLink(nonRefer);
                            } else {
                                urlLink = link;
                                linkBar.setVisibility(View.GONE);
                                sharelinkText.setText(urlLink);
                                if(countDownTimer !=null) {
                                    countDownTimer.cancel();
                                }
                                shareButton.setClickable(true);
                            }
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelled(FirebaseError error) {
                    }
                });
            }
        }
    }

    /**
     * The same choice as the Firebase listener, using values from SplashActivity.mixList; a null
     * list or value ends in the caught NullPointerException.
     */
    private void mysqlDownloadFromOtherWebSite(){
        try {
            String showOrnotStatus = SplashActivity.mixList.getAppDownloadLinkShowOrNot();
            String link = SplashActivity.mixList.getAppDownloadLinklink();
            if (showOrnotStatus.equalsIgnoreCase("false")) {
                String nonRefer = "https://share.example/?link=" + Uri.encode(link) +
                        "&apn=" + "player.limitedtech.jazze" + "&amv=" + 1;
                ShortLink(nonRefer);
            } else {
                urlLink = link;
                linkBar.setVisibility(View.GONE);
                sharelinkText.setText(urlLink);
                if(countDownTimer !=null) {
                    countDownTimer.cancel();
                }
                shareButton.setClickable(true);
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Asynchronous: the result arrives later in onComplete on the main thread, and binding it to
     * this activity drops the callback once the activity stops.
     */
    private void ShortLink(String nonRefer){
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(nonRefer))
                .setDomainUriPrefix("share.example")
                .buildShortDynamicLink()
                .addOnCompleteListener(Invite.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = null;
                            // Below API 19, shortLink stays null, so urlLink keeps its earlier
                            // value, which may be empty.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                                shortLink = Objects.requireNonNull(task.getResult()).getShortLink();
                            }
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                                Objects.requireNonNull(task.getResult()).getPreviewLink();
                            }
                            // Cleared before the null check, so later starts skip the fetch even
                            // when no short link was read.
                            firstTimeFlag = false;
                            if(shortLink !=null) {
                                urlLink = shortLink.toString();
                            }
                            linkBar.setVisibility(View.GONE);
                            sharelinkText.setText(urlLink);
                            if(countDownTimer !=null) {
                                countDownTimer.cancel();
                            }
                            shareButton.setClickable(true);
                        } else {
                            Toast.makeText(Invite.this,"Something Wrong Please try Again",Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Reads a fixed root node and stores its paths under the preference keys below; it does not
     * touch the screen, so a newly stored "mixData" takes effect on a later start.
     */
    private void GetWebSeriesPath(){
        try {
            Firebase.setAndroidContext(Invite.this);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        Firebase firebase = new Firebase("https://your-project-id.firebaseio.com/path");
        firebase.keepSynced(true);
        firebase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                try {

                    // Any missing child throws before apply, so the caught exception leaves all
                    // keys unwritten.
                    String webSeries = Objects.requireNonNull(snapshot.child("webSeries").getValue()).toString();
                    String movie = Objects.requireNonNull(snapshot.child("movie").getValue()).toString();
                    String all = Objects.requireNonNull(snapshot.child("all").getValue()).toString();
                    String recent = Objects.requireNonNull(snapshot.child("recent").getValue()).toString();
                    String mixData = Objects.requireNonNull(snapshot.child("mixData").getValue()).toString();
                    String userDetail = Objects.requireNonNull(snapshot.child("userDetail").getValue()).toString();

                    SharedPreferences.Editor editor = getSharedPreferences("JazzeAllValues", MODE_PRIVATE).edit();
                    editor.putString("driveImageShowOrNot", Objects.requireNonNull(snapshot.child("driveImageShowOrNot").getValue()).toString());
                    editor.putString("webSeriesPath", webSeries);
                    editor.putString("all", all);
                    editor.putString("recent", recent);
                    editor.putString("movie", movie);
                    editor.putString("userDetail", userDetail);
                    editor.putString("mixData", mixData);
                    editor.apply();

                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    /**
     * Does nothing until "mixData" is known; the banner then keeps the cached image or
     * placeholder, and the wait dialog waits for the timeout.
     */
    private void getImageUrl(){
        try {
            Firebase.setAndroidContext(Invite.this);
        }catch (NullPointerException e) {
            e.printStackTrace();
        }
        SharedPreferences prefs = null;
        String webSeriesPath = "false";
        try {
            prefs = this.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
            webSeriesPath = prefs.getString("mixData", "false");
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        if(webSeriesPath !=null) {
            if (!webSeriesPath.equalsIgnoreCase("false")) {
                Firebase myFirebaseRef = new Firebase(webSeriesPath + "jazzeshareImage");
                myFirebaseRef.keepSynced(true);
                // Kept so onStop can remove this listener.
                shareImageRef = myFirebaseRef;
                shareImageListener = myFirebaseRef.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        try {
                            String imageUrl = Objects.requireNonNull(snapshot.child("imageUrl").getValue()).toString();
                            String shareText = Objects.requireNonNull(snapshot.child("shareText").getValue()).toString();
                            // The URL and invite text are cached, so the next offlineDataShow can
                            // show the image before any network reply.
                            SharedPreferences.Editor editor = getSharedPreferences("JazzeAllValues", MODE_PRIVATE).edit();
                            editor.putString("ImageUrlShare", imageUrl);
                            editor.putString("inviteText", shareText);
                            editor.apply();

                            try {
                                Glide.with(Invite.this).load(imageUrl)
                                        .apply(new RequestOptions()
                                                .error(R.drawable.banner_hoirzontal_image)
                                                .placeholder(R.drawable.banner_hoirzontal_image) )
                                        .listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                if (bar != null) {
                                                    bar.cancel();
                                                }
                                                if(countDownTimer !=null) {
                                                    countDownTimer.cancel();
                                                }
                                                // Returning true leaves the placeholder in place
                                                // instead of the error drawable; the dialog and
                                                // timer stop here as well.
                                                return true;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                try {
                                                    bar.cancel();
                                                    if(countDownTimer !=null) {
                                                        countDownTimer.cancel();
                                                    }
                                                } catch (WindowManager.BadTokenException e) {
                                                    e.printStackTrace();
                                                }
                                                return false;
                                            }

                                        })
                                        .into(shareImage);
                            }catch (IllegalArgumentException | NullPointerException e){
                                e.printStackTrace();
                            }

                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelled(FirebaseError error) {
                    }
                });
            }
        }
    }

    /**
     * The same banner refresh as getImageUrl, but from SplashActivity.mixList, and done once
     * instead of through a listener.
     */
    private void mysqlGetImageUrl(){
        try {
            String imageUrl = SplashActivity.mixList.getShareImageImageUrl();
            String shareText = SplashActivity.mixList.getShareImageShareText();
            SharedPreferences.Editor editor = getSharedPreferences("JazzeAllValues", MODE_PRIVATE).edit();
            editor.putString("ImageUrlShare", imageUrl);
            editor.putString("inviteText", shareText);
            editor.apply();

            try {
                Glide.with(Invite.this).load(imageUrl)
                        .apply(new RequestOptions()
                                .error(R.drawable.banner_hoirzontal_image)
                                .placeholder(R.drawable.banner_hoirzontal_image) )
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (bar != null) {
                                    bar.cancel();
                                }
                                if(countDownTimer !=null) {
                                    countDownTimer.cancel();
                                }
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                try {
                                    bar.cancel();
                                    if(countDownTimer !=null) {
                                        countDownTimer.cancel();
                                    }
                                } catch (WindowManager.BadTokenException e) {
                                    e.printStackTrace();
                                }
                                return false;
                            }

                        })
                        .into(shareImage);
            }catch (IllegalArgumentException | NullPointerException e){
                e.printStackTrace();
            }

        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
}
