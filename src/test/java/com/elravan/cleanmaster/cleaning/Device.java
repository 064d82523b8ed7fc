package com.elravan.cleanmaster.cleaning;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.DocumentsContract;

import androidx.recyclerview.widget.RecyclerView;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.MainActivity;
import com.elravan.cleanmaster.R;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.elravan.kit.bean.item.ItemData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The device a cleaning job runs on: files on the external storage, installed apps, the system's
 * document provider for Android/data (what the app reaches through the Storage Access Framework
 * from Android 11 on), and the way from the home screen to a job's screen.
 */
final class Device {
    static final String DATA_TREE = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";

    /**
     * Runs the app's Rx work where it is called and its timers on the main looper's clock, grants
     * all-files access and adds the document provider.
     */
    static void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric's own storage folder is named external-cache, which the app takes for a cache
        // folder: the storage root gets a plain name, as /storage/emulated/0 on a device, and the
        // app reads it again.
        ShadowEnvironment.setExternalStorageDirectory(RuntimeEnvironment.getTempDirectory().create("sdcard"));
        Config.get().init(app);
        // The user has given the app all-files access (Environment.isExternalStorageManager).
        ShadowEnvironment.addExternalDir("emulated");
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                "android:manage_external_storage", Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Robolectric.setupContentProvider(Documents.class, "com.android.externalstorage.documents");
    }

    static void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    static File ext(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /** Writes a file of the given size under the external storage, its folders included. */
    static File file(String path, int size) throws IOException {
        return write(path, new byte[size]);
    }

    static File write(String path, byte[] data) throws IOException {
        File file = ext(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    /** A JPEG photo of noise, which compresses as badly as a real photo. */
    static File photo(String path, int width, int height) throws IOException {
        int[] pixels = new int[width * height];
        Random random = new Random(path.hashCode());
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return write(path, out.toByteArray());
    }

    static void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits (at most 10 s) for work the app runs on its own threads, running the main looper meanwhile. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(50);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("the job did not end");
        }
    }

    /**
     * Opens the app, taps the home entry with this title (grid or list) and returns the intent it
     * starts.
     */
    static Intent tapHome(int title) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        String text = main.getString(title);
        for (int id : new int[]{R.id.gridView, R.id.list}) {
            RecyclerView view = main.getTabLayout().getCurrentFragment().getView().findViewById(id);
            for (Object item : ((RecyclerViewAdapter<?, ?>) view.getAdapter()).getDatas()) {
                if (text.equals(((ItemData) item).getTitle())) {
                    ItemData.click(main, (ItemData) item);
                    return shadowOf(main).getNextStartedActivity();
                }
            }
        }
        throw new AssertionError("no home entry " + text);
    }

    /** Scrolls the list to each row in turn and returns the first holder the test accepts. */
    static <H extends RecyclerView.ViewHolder> H holder(RecyclerView list, Class<H> type, Predicate<H> test) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle(0);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (type.isInstance(holder) && test.test(type.cast(holder))) {
                return type.cast(holder);
            }
        }
        throw new AssertionError("no such row");
    }

    /** Opens the app and taps the cleanup report button in the home tab's top bar. */
    static Intent tapCleanupReport() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        main.getTabLayout().getCurrentFragment().getView().findViewById(R.id.btnAccumulate).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** The user grants the Android/data folder in the system picker the app's dialog opens. */
    static void grantDataDir(Activity activity) {
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(DATA_TREE))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
    }

    /**
     * The system's external storage documents provider over the real files of the external storage;
     * it lists a folder's children by name.
     */
    public static class Documents extends ContentProvider {
        static File file(String documentId) {
            return ext(documentId.substring(documentId.indexOf(':') + 1));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection
                    : new String[]{"document_id", "_display_name", "mime_type", "_size", "last_modified"});
            String id = DocumentsContract.getDocumentId(uri);
            boolean children = uri.getPath().endsWith("/children");
            File[] files = children ? file(id).listFiles() : new File[]{file(id)};
            files = files == null ? new File[0] : files;
            Arrays.sort(files);
            for (File file : files) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                row.add("document_id", children ? id + "/" + file.getName() : id);
                row.add("_display_name", file.getName());
                row.add("mime_type", file.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR : "application/octet-stream");
                row.add("_size", file.isDirectory() ? null : file.length());
                row.add("last_modified", file.lastModified());
            }
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            if (DocumentsContract.METHOD_DELETE_DOCUMENT.equals(method)) {
                Uri uri = extras.getParcelable(DocumentsContract.EXTRA_URI);
                if (!file(DocumentsContract.getDocumentId(uri)).delete()) {
                    throw new IllegalStateException("not deleted: " + uri);
                }
            }
            return new Bundle();
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
