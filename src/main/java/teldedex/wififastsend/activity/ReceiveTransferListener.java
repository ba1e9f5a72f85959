package teldedex.wififastsend.activity;

import teldedex.wififastsend.p2p.listener.PeerListener;
import teldedex.wififastsend.p2p.model.PeerInfo;

/**
 * Peer discovery callbacks that this screen leaves empty.
 */
final class ReceiveTransferListener implements PeerListener {
    final ReceiveActivity activity;

    ReceiveTransferListener(ReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserAdded(PeerInfo peer) {
    }

    @Override
    public void onUserRemoved(PeerInfo peer) {
    }
}
