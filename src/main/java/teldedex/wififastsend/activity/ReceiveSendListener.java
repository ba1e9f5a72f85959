/*
 * Handles transfer events on the receiving side. A receive request splits the sender's name from
 * its icon index, puts the sender on the radar view and merges the offered files into the shared
 * MyApplication.selectedList, which the transfer adapter displays. Progress events update entries
 * in that same list. On completion every received path is scanned into the media store before this
 * screen is replaced by the received-files screen, and one abort state closes the screen with a
 * toast.
 */
package teldedex.wififastsend.activity;

import android.content.Intent;

import teldedex.wififastsend.R;
import teldedex.wififastsend.adapter.TransferAdapter;
import teldedex.wififastsend.base.Contacts;
import teldedex.wififastsend.base.JToastUtils;
import teldedex.wififastsend.base.MyApplication;
import teldedex.wififastsend.p2p.listener.TransferEventListener;
import teldedex.wififastsend.p2p.model.PeerInfo;
import teldedex.wififastsend.p2p.model.SelectedFile;

final class ReceiveSendListener implements TransferEventListener {
    final ReceiveActivity activity;

    ReceiveSendListener(ReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SelectedFile selectedFile) {
        // contains and indexOf both rely on SelectedFile equality; the reported progress is copied
        // onto the stored entry that equals the incoming one, and events for files not in the list
        // are dropped.
        int index = -1;
        if (MyApplication.selectedList.contains(selectedFile)) {
            index = MyApplication.selectedList.indexOf(selectedFile);
        }

        if (index != -1) {
            MyApplication.selectedList.get(index).progress = selectedFile.progress;
            activity.fileAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onReceiveRequest(PeerInfo selectedPeer, SelectedFile[] selectedList) {
        if (selectedPeer != null) {
            // the sender's name is "<name>@#$<icon index>"
            String name = selectedPeer.name;
            // A request whose peer name lacks the separator is ignored entirely: no radar entry is
            // added and no files are merged.
            if (name.contains(Contacts.sendiconpositionflag)) {
                selectedPeer.name = name.substring(0, name.lastIndexOf(Contacts.sendiconpositionflag));
                // The index text starts three characters past the last separator; with a
                // three-character separator S, the name "Ann"+S+"5" becomes the name "Ann" and
                // icon index 5.
                selectedPeer.iconPosition = parseIconPosition(name.substring(name.lastIndexOf(Contacts.sendiconpositionflag) + 3));
                activity.randomText.addKeyWord(selectedPeer);
                activity.randomText.show();

                if (selectedList != null) {

                    for (SelectedFile entry : selectedList) {
                        // Entries already present by equality are skipped, so a repeated request
                        // for the same files does not double the list.
                        if (!MyApplication.selectedList.contains(entry)) {
                            MyApplication.selectedList.add(entry);
                        }
                    }

                    activity.fileAdapter = new TransferAdapter(activity.getApplicationContext());
                    activity.fileList.setAdapter(activity.fileAdapter);
                }
            }
        }
        return false;
    }

    /**
     * Returns the parsed index when it lies inside Contacts.icons, otherwise 0: " 7 " trims and
     * parses to 7 when that many icons exist, while "x" or "-1" both give 0, so any suffix maps to
     * an existing drawable.
     */
    private static int parseIconPosition(String value) {
        try {
            int position = Integer.parseInt(value.trim());
            if (position >= 0 && position < Contacts.icons.length) {
                return position;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onReceiveCompleted() {
        for (int i = 0; i < MyApplication.selectedList.size(); i++) {
            SelectedFile selectedFile = MyApplication.selectedList.get(i);
            // Each path in the shared list goes to the activity's scanFile before the general
            // media-store refresh runs.
            activity.scanFile(activity, selectedFile.path);
        }
        activity.refreshMediaStore(activity);

        JToastUtils.show(activity.getApplicationContext(), activity.getString(R.string.file_receive_completed));
        // This screen finishes and the received-files screen starts within the same callback, so
        // the latter takes its place.
        activity.finish();
        activity.startActivity(new Intent(activity, ReceiveFilesActivity.class));
    }

    @Override
    public void onReceiveAborted(int state, String msg) {
        String message = "";
        // Only state 14 is handled, formatting msg into the abort text, showing it and closing the
        // screen; every other state is ignored here.
        switch (state) {
            case 14:
                message = activity.getString(R.string.send_abort_self);
                message = String.format(message, msg);
                JToastUtils.show(activity.getApplicationContext(), message);
                activity.finish();
                break;
            default:
                break;
        }
    }

}
