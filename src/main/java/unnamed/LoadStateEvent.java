package unnamed;

/**
 * Posted on the EventBus by DataRepository while a single-field request runs: 0 started, 1 loaded (with its data),
 * 2 failed.
 */
public class LoadStateEvent {
    public final int state;
    public final Object data;

    public LoadStateEvent(int state) {
        this(state, null);
    }

    public LoadStateEvent(int state, Object data) {
        this.state = state;
        this.data = data;
    }
}
