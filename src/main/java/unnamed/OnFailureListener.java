package unnamed;

/** Called with the exception of a task that failed. */
public interface OnFailureListener<TResult> {
  void onFailure(Exception e);
}
