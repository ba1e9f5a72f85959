package teldedex.wififastsend.browser;

/**
 * Background load of the video list, followed by a UI-thread refresh.
 */
class LoadVideosTask implements Runnable {
    final VideoFragment fragment;

    LoadVideosTask(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    public void run() {
        this.fragment.loadVideos();
        // getActivity() returns null if the fragment is detached before loading ends.
        this.fragment.getActivity().runOnUiThread(new UpdateVideoListRunnable(this));
    }
}
