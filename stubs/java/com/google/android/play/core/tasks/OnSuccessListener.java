// Stand-in for the Play Core in-app update class of the same name: no update is ever available.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
