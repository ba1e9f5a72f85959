package teldedex.wififastsend.activity;

import android.os.Message;

/**
 * Flips the connected flag every second and asks the handler to redraw, until the thread is
 * interrupted when the screen closes.
 */
final class PcBlinkRunnable implements Runnable {
    final PcActivity owner;

    PcBlinkRunnable(PcActivity pcActivity) {
        owner = pcActivity;
    }

    @Override
    public void run() {
        while (true) {
            try {
                owner.isConnected = !owner.isConnected;
                Message.obtain(owner.pcHandler).sendToTarget();
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
