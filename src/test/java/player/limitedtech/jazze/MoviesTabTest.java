/*
 * Exercises the home screen's Movies tab: category and genre rows, the latest grid with its paging
 * and cached fallback, the auto-advancing carousel, the industry buttons, the announcement panel
 * and pull-to-refresh. The last two tests run the same screen in the PHP branch, once on a first
 * run and once on a later start with paths set in prefs. Every test first writes its settings or
 * entries, then builds the home screen and reads the tab through moviesTab(). That order matters
 * because the screen loads its data while it is being built.
 */
package player.limitedtech.jazze;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import player.limitedtech.jazze.Movies.Extra.FilterActivity;
import player.limitedtech.jazze.Movies.Extra.MoreActivity;
import player.limitedtech.jazze.Movies.Movie.Home.MovieFragment;
import player.limitedtech.jazze.Movies.Movie.JustAdded.InfiniteViewPager;
import player.limitedtech.jazze.Movies.Player.VideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The Movies tab of the home screen, in the Firebase and the PHP branch (its other-app banner mostly in DownloadsTest). */
public class MoviesTabTest extends HomeTabs {

    /**
     * Returns the view of the MovieFragment held by the home screen's tabs, so findViewById only
     * searches that tab.
     */
    private static View moviesTab(PlayerActivity home) {
        return tab(home, MovieFragment.class).getView();
    }

    @Test
    public void categoryRowsShowTheCatalogueAndGenreRowsWhenScrolled() throws Exception {
        add("movie/latestTab", 10, "Cartoon Isle", "Animated", "HollywoodEnglish");
        View tab = moviesTab(home(0, 4000));
        RecyclerView rows = tab.findViewById(R.id.recentList);
        // Only four rows exist until the app bar collapses. Collapsing it below raises the count
        // to 21, because the genre rows are added on scroll.
        assertEquals(4, count(rows));
        View latest = row(rows, "Latest");
        assertEquals(10, count(latest.findViewById(R.id.recyclerView)));
        assertTrue(latest.findViewById(R.id.more).isShown());

        ((AppBarLayout) tab.findViewById(R.id.appBarLayout)).setExpanded(false, false);
        run(500);
        assertEquals(21, count(rows));
        assertEquals(10, count(row(rows, "Animated").findViewById(R.id.recyclerView)));
        assertEquals(10, count(row(rows, "Hollywood in English").findViewById(R.id.recyclerView)));
        assertEquals(3, count(row(rows, "Bollywood").findViewById(R.id.recyclerView)));
    }

    @Test
    public void latestGridPagesFiftyOneAtATimeAndItsMoreOpensTheWholeList() throws Exception {
        // The setting is stored as JSON text, so the quotes are part of the value. Set to true, it
        // switches recentList from rows to a single grid of latest entries.
        put("config/jazzeonlyLatestList/value", "\"true\"");
        add("movie/latestTab", 51, "Night Falls", "Drama", "Bollywood");
        PlayerActivity home = home(0, 4000);
        View tab = moviesTab(home);
        RecyclerView grid = tab.findViewById(R.id.recentList);
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
        // Fifty-one entries were added and all fifty-one are shown, which is the first page.
        assertEquals(51, count(grid));

        // Position 50 is the last item of the first page. Reaching it triggers the next load,
        // which takes the count to 60.
        grid.scrollToPosition(50);
        run(500);
        assertEquals(60, count(grid));

        tab.findViewById(R.id.moreListLayout).performClick();
        Intent more = Shadows.shadowOf(home).getNextStartedActivity();
        // The More intent names the list it shows. Its screen shows the same 60 entries the grid
        // has loaded so far, not just the first page.
        assertEquals("latestList", more.getStringExtra("name"));
        assertEquals(60, count(launch(MoreActivity.class, more).findViewById(R.id.recyclerView)));
    }

