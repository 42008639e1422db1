/*
 * Exercises VideoPlayer as opened from a movie's detail screen. serverOne starts the app and taps
 * the detail's Server 1 button, and playFromDetail opens the player with that intent and lets it
 * run for a second. The tests drive the player's views and broadcasts, then read the ExoPlayer
 * state, toasts, dialogs, popups, preferences and the backend nodes the player writes. They cover
 * controls and gestures, the audio and quality menus, up-next and auto-play, ad gates,
 * connectivity and calls, broken-link reports, view counts, recently watched records, the
 * share-box counter and web-series episodes.
 */
package player.limitedtech.jazze;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import player.limitedtech.jazze.Movies.Player.VideoPlayer;
import player.limitedtech.jazze.Movies.WebSeries.WebDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** VideoPlayer, reached as the app reaches it (a detail screen's Server 1 button). */
public class VideoPlayerTest extends PlayerPaths {

    /** Starts the app, opens the movie's detail screen and taps Server 1; returns the intent it starts. */
    private static Intent serverOne(String moviePath) throws Exception {
        // The app is started first; the intent returned is the one Server 1 starts, not yet
        // opened.
        startApp();
        return fromDetail(moviePath, R.id.playLayout, R.id.button1);
    }

    private VideoPlayer playFromDetail(String moviePath) throws Exception {
        VideoPlayer player = open(VideoPlayer.class, serverOne(moviePath));
        // One second of app time lets the player start and the position move past 0.
        run(1000);
        return player;
    }

    private static boolean shown(VideoPlayer p, int id) {
        // isShown is false if the view or any ancestor is hidden, so this checks what the user
        // actually sees.
        return p.findViewById(id).isShown();
    }

    @Test
    public void serverOnePlaysTheMovieWithItsControls() throws Exception {
        VideoPlayer p = playFromDetail("all/allMovie/m02");
        SimpleExoPlayer exo = exo(p);
        // Both playing and past 0 ms, so playback has really started.
        assertTrue(exo.getPlayWhenReady() && exo.getCurrentPosition() > 0);
        // m02 is Iron Harbour, a 3-minute video, so its title and the 03:00 duration appear.
        assertTrue(texts(p).contains("Iron Harbour\n") && texts(p).contains("03:00\n"));
        assertTrue(shown(p, R.id.layout));
        // After 7.5 s with no touch the control layout hides.
        run(7500);
        assertFalse(shown(p, R.id.layout));
        View surface = p.findViewById(R.id.rootLayout);
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at (100, 100) form a single tap, which shows the controls
        // again.
        touch(surface, MotionEvent.ACTION_DOWN, t, t, 100, 100);
        touch(surface, MotionEvent.ACTION_UP, t, t + 50, 100, 100);
        assertTrue(shown(p, R.id.layout));

        p.findViewById(R.id.pause).performClick();
        assertFalse(exo.getPlayWhenReady());
        // Pausing swaps in the play button.
        assertTrue(shown(p, R.id.play));
        p.findViewById(R.id.play).performClick();
        assertTrue(exo.getPlayWhenReady());

        long before = exo.getCurrentPosition();
        p.findViewById(R.id.forward).performClick();
        // Forward shows a +10 s note; 500 ms later the position is at least 10000 ms past the
        // value read before.
        assertTrue(texts(p).contains("+ 10 seconds"));
        run(500);
        assertTrue(exo.getCurrentPosition() >= before + 10000);
        before = exo.getCurrentPosition();
        p.findViewById(R.id.rewind).performClick();
        run(500);
        // Rewind goes back 10 s while about 500 ms of playback runs on, so the new position is
        // below before minus 9000 ms.
        assertTrue(exo.getCurrentPosition() < before - 9000);

        SeekBar bar = p.findViewById(R.id.seekBar);
        // Dragging the thumb to mid-width seeks to about half of 180000 ms, which is 90000 ms,
        // allowing 15 s either way.
        swipe(bar, 10, bar.getWidth() / 2f, bar.getHeight() / 2f, 30);
        run(500);
        assertTrue(Math.abs(exo.getCurrentPosition() - 90000) < 15000);

        // Two taps 150 ms apart make a double tap; starting 1 s after now keeps them apart from
        // the single tap above.
        t = SystemClock.uptimeMillis() + 1000;
        for (long at : new long[]{t, t + 150}) {
            touch(surface, MotionEvent.ACTION_DOWN, at, at, 100, 100);
            touch(surface, MotionEvent.ACTION_UP, at, at + 50, 100, 100);
        }
        assertEquals("Zoomed to Fill", ShadowToast.getTextOfLatestToast());
        // The double tap switches the PlayerView to fill mode and announces it in a toast.
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, ((PlayerView) p.findViewById(R.id.player_view)).getResizeMode());
    }

    @Test
    public void audioSubtitlePickerAndQualityMenu() throws Exception {
        VideoPlayer p = playFromDetail("all/allMovie/m02");
        p.findViewById(R.id.audioandsubtitleLayout).performClick();
        // Opening the picker pauses playback.
        assertFalse(exo(p).getPlayWhenReady());
        Dialog picker = ShadowDialog.getLatestDialog();
        TextView note = picker.findViewById(R.id.instructionText);
        assertTrue(picker.isShowing());
        // With no extra tracks, the audio tab shows a no-audio note and the subtitle tab a
        // no-subtitle note, both in the same text view.
        assertEquals("No Audio Present in this Video", note.getText().toString());
        picker.findViewById(R.id.subtitleLayout).performClick();
        assertEquals("No Subtitle Present in this Video", note.getText().toString());
        picker.cancel();
        run(100);
        // Cancelling the picker resumes playback.
        assertTrue(exo(p).getPlayWhenReady());

        p.findViewById(R.id.trailerLayout).performClick();
        // The quality button opens a popup whose first item is the Video Quality heading.
        assertEquals("Video Quality", ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0).getTitle().toString());
    }

    @Test
    public void recommendedListNextAndAutoPlayAtTheEnd() throws Exception {
        VideoPlayer p = playFromDetail("all/allMovie/m02");
        RecyclerView list = p.findViewById(R.id.suggestionList);
        // Two recommendations are listed, with Temple Express shown under Up next.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(p).contains("Up next\nTemple Express\n"));

        SeekBar bar = p.findViewById(R.id.seekBar);
        // Dragging to full width seeks to the end, which shows the auto-play panel naming the next
        // movie.
        swipe(bar, 10, bar.getWidth(), bar.getHeight() / 2f, 30);
        run(1000);
        assertTrue(shown(p, R.id.autoPlayLayout));
        assertEquals("Temple Express", ((TextView) p.findViewById(R.id.playmovieName)).getText().toString());
        // Within 7 s it starts VideoPlayer for m04's video URL with flag 3.
        Intent next = started(p, 7000);
        assertEquals(VideoPlayer.class.getName(), next.getComponent().getClassName());
        assertEquals(node("all/allMovie/m04").getString("videoUrl"), next.getStringExtra("url"));
        assertEquals(3, next.getIntExtra("flag", 0));

        // A fresh player from the same intent; its next button starts Temple Express at once,
        // without the auto-play wait.
        VideoPlayer again = open(VideoPlayer.class, p.getIntent());
        again.findViewById(R.id.nextEpisodeButton).performClick();
        assertEquals("Temple Express", started(again, 100).getStringExtra("movieName"));
    }

    @Test
    public void noAdFillsThePreRollAndMidRollGatesLetTheVideoPlay() throws Exception {
        // Playing 2 s after opening: the no-fill chain started it, not the 15 s watchdog. A 3 min video gets one
        // mid-roll slot, in its first minute, and it keeps playing.
        VideoPlayer p = open(VideoPlayer.class, serverOne("all/allMovie/m02"));
        // Checked right after opening, with no run: no ad dialog is up and the video already
        // plays.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(exo(p).getPlayWhenReady());
        // array_size in randomTimeSave counts the mid-roll slots, which is 1 for this 3-minute
        // video.
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("randomTimeSave", 0).getInt("array_size", 0));
        run(3000);
        // After 3 s more it is still playing and past 3000 ms, so the mid-roll gate did not stop
        // it.
        assertTrue(exo(p).getPlayWhenReady() && exo(p).getCurrentPosition() > 3000);
    }

    @Test
    public void adIdsNotYetCachedAreFetchedAndTheVideoStillStartsAtOnce() throws Exception {
        // serverOne runs first so the settings are loaded; the interstitial id is then removed
        // before the player opens.
        Intent intent = serverOne("all/allMovie/m02");
        prefs().edit().remove("admobinterstitialId").apply();
        VideoPlayer p = open(VideoPlayer.class, intent);
        // Opening the player fetched the id again.
        assertEquals("test-interstitial", prefs().getString("admobinterstitialId", null));
        assertTrue(exo(p).getPlayWhenReady() && exo(p).getCurrentPosition() > 0);
    }

    @Test
    public void connectionLossShowsTheBannerAndACallPauses() throws Exception {
        VideoPlayer p = playFromDetail("all/allMovie/m02");
        ConnectivityManager cm = (ConnectivityManager) p.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original mobile NetworkInfo is kept so the connection can be restored afterwards.
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED));
        // CONNECTIVITY_ACTION makes the player recheck the network; 200 ms lets it react.
        p.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        run(200);
        assertTrue(shown(p, R.id.internetLayout) && texts(p).contains("Internet is not Connected"));
        // Losing the connection both shows the banner and pauses playback.
        assertFalse(exo(p).getPlayWhenReady());
        Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        p.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        run(200);
        assertTrue(texts(p).contains("Internet is Connected"));
        // Five seconds after reconnecting, the banner is gone.
        run(5000);
        assertFalse(shown(p, R.id.internetLayout));

        p.findViewById(R.id.play).performClick();
        assertTrue(exo(p).getPlayWhenReady());
        // A ringing state then an idle state; after the call ends playback stays paused.
        p.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        run(200);
        p.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        run(200);
        assertFalse(exo(p).getPlayWhenReady());
    }

    @Test
    public void aBrokenLinkShowsTheErrorAndIsReportedToFirebase() throws Exception {
        // A link under /gone/ answers 404, which the report records as Response code: 404.
        String link = BackendServer.url() + "/gone/iron-harbour.mp4";
        put("all/allMovie/m02/videoUrl", "\"" + link + "\"");
        // Points mail at the loopback host; it is cleared in finally so later tests are not
        // affected.
        System.setProperty("mail.smtp.host", "127.0.0.1"); // the mail after the report goes nowhere
        try {
            playFromDetail("all/allMovie/m02");
            assertEquals("Video Not Supported Please Download the Video", ShadowToast.getTextOfLatestToast());
            // childWith picks the report by its code field; errorType, link and Name carry the
            // failure, the URL and the title.
            JSONObject report = childWith("user/videoErrorLink", "code", "iron-harbour");
            assertEquals("Response code: 404", report.getString("errorType"));
            assertEquals(link, report.getString("link"));
            assertEquals("Iron Harbour", report.getString("Name"));
        } finally {
            System.clearProperty("mail.smtp.host");
        }
    }

    @Test
    public void aLinkAlreadyReportedIsNotReportedAgain() throws Exception {
        // m09 already has a report, and after this failure the node still holds a single entry.
        put("all/allMovie/m09/videoUrl", "\"" + BackendServer.url() + "/gone/paper-kites.mp4\"");
        playFromDetail("all/allMovie/m09");
        assertEquals("Video Not Supported Please Download the Video", ShadowToast.getTextOfLatestToast());
        assertEquals(1, node("user/videoErrorLink").length());
    }

    @Test
    public void inPhpModeABrokenLinkIsReportedToErrorVideoSave() throws Exception {
        // databaseUse true moves the app to the PHP side, where reports go to php/errorVideo with
        // capitalised keys.
        put("config/jazzeadmob/databaseUse", "\"true\"");
        put("all/allMovie/m02/videoUrl", "\"" + BackendServer.url() + "/gone/iron-harbour.mp4\"");
        playFromDetail("all/allMovie/m02");
        assertEquals("true", prefs().getString("databaseUseOrNot", null));
        assertEquals("Video Not Supported Please Download the Video", ShadowToast.getTextOfLatestToast());
        JSONObject report = childWith("php/errorVideo", "Code", "iron-harbour");
        assertEquals("Response code: 404", report.getString("ErrorType"));
        assertEquals("Iron Harbour", report.getString("Name"));
        // The Firebase node keeps its one earlier entry, so this report went only to PHP.
        assertEquals(1, node("user/videoErrorLink").length());
    }

    @Test
    public void playingCountsAView() throws Exception {
        playFromDetail("all/allMovie/m02");
        // One play raises the PHP view count for iron-harbour to 1.
        assertEquals("1", value("php/viewCount/iron-harbour"));
    }

    @Test
    public void backRecordsTheVideoInTheRecentlyWatchedList() throws Exception {
        VideoPlayer p = playFromDetail("all/allMovie/m02");
        // Two more seconds of play put currentTime well past 0.
        run(2000);
        long position = exo(p).getCurrentPosition();
        p.onBackPressed();
        run(500);
        // Back writes a recently watched entry under the user node PRI98036, found by its
        // htmlFile.
        JSONObject recent = childWith("user/jazzeRecentWatch/PRI98036", "htmlFile", "iron-harbour");
        assertEquals(node("all/allMovie/m02").getString("videoUrl"), recent.getString("videoUrl"));
        assertEquals("Iron Harbour", recent.getString("movieName"));
        assertEquals("1", recent.getString("activity"));
        // totalTime is the 3-minute length in ms (180000), and currentTime must be within 1 s of
        // the position read before back.
        assertEquals("180000", recent.getString("totalTime"));
        assertTrue(Math.abs(Long.parseLong(recent.getString("currentTime")) - position) < 1000);
        assertTrue(p.isFinishing());
    }

    @Test
    public void everyFiveToTenPlaysArmTheShareBox() throws Exception {
        Intent intent = serverOne("all/allMovie/m02");
        // The loop runs while shareApkBox stays true, and arming the box clears it.
        prefs().edit().putBoolean("shareApkBox", true).apply();
        int plays = 0;
        while (prefs().getBoolean("shareApkBox", false) && plays < 11) {
            // Each round is one full player lifecycle from create to destroy and counts one play.
            // At most 11 rounds run, so a flag that never clears fails the assert instead of
            // looping forever.
            Robolectric.buildActivity(VideoPlayer.class, intent).setup().pause().stop().destroy();
            plays++;
        }
        assertTrue("armed after " + plays + " plays", plays >= 5 && plays <= 10);
        // Arming resets the play counter to 0 and stores a new threshold in rNumber, also between
        // 5 and 10.
        assertEquals(0, prefs().getInt("howManyTimePlayVideoCount", -1));
        int threshold = prefs().getInt("rNumber", 0);
        assertTrue(threshold >= 5 && threshold <= 10);
        assertTrue(prefs().getBoolean("playVideoFirstTime", false));
    }

    @Test
    public void anEpisodeListsItsSeasonNextPlaysTheFollowingOneAndThePickerSwitchesSeasons() throws Exception {
        String[] episodes = {"w03", "w04", "w05", "w06", "w07", "w08"};
        // The latest values for w03 to w08 cycle 1, 2, 3, 1, 2, 3, from i % 3 + 1.
        for (int i = 0; i < episodes.length; i++) put("movie/webSeries/" + episodes[i] + "/latest", "\"" + (i % 3 + 1) + "\"");
        startApp();
        JSONObject e = node("movie/webSeries/w04");
        // Opens the detail screen for episode 2 of season S1 of the series keyed HILLS, as the app
        // would before playing.
        launch(WebDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebDetailActivity.class)
                .putExtra("url", e.getString("ImageUrlHorizontal")).putExtra("DriveUrl", e.getString("driveImageUrlHorizontal"))
                .putExtra("verticalImage", e.getString("ImageUrlVertical")).putExtra("driveVerticalImage", e.getString("driveImageUrlVertical"))
                .putExtra("key", "HILLS").putExtra("episodeNo", "2").putExtra("activity", "1").putExtra("videoUrl", e.getString("videoUrl"))
                .putExtra("flag", "1").putExtra("fullName", e.getString("movieName")).putExtra("season", "S1").putExtra("recentBackFlag", 2));
        // The intent WebDetailActivity.playVideo builds for an episode on server 1.
        Intent play = new Intent(RuntimeEnvironment.getApplication(), VideoPlayer.class)
                .putExtra("url", e.getString("videoUrl")).putExtra("movieName", e.getString("movieName")).putExtra("flag", 0)
                .putExtra("catergoryFlag", 1).putExtra("key", "HILLS").putExtra("path", "S1").putExtra("episode", "2")
                .putExtra("imageHorizontalPoster", e.getString("ImageUrlHorizontal")).putExtra("imageVericalPoster", e.getString("ImageUrlVertical"))
                .putExtra("driveImageHorizontalPoster", e.getString("driveImageUrlHorizontal"))
                .putExtra("driveImageVerticalPoster", e.getString("driveImageUrlVertical")).putExtra("Catergory", e.getString("catergory"))
                .putExtra("activity", "1").putExtra("rating", "false").putExtra("Industry", "webSeries").putExtra("latestCatergory", "false")
                .putExtra("directLinkSecond", e.getString("directSecond")).putExtra("latest", "2").putExtra("htmlFile", e.getString("htmlFile"));
        // The player gets the intent built above for episode 2.
        VideoPlayer p = open(VideoPlayer.class, play);
        run(1000);
        RecyclerView list = p.findViewById(R.id.suggestionList);
        // Three episodes of the season are listed.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts(p).contains("Episodes\nNext Episode\n"));
        p.findViewById(R.id.nextEpisodeButton).performClick();
        // Next plays episode 3, Night Train.
        Intent next = started(p, 100);
        assertEquals("Night Train", next.getStringExtra("movieName"));
        assertEquals("3", next.getStringExtra("episode"));

        VideoPlayer again = open(VideoPlayer.class, play);
        // The episode button shows the season list, headed Season 1.
        again.findViewById(R.id.episodeLayout).performClick();
        assertEquals("Season 1", ((TextView) again.findViewById(R.id.seasonText)).getText().toString());
        again.findViewById(R.id.seasonLayout).performClick();
        PopupMenu seasons = ShadowPopupMenu.getLatestPopupMenu();
        // The season picker offers two seasons.
        assertEquals(2, seasons.getMenu().size());
        MenuItem second = seasons.getMenu().getItem(1);
        assertEquals("Season 2", second.getTitle().toString());
        // Calls the popup's click listener directly with Season 2, as a tap on that item would.
        Shadows.shadowOf(seasons).getOnMenuItemClickListener().onMenuItemClick(second);
        run(200);
        RecyclerView seasonTwo = again.findViewById(R.id.suggestionList);
        // Tapping the first episode of season 2 starts Return.
        seasonTwo.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.innerLayout).performClick();
        assertEquals("Return", started(again, 100).getStringExtra("movieName"));
    }
}
