/*
 * Tests WebDetailActivity as it opens from a season link intent. Each test seeds backend values
 * through put, opens the screen with open, clicks views, and then checks the on-screen text, row
 * counts or the intent of the next started activity. The shared helpers (link, tap, rows, touch,
 * video, shortLink, awaitEntry) come from DetailTest. Covered here are the episode and season
 * strips, the two play servers, the trailer, download, share and watch-later buttons, and what
 * shows when suggestions are turned off.
 */
package player.limitedtech.jazze;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import player.limitedtech.jazze.Movies.Download.InnerDownloadActivity;
import player.limitedtech.jazze.Movies.Player.TrailerPlayer;
import player.limitedtech.jazze.Movies.Player.VideoPlayer;
import player.limitedtech.jazze.Movies.Player.Youtube;
import player.limitedtech.jazze.Movies.WebSeries.WebDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static player.limitedtech.jazze.DetailTest.link;
import static player.limitedtech.jazze.DetailTest.awaitEntry;
import static player.limitedtech.jazze.DetailTest.rows;
import static player.limitedtech.jazze.DetailTest.shortLink;
import static player.limitedtech.jazze.DetailTest.tap;
import static player.limitedtech.jazze.DetailTest.touch;
import static player.limitedtech.jazze.DetailTest.video;

/** The web-series detail screen (WebDetailActivity), opened as the splash opens a shared season link. */
public class WebDetailTest extends AppTest {

    /**
     * Season slug passed to link; the episode files asserted below extend it, as in
     * hill-station-diaries-s1e1.mp4 for episode 1.
     */
    private static final String SEASON_1 = "hill-station-diaries-s1";

    /**
     * Every test opens the screen this way, so run(1000) always comes before the first view is
     * read.
     */
    private static WebDetailActivity open(Intent intent) throws Exception {
        WebDetailActivity w = launch(WebDetailActivity.class, intent);
        run(1000);
        return w;
    }

    /**
     * playLayout is clicked before the server button is tapped. The returned intent can be null,
     * as secondServerTrailerDownloadAndShare expects for a server the episode lacks.
     */
    private static Intent play(WebDetailActivity w, int server) {
        w.findViewById(R.id.playLayout).performClick();
        return tap(w, server);
    }

    /**
     * Same checks as the test below, but with databaseUse set to "false" instead of "true".
     */
    @Test
    public void seasonLinkShowsItsFirstEpisodeFromFirebase() throws Exception {
        firstEpisode("false");
    }

    @Test
    public void seasonLinkShowsItsFirstEpisodeFromWebSeriesEpisodeList() throws Exception {
        firstEpisode("true");
    }

    private void firstEpisode(String php) throws Exception {
        // The value is wrapped in quotes, so it is stored as a JSON string rather than a JSON
        // boolean.
        put("config/jazzeadmob/databaseUse", "\"" + php + "\"");
        WebDetailActivity w = open(link(SEASON_1));
        String t = texts(w);
        // A trailing newline is required after each label/value pair, so "Episode\n1" must end
        // there and cannot match "Episode\n12".
        for (String s : new String[]{"HILLS", "Season\n1", "Episode\n1", "Language\nHindi", "Drama, Thriller", "8.1/10"})
            assertTrue(s, t.contains(s + "\n"));
        // Season 1 shows three episodes in the strip.
        assertEquals(3, rows(w, R.id.episodeList));
        Intent play = play(w, R.id.button1);
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(video("hill-station-diaries-s1e1.mp4"), play.getStringExtra("url"));
        // The player title is built from the series name, "Season-1" and "Episode 1".
        assertEquals("HILLS Season-1 Episode 1", play.getStringExtra("movieName"));
    }

    @Test
    public void episodeStripAndSeasonStripChangeTheEpisode() throws Exception {
        WebDetailActivity w = open(link(SEASON_1));
        RecyclerView episodes = w.findViewById(R.id.episodeList);
        // Child 1 is the second episode, so after the touch and a one-second run the text and the
        // server-1 url both move to e2.
        touch(episodes, episodes.getChildAt(1));
        run(1000);
        assertTrue(texts(w).contains("Episode\n2\n"));
        assertEquals(video("hill-station-diaries-s1e2.mp4"), play(w, R.id.button1).getStringExtra("url"));

        // Only one other season is listed, and its click starts a fresh WebDetailActivity. That
        // new intent is opened in place of the current screen, and it carries season 2's own
        // genres.
        assertEquals(1, rows(w, R.id.seasonList));
        ((RecyclerView) w.findViewById(R.id.seasonList)).getChildAt(0).findViewById(R.id.imageClick).performClick();
        WebDetailActivity season2 = open(Shadows.shadowOf(w).getNextStartedActivity());
        assertTrue(texts(season2).contains("Season\n2\n"));
        assertTrue(texts(season2).contains("Drama, Mystery\n"));
        assertEquals(video("hill-station-diaries-s2e1.mp4"), play(season2, R.id.button1).getStringExtra("url"));
    }

