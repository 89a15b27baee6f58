package unnamed;

import android.content.Context;

/**
 * One link of a chain of jump handlers: handles the jump or passes it on.
 */
public interface ChainHandler {
    boolean handle(Context context, String payload);

    void setNext(ChainHandler next);

    ChainHandler getNext();
}
