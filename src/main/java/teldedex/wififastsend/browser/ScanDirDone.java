/*
 * Main-thread step after the first folder scan: shows the back button, hides the loading view,
 * shows the empty hint when no folder was found and attaches the adapter to the list.
 */
package teldedex.wififastsend.browser;

import android.view.View;

class ScanDirDone implements Runnable
{
    final ScanDirTask scanTask;
    ScanDirDone(ScanDirTask scanTask)
    {
        this.scanTask = scanTask;
    }

    @Override
    public void run()
    {
        scanTask.fragment.returnButton.setVisibility(View.VISIBLE);
        scanTask.fragment.loadView.hide();
        if (scanTask.fragment.files.size() == 0)
        {
            scanTask.fragment.emptyView.setVisibility(View.VISIBLE);
        }
        scanTask.fragment.fileListView.setAdapter(scanTask.fragment.adapter);      //设置适配器
    }
}