    @Test
    public void aSeasonPastTheNinthIsListed() throws Exception {
        // Copies the w02 record, renames its pathName to S12 and stores it as w09. The season
        // strip then grows from 1 row to 2.
        JsonObject season = com.google.gson.JsonParser.parseString(get("movie/webSeries/w02")).getAsJsonObject();
        season.addProperty("pathName", "S12");
        put("movie/webSeries/w09", season.toString());
        assertEquals(2, rows(open(link(SEASON_1)), R.id.seasonList));
    }

    @Test
    public void secondServerTrailerDownloadAndShare() throws Exception {
        // With this value, server 1 starts Youtube rather than the VideoPlayer seen in
        // firstEpisode.
        put("movie/webSeries/w03/activity", "\"2\"");
        WebDetailActivity w = open(link(SEASON_1));
        assertNull(play(w, R.id.button2)); // episode 1 has no second server
        // The refusal of server 2 is shown only as this toast.
        assertEquals("Try On Server 1 to Play Video", ShadowToast.getTextOfLatestToast());
        Intent youtube = tap(w, R.id.button1);
        assertEquals(Youtube.class.getName(), youtube.getComponent().getClassName());
        assertEquals(video("hill-station-diaries-s1e1.mp4"), youtube.getStringExtra("url"));

        Intent trailer = tap(w, R.id.trailerButton);
        assertEquals(TrailerPlayer.class.getName(), trailer.getComponent().getClassName());
        assertEquals(video("hill-station-diaries-s1e1-trailer.mp4"), trailer.getStringExtra("url"));
        Intent download = tap(w, R.id.downloadIcon);
        assertEquals(InnerDownloadActivity.class.getName(), download.getComponent().getClassName());
        // The download screen receives the episode url under downloadUrlFirst.
        assertEquals(video("hill-station-diaries-s1e1.mp4"), download.getStringExtra("downloadUrlFirst"));
        w.findViewById(R.id.shareButton).performClick();
        run(300);
        // Sharing starts a chooser, so the text is read from the intent it wraps in EXTRA_INTENT.
        Intent chooser = Shadows.shadowOf(w).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The share text pairs the title built for the player with a short link made from a
        // dynamic-link URL that carries the episode slug and the package name.
        assertTrue(text, text.contains("WebSeries Name : HILLS Season-1 Episode 1\nLink : " + shortLink("share-links.example",
                "https://share-links.example/?link=hill-station-diaries-s1e1&apn=player.limitedtech.jazze&amv=1&efr=1")));
    }

    @Test
    public void suggestionsFromTheHomeScreensListAndSaveToWatchLater() throws Exception {
        // The home screen's Web Series tab caches the list (webSeriesList) that the suggestions read.
        launch(PlayerActivity.class, started(launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN)), 20000));
        // The same intent is kept so the screen can be reopened below and show the saved state.
        Intent intent = link(SEASON_1);
        WebDetailActivity w = open(intent);
        // Two suggestions appear, read from the list that the home screen cached above.
        assertEquals(2, rows(w, R.id.recommenderList));

        w.findViewById(R.id.savegrey).performClick();
        // The saved entry records the series name, the season path and the episode video url.
        JsonObject saved = awaitEntry("hill-station-diaries-s1e1", true);
        assertNotNull(saved);
        assertEquals("HILLS", saved.get("keyName").getAsString());
        assertEquals("S1", saved.get("pathName").getAsString());
        assertEquals(video("hill-station-diaries-s1e1.mp4"), saved.get("videoUrl").getAsString());

        WebDetailActivity again = open(intent);
        // After the save, reopening the screen shows saveblue; clicking it removes the entry, so
        // awaitEntry with false gives null.
        assertEquals(View.VISIBLE, again.findViewById(R.id.saveblue).getVisibility());
        again.findViewById(R.id.saveblue).performClick();
        assertNull(awaitEntry("hill-station-diaries-s1e1", false));
    }

    @Test
    public void withoutSuggestionsTheOwnAdCarouselOrTheNativeAdBlock() throws Exception {
        // With suggestions off, the own-ad carousel (viewPager) takes the place of
        // recommenderList.
        put("config/jazzeadmob/suggestionList", "\"false\"");
        WebDetailActivity w = open(link(SEASON_1));
        assertTrue(w.findViewById(R.id.viewPager).isShown());
        assertFalse(w.findViewById(R.id.recommenderList).isShown());
        // The native-ad list is expected in preferences and should name native-ad-1-h.png.
        assertTrue(prefs().getString("nativeAdLayoutList", "").contains("native-ad-1-h.png"));

        // commit() writes synchronously, so the flag is already stored when the screen reopens.
        prefs().edit().putString("adLayoutShowOrNot", "false").commit(); // as the splash copies adLayout "false"
        w = open(link(SEASON_1));
        // With the ad layout off, the banner container shows and the carousel stays hidden.
        assertTrue(w.findViewById(R.id.banner_container).isShown());
        assertFalse(w.findViewById(R.id.viewPager).isShown());
    }
}
