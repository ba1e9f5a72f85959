package teldedex.wififastsend.browser;

import android.app.Activity;

import java.util.List;

import teldedex.wififastsend.bean.DeviceInfo;

/**
 * Background load of the video list, followed by a UI-thread refresh.
 */
class LoadVideosTask implements Runnable {
    final VideoFragment fragment;
    List<DeviceInfo> videos;

    LoadVideosTask(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    public void run() {
        videos = this.fragment.loadVideos();
        // getActivity() returns null if the fragment is detached before loading ends; nothing is
        // shown then.
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new UpdateVideoListRunnable(this));
        }
    }
}
