/*
 * Runs a user's coin and withdrawal requests against remote endpoints and returns each parsed
 * answer through caller-supplied listeners. Each public method wraps its request in
 * runWhenLoggedIn. That helper runs the request at once when a user id is already known. Otherwise
 * it first starts a login and runs the request when that login reports back, whether it succeeded
 * or failed. Requests go through two controllers that are built once with the singleton. Their
 * replies are parsed with fastjson or org.json and passed to deliverResult or deliverError, which
 * hand the listener call to ThreadUtils2.runOnMainThread. Withdrawals add a second gate: without a
 * bound WeChat or Alipay account, that login is started first and the withdrawal is sent only from
 * its success callback.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.AdCacheManager;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;
import com.telmeno.core.support.functions.withdraw.controller.WithdrawNetController;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Single shared implementation of CoinService, reached only through getInstance because no
 * constructor is exposed; all state is the two controller fields, created when the instance is
 * built and reused for every request afterwards.
 */
public class CoinServiceImpl implements CoinService {
    /**
     * Initialization-on-demand holder: the JVM initializes this nested class the first time
     * getInstance reads it, so the instance and its controllers are built exactly once, on that
     * first call, with no explicit locking.
     */
    private static class SingletonHolder {
        private static final CoinServiceImpl instance = new CoinServiceImpl();
    }

    /**
     * Returns the holder's instance; the first call is the one that runs the field initializers
     * below, so AdCore must already be able to supply a context by then.
     */
    public static CoinServiceImpl getInstance() {
        long methodStartTime = System.currentTimeMillis();
        
        CoinServiceImpl instance = SingletonHolder.instance;
        
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }
    /**
     * Controller for coin configuration, coin operations, coin records, user coin info and the
     * coin list; it receives AdCore.getContext() once, when the singleton is constructed.
     */
    private final SecureApiRequest coinController = new SecureApiRequest(AdCore.getContext());
    /**
     * Controller for the typed and rule-based coin arrays and for both withdrawal requests; like
     * coinController, it is built once with the context current at construction.
     */
    private final WithdrawNetController withdrawController = new WithdrawNetController(AdCore.getContext());

