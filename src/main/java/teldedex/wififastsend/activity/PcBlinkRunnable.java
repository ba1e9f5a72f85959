package teldedex.wififastsend.activity;

import android.os.Message;

/**
 * Flips the connected flag every second and asks the handler to redraw; the loop has no exit.
 */
final class PcBlinkRunnable implements Runnable {
    final PcActivity owner;

    PcBlinkRunnable(PcActivity helpActivity) {
        owner = helpActivity;
    }

    @Override
    public void run() {
        while (true) {
            try {
                owner.isConnected = !owner.isConnected;
                Message.obtain(owner.pcHandler).sendToTarget();
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
