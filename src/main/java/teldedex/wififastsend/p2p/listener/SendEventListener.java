package teldedex.wififastsend.p2p.listener;

import teldedex.wififastsend.p2p.model.PeerInfo;
import teldedex.wififastsend.p2p.model.SelectedFile;

/**
 * Progress of a send to one peer; called on the main thread.
 */
public interface SendEventListener {
	/** The peer accepted the request. */
	void onSendStarted();

	/** The file's progress field holds the new percent. */
	void onProgressChanged(SelectedFile file, PeerInfo peer);

	/**
	 * Each peer passed to sendFile has its own job, so completion is reported per peer.
	 */
	void onSendCompleted(PeerInfo peer);

	/** State 13: the peer refused, left or the connection dropped before the end. */
	void onSendAborted(int state, PeerInfo peer);
}
