package unnamed;

/** A listener queued on a TaskImpl, run once the task completes. */
public interface TaskCallback<TResult> {
  void onComplete(Task<TResult> task);
}
