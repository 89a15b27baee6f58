/*
 * Answers yes/no questions about which distribution channel and brand the running build belongs
 * to. It compares the channel from ChannelUtil.getChannel, the account service's channel,
 * AppConfigKeys.brand and Build.MANUFACTURER against fixed decoded strings. Most checks read the
 * channel afresh on each call and keep no state of their own; the only shared state is the
 * whitelist list and the channel constant, both filled once during class initialization.
 * isAllowedChannel combines the whitelist with the five numbered channel groups. The brand helpers
 * either map the configured brand to strings or feed combined gates that also consult AppConfig
 * flags.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelUtil;
import unnamed.AppConfigKeys;
import unnamed.ServiceRouter;
import com.syvetor.vipgift.StringDecoder;

public class ChannelUtils {

    /**
     * Filled only by the static block below and not changed anywhere else in this class. Lookups
     * through contains compare strings one by one, and a duplicate entry would only repeat a
     * comparison.
     */
    private static final List<String> whitelist = new ArrayList<>();

    // Channels that are accepted without any further check
    static {
        // Twelve entries are added here. Java runs static initializers in textual order, so this
        // block finishes before the channel field below is assigned.
        whitelist.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelist.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelist.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelist.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelist.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelist.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelist.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelist.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelist.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelist.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelist.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelist.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The expected channel for isDefaultChannel. It is also the first value that
     * isPermittedChannel and isWhitelistedChannel accept, before any brand-specific checks.
     */
    public static final String channel = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The channel from ChannelUtil is the receiver of equals, so this relies on getChannel
     * returning a non-null string.
     */
    public static boolean isDefaultChannel(Context context){

        return ChannelUtil.getChannel(context).equals(channel);
    }

    /**
     * Returns true as soon as one source matches: the whitelist first, then the numbered groups in
     * the order One, Two, Three, Five, Four. Because of this short-circuit, a whitelisted channel
     * never reaches the group methods, so none of their log lines are written for it. A true
     * result from any group method also makes this method return true.
     */
    public static boolean isAllowedChannel(Context context){
        if (whitelist.contains(ChannelUtil.getChannel(context))){
            return true;
        }
        if (isBlockedChannelOne(context)) {
            return true;
        } else if (isBlockedChannelTwo(context)) {
             return true;
        } else if (isBlockedChannelThree(context)) {
              return true;
        } else if (isBlockedChannelFive(context)) {
              return true;
        } else if (isBlockedChannelFour(context)) {
             return true;
        }

        return false;
    }

    /**
     * Reads the channel once and compares it with eight decoded constants through a chain of ||,
     * which stops at the first match. On a match it logs a decoded message with the channel name
     * appended and returns true; otherwise it returns false without logging.
     */
    public static boolean isBlockedChannelOne(Context context) {
        String channelName = ChannelUtil.getChannel(context);
        if (channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName);
            return true;
        }
        return false;
    }

    /**
     * Same shape as group One, with its own eight constants. isFullyEnabled can call it up to
     * twice per call, so a matching channel may be logged twice.
     */
    public static boolean isBlockedChannelTwo(Context context) {
        String channelName = ChannelUtil.getChannel(context);
        if (channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName);
            return true;
        }
        return false;
    }

    /**
     * A single exact comparison against one decoded constant; unlike the group methods, it writes
     * no log.
     */
    public static boolean isNamedChannel(Context context){
        String channelName = ChannelUtil.getChannel(context);
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelName)) {
            return true;
        }
        return false;
    }
    /**
     * Eight constants like the other groups, but this group logs in both outcomes. Every call
     * therefore leaves a log line with the channel name, including each call from isAllowedChannel
     * that gets past groups One and Two.
     */
    public static boolean isBlockedChannelThree(Context context) {
        String channelName = ChannelUtil.getChannel(context);
        if (channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName);
            return true;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName);
        return false;
    }

    /**
     * Group Four is tried last in isAllowedChannel, after group Five. Since each group returns
     * true on its own, that order changes only which log lines appear, not the combined result.
     */
    public static boolean isBlockedChannelFour(Context context) {
        String channelName = ChannelUtil.getChannel(context);
        if (channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName);
            return true;
        }
        return false;
    }

    /**
     * Eight constants, and it logs only on a match, like groups One, Two and Four.
     */
    public static boolean isBlockedChannelFive(Context context) {
        String channelName = ChannelUtil.getChannel(context);
        if (channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName);
            return true;
        }
        return false;
    }

    /**
     * Maps AppConfigKeys.brand to a decoded string. It tries seven brand constants in order and
     * returns the value paired with the first exact match, or a decoded fallback when none match.
     * The context argument is not read, so any Context gives the same result, including the
     * application one passed by getBrandNameList.
     */
    public static String getBrandName(Context context) {
        String brandName = AppConfigKeys.brand;
        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Uses the same seven-way lookup on AppConfigKeys.brand as getBrandName, with its own result
     * strings and fallback, and takes no Context.
     */
    public static String getBrandLabel() {
        String brandName = AppConfigKeys.brand;
        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * True only when all four hold: isSpecialBrand, AppConfig's isFirstRun flag, channel group Two
     * and isTargetManufacturer. isFirstRun is read once into showGuide, so the logged value and
     * the returned one agree. The log line evaluates every check on each call, even though the
     * return expression stops at the first false one.
     */
    public static boolean isFullyEnabled(Context context){
        boolean showGuide = AppConfig.getInstance().isFirstRun();
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+isSpecialBrand()+StringDecoder.decode(new byte[]{}, new byte[]{})+showGuide+StringDecoder.decode(new byte[]{}, new byte[]{})+isBlockedChannelTwo(context)+StringDecoder.decode(new byte[]{}, new byte[]{})+isTargetManufacturer());
        return  isSpecialBrand() && showGuide && isBlockedChannelTwo(context) && isTargetManufacturer();
    }

    /**
     * consumeFirstRun is called before, and apart from, isVendorBrand, so it runs for every brand.
     * Moving it to the right of && would skip it whenever the brand check fails.
     */
    public static boolean isEnabledByConfig(){
        boolean consumed = AppConfig.getInstance().consumeFirstRun();
        return  isVendorBrand() && consumed;
    }

    /**
     * Exact match of AppConfigKeys.brand against six decoded constants, tried in order; any match
     * returns true.
     */
    public static boolean isSpecialBrand(){
        String brandName = AppConfigKeys.brand;
        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return true;
        }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return true;
        }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return true;
        }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return true;
        }
        else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return true;
        }
        else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return true;
        }
        return false;
    }

    /**
     * The first test is a prefix match, so any brand starting with that decoded string counts,
     * whatever follows it; the remaining four tests are exact matches. The brand is the receiver
     * of startsWith here, so it must not be null.
     */
    public static boolean isVendorBrand(){
        String brandName = AppConfigKeys.brand;
        if(brandName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return true;
        }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return true;
        }
        else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return true;
        }
        else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return true;
        }
        return false;
    }

    /**
     * Compares Build.MANUFACTURER, the device maker reported by Android, with one decoded
     * constant. String.equals is case-sensitive, so a value that differs only in letter case does
     * not match.
     */
    public static boolean isTargetManufacturer() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) .equals(Build.MANUFACTURER);
    }

    /**
     * Returns a new one-element ArrayList holding getBrandName for the context from
     * AppUtils2.getApplication. A caller can modify the list without affecting this class.
     */
    public static List<String> getBrandNameList() {
        List<String> list = new ArrayList<>();
        list.add(getBrandName(AppUtils2.getApplication()));
        return list;
    }

    /**
     * Only the one brand matched here is gated, by AppConfig's shouldShowGuide flag. Every other
     * brand gets true without reading that flag.
     */
    public static boolean isAllowedByConfig(){
        String brandName = AppConfigKeys.brand;
        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            boolean showGuide = AppConfig.getInstance().shouldShowGuide();
            if (showGuide){
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Requires agreement between two sources: the channel from ChannelUtil and the channel
     * reported by the account service obtained through ServiceRouter. First, for any brand, both
     * must equal the channel field. Then, only when the brand equals one of the two constants
     * tested next, five more pairs are tried; each needs the local channel to equal its first
     * constant and the service channel its second. Each match writes its own log line, and
     * anything else returns false.
     */
    public static boolean isPermittedChannel(Context context) {
        String channel = ChannelUtil.getChannel(context);
        String memberServiceChannel = ServiceRouter.getInstance().getAccountService().getChannel();
        // ChannelUtils.channel is qualified because the local variable named channel shadows the
        // static field.
        if (ChannelUtils.channel.equals(channel) && ChannelUtils.channel.equals(memberServiceChannel)) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        if (AppConfigKeys.brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || AppConfigKeys.brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(memberServiceChannel)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(memberServiceChannel)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(memberServiceChannel)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(memberServiceChannel)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(memberServiceChannel)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * A single-source counterpart of isPermittedChannel. Only the ChannelUtil channel is compared,
     * first against the channel field and then, for two brands, against five constants. The
     * account service is not consulted, and nothing is logged.
     */
    public static boolean isWhitelistedChannel(Context context) {
        String channel = ChannelUtil.getChannel(context);
        // Qualified for the same reason as in isPermittedChannel: the local channel hides the
        // static field.
        if (ChannelUtils.channel.equals(channel)) {
            return true;
        }
        if (AppConfigKeys.brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || AppConfigKeys.brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts from true and returns false only when the brand equals one of two constants and the
     * (local channel, service channel) pair matches one of five pairs. Any other brand, or an
     * unmatched pair, yields true. The else-if chain stops at the first matching pair, and every
     * matching branch returns the same false.
     */
    public static boolean isUnblockedChannel(Context context) {
        String channel = ChannelUtil.getChannel(context);
        String memberServiceChannel = ServiceRouter.getInstance().getAccountService().getChannel();
        if (AppConfigKeys.brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || AppConfigKeys.brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(memberServiceChannel)) {
                return false;
            }
            else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(memberServiceChannel)) {
                return false;
            }
            else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(memberServiceChannel)) {
                return false;
            }
            else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(memberServiceChannel)) {
                return false;
            }
            else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(memberServiceChannel)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Prefix test of AppConfigKeys.brand against one decoded constant; isVendorBrand opens with a
     * prefix test of the same kind.
     */
    public static boolean hasBrandPrefix() {
        return AppConfigKeys.brand.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
