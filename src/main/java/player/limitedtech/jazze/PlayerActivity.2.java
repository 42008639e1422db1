package player.limitedtech.jazze;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.FirebaseException;
import com.firebase.client.ValueEventListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.NavigiationDrawer.ChatMessages;

public class PlayerActivity extends AppCompatActivity implements InstallStateUpdatedListener {
    public static RelativeLayout downloadListButton, searchButton;
    public static ImageView backButton;
    public static RelativeLayout silderLinear;
    public ViewPager viewPager;

    public static LinearLayout loadingLayout;
    private static boolean firstTimeLoadingLayout = true;

    private ImageView adImageView;
    private List<JustAddedMessages> list;

    private AppUpdateManager appUpdateManager;

    private Firebase ref;


    private void adShowinLayout() {
        List<JustAddedMessages> list = new ArrayList<>();
        try {
            SharedPreferences getPreviousData = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
            Gson gson = new Gson();
            String json = getPreviousData.getString("bannerAdLayoutList", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            // A missing key leaves the list empty rather than failing.
            if (json != null) {
                list = gson.fromJson(json, type);
            }
        } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Gson turns a stored JSON null into null, so this keeps the size check below from
        // failing.
        if (list == null) {
            list = new ArrayList<>();
        }
        // With no saved banners, the other ad path takes over.
        if (list.size() > 0) {
            Random rn = new Random();
            // Pick a random saved banner ad
            JustAddedMessages newlist = list.get(rn.nextInt(list.size()));
            // A case-sensitive substring match, so ".gif" anywhere in the URL, query included,
            // loads it as an animation.
            if (newlist.getImageUrl().contains(".gif")) {
                try {
                    Glide.with(PlayerActivity.this).asGif().load(newlist.getImageUrl()).apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image)).into(adImageView);
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Glide.with(PlayerActivity.this).load(newlist.getImageUrl()).apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image)).into(adImageView);
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
            adImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener keeps the entry picked at setup, so every click opens the same
                    // ad until this method runs again.
                    String advertismentUrl = newlist.getAdverstimentUrl();
                    // Play Store links go to whatever app handles the view intent. Any other link
                    // is pinned to one browser package first, then to a second one. If neither is
                    // installed, nothing opens.
                    if (advertismentUrl.contains("play.google.com")) {
                        try {
                            Uri uri = Uri.parse(advertismentUrl);
                            Intent goToAppInPlaystore = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(goToAppInPlaystore);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(advertismentUrl));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setPackage("com.UCMobile.intl");
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            intent.setPackage("com.android.chrome");
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                }
            });
        } else {
            adsLayout();
        }
    }

    private void FirstTimeLoaderLayout() {
        loadingLayout.setVisibility(View.GONE);
        SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        Objects.requireNonNull(sharedPreferences);
        // An absent key counts as a first load. The UI is hidden behind the loader while data is
        // fetched. A missing or "false" (any case) "databaseUseOrNot" picks LatestList; any other
        // value picks the own-database path.
        if (sharedPreferences.getBoolean("movieFirstTimeLoadDataComplete", true)) {
            silderLinear.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            PlayerActivity.searchButton.setVisibility(View.GONE);
            PlayerActivity.downloadListButton.setVisibility(View.GONE);
            PlayerActivity.backButton.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            String databaseList = sharedPreferences.getString("databaseUseOrNot", "false");
            if (databaseList != null) {
                if (databaseList.equalsIgnoreCase("false")) {
                    LatestList();
                } else {
                    LatestListFromOwnDatabse();
                }
            }
        } else if (firstTimeLoadingLayout) {
            silderLinear.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            PlayerActivity.searchButton.setVisibility(View.VISIBLE);
            PlayerActivity.downloadListButton.setVisibility(View.VISIBLE);
            PlayerActivity.backButton.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            firstTimeLoadingLayout = false;
        } else {
            silderLinear.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            PlayerActivity.searchButton.setVisibility(View.VISIBLE);
            PlayerActivity.downloadListButton.setVisibility(View.VISIBLE);
            PlayerActivity.backButton.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    private void updateAppThroughtPlayStoreApi() {
        appUpdateManager = AppUpdateManagerFactory.create(PlayerActivity.this);
        // This anonymous listener is empty. The activity's own onStateUpdate is not what gets
        // registered in this method.
        InstallStateUpdatedListener installStateUpdatedListener = new InstallStateUpdatedListener() {
            @Override
            public void onStateUpdate(InstallState state) {
            }
        };

        appUpdateManager.registerListener(installStateUpdatedListener);

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(result -> {
            if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && result.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                try {
                    // Request code 100 must match the check in onActivityResult. Only flexible
                    // updates are offered; immediate ones are ignored.
                    appUpdateManager.startUpdateFlowForResult(result, AppUpdateType.FLEXIBLE, PlayerActivity.this, 100);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as a declined prompt, re-runs the check. This can prompt
        // again while the update is still available.
        if (requestCode == 100) {
            if (resultCode != RESULT_OK) {
                updateAppThroughtPlayStoreApi();
            } else {
                Toast.makeText(this, "Update is Complete Please Restart the App", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onStateUpdate(InstallState state) {
        // Only a finished download shows the restart prompt. Pending and installing states are
        // ignored.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            popupSnackbarForCompleteUpdate();
        }
    }

    private void popupSnackbarForCompleteUpdate() {

        // The coordinator view must exist in the current layout for the snackbar to attach. It
        // stays until the user acts; completeUpdate installs and restarts the app.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.overview_coordinator_layout), "Jazze Update is Completed.", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("RESTART", view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(getResources().getColor(R.color.white_light));
        snackbar.show();
    }

    private void showRatingBox() {
        String useMixData = "false";
        try {
            Firebase.setAndroidContext(PlayerActivity.this);
            SharedPreferences sharedP = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
            useMixData = sharedP.getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // "mixData" holds a base URL, and "false" in any case turns this off. The node name is
        // appended with no separator, so the stored base must end with "/".
        if (useMixData != null) {
            if (!useMixData.equalsIgnoreCase("false")) {
                Firebase ref3 = new Firebase(useMixData + "jazzeshowRatingBox");
                ref3.keepSynced(true);
                // A value listener on a synced node fires on every change. The dialog can
                // therefore appear again each time the node updates while the flag is still set.
                ref3.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        SharedPreferences sharedPreference = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                        boolean show = sharedPreference.getBoolean("showRatingBox", true);
                        // The node needs a "value" child, and only the exact, case-sensitive
                        // string "true" shows the dialog. Any other value re-arms "showRatingBox",
                        // so the prompt returns if the server flag is switched back on.
                        if (dataSnapshot.child("value").getValue().toString().equals("true")) {
                            if (show) {
                                showRatingDialog();
                            }
                        } else {
                            SharedPreferences.Editor editor = sharedPreference.edit();
                            editor.putBoolean("showRatingBox", true);
                            editor.apply();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull FirebaseError firebaseError) {

                    }
                });
            }
        }
    }

    /**
     * Follows the same rule as showRatingBox, but reads a value already loaded by SplashActivity
     * and runs once per call.
     */
    private void mysqlShowRatingBox() {
        SharedPreferences sharedPreference = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        boolean show = sharedPreference.getBoolean("showRatingBox", true);
        if (SplashActivity.mixList.getShowRatingBoxValue().equals("true")) {
            if (show) {
                showRatingDialog();
            }
        } else {
            SharedPreferences.Editor editor = sharedPreference.edit();
            editor.putBoolean("showRatingBox", true);
            editor.apply();
        }
    }

    private void showRatingDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(PlayerActivity.this);
        // Touching outside does not dismiss it. Back cancels through the key listener below
        // without clearing "showRatingBox", so the prompt can come back later.
        builder.setCancelable(false);
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.cancel();
                        return true;
                    }
                }
                return false;
            }
        });
        builder.setMessage("If you enjoy playing the app, would you mind taking a moment to rate it? Thank you for your support!").setCancelable(false).setPositiveButton("RATE IT NOW", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The flag is cleared before the store opens, so the prompt stays off even if the
                // launch fails.
                SharedPreferences.Editor editor = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).edit();
                editor.putBoolean("showRatingBox", false);
                editor.apply();
                try {
                    // The market scheme is tried first; the web URL is used only when no app
                    // handles it.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent gotoPlaystore = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(gotoPlaystore);
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent gotoPlaystore = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(gotoPlaystore);
                }
            }
        }).setNegativeButton("NO THANKS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                try {
                    SharedPreferences.Editor editor = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).edit();
                    // Declining clears the flag for good, like rating; only the server value
                    // resetting it brings the prompt back.
                    editor.putBoolean("showRatingBox", false);
                    editor.apply();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
        android.app.AlertDialog dialog = builder.create();
        dialog.setTitle("Rate this App");
        dialog.show();
    }

    private void getAllChatMessage() {
        SharedPreferences sharedP = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        // The default reference applies when "myRefer" was never stored.
        String refer = sharedP.getString("myRefer", "PRI98036");
        String useMixData = "false";
        try {
            useMixData = sharedP.getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (useMixData != null) {
            if (!useMixData.equalsIgnoreCase("false")) {
                // Each reference reads its own chat node under the base URL.
                String url = useMixData + "jazzeChatMessage/" + refer;
                try {
                    ref = new Firebase(url);
                } catch (FirebaseException e) {
                    e.printStackTrace();
                }
                ref.keepSynced(true);
                ref.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        List<ChatMessages> list = new ArrayList<>();
                        // A message missing any of the five fields is skipped alone; the rest are
                        // still kept.
                        for (DataSnapshot snapshots : dataSnapshot.getChildren()) {
                            try {
                                list.add(new ChatMessages(snapshots.child("message").getValue().toString(), snapshots.child("time").getValue().toString(), snapshots.child("date").getValue().toString(), snapshots.child("whoSend").getValue().toString(), snapshots.child("seen").getValue().toString()));
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                        // With no messages, only the flag is cleared and any earlier "MyObject"
                        // list stays stored. Otherwise the whole list overwrites it as JSON.
                        if (list.size() == 0) {
                            try {
                                SharedPreferences.Editor editor = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).edit();
                                editor.putBoolean("firstMessageSendOrNot", false);
                                editor.apply();
                            } catch (NullPointerException | NoSuchMethodError e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                SharedPreferences.Editor editor = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).edit();
                                Gson gson = new Gson();
                                editor.putString("MyObject", gson.toJson(list));
                                editor.putBoolean("firstMessageSendOrNot", true);
                                editor.apply();
                            } catch (NullPointerException | NoSuchMethodError e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull FirebaseError firebaseError) {

                    }
                });
            }
        }
    }

}
