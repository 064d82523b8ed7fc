/*
 * Drives the app's file jobs through its real screens under Robolectric. Each test lays out files
 * under a fresh external-storage folder, taps through the main screen's tabs and the screens they
 * start, then checks views, files on disk and stored settings. A file given a MIME type is also
 * added to the static rows list, which the Media provider serves as the media store, so the
 * category screens see it; the storage browser reads the disk itself. setUp must run first,
 * because it resets the shared static state: the storage folder, its reported size, the registered
 * provider, rows and the lock box path. The helpers find views by their shown text, press PIN pad
 * keys and advance the main looper's clock, which is how each test waits for the app's work.
 */
package com.elravan.cleanmaster.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.elravan.cleanmaster.MainActivity;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app.LockBoxHelper;
import com.elravan.cleanmaster.app.FileDataProvider;
import com.elravan.cleanmaster.ui.AllFilesAccessActivity;
import com.elravan.cleanmaster.ui.ApkExActivity;
import com.elravan.cleanmaster.ui.ExportedActivity;
import com.elravan.cleanmaster.ui.LockboxActivity;
import com.elravan.cleanmaster.ui.StorageBrowseActivity;
import com.z048.common.utils.MmkvUtil;
import com.elravan.cleanmaster.ui.EndnowActivity;
import com.elravan.cleanmaster.ui.FileDetailActivity;
import com.elravan.cleanmaster.ui.ImageTimelineActivity;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The file jobs F1-F5, each from the Files tab or its toolbox row, on files the test lays out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1600dp")
public class FilesJobsTest {
    /**
     * Static so the Media provider, which Robolectric instantiates itself, can read what file()
     * adds; each row holds its values in COLUMNS order, and setUp clears it before every test.
     */
    static final List<Object[]> rows = new ArrayList<>();
    final Context context = RuntimeEnvironment.getApplication();

    /** The media store: one row per file the test lays out, {path, mime, size, seconds, name}. */
    public static class Media extends ContentProvider {
        /**
         * The position of a column name here is its index in every row, so the order must match
         * the array built in file(); a projection may only ask for these five names.
         */
        static final List<String> COLUMNS = Arrays.asList("_data", "mime_type", "_size", "date_modified", "_display_name");

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, selection, arguments and sort order: every query gets all rows in the
         * order the files were laid out, narrowed to the projected columns.
         */
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                Object[] values = new Object[projection.length];
                // Maps each requested column to its row slot; for a projection {"_size", "_data"}
                // the indexes are 2 and 0, giving {size, path}.
                for (int i = 0; i < projection.length; i++) values[i] = row[COLUMNS.indexOf(projection[i])];
                cursor.addRow(values);
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // Runs the app's io work on the calling thread, so the work has finished once the click or
        // idle that started it returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        ShadowEnvironment.addExternalDir("sdcard"); // Environment.isExternalStorageManager() reads the first
        // One storage folder for all tests: the exported-APK folder and the FileProvider's roots are
        // worked out once per process.
        File sdcard = new File(FileDataProvider.EXPORTED_APK_PATH).getParentFile();
        // The folder is the same for all tests, so whatever an earlier test left there is removed
        // before the folder is made again empty.
        delete(sdcard);
        sdcard.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // With Robolectric's 4096-byte blocks this reports 1024 blocks in total and 256 free, that
        // is 4 MB total and 1 MB free, the values f1 checks.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1024, 256, 256);
        ShadowContentResolver.registerProviderInternal("media", Robolectric.setupContentProvider(Media.class));
        // rows is static and would otherwise carry over the previous test's files.
        rows.clear();
        // A static field that outlives a test; f5 builds the hidden file's path from it after the
        // move, so it starts from null in each test.
        LockBoxHelper.parentDirPath = null;
    }

    @After
    public void tearDown() {
        // Undoes the io scheduler handler so it does not leak into other test classes.
        RxJavaPlugins.reset();
    }

