/*
 * Handles taps on the select-all label by calling toggleSelectAll on the fragment of the page
 * currently shown.
 */
package teldedex.wififastsend.activity;

import android.view.View;

final class SelectSendTabClickListener implements View.OnClickListener {
    final SelectSendActivity activity;

    SelectSendTabClickListener(SelectSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Indexes follow the page order set in SelectSendActivity; page 1 and any other index
        // reach the default branch and change nothing.
        switch (activity.pager.getCurrentItem()) {
            case 0:
                activity.pictureShare.toggleSelectAll();
                break;

            case 2:
                activity.musicShare.toggleSelectAll();
                break;

            case 3:
                activity.videoShare.toggleSelectAll();
                break;

            case 4:
                activity.appShare.toggleSelectAll();
                break;
            default:
                break;
        }
    }
}
