package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Executors for task listeners. */
public final class TaskExecutors {
  private static final Executor MAIN_THREAD = new Executor() {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
      handler.post(command);
    }
  };

  private TaskExecutors() {
  }

  /** Listeners without an executor run on the main thread. */
  public static Executor defaultExecutor() {
    return MAIN_THREAD;
  }
}
