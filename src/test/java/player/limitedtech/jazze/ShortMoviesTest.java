/*
 * Drives the Short Movies tab of the home screen through its RecyclerView. Helpers find the list
 * and read movie names from the adapter's private productList by reflection, skipping ad rows.
 * They also scroll until a row's view holder is laid out so the row can be clicked. The tests
 * check that a tap starts the player chosen by the row's activity code and the detail button opens
 * DetailActivity, that scrolling appends a second page and pull-to-refresh returns to one page,
 * that a later start lists the cached movies, and that the PHP branch fills the list.
 */
package player.limitedtech.jazze;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import backend.BackendServer;
import player.limitedtech.jazze.Movies.Movie.Home.DetailActivity;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.Movies.Movie.ShortMovies.ShortMoviesActivity;
import player.limitedtech.jazze.Movies.Player.DrivePlayer;
import player.limitedtech.jazze.Movies.Player.VideoPlayer;
import player.limitedtech.jazze.Movies.Player.Youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The Short Movies tab of the home screen. */
public class ShortMoviesTest extends HomeTabs {

    /**
     * Searches only within the Short Movies tab's view, so the id is resolved in that tab and not
     * elsewhere in the home screen.
     */
    private static RecyclerView shortList(PlayerActivity home) {
        return tab(home, ShortMoviesActivity.class).getView().findViewById(R.id.shortMovieRecyclerView);
    }

