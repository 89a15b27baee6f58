/*
 * Activity shown after a crash that lets the user send or skip the stored report. onCreate reads
 * the report reference from an intent extra, wires the two buttons and cancels the crash
 * notification by its shared id. Sending starts a CrashReporter send thread on the application
 * context and closes the activity at once.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CrashReportDialog extends Activity {

	private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

	String crashContent = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_crash);
		
		// When the extra is missing, finish is requested, but onCreate still goes on to wire the
		// buttons and cancel the notification.
		crashContent = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if(crashContent == null){
			finish();
		}
		
		Button btn_send_report = (Button) findViewById(R.id.sure_report);
		Button btn_cancel_report = (Button) findViewById(R.id.cancel_report);
		
		btn_send_report.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendReport();
				// The analytics helper records the click after the action has run.
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		
		btn_cancel_report.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closeDialog();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		
		cancelNotification();
	}

	/**
	 * 取消崩溃通知
	 */
	protected void cancelNotification() {
		NotificationManager notificationManager = getSystemService(NotificationManager.class);
		notificationManager.cancel(CrashReportConstants.NOTIFICATION_ID);
	}
	
	/**
	 * 发送崩溃日志
	 */
	private void sendReport(){
		try {
			CrashReporter reporter = CrashReporter.getInstance();
			// ReportSendThread is an inner class, so it must be created through the reporter
			// instance; the intent extra is passed to it as the file name.
			CrashReporter.ReportSendThread sendThread = reporter.new ReportSendThread();
			sendThread.setFileName(crashContent);
			// The application context is used because the thread outlives this activity, which
			// finishes right after.
			sendThread.setContext(getApplicationContext());
			sendThread.start();
		} catch (Exception e) {
			// Errors are only logged, and the activity still finishes.
			Logger.error(LOG_TAG, "", e);
		}
		finish();
	}
	
	/**
	 * 关闭对话框
	 */
	private void closeDialog(){
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		crashContent = null;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PushAutoTrackHelper.onNewIntent(this, intent);
	}
}
