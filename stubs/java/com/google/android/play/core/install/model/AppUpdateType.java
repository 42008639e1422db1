// Stand-in for the Play Core in-app update class of the same name: no update is ever available.
package com.google.android.play.core.install.model;

public final class AppUpdateType {
    public static final int FLEXIBLE = 0;

    private AppUpdateType() {
    }
}
