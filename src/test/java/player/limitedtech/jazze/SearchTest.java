/*
 * Drives the search screen the way a user reaches it: the splash screen starts the home screen,
 * and the home screen's Search button starts SearchActivity. Typing fills a suggestion list, and
 * picking a suggestion or pressing the search button fills the results. Each result opens
 * DetailActivity for a movie or WebDetailActivity for a series. Picked suggestions are stored in
 * the searchHistory pref. Relaunching with the same intent shows them newest first, tapping one
 * searches again, and its cross button deletes it.
 */
package player.limitedtech.jazze;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Shadows;

import player.limitedtech.jazze.Movies.Movie.Home.DetailActivity;
import player.limitedtech.jazze.Movies.Search.SearchActivity;
import player.limitedtech.jazze.Movies.WebSeries.WebDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static player.limitedtech.jazze.DetailTest.rows;
import static player.limitedtech.jazze.DetailTest.touch;

/** The search screen, opened from the home screen's Search button over the lists the home screen cached. */
public class SearchTest extends AppTest {

    /**
     * Returns the recorded intent, not a launched screen, so a test can open the search screen
     * twice from the same intent.
     */
    private static Intent searchFromHome() throws Exception {
        PlayerActivity home = launch(PlayerActivity.class, started(launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN)), 20000));
        home.findViewById(R.id.searchButton).performClick();
        return Shadows.shadowOf(home).getNextStartedActivity();
    }

    /** Taps the suggestion row that shows name. */
    private static void pickSuggestion(SearchActivity s, String name) {
        ListView list = s.findViewById(R.id.suggestionList);
        // Each row is built through getView with no recycled view, so every suggestion can be
        // checked, even one not yet on screen. The position doubles as the item id passed to the
        // click.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (name.contentEquals(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvCustomer)).getText())) {
                list.performItemClick(null, i, i);
                return;
            }
        throw new AssertionError("no suggestion " + name);
    }

    private static RecyclerView results(SearchActivity s) {
        return s.findViewById(R.id.recyclerView);
    }

    @Test
    public void typingSuggestsAndTheResultsOpenTheirDetailScreens() throws Exception {
        SearchActivity s = launch(SearchActivity.class, searchFromHome());
        AutoCompleteTextView box = s.findViewById(R.id.searchText);
        box.setText("temple");
        run(300);
        assertTrue(s.findViewById(R.id.suggestionList).isShown());
        // The two suggestions for temple are counted on the adapter, not on the rows that happen
        // to be laid out.
        assertEquals(2, ((ListView) s.findViewById(R.id.suggestionList)).getAdapter().getCount());
        pickSuggestion(s, "Temple Express 2");
        run(300);
        assertEquals(1, rows(s, R.id.recyclerView));
        results(s).getChildAt(0).findViewById(R.id.imageClick).performClick();
        Intent movie = Shadows.shadowOf(s).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), movie.getComponent().getClassName());
        // shareUrl carries the movie's htmlFile slug, which shows the result opened the movie that
        // was picked.
        assertEquals("temple-express-2", movie.getStringExtra("shareUrl"));

        box.setText("hill");
        s.findViewById(R.id.searchButton).performClick();
        run(300);
        assertEquals(2, rows(s, R.id.recyclerView));
        results(s).getChildAt(0).findViewById(R.id.imageClick).performClick();
        Intent series = Shadows.shadowOf(s).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), series.getComponent().getClassName());
        // The first result for hill is a series, so it opens WebDetailActivity keyed by the series
        // key.
        assertEquals("HILLS", series.getStringExtra("key"));
    }

    @Test
    public void searchesAreKeptInTheHistoryThatOpensAndDeletes() throws Exception {
        Intent intent = searchFromHome();
        SearchActivity s = launch(SearchActivity.class, intent);
        AutoCompleteTextView box = s.findViewById(R.id.searchText);
        box.setText("hill");
        run(300);
        pickSuggestion(s, "Hill Station Diaries S2");
        box.requestFocus();
        box.setText("temple");
        run(300);
        pickSuggestion(s, "Temple Express 2");
        // A typed part finds its video but is not a name the history can look up, so it is not kept.
        box.setText("orbit");
        s.findViewById(R.id.searchButton).performClick();
        run(300);
        // Orbit still finds its one video, so the search itself worked, and only the history is
        // left unchanged.
        assertEquals(1, rows(s, R.id.recyclerView));

        SearchActivity again = launch(SearchActivity.class, intent);
        // Texts come newest first: Temple, picked second, is listed above Hill.
        assertTrue(texts(again).contains("Temple Express 2\nHill Station Diaries S2\n"));
        assertEquals(2, rows(again, R.id.historyRecyclerView));
        RecyclerView history = again.findViewById(R.id.historyRecyclerView);
        // Child 1 is the older entry, Hill Station Diaries S2. Tapping it searches again, and its
        // result carries the S2 season.
        touch(history, history.getChildAt(1));
        run(300);
        assertEquals(1, rows(again, R.id.recyclerView));
        results(again).getChildAt(0).findViewById(R.id.imageClick).performClick();
        assertEquals("S2", Shadows.shadowOf(again).getNextStartedActivity().getStringExtra("season"));

        // Child 0 is Temple Express 2. Deleting it must remove it from the stored pref as well as
        // from the list, and leave Hill in both.
        history.getChildAt(0).findViewById(R.id.crossButton).performClick();
        run(300);
        String stored = prefs().getString("searchHistory", "");
        assertFalse(stored.contains("Temple Express 2"));
        assertTrue(stored.contains("Hill Station Diaries S2"));
        assertEquals(1, rows(again, R.id.historyRecyclerView));
    }
}
