/*
 * Supplies the event bus with a ready description of which web-view methods handle which event
 * types, keyed by subscriber class. A static block fills one shared map when the class loads,
 * registering the fragment for AccountEvent and PushEvent and the activity for AccountEvent only,
 * all on the main thread. getSubscriberInfo only reads the map afterwards.
 */
package unnamed;

import com.syvetor.business.push.PushEvent;
import com.syvetor.business.router.account.AccountEvent;
import com.syvetor.web.CommonWebViewActivity;
import com.syvetor.web.CommonWebViewFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * EventBus subscriber index for the web view screens.
 */
public class WebSubscriberIndex implements EventSubscriberIndex {
    /**
     * Written only by putIndex during the static block, then only read.
     */
    private static final Map<Class<?>, EventSubscriberInfo> SUBSCRIBERS = new HashMap<Class<?>, EventSubscriberInfo>();

    static {

        // Two handlers are registered for the fragment, both delivered on ThreadMode.MAIN.
        putIndex(new SimpleEventSubscriberInfo(CommonWebViewFragment.class, true, new EventSubscriberMethodInfo[]{
                new EventSubscriberMethodInfo(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), AccountEvent.class, ThreadMode.MAIN),
                new EventSubscriberMethodInfo(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), PushEvent.class, ThreadMode.MAIN),
        }));

        // The activity registers AccountEvent alone, so PushEvent reaches only the fragment
        // through this index.
        putIndex(new SimpleEventSubscriberInfo(CommonWebViewActivity.class, true, new EventSubscriberMethodInfo[]{
                new EventSubscriberMethodInfo(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), AccountEvent.class, ThreadMode.MAIN),
        }));

    }

    private static void putIndex(EventSubscriberInfo info) {
        // A repeated class would replace its earlier entry.
        SUBSCRIBERS.put(info.getSubscriberClass(), info);
    }

    @Override
    public EventSubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class with no entry gives null, so the caller knows this index does not describe it.
        EventSubscriberInfo info = SUBSCRIBERS.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
