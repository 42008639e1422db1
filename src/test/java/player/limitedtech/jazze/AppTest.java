package player.limitedtech.jazze;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import backend.BackendClient;
import backend.BackendServer;
import player.limitedtech.jazze.Lib.PhonecallReceiver;
import player.limitedtech.jazze.Movies.Movie.Home.DetailActivity;
import player.limitedtech.jazze.Movies.Movie.Home.MovieFragment;
import player.limitedtech.jazze.Movies.Movie.ShortMovies.ShortMoviesActivity;
import player.limitedtech.jazze.Movies.Player.VideoPlayer;
import player.limitedtech.jazze.Movies.WebSeries.WebDetailActivity;
import player.limitedtech.jazze.Movies.WebSeries.WebSeriesActivity;
import player.limitedtech.jazze.NavigiationDrawer.Invite;

/** Base of the app's tests: a fresh backend stand-in tree per test, and the host's part of running the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
        BackendServer.reset();
    }

    /** Each test starts as a new app process: the app's static state as at class load, no live listeners of earlier tests. */
    @Before
    public void freshProcess() throws Exception {
        set(PlayerActivity.class, "adFlag", true);
        set(PlayerActivity.class, "shortLinkMovieFlag", true);
        set(PlayerActivity.class, "firstTimeLoadingLayout", true);
        set(PlayerActivity.class, "shareUrlLink", null);
        set(SplashActivity.class, "loadActivityControlFlag", false);
        SplashActivity.mixList = null;
        set(Invite.class, "firstTimeFlag", true);
        set(Invite.class, "urlLink", "");
        set(ShortMoviesActivity.class, "startFlag", true);
        set(VideoPlayer.class, "firstTimeCount", true);
        set(PhonecallReceiver.class, "lastState", TelephonyManager.CALL_STATE_IDLE);
        WebDetailActivity.allEpisodeListFlag = true;
        WebDetailActivity.MovieDataOnlineLoadFirstTime = true;
        for (Class<?> slider : new Class<?>[]{MovieFragment.class, WebSeriesActivity.class, DetailActivity.class, WebDetailActivity.class})
            set(slider, "imagePosition", 0);
        Field live = BackendClient.class.getDeclaredField("LIVE");
        live.setAccessible(true);
        ((List<?>) live.get(null)).clear();
        startProviders();
    }

    /** The host's part of a process start: the content providers of the manifest are created before the app runs. */
    static void startProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
        }
    }

    protected static void set(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
    }

    /** Runs the main looper for ms of app time, letting background requests to the stand-in finish. */
    protected static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(15);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Runs until the activity starts another one (at most ms of app time) and returns that intent, or null. */
    protected static Intent started(Activity from, long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Intent next = Shadows.shadowOf(from).getNextStartedActivity();
            if (next != null) return next;
            run(100);
        }
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        run(2000);
        return activity;
    }

    /** Sets a node of the stand-in's tree, as the backend's owner would. */
    protected static void put(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.url() + "/fb/" + path).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        c.getResponseCode();
        c.disconnect();
    }

    /** A node of the backend stand-in's tree, as JSON. */
    protected static String get(String path) throws Exception {
        try (InputStream in = new URL(BackendServer.url() + "/fb/" + path).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    /** The visible texts of a screen, joined by newlines. */
    protected static String texts(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (!view.isShown()) return;
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
    }
}
