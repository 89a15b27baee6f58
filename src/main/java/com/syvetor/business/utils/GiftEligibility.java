/*
 * Decides whether the current user may claim a red packet, using open counters and a JSON rule
 * list kept in SpHelper's second preferences. checkEligibility reads the stored consecutive-day
 * count, today's open count, a stored day string and the rules. It picks the rule whose c equals
 * the last character of the device ID and gets the gap that DateUtils.daysBetween returns for
 * today's formatted date and the stored day. When isRecord is true it first updates and saves the
 * counters for this open. It then passes the rule's two numbers and the counters to canClaim,
 * which maps each supported pair to a condition.
 */
package com.syvetor.business.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.List;

import unnamed.GiftRule;

/**
 * Determines whether a user qualifies for the red packet, using a deterministic
 * rule driven by the last character of the device ID.
 */
public class GiftEligibility {

    public static boolean checkEligibility(boolean isRecord) {
        SpHelper spHelper = SpHelper.openSecondPrefs(AppUtils2.getApplication());
        int consecutiveAppDays = spHelper.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);//连续多天都打开
        int openTimesInTheDay = spHelper.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        String curDay = spHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String rulesJsonString = spHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + consecutiveAppDays + StringDecoder.decode(new byte[]{}, new byte[]{}) + openTimesInTheDay + StringDecoder.decode(new byte[]{}, new byte[]{}) + curDay);
        LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rulesJsonString);

        // Any missing value (the -1 or empty defaults) gives false before parsing, so a first run
        // with nothing stored is never eligible.
        if ((TextUtils.isEmpty(curDay) || consecutiveAppDays == -1 || openTimesInTheDay == -1 || TextUtils.isEmpty(rulesJsonString))) {
            LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        try {
            // Malformed JSON throws and lands in the catch below, which also ends in false.
            List<GiftRule> rules = JSON.parseArray(rulesJsonString, GiftRule.class);

            if (rules == null) {
                LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            String devId = RequestParamBuilder.getDeviceId(AppUtils2.getApplication());
            if (TextUtils.isEmpty(devId)) {
                LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            //获取deviceId的最后一位
            String tailOfDeviceId = devId.substring(devId.length() - 1);
            Integer openedDays = null;
            Integer openedTimes = null;
            // Because of the break, the first matching rule wins and later entries for the same
            // character are ignored.
            for (GiftRule rule : rules) {
                if (tailOfDeviceId.equals(rule.c)) {
                    openedDays = rule.a;
                    openedTimes = rule.b;
                    LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rule.c + StringDecoder.decode(new byte[]{}, new byte[]{}) + openedDays + StringDecoder.decode(new byte[]{}, new byte[]{}) + openedTimes);
                    break;
                }
            }

            // They are still null when no rule matched the tail; this check also keeps canClaim's
            // int parameters from being unboxed from null.
            if (openedDays == null || openedTimes == null) {
                return false;
            }

            String todayDate2Format = DateUtils.formatDate(new Date());
            int consecutiveDays = DateUtils.daysBetween(todayDate2Format, curDay);

            LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + todayDate2Format + StringDecoder.decode(new byte[]{}, new byte[]{}) + curDay + StringDecoder.decode(new byte[]{}, new byte[]{}) + consecutiveDays);

            // A -1 gap returns false before any counter is written, so this open is not recorded.
            if (consecutiveDays == -1) {
                //上一次不是连续打开
                LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            if (isRecord) {
                // If the stored streak already equals gap + 1, only today's count rises. For
                // example, stored 1 with gap 0 gives 1 == 0 + 1, and the count goes from 3 to 4.
                // Otherwise the streak is rewritten to gap + 1, so gap 1 stores 2, and today's
                // count restarts at 1. The assignment inside putInt also updates the local that
                // canClaim receives.
                if (consecutiveAppDays == consecutiveDays + 1) {
                    //上一次和这一次连续打开
                    openTimesInTheDay++;
                } else {
                    //上一次和这一次没有连续打开
                    spHelper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), consecutiveAppDays = consecutiveDays + 1);
                    openTimesInTheDay = 1;//重新计数
                }
                //保存当次数据
                spHelper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), openTimesInTheDay);
                spHelper.commitEdits();
                LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + openTimesInTheDay + StringDecoder.decode(new byte[]{}, new byte[]{}) + consecutiveAppDays);
            }

            // With isRecord false the stored counters are judged as they are, so the check can be
            // repeated without counting an extra open.
            boolean canGetRedBag = canClaim(openedDays, openedTimes, consecutiveAppDays, openTimesInTheDay);
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + canGetRedBag);
            return canGetRedBag;


        } catch (Exception e) {
            // Any exception ends in false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each of the rule pair's values (openedDays, openTimes) selects a condition when it is 0, 1
     * or 2. For openedDays, 0 needs consecutiveOpenDays > 1, 1 needs exactly 1 and 2 ignores it.
     * For openTimes, 0 needs openTimeInADay > 1, 1 needs exactly 1 and 2 ignores it. Any other
     * pair returns false. For example, pair (1, 0) with counters 1 and 3 returns true, while
     * counters 2 and 3 return false.
     */
    public static boolean canClaim(int openedDays, int openTimes, int consecutiveOpenDays, int openTimeInADay) {
        if (openedDays == 0 && openTimes == 0) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (consecutiveOpenDays > 1 && openTimeInADay > 1) {
                return true;
            }
        } else if (openedDays == 0 && openTimes == 1) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (consecutiveOpenDays > 1 && openTimeInADay == 1) {
                return true;
            }
        } else if (openedDays == 0 && openTimes == 2) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (consecutiveOpenDays > 1) {
                return true;
            }
        } else if (openedDays == 1 && openTimes == 0) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (consecutiveOpenDays == 1 && openTimeInADay > 1) {
                return true;
            }
        } else if (openedDays == 1 && openTimes == 1) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (consecutiveOpenDays == 1 && openTimeInADay == 1) {
                return true;
            }
        } else if (openedDays == 1 && openTimes == 2) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (consecutiveOpenDays == 1) {
                return true;
            }
        } else if (openedDays == 2 && openTimes == 0) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (openTimeInADay > 1) {
                return true;
            }
        } else if (openedDays == 2 && openTimes == 1) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (openTimeInADay == 1) {
                return true;
            }
        } else if (openedDays == 2 && openTimes == 2) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }


        return false;
    }
}
