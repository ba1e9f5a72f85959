/*
 * Stand-in written for this project. It replaces GetCallback from the LeanCloud Android SDK
 * (com.avos.avoscloud), which no registry serves.
 *
 * What it does: receives the answer of AVQuery.getFirstInBackground on the main thread:
 * a row and null, or null and an AVException.
 */
package com.avos.avoscloud;

public abstract class GetCallback {
    public abstract void done(AVObject object, AVException e);
}
