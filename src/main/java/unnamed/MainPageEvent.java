package unnamed;

/**
 * Event that asks the main page to bring its game page to the front.
 */
public class MainPageEvent {
}
