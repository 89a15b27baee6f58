package unnamed;

/**
 * A pull-to-refresh layout as its header, footer and listeners see it (SmartRefreshLayout implements it).
 */
public interface RefreshLayout {
}
