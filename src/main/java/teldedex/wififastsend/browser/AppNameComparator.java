/*
 * Orders AppInfo entries by name with String.compareTo, which is case-sensitive, so uppercase
 * initials sort before lowercase ones, e.g. "Zoo" before "app".
 */
package teldedex.wififastsend.browser;

import java.util.Comparator;

class AppNameComparator implements Comparator {
    AppNameComparator(AppListFragment appListFragment) {
        this.owner = appListFragment;
    }

    public int compareByName(AppInfo f1, AppInfo f2) {
        return f1.name.compareTo(f2.name);
    }

    public int compare(Object first, Object second) {
        return compareByName((AppInfo) first, (AppInfo) second);
    }

    final AppListFragment owner;

}
