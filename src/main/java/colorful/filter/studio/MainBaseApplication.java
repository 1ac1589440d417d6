/*
 * Application subclass that keeps a static handle to itself, set in onCreate, and the activity
 * currently in front, which each activity sets on resume and clears on pause. Application.onCreate
 * runs before any activity is created, so the Prefs store and SingletonHelper's context are ready
 * for every screen. loadOnlineConfig downloads a JSON config on a background thread, caches it in
 * Prefs and loads it into the shared online config. It then opens WarningActivity when that config
 * flags the app.
 */
package colorful.filter.studio;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.AsyncTask;

import colorful.filter.studio.activities.WarningActivity;
import colorful.filter.studio.helpers.SingletonHelper;
import colorful.filter.studio.objects.OnlineConfigObject;

import com.google.android.gms.ads.AdRequest;
import com.pixplicity.easyprefs.library.Prefs;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class MainBaseApplication extends Application {

    public static final String TBA_ONLINE_SAVED = "TBA_ONLINE_SAVED";
    public static final String DEVICE_TEST = AdRequest.DEVICE_ID_EMULATOR;
    // The online config's address; the system property points it at another server.
    public static final String ONLINE_CONFIG_URL_SETTING = "online.config.url";

    /**
     * Null until onCreate runs.
     */
    private static MainBaseApplication instance;
    private Activity currentActivity;

    public static MainBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        new Prefs.Builder()
                .setContext(this)
                .setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();

        SingletonHelper.getInstance().context = this;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
     * context, not from an activity.
     */
    public void openWarning(boolean isDead) {
        Intent intent = new Intent(this, WarningActivity.class);
        intent.putExtra("isDead", isDead);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void loadOnlineConfig() {
        // The system property is read on every call, so changing it redirects the next load.
        String url = System.getProperty(ONLINE_CONFIG_URL_SETTING,
                "https://raw.githubusercontent.com/sample-dev/sample-repo/master/data.json");

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try (InputStream in = new URL(url).openStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // Copies the stream in 4 KB chunks until read stops returning a positive count
                    // at end of stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    String json = out.toString("UTF-8");
                    // The parse result is discarded; it is there so that text that is not a JSON
                    // object throws, is caught below, and is never cached.
                    new JSONObject(json);
                    return json;
                } catch (Exception e) {
                    // Any network, read or parse failure yields null, and onPostExecute then keeps
                    // the current config.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String json) {
                if (json == null) {
                    return;
                }
                // onPostExecute runs on the main thread, so the cache write and the config update
                // happen there, with the cache written first.
                Prefs.putString(TBA_ONLINE_SAVED, json);
                OnlineConfigObject onlineConfig = SingletonHelper.getInstance().getOnlineConfig();
                onlineConfig.loadDataFromJson(json, true);

                // Either condition opens the warning, e.g. an unofficial count of 1 with the ban
                // flag off still calls openWarning(false).
                if (onlineConfig.isBannedApp() || onlineConfig.getIdAdObject().getUnofficial() > 0) {
                    openWarning(false);
                }
            }
        }.execute();
    }
}
