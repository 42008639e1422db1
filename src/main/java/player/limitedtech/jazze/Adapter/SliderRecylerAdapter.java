/*
 * Builds the horizontal strip of shortcut cards, each a caption with an image, and turns a tap on
 * a card into an action chosen by its position. Actions open in-app screens, open or install a
 * messenger app, or run an app version check. The version check reads its remote values either
 * from a Firebase location or from values that SplashActivity already loaded, depending on a
 * stored preference. If those values say a newer build exists, an update dialog offers a Google
 * Play in-app update, a store link, or a direct APK download through DownloadSongService after the
 * storage permission is granted. The holder keeps the download link and base file name in fields
 * and also copies them into PlayerActivity, so a later permission result can start the same
 * download.
 */
package player.limitedtech.jazze.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.Objects;

import player.limitedtech.jazze.Lib.DownloadSongService;
import player.limitedtech.jazze.Movies.Download.DownloadManagerOwn;
import player.limitedtech.jazze.Movies.Extra.NewInformationActivity;
import player.limitedtech.jazze.NavigiationDrawer.FeedbackActivity;
import player.limitedtech.jazze.NavigiationDrawer.Invite;
import player.limitedtech.jazze.NavigiationDrawer.PrivacyActivity;
import player.limitedtech.jazze.PlayerActivity;
import player.limitedtech.jazze.R;
import player.limitedtech.jazze.SplashActivity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Binds caption i of the list and drawable i of the array to the card at position i, so the two
 * inputs are parallel and must stay in the same order.
 */
public class SliderRecylerAdapter extends RecyclerView.Adapter<SliderRecylerAdapter.RecyclerViewHolder> {

    /**
     * Captions, one per card; its size alone sets the item count.
     */
    private ArrayList<String> arrayList;
    /**
     * Drawable resource ids matched by index to the captions; it needs at least as many entries as
     * the caption list, or binding a later card throws ArrayIndexOutOfBoundsException.
     */
    private int[] image;
    /**
     * Hosting activity, passed to every holder to start activities, show dialogs and request
     * permissions.
     */
    private Activity ctx;

    /**
     * Keeps references to the caller's list and array, not copies, so later changes show up on the
     * next rebind.
     */
    public SliderRecylerAdapter(ArrayList<String> arrayList, int[] image, Activity ctx){
        this.arrayList = arrayList;
        this.image = image;
        this.ctx = ctx;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movies_slider_layout, viewGroup, false);

