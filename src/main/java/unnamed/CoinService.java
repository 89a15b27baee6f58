package unnamed;

import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The user's coins: task settings, adding and spending coins (with or without the ad that earned them),
 * the coin records and the cash-outs.
 */
public interface CoinService {
    void getCoinConfigList(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener errorListener);

    void getCoinConfig(String taskId, CallBackListener<CoinConfig> listener, CallBackErrorListener errorListener);

    void operateCoin(String changeType, int count, Double customCoin, CallBackListener<OperateCoinInfo> listener,
                     CallBackErrorListener errorListener);

    void operateCoinWithAd(String changeType, int count, Double customCoin, String adType,
                           CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener);

    void getUserCoinInfo(String field, CallBackListener<UserCoinInfo> listener, CallBackErrorListener errorListener);

    void getCoinRecord(String field, int page, CallBackListener<JSONObject> listener, CallBackErrorListener errorListener);

    void getCoinArray(String preDay, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void getCoinArrayByType(String preDay, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void getCoinArrayByRule(String preDay, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void withdrawByWx(String field, String total, CallBackListener<CommonResp> listener,
                      CallBackErrorListener errorListener);

    void withdraw(int type, String field, String total, CallBackListener<CommonResp> listener,
                  CallBackErrorListener errorListener);
}
