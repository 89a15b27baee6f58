package unnamed;

/**
 * Posted on EventBus when the game's main page has finished loading.
 */
public class CocosMainPageReadyEvent {
}
