/*
 * Base link of a chain of responsibility: handle asks this link's canHandle first and returns true
 * if it accepts, otherwise passes the same context and payload to the next link, returning false
 * once the chain ends.
 */
package unnamed;

import android.content.Context;

public abstract class AbstractChainHandler implements ChainHandler {
    protected ChainHandler next;

    @Override
    public boolean handle(Context context, String payload) {
        if (canHandle(context, payload)) {
            return true;
        }
        if (this.next != null) {
            return this.next.handle(context, payload);
        }
        return false;
    }

    public abstract boolean canHandle(Context context, String payload);

    @Override
    public void setNext(ChainHandler next) {
        this.next = next;
    }

    @Override
    public ChainHandler getNext() {
        return next;
    }
}
