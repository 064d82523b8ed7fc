/*
 * Robolectric tests that run each cleaning job end to end. Each one creates files of known byte
 * sizes through Device, reaches the job's screen with the intent that a home-screen or report tap
 * starts, and lets the scan run. It then ticks rows through their view holders and confirms the
 * dialog. The assertions check which files are still on disk, the sizes on buttons and result
 * lines, and what is stored for other screens: the whitelist, the accumulated total, saved scan
 * results and the rating flag. Every expected size string follows from the byte counts passed when
 * the files are made.
 */
package com.elravan.cleanmaster.cleaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app.AccumulateMgrs;
import com.elravan.cleanmaster.entity.garbage.AppSpecialtyChildGarbage;
import com.elravan.cleanmaster.entity.garbage.AppSpecialtyGarbage;
import com.elravan.cleanmaster.entity.garbage.GarbageSet;
import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.garbage.LargeData;
import com.elravan.cleanmaster.entity.garbage.RepeatGarbage;
import com.elravan.cleanmaster.entity.image.IMediaGarbageResults;
import com.elravan.cleanmaster.entity.mediacollecter.IImageDivider;
import com.elravan.cleanmaster.holder.AppsSpecialtyGarbageChildViewHolder;
import com.elravan.cleanmaster.holder.GarbageChildViewHolder;
import com.elravan.cleanmaster.holder.ImsChooseViewHolder;
import com.elravan.cleanmaster.holder.PhotoFloderViewHolder;
import com.elravan.cleanmaster.holder.RepeatChooseChildViewHolder;
import com.elravan.cleanmaster.holder.GarbageSectionViewHolder;
import com.elravan.cleanmaster.holder.ImageChooseChildViewHolder;
import com.elravan.cleanmaster.holder.LargeFileChildViewHolder;
import com.elravan.cleanmaster.ui.AccumulateActivity;
import com.elravan.cleanmaster.ui.AppReportActivity;
import com.elravan.cleanmaster.ui.AppsSpecialtyCleanActivity;
import com.elravan.cleanmaster.ui.LargeFileCleanActivity;
import com.elravan.cleanmaster.ui.PhotoCleanTimelineActivity;
import com.elravan.cleanmaster.ui.PhotoGarbageCleanActivity;
import com.elravan.cleanmaster.ui.PhotoSlimmingActvity;
import com.elravan.cleanmaster.ui.PhotoSlimmingPreviewActivity;
import com.elravan.cleanmaster.ui.RepeatFileActivity;
import com.elravan.cleanmaster.ui.dialog.RateDialog;
import com.elravan.cleanmaster.ui.OurGarbageCleanActivity;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.elravan.kit.widget.FoldViewAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.z048.common.utils.MmkvUtil;
import com.z048.common.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Each cleaning job (C1-C8) run as the user runs it, from the home screen, on real files. */
@RunWith(RobolectricTestRunner.class)
public class CleaningJobsTest {
    @Before
    public void setUp() {
        // Device.setUp runs before each test and Device.tearDown after it.
        Device.setUp();
    }

    @After
    public void tearDown() {
        Device.tearDown();
    }

