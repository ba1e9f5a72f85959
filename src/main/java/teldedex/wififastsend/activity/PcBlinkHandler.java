/*
 * Switches which of the PC screen's two animations plays, starting one and cancelling the other
 * based on the activity's isConnected flag when each message arrives.
 */
package teldedex.wififastsend.activity;

import android.os.Handler;
import android.os.Message;

final class PcBlinkHandler extends Handler {
    final PcActivity owner;

    PcBlinkHandler(PcActivity pcActivity) {
        owner = pcActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The message contents are ignored; any message triggers the switch.
        super.handleMessage(msg);
        if (owner.isConnected) {
            owner.pcAnimation.start();
            owner.phoneAnimation.cancel();
        } else {
            owner.phoneAnimation.start();
            owner.pcAnimation.cancel();
        }
    }
}
