/*
 * Confirms the file choice: with at least one entry in the shared selection it opens the
 * peer-picking screen, otherwise it shows a toast asking the user to pick a file.
 */
package teldedex.wififastsend.activity;

import android.content.Intent;
import android.view.View;

import teldedex.wififastsend.R;
import teldedex.wififastsend.base.JToastUtils;
import teldedex.wififastsend.base.MyApplication;

final class SelectSendOkClickListener implements View.OnClickListener {
    final SelectSendActivity activity;

    SelectSendOkClickListener(SelectSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String message;
        if (MyApplication.selectedList.size() > 0) {
            // The selection is not passed in the intent; the next screen reads
            // MyApplication.selectedList directly.
            activity.startActivity(new Intent(activity, SelectUserActivity.class));

        } else {
            message = activity.getString(R.string.please_select_file);
            JToastUtils.show(activity.getApplicationContext(), message);
        }
    }
}
