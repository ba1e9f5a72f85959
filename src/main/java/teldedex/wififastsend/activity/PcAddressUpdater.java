package teldedex.wififastsend.activity;

import android.os.Handler;

import java.net.InetAddress;

import teldedex.wififastsend.ftp.FtpServerService;

/**
 * Shows the FTP address once the server runs and has one; until then, it reposts itself.
 */
final class PcAddressUpdater implements Runnable {
    final PcActivity owner;
    final Handler handler;

    PcAddressUpdater(PcActivity pcActivity, Handler handler) {
        this.owner = pcActivity;
        this.handler = handler;
    }

    @Override
    public void run() {
        InetAddress address = FtpServerService.isRunning() ? FtpServerService.getLocalInetAddress() : null;
        if (address != null) {
            owner.ipText.setText("ftp://" + address.getHostAddress() + ":" + FtpServerService.getPort());
        } else {
            // retry with a growing delay until the server is up with an address
            owner.delayMillis += 1000;
            handler.postDelayed(this, owner.delayMillis);
        }
    }
}
