package teldedex.wififastsend.browser;

import android.view.View;

/**
 * Puts the loaded list in place, shows the empty hint when nothing was found, then refreshes the
 * list.
 */
class MusicLoadDone implements  Runnable
{
    final MusicLoadTask task;

    MusicLoadDone(MusicLoadTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        task.fragment.musicList = task.musicList;
        if (task.fragment.musicList.size() == 0)
        {
            task.fragment.emptyView.setVisibility(View.VISIBLE);
        }
        task.fragment.adapter.notifyDataSetChanged();
    }
}
