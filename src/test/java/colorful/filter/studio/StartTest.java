package colorful.filter.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import colorful.filter.studio.activities.MainActivity;
import colorful.filter.studio.activities.SplashActivity;
import colorful.filter.studio.helpers.SingletonHelper;

import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.ConfigServer;

// Starts the app from its launcher intent with the stand-in config server, lets the splash pass
// and writes the screen it reaches to target/start.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void splashLoadsOnlineConfigAndOpensMain() throws Exception {
        try (ConfigServer server = new ConfigServer()) {
            System.setProperty(MainBaseApplication.ONLINE_CONFIG_URL_SETTING, server.url("data.json"));
            MainBaseApplication app = (MainBaseApplication) RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

            Robolectric.buildActivity(SplashActivity.class, launch).setup();
            for (int i = 0; i < 100 && Prefs.getString(MainBaseApplication.TBA_ONLINE_SAVED, "").isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(SingletonHelper.getInstance().getOnlineConfig().isLoadOnlineConfigSuccessful());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            writeScreen(main, new File("target/start.png"));
        } finally {
            System.clearProperty(MainBaseApplication.ONLINE_CONFIG_URL_SETTING);
        }
    }

    static void writeScreen(Activity activity, File file) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
