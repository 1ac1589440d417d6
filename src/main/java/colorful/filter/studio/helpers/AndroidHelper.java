/*
 * Opens Play Store pages, reads the display width and builds an AdMob banner. Both store methods
 * go through openStore, which tries a market: URI and falls back to the web address. The banner
 * keeps its container hidden until an ad has loaded.
 */
package colorful.filter.studio.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import colorful.filter.studio.MainBaseApplication;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AndroidHelper {

    public static void openPlayApp(Context context, String packageName) {
        openStore(context, "market://details?id=" + packageName,
                "https://play.google.com/store/apps/details?id=" + packageName);
    }

    public static void openPlayStore(Context context, String developerName) {
        openStore(context, "market://search?q=pub:" + developerName,
                "https://play.google.com/store/apps/developer?id=" + developerName);
    }

    /**
     * With no app for market: links, ActivityNotFoundException sends the same page to a browser;
     * if that also fails, the exception reaches the caller.
     */
    private static void openStore(Context context, String marketUrl, String webUrl) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }

    /**
     * Measures the default display, not the activity's window or a view, and returns its width in
     * pixels.
     */
    public static int getScreenWith(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    // A banner in the container, shown once an ad has loaded, as ShareActivity shows its own
    public static AdView addAdMobBanner(Context context, LinearLayout container) {
        // Emptied and hidden first, so calling again on the same container replaces the banner
        // rather than adding a second one.
        container.setVisibility(View.GONE);
        container.removeAllViews();

        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob());
        container.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Only a loaded ad reveals the container; after a failed load it stays GONE.
                container.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(new AdRequest.Builder().addTestDevice(MainBaseApplication.DEVICE_TEST).build());
        return adView;
    }
}
