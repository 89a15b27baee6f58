/*
 * Reads a crash-detection switch from the default SharedPreferences and starts or stops the crash
 * reporter to match it. register stores the context, subscribes this object to preference changes
 * and, when the switch is on or unset, calls startReporting. startReporting hands CrashReporter
 * the report Uri, the notification mode and a resource bundle, then calls init and sends pending
 * reports. Later changes to that one key restart reporting or restore the default handler.
 * register must run first, since it sets prefs, which the change callback reads.
 */
package com.syvetor.business.crashreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class CrashReportConfig implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	protected static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
	
	/**
	 * Bundle keys under which buildReportConfig stores resource ids for the crash notification and
	 * dialog.
	 */
	public static final String KEY_NOTIF_ICON = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_NOTIF_TICKER = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_NOTIF_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_NOTIF_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_DIALOG_ICON = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_DIALOG_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_DIALOG_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_EXTRA_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_EXTRA_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_EXTRA_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
	
	/**
	 * 是否开启崩溃检测
	 */
	private static final String KEY_ENABLED = StringDecoder.decode(new byte[]{}, new byte[]{});
	
	private Context appContext = null;
	SharedPreferences prefs = null;
	
	/**
	 * 注册上下文，添加崩溃检测
	 * @param context 上下文
	 */
	public void register(Context context){
		appContext = context;
		
		prefs = PreferenceManager.getDefaultSharedPreferences(appContext
				.getApplicationContext());
		// SharedPreferences holds its listeners weakly, so this object must stay referenced
		// elsewhere for callbacks to keep arriving.
		prefs.registerOnSharedPreferenceChangeListener(this);
		boolean enabled = false;
		try {
			// The default true turns detection on when nothing is stored; if reading throws, for
			// example because the key holds another type, enabled stays false.
			enabled = prefs.getBoolean(KEY_ENABLED, true);
		} catch (Exception e){
		}
		if(enabled){
			startReporting();
		} else {
			Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + appContext.getPackageName() 
					+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	/**
	 * 初始化错误报告
	 */
	private void startReporting() {
		Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + appContext.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
		CrashReporter reporter = CrashReporter.getInstance();
		reporter.setReportUri(getReportUri());
		reporter.setInteractionMode(getInteractionMode());
		reporter.setConfigBundle(buildReportConfig());
		reporter.init(appContext.getApplicationContext());
		// The three settings are applied before init, and leftover reports are sent only after
		// init has run.
		reporter.sendPendingReports();
	}
	
	public Uri getReportUri(){
		// The Uri is a decoded prefix, the authority and a decoded suffix joined together.
		return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + getAuthority() + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}
	
	public String getAuthority(){
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}
	
	ReportingInteractionMode getInteractionMode(){
		// Fixed to NOTIFICATION mode, which matches the notification keys filled in
		// buildReportConfig.
		return ReportingInteractionMode.NOTIFICATION;
	}

	/**
	 * 构建报表bundle参数
	 * @return 报表bundle参数
	 */
	public Bundle buildReportConfig() {
		// The values are resource ids, not texts: system drawables for the icons and app string
		// resources for the text.
		Bundle config = new Bundle();
		config.putInt(KEY_NOTIF_ICON, android.R.drawable.stat_notify_error);
		config.putInt(KEY_NOTIF_TICKER, R.string.crash_notif_ticker_text);
		config.putInt(KEY_NOTIF_TITLE, R.string.crash_notif_title);
		config.putInt(KEY_NOTIF_TEXT, R.string.crash_notif_text);
		config.putInt(KEY_DIALOG_ICON, android.R.drawable.ic_dialog_info);
		config.putInt(KEY_DIALOG_TITLE, R.string.crash_dialog_title);
		config.putInt(KEY_DIALOG_TEXT, R.string.crash_dialog_text);
		return config;
	}

	/**
	 * 当前记录改变时的回调
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Only the enable key is handled, and the value is read through the stored prefs rather
		// than the sharedPreferences argument.
		if (KEY_ENABLED.equals(key)) {
			Boolean enabled = false;
			try {
				enabled = prefs.getBoolean(KEY_ENABLED, true);
			} catch (Exception e) {
			}
			// Turning the switch on calls startReporting again, repeating init; turning it off
			// asks CrashReporter to restore the default handler.
			if (enabled) {
				startReporting();
			} else {
				CrashReporter.getInstance().restoreDefaultHandler();
			}
		}
	}
}
