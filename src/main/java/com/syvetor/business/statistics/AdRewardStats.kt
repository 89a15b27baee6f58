/*
 * Counts shows and clicks of reward-video ads, keeps both counters in an MMKV store, and sends
 * event reports that carry them. Each public method first checks isRewardVideo and returns early
 * for any other ad, so other ad types never touch the counters. The counters live in the companion
 * object, so every instance shares them. They are read back from MMKV lazily, whenever the
 * in-memory value is zero. reportImmediate sends an event with code 1 straight away, while
 * reportDelayed sends one with code 2 and a page name after a delay.
 */
package com.syvetor.business.statistics

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.base.utils.DateUtils
import com.syvetor.business.utils.EventReporter
import com.syvetor.business.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.telmeno.core.adcore.ad.data.b
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.adcore.global.AdSourceType
import com.tencent.mmkv.MMKV
import org.json.JSONException
import org.json.JSONObject
import unnamed.DelayedExecutor

class AdRewardStats {

    companion object {

        val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val reportKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val dayKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val clickCountKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val showCountKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        /**
         * In-memory copies of the stored counters. Zero doubles as "not loaded yet", so a count
         * that really is zero is read from MMKV again on each load call.
         */
        private var showCount = 0
        private var clickCount = 0

        /**
         * Synchronized lazy, so concurrent first calls to getInstanceLazy still create only one
         * instance.
         */
        private val instanceLazy: Lazy<AdRewardStats> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdRewardStats() }

        fun getInstanceLazy(): AdRewardStats = instanceLazy.value
    }

    fun recordShow(worker: AdWorker?) {
        if (!isRewardVideo(worker)) return
        // Loads the stored value before incrementing, so counting continues across restarts: a
        // stored 4 becomes 5 and is written back.
        if (showCount == 0) loadShowCount()
        showCount += 1
        val mmkv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // If the store cannot be opened, the increment is kept only in memory.
        mmkv?.encode(showCountKey, showCount)
        LogUtils.info(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + showCount)
    }

    fun recordClick(worker: AdWorker?) {
        if (!isRewardVideo(worker)) return
        // Goes through loadClickCount's day check, so the first click after a day change starts
        // again from 1.
        if (clickCount == 0) loadClickCount()
        clickCount += 1
        val mmkv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        mmkv?.encode(clickCountKey, clickCount)
        LogUtils.info(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + clickCount)
    }

    fun reportDelayed(worker: AdWorker?, value: String) {
        if (!isRewardVideo(worker)) return
        // The post time is logged now and the run time inside the task, so the two log lines show
        // the actual delay.
        val now = TimeUtils.getNowString()
        now?.let {
            LogUtils.info(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it)
        }
        // The report is sent 45 seconds later with the counters as they are then
        DelayedExecutor.postDelayed(Runnable {
            val laterTimestamp = TimeUtils.getNowString()
            laterTimestamp?.let {
                val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                LogUtils.info(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it)
            }

            // These defaults are reported when worker is null or S() returns null.
            var revenue = 0.0
            var keyword = ""
            var intValue = 0
            worker?.let {
                // A non-integer value such as "abc" or "12.5" is reported as 0 rather than failing
                // the report.
                intValue = try {
                    Integer.parseInt(value)
                } catch (ignored: Exception) {
                    0
                }

                // Read when the task runs, not when reportDelayed was called, so it reflects the
                // worker's state 45 seconds later.
                val materialBean: b? = it.S()
                materialBean?.let { material ->
                    revenue = material.d()
                    keyword = material.c()
                }
            }

            // Code 2 marks the delayed report, and reportAdEvent uses code 1.
            val eventJson = buildEventJson(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
            // A failing put is swallowed, and the event is still reported with whatever fields
            // were added before it.
            try {
                eventJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadClickCount())
                eventJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadShowCount())
                eventJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), revenue)
                eventJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), intValue)
                eventJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), keyword)
                // Only the delayed report includes the foreground page.
                eventJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), resolvePageName())
            } catch (ignored: Exception) {
            }
            EventReporter.report(StringDecoder.decode(byteArrayOf(), byteArrayOf()), eventJson)
        }, 45_000)
    }

    /**
     * Does the same extraction as reportDelayed, but synchronously and without the page field.
     */
    fun reportImmediate(worker: AdWorker?, s: String) {
        if (!isRewardVideo(worker)) return
        var revenue = 0.0
        var keyword = ""
        var intValue = 0
        worker?.let {
            intValue = try {
                Integer.parseInt(s)
            } catch (ignored: Exception) {
                0
            }

            val materialBean: b? = it.S()
            materialBean?.let { material ->
                revenue = material.d()
                keyword = material.c()
            }
        }
        reportAdEvent(revenue, intValue, keyword)
    }

    /**
     * Sent under reportKey, whereas reportDelayed passes its own decoded event name.
     */
    private fun reportAdEvent(d: Double, intValue: Int, s2: String) {
        val eventJson = buildEventJson(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
        try {
            eventJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadClickCount())
            eventJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadShowCount())
            eventJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), d)
            eventJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), intValue)
            eventJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), s2)
        } catch (ignored: Exception) {
        }
        EventReporter.report(reportKey, eventJson)
    }

    /**
     * Yields one of three values: the default when the app is in the background or has no top
     * activity, one value when the top activity's localClassName contains the decoded substring
     * (case-sensitive), and the other value for any other activity.
     */
    private fun resolvePageName(): String {
        var segment = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (AppUtils.isAppForeground()) {
            val activity = ActivityUtils.getTopActivity()
            if (activity?.localClassName?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false) == true) {
                segment = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else if (activity != null) {
                segment = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
        return segment
    }

    /**
     * Unlike loadClickCount, there is no day check here, so the show count keeps growing across
     * days.
     */
    private fun loadShowCount(): Int {
        if (showCount == 0) {
            val mmkv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (mmkv != null) {
                // An absent key yields 0, leaving the counter unloaded for the next call.
                showCount = mmkv.decodeInt(showCountKey, 0)
            }
        }
        return showCount
    }

    private fun loadClickCount(): Int {
        if (clickCount == 0) {
            val mmkv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (mmkv != null) {
                // The stored click count is only taken over on the same day
                val storedDay = mmkv.decodeString(dayKey, "")
                if (storedDay == DateUtils.getCurrentDate()) {
                    clickCount = mmkv.decodeInt(clickCountKey, 0)
                } else {
                    // On a different or missing stored day, today's date is saved and clickCount
                    // stays 0. For example, 7 clicks stored yesterday are dropped, and the next
                    // recordClick makes it 1.
                    mmkv.encode(dayKey, DateUtils.getCurrentDate())
                }
                LogUtils.info(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + clickCount + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + storedDay)
            }
        }
        return clickCount
    }

    private fun isRewardVideo(worker: AdWorker?): Boolean {
        // A null worker or any null along the chain compares unequal, so the result is false.
        return worker?.S()?.b()?.type == AdSourceType.REWARD_VIDEO.type
    }

    /**
     * Fills the two common fields. On a JSONException the trace is printed and the partly filled
     * object is still returned.
     */
    private fun buildEventJson(value: String, code: Int): JSONObject {
        val json = JSONObject()
        try {
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), code)
        } catch (ex1: JSONException) {
            ex1.printStackTrace()
        }
        return json
    }
}
