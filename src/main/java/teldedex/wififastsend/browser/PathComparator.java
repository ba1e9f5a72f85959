/*
 * Sorts DeviceInfo entries by deviceName using case-sensitive String.compareTo. VideoFragment
 * stores each video's file path in deviceName, so videos come out ordered by path.
 */
package teldedex.wififastsend.browser;

import java.util.Comparator;

import teldedex.wififastsend.bean.DeviceInfo;

class PathComparator implements Comparator {
    PathComparator(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    public int compareByPath(DeviceInfo f1, DeviceInfo f2) {
        return f1.deviceName.compareTo(f2.deviceName);
    }

    public int compare(Object first, Object second) {
        return compareByPath((DeviceInfo) first, (DeviceInfo) second);
    }

    final VideoFragment fragment;

}
