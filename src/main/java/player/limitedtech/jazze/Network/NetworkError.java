/*
 * Ties a connectivity receiver and a non-cancelable dialog to one activity at a time.
 * checkInternet, called from onStart, registers the receiver and checks at once, and each
 * broadcast checks again, showing the dialog when offline and dismissing it when back online.
 * cancelDailogBox, called from onPause, only dismisses the dialog, while ondestory, called from
 * onStop, also unregisters the receiver.
 */
package player.limitedtech.jazze.Network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// Watches connectivity for a screen and shows a no-internet dialog while the device is offline.
public class NetworkError {

    private AlertDialog dialog;
    private BroadcastReceiver receiver;

    public void checkInternet(final Activity activity) {
        // Clears any earlier registration first, so calling this twice leaves only one receiver.
        ondestory(activity);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                update(activity);
            }
        };
        activity.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // The first check does not wait for a broadcast, so an activity opened while offline shows
        // the dialog right away.
        update(activity);
    }

    public void cancelDailogBox() {
        // dismiss can throw IllegalArgumentException once the dialog's window is gone; that is
        // logged, and the field is cleared either way.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        dialog = null;
    }

    public void ondestory(Activity activity) {
        if (receiver != null) {
            try {
                activity.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            receiver = null;
        }
        cancelDailogBox();
    }

    private void update(Activity activity) {
        if (isOnline(activity)) {
            cancelDailogBox();
        } else if ((dialog == null || !dialog.isShowing()) && !activity.isFinishing()) {
            dialog = new AlertDialog.Builder(activity)
                    .setTitle("No Internet Connection")
                    .setMessage("You are offline. Please check your internet connection; this message closes once you are back online.")
                    .setCancelable(false)
                    .create();
            dialog.show();
        }
    }

    private boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
