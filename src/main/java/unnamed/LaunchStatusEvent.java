package unnamed;

import wendu.dsbridge.CompletionHandler;

/**
 * Posted when a page asks how the app was launched; the main page answers through the handler.
 */
public class LaunchStatusEvent {
    private final CompletionHandler handler;

    public LaunchStatusEvent(CompletionHandler handler) {
        this.handler = handler;
    }

    public CompletionHandler getHandler() {
        return handler;
    }
}
