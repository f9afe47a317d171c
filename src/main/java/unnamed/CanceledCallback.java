package unnamed;

import java.util.concurrent.Executor;

/** Runs an OnCanceledListener on its executor when the task was canceled. */
class CanceledCallback<TResult> implements TaskCallback<TResult> {
  private final Executor executor;
  private final OnCanceledListener listener;

  CanceledCallback(Executor executor, OnCanceledListener listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public void onComplete(Task<TResult> task) {
    if (task.isCanceled()) {
      executor.execute(listener::onCanceled);
    }
  }
}
