package unnamed;

/**
 * A view a {@link RefreshLayout} shows above its content while it is pulled down and while it refreshes.
 */
public interface RefreshHeader {
}
