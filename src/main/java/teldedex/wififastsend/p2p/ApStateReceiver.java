/*
 * Forwards access point state-change broadcasts to the manager's listener, reading the new state
 * from the intent extra and falling back to the manager's default when the extra is absent.
 */
package teldedex.wififastsend.p2p;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ApStateReceiver extends BroadcastReceiver {
	final AccessPointManager accessPointManager;

	ApStateReceiver(AccessPointManager accessPointManager) {
		this.accessPointManager = accessPointManager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (AccessPointManager.AP_STATE_CHANGED_ACTION.equals(action)) {
			// Broadcasts that arrive while no listener is set are dropped.
			if(accessPointManager.apStateListener != null) {
				accessPointManager.apStateListener.onStateChanged(intent.getIntExtra(
						AccessPointManager.EXTRA_AP_STATE, AccessPointManager.DEFAULT_AP_STATE));
			}
		}
	}
}
