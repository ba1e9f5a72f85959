/*
 * Stand-in written for this project. It replaces AVException from the LeanCloud Android SDK
 * (com.avos.avoscloud), which no registry serves.
 *
 * What it does: carries the message of a failed query (here: no row found).
 */
package com.avos.avoscloud;

public class AVException extends Exception {
    private static final long serialVersionUID = 1L;

    public AVException(String message) {
        super(message);
    }
}
