package teldedex.wififastsend.browser;

import android.app.Activity;

import java.util.List;

import teldedex.wififastsend.bean.TransferInfo;

/**
 * Runs the MediaStore query in the background and posts the result to the UI thread.
 */
class MusicLoadTask implements Runnable
{
    final MusicFragment fragment;
    List<TransferInfo> musicList;
    MusicLoadTask(MusicFragment musicFragment)
    {
        this.fragment = musicFragment;
    }

    @Override
    public void run()
    {
        musicList = fragment.loadMusic();
        // getActivity returns null if the fragment has already detached; nothing is shown then.
        Activity activity = fragment.getActivity();
        if (activity != null)
        {
            activity.runOnUiThread(new MusicLoadDone(this));
        }
    }
}
