/*
 * Runs Welcome over a real folder under target/sdcard, which is rebuilt before every test with
 * a.txt, b.txt and docs/c.txt. tap clicks a row by its shown name. press clicks lock or unlock and
 * waits for the progress dialog to close before reading the latest toast. The tests check the
 * toasts, the encrypted zip, the removed originals and the unpacked contents, as well as folder
 * navigation and back.
 */
package com.Ralvatro.test2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;

import net.lingala.zip4j.core.ZipFile;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    // Constants keeps the first storage root, so all tests share one.
    static final File ROOT = new File("target/sdcard").getAbsoluteFile();
    Welcome welcome;
    ListView list;

    @Before
    public void setUp() throws Exception {
        // Deleting the folder first means zips and unpacked files from an earlier test are gone.
        FileUtils.deleteDirectory(ROOT);
        for (String name : new String[]{"a.txt", "b.txt", "docs/c.txt"}) {
            // Each file holds its own relative name, for example "docs/c.txt", which lets the
            // unlock test check contents.
            FileUtils.writeStringToFile(new File(ROOT, name), name, "UTF-8");
        }
        // This must come before building Welcome, because its onCreate reads the storage
        // directory.
        ShadowEnvironment.setExternalStorageDirectory(ROOT.toPath());
        welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        list = welcome.list;
    }

    /**
     * Folders have to be named with their trailing "/". A name that is not listed taps nothing,
     * without any failure.
     */
    void tap(String name) {
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).equals(name)) {
                // Like a user tap, this toggles the row's check in the multiple-choice list and
                // also calls onItemClick.
                list.performItemClick(null, i, i);
                return;
            }
        }
    }

    // Presses the button: ZipFiles' toast once the progress dialog is dismissed.
    String press(int button) throws InterruptedException {
        welcome.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The wait lasts at most 300 × 100 ms = 30 s. Idling the main looper each round lets work
        // posted to it run and dismiss the dialog.
        for (int i = 0; i < 300 && dialog.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void locksCheckedFilesAndUnlocksTheZip() throws Exception {
        tap("a.txt");
        // Unlocking a plain text file must end in the error toast.
        assertTrue(press(R.id.btnUnlock).startsWith("Could not unlock. An error occurred!"));
        // The dismissed dialog's refresh set a new adapter, which cleared every check, so a.txt
        // has to be checked again.
        tap("a.txt");
        tap("b.txt");
        assertEquals("File(s) locked Successfully!", press(R.id.btnLock));
        // The zip takes its name from a.txt, the first checked file in list order.
        assertTrue(new ZipFile(new File(Constants.LOCKEDDIR, "a.txt.zip")).isEncrypted());
        assertFalse(new File(ROOT, "a.txt").exists() || new File(ROOT, "b.txt").exists());

        // From the root, the test reaches the zip through LockMyFiles/ and then Locked/.
        tap("LockMyFiles/");
        tap("Locked/");
        tap("a.txt.zip");
        assertEquals("File(s) unlocked Successfully!", press(R.id.btnUnlock));
        for (String name : new String[]{"a.txt", "b.txt"}) {
            // Each unpacked file must hold its own name, as written in setUp.
            assertEquals(name, FileUtils.readFileToString(new File(Constants.UNLOCKEDDIR, name), "UTF-8"));
        }
    }

    @Test
    public void foldersOpenUncheckedAndBackGoesUpThenLeaves() {
        welcome.findViewById(R.id.btnLock).performClick();
        // With nothing checked, the click only shows a toast and never opens a dialog.
        assertEquals("Select File(s) First!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        tap("docs/");
        assertEquals("c.txt", list.getItemAtPosition(0));
        // Opening a folder leaves every row unchecked.
        assertEquals(0, list.getCheckedItemCount());
        welcome.onBackPressed();
        // Back returns to the root, whose sorted listing starts with a.txt.
        assertEquals("a.txt", list.getItemAtPosition(0));
        welcome.onBackPressed();
        // A second back at the root leaves the activity.
        assertTrue(welcome.isFinishing());
    }
}
