package teldedex.wififastsend.p2p.model;

/**
 * A device on the network. Two are the same peer when ip and port are equal.
 */
public class PeerInfo {
	public String name;
	public String ip;
	/** The peer's transfer port. */
	public int port;
	/**
	 * Neither name nor iconPosition takes part in equality, so a renamed peer still matches its
	 * entry.
	 */
	public int iconPosition;

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof PeerInfo)) {
			return false;
		}
		PeerInfo other = (PeerInfo) o;
		return port == other.port && (ip == null ? other.ip == null : ip.equals(other.ip));
	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals; when ip is null the hash is the port.
		return 31 * (ip == null ? 0 : ip.hashCode()) + port;
	}
}
