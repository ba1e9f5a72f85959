/*
 * Opens or shares a local file through other apps. getMimeType picks a type from the extension,
 * and each public method wraps a file URI in an intent. start then adds the flag the context needs
 * and catches the case where no app can take the intent, so nothing opens and nothing is thrown.
 */
package teldedex.wififastsend.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

import teldedex.wififastsend.R;

public class IntentUtils {

    private static final String APK_TYPE = "application/vnd.android.package-archive";

    /**
     * The MIME type for the file's extension, the wildcard type when unknown.
     */
    static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Takes the text after the last dot, lower-cased: "Photo.JPG" gives "jpg", "a.tar.gz"
        // gives "gz", and a name with no dot gives an empty extension.
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
        if ("apk".equals(ext)) {
            return APK_TYPE;
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "*/*" : type;
    }

    private static void start(Context context, Intent intent) {
        // An activity started from a service or application context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the file with an app that views its type.
     */
    public static void IntentOpenType(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), getMimeType(file));
        start(context, intent);
    }

    /**
     * Offers the file to the apps that can receive it.
     */
    public static void Intent_share(Context context, File file) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(getMimeType(file));
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        start(context, Intent.createChooser(send, context.getString(R.string.share)));
    }
}
