/*
 * Connects to one peer and writes a header: the manager's own name and port, the file count, then
 * each file's name, type and size. It waits for a one-byte accept, streams each file through
 * manager.copy, then waits for a one-byte done; start, completion and abort reach the listener
 * through manager.post. cancel() may run on another thread: it sets the volatile flag and closes
 * the socket, so the blocked read or write throws and the flag keeps that failure from being
 * posted as an abort. In every outcome run closes the socket and calls manager.ended(this) last.
 */
package teldedex.wififastsend.p2p.p2pcore;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import teldedex.wififastsend.base.Contacts;
import teldedex.wififastsend.p2p.listener.SendEventListener;
import teldedex.wififastsend.p2p.model.PeerInfo;
import teldedex.wififastsend.p2p.model.SelectedFile;

/**
 * Sends the files to one peer on its own thread.
 */
final class SendJob implements Runnable {
	final P2PManager manager;
	final PeerInfo peer;
	final SelectedFile[] files;
	final SendEventListener listener;
	final Socket socket = new Socket();
	private volatile boolean cancelled;

	SendJob(P2PManager manager, PeerInfo peer, SelectedFile[] files, SendEventListener listener) {
		this.manager = manager;
		this.peer = peer;
		this.files = files;
		this.listener = listener;
	}

	void cancel() {
		cancelled = true;
		P2PManager.close(socket);
	}

	@Override
	public void run() {
		try {
			socket.connect(new InetSocketAddress(peer.ip, peer.port), Contacts.SO_TIMEOUT_MS);
			DataOutputStream out = new DataOutputStream(new BufferedOutputStream(
					socket.getOutputStream(), Contacts.dataChunkSize));
			DataInputStream in = new DataInputStream(socket.getInputStream());
			out.writeUTF(manager.me.name);
			out.writeInt(manager.me.port);
			out.writeInt(files.length);
			for (SelectedFile file : files) {
				out.writeUTF(file.name);
				out.writeInt(file.type);
				out.writeLong(file.size);
			}
			out.flush();
			// No time limit: the receiver's user decides.
			if (in.read() != P2PManager.ACCEPT) {
				// read() gives -1 when the peer hangs up, so closing before answering counts as
				// refused, like any byte other than ACCEPT.
				throw new EOFException("refused");
			}
			manager.post(Notice.SEND_STARTED, listener, peer, null, 0);
			// Set only after accept, so the unbounded wait above is kept; from here each read,
			// including the one for the done byte, fails after SO_TIMEOUT_MS.
			socket.setSoTimeout(Contacts.SO_TIMEOUT_MS);
			for (SelectedFile file : files) {
				InputStream data = new FileInputStream(file.path);
				try {
					manager.copy(data, out, file, Notice.SEND_PROGRESS, listener, peer);
				} finally {
					data.close();
				}
			}
			out.flush();
			if (in.read() != P2PManager.DONE) {
				throw new EOFException("not received");
			}
			manager.post(Notice.SEND_COMPLETED, listener, peer, null, 0);
		} catch (IOException e) {
			if (!cancelled) {
				manager.post(Notice.SEND_ABORTED, listener, peer, null, 0);
			}
		} finally {
			P2PManager.close(socket);
			manager.ended(this);
		}
	}
}
