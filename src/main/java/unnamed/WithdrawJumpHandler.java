/*
 * Opens the withdraw screen through ISupportService when the JSON jump params carry a matching
 * jump type. canHandle parses the params, compares one field with a decoded expected value and, on
 * a match, calls launchWithdrawActivity. It returns true after that call, and false for any other
 * type or any exception.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceManager;

import org.json.JSONObject;

public class WithdrawJumpHandler extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String jumpParams) {
        long l1=System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(jumpParams);
            String jumpType = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An absent key reads as an empty string, which TextUtils.isEmpty turns into a decline
            // before any comparison.
            if (!TextUtils.isEmpty(jumpType) && jumpType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ISupportService supportService = ServiceManager.getService(ISupportService.class);
                supportService.launchWithdrawActivity(context);
            } else {
                long l2=System.currentTimeMillis();
                if(l2-l1>1688036442964L)System.out.println((l2-l1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        } catch (Exception e) {
            // Parse, lookup and launch failures print a stack trace and return false.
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