    @Test
    public void latestGridShowsTheListItCachedWhenTheFetchBringsNothing() throws Exception {
        put("config/jazzeonlyLatestList/value", "\"true\"");
        // The literal null leaves the latest node empty, so the grid's fetch finds nothing and
        // must fall back to the latestList pref written below.
        put("movie/latestTab", "null");
        // A later start: the first catalogue load is done and the grid's last fetch is cached.
        prefs().edit().putBoolean("movieFirstTimeLoadDataComplete", false)
                .putString("latestList", "[{\"activity\":\"1\",\"movieName\":\"Night Falls\",\"catergory\":\"Drama\","
                        + "\"rating\":\"HD 720p\",\"industry\":\"Bollywood\",\"imageUrlVertical\":\"" + BackendServer.url() + "/img/night-falls-v.png\","
                        + "\"driveImageUrlVertical\":\"" + BackendServer.url() + "/img/night-falls-dv.png\"}]").commit();
        View tab = moviesTab(home(0, 4000));
        RecyclerView grid = tab.findViewById(R.id.recentList);
        // Exactly one item means the grid shows the cached list alone, with nothing from the empty
        // fetch added to it.
        assertEquals(1, count(grid));
        assertTrue(texts(grid).contains("Night Falls"));
    }

    @Test
    public void carouselShowsTheBannersAdvancesAndPlaysOnServerOne() throws Exception {
        PlayerActivity home = home(0, 3000);
        InfiniteViewPager pager = moviesTab(home).findViewById(R.id.viewPager);
        int page = pager.getCurrentItem();
        // Five seconds on the scheduler is long enough for the carousel to advance by itself, so
        // the current item must differ from the one read before.
        run(5000);
        assertNotEquals(page, pager.getCurrentItem());

        View poster = page(pager, "Iron Harbour");
        poster.findViewById(R.id.imageView).performClick();
        // Tapping the poster image reveals its play panel, which holds the two server buttons.
        assertTrue(poster.findViewById(R.id.playLayout).getVisibility() == View.VISIBLE);
        poster.findViewById(R.id.button2).performClick();
        assertEquals("Try On Server 1 to Play Video", ShadowToast.getTextOfLatestToast());
        poster.findViewById(R.id.button1).performClick();
        Intent play = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        // Server 1 starts VideoPlayer with the movie's video URL. Server 2 only shows the toast
        // checked above.
        assertEquals(BackendServer.url() + "/video/iron-harbour.mp4", play.getStringExtra("url"));
    }

