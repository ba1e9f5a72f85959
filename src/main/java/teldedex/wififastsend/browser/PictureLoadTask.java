package teldedex.wififastsend.browser;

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
        fragment.getActivity().runOnUiThread(new PictureLoadDone(this));
    }
}
