/*
 * Requests the online config, shows a splash layout, and after 2000 ms either starts MainActivity
 * or, when a WarningActivity is the current activity, sets its isPendingMain flag so that its back
 * handler starts MainActivity later.
 */
package colorful.filter.studio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import colorful.filter.studio.MainBaseApplication;
import colorful.filter.studio.R;
import colorful.filter.studio.helpers.SingletonHelper;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainBaseApplication.getInstance().loadOnlineConfig();

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);

        // new Handler() binds to the main thread's looper, so the delayed block runs on the UI
        // thread.
        new Handler().postDelayed(() -> {

            // WarningActivity registers itself as current in onResume, so this test is true only
            // while it is in front.
            if (MainBaseApplication.getInstance().getCurrentActivity() instanceof WarningActivity) {
                SingletonHelper.getInstance().activityWarning.isPendingMain = true;
                finish();
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }

        }, 2000);
    }

    /**
     * Empty on purpose, so back does nothing during the delay and the delayed block always decides
     * the next screen.
     */
    @Override
    public void onBackPressed() {
        // Make user can't go back in splash
    }
}
