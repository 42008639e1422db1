package player.limitedtech.jazze;

import android.content.Intent;

import org.junit.Test;

import player.limitedtech.jazze.Movies.Extra.AppCloseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** S1, S4: the splash loads the paths and settings, caches them and opens the home screen or the app-closed screen. */
public class StartTest extends AppTest {

    @Test
    public void launchLoadsSettingsAndOpensHome() throws Exception {
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Intent next = started(splash, 20000);
        assertNotNull(next);
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(prefs().getString("mixData", "false").startsWith(backend.BackendServer.url()));
        assertEquals("false", prefs().getString("databaseUseOrNot", null));
    }

    @Test
    public void closedAppOpensAppCloseActivity() throws Exception {
        put("config/jazzeadmob/appClose", "\"true\"");
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Intent next = started(splash, 20000);
        assertEquals(AppCloseActivity.class.getName(), next.getComponent().getClassName());
    }
}
