package unnamed;

/**
 * Event that asks the main page to handle the scheme it was opened with.
 */
public class MainActionEvent {
}
