/*
 * Accepts an incoming transfer when the sender's bubble is tapped: the P2P manager acknowledges
 * it, the radar layout is hidden, the file progress list appears and the title changes.
 */
package teldedex.wififastsend.activity;

import android.view.View;

import teldedex.wififastsend.R;
import teldedex.wififastsend.view.RandomTextView;

final class ReceiveAckClickListener implements RandomTextView.OnRippleViewClickListener {
    final ReceiveActivity activity;

    ReceiveAckClickListener(ReceiveActivity receiveActivity) {
        activity = receiveActivity;
    }

    @Override
    public void onRippleViewClicked(View view) {
        activity.p2pManager.ackReceive();
        activity.receiveLayout.setVisibility(View.GONE);
        activity.fileList.setVisibility(View.VISIBLE);
        activity.titleText.setText(R.string.file_receiving);
    }
}
