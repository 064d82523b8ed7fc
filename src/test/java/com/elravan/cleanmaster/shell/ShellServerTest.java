/*
 * Starts a local HTTP server process once for the class, on a free loopback port, by running
 * StubServer.java through the JDK's java launcher. The app is pointed at it through the
 * cleanmaster.baseUrl system property. The server answers from a temporary copy of its data files:
 * serve overwrites one of them for a single test, and restoreData copies the originals back after
 * each test. The tests launch the app and check the update dialog, guest sign-in and remote
 * config, and static pages. When the class ends, the property gets its old value back and the
 * temporary folder is deleted.
 */
package com.elravan.cleanmaster.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.Constant;
import com.elravan.cleanmaster.MainActivity;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.ui.StaticPageActivity;
import com.elravan.cleanmaster.ui.dialog.ServerMaintainDialog;
import com.elravan.cleanmaster.ui.dialog.UpdateDialog;
import com.elravan.kit.bean.Account;
import com.elravan.kit.bean.RemoteConfig;
import com.z048.common.utils.MmkvUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

/**
 * The jobs that talk to the server (S6 update check, S7 sign-in and remote config, S8 static
 * pages), against the stand-in server of stubs/server run on a free loopback port. It serves a
 * copy of its data files, which a test may change.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellServerTest extends ShellTestBase {
    /**
     * Relative to the working directory; the .java files here are the server, and the rest are its
     * data.
     */
    static final File DATA = new File("stubs/server");
    /**
     * Written as java.lang.Process because android.os.Process is imported.
     */
    static java.lang.Process server;
    static Path data;
    /**
     * Kept so stopServer can put the property back as it was.
     */
    static String previousBaseUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server reads from a temporary copy, so tests can overwrite files without touching
        // the originals.
        data = Files.createTempDirectory("stand-in-server");
        int port;
        // Binding to port 0 lets the system choose a free port, which is read before the socket
        // closes.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        // The JDK's single-file source launch runs the server; its output is thrown away and its
        // errors go to the test's own error stream.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/StubServer.java",
                String.valueOf(port), data.toString()).redirectOutput(ProcessBuilder.Redirect.DISCARD)
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String baseUrl = "http://127.0.0.1:" + port + "/";
        // The data is copied before polling starts, so the first request finds its files.
        restoreData();
        // Polls app/push_apps every 100 ms; a connection error ends the wait only once the process
        // has died or 60 seconds have passed.
        for (long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(60); ; Thread.sleep(100)) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "app/push_apps").openConnection();
                if (connection.getResponseCode() == 200) break;
            } catch (IOException e) {
                if (!server.isAlive() || System.nanoTime() > end) throw new IllegalStateException("stand-in server down", e);
            }
        }
        // setProperty returns the old value, which is saved for stopServer.
        previousBaseUrl = System.setProperty("cleanmaster.baseUrl", baseUrl);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // A null old value means the property was not set, so it is cleared.
        if (previousBaseUrl == null) System.clearProperty("cleanmaster.baseUrl");
        else System.setProperty("cleanmaster.baseUrl", previousBaseUrl);
        server.destroy();
        server.waitFor(10, TimeUnit.SECONDS);
        // The temporary folder holds only the copied files, so deleting each one and then the
        // folder empties it.
        for (File file : data.toFile().listFiles()) file.delete();
        data.toFile().delete();
    }

    @After
    public void restoreServer() throws IOException {
        // Undoes any serve from the test that just ran.
        restoreData();
    }

    static void restoreData() throws IOException {
        // Copies every file except the .java sources, replacing what is there.
        for (File file : DATA.listFiles((dir, name) -> !name.endsWith(".java"))) {
            Files.copy(file.toPath(), data.resolve(file.getName()), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void serve(String name, String json) throws IOException {
        // Replaces the named file in the served copy with this JSON, written as UTF-8 bytes.
        Files.write(data.resolve(name), json.getBytes("UTF-8"));
    }

    @Test
    public void s6UpdateCheckOffersTheNewVersion() {
        launch();
        // With the default data, launching shows an update dialog offering version 1.1.
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1.1", text(dialog.getWindow().getDecorView(), R.id.tv_version));
        // OK opens the store page and closes the dialog.
        dialog.findViewById(R.id.okView).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());
        assertFalse(dialog.isShowing());
        // Settings "update" goes to the store page too.
        tap(tab(3).findViewById(R.id.recyclerView), R.string.setting_to_update);
        // Once the dialog is gone, the settings update row opens the store page too.
        assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());
    }

    @Test
    public void s6AForcedUpdateCannotBeSkipped() throws IOException {
        // With forceFlag 1, neither back nor OK closes the dialog, while OK still opens the store.
        serve("update.json", "{\"versionCode\": 3, \"versionName\": \"1.1\", \"forceFlag\": 1, \"updateContent\": \"\"}");
        launch();
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        dialog.onBackPressed();
        dialog.findViewById(R.id.okView).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void s6TheNewestBuildIsToldSoAndChecksOncePerDay() throws IOException {
        // This versionCode does not count as newer, so no dialog appears.
        serve("update.json", "{\"versionCode\": 2, \"versionName\": \"1.0\", \"forceFlag\": 0, \"updateContent\": \"\"}");
        launch();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // The time of the check is stored even when there is no update.
        assertTrue(MmkvUtil.getLong(Constant.KEY_REQEUST_UPDATE_LASTTIME, 0) > 0);
        tap(tab(3).findViewById(R.id.recyclerView), R.string.setting_to_update);
        assertEquals(app.getString(R.string.update_newest_alert), ShadowToast.getTextOfLatestToast());
        // A newer version the same day waits for tomorrow's check.
        restoreData();
        // The default data offers 1.1 again, but a new MainActivity shows no dialog because
        // today's check is already done.
        show(new Intent(app, MainActivity.class));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void s7GuestSignInSyncsTheRemoteConfigAndMaintenanceStopsTheApp() throws IOException {
        // Maintenance is on, and only two functions are listed as available.
        serve("config.json", "{\"maintain\": true, \"functions\": [\"APP_LOCK\", \"SETTING_FEED\"]}");
        launch();
        Account account = Config.get().getAccount();
        assertTrue(account.isLogin());
        // The guest account is logged in and stored under KEY_ACCOUNT with the same id.
        assertEquals(account.getAccountId(), ((Account) MmkvUtil.getSerializable(Constant.KEY_ACCOUNT)).getAccountId());
        RemoteConfig config = Config.get().getRemoteConfig();
        assertTrue(config.isAvailable("APP_LOCK"));
        // A function missing from the list is unavailable, so the toolbox keeps one row, app lock.
        assertFalse(config.isAvailable("TOOL_SONIC"));
        assertEquals(1, ((RecyclerView) tab(2).findViewById(R.id.list)).getAdapter().getItemCount());
        ServerMaintainDialog maintain = (ServerMaintainDialog) ShadowDialog.getLatestDialog();
        assertTrue(maintain.isShowing());
        // Closing the maintenance dialog finishes the activity and kills the process.
        maintain.findViewById(R.id.btn_close).performClick();
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void s8PrivacyAndTermsPagesComeFromTheServer() {
        // Cleared so the welcome screen starts with no static info held over from earlier.
        com.elravan.cleanmaster.app.Constant.mStaticInfo = null;
        Activity welcome = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        welcome.findViewById(R.id.privacyPolicyView).performClick();
        StaticPageActivity privacy = show(started(StaticPageActivity.class));
        // The page HTML is read from the last loadDataWithBaseURL call, and the package name must
        // appear in its text.
        String page = shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<h2>Privacy policy</h2>") && page.contains("covers the app " + app.getPackageName() + "."));
        welcome.findViewById(R.id.btnTry).performClick();
        // Try's next intent is shown to get the main screen from the consent flow.
        main = show(next());
        tap(tab(3).findViewById(R.id.recyclerView), R.string.setting_terms_of_service);
        StaticPageActivity terms = show(started(StaticPageActivity.class));
        // The page title is the settings row's own string.
        assertEquals(app.getString(R.string.setting_terms_of_service), terms.getTitle().toString());
        page = shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("Terms of service"));
    }
}
