package unnamed;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;

/**
 * Index entry of one subscriber class: its methods are looked up by name when EventBus first asks for them.
 */
public class SimpleEventSubscriberInfo extends SimpleSubscriberInfo implements EventSubscriberInfo {
    public SimpleEventSubscriberInfo(Class<?> subscriberClass, boolean shouldCheckSuperclass,
                                     EventSubscriberMethodInfo[] methodInfos) {
        super(subscriberClass, shouldCheckSuperclass, methodInfos);
    }
}
