/*
 * Launches the app as the launcher would and checks the splash flow against config fetched over
 * HTTP. The splash reads the online config in an AsyncTask, then opens home after main-looper
 * delays of up to two seconds, or opens the warning screen when the config bans the app. A system
 * property set before each launch tells MainBaseApplication where to fetch from, and it is cleared
 * after every test. The tests also cover failed or non-JSON downloads, how the warning handles
 * back and the developer page, and drawing home to a PNG with native graphics.
 */
package colorful.filter.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;


import colorful.filter.studio.activities.MainActivity;
import colorful.filter.studio.activities.SplashActivity;
import colorful.filter.studio.activities.WarningActivity;
import colorful.filter.studio.helpers.SingletonHelper;

import com.pixplicity.easyprefs.library.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.ConfigServer;

// Starts the app from its launcher intent with the stand-in config server, lets the splash pass
// and writes the screen it reaches to target/start.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * Robolectric builds the application class named in the manifest, so this cast expects
     * MainBaseApplication there.
     */
    private final MainBaseApplication app = (MainBaseApplication) RuntimeEnvironment.getApplication();

    // Starts the splash from the launcher intent with the config at that address, until the config is read
    private SplashActivity startSplash(String configUrl) throws InterruptedException {
        // Set before the splash is built so that its config request uses this URL.
        System.setProperty(MainBaseApplication.ONLINE_CONFIG_URL_SETTING, configUrl);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms that the manifest's launcher entry is the splash.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        CountDownLatch read = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks one after another, so this countdown runs only after the
        // config task queued by the splash finishes; the latch gives that background work up to 20
        // seconds.
        AsyncTask.SERIAL_EXECUTOR.execute(read::countDown); // runs once the config task is done
        assertTrue(read.await(20, TimeUnit.SECONDS));
        // Idling then delivers whatever the finished task posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @After
    public void clearSetting() {
        System.clearProperty(MainBaseApplication.ONLINE_CONFIG_URL_SETTING);
    }

    @Test
    public void splashLoadsOnlineConfigAndOpensMain() throws Exception {
        try (ConfigServer server = new ConfigServer()) {
            startSplash(server.url("data.json"));
            assertTrue(SingletonHelper.getInstance().getOnlineConfig().isLoadOnlineConfigSuccessful());
            // Two seconds of main-looper time let the splash's delay pass so that it starts the
            // next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // Real sleeps give Picasso's background threads time to fetch, and idling in between
            // delivers their callbacks; 20 rounds of 50 ms sleep is about one second of wall time.
            for (int i = 0; i < 20; i++) { // lets Picasso deliver the promotion's images
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            writeScreen(main, new File("target/start.png"));
        }
    }

    @Test
    public void downOrBadConfigKeepsTheSavedOneAndStillOpensMain() throws Exception {
        // A saved config is seeded so the test can show that a failed fetch leaves it unchanged.
        Prefs.putString(MainBaseApplication.TBA_ONLINE_SAVED, "{\"showAdLabel\":\"false\"}");
        try (ConfigServer server = new ConfigServer()) {
            // icon.png is served but is not JSON, so parsing fails; the server is closed before
            // the next start.
            startSplash(server.url("icon.png"));
        }
        // Port 1 on loopback is expected to refuse the connection, which makes the download itself
        // fail.
        startSplash("http://127.0.0.1:1/data.json");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // After both failures the saved string is still the seeded one, and home opens anyway.
        assertEquals("{\"showAdLabel\":\"false\"}", Prefs.getString(MainBaseApplication.TBA_ONLINE_SAVED, ""));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannedAppOpensWarningAndBackFromItOpensMain() throws Exception {
        try (ConfigServer server = new ConfigServer()) {
            SplashActivity splash = startSplash(server.url("banned.json"));
            Intent warningIntent = shadowOf(app).getNextStartedActivity();
            assertEquals(WarningActivity.class.getName(), warningIntent.getComponent().getClassName());
            // A missing isDead extra would read as true here, so false means the splash set it
            // explicitly.
            assertFalse(warningIntent.getBooleanExtra("isDead", true));
            WarningActivity warning = Robolectric.buildActivity(WarningActivity.class, warningIntent).setup().get();

            // After the delay the splash finishes, but home is not started yet; the warning
            // records it as pending instead.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(splash.isFinishing());
            assertTrue(warning.isPendingMain);
            assertNull(shadowOf(app).getNextStartedActivity());

            // Back on a warning that is not dead finishes it and starts the pending home screen.
            warning.onBackPressed();
            assertTrue(warning.isFinishing());
            assertEquals(MainActivity.class.getName(), shadowOf(warning).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void deadWarningIgnoresBackAndOpensTheDeveloperPage() {
        // With isDead true, back must not dismiss the warning.
        Intent intent = new Intent(app, WarningActivity.class).putExtra("isDead", true);
        WarningActivity warning = Robolectric.buildActivity(WarningActivity.class, intent).setup().get();
        warning.onBackPressed();
        assertFalse(warning.isFinishing());

        // The clicked view is passed as null; the button opens the developer's store search as a
        // view intent.
        warning.openDevPage(null);
        Intent store = shadowOf(warning).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://search?q=pub:Sample Developer", store.getDataString());
    }

    /**
     * Draws the whole window into an ARGB_8888 bitmap the size of the decor view and writes it as
     * PNG, which is lossless, so the quality of 100 has no effect. The view must already be laid
     * out, because createBitmap throws on a zero width or height, and the target folder must
     * already exist.
     */
    static void writeScreen(Activity activity, File file) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
