/*
 * Sends funnel events for a multi-step flow through EventReporter, each a JSON object built by
 * createEvent with a type, a numeric request mode and a cached switch flag, all sent under one
 * shared event key. Callers mark progress by calling the report methods in flow order. reportStart
 * stamps the session start and reportStage3 stamps the stage end, and the later timed events for
 * stages 4 to 7 derive elapsed times from those two stamps. All state is static, so every caller
 * in the process shares one funnel: lastStage holds the newest stage reported, and the
 * AtomicBoolean flags let stages 4, 5, 6 and 7 each be sent at most once.
 */
package com.syvetor.business.statistics;

import android.text.TextUtils;

import com.syvetor.business.utils.EventReporter;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SwitchConfig;
import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 下面是统计 流程的
 */
public class StatisticsReporter {

    /**
     * Holds the switch value read on the first createEvent call; null means it has not been read
     * yet, and after that the same value goes into every event.
     */
    private static Boolean cachedSwitch;
    /**
     * Once-only guards: compareAndSet(false, true) lets only the first caller through, and since
     * these are private and nothing here resets them, each guarded stage reports at most once per
     * process.
     */
    private static final AtomicBoolean stage6Sent = new AtomicBoolean(false);
    private static final AtomicBoolean stage7Sent = new AtomicBoolean(false);
    private static final AtomicBoolean stage4Sent = new AtomicBoolean(false);
    private static final AtomicBoolean stage5Sent = new AtomicBoolean(false);
    /**
     * Latest stage as a float so sub-steps order numerically, e.g. 2.11 and 2.12 fall between 2.1
     * and 2.2; reportStage7 compares against it to skip failure reports once stage 6 is reached.
     */
    private static float lastStage = 0f;
    private static final float STAGE_1_0 = 1f;
    private static final float STAGE_2_0 = 2f;
    private static final float STAGE_2_1 = 2.1f;
    private static final float STAGE_2_2 = 2.2f;
    private static final float STAGE_2_3 = 2.3f;
    private static final float STAGE_2_11 = 2.11f;
    private static final float STAGE_2_12 = 2.12f;
    private static final float STAGE_2_21 = 2.21f;
    private static final float STAGE_2_22 = 2.22f;
    private static final float STAGE_2_31 = 2.31f;
    private static final float STAGE_2_32 = 2.32f;
    private static final float STAGE_3_0 = 3f;
    private static final float STAGE_4_1 = 4.1f;
    private static final float STAGE_4_2 = 4.2f;
    private static final float STAGE_4_3 = 4.3f;
    private static final float STAGE_5_1 = 5.1f;
    private static final float STAGE_5_2 = 5.2f;
    private static final float STAGE_6_0 = 6f;
    private static final float STAGE_7_0 = 7f;

    // 会话起始时间
    private static long sessionStartMillis = 0L;
    // 阶段结束时间
    private static long lastStageMillis = 0L;
    /**
     * Key passed to EventReporter.report for every event from this class, decoded once when the
     * class is initialised.
     */
    private static final String eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Opens the funnel with request mode 1; it must run before stages 4 to 7 so that putTimings
     * has a session start to measure from.
     */
    public static void reportStart() {
        JSONObject event = createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        EventReporter.report(eventKey, event);
        lastStage = STAGE_1_0;
        markSessionStart();
    }

    public static void reportStage2() {
        JSONObject event = createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        EventReporter.report(eventKey, event);
        lastStage = STAGE_2_0;
    }

