/*
 * Stand-in written for this project. It replaces AVOSCloud from the LeanCloud Android SDK
 * (com.avos.avoscloud), which no registry serves.
 *
 * What it does: accepts the app id and key and keeps nothing; there is no cloud here.
 * What it does not do: connect anywhere or check the keys.
 */
package com.avos.avoscloud;

import android.content.Context;

public final class AVOSCloud {
    private AVOSCloud() {
    }

    public static void initialize(Context context, String applicationId, String clientKey) {
    }
}
