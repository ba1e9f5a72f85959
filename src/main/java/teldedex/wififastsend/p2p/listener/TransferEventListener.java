package teldedex.wififastsend.p2p.listener;

import teldedex.wififastsend.p2p.model.PeerInfo;
import teldedex.wififastsend.p2p.model.SelectedFile;

/**
 * Progress of an incoming transfer; called on the main thread.
 */
public interface TransferEventListener {
	/**
	 * A sender asks to send files; each path is where that file will be saved. Returning true
	 * accepts at once, false waits for P2PManager.ackReceive().
	 */
	boolean onReceiveRequest(PeerInfo sender, SelectedFile[] files);

	/** The file's progress field holds the new percent. */
	void onProgressChanged(SelectedFile file);

	/**
	 * All notices pass through one main-thread Handler, so this arrives after any progress posted
	 * before it.
	 */
	void onReceiveCompleted();

	/** State 14: the sender cancelled, left or the connection dropped; msg is its name. */
	void onReceiveAborted(int state, String msg);
}
