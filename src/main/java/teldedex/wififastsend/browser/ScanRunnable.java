package teldedex.wififastsend.browser;

/**
 * Loads installed apps off the UI thread, then posts the list refresh back through the fragment's
 * handler.
 */
class ScanRunnable implements Runnable {
    final AppListFragment fragment;

    ScanRunnable(AppListFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.loadApps();
        fragment.handler.post(new UpdateListRunnable(this));
    }
}
