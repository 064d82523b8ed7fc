/*
 * Tests, under Robolectric with native graphics, the rules the cleaning jobs use. Each test builds
 * files, packages or stored values through the Device helper, runs one piece of cleaning or UI
 * code and compares its output with an exact expected list or value. Device.setUp runs before
 * every test and Device.tearDown after it, so each test works on its own fixture.
 */
package com.elravan.cleanmaster.cleaning;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.garbage.GarbageSet;
import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.elravan.cleanmaster.entity.garbage.IGarbage;
import com.elravan.cleanmaster.entity.garbage.TodoItem;
import com.elravan.cleanmaster.entity.garbage.UninstalledAppGarbage;
import com.elravan.cleanmaster.entity.garbage.scan.RepeatFileScanner;
import com.elravan.cleanmaster.entity.garbage.scan.ScannerGarbage;
import com.elravan.cleanmaster.entity.rule.AppsRule;
import com.elravan.cleanmaster.entity.rule.AppsRuleHelper;
import com.elravan.cleanmaster.entity.rule.RuleMatcher;
import com.elravan.cleanmaster.holder.LargeFileSectionViewHolder;
import com.elravan.cleanmaster.ui.LargeFileCleanActivity;
import com.elravan.cleanmaster.ui.home.garbage.GarbageCount;
import com.elravan.cleanmaster.ui.home.garbage.GarbageViewModel;
import com.elravan.cleanmaster.ui.home.view.VGarbageGeneralScanTodoList;
import com.elravan.cleanmaster.ui.view.VTodoViewHolder;
import com.elravan.cleanmaster.smasher.ImageCompressLevel;
import com.elravan.cleanmaster.smasher.ImageCompresser;
import com.elravan.cleanmaster.smasher.Traverser;
import com.elravan.cleanmaster.utils.FileTypeUtils;
import com.elravan.cleanmaster.utils.FileUtils;
import com.z048.common.utils.GsonTools;
import com.z048.common.utils.MmkvUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;

