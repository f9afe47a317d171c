package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import androidx.annotation.NonNull;

/**
 * A class for tracking and interacting with {@link Target2}
 * objects.
 */
public final class TargetTracker implements LifecycleListener {
    /**
     * Weak keys let a target drop out once nothing else references it, even without remove();
     * equal targets are stored once.
     */
    private final Set<Target2<?>> targets = Collections.newSetFromMap(new WeakHashMap<Target2<?>, Boolean>());

    /**
     * Iterates over Util.getSnapshot rather than the live set, the same as onStop and onDestroy.
     */
    @Override
    public void onStart() {
        for (Target2<?> target : Util.getSnapshot(targets)) {
            target.onStart();
        }
    }


    /**
     * Clears and removes all {@link Target2}s currently
     * tracked.  This is not a method to stop loading all the tracked targets, but a method to remove
     * and forget all the targets.
     */
    public void clear() {
        targets.clear();
    }

    /**
     * Returns the list of the currently tracked {@link Target2}s.
     */
    @NonNull
    public List<Target2<?>> getAll() {
        return Util.getSnapshot(targets);
    }

    /**
     * Start tracking the target.
     *
     * @param target The Target to manage.
     */
    public void add(@NonNull Target2<?> target) {
        // Adding a target that is already tracked leaves the set unchanged.
        targets.add(target);
    }

    /**
     * Stop tracking the {@link Target2}.
     *
     * @param target The Target to clear.
     */
    public void remove(@NonNull Target2<?> target) {
        targets.remove(target);
    }

    @Override
    public void onDestroy() {
        for (Target2<?> target : Util.getSnapshot(targets)) {
            target.onDestroy();
        }
    }

    @Override
    public void onStop() {
        for (Target2<?> target : Util.getSnapshot(targets)) {
            target.onStop();
        }
    }
}
