/*
 * Calls loadApps on whatever thread runs it, then posts UpdateListRunnable to the fragment's
 * handler, which installs the result.
 */
package teldedex.wififastsend.browser;

import java.util.List;

class ScanRunnable implements Runnable {
    final AppListFragment fragment;
    List apps;

    ScanRunnable(AppListFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        apps = fragment.loadApps();
        fragment.handler.post(new UpdateListRunnable(this));
    }
}
