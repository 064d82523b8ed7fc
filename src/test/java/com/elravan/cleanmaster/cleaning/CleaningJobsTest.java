package com.elravan.cleanmaster.cleaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app.AccumulateMgrs;
import com.elravan.cleanmaster.entity.garbage.GarbageSet;
import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.elravan.cleanmaster.entity.garbage.LargeData;
import com.elravan.cleanmaster.holder.GarbageChildViewHolder;
import com.elravan.cleanmaster.holder.GarbageSectionViewHolder;
import com.elravan.cleanmaster.holder.LargeFileChildViewHolder;
import com.elravan.cleanmaster.ui.LargeFileCleanActivity;
import com.elravan.cleanmaster.ui.OurGarbageCleanActivity;
import com.elravan.kit.widget.FoldViewAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.z048.common.utils.MmkvUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Each cleaning job (C1-C8) run as the user runs it, from the home screen, on real files. */
@RunWith(RobolectricTestRunner.class)
public class CleaningJobsTest {
    @Before
    public void setUp() {
        Device.setUp();
    }

    @After
    public void tearDown() {
        Device.tearDown();
    }

    @Test
    public void c1QuickCleanFindsEachKindAndCleansTheSelection() throws Exception {
        Device.install("com.example.chat", "Chat");
        File cache = Device.file("Android/data/com.example.chat/cache/img.bin", 8192);
        File residual = Device.file("Android/data/com.gone.app/files/data.bin", 16384);
        File log = Device.file("debug.log", 2048);
        File apk = Device.file("Download/old.apk", 4096);
        File ad = Device.file("GDTDOWNLOAD/promo.bin", 1024);
        List<Object> told = new ArrayList<>();
        LiveEventBus.get("home_care_garbage_clean_success").observeForever(told::add);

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
        assertEquals(List.of(GarbageType.Cache, GarbageType.Uninstall, GarbageType.RootLogJunks, GarbageType.Apk, GarbageType.Ad), types);
        assertEquals(1, list.getItemDecorationCount());

        // The user keeps the APK (unticks its section) and whitelists the chat app's cache.
        Device.holder(list, GarbageSectionViewHolder.class, h -> h.getItemData().getType() == GarbageType.Apk).check.performClick();
        Device.holder(list, GarbageChildViewHolder.class, h -> "Chat".equals(h.getItemData().getName())).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(List.of("com.example.chat"), MmkvUtil.getSerializableList("app_whitelist"));
        TextView button = activity.findViewById(R.id.btnOperator);
        assertEquals(activity.getString(R.string.clean) + " (19KB)", button.getText().toString());

        button.performClick();
        Device.idle(5000);

        assertTrue(cache.exists());
        assertTrue(apk.exists());
        assertFalse(residual.exists());
        assertFalse(log.exists());
        assertFalse(ad.exists());
        assertEquals(List.of(true), told);
        assertEquals(19456, AccumulateMgrs.get().getAccumulateGarbageInfo());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewstub).getVisibility());
        assertEquals(12288, Config.get().getGarbageScanResult().getGeneralGarbageSize());
    }

    @Test
    public void c2LargeFilesGroupsTheBigOnesAndDeletesTheTicked() throws Exception {
        File movie = Device.file("Movies/trip.mp4", 11 << 20);
        File backup = Device.file("Download/backup/phone.zip", 12 << 20);
        Device.file("Movies/clip.mp4", 4096);

        Intent intent = Device.tapHome(R.string.home_clean_large_file);
        LargeFileCleanActivity activity = Robolectric.buildActivity(LargeFileCleanActivity.class, intent).setup().get();
        Device.idle(1000);

        RecyclerView list = activity.findViewById(R.id.list);
        List<String> groups = new ArrayList<>();
        for (Object data : ((FoldViewAdapter) list.getAdapter()).getSectionDataList()) {
            groups.add(activity.getString(((LargeData) data).getStringRes()) + " " + ((LargeData) data).getData().size());
        }
        assertEquals(List.of("Videos 1", "Backups 1"), groups);
        assertEquals("(2)", ((TextView) activity.findViewById(R.id.tv_number)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.clean).getVisibility());

        Device.holder(list, LargeFileChildViewHolder.class, h -> h.getItemData().getName().equals("trip.mp4")).check.performClick();
        activity.findViewById(R.id.clean).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Device.idle(1000);

        assertFalse(movie.exists());
        assertTrue(backup.exists());
        assertEquals("(1)", ((TextView) activity.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("11.00MB cleaned", ((TextView) activity.findViewById(R.id.textview21)).getText().toString());
        assertEquals(backup.length(), Config.get().getGarbageScanResult().getLargeFile());
    }
}
