package teldedex.wififastsend.Utils;

import android.os.Environment;

public class JSDCardUtils {

    /**
     * True when external storage is mounted and usable.
     */
    public static boolean SDcardisExists() {
        // A read-only mount reports a different state, so it gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
