/*
 * Application subclass that initializes the cloud SDK at startup. It exposes process-wide state:
 * the running instance, the shared selectedList of files chosen for sending, and the app's version
 * name.
 */
package teldedex.wififastsend.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.avos.avoscloud.AVOSCloud;

import java.util.ArrayList;
import java.util.List;

import teldedex.wififastsend.p2p.model.SelectedFile;

public class MyApplication extends Application {
    public static List<SelectedFile> selectedList = new ArrayList<SelectedFile>();
    private static MyApplication instance = null;

    public static MyApplication getInstance() {
        // Returns the instance stored by onCreate; if called before that, it constructs a separate
        // object not started by the system.
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    //获取版本号
    public static String getVersion() {
        Context ctx = MyApplication.getInstance();
        String pkName = ctx.getPackageName();
        String versionName = null;
        try {
            versionName = ctx.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Null when the package lookup fails.
        return versionName;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AVOSCloud.initialize(this, "YOUR_APP_ID", "YOUR_APP_KEY");
        instance = this;
    }
}
