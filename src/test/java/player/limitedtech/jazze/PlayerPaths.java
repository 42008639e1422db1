package player.limitedtech.jazze;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

import backend.BackendServer;
import player.limitedtech.jazze.Movies.Movie.Home.DetailActivity;

import static org.junit.Assert.assertNotNull;

/** The ways the app itself reaches the players and the library, for the player and library tests. */
abstract class PlayerPaths extends AppTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens a screen as launch() does and closes it after the test, as leaving it would (players keep static state). */
    protected <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        run(2000);
        return controller.get();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** Runs the app's start (SplashActivity), which caches the paths and settings; returns the home screen's intent. */
    static Intent startApp() throws Exception {
        Intent home = started(launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN)), 20000);
        assertNotNull(home);
        return home;
    }

    /** Opens a catalogue movie's detail screen with the extras the list adapters send, taps the views; returns what it starts. */
    static Intent fromDetail(String moviePath, int... taps) throws Exception {
        JSONObject m = node(moviePath);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("url", m.getString("videoUrl")).putExtra("urlSecond", m.getString("videoUrlSecond"))
                .putExtra("downloadUrlFirst", m.getString("downloadUrlOne")).putExtra("downloadUrlSecond", m.getString("downloadUrlSecond"))
                .putExtra("directLinkFirst", m.getString("directOne")).putExtra("directLinkSecond", m.getString("directSecond"))
                .putExtra("movieName", m.getString("movieName")).putExtra("imbd", m.getString("imbd"))
                .putExtra("imageHorizontalPoster", m.getString("ImageUrlHorizontal")).putExtra("imageVericalPoster", m.getString("ImageUrlVertical"))
                .putExtra("driveImageHorizontalPoster", m.getString("driveImageUrlHorizontal"))
                .putExtra("driveImageVerticalPoster", m.getString("driveImageUrlVertical"))
                .putExtra("Catergory", m.getString("catergory")).putExtra("activity", m.getString("activity"))
                .putExtra("shareUrl", m.getString("htmlFile")).putExtra("rating", m.getString("rating"))
                .putExtra("Industry", m.getString("Industry")).putExtra("latest", m.getString("latest"))
                .putExtra("key", m.getString("keyName")).putExtra("path", m.getString("pathName"))
                .putExtra("latestCatergory", m.getString("latestCatergory")).putExtra("backFlag", 0);
        DetailActivity detail = launch(DetailActivity.class, intent);
        for (int id : taps) detail.findViewById(id).performClick();
        Intent next = started(detail, 3000);
        assertNotNull(next);
        return next;
    }

    /** A node of the backend stand-in's tree as JSON text ("null" when absent). */
    static String value(String path) throws Exception {
        try (InputStream in = new URL(BackendServer.url() + "/fb/" + path).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    static JSONObject node(String path) throws Exception {
        String text = value(path);
        return text.equals("null") ? null : new JSONObject(text);
    }

    /** The child of a node whose field has the given value (the entry a screen pushed), or null. */
    static JSONObject childWith(String path, String field, String wanted) throws Exception {
        JSONObject n = node(path);
        if (n == null) return null;
        JSONObject found = null;
        for (Iterator<String> keys = n.keys(); keys.hasNext(); ) {
            JSONObject c = n.getJSONObject(keys.next());
            if (wanted.equals(c.optString(field))) {
                if (found != null) throw new AssertionError("two entries with " + field + "=" + wanted + " in " + path);
                found = c;
            }
        }
        return found;
    }

    static SimpleExoPlayer exo(Activity activity) {
        return (SimpleExoPlayer) ((PlayerView) activity.findViewById(R.id.player_view)).getPlayer();
    }

    /** A finger on a view: down at (x1, y), moved to (x2, y), lifted; dt ms between the events. */
    static void swipe(View view, float x1, float x2, float y, long dt) {
        long t = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, t, t, x1, y);
        for (int i = 1; i <= 5; i++) touch(view, MotionEvent.ACTION_MOVE, t, t + i * dt, x1 + (x2 - x1) * i / 5, y);
        touch(view, MotionEvent.ACTION_UP, t, t + 6 * dt, x2, y);
    }

    static void touch(View view, int action, long down, long at, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }
}