/**
 * The rules the cleaning jobs rest on: type from header bytes, photo slimming and its photo walk, the
 * chat-app rules, residual folders, app caches, duplicates, the scan count and its rows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CleaningRulesTest {
    @Before
    public void setUp() {
        Device.setUp();
    }

    @After
    public void tearDown() {
        Device.tearDown();
    }

    @Test
    public void fileTypeComesFromTheHeaderNotTheName() throws IOException {
        // These header bytes open a JPEG, so the .dat name is ignored and the result is the
        // semicolon-joined list of extensions for that header.
        File jpeg = Device.write("holiday.dat", new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 0x10});
        assertEquals("jpg;jpeg", FileTypeUtils.getFileType(jpeg.getPath()));
        // Maps an extension to its MIME type, the other lookup the cleaning rows rely on.
        assertEquals("image/jpeg", FileUtils.getMIMETypeWithFormat("jpg"));
        // One zip header serves many formats: the file's own extension comes first.
        File apk = Device.write("game.apk", new byte[]{0x50, 0x4B, 0x03, 0x04, 20, 0});
        assertEquals("apk;zip;jar;docx;xlsx;pptx", FileTypeUtils.getFileType(apk.getPath()));
        // The file has no extension at all; the ftyp marker four bytes in is enough to report mp4.
        File mp4 = Device.write("clip", new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'});
        assertEquals("mp4", FileTypeUtils.getFileType(mp4.getPath()));
        // Text has no recognised header, so the result is null, and a null path also returns null
        // instead of throwing.
        assertNull(FileTypeUtils.getFileType(Device.write("notes.txt", "hello".getBytes()).getPath()));
        assertNull(FileTypeUtils.getFileType(null));
    }

    @Test
    public void compressionWritesASmallerScaledCopyBesideTheOriginal() throws IOException {
        File original = Device.photo("big.jpg", 3000, 2000);
        // The copy is written next to the original under the same name with a _z suffix, and the
        // original file is kept.
        String copy = ImageCompresser.compressNews(original.getPath(), ImageCompressLevel.LOW);

        assertEquals(Device.ext("big_z.jpg").getPath(), copy);
        assertTrue(original.exists());
        assertTrue(new File(copy).length() < original.length());
        // With inJustDecodeBounds only the width and height are read, not the pixels, which is all
        // the size check below needs.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        byte[] data = Files.readAllBytes(new File(copy).toPath());
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // The longer side of the copy equals the LOW level's maximum side, so the 3000 pixel side
        // was scaled down to that limit.
        assertEquals(ImageCompressLevel.LOW.getMaxSide(), Math.max(options.outWidth, options.outHeight));
        // A file that is not an image yields an empty string, not a path, so callers can tell
        // there was no copy.
        assertEquals("", ImageCompresser.compressNews(Device.write("a.txt", "text".getBytes()).getPath(), ImageCompressLevel.LOW));
    }

    @Test
    public void slimmingWalkKeepsOnlyLargePhotosNotYetCompressed() throws IOException {
        // Only this photo should be found; each file below is left out for a different reason.
        File wanted = Device.photo("trip.jpg", 1600, 1200);
        // Left out for being small at 64 by 64 pixels.
        Device.photo("tiny.jpg", 64, 64);
        // The _z name is the one compressNews gives its copies, so this photo counts as already
        // compressed.
        Device.photo("trip_z.jpg", 1600, 1200);
        // Same size as the wanted photo, but it sits in a Screenshots folder and is left out.
        Device.photo("Screenshots/shot.png", 1600, 1200);
        // A 600 KiB GIF is left out as well, even though it is larger than the tiny photo.
        Device.write("anim.gif", new byte[600 * 1024]);

        List<WalkFile> found = new ArrayList<>();
        Traverser.getAllImageFiles("", found, true);

        assertEquals(1, found.size());
        assertEquals(wanted.getPath(), found.get(0).getPath());
    }

    @Test
    public void chatAppRulesComeFromTheAssetAndMatchByTypeFolderNameAndSize() throws IOException {
        List<AppsRule> apps = AppsRuleHelper.getAppRules(RuntimeEnvironment.getApplication());
        List<String> packages = new ArrayList<>();
        for (AppsRule app : apps) {
            packages.add(app.getPackageName());
        }
        // The rule asset lists the apps in this order, and getAppRules keeps that order.
        assertEquals(List.of("com.whatsapp", "org.telegram.messenger", "com.facebook.orca", "jp.naver.line.android", "com.viber.voip", "com.tencent.mm"), packages);
        Map<String, com.elravan.cleanmaster.entity.rule.Rule> rules = new HashMap<>();
        // Rules of the first app, com.whatsapp, indexed by rule name so each rule can be tested on
        // its own.
        for (com.elravan.cleanmaster.entity.rule.Rule rule : apps.get(0).getRules()) {
            rules.put(rule.getName(), rule);
        }
        RuleMatcher matcher = RuleMatcher.getInstance();
        WalkFile photo = new WalkFile(Device.write("IMG-1.jpg", new byte[10]));
        WalkFile voice = new WalkFile(Device.write("PTT-1.opus", new byte[10]));
        File documents = Device.ext("WhatsApp Documents");
        documents.mkdirs();
        // The IMG- prefix with a jpg extension matches the image rule, and PTT- with opus matches
        // the audio rule.
        assertTrue(matcher.match(photo, rules.get("image")));
        assertTrue(matcher.match(voice, rules.get("audio")));
        // The download rule matches the folder named WhatsApp Documents; a plain file named
        // documents does not match it below.
        assertTrue(matcher.match(new WalkFile(documents), rules.get("download")));
        // The list overload returns false when no rule of the app matches, as with a text file.
        assertFalse(matcher.match(new WalkFile(Device.write("notes.txt", new byte[10])), apps.get(0).getRules()));
        assertFalse(matcher.match(new WalkFile(Device.write("documents", new byte[10])), rules.get("download")));

        // GsonTools accepts single-quoted JSON here; this rule of type 8 matches files whose size
        // is less than 100 bytes.
        List<com.elravan.cleanmaster.entity.rule.Rule> sized = GsonTools.getDatas("[{'name':'small','type':8,'attrs':"
                + "[{'key':'size','value':'100'},{'key':'compare','value':'less'}]}]", com.elravan.cleanmaster.entity.rule.Rule.class);
        // The 10-byte photo is under the 100-byte limit and matches, while the 200-byte file below
        // does not.
        assertTrue(matcher.match(photo, sized));
        assertFalse(matcher.match(new WalkFile(Device.write("big.jpg", new byte[200])), sized));

        // Each scan of an app hands every folder its rules once, however often the app is scanned.
        List<Integer> counts = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // The callback receives the app's folders and a map from folder to rules; the second
            // app is Telegram, and its first folder gets 4 rules on each of the two scans, not 8
            // on the second.
            apps.get(1).doScan((dirs, map) -> counts.add(map.get(dirs.get(0)).size()));
        }
        assertEquals(List.of(4, 4), counts);
    }

    @Test
    public void residualFoldersAreThoseOfPackagesNoLongerInstalled() throws IOException {
        // Only com.example.chat is installed, so its data folder is kept and not reported.
        Device.install("com.example.chat", "Chat");
        Device.file("Android/data/com.example.chat/files/a.bin", 100);
        Device.file("Android/data/com.gone.app/files/b.bin", 200);
        // A folder named without dots and an empty package folder are not reported, which leaves
        // only com.gone.app and its 200 bytes.
        Device.file("Android/data/notapackage/c.bin", 300);
        Device.ext("Android/data/com.empty.app").mkdirs();

        List<String> residual = new ArrayList<>();
        for (GarbageSet set : new ScannerGarbage().scan(GarbageType.Latch_Other)) {
            for (IGarbage garbage : set.getGarbageSet()) {
                // Each row reads as set type, garbage name and size in bytes, so sets and their
                // items can be compared in order.
                residual.add(set.getType() + " " + garbage.getName() + " " + garbage.getSize());
            }
        }
        assertEquals(List.of("Uninstall com.gone.app 200"), residual);
    }

    @Test
    public void filesOfAnAdFolderAreAdJunkOnlyNotLogsAndCacheOrApks() throws IOException {
        // Ad folders are reported by folder name with the size of their contents, and the apk
        // inside GDTDOWNLOAD counts as Ad junk, not as an apk.
        Device.file(".adcache/banner.bin", 1500);
        Device.file("GDTDOWNLOAD/promo.apk", 1000);
        // The log file goes into the logs&cache entry, which the expected list puts before the two
        // ad entries.
        Device.file("debug.log", 2048);
        Device.file("Documents/main.c", 100); // "c" is inside "cache", but a C source is no log

        List<String> found = new ArrayList<>();
        for (GarbageSet set : new ScannerGarbage().scan(GarbageType.Latch_Other)) {
            for (IGarbage garbage : set.getGarbageSet()) {
                found.add(set.getType() + " " + garbage.getName() + " " + garbage.getSize());
            }
        }
        assertEquals(List.of("RootLogJunks logs&cache 2048", "Ad .adcache 1500", "Ad GDTDOWNLOAD 1000"), found);
    }

    @Test
    public void largeFileGroupsWithoutADescriptionShowNone() throws Exception {
        // 10 << 20 is 10485760 bytes, a 10 MiB apk for the large-file screen to list.
        Device.file("Download/game.apk", 10 << 20);
        // The activity is started with the intent Device.tapHome builds for the large-file entry
        // of the home screen.
        LargeFileCleanActivity activity = Robolectric.buildActivity(LargeFileCleanActivity.class, Device.tapHome(R.string.home_clean_large_file)).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // The adapter is set later, after the activity is set up, so the test waits until it
        // exists.
        Device.await(() -> list.getAdapter() != null);

        // The predicate accepts any holder, so this takes the first section header found in the
        // list.
        LargeFileSectionViewHolder apks = Device.holder(list, LargeFileSectionViewHolder.class, h -> true);
        // A section without a description shows an empty tip, not placeholder text.
        assertEquals("", ((TextView) apks.itemView.findViewById(R.id.tip)).getText().toString());
    }

    @Test
    public void appCachesComeLargestFirstAndWhitelistedOnesAreMarked() throws IOException {
        // The document provider lists folders by name: the small cache comes first.
        Device.install("com.example.a", "Small");
        Device.install("com.example.b", "Big");
        // The cache of app a adds up to 150: 100 bytes of cache plus the 50-byte log, while
        // keep.bin and main.c are not counted.
        Device.file("Android/data/com.example.a/cache/a.tmp", 100);
        Device.file("Android/data/com.example.a/files/app.log", 50);
        Device.file("Android/data/com.example.a/files/keep.bin", 900);
        Device.file("Android/data/com.example.a/files/main.c", 500);
        Device.file("Android/data/com.example.b/cache/b.tmp", 300);
        // Storing the package under app_whitelist marks its cache entry as whited but still lists
        // it.
        MmkvUtil.put("app_whitelist", new ArrayList<>(List.of("com.example.a")));

        List<String> caches = new ArrayList<>();
        // The cache scan puts all app caches in its first GarbageSet, sorted by size, so Big at
        // 300 comes before Small at 150.
        for (IGarbage garbage : new ScannerGarbage().scan(GarbageType.Cache).get(0).getGarbageSet()) {
            caches.add(garbage.getName() + " " + garbage.getSize() + (garbage.isWhited() ? " whited" : ""));
        }
        assertEquals(List.of("Big 300", "Small 150 whited"), caches);
    }

    @Test
    public void duplicatesAreFilesOfOneLengthFromOneMebibyteUp() throws Exception {
        // Exactly 1 MiB, 1048576 bytes, the smallest length that is grouped.
        Device.file("Android/data/com.a/files/a.mp4", 1 << 20);
        // No extension, but the mp4 header padded to 1 MiB gives it the video/mp4 type and puts it
        // in a group with a.mp4.
        Device.write("Android/data/com.a/files/clip", Arrays.copyOf(new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'}, 1 << 20));
        // One byte short of 1 MiB, so both short files are skipped whatever their type.
        Device.file("Android/data/com.a/files/short.mp4", (1 << 20) - 1);
        Device.file("Android/data/com.a/files/short.jpg", (1 << 20) - 1);
        // At 2 MiB this file has no partner, yet it is still reported as a group of its own with
        // an empty MIME type.
        Device.file("Android/data/com.a/files/big.bin", 2 << 20);

        // A TreeMap keeps the groups in ascending length order, which fixes the order of the
        // expected list.
        Map<Long, List<IFile>> found = new TreeMap<>();
        // run is called directly instead of on a thread, so onScanComplete has filled found before
        // the loop below.
        new RepeatFileScanner(1, new CyclicBarrier(1), List.of(Device.ext("Android/data/com.a").getPath()), new RepeatFileScanner.RepeatScannerListener() {
            @Override
            public void onScanProgress(int index, float progress) {
            }

            @Override
            public void onScanComplete(Map<Long, List<IFile>> map, long totalSize) {
                found.putAll(map);
            }

            @Override
            public boolean isBreak() {
                return false;
            }
        }, 1f).run();

        List<String> groups = new ArrayList<>();
        for (Map.Entry<Long, List<IFile>> group : found.entrySet()) {
            List<String> files = new ArrayList<>();
            for (IFile file : group.getValue()) {
                files.add(file.getName() + ":" + file.getMimeType());
            }
            // Names are sorted so the check does not depend on the order the scanner lists files
            // in.
            files.sort(null);
            groups.add(group.getKey() + " " + files);
        }
        assertEquals(List.of("1048576 [a.mp4:video/mp4, clip:video/mp4]", "2097152 [big.bin:]"), groups);
    }

    @Test
    public void scanCountShowsNumberAndUnitAndLeavesOutWhitelisted() {
        GarbageCount count = new GarbageCount();
        UninstalledAppGarbage residual = new UninstalledAppGarbage("com.gone.app", List.of(new WalkFile("/a", 1 << 20, 0L)));
        UninstalledAppGarbage whited = new UninstalledAppGarbage("com.kept.app", List.of(new WalkFile("/b", 4096, 0L)));
        whited.setWhited(true);
        count.add(residual);
        count.add(whited);
        // The cast picks the add overload for files; 1 MiB plus this 512 KiB gives the 1.5 MB
        // total.
        count.add((IFile) new WalkFile("/c", 512 * 1024, 0L));
        // The whited 4096 bytes are left out of the total, and the count of 2 leaves out the
        // whited app as well.
        assertArrayEquals(new String[]{"1.5", "MB"}, count.getTotalGarbageUnitSize());
        assertEquals(2, count.getGarbageNumber());
    }

    @Test
    public void quickCleanShowsOnlyTheMergedListCachesFirst() {
        GarbageViewModel model = new GarbageViewModel();
        List<Object> shown = new ArrayList<>();
        model.getScanResultLiveData().observeForever(shown::add);
        CountDownLatch bothScans = new CountDownLatch(2);
        List<GarbageSet> merged = new ArrayList<>();
        model.mergeScanResult(GarbageType.Latch_Other, false, merged, bothScans, List.of(new GarbageSet(GarbageType.Apk)));
        // Both merges use the same list and latch; the Cache set ends up first in the list
        // although it was merged second.
        model.mergeScanResult(GarbageType.Cache, true, merged, bothScans, List.of(new GarbageSet(GarbageType.Cache)));
        // Runs the queued main-thread work so the merge results are posted before the checks.
        Device.idle(0);

        assertEquals(0, bothScans.getCount());
        // The merged result goes into the list passed in, while the observed scan result stays
        // empty.
        assertTrue(shown.isEmpty());
        assertEquals(List.of(GarbageType.Cache, GarbageType.Apk), List.of(merged.get(0).getType(), merged.get(1).getType()));
    }

    @Test
    public void scanRowsTickTheKindThatFinished() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VGarbageGeneralScanTodoList rows = new VGarbageGeneralScanTodoList(activity);
        rows.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(rows);
        // setData fills the rows, and idling lets the list lay them out so child views exist.
        rows.setData();
        Device.idle(0);
        // Completing Apk and Uninstall ticks their rows, which are read back in row order:
        // residual files first, then obsolete apk.
        rows.setComplete(GarbageType.Apk);
        rows.setComplete(GarbageType.Uninstall);
        List<String> done = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TodoItem item = ((VTodoViewHolder) rows.getChildViewHolder(rows.getChildAt(i))).getItemData();
            if (item.isCompeleted()) {
                done.add(activity.getString(item.getNameId()));
            }
        }
        assertEquals(List.of(activity.getString(R.string.residual_files), activity.getString(R.string.obsolete_apk)), done);
    }

    @Test
    public void scanRowsTickTheKindThatFinishedAfterTheListScrolled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VGarbageGeneralScanTodoList rows = new VGarbageGeneralScanTodoList(activity);
        rows.setLayoutManager(new LinearLayoutManager(activity));
        // 100 px shows about two rows; after the scroll the first attached row is row 2.
        activity.setContentView(rows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        rows.setData();
        Device.idle(0);
        // Scrolls down by the list's full 100 px height before the Apk scan completes.
        rows.scrollBy(0, 100);
        rows.setComplete(GarbageType.Apk);
        // Adapter position 3 holds the apk row, which is still ticked after the scroll.
        TodoItem apk = ((VTodoViewHolder) rows.findViewHolderForAdapterPosition(3)).getItemData();
        assertEquals(activity.getString(R.string.obsolete_apk), activity.getString(apk.getNameId()));
        assertTrue(apk.isCompeleted());
    }
}
