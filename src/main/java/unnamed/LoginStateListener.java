package unnamed;

/** Marks a login component that keeps track of the signed-in state. */
public interface LoginStateListener {
}
