/*
 * Shows the Wi-Fi hotspot tip popup for the receive screen when run, passing the activity's root
 * view.
 */
package teldedex.wififastsend.activity;

import teldedex.wififastsend.base.PopupwindowManage;

final class WifiHotspotTipsRunnable implements Runnable {
    final ReceiveActivity activity;

    WifiHotspotTipsRunnable(ReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PopupwindowManage.WifihotSpotTips(activity.rootView);
    }
}
