/*
 * Stand-in written for this project. It replaces LoaderEntry of an ad SDK (package
 * widgets.view.bview), which no registry serves.
 *
 * What it does: logs one line (tag "LoaderEntry") naming the call and the key.
 * What it does not do: load or show any ad.
 */
package widgets.view.bview;

import android.content.Context;
import android.util.Log;

public final class LoaderEntry {
    private static final String TAG = "LoaderEntry";

    private LoaderEntry() {
    }

    public static void start(Context context, String key, boolean flag, int mode) {
        Log.i(TAG, "start key=" + key + " flag=" + flag + " mode=" + mode);
    }
}
