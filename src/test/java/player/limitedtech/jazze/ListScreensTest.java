/*
 * Checks the two list screens a Movies tab row or genre button opens: MoreActivity, reached from
 * either a row's header or the tile that ends its list, and FilterActivity, reached from an
 * industry button. Each test builds the home screen, adds catalogue entries, finds a row by its
 * title and opens the next screen from the intent the home screen recorded. The more() helper
 * hands that intent to launch(), so each call sees only the screen its own tap started.
 */
package player.limitedtech.jazze;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.robolectric.Shadows;

import player.limitedtech.jazze.Movies.Extra.FilterActivity;
import player.limitedtech.jazze.Movies.Extra.MoreActivity;
import player.limitedtech.jazze.Movies.Movie.Home.MovieFragment;
import player.limitedtech.jazze.Movies.WebSeries.WebSeriesActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** MoreActivity (from a row's "more") and FilterActivity (from the genre buttons). */
public class ListScreensTest extends HomeTabs {

    /** Taps a row's "More" (its header, or the "More" tile that ends its list) and opens the screen it starts. */
    private static MoreActivity more(PlayerActivity home, View row, boolean tile) throws Exception {
        // The tile path scrolls to the last position first, because
        // findViewHolderForAdapterPosition returns null for a position that has no bound view
        // holder. The header path needs no scrolling.
        if (tile) {
            RecyclerView items = row.findViewById(R.id.recyclerView);
            int last = count(items) - 1;
            items.scrollToPosition(last);
            // Gives the scroll time to lay out and bind the last item before its view holder is
            // looked up.
            run(300);
            View end = items.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.oneMoreLayout);
            // Asserting the tile is visible makes sure the click below lands on the shown "More"
            // tile and not on a hidden view.
            assertEquals(View.VISIBLE, end.getVisibility());
            end.performClick();
        } else {
            assertTrue(row.findViewById(R.id.more).isShown());
            row.findViewById(R.id.moreListLayout).performClick();
        }
        // Robolectric hands back each started intent once, so this reads only the intent that the
        // click above produced.
        Intent more = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        return launch(MoreActivity.class, more);
    }

    /**
     * The same title view id is read on both MoreActivity and FilterActivity, which is why the
     * parameter is a plain Activity.
     */
    private static String title(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void moreOnAMovieRowListsEverythingInThatRow() throws Exception {
        add("movie/latestTab", 10, "Cartoon Isle", "Animated", "HollywoodEnglish");
        // The ten keys run from y101 to y110. Every record is Bollywood Drama, so all ten belong
        // to the Bollywood row and to Latest.
        for (int i = 1; i <= 10; i++) put("movie/latestTab/y" + (100 + i), record("Monsoon Days " + i, "Drama", "Bollywood", "1"));
        PlayerActivity home = home(0, 4000);
        View tab = tab(home, MovieFragment.class).getView();
        ((AppBarLayout) tab.findViewById(R.id.appBarLayout)).setExpanded(false, false);
        // Collapsing the app bar without animation is what brings the genre rows in. Before it the
        // list holds only its first four rows (see MoviesTabTest), so row() could not find
        // Animated or Bollywood.
        run(500);
        RecyclerView rows = tab.findViewById(R.id.recentList);

        MoreActivity animated = more(home, row(rows, "Animated"), false);
        assertEquals("Animated", title(animated));
        assertEquals(11, count(animated.findViewById(R.id.recyclerView)));
        MoreActivity english = more(home, row(rows, "Hollywood in English"), true);
        assertEquals("Hollywood in English", title(english));
        assertEquals(11, count(english.findViewById(R.id.recyclerView)));
        // Thirteen is the three Bollywood entries the filter screen lists when nothing is added,
        // plus the ten Monsoon Days records added above.
        assertEquals(13, count(more(home, row(rows, "Bollywood"), true).findViewById(R.id.recyclerView)));
        assertEquals(29, count(more(home, row(rows, "Latest"), true).findViewById(R.id.recyclerView)));
    }

    @Test
    public void moreOnAWebSeriesRowListsEverythingInThatRow() throws Exception {
        // The category is one comma-separated string. The assertions below expect every record in
        // both the Popular row and the Comedy row, ten in each.
        for (int i = 1; i <= 10; i++) put("movie/webSeries/x" + (100 + i), record("Night Shift S" + i, "Adult,Comedy,Popular", "webSeries", "FALSE"));
        PlayerActivity home = home(1, 4000);
        View tab = tab(home, WebSeriesActivity.class).getView();
        RecyclerView rows = tab.findViewById(R.id.recyclerView);
        // The first two rows are opened from their headers while the app bar is still expanded.
        // Hot and Comedy are reached only after collapsing it.
        MoreActivity latest = more(home, row(rows, "Latest"), false);
        assertEquals("Latest", title(latest));
        assertEquals(12, count(latest.findViewById(R.id.recyclerView)));
        assertEquals(10, count(more(home, row(rows, "Popular"), false).findViewById(R.id.recyclerView)));

        ((AppBarLayout) tab.findViewById(R.id.appBarLayout)).setExpanded(false, false);
        run(500);
        assertEquals(10, count(more(home, row(rows, "Hot"), true).findViewById(R.id.recyclerView)));
        MoreActivity comedy = more(home, row(rows, "Comedy"), true);
        assertEquals("Comedy", title(comedy));
        assertEquals(10, count(comedy.findViewById(R.id.recyclerView)));
    }

    @Test
    public void filterNarrowsAnIndustryByGenreAndSwitchesToAList() throws Exception {
        PlayerActivity home = home(0, 3000);
        tab(home, MovieFragment.class).getView().findViewById(R.id.bollywood).performClick();
        FilterActivity filter = launch(FilterActivity.class, Shadows.shadowOf(home).getNextStartedActivity());
        assertEquals("Bollywood", title(filter));
        RecyclerView chips = filter.findViewById(R.id.filterSelectRecyclerView);
        // Chip labels are joined with a trailing newline each, so this string pins both the three
        // genres and their order.
        assertEquals("Drama\nComedy\nAnimated\n", texts(chips));
        assertEquals(3, count(filter.findViewById(R.id.recyclerView)));

        ((RecyclerView) chips).findViewHolderForAdapterPosition(1).itemView.performClick();
        run(300);
        RecyclerView shown = filter.findViewById(R.id.recyclerView);
        assertEquals(1, count(shown));
        // The name is matched as a prefix because the list shows it shortened.
        assertTrue(texts(shown).contains("Midnight Laug"));
        filter.findViewById(R.id.listViewImage).performClick();
        run(300);
        // GridLayoutManager extends LinearLayoutManager, so the second check is what proves the
        // list really switched away from the grid.
        assertTrue(shown.getLayoutManager() instanceof LinearLayoutManager && !(shown.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager));
        filter.findViewById(R.id.clearAllFilter).performClick();
        // Clearing all filters brings back the three entries shown before the chip was tapped.
        assertEquals(3, count(shown));
    }
}
