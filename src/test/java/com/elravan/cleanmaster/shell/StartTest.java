/*
 * Walks the app's start with Robolectric controllers built by hand: it resolves the manifest's
 * launch intent, shows the consent screen, taps try, builds the main screen from the intent that
 * tap started, and checks the four tabs by switching to the last and back to the first. Each
 * screen reached is drawn to a PNG under target/ by save, which measures and lays out the decor
 * view before drawing it. When the start.activity property names a class, the main screen starts
 * that activity and its picture replaces the main screen's.
 */
package com.elravan.cleanmaster.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.elravan.cleanmaster.MainActivity;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.home.HomeNewFragment;
import com.elravan.cleanmaster.ui.WelcomeActivity;
import com.elravan.cleanmaster.ui.fragment.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (S1), and the README's start command: the launcher activity the manifest names, through the consent
 * view, to MainActivity with its four tabs; a picture of the screen goes to target/. With
 * -Dstart.activity=CLASS the app's main screen then starts that screen and its picture is saved instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void launcherShowsConsentThenMainWithFourTabs() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent comes from the manifest's launcher entry, so this checks which
        // activity the manifest declares.
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        View tryButton = welcome.findViewById(R.id.btnTry);
        assertTrue(tryButton.isShown());
        save(welcome, "start-welcome.png");

        tryButton.performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // One tap must both start the main screen and finish the consent screen.
        assertTrue(welcome.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling runs the work posted during setup before the tab layout is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, main.getTabLayout().getAdapter().getItemCount());
        assertTrue(main.getTabLayout().getCurrentFragment() instanceof HomeNewFragment);
        // Position 3 is the last of the four tabs; the click goes through the tab's own item view,
        // as a tap does.
        main.getTabLayout().findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getTabLayout().getCurrentFragment() instanceof SettingFragment);
        // Back on tab 0, the home tab is what gets drawn or stays under the next screen.
        main.getTabLayout().findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String screen = System.getProperty("start.activity");
        // An empty value counts as unset, so a bare -Dstart.activity= still saves the main screen.
        if (screen == null || screen.isEmpty()) {
            save(main, "start-main.png");
            return;
        }
        main.startActivity(new Intent(main, Class.forName(screen)));
        // Under Robolectric startActivity only records the intent; the next line builds the
        // activity from that recorded intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(screen), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        save(activity, "start-" + activity.getClass().getSimpleName() + ".png");
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A decor view not laid out yet reports 0, so 1080 by 1920 is used then: width 0 becomes
        // 1080, a measured 720 stays 720.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080, height = root.getHeight() > 0 ? root.getHeight() : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target");
        // The mkdirs result is not checked; an existing directory is fine.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
