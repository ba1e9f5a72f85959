/*
 * Applies an album picked in the popup list: position indexes the fragment's buckets, where 0 is
 * the all-pictures album, and the grid's images are refilled with that album's files.
 */
package teldedex.wififastsend.browser;

import teldedex.wififastsend.base.PopupwindowManage;

class PhotoPositionListener implements PopupwindowManage.SelectPhotoListPosition
{
    final PopupClickListener listener;
    PhotoPositionListener(PopupClickListener clickListener)
    {
        this.listener = clickListener;
    }

    @Override
    public void go(int position)
    {
        Album listItem = (Album) listener.loadDone.task.fragment.buckets.get(position);
        listener.loadDone.task.fragment.images.clear();
        listener.loadDone.task.fragment.images.addAll(listItem.files);
        listener.loadDone.task.fragment.adapter.notifyDataSetChanged();
        listener.loadDone.task.fragment.selectText.setText(listItem.path);
        // The header shows the album's display name and its count, e.g. "(12)".
        listener.loadDone.task.fragment.selectCount.setText("(" + listItem.files.size() + ")");
    }
}
