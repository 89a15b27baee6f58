package unnamed;

import org.greenrobot.eventbus.meta.SubscriberInfo;

/**
 * The subscriber methods of one class, as EventBus reads them from an index.
 */
public interface EventSubscriberInfo extends SubscriberInfo {
}
