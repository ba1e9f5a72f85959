package teldedex.wififastsend.browser;

import android.view.View;

/**
 * Runs on the UI thread after loading: puts the loaded list in place, shows the empty view when nothing was found and redraws the
 * grid.
 */
class UpdateVideoListRunnable implements Runnable {
    final LoadVideosTask task;

    UpdateVideoListRunnable(LoadVideosTask task) {
        super();
        this.task = task;
    }

    public void run() {
        task.fragment.videos = task.videos;
        if(task.fragment.videos.size()==0)
            task.fragment.emptyView.setVisibility(View.VISIBLE);
        task.fragment.adapter.notifyDataSetChanged();
    }
}
