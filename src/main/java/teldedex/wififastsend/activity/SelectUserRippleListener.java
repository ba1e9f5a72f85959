/*
 * Starts a send when a radar bubble is tapped: the scan layout gives way to the rocket layout,
 * then the first peer whose name equals the bubble's realName becomes selectedPeer and is sent to.
 */
package teldedex.wififastsend.activity;

import android.view.View;

import teldedex.wififastsend.p2p.model.PeerInfo;
import teldedex.wififastsend.view.RandomTextView;
import teldedex.wififastsend.view.RippleView;

final class SelectUserRippleListener implements RandomTextView.OnRippleViewClickListener {
    final SelectUserActivity activity;

    SelectUserRippleListener(SelectUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRippleViewClicked(View view) {
        activity.scanLayout.setVisibility(View.GONE);
        activity.rocketLayout.setVisibility(View.VISIBLE);
        // The tapped view must be a RippleView for this cast; if no peer matches, the layouts
        // still switch but nothing is sent and selectedPeer keeps its old value.
        String name = ((RippleView) view).realName;
        for (int i = 0; i < activity.peers.size(); i++) {
            if (activity.peers.get(i).name.equals(name)) {
                activity.selectedPeer = activity.peers.get(i);
                activity.startSend(activity.selectedPeer);
                break;
            }
        }
    }

}
