/*
 * Holds one app's display data for the app list: icon, name, path and size text.
 */
package teldedex.wififastsend.browser;

import android.graphics.drawable.Drawable;

class AppInfo {
    final AppListFragment owner;
    Drawable icon;
    String name;
    String path;
    String sizeText;

    AppInfo(AppListFragment appListFragment) {
        this.owner = appListFragment;
    }
}
