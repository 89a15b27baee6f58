/*
 * Sends one fixed event: reportEvent builds a JSON object holding a decoded string and code 26,
 * then passes it to EventReporter under tag.
 */
package com.syvetor.business.statistics

import com.syvetor.business.utils.EventReporter
import com.syvetor.vipgift.StringDecoder
import org.json.JSONException
import org.json.JSONObject

object StatReporter {

    private val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    fun reportEvent() {
        val eventJson = buildEventJson(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 26)
        EventReporter.report(tag, eventJson)
    }

    /**
     * A JSONException is only printed, and the partly filled object is still reported.
     */
    private fun buildEventJson(value: String, code: Int): JSONObject {
        val json = JSONObject()
        try {
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), code)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }
}
