package unnamed;

/**
 * Marks a fragment that builds its own view (createView / initView).
 */
public interface FragmentViewHook {
}
