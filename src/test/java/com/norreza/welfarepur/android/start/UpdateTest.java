/*
 * Robolectric tests cover the version check that MainActivity runs when it opens. setUp raises the
 * offered version to 13 so the update dialog appears, and tearDown lowers it back to 12. offered
 * opens the screen, waits for the dialog, checks its text and taps update once without storage
 * permission; that tap must request the permission with code 120, start no service and leave the
 * dialog open. One test then grants storage and runs UpdateService by hand until the downloaded
 * file reaches the installer. The other denies storage and follows the alert to the app settings
 * page.
 */
package com.norreza.welfarepur.android.start;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.StandIn;
import com.norreza.welfarepur.android.base.App;
import com.norreza.welfarepur.android.dialog.VersionUpdateDialog;
import com.norreza.welfarepur.android.service.UpdateService;
import com.norreza.welfarepur.android.ui.MainActivity;
import com.norreza.welfarepur.android.utils.LoginHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.ApiServer;

import static com.norreza.welfarepur.android.start.StartTest.click;
import static com.norreza.welfarepur.android.start.StartTest.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check on start: the update dialog, the storage permission, the download and the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * The single permission the update button asks for, compared as an array with the recorded
     * request.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    ApiServer server;
    /**
     * JUnit creates a new instance for each test, so this field reads the application Robolectric
     * set up for that test.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
        StartTest.grant();
        // The manifest's versionCode is 12: the stand-in offers 13.
        server.edit(db -> db.getAsJsonObject("config").getAsJsonObject("version").addProperty("client_version_android", 13));
    }

    @After
    public void tearDown() {
        // Puts the version back so later tests that open MainActivity see no update dialog.
        server.edit(db -> db.getAsJsonObject("config").getAsJsonObject("version").addProperty("client_version_android", 12));
        new StartTest().tearDown();
        // Also logs out and clears App.debugEnabled; both are static state that would otherwise
        // carry into the next test.
        LoginHelper.logout();
        App.debugEnabled = false;
    }

    /** Opens the home screen and waits for the update dialog the version check shows. */
    MainActivity offered() {
        MainActivity main = open(MainActivity.class, new Intent());
        // The dialog appears only after the version response arrives, so this polls for it.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1. 优化领券体验\n2. 修复已知问题", ((TextView) dialog.findViewById(R.id.tv_description)).getText().toString());
        // The first tap, made without permission, must only ask for storage. The dialog stays up
        // for the tests to tap again.
        click(dialog.findViewById(R.id.btn_update));
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(120, asked.requestCode);
        assertArrayEquals(STORAGE, asked.requestedPermissions);
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(dialog.isShowing());
        return main;
    }

    @Test
    public void updateDownloadsTheNamedApkWithNotificationsAndHandsItToTheInstaller() throws Exception {
        MainActivity main = offered();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Granting before the second tap makes the button start the service and close the dialog.
        shadowOf(app).grantPermissions(STORAGE);
        click(dialog.findViewById(R.id.btn_update));
        assertFalse(dialog.isShowing());
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        String url = server.baseUrl() + "page/download/welfarepur.apk";
        // The download URL reaches the service through the appurl extra.
        assertEquals(url, start.getStringExtra("appurl"));

        // The host: a device with its storage mounted runs the service it was asked to start.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).clearNextStartedActivities(); // the permission request's screen
        // Robolectric does not run started services on its own, so the service is built from the
        // same Intent and given start id 1.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // One notification is shown while the download runs, and it is gone once the installer has
        // been launched.
        assertEquals(1, shadowOf(notes).size());
        // The download finishes in the background, so the install Intent is the sign that it is
        // done.
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The served file's body contains its own path, so the saved file's content shows which
        // file was downloaded.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).contains("download/welfarepur.apk"));
        assertEquals(0, shadowOf(notes).size());
    }

    @Test
    public void deniedStorageOffersTheAppSettings() {
        MainActivity main = offered();
        // The shadow does not answer the permission request itself, so a denial for the same code
        // 120 is fed straight to the activity.
        main.onRequestPermissionsResult(120, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        // The denial shows an alert, and last finds its confirming button.
        click(last(ShadowDialog.getLatestDialog().findViewById(android.R.id.content)));
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());
        // Settings are opened for a result with request code 999 and a package URI for this app.
        assertEquals(999, settings.requestCode);
    }

    /** The last leaf view: the confirming button, at the end of the alert's button row. */
    static View last(View v) {
        while (v instanceof ViewGroup) v = ((ViewGroup) v).getChildAt(((ViewGroup) v).getChildCount() - 1);
        // Follows the last child at each level and returns the first view that is not a ViewGroup.
        // For an empty group, getChildAt(-1) gives null, which is returned.
        return v;
    }
}
