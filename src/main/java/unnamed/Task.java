/*
 * Declares the task contract. The listener registration methods each return the task for chaining,
 * and the queries expose the exception, the result, and the complete, successful and canceled
 * states.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * An asynchronous operation whose result and listeners are handled by TaskImpl.
 */
public abstract class Task<TResult> {
  public abstract Task<TResult> addOnSuccessListener(OnSuccessListener listener);

  public abstract Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener listener);

  public abstract Task<TResult> addOnFailureListener(OnFailureListener<TResult> listener);

  public abstract Task<TResult> addOnFailureListener(Executor executor,
      OnFailureListener<TResult> listener);

  public abstract Task<TResult> addOnCanceledListener(OnCanceledListener listener);

  public abstract Task<TResult> addOnCanceledListener(Executor executor,
      OnCanceledListener listener);

  public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

  public abstract Task<TResult> addOnCompleteListener(Executor executor,
      OnCompleteListener<TResult> listener);

  public abstract Exception getException();

  public abstract TResult getResult();

  /**
   * The type parameter lets the caller name the Throwable type this call may throw, so the
   * compiler checks it through the throws clause.
   */
  public abstract <E extends Throwable> TResult getResult(Class<E> endExceptionType) throws E;

  public abstract boolean isCanceled();

  public abstract boolean isComplete();

  public abstract boolean isSuccessful();
}
