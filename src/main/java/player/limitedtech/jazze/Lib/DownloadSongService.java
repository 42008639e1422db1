/*
 * Runs each download as a started service. A caller builds the intent with getDownloadService, and
 * onStartCommand validates the extras, shows a starting toast and copies the URL's body to a file
 * on a new thread. Every toast and the final stopSelf are posted to the main looper through one
 * shared Handler, so UI work never runs on the download thread. Each start id is stopped once its
 * own download finishes, whether it succeeded or failed.
 */
package player.limitedtech.jazze.Lib;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Downloads a URL into a folder of the app's external files directory, telling the user when it starts and ends.
public class DownloadSongService extends Service {

    /**
     * Extra keys shared by getDownloadService and onStartCommand; the two must agree.
     */
    private static final String EXTRA_URL = "url", EXTRA_FOLDER = "folder", EXTRA_NAME = "name";

    /**
     * Bound to the main looper so toasts and stopSelf run on the UI thread even when posted from
     * the download thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The folder may be null; onStartCommand then saves the file directly in the external files
     * directory.
     */
    public static Intent getDownloadService(Context context, String url, String folder, String name) {
        return new Intent(context, DownloadSongService.class)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_FOLDER, folder)
                .putExtra(EXTRA_NAME, name);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Without a URL or file name nothing can be saved, so only this start id is stopped and
        // the service is not recreated.
        if (intent == null || intent.getStringExtra(EXTRA_URL) == null || intent.getStringExtra(EXTRA_NAME) == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String url = intent.getStringExtra(EXTRA_URL);
        final String folder = intent.getStringExtra(EXTRA_FOLDER) == null ? "" : intent.getStringExtra(EXTRA_FOLDER);
        final String name = intent.getStringExtra(EXTRA_NAME);
        toast("Downloading " + name + "...");
        // The network copy runs off the main thread, because Android forbids network access on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done = download(url, new File(getExternalFilesDir(null), folder), name);
                toast(done ? name + " downloaded" : "Download of " + name + " failed");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // stopSelf(startId) ends the service only when startId is the most recent
                        // start, so an overlapping later download keeps it alive.
                        stopSelf(startId);
                    }
                });
            }
        }).start();
        return START_NOT_STICKY;
    }

    /**
     * Returns true only after the whole body has been written. A folder that cannot be created, a
     * non-200 response, or an IO or argument error gives false.
     */
    private boolean download(String url, File dir, String name) {
        HttpURLConnection connection = null;
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return false;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(true);
            // Any status other than 200, including 206 or a redirect that was not followed, counts
            // as failure before any file is opened.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // Both streams close even if a read or write throws. An existing file with the same
            // name is overwritten.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(new File(dir, name))) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void toast(final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service is used only through startService, never bound.
        return null;
    }
}
