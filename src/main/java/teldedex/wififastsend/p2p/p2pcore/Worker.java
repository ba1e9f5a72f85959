package teldedex.wififastsend.p2p.p2pcore;

/**
 * Runs one of the manager's long-lived network tasks off the main thread.
 */
final class Worker implements Runnable {
	/**
	 * Picks what run() does. Any value other than SERVE or LISTEN announces BYE.
	 */
	static final int SERVE = 0;
	static final int LISTEN = 1;
	static final int LEAVE = 2;

	final P2PManager manager;
	final int what;

	Worker(P2PManager manager, int what) {
		this.manager = manager;
		this.what = what;
	}

	@Override
	public void run() {
		switch (what) {
		case SERVE:
			manager.serve();
			break;
		case LISTEN:
			manager.announce(P2PManager.HELLO);
			manager.listen();
			break;
		default:
			manager.announce(P2PManager.BYE);
			break;
		}
	}
}
