/*
 * Tests the Web Series tab of PlayerActivity in both the Firebase and the PHP branch. Each test
 * builds the home screen with home from HomeTabs, takes the root view of the WebSeriesActivity tab
 * through webTab, and then counts rows, scrolls, or follows the next intent the home screen
 * started. The areas covered are category rows, the latest-only grid and its paging, the poster
 * slider, and the filter screen reached from the tab.
 */
package player.limitedtech.jazze;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.robolectric.Shadows;

import player.limitedtech.jazze.Movies.Extra.FilterActivity;
import player.limitedtech.jazze.Movies.Movie.Home.DetailActivity;
import player.limitedtech.jazze.Movies.Movie.JustAdded.InfiniteViewPager;
import player.limitedtech.jazze.Movies.WebSeries.WebDetailActivity;
import player.limitedtech.jazze.Movies.WebSeries.WebSeriesActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The Web Series tab of the home screen, in the Firebase and the PHP branch. */
public class WebSeriesTabTest extends HomeTabs {

    /**
     * Returns the root view of the tab whose fragment class is WebSeriesActivity.
     */
    private static View webTab(PlayerActivity home) {
        return tab(home, WebSeriesActivity.class).getView();
    }

    @Test
    public void categoryRowsShowTheSeasonsAndATapOpensTheSeries() throws Exception {
        PlayerActivity home = home(1, 4000);
        View tab = webTab(home);
        RecyclerView rows = tab.findViewById(R.id.recyclerView);
        // Before the app bar collapses, only two category rows are present.
        assertEquals(2, count(rows));
        RecyclerView latest = row(rows, "Latest").findViewById(R.id.recyclerView);
        assertEquals(2, count(latest));
        latest.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageClick).performClick();
        Intent detail = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The series title travels to the detail screen in the key extra.
        assertEquals("HILLS", detail.getStringExtra("key"));

        ((AppBarLayout) tab.findViewById(R.id.appBarLayout)).setExpanded(false, false);
        run(500);
        // Once the app bar is collapsed and 500 ms have run, the row count goes from 2 to 15, so
        // the remaining categories load only after the collapse.
        assertEquals(15, count(rows));
        assertEquals(2, count(row(rows, "Drama").findViewById(R.id.recyclerView)));
        // Two seeded series are Drama and one is Mystery, which matches the single result the
        // filter test expects for Mystery.
        assertEquals(1, count(row(rows, "Mystery").findViewById(R.id.recyclerView)));
    }

    @Test
    public void latestGridPagesFiftyOneAtATime() throws Exception {
        // Turns on the latest-only mode, which shows the tab as a grid instead of category rows.
        put("config/jazzeonlyLatestListWebSeries/value", "\"true\"");
        // Seeds 58 extra records under keys x101 to x158, all in Drama.
        for (int i = 1; i <= 58; i++) put("movie/webSeries/x" + (100 + i), record("Valley Tales " + i, "Drama", "webSeries", "FALSE"));
        View tab = webTab(home(1, 4000));
        RecyclerView grid = tab.findViewById(R.id.recyclerView);
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
        // The first page shows 51 items.
        assertEquals(51, count(grid));
        // Scrolling to position 50, the last item shown, loads the next page; the count then
        // reaches 60, that is, the 58 seeded records plus 2 more.
        grid.scrollToPosition(50);
        run(500);
        assertEquals(60, count(grid));
    }

    @Test
    public void phpFirstRunFetchesItsSettingsThroughLoginUserTask() throws Exception {
        phpBranch();
        // The PHP branch reads the same latest-only setting from its own path.
        put("php/allMixData/jazze/OnlyLatestListWebSeriesValue", "\"true\"");
        View tab = webTab(home(1, 4000));
        RecyclerView grid = tab.findViewById(R.id.recyclerView);
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(2, count(grid));
        // The slider is filled in this branch as well, and it names the season 2 poster.
        assertTrue(texts(tab.findViewById(R.id.sliderView)).contains("Hill Station Diaries S2"));
    }

    @Test
    public void posterSliderAdvancesAndOpensTheSeriesOrTheMovie() throws Exception {
        // Adds a Bollywood poster to the web-series slider, and the test later treats it as a
        // movie.
        put("movie/webSeriesTopPoster/t03", record("River Song", "Drama", "Bollywood", "1"));
        PlayerActivity home = home(1, 3000);
        InfiniteViewPager slider = webTab(home).findViewById(R.id.sliderView);
        int page = slider.getCurrentItem();
        run(5000);
        // After five seconds the slider has moved to another page without any input.
        assertNotEquals(page, slider.getCurrentItem());

        poster(slider, "Hill Station Diaries S2").findViewById(R.id.imageView).performClick();
        Intent detail = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The season poster passes its season path "S2" in the season extra.
        assertEquals("S2", detail.getStringExtra("season"));
        // A movie on the slider shows its server buttons; a server opens the movie's detail screen.
        View movie = poster(slider, "River Song");
        movie.findViewById(R.id.imageView).performClick();
        // Clicking the image reveals the server buttons, and button1 starts DetailActivity with
        // the movie's name.
        movie.findViewById(R.id.button1).performClick();
        detail = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("River Song", detail.getStringExtra("movieName"));
    }

    /**
     * Searches only the children the slider currently has attached, and returns the first one
     * whose movieName text equals name.
     */
    private static View poster(ViewGroup slider, String name) {
        for (int i = 0; i < slider.getChildCount(); i++)
            if (name.contentEquals(((TextView) slider.getChildAt(i).findViewById(R.id.movieName)).getText())) return slider.getChildAt(i);
        // Throws AssertionError so that a missing poster fails the test and names that poster.
        throw new AssertionError("no poster " + name);
    }

    @Test
    public void filterButtonOpensFilterActivityOnTheWebSeries() throws Exception {
        PlayerActivity home = home(1, 3000);
        webTab(home).findViewById(R.id.filterImage).performClick();
        Intent filter = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
        // Robolectric only records the started intent, so the test launches FilterActivity from it
        // by hand.
        FilterActivity screen = launch(FilterActivity.class, filter);
        // Long titles are shortened in the filter list, as "Hill Station ..." shows.
        assertTrue(texts(screen.findViewById(R.id.recyclerView)).contains("Hill Station ..."));
        assertEquals("Web Series", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        RecyclerView genres = screen.findViewById(R.id.filterSelectRecyclerView);
        // The genre chips appear in this order; position 1 is Mystery, which leaves one series in
        // the list.
        assertEquals("Thriller\nMystery\nDrama\n", texts(genres));
        genres.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, count(screen.findViewById(R.id.recyclerView)));
    }
}
