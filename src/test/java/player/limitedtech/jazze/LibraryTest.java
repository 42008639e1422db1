/*
 * Drives the library screen against user lists stored in the backend under the PRI98036 node. A
 * test writes recent-watch and playlist entries, each a copy of a catalogue record read with
 * value, and opens RecentActivity either directly or from the home screen's button. It then reads
 * the rows, their progress bars and the intents a row tap starts. A recent entry's currentTime and
 * totalTime drive both its progress bar and the resume position passed to the player; one test
 * plays a video first, so that entry is written by the player itself.
 */
package player.limitedtech.jazze;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import player.limitedtech.jazze.Movies.Player.DrivePlayer;
import player.limitedtech.jazze.Movies.Player.VideoPlayer;
import player.limitedtech.jazze.Movies.Player.Youtube;
import player.limitedtech.jazze.Movies.Recent.RecentActivity;
import player.limitedtech.jazze.Movies.Recent.WatchLaterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The library screen (RecentActivity) from the home screen, the full grid, the watch-later list, resuming. */
public class LibraryTest extends PlayerPaths {

    private static final String RECENT = "user/jazzeRecentWatch/PRI98036/";

    private static Intent library() {
        return new Intent(RuntimeEnvironment.getApplication(), RecentActivity.class);
    }

    /**
     * findViewHolderForAdapterPosition is null for a row that is not laid out, so this throws for
     * off-screen positions.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeOpensTheLibraryAndSeeMoreOpensTheFullGrid() throws Exception {
        PlayerActivity home = launch(PlayerActivity.class, startApp());
        // The user's lists, under the code the home screen may have registered for this device.
        String me = "user/jazzeRecentWatch/" + prefs().getString("myRefer", "PRI98036") + "/";
        // The lists seeded under PRI98036 are copied to whatever key myRefer holds, or to PRI98036
        // itself if none is stored, so the library finds them either way.
        put(me, value(RECENT));
        put("user/jazzePlaylist/" + prefs().getString("myRefer", "PRI98036"), value("user/jazzePlaylist/PRI98036"));
        // Nine entries with keys -r011 to -r019 hold m01 to m09. Only -r019 gets watch times, 60
        // of 180 seconds, and the full grid shows it in row 0, whose progress bar reads 60000.
        for (int i = 1; i <= 9; i++) put(me + "-r01" + i, value("all/allMovie/m0" + i));
        put(me + "-r019/currentTime", "\"60000\"");
        put(me + "-r019/totalTime", "\"180000\"");
        home.findViewById(R.id.recentButton).performClick();
        RecentActivity library = open(RecentActivity.class, started(home, 1000));
        String screen = texts(library);
        assertTrue(screen, screen.contains("Recently Watched\nPaper Kites\nThe Hollow House\n"));
        assertTrue(screen, screen.contains("Watch Later\n") && screen.contains("Quiet Orbit\n"));
        assertEquals(9, ((RecyclerView) library.findViewById(R.id.recentlist)).getAdapter().getItemCount());

        library.findViewById(R.id.seeMoreText).performClick();
        Intent more = started(library, 100);
        assertEquals(WatchLaterActivity.class.getName(), more.getComponent().getClassName());
        WatchLaterActivity grid = open(WatchLaterActivity.class, more);
        RecyclerView all = grid.findViewById(R.id.recyclerView);
        assertEquals(10, all.getAdapter().getItemCount());
        assertTrue(texts(grid).contains("Paper Kites\n"));
        assertEquals(60000, ((ProgressBar) row(all, 0).findViewById(R.id.progressBar)).getProgress());
    }

    @Test
    public void swipingAWatchLaterRowAndTappingDeleteRemovesIt() throws Exception {
        startApp();
        RecentActivity library = open(RecentActivity.class, library());
        RecyclerView list = library.findViewById(R.id.watchlaterlist);
        assertEquals(1, list.getAdapter().getItemCount());
        View item = row(list, 0);
        float y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The list is drawn while the finger moves (the swipe helper reads the drag as it draws), and again after,
        // which places the Delete button the swipe left open at the row's right end.
        Canvas canvas = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888));
        // The finger starts 10 px from the right edge and moves left 25 px every 20 ms for ten
        // steps, 250 px in all, then lifts at width minus 260.
        touch(list, MotionEvent.ACTION_DOWN, t, t, list.getWidth() - 10, y);
        for (int i = 1; i <= 10; i++) {
            touch(list, MotionEvent.ACTION_MOVE, t, t + 20 * i, list.getWidth() - 10 - 25 * i, y);
            list.draw(canvas);
        }
        touch(list, MotionEvent.ACTION_UP, t, t + 220, list.getWidth() - 260, y);
        run(1000);
        list.draw(canvas);
        t = SystemClock.uptimeMillis();
        // A short tap 20 px from the right edge lands on the Delete button the swipe left open. It
        // must remove the playlist node and empty the list.
        touch(list, MotionEvent.ACTION_DOWN, t, t, list.getWidth() - 20, y);
        touch(list, MotionEvent.ACTION_UP, t, t + 50, list.getWidth() - 20, y);
        run(1000);
        assertNull(node("user/jazzePlaylist/PRI98036"));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aRecentRowResumesTheVideoAtItsSavedTime() throws Exception {
        // Clearing the recent node makes the entry the player writes the only one, so it is row 0.
        put(RECENT, "null");
        startApp();
        // Plays m02 from its detail screen for 5 s and backs out, which stores currentTime in the
        // recent child whose htmlFile is iron-harbour.
        VideoPlayer first = open(VideoPlayer.class, fromDetail("all/allMovie/m02", R.id.playLayout, R.id.button1));
        run(5000);
        first.onBackPressed();
        run(500);
        long saved = Long.parseLong(childWith(RECENT, "htmlFile", "iron-harbour").getString("currentTime"));

        RecentActivity library = open(RecentActivity.class, library());
        RecyclerView recent = library.findViewById(R.id.recentlist);
        View newest = row(recent, 0);
        ProgressBar watched = newest.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, watched.getVisibility());
        // The bar's maximum is the entry's total time, 180000 ms, and its progress is the saved
        // time.
        assertEquals(180000, watched.getMax());
        assertEquals(saved, watched.getProgress());
        newest.findViewById(R.id.imageClick).performClick();
        Intent resume = started(library, 100);
        assertEquals(String.valueOf(saved), resume.getStringExtra("currentTime"));
        VideoPlayer player = open(VideoPlayer.class, resume);
        // The player must start at or after the saved time, with up to 3 s of playback allowed
        // before the position is read.
        assertTrue(exo(player).getCurrentPosition() >= saved);
        assertTrue(exo(player).getCurrentPosition() < saved + 3000);
    }

    @Test
    public void recentRowsOpenThePlayerOfTheirKind() throws Exception {
        // m07 is expected to open DrivePlayer. m03, rewritten to activity 3, is expected to open
        // the Youtube player with its url extra.
        put(RECENT + "-r0101", value("all/allMovie/m07"));
        put(RECENT + "-r0102", value("all/allMovie/m03").replace("\"activity\":\"1\"", "\"activity\":\"3\""));
        startApp();
        RecentActivity library = open(RecentActivity.class, library());
        RecyclerView recent = library.findViewById(R.id.recentlist);
        row(recent, 0).findViewById(R.id.imageClick).performClick();
        assertEquals(DrivePlayer.class.getName(), started(library, 100).getComponent().getClassName());
        row(recent, 1).findViewById(R.id.imageClick).performClick();
        Intent youtube = started(library, 100);
        assertEquals(Youtube.class.getName(), youtube.getComponent().getClassName());
        assertEquals("yt-midnight-laughs", youtube.getStringExtra("url"));
    }
}