    /**
     * Gate used by every public method. If ServiceLocator finds no IUserService, the task is never
     * run and neither listener of the caller is ever called. If a user with an id is cached, the
     * task runs synchronously on the caller's thread; otherwise it runs later from a login
     * callback.
     */
    private void runWhenLoggedIn(Runnable task) {
        long methodStartTime = System.currentTimeMillis();
        
        IUserService userService = ServiceLocator.get(IUserService.class);
        if (userService != null) {
            WxUserLoginResult user = userService.getWxUserInfo();
            // A cached user object without an id counts as not logged in, same as no user at all,
            // so both cases trigger loginByAdHead.
            if (user == null || user.getUserId() == null) {
                 // Both callbacks run the same task, so the request is sent even when the login
                 // fails; any problem then surfaces only through the request's own error listener,
                 // not through this login.
                 userService.loginByAdHead(
                        login -> runOnLoginSuccess(task, login),
                        error -> runOnLoginFailure(task, error));
            } else {
                // Already logged in: the request starts before runWhenLoggedIn returns, so the
                // caller's listener may still be invoked later, once the network reply arrives.
                task.run();
            }
        }
        
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ignores the login error entirely and only runs the captured task; nothing about the failure
     * reaches the caller's listeners.
     */
    private static void runOnLoginFailure(Runnable task, VolleyError error) {
        long methodStartTime = System.currentTimeMillis();
        
        // 登陆失败时仍然执行任务
        task.run();
        
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the captured task; the login result is not passed on, so the task keeps using the
     * arguments it captured when it was created.
     */
    private static void runOnLoginSuccess(Runnable task, WxUserLoginResult login) {
        long methodStartTime = System.currentTimeMillis();
        
        // 登陆成功后再执行任务
        task.run();
        
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the parameterless config-list request; note the parameter order here is error listener
     * first, the reverse of the public getCoinConfigList, so callers must swap them as
     * getCoinConfigList does.
     */
    private void requestCoinConfigList(final CallBackErrorListener errorListener,
            final CallBackListener listener) {
        long methodStartTime = System.currentTimeMillis();

        // Volley success callback; it only forwards to handleResponse so the parsing lives in one
        // named method.
        coinController.postRequest(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject msg) {
                long innerMethodStartTime = System.currentTimeMillis();

                handleResponse(msg);

                long innerMethodDuration = System.currentTimeMillis() - innerMethodStartTime;
                if (innerMethodDuration > 1688036443277L) {
                    System.out.println(innerMethodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Reads the string value under the decoded key and lets fastjson parse it into a list
            // of CoinConfig, then posts that list to the success listener.
            public void handleResponse(JSONObject msg) {
                long innerMethodStartTime = System.currentTimeMillis();
                
                // optString yields a string even when the key is absent, so whatever fastjson
                // returns for that string is what the listener receives.
                List<CoinConfig> config = JSON.parseArray(msg.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), CoinConfig.class);
                deliverResult(config, errorListener, listener);
                
                long innerMethodDuration = System.currentTimeMillis() - innerMethodStartTime;
                if (innerMethodDuration > 1688036443277L) {
                    System.out.println(innerMethodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long innerMethodStartTime = System.currentTimeMillis();
                
                deliverError(error, errorListener);
                
                long innerMethodDuration = System.currentTimeMillis() - innerMethodStartTime;
                if (innerMethodDuration > 1688036443277L) {
                    System.out.println(innerMethodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry for the whole config list; defers the request through runWhenLoggedIn and
     * reorders the listeners into requestCoinConfigList's error-first signature.
     */
    @Override
    public void getCoinConfigList(final CallBackListener<List<CoinConfig>> listener,
            final CallBackErrorListener errorListener) {
        long methodStartTime = System.currentTimeMillis();

        runWhenLoggedIn(() -> requestCoinConfigList(errorListener, listener));
        
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fetches the config of one task: taskId is passed to postWithField and the reply is parsed as
     * a single CoinConfig instead of a list.
     */
    private void requestCoinConfig(final String taskId, final CallBackErrorListener errorListener,
            final CallBackListener listener) {
        long methodStartTime = System.currentTimeMillis();

        // Same success and error shape as requestCoinConfigList, differing only in the controller
        // call and in parsing one object.
        coinController.postWithField(taskId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject msg) {
                long innerMethodStartTime = System.currentTimeMillis();

                handleResponse(msg);

                long innerMethodDuration = System.currentTimeMillis() - innerMethodStartTime;
                if (innerMethodDuration > 1688036443278L) {
                    System.out.println(innerMethodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void handleResponse(JSONObject msg) {
                long innerMethodStartTime = System.currentTimeMillis();
                
                // Parses the string under the decoded key as one CoinConfig object; the result
                // goes to the listener without any null check.
                CoinConfig config = JSON.parseObject(
                        msg.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), CoinConfig.class);
                deliverResult(config, errorListener, listener);
                
                long innerMethodDuration = System.currentTimeMillis() - innerMethodStartTime;
                if (innerMethodDuration > 1688036443278L) {
                    System.out.println(innerMethodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long innerMethodStartTime = System.currentTimeMillis();
                
                deliverError(error, errorListener);
                
                long innerMethodDuration = System.currentTimeMillis() - innerMethodStartTime;
                if (innerMethodDuration > 1688036443278L) {
                    System.out.println(innerMethodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry for a single task's config; taskId is captured by the lambda, so the value
     * given here is the one sent even if the login step delays the request.
     */
    @Override
    public void getCoinConfig(final String taskId,
            final CallBackListener<CoinConfig> listener,
            final CallBackErrorListener errorListener) {
        long methodStartTime = System.currentTimeMillis();

        runWhenLoggedIn(() -> requestCoinConfig(taskId, errorListener, listener));
        
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Coin change tied to an ad: adType doubles as the event id used to look up cached ad
     * statistics, and the presence of those statistics decides which of two endpoints is called.
     */
    @Override
    public void operateCoinWithAd(final String changeType,
            final int count,
            final Double customCoin,
            String adType,
            final CallBackListener<OperateCoinInfo> listener,
            final CallBackErrorListener errorListener) {
        long methodStartTime = System.currentTimeMillis();

        final String eventId = adType;
        // The cache lookup runs before the null check on eventId, so it is called with whatever
        // adType the caller passed, null included.
        final StatisticsAdBean statisticsAd = AdCacheManager.getInstance().getStatisticsBean(eventId);

        // Either a null event id or a cache miss falls back to the endpoint that carries no ad
        // fields.
        if (eventId == null || statisticsAd == null) {
            // 没有广告信息时，不带广告参数操作金币
            runWhenLoggedIn(() -> operateCoinRemote(changeType, count, customCoin, errorListener, listener));
        } else {
            // All ad fields are read here, before runWhenLoggedIn, so the request uses the
            // statistics as they were at call time even if the cache changes while login is
            // pending.
            final String placementId = statisticsAd.getPlacementId();
            // The position type is turned into a string, so a numeric type such as 3 is sent as
            // "3".
            final String adPositionType = String.valueOf(statisticsAd.getAdPositionType());
            final double trueEcpm = statisticsAd.getTrueEcpm();
            final String sourceId = statisticsAd.getSourceId();
            final String adPosId = statisticsAd.getAdPosId();
            // Arguments are matched by position, not by name: eventId fills the parameter called
            // placementId, placementId fills positionId, adPositionType fills positionType,
            // sourceId fills source and adPosId fills subSource, with trueEcpm second among them.
            runWhenLoggedIn(() -> operateCoinWithAdInfo(changeType, count, customCoin, eventId, trueEcpm, placementId,
                    adPositionType, sourceId, adPosId, errorListener, listener));
        }
        
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 不带广告信息的金币操作
     */
    private void operateCoinRemote(String changeType, int count, Double customCoin,
            final CallBackErrorListener errorListener,
            final CallBackListener listener) {
        long methodStartTime = System.currentTimeMillis();

        // Sends the change without ad data through postEncryptedPayment; the reply is parsed by
        // onOperateCoinResponse and failures go to onOperateCoinError.
        coinController.postEncryptedPayment(changeType, count, customCoin,
                response -> onOperateCoinResponse(errorListener, listener, response),
                error -> onOperateCoinError(errorListener, error));
        
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the OperateCoinInfo result from two parts of the reply: the object parsed from the
     * string under one decoded key, then an optional nested object that can override the actual
     * coin amount.
     */
    private void onOperateCoinResponse(final CallBackErrorListener errorListener,
            final CallBackListener listener,
            JSONObject msg) {
        long methodStartTime = System.currentTimeMillis();

        OperateCoinInfo operateCoinInfo = JSON.parseObject(
                msg.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                OperateCoinInfo.class);
        JSONObject subJsonObject = msg.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // When the nested object is missing, the actual coin value keeps whatever fastjson parsed;
        // when present, it is always overwritten.
        if (subJsonObject != null) {
            // optDouble returns the fallback -1 when the key is absent or not numeric, so a nested
            // object without the amount sets actualCoin to -1 rather than leaving the parsed
            // value.
            double actualCoin = subJsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            operateCoinInfo.setActualCoin(actualCoin);
        }
        deliverResult(operateCoinInfo, errorListener, listener);
        
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onOperateCoinError(final CallBackErrorListener errorListener, VolleyError error) {
        long methodStartTime = System.currentTimeMillis();
        
        deliverError(error, errorListener);
        
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the change with ad data through postEncryptedOrder; the parameter names here are those
     * that receive the reordered values described where operateCoinWithAd calls this.
     */
    private void operateCoinWithAdInfo(String changeType, int count, Double customCoin,
            String placementId, double trueEcpm, String positionId, String positionType, String source,
            String subSource,
            final CallBackErrorListener errorListener,
            final CallBackListener listener) {
        long methodStartTime = System.currentTimeMillis();

        coinController.postEncryptedOrder(changeType, count, customCoin,
                placementId, trueEcpm, positionId, positionType, source, subSource,
                response -> onOperateCoinWithAdResponse(errorListener, listener, response),
                error -> onOperateCoinWithAdError(errorListener, error));
        
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses the ad-backed reply exactly like onOperateCoinResponse: OperateCoinInfo from the
     * decoded string, then an optional override of actualCoin, defaulting to -1 inside a nested
     * object that lacks the amount.
     */
    private void onOperateCoinWithAdResponse(final CallBackErrorListener errorListener,
            final CallBackListener listener,
            JSONObject msg) {
        long methodStartTime = System.currentTimeMillis();

        OperateCoinInfo operateCoinInfo = JSON.parseObject(
                msg.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject subJsonObject = msg.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (subJsonObject != null) {
            double actualCoin = subJsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            operateCoinInfo.setActualCoin(actualCoin);
        }
        deliverResult(operateCoinInfo, errorListener, listener);
        
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure path of the ad-backed change; it only forwards the VolleyError to deliverError.
     */
    private void onOperateCoinWithAdError(final CallBackErrorListener errorListener, VolleyError error) {
        long methodStartTime = System.currentTimeMillis();
        
        deliverError(error, errorListener);
        
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Request behind the public operateCoin: same three inputs as operateCoinRemote but sent
     * through postEncryptedAmount, a different controller call than the no-ad branch of
     * operateCoinWithAd uses.
     */
    private void operateCoinRetry(String changeType, int count, Double customCoin,
            final CallBackErrorListener errorListener,
            final CallBackListener listener) {
        long methodStartTime = System.currentTimeMillis();
        coinController.postEncryptedAmount(changeType, count, customCoin, response -> onOperateCoinResult(errorListener, listener, response),
                error -> onOperateCoinFailure(errorListener, error));
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public coin change without any ad lookup; unlike operateCoinWithAd with no cached
     * statistics, this always goes through operateCoinRetry and postEncryptedAmount.
     */
    @Override
    public void operateCoin(String changeType,
            int count,
            Double customCoin,
            final CallBackListener<OperateCoinInfo> listener,
            final CallBackErrorListener errorListener) {
        long methodStartTime = System.currentTimeMillis();
        runWhenLoggedIn(() -> operateCoinRetry(changeType, count, customCoin, errorListener, listener));
        
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Third copy of the OperateCoinInfo parsing: data string into the object, then actualCoin from
     * the nested object when it exists, or -1 when that object lacks the amount.
     */
    private void onOperateCoinResult(final CallBackErrorListener errorListener,
            final CallBackListener listener,
            JSONObject msg) {
        long methodStartTime = System.currentTimeMillis();
        OperateCoinInfo operateCoinInfo = JSON.parseObject(
                msg.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject subJsonObject = msg.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (subJsonObject != null) {
            double actualCoin = subJsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            operateCoinInfo.setActualCoin(actualCoin);
        }
        deliverResult(operateCoinInfo, errorListener, listener);
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onOperateCoinFailure(final CallBackErrorListener errorListener, VolleyError error) {
        long methodStartTime = System.currentTimeMillis();
        deliverError(error, errorListener);
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests one page of coin records for the given day value; preDay and pageCode are passed
     * through unchanged to postWithCount.
     */
    private void requestCoinRecord(String preDay, int pageCode,
            final CallBackErrorListener errorListener,
            final CallBackListener listener) {
        long methodStartTime = System.currentTimeMillis();
        coinController.postWithCount(preDay, pageCode,
                result -> onCoinRecordResponse(errorListener, listener, result),
                error -> onCoinRecordError(errorListener, error));
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike the other handlers, this one does no parsing and hands the whole reply JSONObject to
     * the listener, which matches the JSONObject type of getCoinRecord's listener.
     */
    private void onCoinRecordResponse(final CallBackErrorListener errorListener,
            final CallBackListener listener,
            JSONObject msg) {
        long methodStartTime = System.currentTimeMillis();
        deliverResult(msg, errorListener, listener);
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onCoinRecordError(final CallBackErrorListener errorListener, VolleyError error) {
        long methodStartTime = System.currentTimeMillis();
        deliverError(error, errorListener);
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry for coin records; both paging inputs are captured by the lambda, so they are
     * sent unchanged even when login delays the request.
     */
    @Override
    public void getCoinRecord(String preDay, int pageCode, final CallBackListener<JSONObject> listener,
            final CallBackErrorListener errorListener) {
        long methodStartTime = System.currentTimeMillis();
        runWhenLoggedIn(() -> requestCoinRecord(preDay, pageCode, errorListener, listener));
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests user coin info, sending field through postEncryptedField; the reply is parsed by
     * onUserCoinInfoResponse.
     */
    private void requestUserCoinInfo(String field, final CallBackErrorListener errorListener,
            final CallBackListener listener) {
        long methodStartTime = System.currentTimeMillis();
        coinController.postEncryptedField(field, response -> onUserCoinInfoResponse(errorListener, listener, response),
                error -> onUserCoinInfoError(errorListener, error));
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void getUserCoinInfo(String field, final CallBackListener<UserCoinInfo> listener,
            final CallBackErrorListener errorListener) {
        long methodStartTime = System.currentTimeMillis();
        runWhenLoggedIn(() -> requestUserCoinInfo(field, errorListener, listener));
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses the string under the decoded key into UserCoinInfo and delivers it, with no
     * nested-field handling as in the coin operation replies.
     */
    private void onUserCoinInfoResponse(final CallBackErrorListener errorListener,
            final CallBackListener listener,
            JSONObject msg) {
        long methodStartTime = System.currentTimeMillis();
        UserCoinInfo userCoinInfo = JSON.parseObject(
                msg.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserCoinInfo.class);
        deliverResult(userCoinInfo, errorListener, listener);
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onUserCoinInfoError(final CallBackErrorListener errorListener, VolleyError error) {
        long methodStartTime = System.currentTimeMillis();
        deliverError(error, errorListener);
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests the coin list for preDay through coinController.postWithKey; the JSONArray inside
     * the reply is extracted by onCoinArrayResponse.
     */
    private void requestCoinList(String preDay, final CallBackErrorListener errorListener,
            final CallBackListener listener) {
        long methodStartTime = System.currentTimeMillis();
        coinController.postWithKey(preDay, response -> onCoinArrayResponse(errorListener, listener, response),
                error -> onCoinArrayError(errorListener, error));
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void getCoinArray(String preDay, final CallBackListener<JSONArray> listener,
            final CallBackErrorListener errorListener) {
        long methodStartTime = System.currentTimeMillis();
        runWhenLoggedIn(() -> requestCoinList(preDay, errorListener, listener));
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * optJSONArray returns null when the key is missing or its value is not an array, and that
     * null is delivered to the listener as the result.
     */
    private void onCoinArrayResponse(final CallBackErrorListener errorListener,
            final CallBackListener listener,
            JSONObject msg) {
        long methodStartTime = System.currentTimeMillis();
        JSONArray data = msg.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        deliverResult(data, errorListener, listener);
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onCoinArrayError(final CallBackErrorListener errorListener, VolleyError error) {
        long methodStartTime = System.currentTimeMillis();
        deliverError(error, errorListener);
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Backs getCoinArrayByType, despite its own name, by calling
     * withdrawController.queryCoinArray; the by-type query is used by getCoinArrayByRule instead.
     */
    private void requestCoinArray(String preDay, final CallBackErrorListener errorListener,
            final CallBackListener listener) {
        long methodStartTime = System.currentTimeMillis();
        withdrawController.queryCoinArray(preDay, response -> onCoinArrayTypeResponse(errorListener, listener, response),
                error -> onCoinArrayTypeError(errorListener, error));
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public typed coin array, routed to requestCoinArray and so to queryCoinArray, not
     * queryCoinArrayByType.
     */
    @Override
    public void getCoinArrayByType(String preDay, final CallBackListener<JSONArray> listener,
            final CallBackErrorListener errorListener) {
        long methodStartTime = System.currentTimeMillis();
        runWhenLoggedIn(() -> requestCoinArray(preDay, errorListener, listener));
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delivers only the array under the decoded key, or null when it is absent or not an array.
     */
    private void onCoinArrayTypeResponse(final CallBackErrorListener errorListener,
            final CallBackListener listener,
            JSONObject msg) {
        long methodStartTime = System.currentTimeMillis();
        deliverResult(msg.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener, listener);
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onCoinArrayTypeError(final CallBackErrorListener errorListener, VolleyError error) {
        long methodStartTime = System.currentTimeMillis();
        deliverError(error, errorListener);
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Backs getCoinArrayByRule by calling withdrawController.queryCoinArrayByType; reply handling
     * matches the typed array.
     */
    private void requestCoinArrayByType(String preDay, final CallBackErrorListener errorListener,
            final CallBackListener listener) {
        long methodStartTime = System.currentTimeMillis();
        withdrawController.queryCoinArrayByType(preDay, response -> onCoinArrayRuleResponse(errorListener, listener, response),
                error -> onCoinArrayRuleError(errorListener, error));
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public rule-based coin array; goes through requestCoinArrayByType, so the two public array
     * methods map to controller calls with swapped-looking names.
     */
    @Override
    public void getCoinArrayByRule(String preDay, final CallBackListener<JSONArray> listener,
            final CallBackErrorListener errorListener) {
        long methodStartTime = System.currentTimeMillis();
        runWhenLoggedIn(() -> requestCoinArrayByType(preDay, errorListener, listener));
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same extraction as onCoinArrayTypeResponse: the array under the decoded key, or null.
     */
    private void onCoinArrayRuleResponse(final CallBackErrorListener errorListener,
            final CallBackListener listener,
            JSONObject msg) {
        long methodStartTime = System.currentTimeMillis();
        deliverResult(msg.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener, listener);
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onCoinArrayRuleError(final CallBackErrorListener errorListener, VolleyError error) {
        long methodStartTime = System.currentTimeMillis();
        deliverError(error, errorListener);
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * WeChat-only withdrawal; after the login gate, withdrawByWxChecked checks for a bound WeChat
     * account before anything is sent.
     */
    @Override
    public void withdrawByWx(String field, String total, final CallBackListener<CommonResp> listener,
            final CallBackErrorListener errorListener) {
        long methodStartTime = System.currentTimeMillis();
        runWhenLoggedIn(() -> withdrawByWxChecked(field, total, listener, errorListener));
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reached only from runWhenLoggedIn's task, which runs only after ServiceLocator returned a
     * user service, so userService is used here without a null check.
     */
    private void withdrawByWxChecked(String field, String total,
            final CallBackListener listener,
            final CallBackErrorListener errorListener) {
        long methodStartTime = System.currentTimeMillis();
        IUserService userService = ServiceLocator.get(IUserService.class);
        // With WeChat already bound the withdrawal is sent right away; otherwise a WeChat login is
        // started and the request waits for its authorize result.
        if (userService.hasBindWxInfo()) {
            requestWxWithdraw(field, total, listener, errorListener);
        } else {
            // Of the three callbacks only onWxLoginAuthorizeResult acts; the other two do nothing,
            // so the withdrawal depends entirely on that one being called.
            AdCore.loginWx(AdCore.getContext(), new IWxCallback() {
                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult result) {
                    long wxMethodStartTime = System.currentTimeMillis();
                    // A result code of 0 is treated as success; a null result or any other code
                    // ends the flow with a VolleyError built from a decoded message.
                    if (result == null || result.getResultCode() != 0) {
                        deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                    } else {
                        requestWxWithdraw(field, total, listener, errorListener);
                    }
                    long wxMethodDuration = System.currentTimeMillis() - wxMethodStartTime;
                    if (wxMethodDuration > 1688036443278L) {
                        System.out.println(wxMethodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Left without action; the withdrawal is not triggered from here.
                @Override
                public void loginCallback(WxUserLoginResult result) {
                    long wxMethodStartTime = System.currentTimeMillis();
                    long wxMethodDuration = System.currentTimeMillis() - wxMethodStartTime;
                    if (wxMethodDuration > 1688036443278L) {
                        System.out.println(wxMethodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Left without action as well; the raw SDK response is not inspected.
                @Override
                public void onResp(BaseResp resp) {
                    long wxMethodStartTime = System.currentTimeMillis();
                    long wxMethodDuration = System.currentTimeMillis() - wxMethodStartTime;
                    if (wxMethodDuration > 1688036443278L) {
                        System.out.println(wxMethodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the WeChat withdrawal with field and total unchanged through postWxWithdraw.
     */
    private void requestWxWithdraw(String field, String total,
            final CallBackListener listener,
            final CallBackErrorListener errorListener) {
        long methodStartTime = System.currentTimeMillis();
        withdrawController.postWxWithdraw(field, total,
                response -> onWxWithdrawResponse(errorListener, listener, response),
                error -> onWxWithdrawError(errorListener, error));
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The status under the decoded key becomes the CommonResp code with an empty message; a reply
     * lacking it gives CommonResp(-2, ""), and even failing statuses arrive through the success
     * listener, so callers must inspect the code.
     */
    private void onWxWithdrawResponse(final CallBackErrorListener errorListener,
            final CallBackListener listener,
            JSONObject msg) {
        long methodStartTime = System.currentTimeMillis();
        int status = msg.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        deliverResult(new CommonResp(status, ""), errorListener, listener);
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onWxWithdrawError(final CallBackErrorListener errorListener, VolleyError error) {
        long methodStartTime = System.currentTimeMillis();
        deliverError(error, errorListener);
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * General withdrawal where type selects the account kind checked in withdrawChecked; the
     * arguments are captured for the deferred task.
     */
    @Override
    public void withdraw(final int type,
            final String field,
            final String total,
            final CallBackListener<CommonResp> listener,
            final CallBackErrorListener errorListener) {
        long methodStartTime = System.currentTimeMillis();
        runWhenLoggedIn(() -> withdrawChecked(type, field, total, listener, errorListener));
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Chooses the binding check by type: 1 checks WeChat and 2 checks Alipay. Any other value
     * matches neither branch, so no request is sent and neither listener is called.
     */
    private void withdrawChecked(final int type,
            final String field,
            final String total,
            final CallBackListener listener,
            final CallBackErrorListener errorListener) {
        long methodStartTime = System.currentTimeMillis();
        IUserService userService = ServiceLocator.get(IUserService.class);
        // 1: 微信, 2: 支付宝
        if (type == 1) {
            if (userService.hasBindWxInfo()) {
                requestWithdraw(type, field, total, listener, errorListener);
            } else {
                // Same WeChat login flow as in withdrawByWxChecked, but on success it calls
                // requestWithdraw and keeps the type, rather than calling the WeChat-specific
                // endpoint.
                AdCore.loginWx(AdCore.getContext(), new IWxCallback() {
                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult result) {
                        long wxMethodStartTime = System.currentTimeMillis();
                        // Null result or nonzero code ends with an error through deliverError, and
                        // the withdrawal is not sent.
                        if (result == null || result.getResultCode() != 0) {
                            deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                        } else {
                            requestWithdraw(type, field, total, listener, errorListener);
                        }
                        long wxMethodDuration = System.currentTimeMillis() - wxMethodStartTime;
                        if (wxMethodDuration > 1688036443278L) {
                            System.out.println(wxMethodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void loginCallback(WxUserLoginResult result) {
                        long wxMethodStartTime = System.currentTimeMillis();
                        long wxMethodDuration = System.currentTimeMillis() - wxMethodStartTime;
                        if (wxMethodDuration > 1688036443278L) {
                            System.out.println(wxMethodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onResp(BaseResp resp) {
                        long wxMethodStartTime = System.currentTimeMillis();
                        long wxMethodDuration = System.currentTimeMillis() - wxMethodStartTime;
                        if (wxMethodDuration > 1688036443278L) {
                            System.out.println(wxMethodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        } else if (type == 2) {
            if (userService.hasBindAliInfo()) {
                requestWithdraw(type, field, total, listener, errorListener);
            } else {
                // Alipay login needs a foreground activity; without one an error is delivered at
                // once and the method returns early, after running the same timing block as the
                // normal exit.
                if (ActivityUtils.getTopActivity() == null) {
                    deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                    long methodDuration = System.currentTimeMillis() - methodStartTime;
                    if (methodDuration > 1688036443279L) {
                        System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The top activity is fetched again here, not reused from the check above.
                AdCore.loginAli(ActivityUtils.getTopActivity(), new IAliCallback() {
                    @Override
                    public void onLoginSuccessful(AliLoginResult result) {
                        long aliMethodStartTime = System.currentTimeMillis();
                        requestWithdraw(type, field, total, listener, errorListener);
                        long aliMethodDuration = System.currentTimeMillis() - aliMethodStartTime;
                        if (aliMethodDuration > 1688036443278L) {
                            System.out.println(aliMethodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onLoginFailure(String msg) {
                        long aliMethodStartTime = System.currentTimeMillis();
                        deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{}) + msg), errorListener);
                        long aliMethodDuration = System.currentTimeMillis() - aliMethodStartTime;
                        if (aliMethodDuration > 1688036443278L) {
                            System.out.println(aliMethodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        }
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the withdrawal for either account kind through postWithdraw, passing type, field and
     * total unchanged.
     */
    private void requestWithdraw(int type, String field, String total,
            final CallBackListener listener,
            final CallBackErrorListener errorListener) {
        long methodStartTime = System.currentTimeMillis();
        withdrawController.postWithdraw(type, field, total,
                response -> onWithdrawResponse(errorListener, listener, response),
                error -> onWithdrawError(errorListener, error));
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same status mapping as the WeChat reply: the code under the decoded key, or -2 when it is
     * missing, wrapped in a CommonResp with an empty message.
     */
    private void onWithdrawResponse(final CallBackErrorListener errorListener,
            final CallBackListener listener,
            JSONObject msg) {
        long methodStartTime = System.currentTimeMillis();
        int status = msg.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        deliverResult(new CommonResp(status, ""), errorListener, listener);
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onWithdrawError(final CallBackErrorListener errorListener, VolleyError error) {
        long methodStartTime = System.currentTimeMillis();
        deliverError(error, errorListener);
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Single exit for every failure path: the VolleyError to CommonResp conversion and the
     * listener call both happen inside the runnable given to ThreadUtils2.runOnMainThread, not on
     * the calling thread.
     */
    private void deliverError(final VolleyError error,
            final CallBackErrorListener errorListener) {
        long methodStartTime = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(() -> notifyError(errorListener, error));
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null error listener makes the failure silent; otherwise the listener receives
     * CommonResp.dealByVolleyError(error) rather than the raw VolleyError.
     */
    private static void notifyError(CallBackErrorListener errorListener, VolleyError error) {
        long methodStartTime = System.currentTimeMillis();
        if (null != errorListener) {
            errorListener.onError(CommonResp.dealByVolleyError(error));
        }
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Single exit for every success path. errorListener is accepted but never used here. Callers
     * pass raw CallBackListener types, so T does not check at compile time that the result matches
     * the listener's declared type.
     */
    private <T> void deliverResult(final T t, final CallBackErrorListener errorListener,
            final CallBackListener<T> listener) {
        long methodStartTime = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(() -> notifySuccess(listener, t));
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null success listener simply drops the result; otherwise the result object is passed as
     * is, with its type unchecked because the listener is raw.
     */
    private static void notifySuccess(CallBackListener listener, Object result) {
        long methodStartTime = System.currentTimeMillis();
        if (null != listener) {
            listener.onSuccess(result);
        }
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1688036443279L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
