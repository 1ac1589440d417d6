/*
 * Shows a saved image whose file path arrives in the "imagePath" intent extra, and lets the user
 * send it with ACTION_SEND intents. An intent can be aimed at one fixed package, at the first
 * installed app whose name contains a keyword, or at the system chooser. A banner and an
 * interstitial ad are requested in onCreate with unit ids read from the online config held by
 * SingletonHelper, and the banner container stays hidden until a banner loads. While resumed, the
 * activity is registered as the application's current activity. The home button shows the
 * interstitial if it is ready, then finishes the filter and gallery activities stored in
 * SingletonHelper before going back.
 */
package colorful.filter.studio.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import colorful.filter.studio.MainBaseApplication;
import colorful.filter.studio.R;
import colorful.filter.studio.helpers.AndroidHelper;
import colorful.filter.studio.helpers.SingletonHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class ShareActivity extends AppCompatActivity{

    /**
     * File path read from the intent extras; every share branch builds its stream Uri from it with
     * Uri.fromFile.
     */
    private String imagePath;
    private ImageView shareImageview;
    private Bundle bundle;
    /**
     * Created in addAdMobBannerAds and paused, resumed and destroyed alongside the activity; the
     * lifecycle methods null-check it in case creation never happened.
     */
    AdView mAdView;
    LinearLayout linearAdsBanner;
    /**
     * Left null if construction throws, and merely unloaded if a later setup step throws; the home
     * handler checks both before showing it.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // The container starts hidden and only onAdLoaded makes it visible, so no empty strip
        // shows when no banner arrives.
        linearAdsBanner = (LinearLayout) findViewById(R.id.linearAds);
        linearAdsBanner.setVisibility(View.GONE);

        // Both ad calls read unit ids from SingletonHelper's online config; only the interstitial
        // call is wrapped in a try, so an exception in the banner setup propagates out of
        // onCreate.
        addAdMobBannerAds();
        loadAdMobInterstitialAds();



        // With no extras, imagePath keeps its null default.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            imagePath = bundle.getString("imagePath");
        }
        shareImageview = (ImageView) findViewById(R.id.share_imageView);

        // Picasso decodes the file off the main thread and sets it into the view when ready.
        Picasso.with(this).load(new File(imagePath)).into(shareImageview);



        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.tab_title_stores));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Any exception while reading the online config is swallowed, so the warning is skipped.
        // When the config marks the app banned, or reports an unofficial count above 0,
        // openWarning(false) is called; the else branch calls openWarning(true).
        try {
            if ("https://raw.githubusercontent.com/sample-dev/sample-repo/master/data.json".contains("sample-dev/sample-repo")) {
                if (SingletonHelper.getInstance().getOnlineConfig().isBannedApp()
                        || SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getUnofficial() > 0)
                    MainBaseApplication.getInstance().openWarning(false);
            } else
                MainBaseApplication.getInstance().openWarning(true);

        } catch (Exception ex) {
        }
    }


    void addAdMobBannerAds() {
        // Clearing the container first means a repeated call replaces the banner instead of
        // stacking a second one.
        linearAdsBanner.removeAllViews();

        mAdView = new AdView(ShareActivity.this);
        // SMART_BANNER lets the ad take the screen width with a height chosen by the ads library.
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob());

        // A device matching MainBaseApplication.DEVICE_TEST receives test ads for this request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(MainBaseApplication.DEVICE_TEST).build();
        linearAdsBanner.addView(mAdView);
        // The listener is attached before loadAd, so the loaded callback that reveals the
        // container cannot be missed.
        mAdView.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                super.onAdLoaded();
                linearAdsBanner.setVisibility(View.VISIBLE);
            }

        });
        mAdView.loadAd(adRequest);
    }

    void loadAdMobInterstitialAds() {
        try {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialAdMob());

            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(MainBaseApplication.DEVICE_TEST).build();
            mInterstitialAd.loadAd(adRequest);
        } catch (Exception ex) {

        }
    }

    @Override
    public void onPause()
    {
        // The banner is paused before super.onPause and resumed after super.onResume, mirroring
        // the activity's own state.
        if (mAdView != null)
            mAdView.pause();

        // Clearing the reference while paused means code asking the application for its current
        // activity sees none until some screen resumes.
        MainBaseApplication.getInstance().setCurrentActivity(null);

        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MainBaseApplication.getInstance().setCurrentActivity(this);

        if (mAdView != null)
            mAdView.resume();

    }

    @Override
    public void onDestroy()
    {
        // Destroying the banner before super.onDestroy releases the ad view while the activity is
        // still valid.
        if (mAdView != null)
            mAdView.destroy();

        super.onDestroy();
    }

    /**
     * The empty body skips super, so no view or fragment state is written to the bundle; the lint
     * annotation silences the warning about the missing super call.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    void rate()
    {
        // Passes this app's own package name, so the helper opens the store page for this app.
        AndroidHelper.openPlayApp(this, getPackageName());
    }

    /**
     * Dispatches on the clicked view's id; each check is a separate if, but ids are distinct, so
     * at most one branch acts per click.
     */
    public void myClickHandler(final View v) {

        if (v.getId() == R.id.instagramShare) {

            // If the target package is not installed, startActivity throws, and the catch turns
            // that into a toast.
            try {
                Intent shareIntent = new Intent();
                final File image = new File(imagePath);


                shareIntent.setType("image/*");
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
                // setPackage limits delivery to that single package, so no chooser appears.
                shareIntent.setPackage("com.instagram.android");
                // The subject and the body carry the same caption built from the pub_name_hash_tag
                // string.
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Created With " + getString(R.string.pub_name_hash_tag));
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Created With " + getString(R.string.pub_name_hash_tag));
                startActivity(shareIntent);
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.no_instagram_app),
                        Toast.LENGTH_SHORT).show();
            }
        }

        if (v.getId() == R.id.button_back) {
            onBackPressed();
        }

        if (v.getId() == R.id.button_like) {
            rate();
        }

        if (v.getId() == R.id.button_home) {
            // The ad is shown only when fully loaded; navigation in onHomePressed runs whether or
            // not it was shown.
            if (mInterstitialAd != null) {

                if (mInterstitialAd.isLoaded())
                    mInterstitialAd.show();


            }
            onHomePressed();
        }

        // Tapping the preview only shows the saved-image toast.
        if (v.getId() == R.id.share_imageView) {
            Toast.makeText(this, getString(R.string.saved_image_message),
                    Toast.LENGTH_SHORT).show();
        }

        if (v.getId() == R.id.whatsup_share) {

            try {
                Intent shareIntent = new Intent();
                final File image = new File(imagePath);


                shareIntent.setType("image/*");
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
                shareIntent.setPackage("com.whatsapp");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Created With " + getString(R.string.pub_name_hash_tag));
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Created With " + getString(R.string.pub_name_hash_tag));
                startActivity(shareIntent);
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.no_whatsapp_app), Toast.LENGTH_SHORT).show();
            }
        }

        if (v.getId() == R.id.facebook_share) {
            // Passes the lowercase keyword that initShareIntent matches against installed package
            // and activity names.
            initShareIntent("face");
        }


        if (v.getId() == R.id.more) {

            // No package is set, so the chooser lists every app that accepts an image share.
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
            share.putExtra(android.content.Intent.EXTRA_SUBJECT, "Created With " + getString(R.string.pub_name_hash_tag));
            share.putExtra(android.content.Intent.EXTRA_TEXT, "Created With " + getString(R.string.pub_name_hash_tag));
            startActivity(Intent.createChooser(share, "Share photo using.."));
        }
    }

    /**
     * Each finish call sits in its own try, so a null or stale reference in SingletonHelper does
     * not stop the other finish or the final onBackPressed.
     */
    private void onHomePressed() {

        try {
            SingletonHelper.getInstance().filterActivity.finish();
        } catch(Exception e) {
            // do nothing
        }
        try {
            SingletonHelper.getInstance().activityGallery.finish();
        } catch(Exception e) {
            // do nothing
        }
        onBackPressed();
    }

    /**
     * Asks the package manager for every activity that handles an image/jpeg ACTION_SEND and takes
     * the first whose lowercased package name or class name contains type. For example, type
     * "face" matches a package named "org.sample.faceapp". The type argument must be lowercase for
     * any match to occur.
     */
    private void initShareIntent(final String type) {
        boolean found = false;
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("image/jpeg");

        // gets the list of intents that can be loaded.
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
        // When the query returns no activities at all, the method does nothing: no toast and no
        // share.
        if (!resInfo.isEmpty()){
            for (ResolveInfo info : resInfo) {
                if (info.activityInfo.packageName.toLowerCase().contains(type) ||
                        info.activityInfo.name.toLowerCase().contains(type) ) {
                    share.putExtra(android.content.Intent.EXTRA_SUBJECT,  "Created With " + getString(R.string.pub_name_hash_tag));
                    share.putExtra(android.content.Intent.EXTRA_TEXT,    "Created With " + getString(R.string.pub_name_hash_tag));
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                    // Pinning the package makes the chooser list only that app's share targets.
                    share.setPackage(info.activityInfo.packageName);
                    found = true;
                    break;
                }
            }
            if (!found) {
                // The toast text is the no_facebook_app string whatever type was passed.
                Toast.makeText(this, getString(R.string.no_facebook_app),   Toast.LENGTH_SHORT).show();

                return;
            }
            startActivity(Intent.createChooser(share, "Select"));
        }
    }
}
