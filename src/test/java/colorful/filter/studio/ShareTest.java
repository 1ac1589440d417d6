/*
 * Exercises the share screen, which receives an image path in the imagePath extra. Tests register
 * share targets with Robolectric's package manager, click each button, and inspect the intent that
 * was started or the latest toast. The buttons covered are direct sends to fixed packages, a
 * chooser for a target that must be installed, a generic chooser, a save confirmation, the store
 * link, and a home button that also finishes an open gallery. A config that bans the app opens the
 * warning screen as soon as share opens.
 */
package colorful.filter.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import colorful.filter.studio.activities.GalleryActivity;
import colorful.filter.studio.activities.ShareActivity;
import colorful.filter.studio.activities.WarningActivity;
import colorful.filter.studio.helpers.SingletonHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Nothing in this class writes this file; the assertions compare paths and Uris built from it.
     */
    private final File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "work.png");

    /**
     * Loads the config into the shared singleton first, then starts ShareActivity with the image
     * path in the imagePath extra, the same key the gallery sends.
     */
    private ShareActivity openShare(String config) {
        SingletonHelper.getInstance().getOnlineConfig().loadDataFromJson(config, true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("imagePath", image.getPath());
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    private static void install(String packageName) {
        ComponentName share = new ComponentName(packageName, packageName + ".ShareActivity");
        IntentFilter filter = IntentFilter.create(Intent.ACTION_SEND, "image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(share);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(share, filter);
    }

    @Test
    public void sharesTheImageToInstalledAppsAndGoesHome() throws Exception {
        install("com.facebook.katana");
        ShareActivity share = openShare("{}");
        ShadowActivity shadow = shadowOf(share);

        // The two direct buttons send to fixed packages with the image as EXTRA_STREAM; this
        // passes without those packages installed because activity checking is off, so started
        // intents are only recorded.
        for (int id : new int[]{R.id.instagramShare, R.id.whatsup_share}) {
            share.findViewById(id).performClick();
            Intent sent = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(Uri.fromFile(image), sent.getParcelableExtra(Intent.EXTRA_STREAM));
            assertEquals(id == R.id.instagramShare ? "com.instagram.android" : "com.whatsapp", sent.getPackage());
        }

        // The installed package is found and its send intent is wrapped in a chooser, so the
        // target package is read from the chooser's EXTRA_INTENT.
        share.findViewById(R.id.facebook_share).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals("com.facebook.katana", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());

        share.findViewById(R.id.more).performClick();
        chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Uri.fromFile(image), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        share.findViewById(R.id.share_imageView).performClick();
        assertEquals(share.getString(R.string.saved_image_message), ShadowToast.getTextOfLatestToast());

        // A gallery is built first so the test can show that the home button finishes it as well
        // as the share screen.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        share.findViewById(R.id.button_home).performClick();
        assertTrue(gallery.isFinishing());
        assertTrue(share.isFinishing());
    }

    @Test
    public void missingAppsToastAndLikeOpensTheStore() {
        // Only an unrelated package is installed, so none of the three targets resolves.
        install("com.example.gallery");
        ShareActivity share = openShare("{}");
        // With activity checking on, starting an intent that no activity can handle throws
        // ActivityNotFoundException; the screen is expected to answer each failed click with its
        // matching toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share.findViewById(R.id.instagramShare).performClick();
        assertEquals(share.getString(R.string.no_instagram_app), ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.whatsup_share).performClick();
        assertEquals(share.getString(R.string.no_whatsapp_app), ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.facebook_share).performClick();
        assertEquals(share.getString(R.string.no_facebook_app), ShadowToast.getTextOfLatestToast());

        // Checking is turned off again so that the store intent is recorded even though no store
        // app is installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        share.findViewById(R.id.button_like).performClick();
        assertEquals("market://details?id=colorful.filter.studio", shadowOf(share).getNextStartedActivity().getDataString());
    }

    @Test
    public void bannedAppOpensTheWarning() {
        openShare("{\"adByBanned\":[\"colorful.filter.studio\"]}");
        // The warning's intent is taken from the application's record of started activities.
        Intent warning = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WarningActivity.class.getName(), warning.getComponent().getClassName());
    }
}
