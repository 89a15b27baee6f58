package unnamed;

/**
 * Settings of the app's logger: on/off, lowest priority logged, call-stack depth shown, tag.
 */
public class LogConfig {
    private final boolean enabled;
    private final int level;
    private final int depth;
    private final String tag;

    private LogConfig(Builder builder) {
        this.enabled = builder.enabled;
        this.level = builder.level;
        this.depth = builder.depth;
        this.tag = builder.tag;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getLevel() {
        return level;
    }

    public int getDepth() {
        return depth;
    }

    public String getTag() {
        return tag;
    }

    public static final class Builder {
        private boolean enabled = true;
        private int level;
        private int depth;
        private String tag = "";

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setDepth(int depth) {
            this.depth = depth;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
