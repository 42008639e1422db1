/*
 * Checks the drawer screens Invite, New Info and Check For Update, in Firebase mode and in PHP
 * mode, where phpSettings has the settings read from mixData values. fromDrawer taps a drawer row
 * by index, launches the started screen and waits until no dialog is showing, so assertions see
 * the loaded screen. The Invite tests compare the copied and shared text against the link shown on
 * screen, which fills in only after a wait. Check For Update is tapped on the home screen itself
 * and its dialog found through dialogWith.
 */
package player.limitedtech.jazze;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.BackendServer;
import player.limitedtech.jazze.Movies.Extra.NewInformationActivity;
import player.limitedtech.jazze.NavigiationDrawer.Invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Invite, New Info and Check For Update, opened from the home screen's drawer. */
public class DrawerTest extends StartedAppTest {

    /** Taps the drawer row and launches the screen it starts. */
    private static <T extends android.app.Activity> T fromDrawer(int row, Class<T> type) throws Exception {
        // Row indexes used here are 1 for Invite, 5 for New Info and 6 for Check For Update.
        PlayerActivity home = home();
        drawerRow(home, row).performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = launch(type, next);
        // The wait ends when no dialog has been shown or the latest one is closed, so the screen's
        // data has loaded before the caller reads it.
        until(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String link(Invite invite) throws Exception {
        // The link text starts empty and fills in once the link is ready, so it is read only when
        // it has content.
        until(() -> text(invite, R.id.sharelinkText).length() > 0);
        return text(invite, R.id.sharelinkText);
    }

    @Test
    public void inviteSharesTheImageAndTheShortLink() throws Exception {
        Invite invite = fromDrawer(1, Invite.class);
        // The share image URL is cached in preferences, which the PHP test checks against the
        // mixData value.
        assertEquals(BackendServer.url() + "/img/share-h.png", prefs().getString("ImageUrlShare", null));
        assertNotNull(((ImageView) invite.findViewById(R.id.shareImage)).getDrawable());
        String link = link(invite);
        assertTrue(link, link.startsWith("https://share.example/"));
        invite.findViewById(R.id.taptoCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link is copy", ShadowToast.getTextOfLatestToast());
        invite.findViewById(R.id.shareButton).performClick();
        Intent chooser = Shadows.shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String body = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text begins with the invite line and ends with the same link shown on screen,
        // on its own line.
        assertTrue(body, body.startsWith("Install this Amazing App") && body.endsWith("\n" + link));
    }

    @Test
    public void inviteSharesTheApk() throws Exception {
        Invite invite = fromDrawer(1, Invite.class);
        // Tapping shareApk switches the share button to sharing the app file, as its label shows.
        invite.findViewById(R.id.shareApk).performClick();
        assertEquals("share Apk", text(invite, R.id.shareButtonText));
        invite.findViewById(R.id.shareButton).performClick();
        Intent chooser = Shadows.shadowOf(invite).getNextStartedActivity();
        Uri apk = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The file shared is the app's own package copied to ExtractedApk/Jazze.apk, and it must
        // not be empty.
        assertTrue(apk.toString(), apk.getPath().endsWith("/ExtractedApk/Jazze.apk"));
        assertTrue(new File(apk.getPath()).length() > 0);
    }

    @Test
    public void inviteShowsTheDirectLinkWhenShorteningIsOff() throws Exception {
        // With this flag on, the screen shows the direct download link instead of a short link.
        put("config/jazzeappDownloadLink/showOrNot", "\"true\"");
        Invite invite = fromDrawer(1, Invite.class);
        assertEquals(BackendServer.url() + "/video/jazze.apk", link(invite));
    }

    @Test
    public void phpInviteTakesTheImageAndLinkFromMixData() throws Exception {
        phpSettings();
        put("php/allMixData/jazze/ShareImageImageUrl", "\"" + BackendServer.url() + "/img/php-share-h.png\"");
        put("php/allMixData/jazze/AppDownloadLinkShowOrNot", "\"true\"");
        // In PHP mode the link and image come from these mixData values rather than the config
        // node.
        put("php/allMixData/jazze/AppDownloadLinklink", "\"https://php.example/jazze.apk\"");
        Invite invite = fromDrawer(1, Invite.class);
        assertEquals(BackendServer.url() + "/img/php-share-h.png", prefs().getString("ImageUrlShare", null));
        assertEquals("https://php.example/jazze.apk", link(invite));
    }

    @Test
    public void newInfoShowsTitleMessageAndImage() throws Exception {
        NewInformationActivity info = fromDrawer(5, NewInformationActivity.class);
        assertEquals("What's new", text(info, R.id.title));
        assertEquals("Web series now have seasons and episodes.", text(info, R.id.message));
        assertNotNull(((ImageView) info.findViewById(R.id.imageView)).getDrawable());
        // The latest dialog is closed once the information has loaded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void phpNewInfoComesFromGetAllMixData() throws Exception {
        phpSettings();
        put("php/allMixData/jazze/NewInformationTitle", "\"Seasons are here\"");
        NewInformationActivity info = fromDrawer(5, NewInformationActivity.class);
        assertEquals("Seasons are here", text(info, R.id.title));
        // Only the title is changed in mixData; the message stays the same as in Firebase mode.
        assertEquals("Web series now have seasons and episodes.", text(info, R.id.message));
    }

    /** Taps Check For Update and returns the update dialog it shows after its 2 s wait. */
    private static Dialog checkForUpdate(PlayerActivity home) throws Exception {
        drawerRow(home, 6).performClick();
        // The update dialog is found by its update button.
        Dialog update = dialogWith(R.id.update);
        assertTrue(update.isShowing());
        assertEquals("A new version is available", ((TextView) update.findViewById(R.id.text)).getText().toString());
        return update;
    }

    @Test
    public void checkForUpdateOffersTheNewerVersion() throws Exception {
        // Version "3", the dialog flag and flag "1" together make the home screen offer the
        // update.
        put("config/jazzeappVersion/v1/value", "\"3\"");
        put("config/jazzeappVersion/v1/showDialogBoxOrNot", "\"true\"");
        put("config/jazzeappVersion/v1/flag", "\"1\"");
        PlayerActivity home = home();
        checkForUpdate(home).findViewById(R.id.update).performClick();
        // The update button opens the download link of the app file as the started intent's data.
        assertEquals(BackendServer.url() + "/video/jazze.apk", Shadows.shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void phpCheckForUpdateReadsTheMixData() throws Exception {
        phpSettings();
        put("php/allMixData/jazze/AppVersionValue", "\"3\"");
        put("php/allMixData/jazze/AppVersionShowDialogBoxOrNot", "\"true\"");
        checkForUpdate(home());
    }

    @Test
    public void phpFirstRunUpdateFromTheMenuDownloadsOnceStorageIsAllowed() throws Exception {
        HomeTabs.phpBranch();
        put("php/allMixData/jazze/AppVersionValue", "\"3\"");
        put("php/allMixData/jazze/AppVersionShowDialogBoxOrNot", "\"true\"");
        // The settings arrive only after the home screen has started, from the Movies tab.
        PlayerActivity home = launch(PlayerActivity.class, start());
        // run(4000) gives the Movies tab time to load the settings before the menu is tapped.
        run(4000);
        checkForUpdate(home).findViewById(R.id.update).performClick();
        // Without storage permission the update tap asks for it with request code 1 rather than
        // downloading.
        assertEquals(1, Shadows.shadowOf(home).getLastRequestedPermission().requestCode);
        // Granting the permission through the result callback lets the tap go on, and the next
        // started service gets the app file's link.
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(BackendServer.url() + "/video/jazze.apk", Shadows.shadowOf(home).getNextStartedService().getStringExtra("url"));
    }
}
