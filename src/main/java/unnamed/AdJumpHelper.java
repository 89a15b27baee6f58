/*
 * Routes a JSON payload string to whichever handler accepts it. dispatchPayload first reads an
 * optional nested object to set AdCore's dp value, record a statistics entry and optionally open
 * the host activity. It then tries two static methods looked up by reflection when the class
 * loads, and falls back to IntentRouter's handler chain only if neither returns true. The other
 * helpers copy values into Intent extras and assemble a payload string from a dp string and a JSON
 * data string.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.statistics.StatisticsHelper;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class AdJumpHelper {
    private static Method primaryJumpMethod;
    private static Method fallbackJumpMethod;

    static {
        // Each lookup has its own try, so if one class or method cannot be found only that Method
        // stays null and the other is still usable.
        try {
            Class<?> handlerClass = Class.forName(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            primaryJumpMethod = handlerClass.getMethod(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), new Class[]{Context.class, String.class});
        } catch (Exception e) {}
        try {
            Class<?> handlerClass = Class.forName(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            fallbackJumpMethod = handlerClass.getMethod(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), new Class[]{Context.class, String.class});
        } catch (Exception e) {}
    }

    public static void dispatchPayload(Context context, String payload) {
        try {
            // Any parse or field error is swallowed here, so the reflective handlers and the
            // router below still run even when the payload is not valid JSON.
            JSONObject jsonObject = new JSONObject(payload);
            JSONObject data = jsonObject.optJSONObject(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            if (data != null) {
                String dp = data.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(dp)) {
                    AdCore.setDp(dp);
                }
                StatisticsHelper.record(data.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
                boolean runClass = data.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), false);
                // The activity is started only when the flag is true and both the params and its
                // activity class exist; FLAG_ACTIVITY_NEW_TASK lets the start succeed when context
                // is not an Activity.
                if (runClass && AdCore.getParams() != null && AdCore.getParams().getActivityClass() != null) {
                    Intent intent = new Intent(context, AdCore.getParams().getActivityClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }

        } catch (Exception e) {

        }

        boolean handled = false;
        if (primaryJumpMethod != null) {
            try {
                // The null receiver means the target must be static; an exception from the call,
                // or a null return that fails unboxing, is swallowed and leaves handled false.
                handled = (boolean) primaryJumpMethod.invoke(null, context, payload);
            } catch (Exception e) {
            }
        }
        if (!handled) {
            if (fallbackJumpMethod != null) {
                try {
                    handled = (boolean) fallbackJumpMethod.invoke(null, context, payload);
                } catch (Exception e) {
                }
            }
        }
        if (!handled) { // 说明前面的processor没处理，则走通用处理器
            // The boolean returned by the chain is ignored, so a payload that no link accepts ends
            // silently.
            IntentRouter.dispatch(context, payload);
        }
    }

    public static void putPayloadExtra(Intent intent, JSONObject payload) {
        if(intent != null && payload != null) {
            intent.putExtra(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), payload.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 支持标题+摘要
     */
    public static void putExtras(Intent intent, String title, String summary) {
        // The summary extra is written only when a non-empty title was written, so a summary never
        // appears without a title.
        if(intent == null || TextUtils.isEmpty(title)) {
            return;
        }
        intent.putExtra(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), title);
        if(!TextUtils.isEmpty(summary)) {
            intent.putExtra(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), summary);
        }
    }

    public static String buildPayload(String dp, String data) {
        JSONObject o = new JSONObject();
        try {
            o.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), dp);
            // If data is not valid JSON the exception is caught after the first put, so the
            // returned string holds only the dp field.
            o.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), new JSONObject(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return o.toString();
    }


}
