/*
 * Process-wide holder of shared editor state: the selected image Uri, references to the open
 * activities, and lazily built lists of asset paths for borders, overlays and textures. Each list
 * getter fills its field on first call from ResourceHelper and returns the cached list afterwards,
 * so context must be assigned before any of them runs. The texture mode list is derived from the
 * texture list and lines up with it index for index. The online config is loaded once from saved
 * preferences.
 */
package colorful.filter.studio.helpers;

import android.content.Context;
import android.net.Uri;

import colorful.filter.studio.MainBaseApplication;
import colorful.filter.studio.activities.FilterActivity;
import colorful.filter.studio.activities.GalleryActivity;
import colorful.filter.studio.activities.MainActivity;
import colorful.filter.studio.activities.WarningActivity;
import colorful.filter.studio.objects.OnlineConfigObject;

import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;

public class SingletonHelper {

    /**
     * Blend mode codes stored per texture by getListTexturesModeAsset.
     */
    public static Integer MODE_NONE = -1;
    public static Integer MODE_OVERLAY = 2;
    public static Integer MODE_SCREEN = 3;
    public static Integer MODE_MULTIPLY = 1;


    private static SingletonHelper sSoleInstance;
    private OnlineConfigObject onlineConfig;
    public ArrayList<String> listStickerDemo;
    public String filterMode;
    public WarningActivity activityWarning;
    public FilterActivity filterActivity;
    public MainActivity activityMain;
    public GalleryActivity activityGallery;
    public Context context;
    public Uri selectedUri;

    private ArrayList<String> listBordersAsset;
    private ArrayList<String> listOverlaysAsset;
    private ArrayList<String> listTexturesAsset;
    private ArrayList<Integer> listTexturesModeAsset;

    private SingletonHelper() {
        // Refuses a second construction, so getInstance stays the only way to obtain the object.
        if (sSoleInstance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        } else {
            listBordersAsset = null;
            listOverlaysAsset = null;
            listTexturesAsset = null;
            listTexturesModeAsset = null;
            listStickerDemo = new ArrayList<>();
            filterMode = null;
        }
    }

    public static SingletonHelper getInstance() {
        // The null test is repeated inside the lock, so two threads that both pass the first test
        // still build only one instance.
        if (sSoleInstance == null) { //if there is no instance available... create new one
            synchronized (SingletonHelper.class) {
                if (sSoleInstance == null) sSoleInstance = new SingletonHelper();
            }
        }
        return sSoleInstance;
    }

    public ArrayList<String> getListBordersAsset() {
        if (listBordersAsset == null) {
            // Falls back to "home/borders" when "frames" lists nothing.
            listBordersAsset = ResourceHelper.getListFilesAndFolders(context, "frames");
            if (listBordersAsset == null || listBordersAsset.size() <= 0) {
                listBordersAsset = ResourceHelper.getListFilesAndFolders(context, "home/borders");
            }
            // A null entry goes at index 0, so real assets start at index 1. The same holds for
            // the overlay and texture lists.
            listBordersAsset.add(0, null);
        }
        return listBordersAsset;
    }


    //region convert a list assets to specific list resource id and mode.
    public ArrayList<String> getListOverlaysAsset() {
        if (listOverlaysAsset == null) {
            listOverlaysAsset = ResourceHelper.getListFilesAndFolders(context, "home/overlays");
            listOverlaysAsset.add(0, null);
        }
        return listOverlaysAsset;
    }

    public ArrayList<String> getListTexturesAsset() {
        if (listTexturesAsset == null) {
            listTexturesAsset = ResourceHelper.getListFilesAndFolders(context, "home/textures");
            listTexturesAsset.add(0, null);
        }
        return listTexturesAsset;
    }

    public ArrayList<Integer> getListTexturesModeAsset() {
        // Reads listTexturesAsset directly, so getListTexturesAsset must have run first. Suffixes
        // are tested in the order overlay, screen, multiply, and a name holding several takes the
        // first match. For example, [null, "home/textures/a_screen.png"] gives [-1, 3].
        if (listTexturesModeAsset == null) {
            listTexturesModeAsset = new ArrayList<>();
            for (int i = 0; i < listTexturesAsset.size(); i++) {
                if (listTexturesAsset.get(i) != null) {
                    if (listTexturesAsset.get(i).contains("_overlay")) {
                        listTexturesModeAsset.add(MODE_OVERLAY);
                    } else if (listTexturesAsset.get(i).contains("_screen")) {
                        listTexturesModeAsset.add(MODE_SCREEN);
                    } else if (listTexturesAsset.get(i).contains("_multiply")) {
                        listTexturesModeAsset.add(MODE_MULTIPLY);
                    } else
                        listTexturesModeAsset.add(MODE_NONE);
                } else
                    listTexturesModeAsset.add(MODE_NONE);
            }
        }
        return listTexturesModeAsset;
    }

    //endregion


    public OnlineConfigObject getOnlineConfig() {
        if (onlineConfig == null) {
            // A fresh object is cached even when the stored JSON is empty or fails to parse. The
            // exception is swallowed, and later calls return that same object.
            onlineConfig = new OnlineConfigObject();
            try {
                String configString = Prefs.getString(MainBaseApplication.TBA_ONLINE_SAVED, "");
                onlineConfig.loadDataFromJson(configString, false);
            } catch (Exception e) {
            }
        }
        return onlineConfig;
    }
}
