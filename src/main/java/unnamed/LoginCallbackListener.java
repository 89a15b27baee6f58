package unnamed;

/** Marks a login component that reports the start, success and failure of a sign-in to a {@code LoginCallback}. */
public interface LoginCallbackListener {
}
