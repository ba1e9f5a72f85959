package teldedex.wififastsend.p2p;

/**
 * The state value is the raw integer from the broadcast, or DEFAULT_AP_STATE if the extra was
 * missing.
 */
public interface ApStateListener {
	/**
	 * Called with the new access point state reported by the broadcast
	 */
	void onStateChanged(int state);
}
