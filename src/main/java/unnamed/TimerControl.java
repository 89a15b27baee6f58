package unnamed;

/**
 * A timer that can be started, stopped, paused and resumed.
 */
public interface TimerControl {
    void startTiming();

    void stopTiming();

    void pause();

    void resume();
}
