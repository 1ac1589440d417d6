/*
 * Home screen. Edit photo launches the system picker; a picked image's URI is stored in
 * SingletonHelper.selectedUri and FilterActivity is opened, which reads it. My works opens
 * GalleryActivity. The screen also shows a promotion from the online config's home-page app ad,
 * hiding both promotion views when the ad has no app name. An easy-mode checkbox is persisted in
 * Prefs.
 */
package colorful.filter.studio.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import colorful.filter.studio.BuildConfig;
import colorful.filter.studio.MainBaseApplication;
import colorful.filter.studio.R;
import colorful.filter.studio.databinding.ActivityMainBinding;
import colorful.filter.studio.helpers.AndroidHelper;
import colorful.filter.studio.helpers.SingletonHelper;
import colorful.filter.studio.objects.AppAdObject;

import com.pixplicity.easyprefs.library.Prefs;
import com.squareup.picasso.Picasso;

public class MainActivity extends AppCompatActivity {

    private static final int REQUEST_PICK_PHOTO = 1;

    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SingletonHelper.getInstance().activityMain = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        binding.textRateUs.setOnClickListener(v -> AndroidHelper.openPlayApp(this, getPackageName()));
        binding.viewShop.setOnClickListener(v -> AndroidHelper.openPlayStore(this, "Sample Developer"));

        // When never saved, the key falls back to BuildConfig.MODE_MOVE (true); each toggle writes
        // back immediately.
        binding.checkBoxEasyMode.setChecked(Prefs.getBoolean("easy_mode_", BuildConfig.MODE_MOVE));
        binding.checkBoxEasyMode.setOnCheckedChangeListener((buttonView, isChecked) ->
                Prefs.putBoolean("easy_mode_", isChecked));

        showPromotion();
    }

    private void showPromotion() {
        AppAdObject appAdObject = SingletonHelper.getInstance().getOnlineConfig().getHomePageAppAdObject();
        // An empty app name means there is no promotion; both containers are hidden and the method
        // returns before any image loads or click listener.
        if (appAdObject.getAppName().isEmpty()) {
            binding.viewContainerTopPromotion.setVisibility(View.GONE);
            binding.viewSponsored.setVisibility(View.GONE);
            return;
        }
        binding.tvHeadline.setText(appAdObject.getAppName());
        binding.tvAdvertiser.setText(appAdObject.getPubName());
        // The sponsored label follows the config's isShowAdLabel flag.
        binding.tvSponsored.setVisibility(SingletonHelper.getInstance().getOnlineConfig().isShowAdLabel()
                ? View.VISIBLE : View.GONE);
        loadImage(appAdObject.getIconUrl(), binding.ivLogo);
        loadImage(appAdObject.getFeatureUrl(), binding.ivPromotion);
        // The same feature image fills both promotion image views.
        loadImage(appAdObject.getFeatureUrl(), binding.ivTopPromotion);

        binding.tvActionCall.setOnClickListener(v -> {
            // With no link the Play listing for the app id opens; otherwise the link opens as a
            // VIEW intent.
            if (appAdObject.getLink().isEmpty()) {
                AndroidHelper.openPlayApp(this, appAdObject.getAppId());
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appAdObject.getLink())));
            }
        });
    }

    private void loadImage(String url, ImageView imageView) {
        // Empty URLs are skipped, leaving the view's current image.
        if (!url.isEmpty()) {
            Picasso.with(this).load(url).into(imageView);
        }
    }

    public void onEditPhotoClick(View view) {
        // The result comes back in onActivityResult under REQUEST_PICK_PHOTO.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                REQUEST_PICK_PHOTO);
    }

    public void onMyWorksClick(View view) {
        startActivity(new Intent(this, GalleryActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a URI does nothing. The URI is stored before
        // FilterActivity starts because that activity's onCreate reads it.
        if (requestCode == REQUEST_PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            SingletonHelper.getInstance().selectedUri = data.getData();
            startActivity(new Intent(this, FilterActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainBaseApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        MainBaseApplication.getInstance().setCurrentActivity(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The reference is cleared only if it still points at this instance.
        if (SingletonHelper.getInstance().activityMain == this) SingletonHelper.getInstance().activityMain = null;
        super.onDestroy();
    }
}
