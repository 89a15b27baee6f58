package unnamed;

/**
 * Work held back until a pending route can be followed; run once by whoever takes it.
 */
public interface PendingCallback extends Runnable {
}
