package teldedex.wififastsend.p2p.listener;

import teldedex.wififastsend.p2p.model.PeerInfo;

/**
 * Peers joining and leaving the network; called on the main thread.
 */
public interface PeerListener {
	/**
	 * At most once per ip and port until onUserRemoved for that peer.
	 */
	void onUserAdded(PeerInfo peer);

	/** Called with the same object onUserAdded received. */
	void onUserRemoved(PeerInfo peer);
}
