package unnamed;

import java.util.concurrent.Executor;

/** Runs an OnFailureListener on its executor when the task failed (not when canceled). */
class FailureCallback<TResult> implements TaskCallback<TResult> {
  private final Executor executor;
  private final OnFailureListener<TResult> listener;

  FailureCallback(Executor executor, OnFailureListener<TResult> listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public void onComplete(final Task<TResult> task) {
    if (!task.isSuccessful() && !task.isCanceled()) {
      executor.execute(() -> listener.onFailure(task.getException()));
    }
  }
}
