/*
 * Checks the Just Added tab with the home screen opened on it (flag 3) and given 3 s to settle.
 * The tests cover the list and a tap into the detail, the script branch with pull-to-refresh
 * picking up a newly added record, and the empty notice when the catalogue is empty.
 */
package player.limitedtech.jazze;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Shadows;

import player.limitedtech.jazze.Movies.Movie.Home.DetailActivity;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Just Added tab of the home screen. */
public class JustAddedTest extends HomeTabs {

    /**
     * View of the tab's fragment; tab throws an AssertionError if the fragment manager holds no
     * JustAddedActivity.
     */
    private static View justAddedTab(PlayerActivity home) {
        return tab(home, JustAddedActivity.class).getView();
    }

    @Test
    public void justAddedTabListsTheLatestAndATapOpensTheDetail() throws Exception {
        PlayerActivity home = home(3, 3000);
        RecyclerView list = justAddedTab(home).findViewById(R.id.justAddedRecyclerView);
        assertEquals(9, count(list));
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The row cuts the name to 13 characters plus three dots, "River of Lant...", while the
        // detail intent and the opened detail screen carry the full name.
        assertEquals("River of Lant...", ((TextView) first.findViewById(R.id.movieName)).getText().toString());
        first.findViewById(R.id.imageClick).performClick();
        Intent detail = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("River of Lanterns", detail.getStringExtra("movieName"));
        assertTrue(texts(launch(DetailActivity.class, detail).getWindow().getDecorView()).contains("River of Lanterns"));
    }

    @Test
    public void phpBranchLoadsTheListFromTheScriptAndRefreshPicksUpNewOnes() throws Exception {
        phpBranch();
        View tab = justAddedTab(home(3, 3000));
        RecyclerView list = tab.findViewById(R.id.justAddedRecyclerView);
        assertEquals(9, count(list));
        // Key x101 sorts after the catalogue's own keys under movie/latest. After the pull-down,
        // the count must grow from 9 to 10 and the refresh spinner must be cleared.
        put("movie/latest/x101", record("Night Falls", "Drama", "Bollywood", "1"));
        pullDown(tab.findViewById(R.id.refreshPage));
        run(1000);
        assertEquals(10, count(tab.findViewById(R.id.justAddedRecyclerView)));
        assertEquals(false, ((SwipeRefreshLayout) tab.findViewById(R.id.refreshPage)).isRefreshing());
    }

    @Test
    public void anEmptyCatalogueShowsTheEmptyNotice() throws Exception {
        // Writing null to movie/latest leaves the tab with no rows, so the adapter counts 0 and
        // emptyText is visible.
        put("movie/latest", "null");
        View tab = justAddedTab(home(3, 3000));
        assertEquals(0, count(tab.findViewById(R.id.justAddedRecyclerView)));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.emptyText).getVisibility());
    }
}
