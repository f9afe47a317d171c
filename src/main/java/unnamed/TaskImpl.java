/*
 * Task holding a result or exception plus listeners registered through the add methods. Each add
 * method wraps its listener in a callback bound to an executor, the TaskExecutors default when
 * none is given, and passes it to enqueueCallback. That call stores it while the task is
 * incomplete or runs it at once when complete. This class never sets completed, result or
 * exception: code completing the task must assign them under lock and then call notifyCallbacks
 * once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class TaskImpl<TResult> extends Task<TResult> {
  /**
   * Guards completed, result, exception and callbacks.
   */
  public final Object lock = new Object();
  public List<TaskCallback<TResult>> callbacks = new ArrayList<>();
  public boolean completed;
  public TResult result;
  public Exception exception;
  /**
   * Volatile because isCanceled reads it without taking lock.
   */
  public volatile boolean canceled;

  @Override
  public final Task<TResult> addOnSuccessListener(OnSuccessListener listener) {
    Executor executor = TaskExecutors.defaultExecutor();
    return enqueueCallback(new SuccessCallback<>(executor, listener));
  }

  @Override
  public final Task<TResult> addOnSuccessListener(
      Executor executor, OnSuccessListener listener) {
    return enqueueCallback(new SuccessCallback<>(executor, listener));
  }

  @Override
  public final Task<TResult> addOnFailureListener(OnFailureListener<TResult> listener) {
    Executor executor = TaskExecutors.defaultExecutor();
    return enqueueCallback(new FailureCallback<>(executor, listener));
  }

  @Override
  public final Task<TResult> addOnFailureListener(Executor executor, OnFailureListener<TResult> listener) {
    return enqueueCallback(new FailureCallback<>(executor, listener));
  }

  @Override
  public final Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
    Executor executor = TaskExecutors.defaultExecutor();
    return enqueueCallback(new CanceledCallback<>(executor, listener));
  }

  @Override
  public final Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
    return enqueueCallback(new CanceledCallback<>(executor, listener));
  }

  @Override
  public final Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
    Executor executor = TaskExecutors.defaultExecutor();
    return enqueueCallback(new CompleteCallback<>(executor, listener));
  }

  @Override
  public final Task<TResult> addOnCompleteListener(
          Executor executor, OnCompleteListener<TResult> listener) {
    return enqueueCallback(new CompleteCallback<>(executor, listener));
  }

  @Override
  public final Exception getException() {
    synchronized (lock) {
      return exception;
    }
  }

  @Override
  public final TResult getResult() {
    synchronized (lock) {
      if (exception != null) {
        // A stored exception is rethrown wrapped in RuntimeException; before completion this
        // returns whatever result holds.
        throw new RuntimeException(exception);
      }

      return result;
    }
  }

  @Override
  public final <E extends Throwable> TResult getResult(Class<E> endExceptionType)
      throws E {
    synchronized (lock) {
      // An exception of the requested type is thrown as itself; any other is wrapped as in
      // getResult().
      if (endExceptionType != null
          && endExceptionType.isInstance(exception)) {
        throw endExceptionType.cast(exception);
      }

      if (exception != null) {
        throw new RuntimeException(exception);
      }

      return result;
    }
  }

  @Override
  public final boolean isCanceled() {
    return canceled;
  }

  @Override
  public final boolean isComplete() {
    synchronized (lock) {
      return completed;
    }
  }

  @Override
  public final boolean isSuccessful() {
    synchronized (lock) {
      // A canceled task can be complete yet never counts as successful.
      return completed && !canceled && exception == null;
    }
  }

  public final Task<TResult> enqueueCallback(TaskCallback<TResult> callback) {
    boolean isComplete;
    synchronized (lock) {
      // isComplete takes lock again; Java monitors are reentrant, so this does not deadlock.
      isComplete = isComplete();
      if (!isComplete) {
        callbacks.add(callback);
      }
    }
    // The immediate call happens after the lock is released, so a listener that reads the task
    // back does not run inside it.
    if (isComplete) {
      callback.onComplete(this);
    }
    return this;
  }

  public final void notifyCallbacks() {
    synchronized (lock) {
      for (TaskCallback<TResult> callback : callbacks) {
        try {
          callback.onComplete(this);
        } catch (RuntimeException e) {
          throw e;
        } catch (Exception e) {
          throw new RuntimeException(e);
        }
      }
      // With the list set to null, an enqueueCallback on a still-incomplete task or a second
      // notifyCallbacks would fail; complete the task before calling this.
      callbacks = null;
    }
  }
}
