/*
 * Opens a configured activity when the JSON jump params carry a matching jump type. canHandle
 * parses the params, compares one string field with a decoded expected value, and on a match
 * starts the activity class held by CoreParamsHolder in a new task. Every exit measures the
 * elapsed time and prints it only when it passes a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.CoreParamsHolder;

import org.json.JSONObject;

public class ActivityJumpHandler extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String jumpParams) {
        long l1=System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(jumpParams);
            String jumpType = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A match returns true even when CoreParamsHolder has no params or no activity class,
            // so the jump is claimed without starting anything.
            if (!TextUtils.isEmpty(jumpType) && jumpType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if(CoreParamsHolder.getParams() != null && CoreParamsHolder.getParams().getJumpActivityClass() != null){
                    Intent target = new Intent(context, CoreParamsHolder.getParams().getJumpActivityClass());
                    // NEW_TASK lets the start succeed from a non-activity context.
                    target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(target);
                }
            } else {
                long l2=System.currentTimeMillis();
                if(l2-l1>1688036442965L)System.out.println((l2-l1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        } catch (Exception e) {
            // Malformed JSON and start failures both land here and report false.
            long l2=System.currentTimeMillis();
            if(l2-l1>1688036442965L)System.out.println((l2-l1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        long l2=System.currentTimeMillis();
        if(l2-l1>1688036442965L)System.out.println((l2-l1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

}
