package unnamed;

import androidx.annotation.RestrictTo;
import androidx.annotation.NonNull;

/**
 * An abstract class that handles executing Runnables in different threads.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public abstract class TaskExecutor {
    /**
     * Executes the given {@link Runnable} on a disk IO thread.
     *
     * @param runnable The runnable that needs to be executed.
     */
    public abstract void executeOnDiskIO(@NonNull Runnable runnable);

    /**
     * Posts a {@link Runnable} to the main thread.
     *
     * @param command The runnable that needs to be executed on the main thread.
     */
    public abstract void postToMainThread(@NonNull Runnable command);

    /**
     * Checks whether current thread is main thread.
     *
     * @return Whether current thread is main thread.
     */
    public abstract boolean isMainThread();

    /**
     * Executes the given {@link Runnable} on the main thread.
     *
     * @param command The runnable that needs to be executed on the main thread.
     */
    public void executeOnMainThread(@NonNull Runnable command) {
        // On the main thread the command runs inline and finishes before this method returns.
        // Otherwise it is only posted and may run after the return.
        if (isMainThread()) {
            command.run();
        } else {
            postToMainThread(command);
        }
    }
}
