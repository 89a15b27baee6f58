package unnamed;

import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/**
 * EventBus subscriber index (an EventBus {@link SubscriberInfoIndex} handing out {@link EventSubscriberInfo}).
 */
public interface EventSubscriberIndex extends SubscriberInfoIndex {
    @Override
    EventSubscriberInfo getSubscriberInfo(Class<?> subscriberClass);
}