    /** The names on the list's movie rows, ad rows left out. */
    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView list) throws Exception {
        // productList is a private field of the adapter's runtime class, so getDeclaredField finds
        // it and setAccessible lets the test read it; renaming the field makes this lookup throw
        // NoSuchFieldException.
        java.lang.reflect.Field rows = list.getAdapter().getClass().getDeclaredField("productList");
        rows.setAccessible(true);
        List<String> names = new ArrayList<>();
        // Rows flagged by isShowFacbookAd are ad rows with no movie, so the result counts movies
        // only. Duplicates are kept, so callers wrap it in a HashSet when they want distinct
        // names.
        for (JustAddedMessages m : (List<JustAddedMessages>) rows.get(list.getAdapter())) if (!m.isShowFacbookAd()) names.add(m.getMovieName());
        return names;
    }

    private static View item(RecyclerView list, int position) throws Exception {
        RecyclerView.ViewHolder holder = null;
        // A position away from the visible area has no view holder until the RecyclerView lays it
        // out. Each try scrolls to it and runs the app 100 ms so the layout pass happens, giving
        // up after five tries.
        for (int tries = 0; holder == null && tries < 5; tries++) {
            list.scrollToPosition(position);
            run(100);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    private static View item(RecyclerView list, String name) throws Exception {
        // Scans every adapter position in order, scrolling each into view, and returns the first
        // row whose name text matches exactly; contentEquals is case-sensitive, and rows with no
        // name view are skipped.
        for (int i = 0; i < count(list); i++) {
            TextView t = item(list, i).findViewById(R.id.name);
            if (t != null && name.contentEquals(t.getText())) return item(list, i);
        }
        // Reached only when no row at any position carries the name, failing the test with that
        // name.
        throw new AssertionError("no " + name);
    }

    @Test
    public void eachShortMovieShowsAndATapPlaysItByItsActivityCode() throws Exception {
        // Gives s02 and s03 different activity codes, so the three taps below expect three
        // different players.
        put("movie/shortMovie/s02/activity", "\"2\"");
        put("movie/shortMovie/s03/activity", "\"3\"");
        PlayerActivity home = home(2, 4000);
        RecyclerView list = shortList(home);
        // Compared as sets because the page is drawn in random order; the row count of 3 then
        // shows there are no extra ad or duplicate rows beside them.
        assertEquals(new HashSet<>(java.util.Arrays.asList("Two Minutes to Noon", "The Last Bus", "Paper Boat")), new HashSet<>(names(list)));
        assertEquals(3, count(list));

        item(list, "Two Minutes To Noon").findViewById(R.id.image).performClick();
        Intent play = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        // The VideoPlayer intent carries the movie's mp4 under the backend's /video/ path in its
        // url extra.
        assertEquals(BackendServer.url() + "/video/two-minutes-to-noon.mp4", play.getStringExtra("url"));
        item(list, "The Last Bus").findViewById(R.id.image).performClick();
        assertEquals(Youtube.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        item(list, "Paper Boat").findViewById(R.id.image).performClick();
        assertEquals(DrivePlayer.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The detail button is a separate view in the same row, so it opens DetailActivity with
        // the row's name instead of a player.
        item(list, "Paper Boat").findViewById(R.id.detailButton).performClick();
        Intent detail = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Paper Boat", detail.getStringExtra("movieName"));
    }

    @Test
    public void pagingAppendsTheShortMoviesNotShownYetAndRefreshStartsOver() throws Exception {
        // 300 short movies: the first page draws 30 at random, the next takes the 30 lowest not drawn yet.
        StringBuilder many = new StringBuilder("{");
        // Builds one JSON object of 300 entries keyed x1001 to x1300 and named Small Hours 1 to
        // 300; the comma goes before every entry but the first so the object stays valid.
        for (int i = 1; i <= 300; i++) many.append(i > 1 ? "," : "").append("\"x").append(1000 + i).append("\":").append(record("Small Hours " + i, "Drama", "short movie", "1"));
        put("movie/shortMovie", many.append("}").toString());
        RecyclerView list = shortList(home(2, 4000));
        // The first page holds 30 rows and no ads among them.
        assertEquals(30, count(list));
        // Scrolling to the last row of the first page (index 29) brings on the next page, and 500
        // ms lets it arrive.
        list.scrollToPosition(29);
        run(500);
        List<String> names = names(list);
        // Sixty distinct names show that the second page added 30 new movies and repeated none
        // from the first.
        assertEquals(60, new HashSet<>(names).size());
        // The appended page carries an ad row before every 6th short movie.
        assertEquals(65, count(list));

        // Pulls down the tab's SwipeRefreshLayout, reached through the list's context, which is
        // the home activity.
        pullDown(tab((PlayerActivity) list.getContext(), ShortMoviesActivity.class).getView().<SwipeRefreshLayout>findViewById(R.id.refreshPage));
        // After the refresh, 30 movies plus an ad row before every 6th (30 / 6 = 5) give 35 rows,
        // so the appended page is gone.
        run(500);
        // The first page again: 30 short movies with an ad row before every 6th.
        assertEquals(35, count(list));
    }

    @Test
    public void aLaterStartShowsEachCachedShortMovieOnce() throws Exception {
        // This first start writes the cache that the later start reads.
        home(2, 4000);
        // The app started again (a new process): the list comes from the cache the first start wrote.
        set(ShortMoviesActivity.class, "startFlag", true);
        // With no short movies left on the backend, any names shown must come from the cache.
        put("movie/shortMovie", "null");
        RecyclerView list = shortList(home(2, 2000));
        // Three names: the three cached movies, each listed once.
        assertEquals(3, names(list).size());
        // The home screen opened again in the same process keeps the drawn page.
        list = shortList(home(2, 2000));
        // The second open still shows 3 names, not the page doubled.
        assertEquals(3, names(list).size());
    }

    @Test
    public void phpBranchLoadsTheShortMoviesFromTheScript() throws Exception {
        // Switches the settings to the PHP branch before the home screen opens.
        phpBranch();
        // s04 is added under the Firebase path with only a name; the count of 3 below shows the
        // PHP branch does not list it.
        put("movie/shortMovie/s04", "{\"movieName\":\"Half Written\"}");
        RecyclerView list = shortList(home(2, 4000));
        assertEquals(3, new HashSet<>(names(list)).size());
        // The refresh indicator is off once the PHP load has finished.
        assertFalse(((SwipeRefreshLayout) tab((PlayerActivity) list.getContext(), ShortMoviesActivity.class).getView().findViewById(R.id.refreshPage)).isRefreshing());
    }
}
