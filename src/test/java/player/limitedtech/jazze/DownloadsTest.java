/*
 * Covers downloads end to end: the detail screen's download button, the download screen, the
 * service that fetches a file, the list of finished downloads and the other-app banner on the home
 * screen. Screens never run DownloadSongService on their own here; runStartedService picks up the
 * intent the app passed to startService and runs the service until it stops itself. Files are
 * checked in the DownloadManager folder of the app's external files directory, so file name and
 * size show what the service saved.
 */
package player.limitedtech.jazze;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.BackendServer;
import player.limitedtech.jazze.Lib.DownloadSongService;
import player.limitedtech.jazze.Movies.Download.DownloadManagerOwn;
import player.limitedtech.jazze.Movies.Download.InnerDownloadActivity;
import player.limitedtech.jazze.Movies.Movie.Home.DetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The download screen, DownloadSongService, the other-app banner and the Download Manager. */
public class DownloadsTest extends AppTest {

    /**
     * The service's folder is "DownloadManager" under getExternalFilesDir(null), matching the
     * "DownloadManager/" argument given to getDownloadService below.
     */
    private static File downloaded(String name) {
        return new File(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DownloadManager"), name);
    }

    /** Runs the service the app last started (startService) until it stops itself; returns its intent. */
    private static Intent runStartedService() throws Exception {
        // Fails unless the next recorded start is DownloadSongService, so each call consumes
        // exactly one pending start and tests stay in step with the app.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadSongService.class.getName(), intent.getComponent().getClassName());
        // startCommand(0, 1) delivers the intent with no flags and start id 1.
        ServiceController<DownloadSongService> service = Robolectric.buildService(DownloadSongService.class, intent).create().startCommand(0, 1);
        // Polls at most 50 times with run(200), about 10 s, until the service calls stopSelf; a
        // service that never stops just ends the wait and leaves the assertions to fail.
        for (int i = 0; i < 50 && !Shadows.shadowOf(service.get()).isStoppedBySelf(); i++) run(200);
        return intent;
    }

    private static PlayerActivity home() throws Exception {
        // The splash's next intent is launched as the home screen, so the home screen sees what
        // the splash cached.
        return launch(PlayerActivity.class, started(launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN)), 20000));
    }

    @Test
    public void detailDownloadSavesTheVideoInDownloadManager() throws Exception {
        started(launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN)), 20000); // caches the paths and flags
        // The second splash start carries the key extra and so leads to the detail screen of that
        // movie.
        Intent detailIntent = started(launch(SplashActivity.class, new Intent().putExtra("key", "river-of-lanterns")), 20000);
        DetailActivity detail = launch(DetailActivity.class, detailIntent);
        detail.findViewById(R.id.downloadIcon).performClick();
        Intent inner = started(detail, 1000);
        assertEquals(InnerDownloadActivity.class.getName(), inner.getComponent().getClassName());
        InnerDownloadActivity download = launch(InnerDownloadActivity.class, inner);
        assertTrue(texts(download).contains("River of Lanterns"));
        download.findViewById(R.id.downloadFirst).performClick();
        assertEquals(BackendServer.url() + "/video/river-of-lanterns.mp4", runStartedService().getStringExtra("url"));
        // The served video is 16 bytes long, so this length shows the whole body reached the file
        // named after the movie.
        assertEquals(16, downloaded("River of Lanterns.mp4").length());
        assertEquals("River of Lanterns.mp4 downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadsButtonListsTheFilesAndOpensOne() throws Exception {
        // A finished download is produced up front by starting the service directly, so the list
        // screen has one completed file to show.
        RuntimeEnvironment.getApplication().startService(DownloadSongService.getDownloadService(
                RuntimeEnvironment.getApplication(), BackendServer.url() + "/video/iron-harbour.mp4", "DownloadManager/", "Iron Harbour.mp4"));
        runStartedService();
        PlayerActivity home = home();
        home.findViewById(R.id.downloadListButton).performClick();
        DownloadManagerOwn list = launch(DownloadManagerOwn.class, started(home, 1000));
        String shown = texts(list);
        assertTrue(shown.contains("Completed (1)"));
        assertTrue(shown.contains("Iron Harbour.mp4"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        rows.getChildAt(0).performClick();
        Intent open = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The view intent points at the saved file itself, with the video/mp4 type, so another app
        // can play it.
        assertEquals(downloaded("Iron Harbour.mp4").getAbsolutePath(), open.getData().getPath());
        assertEquals("video/mp4", open.getType());
    }

    @Test
    public void drawerDownloadManagerWithNoDownloads() throws Exception {
        Intent intent = DrawerScreensTest.drawerItem("Download Manager");
        assertEquals(DownloadManagerOwn.class.getName(), intent.getComponent().getClassName());
        // With an empty folder the list reports zero completed downloads and an empty-state
        // message.
        String shown = texts(launch(DownloadManagerOwn.class, intent));
        assertTrue(shown.contains("Completed (0)"));
        assertTrue(shown.contains("No downloads yet"));
    }

    @Test
    public void otherAppBannerDownloadsTheApp() throws Exception {
        // The config flag turns on the other-app banner on the home screen.
        put("config/jazzedownloadOtherApkFile/value", "\"true\"");
        PlayerActivity home = home();
        assertTrue(texts(home).contains("Get our other app"));
        home.findViewById(R.id.downloadButton).performClick();
        assertEquals("Downloading start", ShadowToast.getTextOfLatestToast());
        runStartedService();
        // The saved file is named from the other app's name setting; the PHP test below sets that
        // name to "Other PHP" and gets a file of that name.
        assertEquals(16, downloaded("Other").length());
    }

    @Test
    public void otherAppBannerInPhpMode() throws Exception {
        // These preferences put the app into PHP mode before the splash runs, with the PHP base
        // path pointing at the backend server.
        prefs().edit().putString("firebaseUseOrNot", "false").putString("mysqlPathForAllPath", BackendServer.url() + "/").apply();
        put("php/allMixData/jazze/AdmobForPathFirebaseUseOrNot", "\"false\"");
        put("php/allMixData/jazze/DownloadOtherApkFileValue", "\"true\"");
        put("php/allMixData/jazze/DownloadOtherApkFileAppName", "\"Other PHP\"");
        PlayerActivity home = home();
        assertTrue(texts(home).contains("Get our other app"));
        home.findViewById(R.id.downloadButton).performClick();
        runStartedService();
        assertEquals(16, downloaded("Other PHP").length());
    }

    @Test
    public void missingOrBrokenLinksDownloadNothing() throws Exception {
        // "FALSE" in both download links means no link, so the screen shows its notice and hides
        // the first download button.
        InnerDownloadActivity none = launch(InnerDownloadActivity.class, new Intent()
                .putExtra("movieName", "Midnight Laughs").putExtra("activity", "2")
                .putExtra("downloadUrlFirst", "FALSE").putExtra("downloadUrlSecond", "FALSE"));
        assertTrue(texts(none).contains("No download link is available for this video yet."));
        assertEquals(View.GONE, none.findViewById(R.id.downloadFirst).getVisibility());

        // A link under /gone/ does not serve the file, so the service reports failure.
        InnerDownloadActivity broken = launch(InnerDownloadActivity.class, new Intent()
                .putExtra("movieName", "Quiet Orbit").putExtra("downloadUrlFirst", BackendServer.url() + "/gone/quiet-orbit.mp4"));
        broken.findViewById(R.id.downloadFirst).performClick();
        runStartedService();
        assertEquals("Download of Quiet Orbit.mp4 failed", ShadowToast.getTextOfLatestToast());
        // After a failed download no file with the movie's name is left in the folder.
        assertFalse(downloaded("Quiet Orbit.mp4").exists());
    }
}
