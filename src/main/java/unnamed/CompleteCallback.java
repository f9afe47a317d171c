package unnamed;

import java.util.concurrent.Executor;

/** Runs an OnCompleteListener on its executor whatever the outcome of the task. */
class CompleteCallback<TResult> implements TaskCallback<TResult> {
  private final Executor executor;
  private final OnCompleteListener<TResult> listener;

  CompleteCallback(Executor executor, OnCompleteListener<TResult> listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public void onComplete(final Task<TResult> task) {
    executor.execute(() -> listener.onComplete(task));
  }
}
