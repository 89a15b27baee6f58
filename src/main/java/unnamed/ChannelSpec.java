package unnamed;

/** A notification channel to create: its id and its user-visible name. */
public class ChannelSpec {
    public final String id;
    public final String name;

    public ChannelSpec(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
