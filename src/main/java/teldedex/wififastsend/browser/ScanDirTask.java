/*
 * Worker-thread scan of the start folder that collects only its readable, non-hidden subfolders
 * into the fragment's files list, sorted by File order, then posts ScanDirDone to the fragment's
 * handler. Files directly in the start folder are left out of this first listing.
 */
package teldedex.wififastsend.browser;

import java.io.File;
import java.util.Collections;

class ScanDirTask implements Runnable
{
    final FileScanFragment fragment;
    final File startDir;

    ScanDirTask(FileScanFragment mFragment,File f)
    {
        this.fragment = mFragment;
        this.startDir = f;
    }

    @Override
    public void run()
    {
        // listFiles returns null for a missing, unreadable or non-folder start, which collects nothing.
        if (startDir.listFiles() != null && startDir.listFiles().length > 0)     //首先判断是否直接就有子项目
        {
            for (int i = 0; i < startDir.listFiles().length; i++) //startDir.listFiles() 有所有的文件夹和文件
            {
                // 如果是可读的文件夹 并且不是隐藏文件夹，那么就收集起来
                File f = startDir.listFiles()[i];
                // The regex skips names starting with a dot, e.g. ".thumbnails".
                if (f.canRead() && f.isDirectory() && !f.getName().matches("^\\..*"))
                {
                    fragment.files.add(f);
                }
            }
        }
        Collections.sort(fragment.files);
        fragment.handler.post(new ScanDirDone(this));
    }
}
