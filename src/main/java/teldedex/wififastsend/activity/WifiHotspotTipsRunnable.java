package teldedex.wififastsend.activity;

import teldedex.wififastsend.base.PopupwindowManage;

/**
 * Shows the hotspot tip popup anchored on the root view, which must already be laid out.
 */
final class WifiHotspotTipsRunnable implements Runnable {
    final ReceiveActivity activity;

    WifiHotspotTipsRunnable(ReceiveActivity activity1) {
        activity = activity1;
    }

    @Override
    public void run() {
        PopupwindowManage.WifihotSpotTips(activity.rootView);
    }
}
