package teldedex.wififastsend.browser;

import android.app.Activity;

/**
 * Loads images in the background, then posts completion to the UI thread.
 */
class PictureLoadTask implements Runnable
{
    final PictureFragment fragment;
    PictureLoadTask(PictureFragment pictureFragment)
    {
        this.fragment = pictureFragment;
    }

    @Override
    public void run()
    {
        fragment.loadImages();
        // getActivity returns null if the fragment has already detached; nothing is shown then.
        Activity activity = fragment.getActivity();
        if (activity != null)
        {
            activity.runOnUiThread(new PictureLoadDone(this));
        }
    }
}
