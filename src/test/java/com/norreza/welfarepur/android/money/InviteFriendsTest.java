/*
 * Runs the invite-friends screen under Robolectric for a logged-in user. It waits for the poster
 * thumbnails, then checks that the invite code from the intent is shown, copied to the clipboard
 * and confirmed by a toast. It then taps share and polls until the latest dialog is a ShareDialog.
 * MediaStoreHost is registered under the "media" authority, so saving a poster has a provider to
 * insert into and a writable file to open. sleep gives other threads real time between main-looper
 * idles, and tearDown destroys the started screen through Screens.finish.
 */
package com.norreza.welfarepur.android.money;

import static com.norreza.welfarepur.android.money.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.v7.widget.RecyclerView;

import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.dialog.ShareDialog;
import com.norreza.welfarepur.android.ui.user.invited.InviteFriendsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** Invite friends: the posters, copying the code, sharing a poster. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {

    /** The device's media store, which the host gives: a saved image is kept as a file. */
    public static class MediaStoreHost extends ContentProvider {
        /**
         * Counter for inserted rows. It is incremented before use, so the first insert returns a
         * URI ending in 1 and the second one ending in 2.
         */
        private int next;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(++next));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                // Every open, for any URI and mode, gets a fresh empty temp file, so bytes written
                // through one open are not read back by a later open of the same URI.
                File file = File.createTempFile("media", ".jpg");
                file.deleteOnExit();
                // Always read-write, whatever mode the caller asked for, so a caller can write
                // image bytes into it.
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports one row updated but stores nothing.
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // No rows are kept, so any query gets a null cursor instead of results.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    /** The poster is drawn from images Glide loads on its own threads. */
    private static void sleep() {
        try {
            // Waits 50 ms of real time; the caller idles the main looper separately on each round.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void tearDown() {
        finish();
    }

    @Test
    public void showsPostersCopiesTheCodeAndSharesAPoster() {
        login("13800000001");
        // Granted before the screen starts, so a check for the external-storage write permission
        // passes when the poster is saved.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // "media" is the MediaStore authority, so MediaStore URIs resolve to MediaStoreHost for
        // the rest of this test.
        Robolectric.buildContentProvider(MediaStoreHost.class).create("media");
        InviteFriendsActivity screen = start(InviteFriendsActivity.class,
                intent(InviteFriendsActivity.class).putExtra("invite_code", "FL0001"));
        RecyclerView thumbnails = list(screen.getWindow().getDecorView(), R.id.rv_theme);
        // At least one adapter item means the poster thumbnails have loaded before the code text
        // is read.
        await(() -> thumbnails.getAdapter().getItemCount() > 0);
        assertEquals("邀请码: FL0001", text(screen, R.id.tv_code));

        click(screen, R.id.tv_getCode);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, which the copy tap must have set to exactly
        // the code passed in the intent.
        assertEquals("FL0001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());

        click(screen, R.id.btn_share);
        // Runs at most 100 rounds of 200 ms of looper time plus 50 ms of real sleep, about 5 s of
        // real waiting, and stops early once the share dialog is the latest one.
        for (int i = 0; i < 100 && !(dialog() instanceof ShareDialog); i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            sleep();
        }
        // The message prints whatever dialog was last seen, or null, when the share dialog never
        // appeared.
        assertTrue(String.valueOf(dialog()), dialog() instanceof ShareDialog);
    }
}
