package teldedex.wififastsend.browser;

import android.view.View;

import teldedex.wififastsend.base.PopupwindowManage;

/**
 * Opens the album list popup for the loaded buckets.
 */
class PopupClickListener implements View.OnClickListener
{
    final PictureLoadDone task;
    PopupClickListener(PictureLoadDone pictureLoadDone)
    {
        this.task = pictureLoadDone;
    }

    @Override
    public void onClick(View v)
    {
        PopupwindowManage.selectphotolist(v, task.task.fragment.buckets, new PhotoPositionListener(this));
    }
}
