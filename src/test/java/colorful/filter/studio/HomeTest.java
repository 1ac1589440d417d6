/*
 * Checks the home screen against a chosen online config. Each test loads JSON into the config held
 * by SingletonHelper before building MainActivity, so the promotion texts and link targets come
 * from that JSON. The tests cover the photo pick round trip into the editor, the rate, shop and
 * promotion links, a cancelled pick, a hidden promotion, saving the easy-mode checkbox to Prefs,
 * and clearing the singleton's reference once home is destroyed.
 */
package colorful.filter.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import colorful.filter.studio.activities.FilterActivity;
import colorful.filter.studio.activities.GalleryActivity;
import colorful.filter.studio.activities.MainActivity;
import colorful.filter.studio.helpers.SingletonHelper;

import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The config is loaded before the activity is built so that the views are filled from it
     * during setup; every test passes true as the second argument.
     */
    private static MainActivity openHome(String config) {
        SingletonHelper.getInstance().getOnlineConfig().loadDataFromJson(config, true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeShowsThePromotionAndItsButtonsOpenTheirScreens() throws Exception {
        // The sample config is read from stubs/config/data.json relative to the working directory,
        // so the test must run from the module root; the headline, advertiser and links asserted
        // below come from that file.
        MainActivity home = openHome(new String(Files.readAllBytes(Paths.get("stubs/config/data.json")), "UTF-8"));
        ShadowActivity shadow = shadowOf(home);
        assertEquals("Photo Collage Maker", text(home, R.id.tvHeadline));
        assertEquals("Sample Developer", text(home, R.id.tvAdvertiser));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tvSponsored).getVisibility());

        home.onEditPhotoClick(null);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("file:///sdcard/photo.png");
        // Returning RESULT_OK with the photo's Uri to the pick request should store the Uri in
        // SingletonHelper and then start the editor.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, SingletonHelper.getInstance().selectedUri);
        assertEquals(FilterActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        home.onMyWorksClick(null);
        assertEquals(GalleryActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Each button starts a view intent whose data string is checked: the app's own store page,
        // the advertiser's store search, and the promoted app's web page.
        home.findViewById(R.id.textRateUs).performClick();
        assertEquals("market://details?id=colorful.filter.studio", shadow.getNextStartedActivity().getDataString());
        home.findViewById(R.id.viewShop).performClick();
        assertEquals("market://search?q=pub:Sample Developer", shadow.getNextStartedActivity().getDataString());
        home.findViewById(R.id.tvActionCall).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.sample.photo.collage",
                shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void cancelledPickStaysHome() {
        // An empty JSON object gives a config with no promotion data, which is enough for the pick
        // flow.
        MainActivity home = openHome("{}");
        home.onEditPhotoClick(null);
        ShadowActivity shadow = shadowOf(home);
        // A cancelled result with null data must start nothing and leave home open.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    public void noPromotionHidesItAndEasyModeIsSaved() {
        // showAdLabel is given as the string "false", not as a JSON boolean.
        MainActivity home = openHome("{\"showAdLabel\":\"false\"}");
        assertEquals(View.GONE, home.findViewById(R.id.viewSponsored).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.viewContainerTopPromotion).getVisibility());

        View easyMode = home.findViewById(R.id.checkBoxEasyMode);
        // The checkbox starts at the build's MODE_MOVE flag, and the same flag is the default when
        // the preference is read, so one click must store its negation.
        assertEquals(BuildConfig.MODE_MOVE, ((android.widget.CheckBox) easyMode).isChecked());
        easyMode.performClick();
        assertEquals(!BuildConfig.MODE_MOVE, Prefs.getBoolean("easy_mode_", BuildConfig.MODE_MOVE));
    }

    @Test
    public void closedHomeIsReleased() {
        // Destroying home is expected to null activityMain so that the singleton holds no finished
        // screen.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertNull(SingletonHelper.getInstance().activityMain);
    }

    /**
     * The cast fails if the id belongs to a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
