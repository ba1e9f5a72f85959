package teldedex.wififastsend.browser;

import android.view.View;

/**
 * UI-thread step after app scanning: puts the scanned list in place, shows the empty view when no apps were found and refreshes
 * the list.
 */
class UpdateListRunnable implements Runnable {
    final ScanRunnable task;

    UpdateListRunnable(ScanRunnable scanrunnable) {
        super();
        this.task = scanrunnable;
    }

    public void run() {
        task.fragment.apps = task.apps;
        if(task.fragment.apps.size()==0)
            task.fragment.emptyView.setVisibility(View.VISIBLE);
        task.fragment.adapter.notifyDataSetChanged();
    }
}
