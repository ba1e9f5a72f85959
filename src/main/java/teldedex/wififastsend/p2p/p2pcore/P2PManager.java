package teldedex.wififastsend.p2p.p2pcore;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import teldedex.wififastsend.base.Contacts;
import teldedex.wififastsend.p2p.listener.PeerListener;
import teldedex.wififastsend.p2p.listener.SendEventListener;
import teldedex.wififastsend.p2p.listener.TransferEventListener;
import teldedex.wififastsend.p2p.model.PeerInfo;
import teldedex.wififastsend.p2p.model.SelectedFile;

/**
 * Finds peers by UDP broadcast and sends or receives files over TCP. Every listener call runs on
 * the main thread.
 * <p>
 * Discovery datagram, to the Wi-Fi broadcast address on DISCOVERY_PORT: int MAGIC, byte HELLO or
 * BYE, UTF name, UTF ip, int transfer port.
 * <p>
 * Transfer, sender to receiver: UTF sender name, int sender port, int count, then per file UTF
 * name, int type, long size. The receiver answers the byte ACCEPT or closes the connection; on
 * ACCEPT the sender writes each file's bytes in order and the receiver answers DONE at the end.
 */
public class P2PManager {
	/**
	 * Every peer binds this same port with address reuse and broadcasts to it.
	 */
	static final int DISCOVERY_PORT = 47163;
	/**
	 * Datagrams that do not start with this value are ignored.
	 */
	static final int MAGIC = 0x57465331;
	static final int HELLO = 1;
	static final int BYE = 2;
	static final int ACCEPT = 1;
	static final int DONE = 2;

	private final WifiManager wifiManager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	PeerInfo me;
	private PeerListener peerListener;
	private ServerSocket server;
	private DatagramSocket udp;
	private InetAddress broadcast;
	// Peers heard so far; touched only by the discovery thread.
	private final List<PeerInfo> peers = new ArrayList<PeerInfo>();
	private final List<SendJob> sendJobs = new ArrayList<SendJob>();
	private TransferEventListener transferListener;
	private ReceiveJob receiveJob;
	/**
	 * Volatile so that Notice on the main thread and the loops see it without taking the lock.
	 */
	volatile boolean stopped;

