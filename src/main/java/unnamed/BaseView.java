package unnamed;

/**
 * A page component bound to a state holder. observeStateHolder starts observing the holder (once;
 * isObserving tells whether it has run).
 */
public interface BaseView<VS> {

    VS getStateHolder();

    boolean isObserving();

    void observeStateHolder();
}
