/*
 * Checks three rules of the file layer against Robolectric's external storage. FileSorter orders a
 * folder's children for each sort mode. FileScanner puts media rows into categories, and
 * FileSorter groups lock-box files by kind. LockBoxHelper names hidden files so they can be moved
 * back. Files come from FilesJobsTest.file and its static rows list is shared, so setUp empties it
 * and resets LockBoxHelper.parentDirPath before every test, which keeps state from one test out of
 * the next.
 */
package com.elravan.cleanmaster.files;

import static com.elravan.cleanmaster.files.FilesJobsTest.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.elravan.cleanmaster.app.LockBoxHelper;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.mediacollecter.FileParentCarrier;
import com.elravan.cleanmaster.entity.mediacollecter.FileScanner;
import com.elravan.cleanmaster.entity.mediacollecter.FileType;
import com.elravan.cleanmaster.entity.mediacollecter.ICollecter;
import com.elravan.cleanmaster.entity.mediacollecter.sort.FileSorter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the file jobs rest on: list order, categories by MIME type, lock-box names. */
@RunWith(RobolectricTestRunner.class)
public class FilesRulesTest {
    /**
     * Root of the emulated external storage; known folder names get their special place only
     * directly under this path, as the sort test shows.
     */
    final String root = Environment.getExternalStorageDirectory().getPath();

    @Before
    public void setUp() {
        // rows is static and shared with FilesJobsTest, so without this, entries added by earlier
        // tests would carry over into this one.
        FilesJobsTest.rows.clear();
        // A static field, so it is set back to null to give each test the same lock-box starting
        // state.
        LockBoxHelper.parentDirPath = null;
    }

    /**
     * Keeps list order, so order assertions can compare plain lists of strings.
     */
    static List<String> names(List<WalkFile> files) {
        List<String> names = new ArrayList<>();
        for (WalkFile file : files) names.add(file.getName());
        return names;
    }

    /**
     * Adds the given seconds to a fixed base, so only relative age matters: age 3 is newer than
     * age 1.
     */
    static void age(File file, long seconds) {
        file.setLastModified(1_600_000_000_000L + seconds * 1000);
    }

    /**
     * Sizes 10, 300 and 20 bytes and ages 3, 1 and 2 give each mode a different order: mode 0 by
     * name, mode 1 largest first (300, 20, 10), mode 2 newest first (3, 2, 1), while the folders
     * stay ahead in every mode.
     */
    @Test
    public void foldersComeFirstTheRootsKnownFoldersAheadThenNameSizeOrDateOrder() throws Exception {
        age(file("b.txt", 10, null), 3);
        age(file("A.txt", 300, null), 1);
        age(file("c.txt", 20, null), 2);
        file("alpha/x", 1, null);
        file("DCIM/x", 1, null);
        file("Music/x", 1, null);
        // One sorter serves all modes; getCurrentChildren lists the folder afresh before each
        // sort.
        FileSorter sorter = new FileSorter();
        // Music and DCIM come ahead of alpha at the root, although alpha comes first by name, so
        // known folders keep a fixed order of their own.
        assertEquals(Arrays.asList("Music", "DCIM", "alpha", "A.txt", "b.txt", "c.txt"),
                names(sorter.sort(root, 0, sorter.getCurrentChildren(root))));
        assertEquals(Arrays.asList("Music", "DCIM", "alpha", "A.txt", "c.txt", "b.txt"),
                names(sorter.sort(root, 1, sorter.getCurrentChildren(root))));
        // Only the files are checked here: positions 3 to 5, after the three folders.
        assertEquals(Arrays.asList("b.txt", "c.txt", "A.txt"),
                names(sorter.sort(root, 2, sorter.getCurrentChildren(root))).subList(3, 6));
        // Below the root the known folders get no place of their own.
        file("alpha/Download/y", 1, null);
        file("alpha/Apps/y", 1, null);
        // Under alpha, Apps and Download are sorted by name like any folder, and they still come
        // before the file x.
        assertEquals(Arrays.asList("Apps", "Download", "x"),
                names(sorter.sort(root + "/alpha", 0, sorter.getCurrentChildren(root + "/alpha"))));
        // Mode 3 returns an empty list rather than an unsorted one.
        assertTrue(sorter.sort(root, 3, sorter.getCurrentChildren(root)).isEmpty());
    }

