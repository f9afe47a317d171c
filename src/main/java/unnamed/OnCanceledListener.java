package unnamed;

/** Called when a task was canceled. */
public interface OnCanceledListener {
  void onCanceled();
}
