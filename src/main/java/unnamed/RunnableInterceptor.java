package unnamed;

/**
 * May take over a task before it runs: returns true when it handled (or held back) the task itself.
 */
public interface RunnableInterceptor<T> {
    boolean interceptRun(T task);
}
