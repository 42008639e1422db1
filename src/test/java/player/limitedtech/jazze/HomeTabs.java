package player.limitedtech.jazze;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;


import java.lang.reflect.Field;

import backend.BackendServer;

/** Base of the home-tab tests: the home screen as the splash opens it, the tabs' kept state reset per test. */
public abstract class HomeTabs extends AppTest {

    /** Switches the stand-in's settings to the PHP branch, as jazzeadmob and getAllMixData.php report them. */
    protected static void phpBranch() throws Exception {
        put("config/jazzeadmob/databaseUse", "\"true\"");
        put("config/jazzeadmob/forPathFirebaseUseOrNot", "\"false\"");
        put("php/allMixData/jazze/AdmobDatabaseUse", "\"true\"");
        put("php/allMixData/jazze/AdmobForPathFirebaseUseOrNot", "\"false\"");
    }

    /** Starts the app from the splash and opens the home screen it starts, on the tab the `flag` extra picks. */
    protected static PlayerActivity home(int flag, long ms) throws Exception {
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Intent next = started(splash, 20000);
        next.putExtra("flag", flag);
        PlayerActivity home = launch(PlayerActivity.class, next);
        run(ms);
        return home;
    }

    protected static <T extends Fragment> T tab(PlayerActivity home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row of a category list whose title is `title`, scrolled into view. */
    protected static View row(RecyclerView rows, String title) throws Exception {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            run(200);
            RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : h.itemView.findViewById(R.id.text);
            if (t != null && t.isShown() && title.contentEquals(t.getText())) return h.itemView;
        }
        throw new AssertionError("no row " + title + " in " + texts(rows));
    }

    /** Pulls a list down, as the user does to refresh it. */
    protected static void pullDown(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) throws Exception {
        Field f = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        layout.setRefreshing(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    protected static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    /** The texts of a view tree (of a tab laid out off screen too). */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
    }

    /** One catalogue record as the backend holds it. */
    protected static String record(String name, String catergory, String industry, String activity) {
        String slug = name.toLowerCase().replaceAll("[^a-z0-9]+", "-"), b = BackendServer.url();
        JsonObject o = new JsonObject();
        o.addProperty("activity", activity);
        o.addProperty("ImageUrlHorizontal", b + "/img/" + slug + "-h.png");
        o.addProperty("ImageUrlVertical", b + "/img/" + slug + "-v.png");
        o.addProperty("videoUrl", b + "/video/" + slug + ".mp4");
        o.addProperty("videoUrlSecond", "FALSE");
        o.addProperty("downloadUrlOne", b + "/video/" + slug + ".mp4");
        o.addProperty("downloadUrlSecond", "FALSE");
        o.addProperty("directOne", industry.equals("webSeries") ? catergory : "Hindi");
        o.addProperty("directSecond", b + "/video/" + slug + "-trailer.mp4");
        o.addProperty("movieName", name);
        o.addProperty("imbd", "7.0");
        o.addProperty("catergory", industry.equals("webSeries") ? "Thriller" : catergory);
        o.addProperty("rating", "HD 720p");
        o.addProperty("htmlFile", slug);
        o.addProperty("Industry", industry);
        o.addProperty("latest", "yes");
        o.addProperty("latestCatergory", industry.equals("webSeries") ? "webSeries" : "no");
        o.addProperty("keyName", industry.equals("webSeries") ? slug.toUpperCase() : "FALSE");
        o.addProperty("pathName", industry.equals("webSeries") ? "S1" : "FALSE");
        o.addProperty("driveImageUrlHorizontal", b + "/img/" + slug + "-dh.png");
        o.addProperty("driveImageUrlVertical", b + "/img/" + slug + "-dv.png");
        return o.toString();
    }

    /** Adds n records named prefix 1..n under a node (keys sort after the catalogue's own). */
    protected static void add(String node, int n, String prefix, String catergory, String industry) throws Exception {
        for (int i = 1; i <= n; i++) put(node + "/x" + (100 + i), record(prefix + " " + i, catergory, industry, "1"));
    }
}
