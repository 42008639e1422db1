/*
 * Launches SplashActivity in several backend and settings states and checks which activity it
 * starts next, what it saves in preferences and which toast it shows. Plain starts must reach
 * PlayerActivity. A key extra is looked up as a shared link, either after an earlier start cached
 * the paths (openLink) or on a fresh install. It resolves to DetailActivity, WebDetailActivity, or
 * the home screen with an expiry toast. Other tests cover the PHP branch, the watchdog when paths
 * never arrive, the push topic subscription, and the app-closed screen and dialog.
 */
package player.limitedtech.jazze;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import player.limitedtech.jazze.Movies.Extra.AppCloseActivity;
import player.limitedtech.jazze.Movies.Movie.Home.DetailActivity;
import player.limitedtech.jazze.Movies.WebSeries.WebDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The splash loads the paths and settings, caches them and opens the home screen, the app-closed screen or a shared video. */
public class StartTest extends StartedAppTest {

    @Test
    public void launchLoadsSettingsAndOpensHome() throws Exception {
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // Waits up to 20 s of app time for the splash to start its next activity.
        Intent next = started(splash, 20000);
        assertNotNull(next);
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        // mixData must begin with the backend's URL; the default of false makes a missing value
        // fail too.
        assertTrue(prefs().getString("mixData", "false").startsWith(backend.BackendServer.url()));
        assertEquals("false", prefs().getString("databaseUseOrNot", null));
    }

    @Test
    public void phpBranchLoadsPathsAndMixDataThenOpensHome() throws Exception {
        // Stores firebaseUseOrNot false and a PHP base path, as if an earlier start had picked the
        // PHP branch.
        phpSettings();
        start();
        // The saved all path and the mixList app name show that both the paths and the mix data
        // were loaded on this branch.
        assertEquals(backend.BackendServer.url() + "/all/", prefs().getString("all", null));
        assertEquals("Jazze", SplashActivity.mixList.getAppVersionAppName());
        // firebaseUseOrNot is still false after the start, so the branch was kept.
        assertEquals("false", prefs().getString("firebaseUseOrNot", null));
    }

    @Test
    public void watchdogOpensHomeWhenThePathsNeverArrive() throws Exception {
        // With the path node null the paths never arrive, leaving only the watchdog to move the
        // splash on.
        put("path", "null");
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // After 25 s of app time the splash has started nothing yet.
        run(25000);
        assertEquals(null, org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity());
        // Within 8 s more the watchdog opens the home screen and shows the slow-internet toast.
        Intent next = started(splash, 8000);
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Your Internet is Very Slow Please Check and Try Again", ShadowToast.getTextOfLatestToast());
    }