	public P2PManager(Context context) {
		wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * Opens the transfer server on a free port, stored in me.port, and starts discovery.
	 */
	public void start(PeerInfo me, PeerListener listener) {
		this.me = me;
		peerListener = listener;
		// Worked out once per start; a later network change keeps the old address.
		broadcast = broadcastAddress();
		try {
			// Port 0 lets the system pick a free port.
			server = new ServerSocket(0, Contacts.tcpConnectionBacklog);
			me.port = server.getLocalPort();
			// Created unbound because reuse must be set before bind; this lets other sockets share
			// DISCOVERY_PORT.
			udp = new DatagramSocket(null);
			udp.setReuseAddress(true);
			udp.setBroadcast(true);
			udp.bind(new InetSocketAddress(DISCOVERY_PORT));
		} catch (IOException e) {
			e.printStackTrace();
			// Whatever did open is closed and both fields are cleared. No thread starts and no
			// listener is called, though me.port may already be set.
			closeSockets();
			server = null;
			udp = null;
			return;
		}
		spawn(new Worker(this, Worker.SERVE));
		spawn(new Worker(this, Worker.LISTEN));
	}

	public void sendFile(PeerInfo[] peers, SelectedFile[] files, SendEventListener listener) {
		for (PeerInfo peer : peers) {
			// Once stopped, this peer and the remaining ones get no job and no callback.
			SendJob job = new SendJob(this, peer, files, listener);
			synchronized (this) {
				if (stopped) {
					return;
				}
				// Registered before its thread starts, so cancelSend and stop can reach it.
				sendJobs.add(job);
			}
			spawn(job);
		}
	}

	public synchronized void cancelSend(PeerInfo peer) {
		// Cancels every job whose peer has the same ip and port.
		for (SendJob job : sendJobs) {
			if (job.peer.equals(peer)) {
				job.cancel();
			}
		}
	}

	public synchronized void receiveFile(TransferEventListener listener) {
		// Null makes serve refuse every new connection; a receive already running keeps its
		// listener.
		transferListener = listener;
	}

	public synchronized void ackReceive() {
		if (receiveJob != null) {
			// Does nothing when no receive is running.
			receiveJob.accepted = true;
		}
	}

	public synchronized void cancelReceive() {
		if (receiveJob != null) {
			receiveJob.cancel();
		}
	}

	/**
	 * Announces the leave, closes every socket and so ends every thread. No listener is called
	 * afterwards.
	 */
	public void stop() {
		synchronized (this) {
			if (stopped) {
				return;
			}
			// Set under the lock, so sendFile and serve add nothing after this point.
			stopped = true;
			for (SendJob job : sendJobs) {
				job.cancel();
			}
			if (receiveJob != null) {
				receiveJob.cancel();
			}
		}
		if (udp != null) {
			// Sent off the main thread, which may not touch the network.
			try {
				// Waits at most one second for the leave to go out; announce needs udp open, so
				// the sockets close only afterwards.
				spawn(new Worker(this, Worker.LEAVE)).join(1000);
			} catch (InterruptedException e) {
				// The interrupt flag is restored and the sockets are still closed.
				Thread.currentThread().interrupt();
			}
		}
		closeSockets();
	}

	private void closeSockets() {
		if (udp != null) {
			udp.close();
		}
		if (server != null) {
			try {
				server.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * ipAddress | ~netmask, both little-endian as the platform gives them; all ones without DHCP
	 * information.
	 */
	private InetAddress broadcastAddress() {
		DhcpInfo dhcp = wifiManager.getDhcpInfo();
		int bits = dhcp == null || dhcp.ipAddress == 0 ? -1 : dhcp.ipAddress | ~dhcp.netmask;
		byte[] address = new byte[4];
		for (int i = 0; i < 4; i++) {
			address[i] = (byte) (bits >> (8 * i));
		}
		try {
			return InetAddress.getByAddress(address);
		} catch (UnknownHostException e) {
			// Four bytes never throw here.
			throw new IllegalStateException(e);
		}
	}

	void announce(int type) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(MAGIC);
			out.writeByte(type);
			out.writeUTF(me.name);
			// An empty ip makes receivers use the datagram's source address instead.
			out.writeUTF(ipOf(me));
			out.writeInt(me.port);
			byte[] data = bytes.toByteArray();
			// A failed send is printed and dropped, with no retry.
			udp.send(new DatagramPacket(data, data.length, broadcast, DISCOVERY_PORT));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Discovery thread: runs until stop() closes the socket.
	 */
	void listen() {
		// A longer datagram is cut to this size, fails to parse and is skipped.
		byte[] buffer = new byte[Contacts.inputBufferSize];
		while (!udp.isClosed()) {
			// A new packet each time, since receive() shrinks the packet's length to the datagram
			// it got.
			DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
			try {
				udp.receive(packet);
				heard(new DataInputStream(new ByteArrayInputStream(buffer, 0, packet.getLength())),
						packet.getAddress());
			} catch (IOException e) {
				// the socket was closed, or the datagram was not an announcement
			}
		}
	}

	private void heard(DataInputStream in, InetAddress from) throws IOException {
		if (in.readInt() != MAGIC) {
			return;
		}
		int type = in.readByte();
		PeerInfo peer = new PeerInfo();
		peer.name = in.readUTF();
		peer.ip = in.readUTF();
		peer.port = in.readInt();
		// Our own broadcast comes back to us; it is dropped when it matches our ip and port,
		// checked before an empty ip is filled in.
		if (peer.ip.equals(ipOf(me)) && peer.port == me.port) {
			return;
		}
		if (peer.ip.length() == 0) {
			peer.ip = from.getHostAddress();
		}
		// Looked up by ip and port only.
		int known = peers.indexOf(peer);
		// A HELLO from a known peer, or a BYE from an unknown one, changes nothing.
		if (type == HELLO && known < 0) {
			peers.add(peer);
			post(Notice.USER_ADDED, peerListener, peer, null, 0);
			// Only a newcomer is answered, so two peers do not answer each other forever.
			announce(HELLO);
		} else if (type == BYE && known >= 0) {
			// The stored object is removed and passed on, which is the one onUserAdded received.
			post(Notice.USER_REMOVED, peerListener, peers.remove(known), null, 0);
		}
	}

	private static String ipOf(PeerInfo peer) {
		return peer.ip == null ? "" : peer.ip;
	}

	/**
	 * Server thread: one receive at a time, and only after receiveFile(); other connections are
	 * closed at once, which the sender takes as a refusal.
	 */
	void serve() {
		while (!server.isClosed()) {
			Socket socket;
			try {
				// Failures, including the close from stop(), loop back; the loop ends once the
				// socket is closed.
				socket = server.accept();
			} catch (IOException e) {
				continue;
			}
			ReceiveJob job = null;
			synchronized (this) {
				// Checked and claimed under the lock, so two connections can never both become the
				// receive job.
				if (!stopped && transferListener != null && receiveJob == null) {
					job = new ReceiveJob(this, socket, transferListener);
					receiveJob = job;
				}
			}
			if (job == null) {
				close(socket);
			} else {
				spawn(job);
			}
		}
	}

	synchronized void ended(SendJob job) {
		sendJobs.remove(job);
	}

	synchronized void ended(ReceiveJob job) {
		// Cleared only if this job is still the current one.
		if (receiveJob == job) {
			receiveJob = null;
		}
	}

	/**
	 * Copies file.size bytes, posting the file's percent to the listener whenever it changes.
	 */
	void copy(InputStream from, OutputStream to, SelectedFile file, int what, Object listener,
			PeerInfo peer) throws IOException {
		byte[] buffer = new byte[Contacts.dataChunkSize];
		long done = 0;
		int shown = -1;
		while (true) {
			// 250 of 1000 bytes gives 25. An empty file goes straight to 100 without reading.
			int percent = file.size == 0 ? 100 : (int) (done * 100 / file.size);
			// Posting only on change keeps it to at most 101 notices per file.
			if (percent != shown) {
				shown = percent;
				post(what, listener, peer, file, percent);
			}
			if (done == file.size) {
				return;
			}
			// Never reads past file.size, so the next file's bytes stay in the stream.
			int count = from.read(buffer, 0, (int) Math.min(buffer.length, file.size - done));
			if (count < 0) {
				throw new EOFException(file.name);
			}
			to.write(buffer, 0, count);
			done += count;
		}
	}

	void post(int what, Object listener, PeerInfo peer, Object item, int value) {
		// A null listener means no notice at all.
		if (listener != null) {
			handler.post(new Notice(this, what, listener, peer, item, value));
		}
	}

	static Thread spawn(Runnable runnable) {
		Thread thread = new Thread(runnable, "P2PManager");
		// Daemon threads do not keep the process alive.
		thread.setDaemon(true);
		thread.start();
		return thread;
	}

	static void close(Socket socket) {
		try {
			socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
