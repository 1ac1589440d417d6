/*
 * Shows a full-screen warning, registers itself in SingletonHelper so SplashActivity can find and
 * flag it, and tracks itself as the application's current activity while resumed. Back is ignored
 * when the activity was started with isDead true, or when the url_check string is not found in the
 * stored URL. Otherwise back closes it and, if isPendingMain is set, starts MainActivity once.
 */
package colorful.filter.studio.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import colorful.filter.studio.MainBaseApplication;
import colorful.filter.studio.R;
import colorful.filter.studio.helpers.AndroidHelper;
import colorful.filter.studio.helpers.SingletonHelper;

public class WarningActivity extends Activity {

    private boolean bIsDead;
    /**
     * Set by SplashActivity when its delay ends while this screen is in front, so that closing
     * this screen continues to MainActivity.
     */
    public boolean isPendingMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        SingletonHelper.getInstance().activityWarning = this;

        // Defaults to false, so back is allowed when the extra is absent.
        bIsDead = getIntent().getBooleanExtra("isDead", false);

        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_warning);
    }

    @Override
    protected void onPause() {
        MainBaseApplication.getInstance().setCurrentActivity(null);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainBaseApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    public void onBackPressed(){

        if(bIsDead) {
            return;
        }

        if (!"https://raw.githubusercontent.com/sample-dev/sample-repo/master/data.json".contains(getString(R.string.url_check))) {
            return;
        }

        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        // Reads the flag through the singleton and resets it before starting MainActivity, so
        // MainActivity is launched at most once per flag.
        if(SingletonHelper.getInstance().activityWarning.isPendingMain) {
            SingletonHelper.getInstance().activityWarning.isPendingMain = false;
            startActivity(new Intent(this, MainActivity.class));
        }

    }

    public void openDevPage(View v) {
        // Passes a fixed developer name to AndroidHelper.openPlayStore.
        AndroidHelper.openPlayStore(this, "Sample Developer");
    }
}
