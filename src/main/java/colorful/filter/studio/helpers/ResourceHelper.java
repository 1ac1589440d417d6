/*
 * Static helpers that read the app's packaged assets and a filesystem folder. They turn folder
 * listings into lists and asset images into bitmaps. Each lister returns an empty or partial list
 * instead of throwing when the listing fails.
 */
package colorful.filter.studio.helpers;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class ResourceHelper {

    public static ArrayList<String> getListFont(Context context) {
        ArrayList<String> font = new ArrayList<String>();
        AssetManager am = context.getResources().getAssets();
        try {
            // Entries under the assets "fonts" folder come back as bare names, without the folder
            // prefix. An IOException leaves the list empty.
            String[] fonts = am.list("fonts");
            if (fonts != null)
                for (int i = 0; i < fonts.length; i++) {
                    font.add(fonts[i]);
                }
        } catch (IOException e) {

        }
        return font;
    }

    public static ArrayList<File> getResFiles(String folder) {
        // listFiles returns null when the path is not a readable directory, which yields the fresh
        // empty list.
        File[] filelist = new File(folder).listFiles();
        ArrayList<File> ret = new ArrayList<File>();
        if (filelist != null && filelist.length > 0)
            ret = new ArrayList<File>(Arrays.asList(filelist));
        return ret;
    }

    public static ArrayList<String> getListFilesAndFolders(Context context, String path) {
        ArrayList<String> fileAndFolder = new ArrayList<String>();
        AssetManager am = context.getAssets();
        try {
            String[] names = am.list(path);
            // Each entry is returned with its folder prefixed, ready for getBitmapFromAsset. For
            // example, path "home/overlays" and entry "a.png" give "home/overlays/a.png".
            for (String file : names) {
                fileAndFolder.add(path + "/" + file);
            }
        } catch (Exception e) {

        }
        return fileAndFolder;
    }

    public static Bitmap getBitmapFromAsset(Context context, String imageLocation) {
        if (imageLocation == null) return null;

        AssetManager am = context.getAssets();
        Bitmap bitmap = null;
        InputStream is;

        try {
            is = am.open(imageLocation);
            // Null is returned when the asset cannot be opened or decoded.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