    @Test
    public void eachMediaFileLandsInTheFirstCategoryItsMimeTypeOrPlaceFits() throws Exception {
        // Makes FilesJobsTest.Media answer queries to the "media" authority, which the scanner's
        // media-store lookups reach.
        ShadowContentResolver.registerProviderInternal("media", Robolectric.setupContentProvider(FilesJobsTest.Media.class));
        // Each file fits a category by its MIME type, and setup.apk also lies in Download.
        file("Download/pic.png", 10, "image/png");
        file("Download/setup.apk", 20, "application/vnd.android.package-archive");
        file("Android/obb/game.apk", 30, "application/vnd.android.package-archive");
        file("Documents/a.zip", 40, "application/zip");
        file("Movies/m.mp4", 50, "video/mp4");
        // Every category holds exactly one file, so a file that fits two categories is still
        // counted only once.
        List<ICollecter<WalkFile>> categories = new FileScanner().scannMediaFiles();
        List<FileType> types = new ArrayList<>();
        for (ICollecter<WalkFile> category : categories) {
            types.add(category.getFileType());
            assertEquals(1, category.getNumbers());
        }
        // The categories come back in this fixed order, with DOWNLOAD ahead of ZIP and APK.
        assertEquals(Arrays.asList(FileType.IMAGE, FileType.VIDEO, FileType.DOWNLOAD, FileType.ZIP, FileType.APK), types);
        // setup.apk lands in DOWNLOAD, index 2, not in APK, so its Download location outranks its
        // package type; game.apk is the one APK entry.
        assertTrue(categories.get(2).getDatas().get(0).getPath().endsWith("/Download/setup.apk"));

        // The lock box sorts its files into photos, videos, music and documents by MIME type.
        age(file("k/new.jpg", 1, null), 2);
        // new.jpg gets the later time so the image group's order can be checked.
        age(file("k/old.jpg", 1, null), 1);
        List<WalkFile> locked = new ArrayList<>();
        // Given oldest first, so the newest-first result must come from getLocksData and not from
        // input order.
        for (String name : new String[]{"k/old.jpg", "k/new.jpg", "k/song.mp3", "k/notes.zip"}) {
            locked.add(new WalkFile(new File(root, name)));
        }
        List<FileParentCarrier> kinds = new FileSorter().getLocksData(locked);
        // Three groups, images, audio and documents; no video group appears because none of these
        // files is a video.
        assertEquals(3, kinds.size());
        assertEquals(FileType.IMAGE, kinds.get(0).getType());
        assertEquals(Arrays.asList("new.jpg", "old.jpg"), names(kinds.get(0).getData()));
        assertEquals(FileType.AUDIO, kinds.get(1).getType());
        assertEquals(FileType.DOCUMENT, kinds.get(2).getType());
    }

    @Test
    public void lockBoxNamesKeepThePathSoFilesGoBackWhereTheyCameFrom() throws Exception {
        // Sizes 5 and 7 bytes let each file be recognised once it has been moved out again.
        File nested = file("Download/load", 5, null);
        File top = file("a.jpg", 7, null);
        LockBoxHelper.moveTo(nested);
        LockBoxHelper.moveTo(top);
        LockBoxHelper.writePassd("1234");
        // Moving into the lock box removes the file from its original place.
        assertFalse(nested.exists());
        List<String> hidden = names(LockBoxHelper.getLocks());
        // getLocks order is not relied on, so the names are sorted before comparing.
        hidden.sort(null);
        // A hidden name is the path below the root with ";&" in front of each part, e.g.
        // Download/load becomes ";&Download;&load".
        assertEquals(Arrays.asList(";&Download;&load", ";&a.jpg"), hidden);
        // getFileName keeps only the last part of such a name.
        assertEquals("load", LockBoxHelper.getFileName(";&Download;&load"));

        for (WalkFile file : LockBoxHelper.getLocks()) {
            LockBoxHelper.moveOut(file.instantiate());
        }
        // Lengths 5 and 7 at the original paths show each file went back to the folder its hidden
        // name recorded.
        assertEquals(5, nested.length());
        assertEquals(7, top.length());
        assertTrue(LockBoxHelper.getLocks().isEmpty());
        // The password written while files were locked survives emptying the box.
        assertEquals("1234", LockBoxHelper.existPassd());
    }
}
