/*
 * Stand-in written for this project. It replaces AssetLoader of an ad SDK (package
 * widgets.view.iview), which no registry serves.
 *
 * What it does: logs one line (tag "AssetLoader") naming the call and the key.
 * What it does not do: load or show any ad.
 */
package widgets.view.iview;

import android.content.Context;
import android.util.Log;

public final class AssetLoader {
    private static final String TAG = "AssetLoader";

    private AssetLoader() {
    }

    public static void start(Context context, String key, boolean flag) {
        Log.i(TAG, "start key=" + key + " flag=" + flag);
    }
}
