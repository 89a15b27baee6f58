/*
 * Holds the minimum priority the crash-report Logger will emit, plus fixed debug and release
 * flags. The constructor starts at a threshold of 100, above every Android priority, so nothing
 * passes until loadLevel maps a decoded level name to one of the Logger priorities.
 */
package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

class LogConfig {

    /**
     * Default threshold; every Android priority is below 100 and so fails isLoggable.
     */
    private final int maxLevel = 100;
    private final boolean debugEnabled;
    private final boolean releaseEnabled;
    private int level;

    LogConfig() {
        debugEnabled = false;
        releaseEnabled = true;
        level = maxLevel;
        loadLevel();
    }

    /**
     * A message passes when its priority is at or above the threshold: with threshold WARN (5),
     * ERROR (6) passes and INFO (4) does not.
     */
    final boolean isLoggable(int level) {
        return level >= this.level;
    }

    final boolean isDebugBuild() {
        return debugEnabled;
    }

    final boolean isReleaseBuild() {
        return releaseEnabled;
    }

    private synchronized void loadLevel() {
        String levelConfig = StringDecoder.decode(new byte[]{}, new byte[]{});
        // A null name leaves the threshold at 100, which keeps all output off.
        if (levelConfig == null) {
            return;
        }
        // Names are compared exactly, so an unmatched name also keeps the default of 100.
        if (levelConfig.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            level = Logger.ASSERT;
        } else if (levelConfig.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            level = Logger.ERROR;
        } else if (levelConfig.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            level = Logger.WARN;
        } else if (levelConfig.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            level = Logger.INFO;
        } else if (levelConfig.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            level = Logger.DEBUG;
        } else if (levelConfig.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            level = Logger.VERBOSE;
        }
    }
}
