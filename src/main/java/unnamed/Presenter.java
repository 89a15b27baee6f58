package unnamed;

/** Lifecycle of a presenter, following its page. */
public interface Presenter {
    void onStart();

    void onStop();

    void onDestroy();
}
