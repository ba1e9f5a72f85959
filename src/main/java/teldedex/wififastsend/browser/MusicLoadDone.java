package teldedex.wififastsend.browser;

import android.view.View;

/**
 * Shows the empty hint when nothing was found, then refreshes the list.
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
        if (task.fragment.musicList.size() == 0)
        {
            task.fragment.emptyView.setVisibility(View.VISIBLE);
        }
        task.fragment.adapter.notifyDataSetChanged();
    }
}
