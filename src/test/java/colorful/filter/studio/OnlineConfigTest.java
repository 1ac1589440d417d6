/*
 * Checks how OnlineConfigObject turns config JSON into ad settings. The idAds entry whose
 * packageName matches this app is chosen, ids it lacks fall back to built-in defaults, and a
 * package listed in adByBanned is flagged as banned with its editor banner forced to 0. Text that
 * is not JSON still yields usable settings.
 */
package colorful.filter.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import colorful.filter.studio.objects.IdAdObject;
import colorful.filter.studio.objects.OnlineConfigObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnlineConfigTest {

    /**
     * Each test gets a fresh object, so nothing loaded into the shared singleton leaks in.
     */
    private static OnlineConfigObject load(String json) {
        OnlineConfigObject config = new OnlineConfigObject();
        config.loadDataFromJson(json, true);
        return config;
    }

    @Test
    public void takesThePackagesOwnEntry() {
        // The foreign entry comes first, which shows that the entry is matched by packageName and
        // not by position.
        OnlineConfigObject config = load("{\"idAds\":["
                + "{\"packageName\":\"other.app\",\"bannerAdMob\":\"other-banner\"},"
                + "{\"packageName\":\"colorful.filter.studio\",\"bannerAdMob\":\"own-banner\","
                + "\"interstitialAdMob\":\"own-interstitial\",\"showEditorBanner\":\"2\",\"unofficial\":\"1\"}]}");
        IdAdObject ids = config.getIdAdObject();
        assertEquals("own-banner", ids.getBannerAdMob());
        assertEquals("own-interstitial", ids.getInterstitialAdMob());
        // Numbers given as JSON strings, such as "2", are read back as ints.
        assertEquals(2, ids.getShowEditorBanner());
        assertEquals(1, ids.getUnofficial());
        assertFalse(config.isBannedApp());
    }

    @Test
    public void missingIdsFallBackToDefaultsAndTheConfigsEditorBanner() {
        // The matching entry omits showEditorBanner, so the top-level value "0" is used instead.
        OnlineConfigObject config = load("{\"showEditorBanner\":\"0\",\"idAds\":[{\"packageName\":\"colorful.filter.studio\"}]}");
        IdAdObject ids = config.getIdAdObject();
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID", ids.getBannerAdMob());
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID", ids.getInterstitialAdMob());
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/NATIVE_AD_UNIT_ID", ids.getNativeAdMob());
        assertEquals(0, ids.getShowEditorBanner());

        // Text that is not JSON still yields an ids object, with the editor banner at 1.
        assertEquals(1, load("not json").getIdAdObject().getShowEditorBanner());
        assertFalse(load("{\"showAdLabel\":\"false\"}").isShowAdLabel());
    }

    @Test
    public void bannedAppGetsNoEditorBanner() {
        OnlineConfigObject config = load("{\"adByBanned\":[\"other.app\",\"colorful.filter.studio\"],"
                + "\"idAds\":[{\"packageName\":\"colorful.filter.studio\",\"showEditorBanner\":\"1\"}]}");
        // The ban wins even though the entry itself asks for the banner with "1".
        assertTrue(config.isBannedApp());
        assertEquals(0, config.getIdAdObject().getShowEditorBanner());
    }
}
