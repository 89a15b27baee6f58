/*
 * Supplies the event bus with a ready description of which MainActivity methods handle which event
 * types, so the bus can look them up by subscriber class. A static block fills one shared map when
 * the class loads, and getSubscriberInfo only reads that map afterwards. RewardResultEvent, which
 * RewardAdLoader posts, is one of the registered types.
 */
package unnamed;

import com.syvetor.main.MainActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * EventBus subscriber index for MainActivity.
 */
public class MainSubscriberIndex implements EventSubscriberIndex {
    /**
     * Keyed by subscriber class; written only by putIndex during the static block, then only read.
     */
    private static final Map<Class<?>, EventSubscriberInfo> SUBSCRIBERS = new HashMap<Class<?>, EventSubscriberInfo>();

    static {

        // Five handlers are registered, each on ThreadMode.MAIN; the MainStickyEvent entry also
        // passes 0 and true, unlike the others.
        putIndex(new SimpleEventSubscriberInfo(MainActivity.class, true, new EventSubscriberMethodInfo[]{
                new EventSubscriberMethodInfo(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), LaunchStatusEvent.class, ThreadMode.MAIN),
                new EventSubscriberMethodInfo(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), MainStickyEvent.class, ThreadMode.MAIN, 0, true),
                new EventSubscriberMethodInfo(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), MainPageEvent.class, ThreadMode.MAIN),
                new EventSubscriberMethodInfo(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), MainActionEvent.class, ThreadMode.MAIN),
                new EventSubscriberMethodInfo(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), RewardResultEvent.class, ThreadMode.MAIN),
        }));

    }

    private static void putIndex(EventSubscriberInfo info) {
        // A second entry for the same class would replace the first.
        SUBSCRIBERS.put(info.getSubscriberClass(), info);
    }

    @Override
    public EventSubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // An unregistered class gives null, which tells the caller this index has no entry for it.
        EventSubscriberInfo info = SUBSCRIBERS.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