    /** Opens a shared link or notification with the given key, after an earlier start cached the paths. */
    private static Intent openLink(String key) throws Exception {
        // start() runs a full launch first, so the second splash finds the paths already in
        // preferences.
        start();
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).putExtra("key", key));
        return started(splash, 10000);
    }

    @Test
    public void sharedLinkOpensItsMovieDetail() throws Exception {
        // The key resolves to the movie Quiet Orbit, whose detail intent carries its name and its
        // /video/ mp4 URL.
        Intent next = openLink("quiet-orbit");
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Quiet Orbit", next.getStringExtra("movieName"));
        assertEquals(backend.BackendServer.url() + "/video/quiet-orbit.mp4", next.getStringExtra("url"));
    }

    @Test
    public void sharedWebSeriesLinkOpensWebDetail() throws Exception {
        // Here the key is a full video URL, not a short name. It resolves to a web-series episode,
        // so WebDetailActivity gets the series key and season.
        Intent next = openLink(backend.BackendServer.url() + "/video/hill-station-diaries-s1e1.mp4");
        assertEquals(WebDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HILLS", next.getStringExtra("key"));
        assertEquals("S1", next.getStringExtra("season"));
    }

    @Test
    public void sharedLinkIsFoundPastAnEntryWithoutAVideo() throws Exception {
        // Adds an allMovie entry with a name and htmlFile but no video; the lookup must pass it
        // and still find Quiet Orbit.
        put("all/allMovie/m00", "{\"movieName\":\"Coming Soon\",\"htmlFile\":\"coming-soon\"}");
        Intent next = openLink("quiet-orbit");
        assertEquals("Quiet Orbit", next.getStringExtra("movieName"));
    }

    @Test
    public void expiredLinkShowsNoticeAndOpensHome() throws Exception {
        // A key that matches no entry sends the user home with the expiry toast.
        Intent next = openLink("no-such-video");
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("This link is expire please watch other videos", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phpLinkIsLookedUpInNotificationMovie() throws Exception {
        // databaseUse true puts the link lookup on the PHP side.
        put("config/jazzeadmob/databaseUse", "\"true\"");
        // paper-boat is a short movie: notificationMovie.php knows it, the Firebase lookup (allMovie, webSeries) does not.
        // On a fresh install the lookup waits for the settings that pick its branch.
        Intent next = started(launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).putExtra("key", "paper-boat")), 10000);
        // paper-boat resolves through the PHP lookup to its detail screen, even though no earlier
        // start ran.
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Paper Boat", next.getStringExtra("movieName"));
    }

    @Test
    public void phpExpiredLinkShowsNoticeAndOpensHome() throws Exception {
        // Same unknown key as the Firebase case, now on the PHP side; it gives the same toast and
        // the same home screen.
        put("config/jazzeadmob/databaseUse", "\"true\"");
        Intent next = openLink("no-such-video");
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("This link is expire please watch other videos", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkOnAFreshInstallLoadsThePathsThenOpensTheVideo() throws Exception {
        // No start() runs first, so the splash must load the paths before it can resolve the key.
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).putExtra("key", "quiet-orbit"));
        Intent next = started(splash, 10000);
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        // The all path was saved by this same launch.
        assertEquals(backend.BackendServer.url() + "/all/", prefs().getString("all", null));
    }

    @Test
    public void linkIsFoundInTheListsTheHomeScreenCached() throws Exception {
        // home() reaches the home screen and waits until its lists are cached.
        home();
        // With allMovie removed from the backend, Quiet Orbit can only be found in those cached
        // lists.
        put("all/allMovie", "null");
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).putExtra("key", "quiet-orbit"));
        Intent next = started(splash, 10000);
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Quiet Orbit", next.getStringExtra("movieName"));
    }

    @Test
    public void startSubscribesToThePushTopic() throws Exception {
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // Waits until the topic node mentions a token, then checks the whole node: exactly the
        // local instance token, set to true.
        until(() -> get("fcm/topics/jazzeAll").contains("token"));
        assertEquals("{\"local-instance-token\":true}", get("fcm/topics/jazzeAll"));
    }

    @Test
    public void closedAppOpensAppCloseActivity() throws Exception {
        // With appClose on and a closing text stored, the splash must open AppCloseActivity
        // instead of the home screen.
        put("config/jazzeadmob/appClose", "\"true\"");
        // The first start after the backend switched to PHP comes through the Firebase settings, with no mixList yet.
        put("config/jazzeadmob/forPathFirebaseUseOrNot", "\"false\"");
        put("config/jazzeappClose/c1/text", "\"Back at nine\"");
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Intent next = started(splash, 20000);
        assertEquals(AppCloseActivity.class.getName(), next.getComponent().getClassName());
        // The close screen shows the stored text, followed by a newline as texts reports it.
        assertTrue(texts(launch(AppCloseActivity.class, next)).contains("Back at nine\n"));
    }

    /**
     * Waits for a dialog holding an exit button, checks its maintenance message, and checks that
     * Exit finishes the home screen.
     */
    private static void assertClosedNoticeExits(PlayerActivity home) throws Exception {
        Dialog notice = dialogWith(R.id.exit);
        assertTrue(notice.isShowing());
        assertEquals("The app is under maintenance", ((TextView) notice.findViewById(R.id.text)).getText().toString());
        notice.findViewById(R.id.exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeShowsTheAppClosedNoticeAndExits() throws Exception {
        // With the closed value set on the Firebase side, the home screen itself shows the notice.
        put("config/jazzeappClose/c1/value", "\"true\"");
        assertClosedNoticeExits(home());
    }

    @Test
    public void phpHomeShowsTheAppClosedNoticeFromMixData() throws Exception {
        phpSettings();
        // On the PHP branch the closed flag comes from the mix data instead.
        put("php/allMixData/jazze/AppCloseValue", "\"true\"");
        assertClosedNoticeExits(home());
    }
}
