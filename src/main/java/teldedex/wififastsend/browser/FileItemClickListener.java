/*
 * Handles taps in the file browser list: the tapped entry is looked up by position in the
 * fragment's files list, so positions must match what the adapter shows; folders open, files
 * toggle selection.
 */
package teldedex.wififastsend.browser;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class FileItemClickListener implements AdapterView.OnItemClickListener
{
    final FileScanFragment fragment;
    FileItemClickListener(FileScanFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        File f = fragment.files.get(position);
        if(f.isDirectory())
        {
            //如果是目录，点击进入该目录
            fragment.loadDirectory(f);
        }
        else
        {
            //如果是文件，点击选中
            fragment.toggleSelect(position);
        }
    }
}
