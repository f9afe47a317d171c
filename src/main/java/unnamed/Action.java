package unnamed;

/**
 * A step to run later, e.g. once uploads or a save have finished.
 */
public interface Action {
    void call();
}
