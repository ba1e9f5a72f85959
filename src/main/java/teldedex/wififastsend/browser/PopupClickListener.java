/*
 * Opens the album list anchored at the tapped view, passing the loaded buckets and a
 * PhotoPositionListener that applies the picked album.
 */
package teldedex.wififastsend.browser;

import android.view.View;

import teldedex.wififastsend.base.PopupwindowManage;

class PopupClickListener implements View.OnClickListener
{
    final PictureLoadDone loadDone;
    PopupClickListener(PictureLoadDone pictureLoadDone)
    {
        this.loadDone = pictureLoadDone;
    }

    @Override
    public void onClick(View v)
    {
        PopupwindowManage.selectphotolist(v, loadDone.task.fragment.buckets, new PhotoPositionListener(this));
    }
}
