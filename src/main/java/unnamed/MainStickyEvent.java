package unnamed;

/**
 * Sticky event for the main page: delivered to it even when posted before the page subscribed.
 */
public class MainStickyEvent {
}
