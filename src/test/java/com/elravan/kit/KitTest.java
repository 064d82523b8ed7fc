/*
 * Two Robolectric tests share one set-up Activity, which JUnit builds anew for each test. The
 * first lays out a RecyclerView and reads its bound rows. The second clicks items, then reads the
 * started activities and permission requests from the activity's shadow.
 */
package com.elravan.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.holder.KeyboardViewHolder;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.elravan.kit.bean.item.ItemData;
import com.elravan.kit.permission.PermissionChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** The kit rules the screens stand on: rows made from the holder type, and an item's start path. */
@RunWith(RobolectricTestRunner.class)
public class KitTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void adapterMakesRowsFromItsHolderTypeArgument() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The {} makes an anonymous subclass, so KeyboardViewHolder and Integer stay readable at
        // runtime in its generic superclass; a plain instance would lose them to erasure.
        list.setAdapter(new RecyclerViewAdapter<KeyboardViewHolder, Integer>(Arrays.asList(7, 1)) {});
        activity.setContentView(list);
        // Measuring and laying out makes the RecyclerView create and bind its rows; without it
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 400, 800);

        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertTrue(row instanceof KeyboardViewHolder);
        assertEquals("7", ((TextView) row.itemView.findViewById(R.id.number)).getText().toString());
        // The second row holds the second list element, 1, as its item data.
        assertEquals(Integer.valueOf(1), ((KeyboardViewHolder) list.findViewHolderForAdapterPosition(1)).getItemData());
    }

    @Test
    public void itemStartGoesThroughInterceptorThenPermissions() {
        ShadowActivity shadow = shadowOf(activity);
        Runnable[] held = new Runnable[1];
        ItemData item = new ItemData(1, "scan", Activity.class);
        // Returning true holds back the start, and the runnable kept here lets the test start it
        // later.
        item.getAction().setInterceptor((action, data, start) -> {
            held[0] = start;
            return true;
        });
        ItemData.click(activity, item);
        assertNull(shadow.getNextStartedActivity());
        held[0].run();
        assertEquals(Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // CAMERA is not granted at first under Robolectric, so this click asks for it instead of
        // starting the activity.
        ItemData camera = new ItemData(2, "scan", Activity.class, new String[]{Manifest.permission.CAMERA});
        ItemData.click(activity, camera);
        assertEquals(PermissionChecker.REQUEST_CODE, shadow.getLastRequestedPermission().requestCode);
        assertNull(shadow.getNextStartedActivity().getComponent()); // the system's permission prompt

        // Once the permission is granted, the same click skips the request and starts the
        // activity.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ItemData.click(activity, camera);
        assertEquals(Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