    /**
     * Sub-steps 2.1, 2.2 and 2.3 share request mode 50 and send only a content field, because
     * putOptionalFields drops the empty reason.
     */
    public static void reportStage21() {
        JSONObject event =  createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putOptionalFields(event, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        EventReporter.report(eventKey, event);
        lastStage = STAGE_2_1;
    }

    /**
     * Result of sub-step 2.1 under request mode 51: isSuccess picks one of two reason strings, and
     * lastStage becomes 2.11 on success or 2.12 on failure; the 2.2 and 2.3 result methods follow
     * the same pattern with their own strings and stages.
     */
    public static void reportStage21Result(boolean isSuccess) {
        JSONObject event =  createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String content = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reason;
        if (isSuccess) {
            reason = StringDecoder.decode(new byte[]{-85, 100, -62, 18, -54, 123}, new byte[]{});
        } else {
            reason = StringDecoder.decode(new byte[]{24, 59, 108, 87, 69, 45}, new byte[]{});
        }
        putOptionalFields(event, content, reason);
        EventReporter.report(eventKey, event);
        if (isSuccess) {
            lastStage = STAGE_2_11;
        } else {
            lastStage = STAGE_2_12;
        }
    }

    public static void reportStage22() {
        JSONObject event =  createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putOptionalFields(event, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        EventReporter.report(eventKey, event);
        lastStage = STAGE_2_2;
    }

    public static void reportStage22Result(boolean isSuccess) {
        JSONObject event =  createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String content = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reason;
        if (isSuccess) {
            reason = StringDecoder.decode(new byte[]{121, 87, 16, 33, 24, 72}, new byte[]{});
        } else {
            reason = StringDecoder.decode(new byte[]{30, -10, 106, -102, 67, -32}, new byte[]{});
        }
        putOptionalFields(event, content, reason);
        EventReporter.report(eventKey, event);
        if (isSuccess) {
            lastStage = STAGE_2_21;
        } else {
            lastStage = STAGE_2_22;
        }
    }

    public static void reportStage23() {
        JSONObject event =  createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putOptionalFields(event, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        EventReporter.report(eventKey, event);
        lastStage = STAGE_2_3;
    }

    public static void reportStage23Result(boolean isSuccess) {
        JSONObject event =  createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String content = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reason;
        if (isSuccess) {
            reason = StringDecoder.decode(new byte[]{-110, -42, -5, -96, -13, -55}, new byte[]{});
        } else {
            reason = StringDecoder.decode(new byte[]{-39, 30, -83, 114, -124, 8}, new byte[]{});
        }
        putOptionalFields(event, content, reason);
        EventReporter.report(eventKey, event);
        if (isSuccess) {
            lastStage = STAGE_2_31;
        } else {
            lastStage = STAGE_2_32;
        }
    }

    /**
     * Stamping lastStageMillis here is what lets the later timed events carry the time since this
     * stage.
     */
    public static void reportStage3() {
        JSONObject event =  createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
        EventReporter.report(eventKey, event);
        lastStage = STAGE_3_0;
        markStageEnd();
    }

    /**
     * The three stage 4 variants differ only in the lastStage value they record (4.1, 4.2 or 4.3);
     * they share stage4Sent, so whichever runs first is sent and the others do nothing.
     */
    public static void reportStage41() {
        if (stage4Sent.compareAndSet(false, true)) {
            JSONObject event =  createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            putTimings(event);
            EventReporter.report(eventKey, event);
            lastStage = STAGE_4_1;
        }
    }

    public static void reportStage42() {
        if (stage4Sent.compareAndSet(false, true)) {
            JSONObject event =  createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            putTimings(event);
            EventReporter.report(eventKey, event);
            lastStage = STAGE_4_2;
        }
    }

    public static void reportStage43() {
        if (stage4Sent.compareAndSet(false, true)) {
            JSONObject event =  createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            putTimings(event);
            EventReporter.report(eventKey, event);
            lastStage = STAGE_4_3;
        }
    }

    /**
     * isSuccess is added under its own key alongside the timings; reportStage52 uses the same
     * flag, so only one stage 5 outcome is ever sent.
     */
    public static void reportStage51(boolean isSuccess) {
        if (stage5Sent.compareAndSet(false, true)) {
            JSONObject event =  createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            putTimings(event);
            try {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isSuccess);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventReporter.report(eventKey, event);
            lastStage = STAGE_5_1;
        }
    }

    public static void reportStage52(boolean isSuccess) {
        if (stage5Sent.compareAndSet(false, true)) {
            JSONObject event =  createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            putTimings(event);
            try {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isSuccess);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventReporter.report(eventKey, event);
            lastStage = STAGE_5_2;
        }
    }

    public static void reportStage6() {
        if (stage6Sent.compareAndSet(false, true)) {
            JSONObject event =  createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            putTimings(event);
            EventReporter.report(eventKey, event);
            lastStage = STAGE_6_0;
        }
    }

    /**
     * Same as reportStage6 but without timing fields; they share stage6Sent, so whichever is
     * called first decides whether stage 6 carries timings.
     */
    public static void reportStage6Plain() {
        if (stage6Sent.compareAndSet(false, true)) {
            JSONObject event =  createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            EventReporter.report(eventKey, event);
            lastStage = STAGE_6_0;
        }
    }

    /**
     * Failure report for the funnel, dropped once lastStage has reached 6: after reportStage6 sets
     * 6.0 a later call returns here, while at 5.2 it goes on.
     */
    public static void reportStage7(String failReason) {
        if (lastStage >= STAGE_6_0) {
            return;
        }
        // Only the first failure that passes the stage check is reported; failReason is written
        // directly, so an empty string is still sent, unlike in putOptionalFields.
        if (stage7Sent.compareAndSet(false, true)) {
            JSONObject event =  createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
            putTimings(event);
            try {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), failReason);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventReporter.report(eventKey, event);
            lastStage = STAGE_7_0;
        }
    }

    /**
     * 创建统计事件的 JSONObject 封装，并附带公共字段
     */
    private static JSONObject createEvent(String eventType, int requestMode) {
        // A JSONException from any put is caught and printed, so the caller still gets an object,
        // though it may lack the fields from the failing put onward.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestMode);
            // readSwitch reuses its cached value, so every event carries the switch state seen on
            // the first read.
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), readSwitch());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    // 仅写入非空的字段
    private static void putOptionalFields(JSONObject jsonObj, String content, String reason) {
        // TextUtils.isEmpty treats null and "" alike, so passing either as content or reason
        // leaves that key out.
        if (jsonObj == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(content)) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
            }
            if (!TextUtils.isEmpty(reason)) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reason);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void putTimings(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        try {
            long now = System.currentTimeMillis();
            // 会话总耗时
            long durationMillis = now - sessionStartMillis;
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), durationMillis);
            // 距阶段结束的耗时（阶段未结束时不写入）
            if (lastStageMillis > 0) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - lastStageMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Boolean is unboxed on return, which is safe from a null pointer here because the branch
     * above has always set it by then.
     */
    private static boolean readSwitch() {
        if (cachedSwitch == null) {
            cachedSwitch = SwitchConfig.getInstance().isSwitchOn();
        }
        return cachedSwitch;
    }

    // 会话开始
    public static void markSessionStart() {
        // The logged time and the stored time come from two separate currentTimeMillis calls and
        // can differ slightly; being public, this lets callers restart the session clock without
        // sending a start event.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        sessionStartMillis = System.currentTimeMillis();
    }

    // 阶段结束
    public static void markStageEnd() {
        // Calling this again moves the stage-end stamp, so later stage-relative times count from
        // the newest call.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        lastStageMillis = System.currentTimeMillis();
    }
}