    /**
     * Searches only the pages the pager currently has as children. A poster not attached yet is
     * reported with every shown text, which makes a failure easy to read.
     */
    private static View page(ViewGroup pager, String name) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView t = pager.getChildAt(i).findViewById(R.id.movieName);
            if (t != null && name.contentEquals(t.getText())) return pager.getChildAt(i);
        }
        throw new AssertionError("no poster " + name + " in " + texts(pager));
    }

    @Test
    public void genreButtonOpensFilterActivityOnThatIndustry() throws Exception {
        PlayerActivity home = home(0, 3000);
        moviesTab(home).findViewById(R.id.hollywoodHindi).performClick();
        Intent filter = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
        String shown = texts(launch(FilterActivity.class, filter).getWindow().getDecorView());
        // The message argument prints the whole screen text when the check fails. Quiet Orbit must
        // not appear, because it is not in the Hollywood in Hindi industry.
        assertTrue(shown, shown.contains("Hollywood in Hindi") && shown.contains("Iron Harbour") && shown.contains("The Hollow Ho"));
        assertFalse(shown, shown.contains("Quiet Orbit"));
    }

    @Test
    public void announcementShowsEveryLineAndFolds() throws Exception {
        // The JSON string holds an escaped newline, so the announcement arrives as two lines and
        // the list below shows one row for each.
        put("config/jazzeTopMessages/message", "\"Free this week\\nNew: Quiet Orbit\"");
        View tab = moviesTab(home(0, 3000));
        View lines = tab.findViewById(R.id.messagesLayout);
        assertEquals("Messages", ((TextView) tab.findViewById(R.id.topTextTopic)).getText().toString());
        assertEquals("Free this week\nNew: Quiet Orbit\n", texts(tab.findViewById(R.id.recyclerViewList)));
        // The panel's header id and the arrow are separate views: the header folds the lines away
        // and the arrow brings them back.
        tab.findViewById(R.id.messegesLayout).performClick();
        assertEquals(View.GONE, lines.getVisibility());
        tab.findViewById(R.id.downArrowButton).performClick();
        assertEquals(View.VISIBLE, lines.getVisibility());
    }

    @Test
    public void pullToRefreshDropsTheHintForGoodAndTopScrollsBack() throws Exception {
        View tab = moviesTab(home(0, 4000));
        View hint = tab.findViewById(R.id.ScrollInstruction);
        // The scroll hint is visible on this start, before the first pull.
        assertEquals(View.VISIBLE, hint.getVisibility());
        SwipeRefreshLayout refresh = tab.findViewById(R.id.refreshPage);
        pullDown(refresh);
        run(2000);
        assertEquals(View.GONE, hint.getVisibility());
        assertFalse(refresh.isRefreshing());
        // getBoolean defaults to true here, so reading false proves the screen stored the flag.
        // That stored flag is what keeps the hint away on later starts.
        assertFalse(prefs().getBoolean("scrollDownInstruction", true));

        AppBarLayout bar = tab.findViewById(R.id.appBarLayout);
        bar.setExpanded(false, false);
        run(500);
        View top = tab.findViewById(R.id.scrollUpImage);
        // The scroll-to-top button appears only once the app bar has collapsed.
        assertEquals(View.VISIBLE, top.getVisibility());
        top.performClick();
        run(1000);
        assertEquals(View.GONE, top.getVisibility());
        // A top of 0 means the app bar is fully expanded again after the button's scroll.
        assertEquals(0, bar.getTop());
    }

    @Test
    public void phpFirstRunTakesItsSettingsFromGetAllMixData() throws Exception {
        // Keys under php/allMixData/jazze carry the same three settings the Firebase branch reads
        // from config: the latest-only grid, the top message and the other-app banner.
        phpBranch();
        put("php/allMixData/jazze/OnlyLatestListValue", "\"true\"");
        put("php/allMixData/jazze/TopMessagesMessage", "\"Sent by the script\"");
        put("php/allMixData/jazze/DownloadOtherApkFileValue", "\"true\"");
        View tab = moviesTab(home(0, 4000));
        RecyclerView grid = tab.findViewById(R.id.recentList);
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
        // With the latest-only setting on, this branch shows nine entries in the grid, with
        // nothing added by the test.
        assertEquals(9, count(grid));
        assertEquals("Sent by the script\n", texts(tab.findViewById(R.id.recyclerViewList)));
        assertTrue(texts(tab.findViewById(R.id.apkDownloadLayout)).contains("Get our other app"));
    }

    @Test
    public void phpBranchLaterStartShowsCarouselRowsAndAnnouncement() throws Exception {
        phpBranch();
        put("php/allMixData/jazze/TopMessagesMessage", "\"Sent by the script\"");
        // A later start in the PHP branch: the splash reads the paths and settings from the scripts.
        prefs().edit().putString("firebaseUseOrNot", "false").putString("mysqlPathForAllPath", BackendServer.url() + "/").commit();
        View tab = moviesTab(home(0, 4000));
        assertTrue(texts(tab.findViewById(R.id.viewPager)).contains("Fields of Gold"));
        // The name is matched in its shortened form, as the row's tile shows it.
        assertTrue(texts(row(tab.findViewById(R.id.recentList), "Latest")).contains("River of L..."));
        assertEquals("Sent by the script\n", texts(tab.findViewById(R.id.recyclerViewList)));
    }
}
