/*
 * Drives the home screen under Robolectric against BackendServer's settings and catalogue, one
 * scenario per test. A test first writes settings nodes with put, then launches PlayerActivity,
 * either directly or through an ActivityController so it can step the lifecycle itself. It then
 * acts on a view and reads back what the screen produced: the next started activity or service,
 * the latest dialog or toast, the shared preferences the app wrote, or backend nodes. Tests whose
 * names start with php switch the settings to the script branch first and expect the same
 * behaviour through it. Private helpers hold the steps that such a pair shares, so the two tests
 * differ only in the settings written before launch.
 */
package player.limitedtech.jazze;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import player.limitedtech.jazze.Lib.DownloadSongService;
import player.limitedtech.jazze.Movies.Download.DownloadManagerOwn;
import player.limitedtech.jazze.Movies.Extra.NewInformationActivity;
import player.limitedtech.jazze.Movies.Movie.Home.DetailActivity;
import player.limitedtech.jazze.Movies.Search.SearchActivity;
import player.limitedtech.jazze.NavigiationDrawer.FeedbackActivity;
import player.limitedtech.jazze.NavigiationDrawer.Invite;
import player.limitedtech.jazze.NavigiationDrawer.PrivacyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home screen (PlayerActivity) as the splash opens it. */
public class HomeTest extends StartedAppTest {

