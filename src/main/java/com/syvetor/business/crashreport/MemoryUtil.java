/*
 * Builds a text summary of the current process's memory and offers a helper that detaches the
 * input method manager from an activity. The constructor looks up the ActivityManager service,
 * stores this process id and finds a memory-info method by reflection. readMemoryInfo invokes that
 * method for the single id, and describeMemory turns the result, plus Java runtime and native heap
 * figures, into one string. If setup fails, the method stays null and describeMemory returns null.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 内存信息工具类
 */
public class MemoryUtil {
	
	/**
	 * Found by reflection in the constructor; it stays null if the lookup fails, and
	 * readMemoryInfo then returns null.
	 */
	private Method processMemoryInfoMethod = null;

	/** The ActivityManager in the android.app package provides a system
	 * service that interacts with and reports on the state of the OS.*/
	private ActivityManager activityManager = null;

	/** The process IDS of this process */
	private int[] processIds = null;
	
	/**
	 * 构造函数
	 * @param context 上下文
	 */
	public MemoryUtil(Context context) {
		try {
			// 获得系统提供的系统服务（ActivityManager）
			activityManager = context.getSystemService(ActivityManager.class);
			// Only the current process is queried, so the result array has a single element.
			processIds = new int[]{android.os.Process.myPid()};
			// Looks up a method by decoded class and method names taking one int[] parameter;
			// exceptions are swallowed and leave the fields null.
			processMemoryInfoMethod = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class [] {int[].class});
		} catch (Exception e) {
		}
	}

	/**
	 * 读取内存信息对象，这个函数确定你的应用占用了多少RAM
	 * @return 内存信息对象
	 */
	private Debug.MemoryInfo readMemoryInfo() {
		Debug.MemoryInfo memoryInfo = null;
		if (processMemoryInfoMethod != null) {
			try {
				Debug.MemoryInfo[] memoryInfoArray =
					(Debug.MemoryInfo[])processMemoryInfoMethod.invoke(activityManager, processIds);
				return memoryInfoArray[0];
			} catch (Exception e) {
			}
		}
		
		return memoryInfo;
	}

	/**
	 * 获得进程内存映象的描述信息
	 * @return 进程内存映象的描述串，或者为空
	 */
	public String describeMemory() {
		String memoryDescribeString = null; //The memory describe string
		Debug.MemoryInfo memoryInfo = readMemoryInfo();
		if (memoryInfo != null) {
			//Get the private and shared memory size for each of the process
			memoryDescribeString = StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.dalvikPss + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.dalvikSharedDirty + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.dalvikPrivateDirty + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.nativePss + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.nativeSharedDirty + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.nativePrivateDirty + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.otherPss + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.otherSharedDirty + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.otherPrivateDirty + StringDecoder.decode(new byte[]{}, new byte[]{});
			
			long totalMemSize = Runtime.getRuntime().totalMemory();
			long freeMemSize = Runtime.getRuntime().freeMemory();
			// Runtime figures are in bytes, and dividing by 1024 twice gives MiB, for example
			// 8388608 bytes becomes 8.0.
			memoryDescribeString = memoryDescribeString + StringDecoder.decode(new byte[]{}, new byte[]{}) + (totalMemSize / 1024f / 1024f) + StringDecoder.decode(new byte[]{}, new byte[]{});
			memoryDescribeString = memoryDescribeString + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((totalMemSize - freeMemSize) / 1024f / 1024f) + StringDecoder.decode(new byte[]{}, new byte[]{});
			// Free memory is divided only once, giving KiB: 8388608 bytes becomes 8192.0.
			memoryDescribeString = memoryDescribeString + StringDecoder.decode(new byte[]{}, new byte[]{}) + freeMemSize / 1024f + StringDecoder.decode(new byte[]{}, new byte[]{});
			// Shifting right by 10 divides bytes by 1024, for example 2097152 becomes 2048.
			long nativeHeapSize = Debug.getNativeHeapSize() >> 10;
			long nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize() >> 10;
			long nativeHeapFreeSize = Debug.getNativeHeapFreeSize() >> 10;
			
			memoryDescribeString = memoryDescribeString + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeHeapSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeHeapAllocatedSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeHeapFreeSize + StringDecoder.decode(new byte[]{}, new byte[]{});
			return memoryDescribeString;
		}

		return null;
	}
	
	/**
	 * 释放输入法对Activity的引用
	 * @param activity 上下文
	 */
	public static void releaseInputMethod(Activity activity){
		// A null activity makes this a no-op.
		if(activity == null){
			return;
		}
	
		int count = 0;
		// ++count runs before the test, so the body runs at most four times (count 1 to 4), and it
		// stops early once the field has been cleared.
		while (++count != 5){
			try {
				InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
				if (imm != null) {
					// getMethod throws rather than returning null when the method is absent, so a
					// failed lookup jumps to the catch and the next attempt.
					Method windowDismissed = InputMethodManager.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), IBinder.class);
					if (windowDismissed != null) {
						// Passes the decor view's window token to the looked-up method on the
						// manager.
						windowDismissed.invoke(imm, activity.getWindow().getDecorView().getWindowToken());
					}

					Field servedView = InputMethodManager.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
					if(servedView != null) {
						servedView.setAccessible(true);
						// Sets the decoded private field on the manager to null through
						// reflection, then breaks out of the retry loop.
						servedView.set(imm, null);
						break;
					}
				}
			} catch (Exception e) {
			}
		}
	}
}
