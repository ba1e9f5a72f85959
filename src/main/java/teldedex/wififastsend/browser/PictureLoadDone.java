/*
 * Runs on the main thread after loadImages and shows the result: the grid gets the all-pictures
 * album, then either the empty hint or the photo area with the album name and count. It then
 * enables the album popup and refreshes the grid.
 */
package teldedex.wififastsend.browser;

import android.view.View;

class PictureLoadDone implements Runnable
{
    final PictureLoadTask task;
    PictureLoadDone(PictureLoadTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        // The grid starts on the "all" album.
        task.fragment.images.clear();
        task.fragment.images.addAll(((Album) task.fragment.buckets.get(0)).files);
        // bucketMap is empty exactly when no image of 5120 bytes or more was found.
        if (task.fragment.bucketMap.size() == 0)
        {
            task.fragment.emptyView.setVisibility(View.VISIBLE);
            task.fragment.photoLayout.setVisibility(View.GONE);
        }
        else
        {
            Album album = (Album) task.fragment.buckets.get(0);
            task.fragment.loadView.hide();
            task.fragment.photoLayout.setVisibility(View.VISIBLE);
            task.fragment.selectText.setText(album.path);
            task.fragment.selectCount.setText("(" + album.files.size() + ")");
        }
        task.fragment.selectPhotoList.setOnClickListener(new PopupClickListener(this));       //点击弹出相册列表
        task.fragment.adapter.notifyDataSetChanged();
    }
}