    /**
     * Depth first, children before their folder, because File.delete fails on a folder that is not
     * empty; listFiles gives null for a plain or missing file, which ends the loop, and failed
     * deletes are ignored.
     */
    static void delete(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) delete(children[i]);
        file.delete();
    }

    /**
     * Advances the paused main looper's clock by millis and runs every task due by then; tests use
     * it in place of waiting for animations, delays and posted work.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A file of size bytes under external storage; with a MIME type it is also in the media store. */
    static File file(String path, int size, String mime) throws IOException {
        // Paths are relative to the storage root that setUp set, and missing folders are made.
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        // date_modified is stored in seconds, so a file changed at 12345 ms gets 12; size is boxed
        // as a long to match what a real cursor holds for _size.
        if (mime != null) rows.add(new Object[]{f.getPath(), mime, (long) size, f.lastModified() / 1000, f.getName()});
        return f;
    }

    static View find(View view, String text) {
        // Depth-first search for the first TextView whose text equals text; isShown requires the
        // view and all its ancestors to be visible, so hidden copies of the same text are passed
        // over.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The row of list that shows text. */
    static View row(RecyclerView list, String text) {
        // The text must be shown in the list; the loop then climbs from the TextView until it
        // reaches the list's direct child, which is the row itemView.
        View view = find(list, text);
        while (view.getParent() != list) view = (View) view.getParent();
        return view;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Tab index of the main screen, shown; its view. */
    static View tab(MainActivity main, int index) {
        // The first idle lets the tab bar lay out so the holder at index exists; the second lets
        // the click switch the shown fragment before its view is read.
        idle(100);
        main.getTabLayout().findViewHolderForAdapterPosition(index).itemView.performClick();
        idle(100);
        return main.getTabLayout().getCurrentFragment().getView();
    }

    /** The screen from started next, checked to be of type, shown. */
    static <A extends Activity> A next(Activity from, Class<A> type) {
        // Takes and consumes the next intent started from that activity, so a second call sees the
        // following start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The new screen gets the very intent that was started, so its extras reach it as in the
        // app, and setup brings it to the resumed state.
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(100);
        return activity;
    }

    void storageManager(int mode) {
        // Sets the all-files access app op for this app's uid; MODE_ALLOWED makes
        // Environment.isExternalStorageManager() true, MODE_ERRORED makes it false.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.getApplicationInfo().uid, context.getPackageName(), mode);
    }

    @Test
    public void f1FilesTabAsksForStorageThenShowsSpaceAndCategories() throws Exception {
        file("DCIM/Camera/a.jpg", 3000, "image/jpeg");
        file("DCIM/Camera/b.jpg", 1000, "image/jpeg");
        file("Music/c.mp3", 5000, "audio/mpeg");
        // Without all-files access the Files tab shows the permission view in place of the space
        // card.
        storageManager(AppOpsManager.MODE_ERRORED);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View tab = tab(controller.get(), 1);
        assertTrue(tab.findViewById(R.id.permissionview).isShown());
        assertFalse(tab.findViewById(R.id.cardview).isShown());

        tab.findViewById(R.id.argee).performClick();
        Intent guide = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(AllFilesAccessActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(EndnowActivity.class.getName(), guide.getStringExtra("clasz"));

        storageManager(AppOpsManager.MODE_ALLOWED);
        // The screen goes through pause and resume so the tab checks the permission again, now
        // allowed, and loads its data.
        controller.pause().resume();
        idle(100);
        assertFalse(tab.findViewById(R.id.permissionview).isShown());
        // Free space is 256 blocks of 4096 bytes, 1 MB, and the total 1024 blocks, 4 MB, from the
        // stats set in setUp.
        assertEquals("1 MB", text(tab, R.id.free_space) + " " + text(tab, R.id.free_unit));
        assertEquals(context.getString(R.string.file_totalspace) + " 4MB", text(tab, R.id.total_space));
        // The three media files add up to 3000 + 1000 + 5000 = 9000 bytes, and 9000 / 1024 = 8.79
        // KB.
        assertEquals("8.79 KB", text(tab, R.id.length) + " " + text(tab, R.id.unit));
        RecyclerView list = tab.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());
        View images = row(list, context.getString(R.string.image));
        assertEquals("2", text(images, R.id.number));
        // The two images make 4000 bytes, 4000 / 1024 = 3.91 KB; the audio row below is 5000 /
        // 1024 = 4.88 KB.
        assertEquals("3.91KB", text(images, R.id.size));
        View audio = row(list, context.getString(R.string.audio));
        assertEquals("1", text(audio, R.id.number));
        assertEquals("4.88KB", text(audio, R.id.size));
    }

    @Test
    public void f2CategoryDetailListsSharesDeletesAndOpensImageFolders() throws Exception {
        File plan = file("Documents/plan.pdf", 2000, "application/pdf");
        File note = file("Documents/note.txt", 500, "text/plain");
        file("DCIM/Camera/a.jpg", 3000, "image/jpeg");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView categories = tab(main, 1).findViewById(R.id.list);

        row(categories, context.getString(R.string.document)).performClick();
        FileDetailActivity detail = next(main, FileDetailActivity.class);
        RecyclerView files = detail.findViewById(R.id.list);
        assertEquals(2, files.getAdapter().getItemCount());
        // Ticking a file brings up the operations bar; the idle of a second lets it appear before
        // its list is read.
        row(files, "plan.pdf").findViewById(R.id.check).performClick();
        idle(1000);
        RecyclerView operations = detail.findViewById(R.id.opreation).findViewById(R.id.list);

        row(operations, context.getString(R.string.detail)).performClick();
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(find(dialog.getWindow().getDecorView(), context.getString(R.string.path) + ": " + plan.getPath()));
        dialog.dismiss();

        row(operations, context.getString(R.string.share)).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The file is shared through the app's FileProvider under its external root, with the path
        // taken relative to the storage folder.
        assertEquals("content://com.gimocleaner.vr.fileprovider/external/Documents/plan.pdf",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        row(operations, context.getString(R.string.delete)).performClick();
        // The delete asks for confirmation inside the screen itself, and the long idle gives the
        // deletion and the list refresh time to run.
        detail.findViewById(R.id.ok).performClick();
        idle(5000);
        assertFalse(plan.exists());
        assertTrue(note.exists());
        assertEquals(1, files.getAdapter().getItemCount());

        row(categories, context.getString(R.string.image)).performClick();
        FileDetailActivity images = next(main, FileDetailActivity.class);
        RecyclerView folders = images.findViewById(R.id.list);
        // Images are listed by folder: both laid out images share DCIM/Camera, so there is one
        // row.
        assertEquals(1, folders.getAdapter().getItemCount());
        row(folders, "Camera").performClick();
        ImageTimelineActivity timeline = next(images, ImageTimelineActivity.class);
        assertEquals("Camera", timeline.getTitle().toString());
        assertEquals(2, ((RecyclerView) timeline.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void f3StorageBrowserWalksFoldersSortsAndOpensAFile() throws Exception {
        // No MIME type is given, so these files are not in the media store; the storage browser
        // finds them by reading the folders.
        file("Music/song.mp3", 100, null);
        file("zeta/inner.txt", 10, null);
        file("a.txt", 10, null);
        file("b.bin", 5000, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, 1).findViewById(R.id.search).performClick();
        StorageBrowseActivity browser = next(main, StorageBrowseActivity.class);
        RecyclerView list = browser.findViewById(R.id.list);
        RecyclerView path = browser.findViewById(R.id.path_list);
        // The default order puts folders before files, each group by name.
        assertEquals(Arrays.asList("Music", "zeta", "a.txt", "b.bin"), names(list));
        assertEquals(Arrays.asList(context.getString(R.string.storage), context.getString(R.string.internal_storage)), names(path));

        row(list, "zeta").performClick();
        idle(100);
        assertEquals(Arrays.asList("inner.txt"), names(list));
        // Entering a folder appends it to the path bar after the storage and internal storage
        // entries.
        assertEquals("zeta", names(path).get(2));
        row(list, "inner.txt").performClick();
        Intent view = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertEquals("content://com.gimocleaner.vr.fileprovider/external/zeta/inner.txt", view.getData().toString());
        // Back goes up one folder rather than closing the screen while the browser is below the
        // root.
        browser.onBackPressed();
        idle(100);
        assertEquals(2, path.getAdapter().getItemCount());
        assertFalse(browser.isFinishing());

        browser.findViewById(R.id.sort_folder).performClick();
        idle(100);
        RecyclerView sorts = ((ViewGroup) browser.findViewById(R.id.view)).findViewById(R.id.card).findViewById(R.id.list);
        row(sorts, context.getString(R.string.sort_size)).performClick();
        idle(1000);
        assertEquals(1, MmkvUtil.getInt("SORTKEY"));
        // Sorting by size keeps folders first and puts b.bin (5000 bytes) before a.txt (10 bytes).
        assertEquals(Arrays.asList("Music", "zeta", "b.bin", "a.txt"), names(list));
        // A new browser reads the stored SORTKEY and opens with the same size order.
        StorageBrowseActivity again = Robolectric.buildActivity(StorageBrowseActivity.class).setup().get();
        idle(100);
        assertEquals(Arrays.asList("Music", "zeta", "b.bin", "a.txt"), names(again.findViewById(R.id.list)));
    }

    /** The first text of each row of list. */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition gives null for a row that is not laid out, so every
            // row must fit on screen, which the class's tall screen qualifier allows.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            String name = ((TextView) row.findViewById(R.id.name)).getText().toString();
            // Robolectric keeps the app's external cache folder in the storage root.
            if (!name.endsWith("-cache")) names.add(name);
        }
        return names;
    }

    @Test
    public void f4ApkExportCopiesTheTickedAppThenTheExportedListSharesAndDeletesIt() throws Exception {
        // The fake APK holds the three bytes "apk", so the exported copy can be compared byte for
        // byte.
        File source = new File(context.getFilesDir(), "notes.apk");
        try (FileOutputStream out = new FileOutputStream(source)) {
            out.write("apk".getBytes());
        }
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = source.getPath();
        info.applicationInfo.nonLocalizedLabel = "Notes";
        shadowOf(context.getPackageManager()).installPackage(info);
        // Gives the package a MAIN/LAUNCHER activity, as an app found through a launcher query
        // has.
        ComponentName launcher = new ComponentName(info.packageName, "Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(tab(main, 2).findViewById(R.id.list), context.getString(R.string.app_export)).performClick();
        ApkExActivity export = next(main, ApkExActivity.class);
        TextView button = export.findViewById(R.id.clean);
        // Export stays disabled until at least one app is ticked, and then its label shows the
        // count, here 1.
        assertFalse(button.isEnabled());

        row(export.findViewById(R.id.list), "Notes").performClick();
        assertEquals(context.getString(R.string.export) + " (1)", button.getText().toString());
        button.performClick();
        idle(1000);
        // The copy is named from the label and version name: "Notes" + "_" + "1.0" + ".apk".
        File copy = new File(FileDataProvider.EXPORTED_APK_PATH, "Notes_1.0.apk");
        assertEquals("apk", new String(java.nio.file.Files.readAllBytes(copy.toPath())));
        assertTrue(export.findViewById(R.id.share_compeleted).isShown());

        export.findViewById(R.id.exporteds).performClick();
        ExportedActivity exported = next(export, ExportedActivity.class);
        row(exported.findViewById(R.id.list), "Notes_1.0.apk").performClick();
        exported.findViewById(R.id.share).performClick();
        Intent send = shadowOf(exported).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the end of the URI is checked: the DcApksEx folder name and the file name.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/DcApksEx/Notes_1.0.apk"));
        exported.findViewById(R.id.delete).performClick();
        idle(100);
        assertFalse(copy.exists());
        assertTrue(exported.findViewById(R.id.nodata).isShown());
    }

    /** Presses the keys of the lock box PIN pad: digits, or -1 for delete. */
    static void keys(LockboxActivity activity, int... keys) {
        // The PIN pad is a list in the screen's first fragment; digits 1 to 9 sit at positions 0
        // to 8, 0 at 10 and delete at 11.
        RecyclerView pad = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list);
        for (int key : keys) {
            // For example key 4 presses position 3, key 0 position 10 and -1 position 11.
            pad.findViewHolderForAdapterPosition(key < 0 ? 11 : key == 0 ? 10 : key - 1).itemView.performClick();
        }
        idle(500);
    }

    @Test
    public void f5LockBoxSetsAPinTakesAFileInAndMovesItBackOut() throws Exception {
        File plan = file("Documents/plan.pdf", 2000, "application/pdf");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View files = tab(main, 1);
        files.findViewById(R.id.safe_box).performClick();
        LockboxActivity box = next(main, LockboxActivity.class);
        // A new PIN is typed twice, each time followed by next; once it is confirmed the box opens
        // empty with no message view.
        keys(box, 1, 2, 3, 4);
        box.findViewById(R.id.next).performClick();
        keys(box, 1, 2, 3, 4);
        box.findViewById(R.id.next).performClick();
        idle(100);
        assertEquals("1234", LockBoxHelper.existPassd());
        assertEquals(null, box.findViewById(R.id.textView15));
        assertTrue(box.findViewById(R.id.nodata).isShown());

        row(files.findViewById(R.id.list), context.getString(R.string.document)).performClick();
        FileDetailActivity detail = next(main, FileDetailActivity.class);
        row(detail.findViewById(R.id.list), "plan.pdf").findViewById(R.id.check).performClick();
        idle(1000);
        row(detail.findViewById(R.id.opreation).findViewById(R.id.list), context.getString(R.string.move_to_safe)).performClick();
        detail.findViewById(R.id.ok).performClick();
        idle(5000);
        // The hidden copy's name is the file's path below the storage root with each separator
        // written as ";&", appended to the lock box folder path.
        File hidden = new File(LockBoxHelper.parentDirPath + ";&Documents;&plan.pdf");
        assertFalse(plan.exists());
        assertTrue(hidden.exists());
        // The media scanner is told of the original path, which no longer exists, so the media
        // store can drop it.
        assertEquals(Set.of(plan.getPath()), ShadowMediaScannerConnection.getSavedPaths());

        files.findViewById(R.id.safe_box).performClick();
        box = next(main, LockboxActivity.class);
        // A wrong fourth digit shows the wrong-password message; deleting it and typing 4 makes
        // 1234, which opens the box.
        keys(box, 1, 2, 3, 5);
        assertEquals(context.getString(R.string.wrong_password), ((TextView) box.findViewById(R.id.textView15)).getText().toString());
        keys(box, -1, 4);
        assertEquals(null, box.findViewById(R.id.textView15));
        RecyclerView locked = box.findViewById(R.id.list);
        assertNotNull(find(locked, context.getString(R.string.document)));
        row(locked, "plan.pdf").findViewById(R.id.check).performClick();
        box.findViewById(R.id.clean).performClick();
        // Moving files out asks for confirmation in a dialog, and after the move the file is back
        // at its first path.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle(1000);
        assertTrue(plan.exists());
        assertFalse(hidden.exists());
        assertTrue(box.findViewById(R.id.nodata).isShown());
    }

    @Test
    public void lockBoxPinConfirmRefusesAMismatchOnTheLastDigit() {
        LockboxActivity box = Robolectric.buildActivity(LockboxActivity.class).setup().get();
        idle(100);
        keys(box, 1, 2, 3, 4);
        View next = box.findViewById(R.id.next);
        next.performClick();
        // The confirmation differs from the first PIN only in the last digit, which is enough to
        // show the mismatch and disable next.
        keys(box, 1, 2, 3, 5);
        assertEquals(context.getString(R.string.enter_password_mismatch), ((TextView) box.findViewById(R.id.textView15)).getText().toString());
        assertFalse(next.isEnabled());
        // Replacing the last digit makes the two PINs match again, which re-enables next, and
        // confirming stores 1234.
        keys(box, -1, 4);
        assertTrue(next.isEnabled());
        next.performClick();
        assertEquals("1234", LockBoxHelper.existPassd());
    }
}
