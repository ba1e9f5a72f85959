/*
 * Handles one accepted connection for P2PManager. It reads and checks the sender's header, maps
 * each file to a path under its type's folder, posts the request, and waits for the accepted flag
 * while watching for the sender hanging up. Once accepted it writes ACCEPT, copies every file and
 * answers DONE. The socket is always closed and the manager told the job has ended.
 */
package teldedex.wififastsend.p2p.p2pcore;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import teldedex.wififastsend.activity.MainActivity;
import teldedex.wififastsend.base.Contacts;
import teldedex.wififastsend.p2p.listener.TransferEventListener;
import teldedex.wififastsend.p2p.model.PeerInfo;
import teldedex.wififastsend.p2p.model.SelectedFile;

/**
 * Receives one request on its own thread.
 */
final class ReceiveJob implements Runnable {
	// How often the wait for ackReceive() looks at the flag between reads that watch the sender.
	private static final int WAIT_POLL_MS = 200;

	final P2PManager manager;
	final Socket socket;
	final TransferEventListener listener;
	/**
	 * Set from the main thread by ackReceive; volatile so the waiting loop sees the change.
	 */
	volatile boolean accepted;
	private volatile boolean cancelled;

	ReceiveJob(P2PManager manager, Socket socket, TransferEventListener listener) {
		this.manager = manager;
		this.socket = socket;
		this.listener = listener;
	}

	void cancel() {
		cancelled = true;
		// Closing the socket makes a blocked read throw, which ends run; cancelled keeps that
		// failure from being reported as an abort.
		P2PManager.close(socket);
	}

	@Override
	public void run() {
		PeerInfo sender = null;
		try {
			socket.setSoTimeout(Contacts.SO_TIMEOUT_MS);
			// One buffered stream serves both the header and all file data, so bytes buffered
			// while reading the header are not lost.
			DataInputStream in = new DataInputStream(new BufferedInputStream(
					socket.getInputStream(), Contacts.dataChunkSize));
			PeerInfo peer = new PeerInfo();
			peer.name = in.readUTF();
			peer.ip = socket.getInetAddress().getHostAddress();
			peer.port = in.readInt();
			List<SelectedFile> list = new ArrayList<SelectedFile>();
			// A zero or negative count gives an empty file list.
			for (int i = in.readInt(); i > 0; i--) {
				list.add(readFile(in));
			}
			SelectedFile[] files = list.toArray(new SelectedFile[list.size()]);
			// Set only once the whole header has parsed, so a malformed request is closed without
			// any notice.
			sender = peer;
			manager.post(Notice.RECEIVE_REQUEST, listener, sender, files, 0);

			// The sender writes nothing before the answer, so a read that returns means it left.
			socket.setSoTimeout(WAIT_POLL_MS);
			while (!accepted) {
				try {
					in.read();
					throw new EOFException("sender left");
				} catch (SocketTimeoutException e) {
					// still waiting
				}
			}
			// Back to the normal timeout so the short poll timeout does not cut off file reads.
			socket.setSoTimeout(Contacts.SO_TIMEOUT_MS);
			OutputStream out = socket.getOutputStream();
			out.write(P2PManager.ACCEPT);
			for (SelectedFile file : files) {
				new File(file.path).getParentFile().mkdirs();
				OutputStream data = new FileOutputStream(file.path);
				try {
					manager.copy(in, data, file, Notice.RECEIVE_PROGRESS, listener, sender);
				} finally {
					data.close();
				}
			}
			out.write(P2PManager.DONE);
			manager.post(Notice.RECEIVE_COMPLETED, listener, sender, null, 0);
		} catch (IOException e) {
			if (!cancelled && sender != null) {
				manager.post(Notice.RECEIVE_ABORTED, listener, sender, null, 0);
			}
		} finally {
			P2PManager.close(socket);
			// ended clears the manager's slot only if this is still its current job, letting serve
			// take the next request.
			manager.ended(this);
		}
	}

	/**
	 * The name loses any folder part, so a file is only ever saved in its type's folder.
	 */
	private static SelectedFile readFile(DataInputStream in) throws IOException {
		SelectedFile file = new SelectedFile();
		file.name = new File(in.readUTF()).getName();
		file.type = in.readInt();
		file.size = in.readLong();
		// Example: "../x" is already cut to "x" by getName, but a bare "." or ".." survives it and
		// is refused here; type must also be a valid index into Contacts.typeStr.
		if (file.name.length() == 0 || file.name.equals(".") || file.name.equals("..")
				|| file.type < 0 || file.type >= Contacts.typeStr.length || file.size < 0) {
			throw new IOException("bad request");
		}
		file.path = MainActivity.storagePath + "/" + Contacts.typeStr[file.type] + "/" + file.name;
		return file;
	}
}
