/*
 * Remembers the last version number confirmed by a successful request, holding it in memory and in
 * the default MMKV store. requestUpdate asks for a target only when it is higher than that value.
 * Each listener carries its target, and only the success listener saves it, so after a failure a
 * later call with the same target tries again.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.android.volley.VolleyError
import com.syvetor.business.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.tencent.mmkv.MMKV
import org.json.JSONObject

object VersionCache {

    val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val versionKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    const val STATUS_NEG1 = -1

    const val STATUS_NEG2 = -2

    const val STATUS_NEG3 = -3

    const val STATUS_NEG4 = -4

    /**
     * -5 means "not loaded yet" and is also the stored default, so with nothing saved any target
     * above -5 triggers a request.
     */
    private var cachedVersion = -5

    private fun loadVersion(): Int {
        if (cachedVersion == -5) {
            val mmkv = MMKV.defaultMMKV()
            // If no MMKV instance is available the value stays -5, and storage is tried again on
            // the next call.
            cachedVersion = mmkv?.getInt(versionKey, -5) ?: -5
        }
        return cachedVersion
    }

    private fun saveVersion(version: Int) {
        cachedVersion = version
        val mmkv = MMKV.defaultMMKV()
        mmkv?.putInt(versionKey, version)
        LogUtils.info(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version)
    }

    fun requestUpdate(targetVersion: Int) {
        LogUtils.info(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + targetVersion + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loadVersion())
        // Targets equal to or below the known version are skipped. For example, a stored 3 with a
        // target of 3 sends nothing.
        if (targetVersion <= loadVersion()) {
            LogUtils.info(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        try {
            val queue = RequestQueueHolder.instance.getQueue()
            queue.requestVersion(targetVersion, VersionResponseListener(targetVersion), VersionErrorListener(targetVersion))
        } catch (e: Exception) {
            e.stackTrace
            LogUtils.warn(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e)
        }
    }

    private class VersionResponseListener(private val version: Int) : Response.Listener<JSONObject> {

        override fun onResponse(response: JSONObject) {
            handleResponse(response)
        }

        fun handleResponse(json: JSONObject) {
            LogUtils.info(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version)
            saveVersion(version)
        }
    }

    private class VersionErrorListener(private val version: Int) : Response.ErrorListener {

        /**
         * Nothing is saved here, so the stored version stays unchanged.
         */
        override fun onErrorResponse(error: VolleyError) {
            LogUtils.error(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version)
        }
    }
}
