/*
 * Toggles an app in or out of the shared MyApplication.selectedList when its row is tapped, then
 * redraws the adapter and asks the hosting SelectSendActivity to refresh its count.
 */
package teldedex.wififastsend.browser;

import android.view.View;

import java.io.File;

import teldedex.wififastsend.activity.SelectSendActivity;
import teldedex.wififastsend.base.FileType;
import teldedex.wififastsend.base.MyApplication;
import teldedex.wififastsend.p2p.model.SelectedFile;

class AppClickListener implements View.OnClickListener {
    AppClickListener(AppAdapter appAdapter) {
        adapter = appAdapter;
    }

    public void onClick(View view) {
        AppInfo app = (AppInfo) view.getTag();

        // The SelectedFile is rebuilt from the same fields AppAdapter uses, so a second tap finds
        // and removes the first tap's entry.
        SelectedFile file = new SelectedFile();
        file.name = app.name;
        file.type = FileType.app;
        file.size = new File(app.path).length();
        file.path = app.path;
        if (MyApplication.selectedList.contains(file))
            MyApplication.selectedList.remove(file);
        else
            MyApplication.selectedList.add(file);
        adapter.notifyDataSetChanged();
        ((SelectSendActivity) adapter.owner.getActivity()).refreshCount();
    }

    final AppAdapter adapter;
}
