package unnamed;

/**
 * Posted on the EventBus by DataRepository while a page of items loads: 10 started, 11 failed, 12 loaded.
 */
public class PageEvent {
    public final int what;

    public PageEvent(int what) {
        this.what = what;
    }
}
