package unnamed;

/**
 * The page header (status bar) component.
 */
public interface HeaderView<VS> extends BaseView<VS> {
}
