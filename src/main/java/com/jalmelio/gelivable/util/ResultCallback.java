/*
 * Callback for start, finish and success; the nested adapter leaves only onSuccess to implement.
 */
package com.jalmelio.gelivable.util;

public interface ResultCallback {
    void onSuccess();

    public abstract class ResultCallbackAdapter implements ResultCallback {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

    }

    void onStart();
    void onFinish();
}