        // Each holder gets the activity, since its click handling needs an Activity rather than
        // the parent view's context.
        return new RecyclerViewHolder(view, ctx);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        holder.textView.setText(arrayList.get(position));
        holder.imageView.setImageResource(image[position]);
    }

    @Override
    public int getItemCount() {
        // The card count follows the captions only; extra drawables are ignored.
        return arrayList.size();
    }

    /**
     * Holder for one card that is also its click listener and, once an in-app update starts, the
     * listener for install state changes; all update and download state lives here per holder.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, InstallStateUpdatedListener {

        private Activity ctx;
        private TextView textView;
        private ImageView imageView;

        /**
         * Base file name for a direct APK download, taken from the remote app name up to its first
         * dot.
         */
        private String APP_NAME;
        /**
         * Created only when the Google Play update path is chosen; reused later to finish the
         * install from the snackbar.
         */
        private AppUpdateManager appUpdateManager;
        /**
         * Request code passed to the in-app update flow and checked again in the nested activity's
         * result handler.
         */
        private final int MY_REQUEST_CODE = 100;
        /**
         * Remote download URL kept so the permission result handler can start the download after
         * the user grants access.
         */
        private String appDownloadLink;
        /**
         * Request code for the storage permission prompt, matched in onRequestPermissionsResult.
         */
        private static final int PERMISSION_REQUEST_CODE = 1;

        public RecyclerViewHolder(View view, Activity ctx) {
            super(view);

            this.ctx = ctx;

            // The whole card is clickable, not only its text or image.
            view.setOnClickListener(this);

            textView = view.findViewById(R.id.text);
            imageView = view.findViewById(R.id.image);
        }

        /**
         * Maps the tapped position to an action; which actions exist depends on the stored
         * newInfoShowIconOrNot flag, since the extra info card only appears in the layout when
         * that flag is "true".
         */
        @Override
        public void onClick(View view) {

            // Defaults to an empty string, which then takes the branch without the info card.
            String value = ctx.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).getString("newInfoShowIconOrNot", "");

            if (value != null) {

                // With the flag "true" there are seven cards: 0 feedback, 1 invite, 2 privacy, 3
                // downloads, 4 messenger, 5 info, 6 version check.
                if (value.equalsIgnoreCase("true")) {

                    if (getAdapterPosition() == 0) {
                        Intent intent = new Intent(ctx, FeedbackActivity.class);
                        intent.putExtra("activityFlag", 1);
                        // CLEAR_TOP reuses an existing FeedbackActivity in the task and closes the
                        // activities above it instead of stacking a second copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ctx.startActivity(intent);
                    } else if (getAdapterPosition() == 1) {
                        Intent intent = new Intent(ctx, Invite.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("flag", 1);
                        ctx.startActivity(intent);
                    } else if (getAdapterPosition() == 2) {
                        Intent intent = new Intent(ctx, PrivacyActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("flag", 1);
                        ctx.startActivity(intent);
                    } else if (getAdapterPosition() == 3) {
                        Intent intent = new Intent(ctx, DownloadManagerOwn.class);
                        intent.putExtra("flag", true);
                        ctx.startActivity(intent);
                    } else if (getAdapterPosition() == 4) {
                    openApp();
                } else if (getAdapterPosition() == 5) {
                        Intent intent = new Intent(ctx, NewInformationActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("flag", 1);
                        ctx.startActivity(intent);
                    } else if (getAdapterPosition() == 6) {
                        // Indeterminate wait dialog that stays up until one of the update check
                        // methods cancels it; a back press can also close it, but touches outside
                        // cannot.
                        final ProgressDialog mProgressDialog = new ProgressDialog(ctx);
                        mProgressDialog.setMessage("Please Wait...");
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        mProgressDialog.setCancelable(true);
                        mProgressDialog.setIndeterminate(true);
                        mProgressDialog.setCanceledOnTouchOutside(false);
                        mProgressDialog.show();

                        // Waits 2000 ms on the main thread before the check, so the dialog is
                        // visible before any result dialog replaces it.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {

                                String value;
                                try {
                                    Objects.requireNonNull(ctx);
                                    // Missing preference means "true", so the Firebase path is the
                                    // default and any other stored value uses the values
                                    // SplashActivity preloaded.
                                    value = ctx.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).getString("firebaseUseOrNot", "true");
                                    if (value != null) {
                                        if (value.equalsIgnoreCase("true")) {
                                            appUpdateCode(mProgressDialog);
                                        } else {
                                            mysqlappUpdateCode(mProgressDialog);
                                        }
                                    }
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 2000);
                    }

                } else {

                    // Without the info card there are six cards, so position 5 is the version
                    // check here and there is no position 6.
                    if (getAdapterPosition() == 0) {
                        Intent intent = new Intent(ctx, FeedbackActivity.class);
                        intent.putExtra("activityFlag", 1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ctx.startActivity(intent);
                    } else if (getAdapterPosition() == 1) {
                        Intent intent = new Intent(ctx, Invite.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("flag", 1);
                        ctx.startActivity(intent);
                    } else if (getAdapterPosition() == 2) {
                        Intent intent = new Intent(ctx, PrivacyActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("flag", 1);
                        ctx.startActivity(intent);
                    } else if (getAdapterPosition() == 3) {
                        Intent intent = new Intent(ctx, DownloadManagerOwn.class);
                        intent.putExtra("flag", true);
                        ctx.startActivity(intent);
                    }  else if (getAdapterPosition() == 4) {
                        openApp();
                    } else if (getAdapterPosition() == 5) {
                        final ProgressDialog mProgressDialog = new ProgressDialog(ctx);
                        mProgressDialog.setMessage("Please Wait...");
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        mProgressDialog.setCancelable(true);
                        mProgressDialog.setIndeterminate(true);
                        mProgressDialog.setCanceledOnTouchOutside(false);
                        mProgressDialog.show();

                        new Handler().postDelayed(new Runnable() {
                            public void run() {

                                String value;
                                try {
                                    Objects.requireNonNull(ctx);
                                    value = ctx.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).getString("firebaseUseOrNot", "true");
                                    if (value != null) {
                                        if (value.equalsIgnoreCase("true")) {
                                            appUpdateCode(mProgressDialog);
                                        } else {
                                            mysqlappUpdateCode(mProgressDialog);
                                        }
                                    }
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 2000);
                    }
                }
            }
        }

        /**
         * Reports whether the messenger package is installed by asking PackageManager for it; a
         * lookup failure means not installed.
         */
        private boolean appInstalledOrNot() {
            PackageManager packageManager = null;
            // Below KitKat no lookup is made, packageManager stays null, and the method returns
            // true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    Objects.requireNonNull(ctx);
                    packageManager = ctx.getPackageManager();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }


            if (packageManager != null) {
                try {
                    // Only the exception matters here; the returned PackageInfo is not used.
                    packageManager.getPackageInfo("org.telegram.messenger", PackageManager.GET_ACTIVITIES);
                } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                    e.printStackTrace();
                    return false;
                }
            }
            // Reached when the lookup succeeded or when no PackageManager was obtained.
            return true;
        }

        /**
         * Opens the channel link inside the messenger app if it is installed, otherwise sends the
         * user to its store page.
         */
        private void openApp() {
            if (appInstalledOrNot()) {
                try {
                    Intent telegram = new Intent(Intent.ACTION_VIEW);
                    telegram.setData(Uri.parse("https://t.me/examplechannel"));
                    // Setting the package keeps the link from opening in a browser or another app
                    // that handles the same URL.
                    telegram.setPackage("org.telegram.messenger");
                    ctx.startActivity(telegram);
                } catch (WindowManager.BadTokenException | NullPointerException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // Tries the Play Store app first through the market scheme; the catch below
                    // falls back to the store's web page when no app can handle that scheme.
                    Uri uri = Uri.parse("market://details?id=org.telegram.messenger");
                    Intent gotoStore = new Intent(Intent.ACTION_VIEW, uri);
                    ctx.startActivity(gotoStore);
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=org.telegram.messenger");
                    Intent gotoStore = new Intent(Intent.ACTION_VIEW, uri);
                    ctx.startActivity(gotoStore);
                }

            }
        }

        /**
         * Firebase version check: reads a base location from the mixData preference, fetches the
         * version node once, closes the wait dialog and shows either the update dialog or a latest
         * version message.
         */
        private void appUpdateCode(final ProgressDialog mProgressDialog) {

            String mixData = "false";
            try {
                Objects.requireNonNull(ctx);
                // A missing preference yields "false", which skips the network read and only
                // closes the wait dialog.
                mixData = ctx.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).getString("mixData", "false");
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            if (mixData != null && !mixData.equalsIgnoreCase("false")) {
                // The node path is the stored base string with the node name appended, so the
                // stored value must end in whatever separator the path needs.
                final Firebase db = new Firebase(mixData + "jazzeappVersion");

                // Keeps this node cached and synced locally, so later reads can be served from the
                // cache.
                db.keepSynced(true);
                // Fires once with the current data, then removes itself, so the dialog logic runs
                // once per tap.
                db.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {


                        // Runs once for each child under the node, so several children would each
                        // cancel the wait dialog and each show its own result dialog.
                        for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {


                            int firebaseVersion = 0;
                            int currentVersion = 0;

                            String showDialogOrNot = "false";
                            try {
                                // If value is not a number, parseInt throws before showDialogOrNot
                                // is read, so it stays "false" and the latest version message is
                                // shown; a missing child throws NullPointerException instead,
                                // which is not caught here.
                                firebaseVersion = Integer.parseInt(postSnapshot.child("value").getValue().toString());
                                showDialogOrNot = postSnapshot.child("showDialogBoxOrNot").getValue().toString();
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            try {
                                PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
                                try {
                                    // Parses versionName as a double and truncates it, so "3.7"
                                    // becomes 3; a name such as "3.7.1" fails to parse and leaves
                                    // 0.
                                    currentVersion = (int) Double.parseDouble(packageInfo.versionName);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            try {
                                if (mProgressDialog != null) {
                                    // Closes the wait dialog before any result dialog is shown.
                                    mProgressDialog.cancel();
                                }
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                            try {
                                if (showDialogOrNot.equalsIgnoreCase("true")) {

                                    // Uses inequality, not greater than, so a remote version lower
                                    // than the installed one also shows the update dialog. For
                                    // example, value 12 against versionName "11.5" compares 12
                                    // with 11 and shows it.
                                    if (firebaseVersion != currentVersion) {

                                        // Every field read here must exist, or getValue() returns
                                        // null and toString() throws NullPointerException, which
                                        // the outer catch absorbs so that no dialog appears.
                                        updateDialogBox(postSnapshot.child("text").getValue().toString(),
                                                postSnapshot.child("flag").getValue().toString(),
                                                postSnapshot.child("url").getValue().toString(),
                                                Long.parseLong(postSnapshot.child("size").getValue().toString()),
                                                postSnapshot.child("appName").getValue().toString(), postSnapshot.child("backButtonPress").getValue().toString(),
                                                postSnapshot.child("playstoreUpdateShow").getValue().toString());

                                    } else {


                                        // The message dialog can only be closed through its OK
                                        // button.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

                                        builder.setCancelable(false);
                                        builder.setMessage("You are using the latest version of Jazze.")
                                                .setCancelable(false)
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {

                                                        dialog.cancel();
                                                    }
                                                });

                                        AlertDialog alert11 = builder.create();
                                        alert11.setTitle("");

                                        try {
                                            // Show is guarded because the activity may have
                                            // finished while the read was in progress, which
                                            // leaves no valid window token.
                                            alert11.show();
                                        } catch (WindowManager.BadTokenException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {


                                    AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

                                    builder.setCancelable(false);
                                    builder.setMessage("You are using the latest version of Jazze.")
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    dialog.cancel();
                                                }
                                            });

                                    AlertDialog alert11 = builder.create();
                                    alert11.setTitle("");

                                    try {
                                        alert11.show();
                                    } catch (WindowManager.BadTokenException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // On a failed or denied read, the wait dialog is closed and the error message
                    // is shown as a toast.
                    @Override
                    public void onCancelled(FirebaseError firebaseError) {
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                        Toast.makeText(ctx, firebaseError.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            } else if (mProgressDialog != null) {
                mProgressDialog.cancel();
            }
        }

        /**
         * Same decision as appUpdateCode, but synchronous, using the version values already loaded
         * into SplashActivity.mixList instead of a Firebase read.
         */
        private void mysqlappUpdateCode(final ProgressDialog mProgressDialog) {

            int firebaseVersion = 0;
            int currentVersion = 0;

            String showDialogOrNot = "false";
            try {
                // A non-numeric version value throws before the show flag is read, so the latest
                // version message is shown; if mixList was never loaded, a NullPointerException
                // escapes here because only NumberFormatException is caught.
                firebaseVersion = Integer.parseInt(SplashActivity.mixList.getAppVersionValue());
                showDialogOrNot = SplashActivity.mixList.getAppVersionShowDialogBoxOrNot();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            try {
                PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
                try {
                    // Truncates versionName in the same way as the Firebase path, so both sources
                    // compare whole numbers.
                    currentVersion = (int) Double.parseDouble(packageInfo.versionName);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            try {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            try {
                // A null show flag throws NullPointerException, which the catch below absorbs; the
                // wait dialog is already closed at that point.
                if (showDialogOrNot.equalsIgnoreCase("true")) {

                    if (firebaseVersion != currentVersion) {

                        // The size text is parsed with Long.parseLong, so it must be a plain
                        // integer.
                        updateDialogBox(SplashActivity.mixList.getAppVersionText(),
                                SplashActivity.mixList.getAppVersionFlag(),
                                SplashActivity.mixList.getAppVersionUrl(),
                                Long.parseLong(SplashActivity.mixList.getAppVersionSize()),
                                SplashActivity.mixList.getAppVersionAppName(),
                                SplashActivity.mixList.getAppVersionBackButtonPress(),
                                SplashActivity.mixList.getAppVersionPlayStoreUpdateShow());

                    } else {


                        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

                        builder.setCancelable(false);
                        builder.setMessage("You are using the latest version of Jazze.")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.cancel();
                                    }
                                });

                        AlertDialog alert11 = builder.create();
                        alert11.setTitle("");

                        try {
                            alert11.show();
                        } catch (WindowManager.BadTokenException e) {
                            e.printStackTrace();
                        }
                    }
                } else {


                    AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

                    builder.setCancelable(false);
                    builder.setMessage("You are using the latest version of Jazze.")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.cancel();
                                }
                            });

                    AlertDialog alert11 = builder.create();
                    alert11.setTitle("");

                    try {
                        alert11.show();
                    } catch (WindowManager.BadTokenException e) {
                        e.printStackTrace();
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Shows a non-cancellable update dialog with the remote text, records the download link
         * and base file name in this holder and in PlayerActivity, and wires the update button to
         * one of three update routes.
         */
        private void updateDialogBox(String updateText, final String flag, final String link, long size, String appName
                , String backButtonPress, String playStoreApiButton) {

            final View view = LayoutInflater.from(ctx).inflate(R.layout.updatelayout, null);
            final Dialog updatDialog = new Dialog(ctx, R.style.CustomAlertDialog);
            updatDialog.setContentView(view);
            // From KitKat on, the dialog window's current attributes are copied first, so that
            // only width and height change.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Objects.requireNonNull(updatDialog.getWindow());
                layoutParams.copyFrom(updatDialog.getWindow().getAttributes());
            }

            // Sizes the dialog to 90% of the screen in each direction; for a 1080 by 1920 screen
            // that is 972 by 1728 pixels.
            double width = ctx.getResources().getDisplayMetrics().widthPixels * .9;
            layoutParams.width = (int) (width);

            double height = ctx.getResources().getDisplayMetrics().heightPixels * .9;
            layoutParams.height =  (int) (height);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Objects.requireNonNull(updatDialog.getWindow());
                updatDialog.getWindow().setAttributes(layoutParams);
            }

            // Neither back nor an outside touch closes it, so the update button is the only way
            // out.
            updatDialog.setCancelable(false);
            updatDialog.setCanceledOnTouchOutside(false);
            try {
                updatDialog.show();
            } catch (WindowManager.BadTokenException | IllegalStateException e) {
                e.printStackTrace();
            }

            appDownloadLink = link;
            // The full remote name, extension included, is shared through a static field on
            // PlayerActivity.
            PlayerActivity.apkFileName = appName;

            // File name without its extension
            APP_NAME = "";

            // Stops at the first dot, so "player.apk" gives "player", a name with no dot is kept
            // whole, and a name starting with a dot gives an empty string.
            for (int i = 0; i < appName.length(); i++) {
                if (appName.charAt(i) != '.') {
                    APP_NAME = APP_NAME + appName.charAt(i);
                } else {
                    break;
                }
            }
            // The storage permission result reaches the home screen, which downloads its own link and name
            ((PlayerActivity) ctx).appDownloadLink = appDownloadLink;
            ((PlayerActivity) ctx).APP_NAME = APP_NAME;

            // Everything below runs even if show failed above, because the views belong to the
            // inflated layout, not to a visible window.
            TextView text = view.findViewById(R.id.text);
            text.setText(updateText);

            Button update = view.findViewById(R.id.update);
            // Closes the dialog first, then picks the update route.
            update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updatDialog.cancel();

                    // A null flag does nothing beyond closing the dialog.
                    if (flag != null) {
                        // "true" uses the Google Play in-app update and ignores the flag and link.
                        if (playStoreApiButton.equalsIgnoreCase("true")) {
                            updateAppThroughtPlayStoreApi();
                        }else {
                            // Flag "1" opens the link, which is expected to be a store address;
                            // any other value downloads the APK from the link directly.
                            if (flag.equalsIgnoreCase("1")) {
                                goUpdateThroughPlayStore(link);
                            } else {
                                // From Marshmallow on, storage access is a runtime permission, so
                                // the download starts only if it is already granted; otherwise the
                                // prompt is shown and the download waits for the permission
                                // result.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (checkPermission()) {
                                        Toast.makeText(ctx, "Downloading start", Toast.LENGTH_LONG).show();
                                        Objects.requireNonNull(ctx);
                                        // The service saves the file under a DownloadManager/
                                        // folder with the base name without extension.
                                        ctx.startService(DownloadSongService.getDownloadService(ctx, link, "DownloadManager" + "/", APP_NAME));
                                    } else {
                                        requestPermission();
                                    }
                                } else {
                                    Toast.makeText(ctx, "Downloading start", Toast.LENGTH_LONG).show();
                                    Objects.requireNonNull(ctx);
                                    ctx.startService(DownloadSongService.getDownloadService(ctx, link, "DownloadManager" + "/", APP_NAME));
                                }
                            }
                        }
                    }
                }
            });
        }

        /**
         * Opens the given link with any app that handles it; if none does, nothing happens beyond
         * the logged exception.
         */
        private void goUpdateThroughPlayStore(String link) {
            try {
                Uri uri = Uri.parse(link);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                ctx.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

        /**
         * True only when the write storage permission is currently granted.
         */
        private boolean checkPermission() {
            int result = ContextCompat.checkSelfPermission(ctx, WRITE_EXTERNAL_STORAGE);
            return result == PackageManager.PERMISSION_GRANTED;
        }

        /**
         * Both branches request the permission; when the platform says a rationale should be
         * shown, a toast explaining why appears first.
         */
        private void requestPermission() {
            if (ActivityCompat.shouldShowRequestPermissionRationale(ctx, WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(ctx, "Write External Storage permission allows us to do store Apk. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
                ActivityCompat.requestPermissions(ctx, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
            } else {
                ActivityCompat.requestPermissions(ctx, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
            }
        }

        /**
         * Starts a flexible Google Play update if one is available; progress arrives through
         * onStateUpdate.
         */
        private void updateAppThroughtPlayStoreApi() {

            // Creates instance of the manager.
            if (appUpdateManager != null) {
                // Detaches this holder from a previous manager, so repeated taps do not leave
                // several registered listeners.
                appUpdateManager.unregisterListener(this);
            }
            appUpdateManager = AppUpdateManagerFactory.create(ctx);

            // Registers before the update check, so no install state change from the flow is
            // missed.
            appUpdateManager.registerListener(this);
            Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

            // Checks that the platform will allow the specified type of update.
            appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
                // Both conditions must hold; if no update is available or a flexible update is not
                // allowed, nothing is shown to the user.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    // Request the update.
                    try {
                        // The result of this flow comes back to the activity under
                        // MY_REQUEST_CODE.
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, ctx, MY_REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Reacts to install state only when the download has finished; other states are ignored.
         */
        @Override
        public void onStateUpdate(InstallState installState) {
            if (installState.installStatus() == com.google.android.play.core.install.model.InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate();
            }
        }

        /**
         * The snackbar stays until acted on and needs the overview_coordinator_layout view in the
         * current activity layout.
         */
        private void popupSnackbarForCompleteUpdate() {
            Snackbar snackbar =
                    Snackbar.make(
                            ctx.findViewById(R.id.overview_coordinator_layout),
                            "Jazze Update is Completed.",
                            Snackbar.LENGTH_INDEFINITE);
            // completeUpdate installs the downloaded update and restarts the app, using the same
            // manager that ran the flow.
            snackbar.setAction("RESTART", view -> appUpdateManager.completeUpdate());
            snackbar.setActionTextColor(ctx.getResources().getColor(R.color.white_light));
            snackbar.show();
        }

        /**
         * Activity callbacks for the update flow and the permission prompt, reading this holder's
         * request codes, link and file name.
         */
        class activity extends AppCompatActivity {

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                if (requestCode == MY_REQUEST_CODE) {
                    // A declined or failed update flow is started again at once, so the user is
                    // asked again.
                    if (resultCode != RESULT_OK) {
                        updateAppThroughtPlayStoreApi();
                    } else {
                        Toast.makeText(ctx, "Update is Complete Please Restart the App", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                // Only the storage permission prompt from requestPermission is handled here.
                if (requestCode == PERMISSION_REQUEST_CODE) {
                    // Checks each result on its own, so a single granted permission starts one
                    // download and shows one toast.
                    for (int grantResult : grantResults) {
                        if (grantResult == PackageManager.PERMISSION_DENIED) {
                            Toast.makeText(ctx, "Permission Denied", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(ctx, "Downloading start", Toast.LENGTH_LONG).show();
                            Objects.requireNonNull(ctx);
                            // Uses the link and base name stored by updateDialogBox, so a
                            // permission result that arrives before that dialog has run has
                            // nothing to download.
                            ctx.startService(DownloadSongService.getDownloadService(ctx, appDownloadLink, "DownloadManager" + "/", APP_NAME));
                        }
                    }
                }
            }
        }
    }
}
