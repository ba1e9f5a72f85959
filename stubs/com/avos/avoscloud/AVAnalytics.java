/*
 * Stand-in written for this project. It replaces AVAnalytics from the LeanCloud Android SDK
 * (com.avos.avoscloud), which no registry serves.
 *
 * What it does: accepts the channel name and keeps nothing.
 * What it does not do: collect or send any statistics.
 */
package com.avos.avoscloud;

public final class AVAnalytics {
    private AVAnalytics() {
    }

    public static void setAppChannel(String channel) {
    }
}
