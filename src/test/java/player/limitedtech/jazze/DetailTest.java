/*
 * Drives the movie detail screen end to end: each test opens DetailActivity with the intent the
 * splash builds for a shared movie key, then taps its views and checks the activities, toasts and
 * list sizes that follow. Catalogue and config values are written through put before the screen is
 * opened, so their order against link and launch decides what the screen can see. Static helpers
 * (link, tap, rows, touch, video, playlistEntry, awaitEntry, shortLink) are package-visible and
 * shared with other tests. playlistEntry and awaitEntry read the watch-later node straight from
 * the backend server, which lets the save tests check what the app wrote there.
 */
package player.limitedtech.jazze;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.zip.CRC32;

import backend.BackendServer;
import player.limitedtech.jazze.Movies.Download.InnerDownloadActivity;
import player.limitedtech.jazze.Movies.Movie.Home.DetailActivity;
import player.limitedtech.jazze.Movies.Player.DrivePlayer;
import player.limitedtech.jazze.Movies.Player.TrailerPlayer;
import player.limitedtech.jazze.Movies.Player.VideoPlayer;
import player.limitedtech.jazze.Movies.Player.Youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The movie detail screen (DetailActivity), opened as the splash opens a shared link. */
public class DetailTest extends AppTest {

    /** The splash's intent for a shared link to key, after one ordinary start has cached the paths and flags. */
    static Intent link(String key) throws Exception {
        // The plain start runs only while the preferences lack "mixData", so within one test the
        // first link call pays for a full splash run and later calls reuse what it cached.
        if (!prefs().contains("mixData")) started(launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN)), 20000);
        // The same splash is launched again, this time with the key extra; the intent it starts
        // next is the detail intent, with 20000 passed to started as its wait.
        Intent next = started(launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).putExtra("key", key)), 20000);
        // A null here means the splash never moved on from the shared key within the wait.
        assertNotNull(next);
        return next;
    }

    /**
     * Runs the app for 1000 after launching, so the data loads the screen starts have answered
     * before any assertion reads its views.
     */
    private static DetailActivity open(String key) throws Exception {
        DetailActivity d = launch(DetailActivity.class, link(key));
        run(1000);
        return d;
    }

    /**
     * Clicks the view and returns the next activity the shadow recorded, or null when the click
     * started nothing, which serverButtonsOpenThePlayerOfTheActivityCode relies on.
     */
    static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    /**
     * A RecyclerView with no adapter counts as 0 rows instead of throwing, so a list the screen
     * never filled reads as empty.
     */
    static int rows(Activity a, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(id)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** A finger's tap on a row of a list (down and up at its centre). */
    static void touch(RecyclerView list, View row) throws InterruptedException {
        // Centre of the row in the list's coordinates; for example a row with left 0 and width 300
        // gives x = 150.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event is timed 50 ms after the down so the pair reads as a short tap rather than
        // a long press, and run(300) lets the click handlers that the tap posts complete.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        run(300);
    }

    static String video(String name) {
        // Every expected play, download and trailer link is built here so the assertions follow
        // whatever port the backend server uses.
        return BackendServer.url() + "/video/" + name;
    }

    /** The watch-later entry with this htmlFile in the stand-in's playlist node, or null. */
    static JsonObject playlistEntry(String htmlFile) throws Exception {
        // The node is keyed by the user's "myRefer" preference, with "PRI98036" used when it is
        // unset.
        try (InputStream in = new URL(BackendServer.url() + "/fb/user/jazzePlaylist/" + prefs().getString("myRefer", "PRI98036")).openStream()) {
            JsonElement list = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // A node that does not parse to an object, such as an empty playlist, yields no match
            // and so null; otherwise entries are matched by their htmlFile value.
            if (list.isJsonObject()) for (Map.Entry<String, JsonElement> e : list.getAsJsonObject().entrySet())
                if (htmlFile.equals(e.getValue().getAsJsonObject().get("htmlFile").getAsString())) return e.getValue().getAsJsonObject();
        }
        return null;
    }

    /** Runs the app until the playlist entry with this htmlFile is there (or gone), at most 5 s; returns it. */
    static JsonObject awaitEntry(String htmlFile, boolean present) throws Exception {
        JsonObject entry = playlistEntry(htmlFile);
        // Polls at most 50 times with run(100) between reads, about 5 s in all, and stops as soon
        // as an entry is present exactly when present is true; the last read is returned, so a
        // timeout returns whatever was seen then.
        for (int i = 0; i < 50 && (entry != null) != present; i++, entry = playlistEntry(htmlFile)) run(100);
        return entry;
    }

    /** The short link the Dynamic Links stand-in makes from a long link. */
    static String shortLink(String prefix, String longLink) {
        // CRC32 of the long link's UTF-8 bytes is an unsigned value below 2^32, so its base-36
        // text is at most 7 characters, as 36^7 is above 4,294,967,295.
        CRC32 crc = new CRC32();
        crc.update(longLink.getBytes(StandardCharsets.UTF_8));
        return "https://" + prefix + "/" + Long.toString(crc.getValue(), 36);
    }

    @Test
    public void sharedLinkShowsTheMovieAndOtherMoviesOfItsCategory() throws Exception {
        // The checked texts are expected to end in a line break, so each must match a whole text
        // entry and not just the start of a longer one.
        DetailActivity d = open("iron-harbour");
        String t = texts(d);
        for (String s : new String[]{"Iron Harbour", "HD 1080p", "Hindi", "Hollywood", "Action", "7.1/10", "Trailer"})
            assertTrue(s, t.contains(s + "\n"));
        // Suggestions (Firebase: movie/latest): the other Action movies, not the open one.
        assertEquals(2, rows(d, R.id.recyclerView));
        // The suggestion list is also cached in preferences as JSON text, so the quoted keys check
        // the exact movies, including that the open movie is left out.
        String suggestions = prefs().getString("playerSuggestionList", "");
        assertTrue(suggestions.contains("\"temple-express\"") && suggestions.contains("\"temple-express-2\""));
        assertFalse(suggestions.contains("\"iron-harbour\""));
    }

    @Test
    public void phpModeRefreshesThePlayLinksAndTheSuggestions() throws Exception {
        // PHP mode is switched on before link, so the splash already runs in that mode.
        put("config/jazzeadmob/databaseUse", "\"true\"");
        Intent intent = link("iron-harbour");
        // The new videoUrl is written after link has built the intent, so the intent still carries
        // the old one; a VideoPlayer url equal to the new link proves the screen fetched the play
        // links again itself.
        put("all/allMovie/m02/videoUrl", "\"" + video("iron-harbour-new.mp4") + "\"");
        DetailActivity d = launch(DetailActivity.class, intent);
        // Opening playLayout reveals the server buttons that button1 belongs to.
        d.findViewById(R.id.playLayout).performClick();
        Intent play = tap(d, R.id.button1);
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(video("iron-harbour-new.mp4"), play.getStringExtra("url"));
        assertEquals(2, rows(d, R.id.recyclerView)); // justAdded.php
    }

    @Test
    public void serverButtonsOpenThePlayerOfTheActivityCode() throws Exception {
        // Activity code "3" on this movie record selects DrivePlayer, as the class check below
        // confirms.
        put("all/allMovie/m02/activity", "\"3\"");
        DetailActivity drive = open("iron-harbour");
        drive.findViewById(R.id.playLayout).performClick();
        Intent play = tap(drive, R.id.button1);
        assertEquals(DrivePlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(video("iron-harbour.mp4"), play.getStringExtra("url"));
        // With no second link, button2 starts nothing and only shows the toast checked next.
        assertNull(tap(drive, R.id.button2)); // no second server
        assertEquals("Try On Server 1 to Play Video", ShadowToast.getTextOfLatestToast());

        // This movie opens Youtube with the bare "yt-midnight-laughs" value as its url instead of
        // a full link, and its download icon is hidden.
        DetailActivity youtube = open("midnight-laughs");
        youtube.findViewById(R.id.playLayout).performClick();
        play = tap(youtube, R.id.button1);
        assertEquals(Youtube.class.getName(), play.getComponent().getClassName());
        assertEquals("yt-midnight-laughs", play.getStringExtra("url"));
        assertEquals(View.GONE, youtube.findViewById(R.id.downloadIcon).getVisibility());
    }

    @Test
    public void partsStripFromTheCachedCatalogue() throws Exception {
        partsStrip("false");
    }

    @Test
    public void partsStripFromGetMovieParts() throws Exception {
        partsStrip("true");
    }

    /**
     * The php value picks which source the parts list is read from: the cached catalogue for
     * "false", the PHP parts request for "true"; both must give the same single row.
     */
    private void partsStrip(String php) throws Exception {
        put("config/jazzeadmob/databaseUse", "\"" + php + "\"");
        DetailActivity d = open("temple-express-2");
        assertEquals(1, rows(d, R.id.partsRecyclerView));
        assertTrue(texts(d).contains("Part- 1\n"));
        ((RecyclerView) d.findViewById(R.id.partsRecyclerView)).getChildAt(0).findViewById(R.id.imageClick).performClick();
        Intent part = Shadows.shadowOf(d).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), part.getComponent().getClassName());
        assertEquals("temple-express", part.getStringExtra("shareUrl"));
    }

    @Test
    public void aMovieInMoreThanTwentyPartsListsThemAll() throws Exception {
        // The m05 record is used as a template; only pathName and htmlFile change, so each copy
        // counts as another part of the same movie.
        JsonObject part = JsonParser.parseString(get("all/allMovie/m05")).getAsJsonObject();
        // Parts 3 to 22 add 20 records, stored under keys p103 to p122.
        for (int i = 3; i <= 22; i++) {
            part.addProperty("pathName", String.valueOf(i));
            part.addProperty("htmlFile", "temple-express-" + i);
            put("all/allMovie/p" + (100 + i), part.toString());
        }
        DetailActivity d = open("temple-express-2");
        // With the one other part seen in partsStrip, the 20 added records give 21 rows, since the
        // open part is not listed.
        assertEquals(21, rows(d, R.id.partsRecyclerView));
    }

    @Test
    public void phpPartsReplyWithNoOtherPartEndsTheSpinner() throws Exception {
        put("config/jazzeadmob/databaseUse", "\"true\"");
        // m05's keyName is changed so that, as the test name says, the PHP reply names no other
        // part; the spinner must still be hidden and the list left empty.
        put("all/allMovie/m05/keyName", "\"OTHER\"");
        DetailActivity d = open("temple-express");
        assertEquals(View.GONE, d.findViewById(R.id.partsProgressBar).getVisibility());
        assertEquals(0, rows(d, R.id.partsRecyclerView));
    }

    @Test
    public void withoutSuggestionsTheOwnAdCarouselOrTheNativeAdBlock() throws Exception {
        // With suggestions off, the suggestion list is hidden and the ad carousel in viewPager is
        // shown instead.
        put("config/jazzeadmob/suggestionList", "\"false\"");
        DetailActivity d = open("iron-harbour");
        ViewPager pager = d.findViewById(R.id.viewPager);
        assertTrue(pager.isShown());
        assertFalse(d.findViewById(R.id.recyclerView).isShown());
        assertTrue(prefs().getString("nativeAdLayoutList", "").contains("native-ad-2-h.png"));
        int page = pager.getCurrentItem();
        // After 5000 of running the carousel is expected one page further on.
        run(5000);
        assertEquals(page + 1, pager.getCurrentItem());

        // commit writes the flag synchronously, so the next open reads it; with it the native ad
        // block in banner_container shows and the carousel is hidden.
        prefs().edit().putString("adLayoutShowOrNot", "false").commit(); // as the splash copies adLayout "false"
        d = open("iron-harbour");
        assertTrue(d.findViewById(R.id.banner_container).isShown());
        assertFalse(d.findViewById(R.id.viewPager).isShown());
    }

    @Test
    public void downloadTrailerAndShare() throws Exception {
        DetailActivity d = open("iron-harbour");
        // The download intent carries the first download link and the movie name that the download
        // screen shows.
        Intent download = tap(d, R.id.downloadIcon);
        assertEquals(InnerDownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals(video("iron-harbour.mp4"), download.getStringExtra("downloadUrlFirst"));
        assertEquals("Iron Harbour", download.getStringExtra("movieName"));
        Intent trailer = tap(d, R.id.trailerButton);
        assertEquals(TrailerPlayer.class.getName(), trailer.getComponent().getClassName());
        assertEquals(video("iron-harbour-trailer.mp4"), trailer.getStringExtra("url"));
        d.findViewById(R.id.shareButton).performClick();
        // The chooser is read only after run(300), giving the share step time to get its short
        // link before the intent is started.
        run(300);
        Intent chooser = Shadows.shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The expected short link is recomputed with shortLink from the exact long link the app
        // should build, so any change to its query parameters changes the value.
        assertTrue(text, text.contains("Movie Name : Iron Harbour\nLink : "
                + shortLink("share.example", "https://share.example/?link=iron-harbour&apn=player.limitedtech.jazze&amv=1&efr=1")));
    }

    @Test
    public void saveAddsToWatchLaterAndASavedMovieOpensSavedForRemoval() throws Exception {
        Intent intent = link("iron-harbour");
        DetailActivity d = launch(DetailActivity.class, intent);
        // Tapping the grey save icon writes the movie into the watch-later node; awaitEntry waits
        // for the write to arrive.
        d.findViewById(R.id.savegrey).performClick();
        JsonObject saved = awaitEntry("iron-harbour", true);
        assertNotNull(saved);
        // every key the watch-later reader (RecentActivity) takes
        assertTrue(saved.keySet().containsAll(new HashSet<>(Arrays.asList("activity", "ImageUrlHorizontal",
                "ImageUrlVertical", "videoUrl", "videoUrlSecond", "downloadUrlOne", "downloadUrlSecond", "directOne", "directSecond",
                "movieName", "imbd", "catergory", "rating", "htmlFile", "Industry", "latest", "latestCatergory", "keyName",
                "pathName", "driveImageUrlHorizontal", "driveImageUrlVertical"))));
        assertEquals(video("iron-harbour.mp4"), saved.get("videoUrl").getAsString());
        // Liking is checked only on screen, by the blue icon becoming visible.
        d.findViewById(R.id.likegrey).performClick();
        assertEquals(View.VISIBLE, d.findViewById(R.id.likeblue).getVisibility());

        // The same intent is launched again; the visible blue save icon shows the screen read the
        // saved state back from the playlist.
        DetailActivity again = launch(DetailActivity.class, intent);
        run(1000);
        assertEquals(View.VISIBLE, again.findViewById(R.id.saveblue).getVisibility());
        again.findViewById(R.id.saveblue).performClick();
        // Removal must take out only this entry; quiet-orbit, already in the playlist, must still
        // be there afterwards.
        assertNull(awaitEntry("iron-harbour", false));
        assertNotNull(playlistEntry("quiet-orbit"));
    }
}
