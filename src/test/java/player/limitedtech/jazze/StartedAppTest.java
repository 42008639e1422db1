package player.limitedtech.jazze;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;

/** The start and home-screen tests: each test runs as a fresh app process, reaching the home screen through the splash. */
public abstract class StartedAppTest extends AppTest {

    /** The PHP branch: the settings an earlier start saved from jazzeadmob with forPathFirebaseUseOrNot "false". */
    protected static void phpSettings() throws Exception {
        put("php/allMixData/jazze/AdmobForPathFirebaseUseOrNot", "\"false\"");
        prefs().edit().putString("firebaseUseOrNot", "false").putString("mysqlPathForAllPath", BackendServer.url() + "/").commit();
    }

    /** Starts the app from the launcher and returns the intent the splash opens the home screen with. */
    protected static Intent start() throws Exception {
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Intent next = started(splash, 25000);
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Whether the first-run load has cached the catalogue, the latest list, banners, just added and web series. */
    protected static boolean catalogueCached() {
        for (String cache : new String[]{"AllListMovieData", "latestListShow", "MovieHomePoster", "justAdded", "webSeriesList", "webSeriesTopPoster"})
            if (prefs().getString(cache, "[]").length() <= 2) return false;
        return true;
    }

    /** The home screen as the splash opens it, after its first-run load. */
    protected static PlayerActivity home() throws Exception {
        PlayerActivity home = launch(PlayerActivity.class, start());
        until(StartedAppTest::catalogueCached);
        return home;
    }

    /** Runs the app until the condition holds, at most 20 s of app time. */
    protected static void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The latest dialog once one with a view of this id shows. */
    protected static Dialog dialogWith(int id) throws Exception {
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the drawer with its toolbar button. */
    protected static void openDrawer(PlayerActivity home) throws Exception {
        home.findViewById(R.id.backButton).performClick();
        frames(home);
    }

    /** Draws a second of frames as the host would, so that animations run (the drawer slides in computeScroll). */
    protected static void frames(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            run(100);
            decor.draw(canvas);
        }
    }

    /** Opens the drawer and returns its menu row at position. */
    protected static View drawerRow(PlayerActivity home, int position) throws Exception {
        openDrawer(home);
        RecyclerView menu = home.findViewById(R.id.silderLinear).findViewById(R.id.recyclerView);
        menu.scrollToPosition(position);
        run(100);
        return menu.findViewHolderForAdapterPosition(position).itemView;
    }
}