    @Test
    public void c1QuickCleanFindsEachKindAndCleansTheSelection() throws Exception {
        // Only Chat is installed, so its data folder holds app cache, while com.gone.app, which is
        // not installed, counts as leftover data.
        Device.install("com.example.chat", "Chat");
        File cache = Device.file("Android/data/com.example.chat/cache/img.bin", 8192);
        File residual = Device.file("Android/data/com.gone.app/files/data.bin", 16384);
        File log = Device.file("debug.log", 2048);
        File apk = Device.file("Download/old.apk", 4096);
        File ad = Device.file("GDTDOWNLOAD/promo.bin", 1024);
        List<Object> told = new ArrayList<>();
        // observeForever collects each value posted on the clean-success event, so the test can
        // check that exactly one is sent.
        LiveEventBus.get("home_care_garbage_clean_success").observeForever(told::add);

        // tapHome returns the intent that the home-screen row with this title started; the
        // activity is then built from it as the system would.
        Intent intent = Device.tapHome(R.string.home_general_clean);
        OurGarbageCleanActivity activity = Robolectric.buildActivity(OurGarbageCleanActivity.class, intent).setup().get();
        Device.grantDataDir(activity);
        Device.idle(3000);

        RecyclerView list = activity.findViewById(R.id.list);
        List<GarbageSet> sets = ((FoldViewAdapter) list.getAdapter()).getSectionDataList();
        List<GarbageType> types = new ArrayList<>();
        for (GarbageSet set : sets) {
            types.add(set.getType());
        }
        // Each file made above lands in its own section, in this order: cache, leftover folder,
        // debug log, APK, ad download.
        assertEquals(List.of(GarbageType.Cache, GarbageType.Uninstall, GarbageType.RootLogJunks, GarbageType.Apk, GarbageType.Ad), types);
        // Exactly one item decoration is expected on the list.
        assertEquals(1, list.getItemDecorationCount());

        // The user keeps the APK (unticks its section) and whitelists the chat app's cache.
        Device.holder(list, GarbageSectionViewHolder.class, h -> h.getItemData().getType() == GarbageType.Apk).check.performClick();
        // Tapping the Chat child opens a dialog, and its OK adds the package to app_whitelist
        // instead of ticking the row.
        Device.holder(list, GarbageChildViewHolder.class, h -> "Chat".equals(h.getItemData().getName())).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(List.of("com.example.chat"), MmkvUtil.getSerializableList("app_whitelist"));
        TextView button = activity.findViewById(R.id.btnOperator);
        // With the APK kept and the Chat cache whitelisted, the selection is 16384 + 2048 + 1024 =
        // 19456 bytes, shown as 19KB.
        assertEquals(activity.getString(R.string.clean) + " (19KB)", button.getText().toString());

        button.performClick();
        Device.idle(5000);

        // The whitelisted cache and the unticked APK stay on disk; only the selected files are
        // deleted.
        assertTrue(cache.exists());
        assertTrue(apk.exists());
        assertFalse(residual.exists());
        assertFalse(log.exists());
        assertFalse(ad.exists());
        // A single true is posted on the success event.
        assertEquals(List.of(true), told);
        // The bytes cleaned are added to the running total that the cleanup report shows.
        assertEquals(19456, AccumulateMgrs.get().getAccumulateGarbageInfo());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewstub).getVisibility());
        // What remains is 8192 + 4096 = 12288 bytes, the figure saved for the home screen below.
        assertEquals("19KB cleaned", ((TextView) activity.findViewById(R.id.textview21)).getText().toString());
        // What is left (the kept cache and APK) is saved for the home screen's tag.
        assertEquals(12288, Config.get().getGarbageScanResult().getGeneralGarbageSize());
        // The finished clean asks for a rating; five stars go to the store page, once for good.
        RateDialog rate = (RateDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.rating_bar)).setProgress(5);
        rate.findViewById(R.id.btn_submit).performClick();
        assertTrue(Shadows.shadowOf(activity).getNextStartedActivity().getDataString().startsWith("market://details"));
        // KEY_RATE_FULL records the five-star rating.
        assertTrue(MmkvUtil.getBoolean(com.elravan.cleanmaster.Constant.KEY_RATE_FULL));
    }

    @Test
    public void c1ExitDialogCleanDoesNothingWhenTheUserUntickedEverything() throws Exception {
        File log = Device.file("debug.log", 2048);
        File apk = Device.file("Download/old.apk", 4096);
        OurGarbageCleanActivity activity = Robolectric.buildActivity(OurGarbageCleanActivity.class,
                Device.tapHome(R.string.home_general_clean)).setup().get();
        Device.grantDataDir(activity);
        Device.idle(3000);
        RecyclerView list = activity.findViewById(R.id.list);
        for (Object set : ((FoldViewAdapter) list.getAdapter()).getSectionDataList()) {
            // Clicking each section's check unticks it, since the user has deselected everything
            // by the end of the loop.
            Device.holder(list, GarbageSectionViewHolder.class, h -> h.getItemData() == set).check.performClick();
        }
        // With nothing ticked, the clean button is disabled.
        assertFalse(activity.findViewById(R.id.btnOperator).isEnabled());

        // Back shows the exit dialog, and its OK starts a clean of the current selection, which
        // here is empty.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Device.idle(5000);

        // No clean of nothing starts: the screen is not stuck in a cleaning animation.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.circle).getVisibility());
        // Both files survive, because the empty selection deletes nothing.
        assertTrue(log.exists() && apk.exists());
    }

    @Test
    public void c2LargeFilesGroupsTheBigOnesAndDeletesTheTicked() throws Exception {
        // 11 << 20 is 11 534 336 bytes and 12 << 20 is 12 582 912; the 4096-byte clip is too small
        // to be listed.
        File movie = Device.file("Movies/trip.mp4", 11 << 20);
        File backup = Device.file("Download/backup/phone.zip", 12 << 20);
        Device.file("Movies/clip.mp4", 4096);

        Intent intent = Device.tapHome(R.string.home_clean_large_file);
        LargeFileCleanActivity activity = Robolectric.buildActivity(LargeFileCleanActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // The test waits until the list has an adapter before it reads the groups.
        Device.await(() -> list.getAdapter() != null);
        List<String> groups = new ArrayList<>();
        for (Object data : ((FoldViewAdapter) list.getAdapter()).getSectionDataList()) {
            groups.add(activity.getString(((LargeData) data).getStringRes()) + " " + ((LargeData) data).getData().size());
        }
        // Each group is labelled by its string resource with its file count: the movie under
        // Videos and the zip under Backups.
        assertEquals(List.of("Videos 1", "Backups 1"), groups);
        assertEquals("(2)", ((TextView) activity.findViewById(R.id.tv_number)).getText().toString());
        // The clean button stays hidden until a file is ticked.
        assertEquals(View.GONE, activity.findViewById(R.id.clean).getVisibility());

        Device.holder(list, LargeFileChildViewHolder.class, h -> h.getItemData().getName().equals("trip.mp4")).check.performClick();
        activity.findViewById(R.id.clean).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The wait ends once the result line reads "... cleaned".
        Device.await(() -> ((TextView) activity.findViewById(R.id.textview21)).getText().toString().endsWith("cleaned"));

        assertFalse(movie.exists());
        assertTrue(backup.exists());
        assertEquals("(1)", ((TextView) activity.findViewById(R.id.tv_number)).getText().toString());
        // 11 534 336 bytes / 1048576 = 11.00MB.
        assertEquals("11.00MB cleaned", ((TextView) activity.findViewById(R.id.textview21)).getText().toString());
        // After the clean, the saved large-file size is the backup's length, the only large file
        // left.
        assertEquals(backup.length(), Config.get().getGarbageScanResult().getLargeFile());
    }

    @Test
    public void c3ChatAppsCleanFollowsTheAppRulesAndTheChosenApps() throws Exception {
        // Both chat apps are installed, so each gets a section built from its folder rules.
        Device.install("com.whatsapp", "WhatsApp");
        Device.install("org.telegram.messenger", "Telegram");
        File cache = Device.file("Android/data/com.whatsapp/cache/a.tmp", 2048);
        File photo = Device.file("WhatsApp/Media/WhatsApp Images/IMG-1.jpg", 4096);
        File document = Device.file("WhatsApp/Media/WhatsApp Documents/report.pdf", 3000);
        File video = Device.file("Telegram/Telegram Video/v.mp4", 5000);

        Intent intent = Device.tapHome(R.string.home_profession_clean);
        AppsSpecialtyCleanActivity activity = Robolectric.buildActivity(AppsSpecialtyCleanActivity.class, intent).setup().get();
        Device.grantDataDir(activity);
        Device.idle(500);
        RecyclerView list = activity.findViewById(R.id.list);
        // The WhatsApp files fall into cache, image and download (the PDF), and the Telegram file
        // into video.
        assertEquals("[WhatsApp: cache image download, Telegram: video]", sections(list));

        // The user leaves Telegram out; closing the choice scans again.
        activity.findViewById(R.id.choose).performClick();
        RecyclerView apps = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        Device.holder(apps, ImsChooseViewHolder.class, h -> h.getItemData().getName().equals("Telegram")).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Device.idle(500);
        assertEquals("[WhatsApp: cache image download]", sections(list));

        // Tapping the download row opens a dialog that lists its single file instead of ticking
        // the row.
        Device.holder(list, AppsSpecialtyGarbageChildViewHolder.class, h -> "download".equals(h.getItemData().getCategory())).itemView.performClick();
        assertEquals("1 " + activity.getString(R.string.file_item), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.items)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        for (String category : new String[]{"cache", "image"}) {
            // After these two clicks the selection is cache and image only: 2048 + 4096 = 6144
            // bytes, shown as 6.00KB.
            Device.holder(list, AppsSpecialtyGarbageChildViewHolder.class, h -> category.equals(h.getItemData().getCategory())).check.performClick();
        }
        assertEquals(activity.getString(R.string.clean) + " (6.00KB)", ((TextView) activity.findViewById(R.id.clean)).getText().toString());
        activity.findViewById(R.id.clean).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Device.await(() -> ((TextView) activity.findViewById(R.id.textview21)).getText().toString().endsWith("cleaned"));

        // The ticked cache and photo are deleted. The document, which was not ticked, and the
        // Telegram video, whose app was left out, stay.
        assertFalse(cache.exists());
        assertFalse(photo.exists());
        assertTrue(document.exists());
        assertTrue(video.exists());
        // Only the download category remains in the list after the clean.
        assertEquals("[WhatsApp: download]", sections(list));
        assertEquals("6.00KB cleaned", ((TextView) activity.findViewById(R.id.textview21)).getText().toString());
    }

    @Test
    public void c4PhotoCleanQuickScanSortsPhotosIntoFoldersAndDeletesFromTheTimeline() throws Exception {
        File shot = Device.file("Pictures/Screenshots/Screenshot_1.png", 30000);
        File camera = Device.file("DCIM/Camera/IMG_1.jpg", 40000);
        // A video only its header tells: the deep scan finds it, the quick one goes by names.
        Device.write("Download/clip.dat", new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'});
        Device.file("Download/notes.txt", 50000);

        Intent intent = Device.tapHome(R.string.home_clean_image);
        ActivityController<PhotoGarbageCleanActivity> folderScreen = Robolectric.buildActivity(PhotoGarbageCleanActivity.class, intent).setup();
        PhotoGarbageCleanActivity activity = folderScreen.get();
        // Choosing the quick scan in the dialog that opens with the screen scans by file names, so
        // the .dat clip is not found.
        ShadowDialog.getLatestDialog().findViewById(R.id.quick).performClick();
        Device.idle(2000);

        RecyclerView folders = activity.findViewById(R.id.list);
        List<String> shown = new ArrayList<>();
        for (Object results : ((RecyclerViewAdapter) folders.getAdapter()).getDatas()) {
            shown.add(activity.getString(((IMediaGarbageResults) results).getName()) + " " + ((IMediaGarbageResults) results).getFilesSize());
        }
        // All photos holds the screenshot and the camera photo, 2 files; the text file and the
        // clip are left out.
        assertEquals(List.of("Screenshots 1", "Camera photos 1", "All photos 2"), shown);
        assertEquals("(2)", ((TextView) activity.findViewById(R.id.tv_number)).getText().toString());

        // The folder with this name resource is opened. Its clean total below equals the
        // screenshot alone, so the folder holds just that file.
        Device.holder(folders, PhotoFloderViewHolder.class, h -> h.getItemData().getName() == R.string.key_377).itemView.performClick();
        Intent timeline = Shadows.shadowOf(activity).getNextStartedActivity();
        PhotoCleanTimelineActivity screen = Robolectric.buildActivity(PhotoCleanTimelineActivity.class, timeline).setup().get();
        screen.findViewById(R.id.check).performClick();
        // 30000 bytes / 1024 = 29.296875, shown as 29.30KB.
        assertEquals(screen.getString(R.string.clean) + " (29.30KB)", ((TextView) screen.findViewById(R.id.clean)).getText().toString());
        screen.findViewById(R.id.clean).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Device.await(() -> ((TextView) screen.findViewById(R.id.textview21)).getText().toString().endsWith("cleaned"));

        assertFalse(shot.exists());
        assertTrue(camera.exists());
        assertEquals("29.30KB cleaned", ((TextView) screen.findViewById(R.id.textview21)).getText().toString());
        // Back on the folders: "All photos" forgets the deleted screenshot too.
        folderScreen.pause().resume();
        assertEquals("(1)", ((TextView) activity.findViewById(R.id.tv_number)).getText().toString());
    }

    @Test
    public void c4PhotoCleanScanGetsPastAnImageLooseInAndroidData() throws Exception {
        Device.file("DCIM/Camera/IMG_1.jpg", 40000);
        // An image lying in Android/data itself, in no app's folder.
        Device.file("Android/data/stray.jpg", 20000);

        PhotoGarbageCleanActivity activity = Robolectric.buildActivity(PhotoGarbageCleanActivity.class,
                Device.tapHome(R.string.home_clean_image)).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.quick).performClick();
        Device.idle(2000);

        List<String> shown = new ArrayList<>();
        for (Object results : ((RecyclerViewAdapter) ((RecyclerView) activity.findViewById(R.id.list)).getAdapter()).getDatas()) {
            shown.add(activity.getString(((IMediaGarbageResults) results).getName()));
        }
        // The shown list is passed as the failure message, so a failing run prints what the scan
        // did show; the assertion only needs the camera folder to be there.
        assertTrue(shown.toString(), shown.contains("Camera photos"));
    }

    @Test
    public void c5DuplicateFilesGroupsSameSizedFilesAndDeletesTheTicked() throws Exception {
        // Both files are 2 << 20 = 2 097 152 bytes in two different app folders; other.bin is 3 MB
        // and has no partner of the same size.
        File original = Device.file("Android/data/com.a/files/v1.mp4", 2 << 20);
        File copy = Device.file("Android/data/com.b/files/v1 (1).mp4", 2 << 20);
        Device.file("Android/data/com.a/files/other.bin", 3 << 20);
        // The two 500 000-byte images also share a size, yet the single expected group holds only
        // the two videos.
        Device.file("Android/data/com.a/files/s1.jpg", 500_000);
        Device.file("Android/data/com.b/files/s2.jpg", 500_000);

        Intent intent = Device.tapHome(R.string.home_repeat);
        RepeatFileActivity activity = Robolectric.buildActivity(RepeatFileActivity.class, intent).setup().get();
        Device.grantDataDir(activity);
        RecyclerView list = activity.findViewById(R.id.list);
        // The test waits until the scan has given the list an adapter.
        Device.await(() -> list.getAdapter() != null);

        List<RepeatGarbage> groups = ((FoldViewAdapter) list.getAdapter()).getSectionDataList();
        assertEquals(1, groups.size());
        List<String> names = new ArrayList<>();
        for (IFile file : groups.get(0).getData()) {
            names.add(file.getName());
        }
        // A natural-order sort puts "v1 (1).mp4" first, because a space (0x20) sorts before a dot
        // (0x2E).
        names.sort(null);
        assertEquals(List.of("v1 (1).mp4", "v1.mp4"), names);
        assertEquals("(2)", ((TextView) activity.findViewById(R.id.tv_number)).getText().toString());

        // The copy, not the original, is ticked for deletion.
        Device.holder(list, RepeatChooseChildViewHolder.class, h -> h.getItemData().getName().equals("v1 (1).mp4")).check.performClick();
        activity.findViewById(R.id.clean).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The wait ends once the counter drops to (1).
        Device.await(() -> "(1)".equals(((TextView) activity.findViewById(R.id.tv_number)).getText().toString()));

        assertFalse(copy.exists());
        assertTrue(original.exists());
        // groups is the adapter's own list, read before the clean, so deleting the ticked copy is
        // seen in it without reading the adapter again.
        assertTrue(groups.get(0).getData().size() == 1 && groups.get(0).getData().get(0).getName().equals("v1.mp4"));
        assertEquals("(1)", ((TextView) activity.findViewById(R.id.tv_number)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void c6PhotoSlimmingCompressesTheTickedPhotoAndReplacesTheOriginal() throws Exception {
        File big = Device.photo("DCIM/Camera/big.jpg", 1600, 1200);
        File other = Device.photo("Pictures/other.jpg", 1200, 1000);
        // The 64x64 icon is made as well, but the expected list below holds only big.jpg and
        // other.jpg.
        Device.photo("Pictures/icon.jpg", 64, 64);

        Intent intent = Device.tapHome(R.string.photo_slimming);
        PhotoSlimmingActvity activity = Robolectric.buildActivity(PhotoSlimmingActvity.class, intent).setup().get();
        Device.idle(500);
        RecyclerView list = activity.findViewById(R.id.list);
        List<String> photos = new ArrayList<>();
        for (Object divider : ((FoldViewAdapter) list.getAdapter()).getSectionDataList()) {
            for (WalkFile file : ((IImageDivider) divider).getDatas()) {
                photos.add(file.getName());
            }
        }
        photos.sort(null);
        assertEquals(List.of("big.jpg", "other.jpg"), photos);

        Device.holder(list, ImageChooseChildViewHolder.class, h -> h.getItemData().getName().equals("big.jpg")).check.performClick();
        // Ticking one photo sets the button to "( 1 )".
        assertEquals(activity.getString(R.string.optimize) + " ( 1 )", ((TextView) activity.findViewById(R.id.clean)).getText().toString());
        activity.findViewById(R.id.clean).performClick();
        PhotoSlimmingPreviewActivity preview = Robolectric.buildActivity(PhotoSlimmingPreviewActivity.class,
                Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
        // The original size is read before compression so that the new file can be compared with
        // it.
        long before = big.length();
        assertEquals(Utils.bytes2kb(before), ((TextView) preview.findViewById(R.id.origin_size)).getText().toString());
        preview.findViewById(R.id.gogon).performClick();
        Device.idle(500);

        // The compressed photo is written beside the original with _z added before the extension,
        // and the original is removed.
        File slim = Device.ext("DCIM/Camera/big_z.jpg");
        assertFalse(big.exists());
        assertTrue(slim.exists() && slim.length() < before);
        assertTrue(other.exists());
        // The preview then shows its board view.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.borad).getVisibility());
    }

    @Test
    public void c7CleanupReportShowsTheTotalCleanedSoFar() {
        // What earlier cleans added up (C1 shows a clean adding to it).
        AccumulateMgrs.get().accumulateGarbageInfo(1536 * 1024);

        AccumulateActivity activity = Robolectric.buildActivity(AccumulateActivity.class, Device.tapCleanupReport()).setup().get();
        // The size and its unit are shown in two separate views.
        assertEquals("1.5", ((TextView) activity.findViewById(R.id.tv_total_size)).getText().toString());
        assertEquals("MB", ((TextView) activity.findViewById(R.id.tv_size_unit)).getText().toString());
    }

    @Test
    public void c8AppCacheReportListsInstalledAppsByCacheSize() throws Exception {
        Device.install("com.example.small", "Small");
        Device.install("com.example.big", "Big");
        // Only files under each installed app's cache folder count: keep.bin lies under files, and
        // com.gone.app is not installed.
        Device.file("Android/data/com.example.small/cache/a.tmp", 1024);
        Device.file("Android/data/com.example.big/cache/b.tmp", 3072);
        Device.file("Android/data/com.example.big/files/keep.bin", 5000);
        Device.file("Android/data/com.gone.app/cache/c.tmp", 7000);

        AccumulateActivity report = Robolectric.buildActivity(AccumulateActivity.class, Device.tapCleanupReport()).setup().get();
        // The report's action button starts the app cache report, which is built from that intent.
        report.findViewById(R.id.btn_action).performClick();
        AppReportActivity activity = Robolectric.buildActivity(AppReportActivity.class, Shadows.shadowOf(report).getNextStartedActivity()).setup().get();
        Device.grantDataDir(activity);
        Device.idle(500);

        RecyclerView list = activity.findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A row has no view holder until it is laid out, so each position is scrolled to and
            // the looper run before it is read.
            list.scrollToPosition(i);
            Device.idle(0);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(((TextView) row.findViewById(R.id.tv_number)).getText() + " " + ((TextView) row.findViewById(R.id.nameView)).getText()
                    + " " + ((TextView) row.findViewById(R.id.tv_size)).getText());
        }
        // Apps are ranked by cache size: Big's 3072 bytes = 3.00KB, then Small's 1024 bytes =
        // 1.00KB.
        assertEquals(List.of("1 Big 3.00KB", "2 Small 1.00KB"), rows);
        // The total is 3072 + 1024 = 4096 bytes, shown as 4 with the unit KB.
        assertEquals("4", ((TextView) activity.findViewById(R.id.tv_total_size)).getText().toString());
        assertEquals("KB", ((TextView) activity.findViewById(R.id.tv_size_unit)).getText().toString());
    }

    /**
     * Builds "Name: category category" for each section; List.toString then joins them as "[a,
     * b]", the form the C3 assertions compare against.
     */
    static String sections(RecyclerView list) {
        List<String> shown = new ArrayList<>();
        for (Object data : ((FoldViewAdapter) list.getAdapter()).getSectionDataList()) {
            StringBuilder text = new StringBuilder(((AppSpecialtyGarbage) data).getName()).append(":");
            for (AppSpecialtyChildGarbage child : ((AppSpecialtyGarbage) data).getData()) {
                text.append(" ").append(child.getCategory());
            }
            shown.add(text.toString());
        }
        return shown.toString();
    }
}
