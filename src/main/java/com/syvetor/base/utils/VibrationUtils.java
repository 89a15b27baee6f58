/*
 * Starts device vibration through the Vibrator system service, either for a single duration or
 * from an on/off pattern.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Vibrator;

import com.syvetor.vipgift.StringDecoder;

public class VibrationUtils {

    public static void vibrate3(Context context,long milliseconds) {
        Vibrator vibrator = context.getSystemService(Vibrator.class);
        vibrator.vibrate(milliseconds);
    }

    public static void vibrate2(Context context,long[] pattern, boolean isRepeat, int repeatTimes) {
        Vibrator vibrator = context.getSystemService(Vibrator.class);
        int repeatIndex = -1; // 重复振动的开始位置，如果不重复振动，设置为-1
        if (isRepeat) {
            // repeatTimes is passed as the pattern index where repetition restarts, and a
            // repeating pattern runs until it is cancelled.
            repeatIndex = repeatTimes;
        }
        vibrator.vibrate(pattern, repeatIndex);
    }

}
