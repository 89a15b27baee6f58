/*
 * Holds the crash notification id used by CrashReportDialog to cancel the notification, and a
 * decoded configuration key.
 */
package com.syvetor.business.crashreport;

/**
 * 常用变量
 */
public class CrashReportConstants {
	public static final int NOTIFICATION_ID = 1008;
	public static final String CONFIG_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
}
