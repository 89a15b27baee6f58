/*
 * Opens a general dialog through ISupportService when the JSON jump params carry a matching jump
 * type. canHandle parses the params, checks the type and pulls out a nested object. From that
 * object it reads an alert type, an icon URL and two path strings, and passes them with a
 * SceneAdPath to LaunchGeneralDialog. It returns true only after that call returns.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceManager;

import org.json.JSONObject;

public class GeneralDialogJumpHandler extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String jumpParams) {
        long l1=System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(jumpParams);
            String jumpType = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(jumpType) && jumpType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                JSONObject jumpSrc = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A matching type without the nested object is declined rather than launched with
                // empty values.
                if (null == jumpSrc) {
                    long l2=System.currentTimeMillis();
                    if(l2-l1>1688036442965L)System.out.println((l2-l1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                // Missing keys fall back to JSON defaults: 0 for the alert type and an empty
                // string for the three strings. For example, a nested object holding only an icon
                // URL still launches, with alert type 0 and an empty path.
                int alertType = jumpSrc.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String iconUrl = jumpSrc.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String scene = jumpSrc.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String dof = jumpSrc.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                SceneAdPath adPath = new SceneAdPath(scene,dof);
                // Exceptions from the service lookup or the launch are caught below and become
                // false.
                ServiceManager.getService(ISupportService.class).LaunchGeneralDialog(context, alertType, iconUrl, adPath);
            } else {
                long l2=System.currentTimeMillis();
                if(l2-l1>1688036442965L)System.out.println((l2-l1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        } catch (Exception e) {
            // Failures print a stack trace before declining.
            e.printStackTrace();
            long l2=System.currentTimeMillis();
            if(l2-l1>1688036442965L)System.out.println((l2-l1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        long l2=System.currentTimeMillis();
        if(l2-l1>1688036442965L)System.out.println((l2-l1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

}
