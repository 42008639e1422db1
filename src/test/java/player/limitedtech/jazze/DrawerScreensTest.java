/*
 * Opens screens reached from the home screen's drawer and checks what they show or store, and
 * checks the no-internet dialog that FeedbackActivity raises. drawerItem runs the splash, launches
 * the home screen and finds a drawer row by its title; DownloadsTest reuses it. Messages sent from
 * the suggestion screen are read back from the config node keyed by the user's "myRefer"
 * preference.
 */
package player.limitedtech.jazze;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import backend.BackendServer;
import player.limitedtech.jazze.NavigiationDrawer.FeedbackActivity;
import player.limitedtech.jazze.NavigiationDrawer.PrivacyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The drawer screens, and the no-internet dialog of a screen that checks the connection. */
public class DrawerScreensTest extends AppTest {

    /** Opens the home screen after the splash and taps the drawer menu row with this title; returns the intent it starts. */
    static Intent drawerItem(String title) throws Exception {
        // The home screen is launched with the intent the splash starts, so the drawer is built
        // from what the splash cached.
        PlayerActivity home = launch(PlayerActivity.class, started(launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN)), 20000));
        RecyclerView menu = home.findViewById(R.id.silderLinear).findViewById(R.id.recyclerView);
        // Only rows the RecyclerView has laid out are searched, since getChildCount counts
        // attached children, not all adapter items.
        for (int i = 0; i < menu.getChildCount(); i++) {
            // contentEquals compares the String to the row's CharSequence text without converting
            // it.
            if (title.contentEquals(((android.widget.TextView) menu.getChildAt(i).findViewById(R.id.text)).getText())) {
                menu.getChildAt(i).performClick();
                return started(home, 1000);
            }
        }
        // Reached only when no laid-out row carries that title.
        throw new AssertionError("no drawer row " + title);
    }

    @Test
    public void movieSuggestionIsStoredUnderTheUsersChat() throws Exception {
        Intent intent = drawerItem("Movie Suggestion");
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        FeedbackActivity feedback = launch(FeedbackActivity.class, intent);
        ((EditText) feedback.findViewById(R.id.enterText)).setText("Please add Temple Express 3");
        feedback.findViewById(R.id.send).performClick();
        run(1000);
        // The message is stored under the chat node named by "myRefer", falling back to "PRI98036"
        // when it is unset.
        assertTrue(get("config/jazzeChatMessage/" + prefs().getString("myRefer", "PRI98036")).contains("\"message\":\"Please add Temple Express 3\""));
        // An empty box after sending shows the screen cleared its input once the message was
        // stored.
        assertEquals("", ((EditText) feedback.findViewById(R.id.enterText)).getText().toString());
    }

    @Test
    public void emptySuggestionIsRefused() throws Exception {
        // Setting "mixData" by hand gives the screen its config path without a splash run.
        prefs().edit().putString("mixData", BackendServer.url() + "/config/").apply();
        FeedbackActivity feedback = launch(FeedbackActivity.class, new Intent().putExtra("activityFlag", 1));
        ((EditText) feedback.findViewById(R.id.enterText)).setText("   ");
        feedback.findViewById(R.id.send).performClick();
        run(1000);
        assertEquals("Please write your message first", ShadowToast.getTextOfLatestToast());
        String chat = get("config/jazzeChatMessage/" + prefs().getString("myRefer", "PRI98036"));
        assertTrue(chat.contains("Welcome!"));
        // The chat still holds the welcome message but no message sent by the user.
        assertFalse(chat.contains("\"whoSend\":\"user\""));
    }

    @Test
    public void privacyPolicyFromTheDrawer() throws Exception {
        Intent intent = drawerItem("Privacy Policy");
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        String shown = texts(launch(PrivacyActivity.class, intent));
        assertTrue(shown.contains("Privacy Policy"));
        assertTrue(shown.contains("1. Information we collect"));
    }

    @Test
    public void noInternetDialogShowsWhileOfflineAndClosesWhenBackOnline() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored to bring the app back online.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the screen treats the device as offline when it starts.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        launch(FeedbackActivity.class, new Intent().putExtra("activityFlag", 1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Connection", Shadows.shadowOf(dialog).getTitle().toString());
        assertTrue(dialog.isShowing());
        Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        // The connectivity broadcast tells the screen to check the connection again; run(500) lets
        // that check close the dialog.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        run(500);
        assertFalse(dialog.isShowing());
    }
}
