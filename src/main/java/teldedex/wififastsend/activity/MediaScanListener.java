/*
 * Completion callback for media scans started from the receive screen; it holds the activity but
 * does nothing when a scan finishes.
 */
package teldedex.wififastsend.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final ReceiveActivity activity;

    MediaScanListener(ReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }

}
