package unnamed;

/**
 * A view a {@link RefreshLayout} shows below its content while it is pulled up and while it loads more.
 */
public interface RefreshFooter {
}
