/*
 * Thin static wrappers over one private preferences file, opened by name on every call. Writes use
 * apply, which returns before the value reaches disk, though reads in the same process already see
 * it.
 */
package teldedex.wififastsend.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's single preferences file.
 */
public class JSharepreferenceUtils {

    /**
     * Every method uses this one file; renaming it leaves values saved under the old name unread.
     */
    private static final String FILE_NAME = "wififastsend_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /**
     * Null when the key was never saved.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }
}
