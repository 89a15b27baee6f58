package unnamed;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * One subscriber method of an index entry: method name, event type, thread mode, priority, sticky.
 */
public class EventSubscriberMethodInfo extends SubscriberMethodInfo {
    public EventSubscriberMethodInfo(String methodName, Class<?> eventType, ThreadMode threadMode,
                                     int priority, boolean sticky) {
        super(methodName, eventType, threadMode, priority, sticky);
    }

    public EventSubscriberMethodInfo(String methodName, Class<?> eventType, ThreadMode threadMode) {
        super(methodName, eventType, threadMode);
    }
}
