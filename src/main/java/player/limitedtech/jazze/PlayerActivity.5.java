package player.limitedtech.jazze;
import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import java.util.Objects;
import player.limitedtech.jazze.Lib.DownloadSongService;

public class PlayerActivity extends AppCompatActivity implements InstallStateUpdatedListener {

    private InterstitialAd FirstInterstitialAd;
    public static String apkFileName;
    private String APP_NAME;
    private Firebase ref;
    private Dialog appCloseDialog, updatDialog;
    private String appDownloadLink;

    private void showDialogBoxAppClose(String text, String imageUrl) {

        View inflate = LayoutInflater.from(PlayerActivity.this).inflate(R.layout.appcloselayout, null);
        appCloseDialog = new Dialog(PlayerActivity.this, R.style.CustomAlertDialog);
        appCloseDialog.setContentView(inflate);

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (Build.VERSION.SDK_INT >= 19) {
            wmlp.copyFrom(
                    Objects.requireNonNull(appCloseDialog.getWindow()).getAttributes());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(appCloseDialog.getWindow()).setAttributes(wmlp);
        }

        appCloseDialog.setCancelable(false);
        appCloseDialog.setCanceledOnTouchOutside(false);

        try {
            appCloseDialog.show();
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
            e.printStackTrace();
        }

        TextView textView = inflate.findViewById(R.id.text);
        final ImageView imageView = inflate.findViewById(R.id.imageView);

        textView.setText(text);
        try {
            Glide.with(this).load(imageUrl).apply(new RequestOptions().placeholder(R.drawable.posterround).error(R.drawable.posterround)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                    try {
                        appCloseDialog.show();
                    } catch (WindowManager.BadTokenException e) {
                        e.printStackTrace();
                    }

                    return false;
                }
            }).into(imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
        Button exit = (Button) inflate.findViewById(R.id.exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appCloseDialog.cancel();
                finish();
            }
        });

    }

    private void appUpdateCode() {

        String value;
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", 0);
            value = sharedPreferences.getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
            value = "false";
        }

        if (value == null || value.equalsIgnoreCase("false")) {
            return;
        }

        ref = new Firebase(value + "jazzeappVersion");
        ref.keepSynced(true);
        ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                try {
                    for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {

                        String show = "false";
                        int firebaseMatch = 0, currentMatch = 0;

                        try {
                            firebaseMatch = Integer.parseInt(dataSnapshot1.child("value").getValue().toString());
                            show = dataSnapshot1.child("showDialogBoxOrNot").getValue().toString();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        try {
                            // getting package manager object
                            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                            try {
                                currentMatch = (int) Double.parseDouble(packageInfo.versionName);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        try {
                            if (show.equalsIgnoreCase("true")) {
                                //showing dialogbox
                                if (firebaseMatch != currentMatch) {
                                    updateDialogBox(dataSnapshot1.child("text").getValue().toString(),
                                            dataSnapshot1.child("flag").getValue().toString(),
                                            dataSnapshot1.child("url").getValue().toString(),
                                            Long.parseLong(dataSnapshot1.child("size").getValue().toString()),
                                            dataSnapshot1.child("appName").getValue().toString(),
                                            dataSnapshot1.child("backButtonPress").getValue().toString(),
                                            dataSnapshot1.child("playstoreUpdateShow").getValue().toString(),
                                            dataSnapshot1.child("imageUrl").getValue().toString());
                                }
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }


                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    private void mysqlappUpdateCode() {


        String show = "false";
        int firebaseMatch = 0, currentMatch = 0;


        try {
            firebaseMatch = Integer.parseInt(SplashActivity.mixList.getAppVersionValue());
            show = SplashActivity.mixList.getAppVersionShowDialogBoxOrNot();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            // getting package manager object
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            try {
                currentMatch = (int) Double.parseDouble(packageInfo.versionName);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try {
            if (show.equalsIgnoreCase("true")) {
                //showing dialogbox
                if (firebaseMatch != currentMatch) {
                    updateDialogBox(SplashActivity.mixList.getAppVersionText(),
                            SplashActivity.mixList.getAppVersionFlag(),
                            SplashActivity.mixList.getAppVersionUrl(),
                            Long.parseLong(SplashActivity.mixList.getAppVersionSize()),
                            SplashActivity.mixList.getAppVersionAppName(),
                            SplashActivity.mixList.getAppVersionBackButtonPress(),
                            SplashActivity.mixList.getAppVersionPlayStoreUpdateShow(),
                            SplashActivity.mixList.getAppVersionImageUrl());
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    private void updateDialogBox(String text, final String flag, final String link, long sizeInByte, String appName, String backButtonPress, String playStoreApi, String imageUrl) {

        View inflate = LayoutInflater.from(PlayerActivity.this).inflate(R.layout.updatelayout, null);

        updatDialog = new Dialog(PlayerActivity.this, R.style.CustomAlertDialog);
        updatDialog.setContentView(inflate);

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (Build.VERSION.SDK_INT >= 19) {
            wmlp.copyFrom(
                    Objects.requireNonNull(updatDialog.getWindow()).getAttributes());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(updatDialog.getWindow()).setAttributes(wmlp);
        }

        if (backButtonPress.equalsIgnoreCase("true")) {
            updatDialog.setCancelable(false);
            updatDialog.setCanceledOnTouchOutside(false);
        } else {
            updatDialog.setCancelable(true);
            updatDialog.setCanceledOnTouchOutside(true);
        }

        try {
            if (updatDialog != null) {
                if (updatDialog.isShowing()) {
                    updatDialog.cancel();
                }

                updatDialog.show();
            }
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
            e.printStackTrace();
        }

        appDownloadLink = link;
        apkFileName = appName;
        APP_NAME = "";
        for (int i = 0; i < appName.length(); i++) {
            char letter = appName.charAt(i);
            if (letter == '.') {
                break;
            }
            APP_NAME += letter;
        }

        TextView textView = inflate.findViewById(R.id.text);
        final ImageView imageView = inflate.findViewById(R.id.imageView);

        textView.setText(text);

        try {
            Glide.with(this).load(imageUrl).apply(new RequestOptions().placeholder(R.drawable.bannerimage)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into((imageView));
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }

        Button update = (Button) inflate.findViewById(R.id.update);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatDialog.cancel();

                if (flag != null) {
                    if (playStoreApi.equalsIgnoreCase("true")) {

                        updateAppThroughtPlayStoreApi();

                    } else {

                        if (flag.equalsIgnoreCase("1")) { // then update through google play store

                            goUpdateThroughPlayStore(link);
                        } else { // then app update through apk file

                            if (Build.VERSION.SDK_INT >= 23) {
                                if (checkPermission()) {

                                    // Code for above or equal 23 API Oriented Device
                                    // Your Permission granted already .Do next code

                                    Toast.makeText(PlayerActivity.this, "Downloading start", Toast.LENGTH_LONG).show();
                                    startService(DownloadSongService.getDownloadService(PlayerActivity.this, link, "DownloadManager" + "/", APP_NAME));

                                } else {
                                    requestPermission(); // Code for permission
                                }
                            } else {

                                // Code for Below 23 API Oriented Device
                                // Do next code

                                Toast.makeText(PlayerActivity.this, "Downloading start", Toast.LENGTH_LONG).show();
                                startService(DownloadSongService.getDownloadService(PlayerActivity.this, link, "DownloadManager" + "/", APP_NAME));
                            }

                        }
                    }


                }
            }
        });

    }

    private void goUpdateThroughPlayStore(String link) {

        try {
            Uri uri = Uri.parse(link);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(PlayerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "Write External Storage permission allows us to do store Apk. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions(PlayerActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            ActivityCompat.requestPermissions(PlayerActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    for (int g : grantResults) {
                        if (g == -1) {

                            Toast.makeText(PlayerActivity.this, "Permission Denied", Toast.LENGTH_LONG).show();
                            Toast.makeText(PlayerActivity.this, "Downloading Failed", Toast.LENGTH_LONG).show();


                        } else {

                            Toast.makeText(PlayerActivity.this, "Downloading start", Toast.LENGTH_LONG).show();
                            startService(DownloadSongService.getDownloadService(PlayerActivity.this, appDownloadLink, "DownloadManager" + "/", APP_NAME));
                        }

                    }

                }
                break;
        }

    }

    public static String validMovieName(String originalString) {

        char ch; //declare a character
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < originalString.length(); i++) {

            ch = originalString.charAt(i); //extracts each character

            if ((ch >= 97 && ch <= 122) || (ch >= 65 && ch <= 90) || (ch >= 48 && ch <= 57) || ch == 32 || ch == 40 || ch == 41) {

                stringBuilder.append(ch);
            }
        }

        return stringBuilder.toString(); //returns a string of characters
    }

    private static boolean adFlag = true;

    private void getAdmobId() {

        try {
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        String value;
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", 0);
            value = sharedPreferences.getString("mixData", "false");
        } catch (NullPointerException | StackOverflowError e) {
            e.printStackTrace();
            value = "false";
        }

        if (value == null || value.equalsIgnoreCase("false")) {
            return;
        }

        Firebase firebase = new Firebase(value + "jazzeadmob");

        firebase.keepSynced(true);

        firebase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                try {
                    String admobInterstitialId = dataSnapshot.child("interstitialld").getValue().toString();
                    String admobVideoId = dataSnapshot.child("videold").getValue().toString();
                    String admobAppodealId = dataSnapshot.child("appodealld").getValue().toString();
                    String admobBannerId = dataSnapshot.child("bannerid").getValue().toString();
                    String admobNativeId = dataSnapshot.child("nativeid").getValue().toString();

                    SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", 0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("admobinterstitialId", admobInterstitialId);
                    editor.putString("admobvideoId", admobVideoId);
                    editor.putString("appodealld", admobAppodealId);
                    editor.putString("bannerId", admobBannerId);
                    editor.putString("nativeId", admobNativeId);
                    editor.apply();

                    SplashActivity.ADMOB_BANNER_ID = admobBannerId;

                    adFlag = false;

                    FirstInterstitialAd = new InterstitialAd(PlayerActivity.this);
                    FirstInterstitialAd.setAdUnitId(admobInterstitialId);
                    AdRequest adRequestad = new AdRequest.Builder().build();
                    FirstInterstitialAd.loadAd(adRequestad);

                    if (FirstInterstitialAd.isLoaded()) {
                        FirstInterstitialAd.show();
                    }

                    adlister();

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    private void getMysqlAdmobId() {

        try {
            String admobInterstitialId = SplashActivity.mixList.getAdmobInterstitialid();
            String admobVideoId = SplashActivity.mixList.getAdmobVideoid();
            String admobAppodealId = SplashActivity.mixList.getAdmobAppodealid();
            String admobBannerId = SplashActivity.mixList.getAdmobBannerid();
            String admobNativeId = SplashActivity.mixList.getAdmobNativeid();

            SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("admobinterstitialId", admobInterstitialId);
            editor.putString("admobvideoId", admobVideoId);
            editor.putString("appodealld", admobAppodealId);
            editor.putString("bannerId", admobBannerId);
            editor.putString("nativeId", admobNativeId);
            editor.apply();

            SplashActivity.ADMOB_BANNER_ID = admobBannerId;

            adFlag = false;

            FirstInterstitialAd = new InterstitialAd(PlayerActivity.this);
            FirstInterstitialAd.setAdUnitId(admobInterstitialId);
            AdRequest adRequestad = new AdRequest.Builder().build();
            FirstInterstitialAd.loadAd(adRequestad);

            if (FirstInterstitialAd.isLoaded()) {
                FirstInterstitialAd.show();
            }

            adlister();

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    private void adlister() {

        FirstInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int i) {
                if (FirstInterstitialAd != null) {
                    if (FirstInterstitialAd.isLoaded()) {
                        FirstInterstitialAd.show();
                    }
                }
            }

        });
    }

    private boolean checkSystemWritePermission() {
        boolean retVal = true;
        try {
            retVal = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(this);
        } catch (ActivityNotFoundException exception) {
            exception.printStackTrace();
            retVal = false;
        }
        return retVal;
    }

    @SuppressWarnings("SameParameterValue")
    private static void setAutoOrientationEnabled(Context context) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
    }

    private void openAndroidPermissionsMenu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                exception.printStackTrace();
            }
        }
    }

    private static boolean shortLinkMovieFlag = true;

    private void GetWebSeriesPath() {

        if (adFlag) {
            try {
                SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", 0);

                String useFirebase = sharedPreferences.getString("firebaseUseOrNot", "true");

                if (useFirebase != null) {
                    if (useFirebase.equalsIgnoreCase("true")) {

                        getAdmobId();
                        if (shortLinkMovieFlag) {
                            downloadFromOtherWebSite();
                        }

                    } else {

                        getMysqlAdmobId();
                        if (shortLinkMovieFlag) {
                            mysqlDownloadFromOtherWebSite();
                        }
                    }
                }
            } catch (NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }

        }

        SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", 0);

        String useDatabase = sharedPreferences.getString("databaseUseOrNot", "false");

        if (useDatabase != null) {

            if (useDatabase.equalsIgnoreCase("false")) {

                getNavigationSliderPosterURL();

            } else {

                getNavigationSliderPosterURLfromDatabase();
            }
        }


        try {
            SharedPreferences sharedPreferences2 = getSharedPreferences("JazzeAllValues", 0);
            String useFirebase2 = sharedPreferences2.getString("firebaseUseOrNot", "true");
            if (useFirebase2 != null) {
                if (useFirebase2.equalsIgnoreCase("true")) {

                    appUpdateCode();
                    appClose();
                    getShareApplication();
                    showRatingBox();
                } else {

                    mysqlappUpdateCode();
                    appCloseMySql();
                    mysqlgetShareApplication();
                    mysqlShowRatingBox();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
