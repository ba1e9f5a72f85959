/*
 * Reacts to outgoing transfer events for SelectUserActivity. When sending starts, the rocket
 * layout animates away and the list view shows per-file progress from the shared selection;
 * progress events copy values onto matching entries and refresh that adapter. Completion clears
 * the shared selection and closes both this screen and the file-picking screen, while any abort
 * closes this screen with a toast.
 */
package teldedex.wififastsend.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import teldedex.wififastsend.R;
import teldedex.wififastsend.adapter.TransferAdapter;
import teldedex.wififastsend.base.JToastUtils;
import teldedex.wififastsend.base.MyApplication;
import teldedex.wififastsend.p2p.listener.SendEventListener;
import teldedex.wififastsend.p2p.model.PeerInfo;
import teldedex.wififastsend.p2p.model.SelectedFile;

final class SelectUserSendListener implements SendEventListener {
    final SelectUserActivity activity;

    SelectUserSendListener(SelectUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendStarted() {
        Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.out_to_up);
        // SendAnimationEndListener hides the rocket layout when the animation ends, so it stays
        // hidden once it has slid out.
        animation.setAnimationListener(new SendAnimationEndListener(this));
        activity.rocketLayout.startAnimation(animation);

        activity.peerListView.setVisibility(View.VISIBLE);
        activity.titleView.setText(R.string.file_sending);
        // sendAdapter must be set here before onProgressChanged calls notifyDataSetChanged on it.
        activity.sendAdapter = new TransferAdapter(activity.getApplicationContext());

        activity.peerListView.setAdapter(activity.sendAdapter);
    }

    @Override
    public void onSendAborted(int state, PeerInfo connectedPeer) {
        String message = "";
        // Only state 13 gets the formatted abort text with the peer's name; any other state leaves
        // message empty, yet the toast is still shown and the screen still closes.
        switch (state) {
            case 13:
                message = activity.getString(R.string.send_abort_self);
                message = String.format(message, connectedPeer.name);
                break;
            default:
                break;
        }
        JToastUtils.show(activity.getApplicationContext(), message);
        activity.finish();
    }


    @Override
    public void onProgressChanged(SelectedFile selectedFile, PeerInfo peer) {
        int index = -1;
        // Matching uses SelectedFile equality; the stored entry receives the reported progress and
        // unknown files are ignored.
        if (MyApplication.selectedList.contains(selectedFile)) {
            index = MyApplication.selectedList.indexOf(selectedFile);
        }

        if (index != -1) {
            MyApplication.selectedList.get(index).progress = selectedFile.progress;
            activity.sendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSendCompleted(PeerInfo peer) {
        JToastUtils.show(activity.getApplicationContext(), activity.getString(R.string.file_send_complete));
        // The selection is cleared before both screens finish; SelectSendActivity.instance is
        // null-checked because that screen may already be gone.
        MyApplication.selectedList.clear();
        if (SelectSendActivity.instance != null) {
            SelectSendActivity.instance.finish();
        }
        activity.finish();
    }
}
