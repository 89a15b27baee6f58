/*
 * Maps timer ids to TimingRecord objects across the whole process and routes each static start,
 * end or phase call to the record for its id. register has to run first: it creates a new record,
 * parses a base time out of the id string and replaces any record already stored under that id.
 * Each other mark method looks the id up and silently does nothing when no record exists, so marks
 * sent for an unknown or unregistered id are dropped. get returns the live record itself, and
 * callers read durations and marks from it directly. No method here removes an entry.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class TimingRegistry {

    /**
     * Keyed by the full id string as given to register, so ids that are equal under String.equals
     * share one record.
     */
    private static Map<String, TimingRecord> timers = new HashMap<>();

    /**
     * Passing a null id throws a NullPointerException from the StringTokenizer constructor before
     * anything is stored.
     */
    public static void register(String timerId) {
        long _st_start = System.currentTimeMillis();
        TimingRecord record = new TimingRecord();
        
        // Stays 0 when no token has the decoded prefix or when the matching token fails to parse.
        long bootTime = 0;
        // Each character of the decoded delimiter string acts as a separator. Because returnDelims
        // is false, separators never come back as tokens and runs of separators produce no empty
        // tokens.
        StringTokenizer tokenizer = new StringTokenizer(timerId, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            // Only the first token starting with the decoded prefix is used. The loop stops there
            // whether parsing succeeds or fails, so later tokens are never tried.
            if (token != null && token.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    // replace removes every occurrence of the prefix, not just the leading one,
                    // and the rest must parse as a signed long. For example, a token made of the
                    // prefix followed by 12345 yields 12345. An empty rest, a non-digit or a value
                    // beyond the long range throws, which the catch below maps to 0.
                    bootTime = Long.parseLong(token.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    break;
                } catch (Exception e) {
                    // Invalid boot time, use 0
                    break;
                }
            }
        }
        // Sets the base time before the record goes into the map, so get never returns a
        // registered record without it.
        record.setBaseTime(bootTime);
        
        // put replaces any earlier record for the same id, which discards all marks taken under
        // that id.
        timers.put(timerId, record);
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Returns null for an id that was never registered, and otherwise the same object that later
     * mark calls keep updating.
     */
    public static TimingRecord get(String timerId) {
        long _st_start = System.currentTimeMillis();
        TimingRecord _st_return = timers.get(timerId);
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return _st_return;
    }

    /**
     * Quietly ignores an unregistered id, so a missing register call shows up only as zero or
     * fallback-based totals, not as an error.
     */
    public static void start(String timerId) {
        long _st_start = System.currentTimeMillis();
        TimingRecord record = timers.get(timerId);
        if (record != null) {
            record.recordStart();
        }
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Each phase call below follows the same pattern: look up the id, mark the record if it
     * exists, and otherwise do nothing.
     */
    public static void startPhase1(String timerId) {
        long _st_start = System.currentTimeMillis();
        TimingRecord record = timers.get(timerId);
        if (record != null) {
            record.recordPhase1Start();
        }
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static void endPhase1(String timerId) {
        long _st_start = System.currentTimeMillis();
        TimingRecord record = timers.get(timerId);
        if (record != null) {
            record.recordPhase1End();
        }
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static void startPhase2(String timerId) {
        long _st_start = System.currentTimeMillis();
        TimingRecord record = timers.get(timerId);
        if (record != null) {
            record.recordPhase2Start();
        }
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Phase 3 calls may come between startPhase2 and endPhase2; each phase writes its own fields,
     * so the nesting does not affect either duration.
     */
    public static void startPhase3(String timerId) {
        long _st_start = System.currentTimeMillis();
        TimingRecord record = timers.get(timerId);
        if (record != null) {
            record.recordPhase3Start();
        }
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static void endPhase3(String timerId) {
        long _st_start = System.currentTimeMillis();
        TimingRecord record = timers.get(timerId);
        if (record != null) {
            record.recordPhase3End();
        }
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Closes phase 2; it can come after endPhase3 without changing the phase 3 value.
     */
    public static void endPhase2(String timerId) {
        long _st_start = System.currentTimeMillis();
        TimingRecord record = timers.get(timerId);
        if (record != null) {
            record.recordPhase2End();
        }
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static void startPhase4(String timerId) {
        long _st_start = System.currentTimeMillis();
        TimingRecord record = timers.get(timerId);
        if (record != null) {
            record.recordPhase4Start();
        }
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static void endPhase4(String timerId) {
        long _st_start = System.currentTimeMillis();
        TimingRecord record = timers.get(timerId);
        if (record != null) {
            record.recordPhase4End();
        }
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static void startPhase5(String timerId) {
        long _st_start = System.currentTimeMillis();
        TimingRecord record = timers.get(timerId);
        if (record != null) {
            record.recordPhase5Start();
        }
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static void endPhase5(String timerId) {
        long _st_start = System.currentTimeMillis();
        TimingRecord record = timers.get(timerId);
        if (record != null) {
            record.recordPhase5End();
        }
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static void startPhase6(String timerId) {
        long _st_start = System.currentTimeMillis();
        TimingRecord record = timers.get(timerId);
        if (record != null) {
            record.recordPhase6Start();
        }
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static void endPhase6(String timerId) {
        long _st_start = System.currentTimeMillis();
        TimingRecord record = timers.get(timerId);
        if (record != null) {
            record.recordPhase6End();
        }
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static void startPhase7(String timerId) {
        long _st_start = System.currentTimeMillis();
        TimingRecord record = timers.get(timerId);
        if (record != null) {
            record.recordPhase7Start();
        }
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static void endPhase7(String timerId) {
        long _st_start = System.currentTimeMillis();
        TimingRecord record = timers.get(timerId);
        if (record != null) {
            record.recordPhase7End();
        }
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Sets the end mark that getTotalDuration prefers whenever it is later than the start mark.
     */
    public static void end(String timerId) {
        long _st_start = System.currentTimeMillis();
        TimingRecord record = timers.get(timerId);
        if (record != null) {
            record.recordEnd();
        }
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Sets the backup end mark that the record uses when no usable end mark exists, for example
     * when end was never called for this id.
     */
    public static void fallback(String timerId) {
        long _st_start = System.currentTimeMillis();
        TimingRecord record = timers.get(timerId);
        if (record != null) {
            record.recordFallback();
        }
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
