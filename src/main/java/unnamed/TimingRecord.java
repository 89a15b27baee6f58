/*
 * Keeps one set of elapsed-realtime marks for a timed run: a start, an end, a fallback mark and a
 * start/end pair for each of seven phases, plus a caller-supplied base time. Each record method
 * overwrites one field with SystemClock.elapsedRealtime(), so calling it again replaces the
 * earlier mark. The getters turn the pairs into durations clamped at zero. Any mark that was never
 * recorded stays 0, the field default, and that 0 goes into the subtraction like any other value.
 * Every method wraps its body in a wall-clock measurement that prints only when the elapsed
 * milliseconds exceed a fixed threshold.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

public class TimingRecord {

    /**
     * Holds whatever value setBaseTime was given, not a clock mark; no duration getter reads it,
     * and getBaseTime returns it unchanged.
     */
    private long baseTime;
    /**
     * Reference point for getTotalDuration; it stays 0 until recordStart runs, so a total computed
     * before that is measured from 0.
     */
    private long startTime;
    /**
     * Phase fields are paired only inside the getPhaseNDuration methods, so declaration order does
     * not matter; phase 3 fields sit between phase2Start and phase2End without being tied to them.
     */
    private long phase1Start;
    private long phase1End;
    private long phase2Start;
    private long phase3Start;
    private long phase3End;
    private long phase2End;
    private long spare;
    private long phase4Start;
    private long phase4End;
    private long phase5Start;
    private long phase5End;
    private long phase6Start;
    private long phase6End;
    private long phase7Start;
    private long phase7End;
    /**
     * Left at 0 when recordEnd is never called, which both getTotalDuration and getEndTime treat
     * as a missing end.
     */
    private long endTime;
    /**
     * Backup end mark, read only when endTime gives no usable result: in getTotalDuration when end
     * minus start is not positive, and in getEndTime when endTime is 0.
     */
    private long fallbackTime;
    
    /**
     * Stores the value with no range check, so 0 or a negative number is kept as given.
     */
    public void setBaseTime(long baseTime) {
        // Uses wall-clock time, which is separate from the elapsedRealtime marks, so this timing
        // check never changes a stored mark.
        long _st_start = System.currentTimeMillis();
        this.baseTime = baseTime;
        long _st_duration = System.currentTimeMillis() - _st_start;
        // Prints the measured duration followed by a decoded suffix, but only when the duration is
        // above the fixed threshold; otherwise the method has no output.
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void recordStart() {
        long _st_start = System.currentTimeMillis();
        // elapsedRealtime counts milliseconds since boot, including deep sleep, so the difference
        // between two marks is not affected by changes to the wall clock.
        this.startTime = SystemClock.elapsedRealtime();
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void recordPhase1Start() {
        long _st_start = System.currentTimeMillis();
        // A second call before recordPhase1End moves the start forward, which shortens or zeroes
        // the phase 1 duration.
        this.phase1Start = SystemClock.elapsedRealtime();
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void recordPhase1End() {
        long _st_start = System.currentTimeMillis();
        // If this runs before recordPhase1Start, the start mark is still 0 and getPhase1Duration
        // returns the raw end mark.
        this.phase1End = SystemClock.elapsedRealtime();
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void recordPhase2Start() {
        long _st_start = System.currentTimeMillis();
        // Phase 2 can start before phase 3 and end after it, because each pair has its own fields
        // and no method checks how phases overlap.
        this.phase2Start = SystemClock.elapsedRealtime();
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void recordPhase3Start() {
        long _st_start = System.currentTimeMillis();
        this.phase3Start = SystemClock.elapsedRealtime();
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void recordPhase3End() {
        long _st_start = System.currentTimeMillis();
        this.phase3End = SystemClock.elapsedRealtime();
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void recordPhase2End() {
        long _st_start = System.currentTimeMillis();
        // Pairs only with phase2Start; phase 3 marks recorded in between do not change the phase 2
        // duration.
        this.phase2End = SystemClock.elapsedRealtime();
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void recordPhase4Start() {
        long _st_start = System.currentTimeMillis();
        this.phase4Start = SystemClock.elapsedRealtime();
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void recordPhase4End() {
        long _st_start = System.currentTimeMillis();
        this.phase4End = SystemClock.elapsedRealtime();
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void recordPhase5Start() {
        long _st_start = System.currentTimeMillis();
        this.phase5Start = SystemClock.elapsedRealtime();
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void recordPhase5End() {
        long _st_start = System.currentTimeMillis();
        this.phase5End = SystemClock.elapsedRealtime();
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void recordPhase6Start() {
        long _st_start = System.currentTimeMillis();
        this.phase6Start = SystemClock.elapsedRealtime();
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void recordPhase6End() {
        long _st_start = System.currentTimeMillis();
        this.phase6End = SystemClock.elapsedRealtime();
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void recordPhase7Start() {
        long _st_start = System.currentTimeMillis();
        this.phase7Start = SystemClock.elapsedRealtime();
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void recordPhase7End() {
        long _st_start = System.currentTimeMillis();
        this.phase7End = SystemClock.elapsedRealtime();
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void recordEnd() {
        long _st_start = System.currentTimeMillis();
        // Overwrites any earlier end; getTotalDuration uses this value only if it is strictly
        // later than startTime.
        this.endTime = SystemClock.elapsedRealtime();
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void recordFallback() {
        long _st_start = System.currentTimeMillis();
        // Taken independently of recordEnd, so a run can have both marks; the getters pick between
        // them as their own comments describe.
        this.fallbackTime = SystemClock.elapsedRealtime();
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public long getPhase1Duration() {
        long _st_start = System.currentTimeMillis();
        // Clamps to zero when the end is not after the start. With start 1000 and end 1250 the
        // result is 250. If the start was re-marked at 1300 after the end at 1250, the difference
        // is -50 and the result is 0. If the start was never marked (0) and the end is 1250, the
        // result is 1250.
        long _st_return = Math.max(0, phase1End - phase1Start);
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return _st_return;
    }

    public long getPhase2Duration() {
        long _st_start = System.currentTimeMillis();
        // Same clamp as phase 1, applied to the phase 2 pair.
        long _st_return = Math.max(0, phase2End - phase2Start);
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return _st_return;
    }

    public long getPhase3Duration() {
        long _st_start = System.currentTimeMillis();
        // Phase 3 can lie inside phase 2; this value counts only its own pair.
        long _st_return = Math.max(0, phase3End - phase3Start);
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return _st_return;
    }

    public long getPhase4Duration() {
        long _st_start = System.currentTimeMillis();
        long _st_return = Math.max(0, phase4End - phase4Start);
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return _st_return;
    }

    public long getPhase5Duration() {
        long _st_start = System.currentTimeMillis();
        long _st_return = Math.max(0, phase5End - phase5Start);
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return _st_return;
    }

    public long getPhase6Duration() {
        long _st_start = System.currentTimeMillis();
        long _st_return = Math.max(0, phase6End - phase6Start);
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return _st_return;
    }

    public long getPhase7Duration() {
        long _st_start = System.currentTimeMillis();
        // If only phase7Start was recorded, phase7End is 0, the difference is negative and the
        // result is 0.
        long _st_return = Math.max(0, phase7End - phase7Start);
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return _st_return;
    }

    public long getTotalDuration() {
        long _st_start = System.currentTimeMillis();
        // Example: with startTime 5000 and endTime 0 (never recorded), elapsed is -5000, so
        // fallbackTime 5800 gives 800. If the fallback is also 0, the result is -5000 clamped to
        // 0. An end equal to the start gives elapsed 0, which also switches to the fallback.
        long elapsed = endTime - startTime;
        // uses the fallback mark when the end mark is not after the start
        long _st_return = Math.max(0, elapsed <= 0 ? fallbackTime - startTime : elapsed);
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return _st_return;
    }

    public long getStartTime() {
        long _st_start = System.currentTimeMillis();
        long _st_return = startTime;
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return _st_return;
    }

    public long getEndTime() {
        long _st_start = System.currentTimeMillis();
        // Chooses by testing endTime against 0, unlike getTotalDuration, which compares the end
        // with the start. An end recorded before the start is therefore still returned here.
        if (endTime != 0) {
            long _st_return = endTime;
            long _st_duration = System.currentTimeMillis() - _st_start;
            if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return _st_return;
        }
        // Returns 0 when neither recordEnd nor recordFallback has run.
        long _st_return2 = fallbackTime;
        long _st_duration2 = System.currentTimeMillis() - _st_start;
        if (_st_duration2 > 1688036443211L) {System.out.println(_st_duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return _st_return2;
    }

    /**
     * Returns the value from setBaseTime, or 0 if that was never called.
     */
    public long getBaseTime() {
        long _st_start = System.currentTimeMillis();
        long _st_return = baseTime;
        long _st_duration = System.currentTimeMillis() - _st_start;
        if (_st_duration > 1688036443211L) {System.out.println(_st_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return _st_return;
    }
}
