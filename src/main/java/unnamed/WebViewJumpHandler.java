/*
 * Opens an in-app web page when the JSON jump params carry a matching jump type and a nested
 * source object. canHandle copies a long run of fields from that object into Intent extras and
 * adds a statistics extra built from the path and two scene strings. It then picks one of two web
 * activities by the style number and starts it in a new task. It returns true once startActivity
 * returns, and false for a wrong type, a missing nested object or any exception.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.statistics.StatisticsHelper;

import org.json.JSONObject;

public class WebViewJumpHandler extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String jumpParams) {
        long l1=System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(jumpParams);
            String jumpType = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The nested object is read before the type check but used only once the type matches.
            JSONObject jumpSrc = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(jumpType) && jumpType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (null != jumpSrc) {
                    // optInt gives 0 when the style key is missing or not numeric, which selects
                    // the default activity below.
                    int style = jumpSrc.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The target class is set only after all extras are in place, chosen at the
                    // end from style.
                    Intent intent = new Intent();
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), style);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jumpSrc.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    // The path is kept in a local because it is stored as an extra and also feeds
                    // the statistics extra and AdJumpHelper.putExtras.
                    String path = jumpSrc.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
                    // Each boolean extra has its own default for a missing key: true here and
                    // false on the next two lines. The receiving activity therefore always gets a
                    // definite value.
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jumpSrc.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jumpSrc.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jumpSrc.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    // String extras copied with optString become an empty string, not null, when
                    // the key is missing.
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jumpSrc.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jumpSrc.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jumpSrc.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jumpSrc.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jumpSrc.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jumpSrc.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jumpSrc.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jumpSrc.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jumpSrc.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jumpSrc.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jumpSrc.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jumpSrc.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jumpSrc.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jumpSrc.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jumpSrc.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                    // Both scene strings are stored as extras and are also combined into a
                    // SceneAdPath for the statistics extra.
                    String ps = jumpSrc.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String jt = jumpSrc.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), ps);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jt);
                    // The statistics extra comes from the path plus the scene pair, so changing
                    // any of the three changes this value too.
                    String s = StatisticsHelper.buildSceneAdExtra(path, new SceneAdPath(ps, jt));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), s);
                    // setFlags replaces every flag on this fresh intent with NEW_TASK, which lets
                    // the start succeed from a non-activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // This optBoolean has no explicit default, so a missing key gives false.
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),jumpSrc.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    AdJumpHelper.putPayloadExtra(intent, jumpSrc);
                    AdJumpHelper.putExtras(intent,StringDecoder.decode(new byte[]{}, new byte[]{}),path);
                    // Only style 1 uses the style-one activity. A style of 0, 2 or any other value
                    // opens CommonWebViewActivity.
                    if (style == 1) {
                        intent.setClass(context, CommonWebViewStyle1Activity.class);
                        // These two false extras are written only for the style-one activity.
                        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    } else {
                        String pageType = jumpSrc.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        intent.setClass(context, CommonWebViewActivity.class);
                    }
                    // An unresolvable activity or other start failure throws into the catch below
                    // and reports false.
                    context.startActivity(intent);
                } else {
                    // A matching type without the nested object is declined.
                    long l2=System.currentTimeMillis();
                    if(l2-l1>1688036442964L)System.out.println((l2-l1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
            } else {
                long l2=System.currentTimeMillis();
                if(l2-l1>1688036442964L)System.out.println((l2-l1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            long l2=System.currentTimeMillis();
            if(l2-l1>1688036442964L)System.out.println((l2-l1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        long l2=System.currentTimeMillis();
        if(l2-l1>1688036442964L)System.out.println((l2-l1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

}
