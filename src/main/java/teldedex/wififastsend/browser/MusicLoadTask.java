package teldedex.wififastsend.browser;

/**
 * Runs the MediaStore query in the background and posts the result to the UI thread.
 */
class MusicLoadTask implements Runnable
{
    final MusicFragment fragment;
    MusicLoadTask(MusicFragment musicFragment)
    {
        this.fragment = musicFragment;
    }

    @Override
    public void run()
    {
        fragment.loadMusic();
        // getActivity returns null if the fragment has already detached.
        fragment.getActivity().runOnUiThread(new MusicLoadDone(this));
    }
}
