/*
 * Follows the routes the app itself takes to DrivePlayer, Youtube and TrailerPlayer. Each test
 * runs the splash screen so the paths and settings are cached, then taps through a movie's detail
 * screen built by fromDetail() and opens the player from the intent it recorded. The tests then
 * check what the player starts, plays or toasts, and what it writes to the user's recently-watched
 * node. Players are opened with open(), which closes them after each test.
 */
package player.limitedtech.jazze;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import player.limitedtech.jazze.Movies.Player.DrivePlayer;
import player.limitedtech.jazze.Movies.Player.TrailerPlayer;
import player.limitedtech.jazze.Movies.Player.Youtube;
import player.limitedtech.jazze.Movies.Recent.RecentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** DrivePlayer, Youtube and TrailerPlayer, reached from a movie's detail screen. */
public class OtherPlayersTest extends PlayerPaths {

    /** The rows of the library's recently-watched list (the tree holds two before the test). */
    private int libraryRows() throws Exception {
        // Uses open() rather than launch(), so the library screen is closed after the test like
        // the players are.
        RecentActivity library = open(RecentActivity.class, new Intent(RuntimeEnvironment.getApplication(), RecentActivity.class));
        return ((RecyclerView) library.findViewById(R.id.recentlist)).getAdapter().getItemCount();
    }

    @Test
    public void drivePlayerOpensTheDriveLinkOnceNoAdFills() throws Exception {
        // With activity set to 3, the detail screen's play button starts DrivePlayer, as the
        // assertion below checks.
        put("all/allMovie/m03/activity", "\"3\"");
        startApp();
        Intent intent = fromDetail("all/allMovie/m03", R.id.playLayout, R.id.button1);
        assertEquals(DrivePlayer.class.getName(), intent.getComponent().getClassName());
        DrivePlayer drive = open(DrivePlayer.class, intent);
        // Waits up to 100 ms for the intent that DrivePlayer hands on, once no ad is shown.
        Intent view = started(drive, 100);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(node("all/allMovie/m03").getString("videoUrl")), view.getData());
        // No package is set, so Android chooses the app that opens the link. The next test
        // installs the Drive app and expects the intent to name it.
        assertNull(view.getPackage());
        // The entry is looked up by its htmlFile. childWith fails if two entries match, so this
        // also checks that playing writes one entry, not two.
        JSONObject recent = childWith("user/jazzeRecentWatch/PRI98036", "htmlFile", "quiet-orbit");
        assertEquals("3", recent.getString("activity"));
        // Three rows: the two entries the tree holds before the test, plus the one DrivePlayer
        // just wrote.
        assertEquals(3, libraryRows());
    }

    @Test
    public void drivePlayerHandsTheLinkToTheDriveAppWhenInstalled() throws Exception {
        put("all/allMovie/m03/activity", "\"3\"");
        startApp();
        Intent intent = fromDetail("all/allMovie/m03", R.id.playLayout, R.id.button1);
        PackageInfo drive = new PackageInfo();
        drive.packageName = "com.google.android.apps.docs";
        // Registers the package with Robolectric's package manager, so DrivePlayer finds the Drive
        // app installed.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(drive);
        Intent view = started(open(DrivePlayer.class, intent), 100);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.google.android.apps.docs", view.getPackage());
    }

    @Test
    public void youtubeCuesAndPlaysTheVideoIdOnceNoAdFills() throws Exception {
        startApp();
        Intent intent = fromDetail("all/allMovie/m07", R.id.playLayout, R.id.button1);
        assertEquals(Youtube.class.getName(), intent.getComponent().getClassName());
        Youtube youtube = open(Youtube.class, intent);
        // The player screen shows the cued video id, m07's, as text.
        assertTrue(texts(youtube).contains("\u25B6 yt-midnight-laughs\n"));
        assertEquals("Midnight Laughs", childWith("user/jazzeRecentWatch/PRI98036", "htmlFile", "midnight-laughs").getString("movieName"));
        assertEquals(3, libraryRows());
    }

    @Test
    public void trailerButtonPlaysTheTrailer() throws Exception {
        startApp();
        Intent intent = fromDetail("all/allMovie/m02", R.id.trailerButton);
        // The trailer button sends the movie's directSecond link as the url extra.
        assertEquals(node("all/allMovie/m02").getString("directSecond"), intent.getStringExtra("url"));
        TrailerPlayer trailer = open(TrailerPlayer.class, intent);
        // After open's two seconds of running, the player must both want to play and have moved
        // past position 0, which shows the trailer really plays.
        assertTrue(exo(trailer).getPlayWhenReady() && exo(trailer).getCurrentPosition() > 0);
        assertEquals(View.GONE, trailer.findViewById(R.id.bar).getVisibility());
    }

    @Test
    public void aBrokenTrailerLinkSaysSo() throws Exception {
        // The link points at a path under /gone/, which the assertion expects to fail to play, so
        // the screen must show its toast.
        put("all/allMovie/m02/directSecond", "\"" + BackendServer.url() + "/gone/iron-harbour-trailer.mp4\"");
        startApp();
        open(TrailerPlayer.class, fromDetail("all/allMovie/m02", R.id.trailerButton));
        assertEquals("Trailer can not be played right now", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adIdsNotYetCachedAreFetchedAndDriveAndYoutubeStillStartAtOnce() throws Exception {
        put("all/allMovie/m03/activity", "\"3\"");
        startApp();
        // Both intents are taken before the pref is cleared, so the splash-cached ad id is gone
        // only when each player opens.
        Intent drive = fromDetail("all/allMovie/m03", R.id.playLayout, R.id.button1);
        Intent youtube = fromDetail("all/allMovie/m07", R.id.playLayout, R.id.button1);
        // Without the cached id the player has to fetch it. The assertion checks that it still
        // hands on the Drive link within 100 ms instead of waiting for the fetch.
        prefs().edit().remove("admobinterstitialId").apply();
        assertEquals(Intent.ACTION_VIEW, started(open(DrivePlayer.class, drive), 100).getAction());
        prefs().edit().remove("admobinterstitialId").apply();
        assertTrue(texts(open(Youtube.class, youtube)).contains("\u25B6 yt-midnight-laughs\n"));
    }
}
