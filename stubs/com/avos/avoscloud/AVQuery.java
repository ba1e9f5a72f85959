/*
 * Stand-in written for this project. It replaces AVQuery from the LeanCloud Android SDK
 * (com.avos.avoscloud), which no registry serves.
 *
 * What it does: getFirstInBackground answers from the in-memory table that AVObject.save()
 * fills, and calls back on the main thread (posted to the main Looper). With no saved row,
 * which is always the case in the app, the answer is done(null, an AVException).
 * What it does not do: reach any cloud, filter, sort or cache.
 */
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

public class AVQuery {
    private final String className;

    public AVQuery(String className) {
        this.className = className;
    }

    public void getFirstInBackground(final GetCallback callback) {
        final AVObject row = AVObject.first(className);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (row != null) {
                    callback.done(row, null);
                } else {
                    callback.done(null, new AVException("no row of class " + className));
                }
            }
        });
    }
}
