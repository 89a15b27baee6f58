package unnamed;

/**
 * Posted on the EventBus when the connectivity changes: {@link #CONNECTED} or {@link #DISCONNECTED}.
 */
public class NetworkChangeEvent {
    public static final int CONNECTED = 0;
    public static final int DISCONNECTED = 1;

    public final int state;

    public NetworkChangeEvent(int state) {
        this.state = state;
    }
}
