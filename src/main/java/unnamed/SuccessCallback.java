/*
 * Passes a successful task's result to a listener: onComplete checks isSuccessful and posts the
 * call to the stored executor.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Runs an OnSuccessListener on its executor when the task succeeded. */
class SuccessCallback<TResult> implements TaskCallback<TResult> {
  private final Executor executor;
  private final OnSuccessListener<? super TResult> listener;

  SuccessCallback(Executor executor, OnSuccessListener<? super TResult> listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public void onComplete(final Task<TResult> task) {
    if (task.isSuccessful()) {
      // Failed or canceled tasks get no call. The result is read when the executor runs the
      // lambda, on its thread.
      executor.execute(() -> listener.onSuccess(task.getResult()));
    }
  }
}
