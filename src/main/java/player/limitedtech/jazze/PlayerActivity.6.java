package player.limitedtech.jazze;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.iid.FirebaseInstanceId;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import player.limitedtech.jazze.Lib.MyTouchListener;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.NavigiationDrawer.ShareAdapter;

/**
 * Activity that uploads a device record and resolves the invite link. It also shows a dialog for
 * sharing either the installed APK or a text invitation with an app the user picks.
 */
public class PlayerActivity extends AppCompatActivity implements InstallStateUpdatedListener {



    private Dialog dialog;
    private RecyclerView.Adapter adapter;
    private List<JustAddedMessages> list;
    /**
     * false means the selected app gets the APK file. true means it gets the text invitation.
     */
    private boolean whichFileShare = false;

    /**
     * Static, so the link is shared by all instances and survives activity recreation within the
     * same process.
     */
    private static String shareUrlLink;
    private static boolean shortLinkMovieFlag = true;




    BroadcastReceiver onComplete;

     private void getReferNumber() {
        String macAddress=checkMacStatus();
        String getDateTxt=Date();
        String versionName = "0";
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            versionName=packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        final String token=FirebaseInstanceId.getInstance().getToken();


        final HashMap<String,String> map = new HashMap<String, String>();
        map.put("Date",getDateTxt);
        map.put("token",token);
        map.put("version",versionName);
        map.put("appName","Jazze");
        // The value stored under "macAddress" is the ANDROID_ID from checkMacStatus, not a
        // hardware address.
        map.put("macAddress",macAddress);

        // A missing key reads as "false". That case runs GetWebSeriesPath and uploads nothing this
        // time. Any other stored value leads to the upload below.
        boolean getFirebaseData=false;
        String userDetail="false";
        SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        try {
            userDetail = sharedPreferences.getString("userDetail", "false");
            if (userDetail != null) {
                if (userDetail.equalsIgnoreCase("false")) {
                    getFirebaseData = false;
                    GetWebSeriesPath();
                } else {
                    getFirebaseData = true;
                }
            } else {
                getFirebaseData = true;
            }
        }catch (NullPointerException e){
            e.printStackTrace();
            getFirebaseData = true;
        }

        if (getFirebaseData) {
            // userDetail holds a database URL plus one trailing character, and the last character
            // is dropped before it is used. A stored value of 20 characters connects with its
            // first 19. This is reached only when the stored value is not "false" in any letter
            // case.
            if (!userDetail.equalsIgnoreCase("false")) {
                StringBuilder sb=new StringBuilder(userDetail);
                sb.deleteCharAt(userDetail.length()-1);

                DatabaseReference firebaseDatabase = FirebaseDatabase.getInstance(sb.toString()).getReference();
                // push() creates the record key on the device. The key is saved as "myRefer" only
                // after the server accepts the write, so a failed write leaves the earlier refer
                // value as it was.
                final String pushId = firebaseDatabase.push().getKey();
                if (pushId != null) {

                    firebaseDatabase
                            .child("userDetail")
                            .child(pushId)
                            .setValue(map).addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            try {
                                SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                // A successful upload also clears "activityFetchData". Both edits
                                // go out in the same apply().
                                editor.putBoolean("activityFetchData", false);
                                editor.putString("myRefer", pushId);
                                editor.apply();
                            } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {

                        }
                    });
                }
            }
        }

    }






    /**
     * Uses the device's default time zone and locale, with the day first and a 24-hour clock.
     */
    private String Date(){
        Calendar calendar = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        return  dateFormat.format(calendar.getTime());
    }
    private String checkMacStatus(){
        return android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }
    private void getShareApplication(){
       String  mixData="false";
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
            mixData = sharedPreferences.getString("mixData", "false");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        if(mixData!=null) {
            if (!mixData.equalsIgnoreCase("false")) {
                // mixData is used as a path prefix with the child name appended directly. It must
                // already end with its separator. The text "false" marks it as unset.
                Firebase firebase = new Firebase(mixData + "jazzeShareBox");
                firebase.keepSynced(true);
                // addValueEventListener fires on every change for as long as it is attached. The
                // dialog can therefore come back whenever the server flag turns "true" again while
                // shareApkBox is false. A missing "value" or "apkFileName" child throws a
                // NullPointerException on toString(), which is caught, so nothing changes.
                firebase.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        try {
                            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            boolean shareApkBox = sharedPreferences.getBoolean("shareApkBox", false);
                            boolean playVideoFirstTime = sharedPreferences.getBoolean("playVideoFirstTime", false);
                            String flagOne = dataSnapshot.child("value").getValue().toString();
                            String apkFileName = dataSnapshot.child("apkFileName").getValue().toString();
                            // The dialog shows only when all three hold: the flag is "true", it
                            // has not been dismissed before, and "playVideoFirstTime" is set. Any
                            // other flag value clears "shareApkBox", so the box can appear again
                            // once the flag is turned back on.
                            if (flagOne.equalsIgnoreCase("true")) {
                                if (!shareApkBox) {
                                    if(playVideoFirstTime) {
                                        showShareDailogBox(apkFileName);
                                    }
                                }
                            } else {
                                editor.putBoolean("shareApkBox",false);
                                editor.apply();
                            }
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                });
            }
        }
    }
    /**
     * Same rules as getShareApplication, but values come from SplashActivity.mixList and are read
     * once. A null mixList or a null value ends in the caught NullPointerException and shows
     * nothing.
     */
    private void mysqlgetShareApplication(){
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            boolean shareApkBox = sharedPreferences.getBoolean("shareApkBox", false);
            boolean playVideoFirstTime = sharedPreferences.getBoolean("playVideoFirstTime", false);

            String shareBoxValue = SplashActivity.mixList.getShareBoxValue();
            String shareBoxApkFileName = SplashActivity.mixList.getShareBoxApkFileName();
            if (shareBoxValue.equalsIgnoreCase("true")) {
                if (!shareApkBox) {
                    if (playVideoFirstTime) {
                        showShareDailogBox(shareBoxApkFileName);
                    }
                }
            } else {
                editor.putBoolean("shareApkBox", false);
                editor.apply();
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }



    private void showShareDailogBox(String apkName) {
        list = new ArrayList<>();
        LayoutInflater inflaterSecond = LayoutInflater.from(this);
        View layoutSecond = inflaterSecond.inflate(R.layout.sharelayout, null);
        dialog = new Dialog(this, R.style.CustomAlertDialog);
        try {
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        }catch (NullPointerException n){
            n.printStackTrace();
        }



        dialog.setContentView(layoutSecond);
        @SuppressLint("WrongConstant") final WindowManager.LayoutParams layoutParamsTwo = new WindowManager.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, dpToPx(78));
        // java.util.Objects needs API 19. Below that, the window keeps its default attributes.
        if (Build.VERSION.SDK_INT >= 19) {
            layoutParamsTwo.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
        }
        if (Build.VERSION.SDK_INT >= 19) {
            Objects.requireNonNull(dialog.getWindow()).setAttributes(layoutParamsTwo);
        }

        dialog.setCancelable(true);
        // Back press still closes the dialog, but a touch outside it does not.
        dialog.setCanceledOnTouchOutside(false);
        // Every way of closing the dialog goes through cancel(): back press, the cross button and
        // an item tap. Each one sets "shareApkBox", which stops the dialog from showing again
        // until the server flag stops being "true".
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("shareApkBox", true);
                editor.apply();

            }
        });

        final RecyclerView recyclerView = dialog.findViewById(R.id.shareIconList);
        final RadioButton radioButton2 = dialog.findViewById(R.id.button_2);
        final RadioButton radioButton1 = dialog.findViewById(R.id.button_1);
        final ImageView crossButton = dialog.findViewById(R.id.crossButton);

        ArrayList<JustAddedMessages> data = new ArrayList<>();
        list = getPlanTextList(data, "application/vnd.android.package-archive");
        recyclerView.setLayoutManager(new GridLayoutManager(PlayerActivity.this, 3));
        adapter = new ShareAdapter(PlayerActivity.this, list);
        recyclerView.setAdapter(adapter);
        // APK sharing is the default, matching whichFileShare = false and the apk-type list loaded
        // above.
        radioButton2.setChecked(true);

        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.cancel();
                }catch (WindowManager.BadTokenException | IllegalStateException e){
                    e.printStackTrace();
                }
            }
        });

        radioButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt for the new type so that positions passed to onClick match
                // the adapter now shown.
                whichFileShare = true;
                ArrayList<JustAddedMessages> data = new ArrayList<>();
                list = getPlanTextList(data, "text/plain");
                adapter = new ShareAdapter(PlayerActivity.this, list);
                recyclerView.setAdapter(adapter);
            }
        });
        radioButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichFileShare = false;
                ArrayList<JustAddedMessages> data = new ArrayList<>();
                list = getPlanTextList(data, "application/vnd.android.package-archive");
                adapter = new ShareAdapter(PlayerActivity.this, list);
                recyclerView.setAdapter(adapter);
            }
        });

        recyclerView.addOnItemTouchListener(new MyTouchListener(PlayerActivity.this, recyclerView, new MyTouchListener.OnTouchActionListener() {

            @Override
            public void onLeftSwipe(View view, final int position) {



            }

            @Override
            public void onRightSwipe(final View view, int position) {


            }

            @Override
            public void onClick(View view, final int position) {
                // Negative positions are ignored.
                if (position >= 0) {
                    try{
                        try {
                            // cancel() also triggers the OnCancelListener, which writes the same
                            // flag. The write below repeats it.
                            dialog.cancel();
                            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean("shareApkBox", true);
                            editor.apply();
                        }catch (WindowManager.BadTokenException | IllegalStateException e){
                            e.printStackTrace();
                        }

                        JustAddedMessages welcome = null;
                        try {
                            // An index past the current list leaves welcome null, which ends in
                            // the toast below.
                            welcome = list.get(position);
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }

                        String packageName = null;

                        try{
                            if (welcome != null) {
                                packageName = welcome.getPackageName();
                            }
                            try{
                                if (packageName != null) {
                                    if (whichFileShare) {
                                        sendInvitation(packageName);
                                    } else {
                                        shareApkFile(packageName, apkName);
                                    }
                                } else {
                                    Toast.makeText(PlayerActivity.this, "Something is Wrong please try again", Toast.LENGTH_LONG).show();
                                }
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }
                        }catch (NullPointerException | ArrayIndexOutOfBoundsException e){
                            e.printStackTrace();
                        }
                    }catch (NullPointerException | ArrayIndexOutOfBoundsException exception){
                        exception.printStackTrace();
                    }
                }
            }
        }));

        try {
            dialog.show();
        }catch (WindowManager.BadTokenException | IllegalStateException e){
            e.printStackTrace();
        }

    }

    /**
     * Adds one entry per activity that accepts ACTION_SEND for mimeType. An app with several such
     * activities shows up several times with the same packageName. Entries are appended to data,
     * so callers pass a fresh list.
     */
    private List<JustAddedMessages> getPlanTextList(List<JustAddedMessages> data, String mimeType) {
        PackageManager pm = this.getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_SEND, null);
        sendIntent.setType(mimeType);
        List<ResolveInfo> packageAppList = pm.queryIntentActivities(sendIntent, 0);
        for (ResolveInfo ri : packageAppList) {
            ApplicationInfo ai = ri.activityInfo.applicationInfo;
            Drawable appIcon = ai.loadIcon(pm);
            String appName = ai.loadLabel(pm).toString();
            final String packageName = ai.packageName;
            JustAddedMessages sct = new JustAddedMessages(appIcon, appName, packageName);
            data.add(sct);
        }
        return data;
    }

    /**
     * Copies the installed APK at sourceDir to <external cache>/ExtractedApk/<apkName>.apk. An
     * existing file is truncated and rewritten. If the folder or file cannot be created, it
     * returns without sharing.
     */
    private void shareApkFile(String packageName, String apkName) {
        String sourceDir = getApplicationContext().getApplicationInfo().sourceDir;
        final File originalApk = new File(sourceDir);
        try {
            File tempFile = new File(getExternalCacheDir() + "/ExtractedApk");
            //Make dir ExtractedApk in cache folder
            if (!tempFile.isDirectory())
                if (!tempFile.mkdirs())
                    return;
            tempFile = new File(tempFile.getPath() + "/" + apkName + ".apk");
            //If file doesn't exists. Create file
            if (!tempFile.exists()) {
                if (!tempFile.createNewFile()) {
                    return;
                }
            }
            //Copy file to path
            InputStream in = new FileInputStream(originalApk);
            OutputStream out = new FileOutputStream(tempFile);

            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Limiting the intent to the chosen package skips the system chooser.
                intent.setPackage(packageName);
                intent.setType("application/vnd.android.package-archive");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(tempFile));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void sendInvitation(String packageName) {
        // shareUrlLink is added as it stands. It is set by the download-link lookups or by the
        // short-link callback.
        String textMsg = "Install this Amazing App to Watch Movies & WebSeries and Much More \n" + shareUrlLink;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "Install Amazing Jazze App");
        share.putExtra(Intent.EXTRA_TEXT, textMsg);
        share.putExtra(Intent.EXTRA_HTML_TEXT, textMsg); //Html Text
        share.setPackage(packageName);
        startActivity(share);
    }

    private void downloadFromOtherWebSite(){
        try {
            // The legacy Firebase client needs a context before the first Firebase reference is
            // built.
            Firebase.setAndroidContext(this);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        String mixData="false";
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
             mixData = sharedPreferences.getString("mixData", "false");
        }catch (NullPointerException e){
            e.printStackTrace();

        }
        if(mixData!=null) {
            if (!mixData.equalsIgnoreCase("false")) {
                Firebase firebase = new Firebase(mixData + "jazzeappDownloadLink");
                firebase.keepSynced(true);
                firebase.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        try {
                            String showOrNot = dataSnapshot.child("showOrNot").getValue().toString();
                            String link = dataSnapshot.child("link").getValue().toString();
                            // Only the exact text "false" (any case) wraps the link for
                            // shortening. Any other value shares the raw link.
                            if (showOrNot.equalsIgnoreCase("false")) {
                                // apn names this package. amv=1 sets the minimum version code for
                                // the target app.
                                String drawable = "https://links.example/?link=" + link + "&apn=player.limitedtech.jazze&amv=1";
                                ShortLink(drawable);
                            } else {
                                shareUrlLink = link;
                            }
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                });
            }else{
                // Runs only when mixData is the "false" default. A null mixData does neither.
                GetWebSeriesPath();
            }

        }

    }
    private void mysqlDownloadFromOtherWebSite(){
        try {
            String appDownloadLinkShowOrNot = SplashActivity.mixList.getAppDownloadLinkShowOrNot();
            String appDownloadLinklink = SplashActivity.mixList.getAppDownloadLinklink();
            if (appDownloadLinkShowOrNot.equalsIgnoreCase("false")) {
                String linkAddress = "https://links.example/?link=" + appDownloadLinklink + "&apn=player.limitedtech.jazze&amv=1";
                ShortLink(linkAddress);
            } else {
                shareUrlLink = appDownloadLinklink;
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    private void ShortLink(String drawable){
                // The flag is cleared before the request and is never set back here.
                shortLinkMovieFlag = false;
                FirebaseDynamicLinks.getInstance().createDynamicLink()
                        .setLongLink(Uri.parse(drawable))
                        .setDomainUriPrefix("links.example")
                        .buildShortDynamicLink().addOnCompleteListener(PlayerActivity.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        Uri shortLink = null;
                        Uri previewLink;
                        if (task.isSuccessful()) {
                            // Short link created
                            if (Build.VERSION.SDK_INT >= 19) {
                                shortLink = Objects.requireNonNull(task.getResult()).getShortLink();
                            }
                            if (Build.VERSION.SDK_INT >= 19) {
                                previewLink = Objects.requireNonNull(task.getResult()).getPreviewLink();
                            }
                            if (shortLink != null) {
                                shareUrlLink = shortLink.toString();
                            }
                        }
                    }
                });
            }

}
