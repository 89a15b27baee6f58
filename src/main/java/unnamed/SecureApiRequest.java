/*
 * Builds JSON request bodies for a set of endpoints and passes each one, with the caller's success
 * and error listeners, into one of two call chains: the one started by d() or the one started by
 * m.a(b_3). Every public send method first turns a constant string into a URL with the inherited
 * b, fills a JSONObject and submits it; nothing is returned, and any exception is caught and
 * printed. Three methods put their fields into an inner object stamped by nextNonce, encrypt its
 * text with AESUtils.encrypt and send the result as the single field of the outer body. The nonce
 * field is the only state shared between calls.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.b;
import com.telmeno.core.base.net.m;
import com.telmeno.core.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class SecureApiRequest extends b {

    /**
     * Seeded per instance with the wall-clock time plus a random UUID's hash, so two instances
     * made in the same millisecond are unlikely to start equal; nextNonce only adds to it, and
     * long addition wraps silently on overflow.
     */
    private long nonce = System.currentTimeMillis()
            + UUID.randomUUID().hashCode();

    protected SecureApiRequest(Context context) {
        super(context);
    }

    // Advances the running nonce by the current nano time and returns the new value
    private long nextNonce() {
        long start = System.currentTimeMillis();
        // The compound assignment stores and returns the same sum: with nonce at 1000 and nanoTime
        // at 250, both nonce and result become 1250, so each call's value builds on the previous
        // one.
        long result = nonce += System.nanoTime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443277L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected String e_() {
        long start = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443277L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void postRequest(Response.Listener<JSONObject> successListener,
                            Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        // The inherited b turns a constant string into the URL handed to the chain.
        String url = b(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject json = new JSONObject();
            // The body is an empty JSON object; if building or submitting throws, the catch only
            // prints the trace, so callers never see an exception.
            d().a(url).a(json).a(successListener).a(errorListener).a(1).a().a();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443277L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postWithField(String key, Response.Listener<JSONObject> successListener,
                              Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        String url = b(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        try {
            JSONObject json = new JSONObject();
            // Android's org.json removes the entry when the value is null, so a null key sends an
            // empty body instead of failing.
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), key);

            d().a(url).a(json).a(successListener).a(errorListener).a(1).a().a();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443277L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void postEncryptedOrder(String orderId, int source, Double vipPrice,
                                   String packageId, Double originalPrice, String
                                           userId,
                                   String deviceId, String channelId,
                                   String productId, Response.Listener<JSONObject> successListener,
                                   Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        String url = b(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        try {
            // innerJson carries the real fields and is encrypted whole; bodyJson only wraps the
            // resulting text.
            JSONObject bodyJson = new JSONObject();
            JSONObject innerJson = new JSONObject();

            innerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
            // Null prices are skipped rather than unboxed, because toScaledDecimal takes a
            // primitive double and auto-unboxing null would throw NullPointerException; the scaled
            // value goes in as a string, so 19.9 is sent as "19.900".
            if (vipPrice != null)
                innerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), toScaledDecimal(vipPrice).toString());
            innerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageId);
            // originalPrice goes in as a raw, unscaled double; org.json throws JSONException for
            // NaN or infinite values, and the catch then only prints the trace, so no request is
            // made.
            if (originalPrice != null)
                innerJson.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), originalPrice.doubleValue());
            innerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channelId);
            innerJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), userId);
            innerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), productId);
            innerJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), deviceId);
            innerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderId);
            // The nonce is added last, so the plaintext, and with it the encrypted text, differs
            // on every call even when all other fields repeat.
            innerJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), nextNonce());
            // Writes the inner JSON to the verbose log as plain text, before it is encrypted.
            LogUtil.logVerbose(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + innerJson.toString());

            // The parameters are sent AES-encrypted in a single field of the body
            String encStrParams = AESUtils.encrypt(innerJson.toString());
            // The encrypted text becomes the only field of the outer body, which goes through the
            // m.a(b_3) chain rather than d(); the chain's result is cast to m before b() is called
            // on it.
            bodyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encStrParams);
            ((m) m.a(b_3).a(url).a(bodyJson).a(successListener).a(errorListener).a(1).a())
                    .b();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443277L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void postEncryptedPayment(String orderId, int source, Double vipPrice, Response.Listener<JSONObject> successListener,
                                   Response.ErrorListener errorListener) {
        // Follows postEncryptedOrder's steps, but the encrypted inner object holds only source,
        // the scaled vipPrice when it is non-null, orderId and a fresh nonce.
        long start = System.currentTimeMillis();
        String url = b(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject bodyJson = new JSONObject();
            JSONObject innerJson = new JSONObject();

            innerJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), source);
            if (vipPrice != null) {
                innerJson.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), toScaledDecimal(vipPrice).toString());
            }
            innerJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), orderId);
            innerJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), nextNonce());
            LogUtil.logVerbose(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + innerJson.toString());

            String encStrParams = AESUtils.encrypt(innerJson.toString());
            bodyJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), encStrParams);
            ((m) m.a(b_3).a(url).a(bodyJson).a(successListener).a(errorListener).a(1).a())
                    .b();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443277L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void postEncryptedField(String value, Response.Listener<JSONObject> successListener,
                                   Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        String url = b(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject bodyJson = new JSONObject();

            // value is put into the body as given: there is no inner object, no nonce and no
            // AESUtils call here, although the body goes through the same m.a(b_3) chain as the
            // encrypted requests.
            bodyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            ((m) m.a(b_3).a(url).a(bodyJson).a(successListener).a(errorListener).a(1).a())
                    .b();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443277L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void postEncryptedAmount(String orderId, int source, Double vipPrice, Response.Listener<JSONObject> successListener,
                                    Response.ErrorListener errorListener) {
        // Builds the same set of values as postEncryptedPayment (source, scaled vipPrice, orderId,
        // nonce), but the plaintext is not logged before encryption.
        long start = System.currentTimeMillis();
        String url = b(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        try {
            JSONObject bodyJson = new JSONObject();
            JSONObject innerJson = new JSONObject();

            innerJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), source);
            if (vipPrice != null) {
                innerJson.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), toScaledDecimal(vipPrice).toString());
            }

            innerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderId);
            innerJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), nextNonce());

            String encStrParams = AESUtils.encrypt(innerJson.toString());
            bodyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encStrParams);
            ((m) m.a(b_3).a(url).a(bodyJson).a(successListener).a(errorListener).a(1).a())
                    .b();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443277L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void postWithCount(String type, int gender, Response.Listener<JSONObject> successListener,
                              Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        String url = b(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject json = new JSONObject();
            // gender and type go into a plain, unencrypted body; neither is checked, so any int is
            // sent, and a null type is left out by org.json.
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), gender);
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), type);
            d().a(url).a(json).a(successListener).a(errorListener).a(1).a().a();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443277L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postWithKey(String key, Response.Listener<JSONObject> successListener,
                            Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        String url = b(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        try {
            JSONObject json = new JSONObject();
            // Same single-field shape as postWithField; a null key leaves the body empty.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            d().a(url).a(json).a(successListener).a(errorListener).a(1).a().a();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443277L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public BigDecimal toScaledDecimal(double vipPrice) {
        long start = System.currentTimeMillis();
        // new BigDecimal(double) keeps the exact binary value, and setScale(3, 4) rounds it to
        // three decimals with mode 4, HALF_UP: 1.23456 becomes 1.235 and 2.5 becomes 2.500.
        BigDecimal result = new BigDecimal(vipPrice).setScale(3, 4);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443277L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }
}
