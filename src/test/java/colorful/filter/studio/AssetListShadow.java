package colorful.filter.studio;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.Arrays;

// Robolectric's asset manager lists the files inside sub-folders too ("1. Basic/1.png" for
// list("stickers")); as on Android, this one lists each folder's own entries only.
@Implements(AssetManager.class)
public class AssetListShadow extends ShadowArscAssetManager14 {

    /**
     * Replaces the native call that AssetManager.list goes through under Robolectric.
     */
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] entries = ShadowArscAssetManager14.nativeList(ptr, path);
        // A null listing stays null. "1. Basic/1.png" becomes "1. Basic", and distinct keeps each
        // folder once.
        return entries == null ? null
                : Arrays.stream(entries).map(entry -> entry.split("/")[0]).distinct().toArray(String[]::new);
    }
}
