package unnamed;

/**
 * Shows short messages.
 */
public interface Presenter<VS> extends BaseView<VS> {

    void show(String message);
}
