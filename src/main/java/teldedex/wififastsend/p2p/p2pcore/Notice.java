/*
 * P2PManager.post wraps each event in a Notice and hands it to a main-thread Handler. run casts
 * the untyped listener and item back according to what, so each code must be posted with the
 * matching listener interface and item type. Progress codes write value into the file's progress
 * field before the callback, so that field is only changed on the main thread. A receive request
 * the listener accepts at once is acknowledged here through ackReceive.
 */
package teldedex.wififastsend.p2p.p2pcore;

import teldedex.wififastsend.p2p.listener.PeerListener;
import teldedex.wififastsend.p2p.listener.SendEventListener;
import teldedex.wififastsend.p2p.listener.TransferEventListener;
import teldedex.wififastsend.p2p.model.PeerInfo;
import teldedex.wififastsend.p2p.model.SelectedFile;

/**
 * One listener call, run on the main thread; dropped once the manager has stopped.
 */
final class Notice implements Runnable {
	static final int USER_ADDED = 0;
	static final int USER_REMOVED = 1;
	static final int SEND_STARTED = 2;
	static final int SEND_PROGRESS = 3;
	static final int SEND_COMPLETED = 4;
	static final int SEND_ABORTED = 5;
	static final int RECEIVE_REQUEST = 6;
	static final int RECEIVE_PROGRESS = 7;
	static final int RECEIVE_COMPLETED = 8;
	static final int RECEIVE_ABORTED = 9;

	final P2PManager manager;
	final int what;
	final Object listener;
	final PeerInfo peer;
	final Object item;
	final int value;

	Notice(P2PManager manager, int what, Object listener, PeerInfo peer, Object item, int value) {
		this.manager = manager;
		this.what = what;
		this.listener = listener;
		this.peer = peer;
		this.item = item;
		this.value = value;
	}

	@Override
	public void run() {
		// stopped is read when the notice runs, not when it was posted, so notices queued before
		// stop() are dropped too.
		if (manager.stopped) {
			return;
		}
		switch (what) {
		case USER_ADDED:
			((PeerListener) listener).onUserAdded(peer);
			break;
		case USER_REMOVED:
			((PeerListener) listener).onUserRemoved(peer);
			break;
		case SEND_STARTED:
			((SendEventListener) listener).onSendStarted();
			break;
		case SEND_PROGRESS:
			((SelectedFile) item).progress = value;
			((SendEventListener) listener).onProgressChanged((SelectedFile) item, peer);
			break;
		case SEND_COMPLETED:
			((SendEventListener) listener).onSendCompleted(peer);
			break;
		case SEND_ABORTED:
			((SendEventListener) listener).onSendAborted(13, peer);
			break;
		case RECEIVE_REQUEST:
			// A false result leaves the ReceiveJob waiting until the app calls ackReceive itself.
			if (((TransferEventListener) listener).onReceiveRequest(peer, (SelectedFile[]) item)) {
				manager.ackReceive();
			}
			break;
		case RECEIVE_PROGRESS:
			((SelectedFile) item).progress = value;
			((TransferEventListener) listener).onProgressChanged((SelectedFile) item);
			break;
		case RECEIVE_COMPLETED:
			((TransferEventListener) listener).onReceiveCompleted();
			break;
		// Any code not matched above is handled as RECEIVE_ABORTED and needs a non-null peer.
		default:
			// The name as the request listener left it, which is the one the screen shows.
			((TransferEventListener) listener).onReceiveAborted(14, peer.name);
			break;
		}
	}
}