    /**
     * Class name of an explicit intent's target; it would throw on an implicit intent with no
     * component, which is why the external store-link row below is checked by its data string
     * instead.
     */
    private static String component(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void flagExtraPicksOneOfTheFourTabs() throws Exception {
        // Flag 2 lands on pager page 3, the last of the four tabs, so the flag value is not simply
        // the tab index; these assertions pin that mapping down.
        PlayerActivity home = launch(PlayerActivity.class, start().putExtra("flag", 2));
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Short Movies", tabs.getTabAt(3).getText());
        assertEquals(3, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(3, tabs.getSelectedTabPosition());
        // The splash's own intent (no flag) shows Movies with its tab selected, so one tap opens Just Added.
        PlayerActivity plain = launch(PlayerActivity.class, start());
        TabLayout plainTabs = plain.findViewById(R.id.tab_layout);
        assertEquals(1, plainTabs.getSelectedTabPosition());
        plainTabs.getTabAt(0).select();
        assertEquals(0, ((ViewPager) plain.findViewById(R.id.pager)).getCurrentItem());
    }

    /**
     * The activity is only created at first, so the loading layout can be checked before start and
     * resume let the load finish. Then the full lifecycle runs and the test polls until the
     * catalogue is cached. allMovieField tells the two branches' cached records apart: a movieName
     * field for the default branch, an id field for the script branch.
     */
    private static void assertFirstRunLoad(String allMovieField) throws Exception {
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, start()).create();
        PlayerActivity home = controller.get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.loadingLayout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.pager).getVisibility());
        controller.start().resume().visible();
        until(StartedAppTest::catalogueCached);
        assertTrue(catalogueCached());
        assertEquals(View.GONE, home.findViewById(R.id.loadingLayout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.pager).getVisibility());
        // The flag is read with default true, so this passes only if the app explicitly wrote
        // false after the first load.
        assertFalse(prefs().getBoolean("movieFirstTimeLoadDataComplete", true));
        assertTrue(prefs().getString("AllListMovieData", "").contains(allMovieField));
        // This second activity is created but never started, yet its loading layout is already
        // gone: the cache and the first-run flag left in preferences by the first run decide it at
        // create time.
        PlayerActivity again = Robolectric.buildActivity(PlayerActivity.class, start()).create().get();
        assertEquals(View.GONE, again.findViewById(R.id.loadingLayout).getVisibility());
    }

    @Test
    public void firstStartLoadsTheCatalogueBehindTheLoadingScreen() throws Exception {
        assertFirstRunLoad("\"movieName\":\"Paper Kites\"");
    }

    @Test
    public void phpFirstStartLoadsTheCatalogueFromTheScripts() throws Exception {
        // Only databaseUse is switched here, unlike the tests that call phpSettings; that single
        // setting is enough for the catalogue to come from the scripts, whose records carry an id.
        put("config/jazzeadmob/databaseUse", "\"true\"");
        assertFirstRunLoad("\"id\":\"9\"");
    }

    /**
     * The poster's click listener is polled for because it may not be set yet when home() returns.
     * The drawer is opened before the click, and the detail intent must name the movie shown on
     * the poster.
     */
    private static void assertPosterOpensQuietOrbit(PlayerActivity home) throws Exception {
        View poster = home.findViewById(R.id.silderLinear).findViewById(R.id.poster);
        until(poster::hasOnClickListeners);
        openDrawer(home);
        poster.performClick();
        Intent detail = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), component(detail));
        assertEquals("Quiet Orbit", detail.getStringExtra("movieName"));
    }

    @Test
    public void drawerPosterOpensItsDetail() throws Exception {
        assertPosterOpensQuietOrbit(home());
    }

    @Test
    public void phpDrawerPosterComesFromSliderPosterScript() throws Exception {
        put("config/jazzeadmob/databaseUse", "\"true\"");
        assertPosterOpensQuietOrbit(home());
    }

    @Test
    public void drawerMenuOpensEachScreen() throws Exception {
        PlayerActivity home = home();
        // Eight rows are checked by title, but screens has only six entries, so Check For Update
        // and Version 2.0 are compared by title and never clicked. A null entry marks the row that
        // opens an external app's store page rather than one of this app's screens, so its data
        // string is compared instead of a class name.
        String[] titles = {"Movie Suggestion", "Invite Friends", "Privacy Policy", "Download Manager", "Join Telegram", "New Info", "Check For Update", "Version 2.0"};
        Class<?>[] screens = {FeedbackActivity.class, Invite.class, PrivacyActivity.class, DownloadManagerOwn.class, null, NewInformationActivity.class};
        for (int i = 0; i < titles.length; i++) {
            View row = drawerRow(home, i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.text)).getText().toString());
            if (i >= screens.length) continue;
            row.performClick();
            Intent next = Shadows.shadowOf(home).getNextStartedActivity();
            if (screens[i] == null) assertEquals("market://details?id=org.telegram.messenger", next.getDataString());
            else assertEquals(screens[i].getName(), component(next));
        }
    }

    @Test
    public void withoutNewInfoTheMenuSkipsItAndChecksForUpdate() throws Exception {
        // With newInfoShowIconOrNot false, the toolbar's New Info button is hidden and its drawer
        // row is dropped, so the row at index 5 becomes Check For Update.
        put("config/jazzeadmob/newInfoShowIconOrNot", "\"false\"");
        PlayerActivity home = home();
        assertEquals(View.GONE, home.findViewById(R.id.newInformationButton).getVisibility());
        View row = drawerRow(home, 5);
        assertEquals("Check For Update", ((TextView) row.findViewById(R.id.text)).getText().toString());
        row.performClick();
        // The update check shows a ProgressDialog first; waiting until the latest dialog is no
        // longer one reaches the result dialog with its message.
        until(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("You are using the latest version of Jazze.", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void toolbarButtonsOpenSearchDownloadsAndNewInfo() throws Exception {
        // setup() runs create through visible, and the fixed 2 s wait lets startup work settle
        // before any button is clicked.
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, start()).setup();
        run(2000);
        PlayerActivity home = controller.get();
        int[] buttons = {R.id.searchButton, R.id.downloadListButton, R.id.newInformationButton};
        Class<?>[] screens = {SearchActivity.class, DownloadManagerOwn.class, NewInformationActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), component(Shadows.shadowOf(home).getNextStartedActivity()));
            // After each launch, the lifecycle is stepped back to resumed, as when the user
            // returns from the opened screen, so the next button is clicked on a foreground
            // activity.
            controller.pause().stop().restart().start().resume();
        }
    }

    @Test
    public void ownBannerShowsTheServersAdAndOpensItsLink() throws Exception {
        PlayerActivity home = home();
        // The app's own banner is visible by default. Its image is polled for a listener, the
        // served ad list is cached in bannerAdLayoutList, and a click opens the ad's link, the
        // backend root, with ACTION_VIEW.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ownBannerLayout).getVisibility());
        View banner = home.findViewById(R.id.ownBannerLayout).findViewById(R.id.imageView);
        until(banner::hasOnClickListeners);
        assertTrue(prefs().getString("bannerAdLayoutList", "").contains("banner-ad-1-h.png"));
        banner.performClick();
        Intent ad = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        assertEquals(BackendServer.url() + "/", ad.getDataString());
    }

    @Test
    public void adBannerTakesTheBottomWhenOwnBannersAreOff() throws Exception {
        // adLayout false hides the app's own banner, and the bottom goes to the ad library's
        // AdView, placed as the first child of banner_container.
        put("config/jazzeadmob/adLayout", "\"false\"");
        PlayerActivity home = home();
        assertEquals(View.GONE, home.findViewById(R.id.ownBannerLayout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.adverstimentLayout).getVisibility());
        assertTrue(((ViewGroup) home.findViewById(R.id.adverstimentLayout).findViewById(R.id.banner_container)).getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    private static Dialog updateDialog() throws Exception {
        // Finds the dialog that holds the update button and checks that it shows the served text;
        // both update tests go through here before clicking that button.
        Dialog update = dialogWith(R.id.update);
        assertTrue(update.isShowing());
        assertEquals("A new version is available", ((TextView) update.findViewById(R.id.text)).getText().toString());
        return update;
    }

    @Test
    public void newerVersionPromptsAndUpdateOpensTheLink() throws Exception {
        // With this version record (value 3, dialog enabled, a url), the update button is expected
        // to open that url as the next started activity.
        put("config/jazzeappVersion/v1", "{\"value\":\"3\",\"showDialogBoxOrNot\":\"true\",\"text\":\"A new version is available\",\"flag\":\"1\",\"url\":\"https://store.example/jazze\",\"size\":\"12\",\"appName\":\"Jazze.apk\",\"backButtonPress\":\"true\",\"playstoreUpdateShow\":\"false\",\"imageUrl\":\"x\"}");
        PlayerActivity home = home();
        updateDialog().findViewById(R.id.update).performClick();
        assertEquals("https://store.example/jazze", Shadows.shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void phpNewerVersionPromptsAndUpdateDownloadsTheApk() throws Exception {
        phpSettings();
        put("php/allMixData/jazze/AppVersionValue", "\"3\"");
        put("php/allMixData/jazze/AppVersionShowDialogBoxOrNot", "\"true\"");
        // Write access to storage is granted before launch, because this branch's update button
        // hands the APK url to DownloadSongService, which is checked as the next started service.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PlayerActivity home = home();
        updateDialog().findViewById(R.id.update).performClick();
        Intent download = Shadows.shadowOf(home).getNextStartedService();
        assertEquals(DownloadSongService.class.getName(), component(download));
        assertEquals(BackendServer.url() + "/video/jazze.apk", download.getStringExtra("url"));
    }

    @Test
    public void ratePromptOpensTheStoreOnce() throws Exception {
        put("config/jazzeshowRatingBox/value", "\"true\"");
        PlayerActivity home = home();
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate this App", Shadows.shadowOf(rate).getTitle().toString());
        // The positive button opens this app's store page. It also writes showRatingBox false,
        // read here with default true, so the write must really happen; the short run lets the
        // click's handling finish first.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(100);
        assertEquals("market://details?id=player.limitedtech.jazze", Shadows.shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(prefs().getBoolean("showRatingBox", true));
    }

    @Test
    public void phpRatePromptComesFromMixData() throws Exception {
        phpSettings();
        put("php/allMixData/jazze/ShowRatingBoxValue", "\"true\"");
        home();
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Rate this App", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    /** The share-the-app dialog (armed by playing videos), with one app that takes text and APKs; taps that app's tile. */
    private static Intent shareToChatApp(boolean link) throws Exception {
        put("config/jazzeShareBox/value", "\"true\"");
        // A single resolver entry that answers ACTION_SEND for both plain text and APK types, so
        // the share dialog's list has this app as its first tile.
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.name = "com.chat.Share";
        chat.activityInfo.packageName = "com.chat";
        chat.activityInfo.applicationInfo = new ApplicationInfo();
        chat.activityInfo.applicationInfo.packageName = "com.chat";
        for (String type : new String[]{"text/plain", "application/vnd.android.package-archive"})
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType(type), chat);
        Intent toHome = start();
        // playVideoFirstTime true arms the share dialog on this launch, and dialogWith finds the
        // dialog holding the share icon list.
        prefs().edit().putBoolean("playVideoFirstTime", true).commit();
        PlayerActivity home = launch(PlayerActivity.class, toHome);
        Dialog share = dialogWith(R.id.shareIconList);
        // link true taps button_1 to share a link as text. false leaves the default, which sends
        // the APK file as a stream, as the APK test shows.
        if (link) share.findViewById(R.id.button_1).performClick();
        run(100);
        View tile = ((RecyclerView) share.findViewById(R.id.shareIconList)).getChildAt(0);
        // The tile is tapped with a real down/up pair dispatched to its parent, 5 px inside the
        // tile's top-left corner, so the list's own touch handling picks the item.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            ((View) tile.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now, action, tile.getLeft() + 5, tile.getTop() + 5, 0));
        // Picking a tile closes the dialog, stores shareApkBox true, and sends an intent limited
        // to the chosen app's package.
        assertFalse(share.isShowing());
        assertTrue(prefs().getBoolean("shareApkBox", false));
        Intent sent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("com.chat", sent.getPackage());
        return sent;
    }

    @Test
    public void shareBoxSendsTheShortLinkToTheChosenApp() throws Exception {
        // The link text starts with the install message and puts the short link on its own line.
        String text = shareToChatApp(true).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Install this Amazing App") && text.contains("\nhttps://links.example/"));
    }

    @Test
    public void phpShareBoxSendsTheDirectLinkFromMixData() throws Exception {
        // In the script branch with AppDownloadLinkShowOrNot true, the text ends with the
        // backend's direct APK url instead of a short link.
        phpSettings();
        put("php/allMixData/jazze/ShareBoxValue", "\"true\"");
        put("php/allMixData/jazze/AppDownloadLinkShowOrNot", "\"true\"");
        String text = shareToChatApp(true).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("\n" + BackendServer.url() + "/video/jazze.apk"));
    }

    @Test
    public void shareBoxSendsTheApkToTheChosenApp() throws Exception {
        // Without the link tap, the stream extra names the APK file under ExtractedApk.
        Intent sent = shareToChatApp(false);
        assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/ExtractedApk/Jazze.apk"));
    }

    @Test
    public void homeRegistersTheDeviceOnceAndReadsBackItsSuggestions() throws Exception {
        // The home screen stores a code in myRefer and writes a user record under it, tagged with
        // the app name. Feedback sent from the first drawer row, Movie Suggestion, is read back
        // into MyObject once the home screen is back in the foreground. A later home launch must
        // leave myRefer unchanged, so the device is registered only once.
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, start()).setup();
        until(() -> prefs().contains("myRefer") && catalogueCached());
        String refer = prefs().getString("myRefer", null);
        assertTrue(get("user/userDetail/" + refer).contains("\"appName\":\"Jazze\""));
        drawerRow(controller.get(), 0).performClick();
        FeedbackActivity feedback = launch(FeedbackActivity.class, Shadows.shadowOf(controller.get()).getNextStartedActivity());
        ((TextView) feedback.findViewById(R.id.enterText)).setText("Please add River of Lanterns 2");
        feedback.findViewById(R.id.send).performClick();
        run(500);
        controller.pause().stop().restart().start().resume();
        until(() -> prefs().getString("MyObject", "").contains("River of Lanterns 2"));
        assertTrue(prefs().getString("MyObject", "").contains("Please add River of Lanterns 2"));
        Robolectric.buildActivity(PlayerActivity.class, start()).setup();
        run(1000);
        assertEquals(refer, prefs().getString("myRefer", null));
    }

    @Test
    public void noInterstitialFillsAndTheHomeStaysUsable() throws Exception {
        PlayerActivity home = home();
        // The interstitial id is the test id. The test expects no started activity, no dialog and
        // a visible pager, so a missing ad fill does not block the home screen.
        assertEquals("test-interstitial", prefs().getString("admobinterstitialId", null));
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, home.findViewById(R.id.pager).getVisibility());
    }

    @Test
    public void homeWithoutSavedPathsStillOpens() throws Exception {
        // A bare intent without the splash's extras still creates the screen; it only stays on the
        // loading layout.
        PlayerActivity home = launch(PlayerActivity.class, new Intent());
        assertFalse(home.isFinishing());
        assertEquals(View.VISIBLE, home.findViewById(R.id.loadingLayout).getVisibility());
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeExit() throws Exception {
        // Back presses are handled in order: the first closes the open drawer and shows no toast,
        // the second shows the exit toast and keeps the activity, and the third finishes it.
        // frames(home) runs before the drawer check so the close can complete.
        PlayerActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawable_layout);
        View menu = home.findViewById(R.id.silderLinear);
        openDrawer(home);
        assertTrue(drawer.isDrawerOpen(menu));
        home.onBackPressed();
        frames(home);
        assertFalse(drawer.isDrawerOpen(menu));
        assertNull(ShadowToast.getLatestToast());
        home.onBackPressed();
        assertEquals("Press once again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void offlineScreensShowTheNoInternetDialogUntilOnline() throws Exception {
        // Each screen is set up while the network reports disconnected and must show the No
        // Internet Connection dialog. The network is then set connected and a CONNECTIVITY_ACTION
        // broadcast is sent from that activity, after which the dialog must be gone. The state is
        // set back to disconnected at the top of each loop because the previous pass left it
        // connected. The screen name is the assertion message, so a failure names the screen. Only
        // PlayerActivity gets the splash's intent; the others take an empty one.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Intent toHome = start();
        for (Class<? extends Activity> screen : new Class[]{SplashActivity.class, PlayerActivity.class, Invite.class, NewInformationActivity.class}) {
            Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
            Activity activity = Robolectric.buildActivity(screen, screen == PlayerActivity.class ? toHome : new Intent()).setup().get();
            AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(screen.getName(), "No Internet Connection", Shadows.shadowOf(offline).getTitle().toString());
            assertTrue(offline.isShowing());
            Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            run(100);
            assertFalse(screen.getName(), offline.isShowing());
        }
    }
}
