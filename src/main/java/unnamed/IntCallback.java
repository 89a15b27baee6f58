package unnamed;

/**
 * Callback taking one int value.
 */
public interface IntCallback {
    void accept(int value);
}
