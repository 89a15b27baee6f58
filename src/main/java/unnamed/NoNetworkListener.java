package unnamed;

/**
 * Told when the no-network dialog has been closed.
 */
public interface NoNetworkListener {
    void onDialogClosed();
}
